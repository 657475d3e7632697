/*
 * Models one storage-management event as a mutable value: server name and address, date, numeric
 * type, message key with arguments or plain text, numeric code, filter id and the hardware
 * location it refers to. Integer.MAX_VALUE in an int location field and null in a string field
 * mean unset. Every constructor funnels into one of three that assign fields directly: a text
 * constructor, and two keyed ones that take the date from a Progress or ZonedDateTime argument and
 * otherwise use the current time. Those resolve the text through JCRMUtil.nls when only a key is
 * given, resolve the code against the RaidNLS.codes table, build the filter id through
 * MaxViewEventHandler.createId and build an SmtpMessage; delegating constructors then overwrite
 * filter id, source, component or recommended action. The event is rendered as a tab-separated
 * line by toString and as an ac:event XML fragment by toXML, orders by sequence number, and
 * defines equals and hashCode over nearly every field.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.cimadapter.event.MaxViewEventHandler;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.storage.api.Progress;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

public class RaidEvent
implements LogEvent,
MaxViewConstants,
Comparable,
XMLSourceIntf,
Cloneable {
    /**
     * Monitor held only by toXML, so toXML does not exclude the methods that synchronize on the
     * separate lock field.
     */
    private final Object LOCK = new Object();
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private volatile String serverName;
    /**
     * Has package access, so code in the same package can read or write it without the setter. Set
     * from clientID, or from serverName when clientID is null or empty; toXML may shorten it in
     * place.
     */
    volatile String serverAddress;
    private ZonedDateTime eventDate;
    /**
     * Event type code. toXML names 1 information, 2 warning, 4 fatal, 8 progress, 9 internal, 10
     * refresh, 14 progressStatus and 15 agentRefresh; any other value renders as other.
     */
    private AtomicInteger eventType = new AtomicInteger();
    /**
     * Message key rendered through JCRMUtil; the text-only constructor stores the placeholder
     * NOT_DEFINED, and a null key makes toString fall back to eventString.
     */
    private volatile String eventKey;
    private volatile Object[] eventKeyArgs;
    private volatile String eventString;
    private volatile String fru = null;
    /**
     * From here on, int location fields use Integer.MAX_VALUE as the unset marker: toXML omits
     * unset powerSupply, fan, logDrv, channel and scsiId, and the code strings print dashes for
     * the unset values they show.
     */
    private volatile int powerSupply = Integer.MAX_VALUE;
    private volatile int fan = Integer.MAX_VALUE;
    private volatile int logDrv = Integer.MAX_VALUE;
    /**
     * Controller number from the keyed constructors, MAX_VALUE in the text constructor; unlike
     * most fields it is not volatile, and getAdapterNumber reads it under lock.
     */
    private int adapterNumber = Integer.MAX_VALUE;
    private volatile int channel = Integer.MAX_VALUE;
    private volatile int scsiId = Integer.MAX_VALUE;
    private volatile int errorCode = Integer.MAX_VALUE;
    /**
     * Resolved event code; MAX_VALUE means no code, and then both code strings print only the
     * severity label followed by blanks.
     */
    private AtomicInteger eventCode = new AtomicInteger(Integer.MAX_VALUE);
    private volatile String array = null;
    private volatile int enclosureNumber = Integer.MAX_VALUE;
    private volatile int lun = Integer.MAX_VALUE;
    /**
     * Set only by the four-argument constructor; getProgress substitutes a new Progress while it
     * is null.
     */
    private transient Progress progress;
    /**
     * Ordering key used by compareTo; the base constructors reset it to 0 and toXML writes it as
     * sequenceNumber.
     */
    private volatile int eventSequenceNumber;
    private volatile boolean dontDisplay = false;
    private volatile boolean dontReconfig = false;
    private volatile String recommendedAction;
    /**
     * Starts empty and is replaced in every constructor, either by a MaxViewEventHandler.createId
     * result or by a caller value; getAdapterID parses its second underscore-separated token.
     */
    private volatile String filterId = "";
    private volatile String source = "";
    private volatile String component = "";
    /**
     * Cache of the adapter id parsed from filterId by getAdapterID; stays MAX_VALUE until that
     * method finds a second token.
     */
    private int adapterID = Integer.MAX_VALUE;
    private volatile boolean updateSystemStatus;
    /**
     * Built by createSmtpMessage; stays null when eventString is null or eventType is below 1.
     */
    private transient SmtpMessage message = null;
    private int notDefinedValue = Integer.MAX_VALUE;
    private volatile boolean shouldSendEvent;
    private volatile boolean initialEvent;
    private volatile String configUUID;
    private volatile String uniqueID;
    /** Name of the management station that sent the event, where the event names one. */
    private volatile String managementStationName;
    /**
     * Date text kept exactly as supplied through setEventDateInServerFormat; it is not derived
     * from eventDate.
     */
    private volatile String eventDateInServerFormat;
    /**
     * Code reported by the server, MAX_VALUE when none. The keyed constructor without a code sets
     * -1 for the system refresh message and -2 for a bus rescan message, and the twelve-argument
     * constructor stores its raw eventCode here.
     */
    private AtomicInteger eventCodeFromServer = new AtomicInteger(Integer.MAX_VALUE);
    private volatile int eventID;
    private volatile boolean lastEventFromServerEventList;
    /**
     * Monitor for equals, hashCode, toString, getAdapterNumber and the two code-string builders;
     * toXML uses LOCK instead.
     */
    private final Object lock = new Object();
    /**
     * Event key to numeric code table, filled once by the static initializer and read by
     * lookupEventCodeRaw; each value must parse as an int after trimming.
     */
    static transient Properties codeList = null;

    static {
        // The resource name is relative, so Class.getResourceAsStream looks for RaidNLS.codes in
        // this class's package. A missing resource or a load failure is only logged, and class
        // initialization still completes; lookups of keys not in the table then return the
        // default.
        codeList = new Properties();
        try (InputStream resourceStream = RaidEvent.class.getResourceAsStream("RaidNLS.codes");){
            if (resourceStream != null) {
                codeList.load(resourceStream);
            } else {
                LOGGER.debug("Resource stream is null.");
            }
        }
        catch (IOException e) {
            JCRMUtil.ErrorLog("Error loading RaidNLS.codes: " + e.toString());
        }
        catch (IllegalArgumentException e) {
            JCRMUtil.ErrorLog("Error loading RaidNLS.codes: " + e);
        }
    }

    /**
     * Progress-carrying host event. It delegates to the keyed constructor with type 14, no key, no
     * text and updateSystemStatus false. As a result the date is the current time, the code lookup
     * on a null key yields -1, and no SmtpMessage is built because there is no text. The adapterID
     * argument becomes adapterNumber.
     */
    public RaidEvent(String serverName, int adapterID, Progress progress, String clientID) {
        this(serverName, 14, null, null, null, adapterID, false, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (adapterID < 0) {
            LOGGER.trace("adapterID is in negative");
        }
        if (progress == null) {
            LOGGER.trace("progress is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        // Stores the caller's Progress reference as is; the one-element array makes no copy.
        Progress[] progressNew = new Progress[]{progress};
        this.progress = progressNew[0];
        // Replaces the controller-level filter id set by the delegated constructor with a
        // host-level one.
        this.filterId = MaxViewEventHandler.createId(serverName, null, "HOST");
    }

    /**
     * Text-only base constructor: the text is given directly, the key is the placeholder
     * NOT_DEFINED, and adapterNumber is unset.
     */
    public RaidEvent(String serverName, int eventType, String eventString, int eventCode, ZonedDateTime date, String clientID) {
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (date == null) {
            LOGGER.trace("date is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.serverName = serverName;
        this.eventType.set(eventType);
        this.eventKey = "NOT_DEFINED";
        this.eventKeyArgs = null;
        this.eventString = eventString;
        // The lookup key here is the event text, not a message key. The caller's code is kept
        // unless it is -1, MAX_VALUE or above 65535; in those cases the codes table is consulted
        // with that text.
        this.eventCode.set(this.lookupEventCode(eventString, eventCode));
        this.adapterNumber = Integer.MAX_VALUE;
        this.updateSystemStatus = false;
        // A null or empty clientID makes the address fall back to serverName; for example,
        // clientID "" with serverName "srv" gives "srv".
        this.serverAddress = clientID != null && !clientID.isEmpty() ? clientID : serverName;
        this.eventDate = date;
        // Called only after eventString, eventDate, eventType and serverName are assigned, because
        // createSmtpMessage reads all four.
        this.createSmtpMessage();
        this.eventSequenceNumber = 0;
        // Host-level filter id with no controller part; the delegating constructors may overwrite
        // it.
        this.filterId = MaxViewEventHandler.createId(serverName, null, "HOST");
    }

    /**
     * Same as the text constructor, except that the caller's filterId replaces the host-level id.
     */
    public RaidEvent(String serverName, int eventType, String eventString, int eventCode, ZonedDateTime date, String filterId, String clientID) {
        this(serverName, eventType, eventString, eventCode, date, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (date == null) {
            LOGGER.trace("date is null");
        }
        if (filterId == null) {
            LOGGER.trace("filterId is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.filterId = filterId;
    }

    /**
     * Text constructor plus caller-supplied filterId, source, component and recommendedAction.
     * Each is assigned after delegation, so it replaces the default set there.
     */
    public RaidEvent(String serverName, int eventType, String eventString, int eventCode, ZonedDateTime date, String filterId, String source, String component, String recommendedAction, String clientID) {
        this(serverName, eventType, eventString, eventCode, date, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (date == null) {
            LOGGER.trace("date is null");
        }
        if (filterId == null) {
            LOGGER.trace("filterId is null");
        }
        if (source == null) {
            LOGGER.trace("source is null");
        }
        if (component == null) {
            LOGGER.trace("component is null");
        }
        if (recommendedAction == null) {
            LOGGER.trace("recommendedAction is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.filterId = filterId;
        this.source = source;
        this.component = component;
        this.recommendedAction = recommendedAction;
    }

    /**
     * Keyed base constructor with an explicit code: it resolves the text, code and date, and
     * builds a controller-level filter id.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, boolean updateSystemStatus, int eventCode, String clientID) {
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (updateSystemStatus) {
            LOGGER.trace("updateSystemStatus is false");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.serverName = serverName;
        this.eventType.set(eventType);
        this.eventKey = eventKey;
        this.eventKeyArgs = eventKeyArgs;
        // The code is resolved against the message key. For example, code 42 is kept, while -1 or
        // 70000 is replaced by the codes table entry for eventKey.
        this.eventCode.set(this.lookupEventCode(eventKey, eventCode));
        // Caller text wins. Without it, the key and args are formatted through JCRMUtil.nls; with
        // neither, the text stays null and createSmtpMessage later builds no message.
        String string = eventString == null ? (eventKey != null ? JCRMUtil.nls(eventKey, eventKeyArgs) : eventString) : eventString;
        this.eventString = string;
        this.adapterNumber = adapterNumber;
        this.updateSystemStatus = updateSystemStatus;
        // As in the other keyed constructors, a null or empty clientID falls back to serverName.
        this.serverAddress = clientID != null && !clientID.isEmpty() ? clientID : serverName;
        boolean eventHasTime = false;
        if (eventKeyArgs != null) {
            // Each Progress argument overwrites the date with its start time, so the last Progress
            // in the array wins.
            for (Object eventKeyArg : eventKeyArgs) {
                if (!(eventKeyArg instanceof Progress)) continue;
                this.eventDate = ((Progress)eventKeyArg).getStartTime();
                eventHasTime = true;
            }
        }
        if (!eventHasTime) {
            this.eventDate = ZonedDateTime.now();
        }
        // Covers a Progress whose start time is null, so that createSmtpMessage and
        // getEventDateTime have a date to work with.
        if (this.eventDate == null) {
            this.eventDate = ZonedDateTime.now();
        }
        this.createSmtpMessage();
        this.eventSequenceNumber = 0;
        // Negative adapter numbers are passed to createId as MAX_VALUE, so adapter -1 yields the
        // component "2147483647".
        int ctlrId = adapterNumber < 0 ? Integer.MAX_VALUE : adapterNumber;
        this.filterId = MaxViewEventHandler.createId(serverName, String.valueOf(ctlrId), "CTL");
    }

    /**
     * Keyed constructor with a code; it differs from its delegate only in that the caller's
     * filterId replaces the controller-level id.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, boolean updateSystemStatus, int eventCode, String filterId, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, eventCode, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (updateSystemStatus) {
            LOGGER.trace("updateSystemStatus is false");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (filterId == null) {
            LOGGER.trace("filterId is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.filterId = filterId;
    }

    /**
     * Keyed base constructor without a code. The date comes from a ZonedDateTime argument and the
     * code from the codes table, and two text patterns set a special server code.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, boolean updateSystemStatus, String clientID) {
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (updateSystemStatus) {
            LOGGER.trace("updateSystemStatus is false");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.serverName = serverName;
        this.eventType.set(eventType);
        this.eventKey = eventKey;
        this.eventKeyArgs = eventKeyArgs;
        String string = eventString == null ? (eventKey != null ? JCRMUtil.nls(eventKey, eventKeyArgs) : eventString) : eventString;
        this.eventString = string;
        this.adapterNumber = adapterNumber;
        this.updateSystemStatus = updateSystemStatus;
        this.serverAddress = clientID != null && !clientID.isEmpty() ? clientID : serverName;
        boolean eventHasTime = false;
        if (eventKeyArgs != null) {
            // The last ZonedDateTime argument wins. instanceof skips null entries, so the date is
            // never set to null here.
            for (Object eventKeyArg : eventKeyArgs) {
                if (!(eventKeyArg instanceof ZonedDateTime)) continue;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss").withZone(ZoneId.systemDefault());
                this.eventDate = (ZonedDateTime)eventKeyArg;
                eventHasTime = true;
            }
        }
        if (!eventHasTime) {
            this.eventDate = ZonedDateTime.now();
        }
        // Only an argument array of exactly three entries is read positionally: entries 1 and 2,
        // when they are Strings, become source and component. For example, {date, "ctrl", "disk"}
        // sets source "ctrl" and component "disk".
        if (eventKeyArgs != null && eventKeyArgs.length == 3) {
            if (eventKeyArgs[1] instanceof String) {
                this.source = eventKeyArgs[1].toString();
            }
            if (eventKeyArgs[2] instanceof String) {
                this.component = eventKeyArgs[2].toString();
            }
        }
        // -1 forces the table lookup on eventKey. A key missing from the table yields 1, and a
        // null key yields -1.
        this.eventCode.set(this.lookupEventCode(eventKey, -1));
        // eventCodeFromServer becomes -1 when the text equals the localized systemRefreshEventMsg,
        // ignoring case, and -2 when it contains the bus rescan phrase; otherwise it stays
        // MAX_VALUE.
        if (this.eventString != null && this.eventString.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("systemRefreshEventMsg"))) {
            this.eventCodeFromServer.set(-1);
        } else if (this.eventString != null && this.eventString.contains("Started the bus rescan")) {
            this.eventCodeFromServer.set(-2);
        }
        this.createSmtpMessage();
        this.eventSequenceNumber = 0;
        // Same negative-to-MAX_VALUE mapping as in the coded keyed constructor.
        int ctlrId = adapterNumber < 0 ? Integer.MAX_VALUE : adapterNumber;
        this.filterId = MaxViewEventHandler.createId(serverName, String.valueOf(ctlrId), "CTL");
    }

    /**
     * Keyed constructor without a code; the caller's filterId replaces the controller-level id.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, boolean updateSystemStatus, String filterId, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (updateSystemStatus) {
            LOGGER.trace("updateSystemStatus is false");
        }
        if (filterId == null) {
            LOGGER.trace("filterId is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.filterId = filterId;
    }

    /**
     * Keyed constructor without a code. source, component and recommendedAction are assigned after
     * delegation, so they replace any source and component taken from a three-entry argument
     * array, null included.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, boolean updateSystemStatus, String source, String component, String recommendedAction, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (updateSystemStatus) {
            LOGGER.trace("updateSystemStatus is false");
        }
        if (source == null) {
            LOGGER.trace("source is null");
        }
        if (component == null) {
            LOGGER.trace("component is null");
        }
        if (recommendedAction == null) {
            LOGGER.trace("recommendedAction is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.source = source;
        this.component = component;
        this.recommendedAction = recommendedAction;
    }

    /**
     * Keyed constructor with a code that also records the raw code as eventCodeFromServer.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, boolean updateSystemStatus, String source, String component, String recommendedAction, String clientID, int eventCode) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, updateSystemStatus, eventCode, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (updateSystemStatus) {
            LOGGER.trace("updateSystemStatus is false");
        }
        if (source == null) {
            LOGGER.trace("source is null");
        }
        if (component == null) {
            LOGGER.trace("component is null");
        }
        if (recommendedAction == null) {
            LOGGER.trace("recommendedAction is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        this.source = source;
        this.component = component;
        this.recommendedAction = recommendedAction;
        // Stores the argument unchanged, so it can differ from eventCode when the lookup replaced
        // it. For example, 70000 stays 70000 here, while eventCode takes the table value.
        this.eventCodeFromServer.set(eventCode);
    }

    /**
     * Delegates to the coded keyed constructor with updateSystemStatus set to true.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, int eventCode, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, true, eventCode, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.eventCode.set(this.lookupEventCode(eventKey, eventCode));
        int ctlrId = adapterNumber < 0 ? Integer.MAX_VALUE : adapterNumber;
        this.filterId = MaxViewEventHandler.createId(serverName, String.valueOf(ctlrId), "CTL");
    }

    /**
     * Same as the previous constructor, with the caller's filterId replacing the controller-level
     * id.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, int eventCode, String filterId, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, eventCode, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (eventCode < 0) {
            LOGGER.trace("eventCode is in negative");
        }
        if (filterId == null) {
            LOGGER.trace("filterId is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.filterId = filterId;
    }

    /**
     * Keyed, without a code, with updateSystemStatus true. Unlike its delegate, it ends with a
     * host-level filter id.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, true, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.eventCode.set(this.lookupEventCode(eventKey, -1));
        // Overwrites the controller-level id from the delegate, so the adapter number is not
        // passed to createId for this event's filter id.
        this.filterId = MaxViewEventHandler.createId(serverName, null, "HOST");
    }

    /**
     * Host-level keyed constructor whose filter id is then replaced by the caller's filterId.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, String filterId, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (filterId == null) {
            LOGGER.trace("filterId is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.filterId = filterId;
    }

    /**
     * Host-level keyed constructor. Source, component and recommendedAction are assigned last and
     * override values from a three-entry argument array.
     */
    public RaidEvent(String serverName, int eventType, String eventKey, Object[] eventKeyArgs, String eventString, int adapterNumber, String source, String component, String recommendedAction, String clientID) {
        this(serverName, eventType, eventKey, eventKeyArgs, eventString, adapterNumber, clientID);
        if (serverName == null) {
            LOGGER.trace("serverName is null");
        }
        if (eventType < 0) {
            LOGGER.trace("eventType is in negative");
        }
        if (eventKey == null) {
            LOGGER.trace("eventKey is null");
        }
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        if (eventString == null) {
            LOGGER.trace("eventString is null");
        }
        if (adapterNumber < 0) {
            LOGGER.trace("adapterNumber is in negative");
        }
        if (source == null) {
            LOGGER.trace("source is null");
        }
        if (component == null) {
            LOGGER.trace("component is null");
        }
        if (recommendedAction == null) {
            LOGGER.trace("recommendedAction is null");
        }
        if (clientID == null) {
            LOGGER.trace("clentID is null");
        }
        this.source = source;
        this.component = component;
        this.recommendedAction = recommendedAction;
    }

    @Override
    public int compareTo(Object o) {
        if (o == null) {
            LOGGER.trace("object is null");
        }
        // Orders by sequence number ascending: 5 against 3 gives 2. The argument must be a
        // RaidEvent. subtractExact throws ArithmeticException rather than wrapping when the
        // difference overflows int, for example MAX_VALUE against -1.
        return Math.subtractExact(this.getSequenceNumber(), ((RaidEvent) o).getSequenceNumber());
    }

    public void createAdaptecSnmpTrap() {
    }

    /**
     * Builds this event's SmtpMessage from its own text, date, type and server name. The method is
     * final, so constructors that call it cannot run a subclass override.
     */
    public final void createSmtpMessage() {
        if (this.eventString == null) {
            return;
        }
        // The date and time patterns are fetched while the bundle switch is in effect, and
        // restoreJpMsgBundle undoes the switch at the end.
        JCRMUtil.changeJpMsgBundle();
        DateTimeFormatter df = DateTimeFormatter.ofPattern(JCRMUtil.getDateFormatString());
        DateTimeFormatter tf = DateTimeFormatter.ofPattern(JCRMUtil.getTimeFormatString());
        String messageBody = this.eventString;
        String messageDate = new String(df.format(this.getEventDate()));
        String messageTime = new String(tf.format(this.getEventDate()));
        int eventType = this.getEventType();
        // Types below 1 get no message, which leaves any earlier message in place.
        if (eventType >= 1) {
            this.message = new SmtpMessage(messageBody, messageDate, messageTime, eventType, this.getServerName());
        }
        JCRMUtil.restoreJpMsgBundle();
    }

    /**
     * Formats another event's text, date, type and server name, but stores the result in this
     * event's message field.
     */
    public void createSmtpMessage(RaidEvent event) {
        if (event == null) {
            LOGGER.trace("event is null");
        }
        if (event.getEventString() == null) {
            return;
        }
        JCRMUtil.changeJpMsgBundle();
        DateTimeFormatter df = DateTimeFormatter.ofPattern(JCRMUtil.getDateFormatString());
        DateTimeFormatter tf = DateTimeFormatter.ofPattern(JCRMUtil.getTimeFormatString());
        String messageBody = event.getEventString();
        String messageDate = new String(df.format(event.getEventDate()));
        String messageTime = new String(tf.format(event.getEventDate()));
        int eventType = event.getEventType();
        if (eventType >= 1) {
            this.message = new SmtpMessage(messageBody, messageDate, messageTime, eventType, event.getServerName());
        }
        JCRMUtil.restoreJpMsgBundle();
    }

    public void createSnmpTrap() {
    }

    @Override
    public boolean equals(Object obj) {
        synchronized (this.lock) {
            if (obj == null) {
                LOGGER.trace("obj is null");
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || this.getClass() != obj.getClass()) {
                return false;
            }
            RaidEvent other = (RaidEvent)obj;
            // Compares almost every field through its getter while holding this object's lock;
            // message, managementStationName and lastEventFromServerEventList are left out.
            // getAdapterID re-parses filterId and updates adapterID on both objects as a side
            // effect. getEventKeyArgs turns null into an empty array, so null and empty argument
            // arrays compare equal.
            return this.getAdapterID() == other.getAdapterID() && this.getAdapterNumber() == other.getAdapterNumber() && Objects.equals(this.getArrayID(), other.getArrayID()) && this.getChannelID() == other.getChannelID() && Objects.equals(this.getComponent(), other.getComponent()) && Objects.equals(this.getConfigIdentifier(), other.getConfigIdentifier()) && this.isDontDisplay() == other.isDontDisplay() && this.getDontReconfig() == other.getDontReconfig() && this.getEnclosureNumber() == other.getEnclosureNumber() && this.getErrorCode() == other.getErrorCode() && this.getEventCode() == other.getEventCode() && this.getEventCodeFromServer() == other.getEventCodeFromServer() && Objects.equals(this.getEventDate(), other.getEventDate()) && Objects.equals(this.getEventDateInServerFormat(), other.getEventDateInServerFormat()) && this.getEventID() == other.getEventID() && Objects.equals(this.getEventKey(), other.getEventKey()) && Arrays.deepEquals(this.getEventKeyArgs(), other.getEventKeyArgs()) && this.getEventSequenceNumber() == other.getEventSequenceNumber() && Objects.equals(this.getEventString(), other.getEventString()) && this.getEventType() == other.getEventType() && this.getFanID() == other.getFanID() && Objects.equals(this.getFilterId(), other.getFilterId()) && Objects.equals(this.getFRU(), other.getFRU()) && this.isInitialEvent() == other.isInitialEvent() && this.getLogicalDriveID() == other.getLogicalDriveID() && this.getLun() == other.getLun() && this.getNotDefinedValue() == other.getNotDefinedValue() && this.getPowerSupplyID() == other.getPowerSupplyID() && Objects.equals(this.getProgress(), other.getProgress()) && Objects.equals(this.getRecommendedAction(), other.getRecommendedAction()) && this.getSCSIID() == other.getSCSIID() && Objects.equals(this.getServerAddress(), other.getServerAddress()) && Objects.equals(this.getServerName(), other.getServerName()) && this.shouldSendEvent() == other.shouldSendEvent() && Objects.equals(this.getSource(), other.getSource()) && Objects.equals(this.getUniqueID(), other.getUniqueID()) && this.getUpdateSystemStatus() == other.getUpdateSystemStatus();
        }
    }

    /**
     * Skips the first underscore-separated token of filterId and parses the second as an int,
     * caching it in adapterID; for example, "srv_3_x" gives 3. With only one token, the cached
     * value is returned, initially MAX_VALUE. A non-numeric second token throws
     * NumberFormatException.
     */
    public int getAdapterID() {
        StringTokenizer tokenizer = new StringTokenizer(this.filterId, "_");
        tokenizer.nextElement();
        if (tokenizer.hasMoreTokens()) {
            this.adapterID = Integer.parseInt((String)tokenizer.nextElement());
        }
        return this.adapterID;
    }

    /**
     * Read under lock, because adapterNumber is not volatile.
     */
    public int getAdapterNumber() {
        synchronized (this.lock) {
            return this.adapterNumber;
        }
    }

    public String getArrayID() {
        return this.array;
    }

    public int getChannelID() {
        return this.channel;
    }

    public String getComponent() {
        return this.component;
    }

    public String getConfigIdentifier() {
        return this.configUUID;
    }

    public boolean getDontReconfig() {
        return this.dontReconfig;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getEventCode() {
        return this.eventCode.get();
    }

    public int getEventCodeFromServer() {
        return this.eventCodeFromServer.get();
    }

    /**
     * Builds the fixed-layout code column that toString uses when no enclosure is set. It starts
     * with a severity label chosen by type: 1 and 8 information, 2 critical, 4 fatal, otherwise
     * unknown. Then come the code and the controller, channel, device and logical drive segments,
     * each after its NLS label.
     */
    private StringBuffer getEventCodeString() {
        StringBuffer eventCodeString;
        synchronized (this.lock) {
            switch (this.eventType.get()) {
                case 1: 
                case 8: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerInformation", null));
                    break;
                }
                case 2: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerCritical", null));
                    break;
                }
                case 4: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerFatal", null));
                    break;
                }
                default: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerUnknown", null));
                }
            }
            // With no code, eight blanks keep the column width and the location segments are
            // skipped.
            if (this.eventCode.get() == Integer.MAX_VALUE) {
                eventCodeString.append("        ");
                return eventCodeString;
            }
            int code = this.getEventCode();
            // The code is padded to width 9 by JCRMUtil.padString before the colon.
            eventCodeString.append(JCRMUtil.padString(Integer.toString(code).toUpperCase(), 9, ' ', true));
            eventCodeString.append(":");
            StringBuffer temp = new StringBuffer(JCRMUtil.nls("eventControllerCode", null));
            // Controller number as two digits: 3 becomes "03", 12 stays "12", and unset prints
            // "--". The SCSI id and logical drive segments below follow the same rule.
            if (this.adapterNumber == Integer.MAX_VALUE) {
                eventCodeString.append(temp.toString());
                eventCodeString.append("--");
            } else if (this.adapterNumber >= 10) {
                eventCodeString.append(temp.toString());
                eventCodeString.append(new Integer(this.adapterNumber).toString());
            } else {
                eventCodeString.append(temp.toString());
                eventCodeString.append("0");
                eventCodeString.append(new Integer(this.adapterNumber).toString());
            }
            temp = new StringBuffer(JCRMUtil.nls("eventChannelCode", null));
            // The channel is printed unpadded, with a single dash when unset. For example, adapter
            // 3, channel 1, SCSI id 12 and no logical drive give 03, 1, 12 and -- after their
            // labels.
            if (this.channel == Integer.MAX_VALUE) {
                eventCodeString.append(temp.toString());
                eventCodeString.append("-");
            } else {
                eventCodeString.append(temp.toString());
                eventCodeString.append(new Integer(this.channel).toString());
            }
            temp = new StringBuffer(JCRMUtil.nls("eventScsiIdCode", null));
            if (this.scsiId == Integer.MAX_VALUE) {
                eventCodeString.append(temp.toString());
                eventCodeString.append("--");
            } else if (this.scsiId >= 10) {
                eventCodeString.append(temp.toString());
                eventCodeString.append(new Integer(this.scsiId).toString());
            } else {
                eventCodeString.append(temp.toString());
                eventCodeString.append("0");
                eventCodeString.append(new Integer(this.scsiId).toString());
            }
            temp = new StringBuffer(JCRMUtil.nls("eventLogicalDriveCode", null));
            if (this.logDrv == Integer.MAX_VALUE) {
                eventCodeString.append(temp.toString());
                eventCodeString.append("--");
            } else if (this.logDrv >= 10) {
                eventCodeString.append(temp.toString());
                eventCodeString.append(new Integer(this.logDrv).toString());
            } else {
                eventCodeString.append(temp.toString());
                eventCodeString.append("0");
                eventCodeString.append(new Integer(this.logDrv).toString());
            }
            return eventCodeString;
        }
    }

    /**
     * Returns the stored reference; ZonedDateTime is immutable, so the caller cannot change this
     * event's date through it.
     */
    public ZonedDateTime getEventDate() {
        ZonedDateTime[] eventDateArray = new ZonedDateTime[]{this.eventDate};
        return eventDateArray[0];
    }

    public String getEventDateInServerFormat() {
        return this.eventDateInServerFormat;
    }

    /**
     * Seconds since the epoch for the event date, taken from ZonedDateTime.toEpochSecond.
     */
    public long getEventDateTime() {
        return this.eventDate.toEpochSecond();
    }

    public int getEventID() {
        return this.eventID;
    }

    public String getEventKey() {
        return this.eventKey;
    }

    /**
     * Returns a shallow copy, or an empty array when none are set, so callers cannot replace
     * entries in the stored array.
     */
    public Object[] getEventKeyArgs() {
        return this.eventKeyArgs == null ? new Object[]{} : this.eventKeyArgs.clone();
    }

    public String getEventString() {
        return this.eventString;
    }

    public int getEventType() {
        return this.eventType.get();
    }

    /**
     * Builds the code column for events with an enclosure. It adds enclosure, array and LUN
     * segments to the controller, channel, device and logical drive ones, and formats each number
     * to three digits.
     */
    private StringBuffer getExternalEventCodeString() {
        synchronized (this.lock) {
            StringBuffer eventCodeString;
            // Pattern 000 zero-pads to at least three digits: 2 becomes "002", and 1234 stays
            // "1234".
            DecimalFormat threeDigits = new DecimalFormat("000");
            switch (this.eventType.get()) {
                case 1: 
                case 8: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerInformation", null));
                    break;
                }
                case 2: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerCritical", null));
                    break;
                }
                case 4: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerFatal", null));
                    break;
                }
                default: {
                    eventCodeString = new StringBuffer(JCRMUtil.nls("eventViewerUnknown", null));
                }
            }
            // Without a code, forty blanks stand in for the whole location part.
            if (this.eventCode.get() == Integer.MAX_VALUE) {
                eventCodeString.append("                                        ");
                return eventCodeString;
            }
            // Unlike the plain column, the code here is not padded; it follows a single space.
            eventCodeString.append(" ");
            eventCodeString.append(new Integer(this.eventCode.get()).toString());
            eventCodeString.append(":");
            eventCodeString.append(JCRMUtil.nls("eventExternalEnclosureCode", null));
            if (this.enclosureNumber == Integer.MAX_VALUE) {
                eventCodeString.append("---");
            } else {
                eventCodeString.append(threeDigits.format(this.enclosureNumber));
            }
            eventCodeString.append(JCRMUtil.nls("eventExternalControllerCode", null));
            if (this.adapterNumber == Integer.MAX_VALUE) {
                eventCodeString.append("---");
            } else {
                eventCodeString.append(threeDigits.format(this.adapterNumber));
            }
            eventCodeString.append(JCRMUtil.nls("eventExternalChannelCode", null));
            if (this.channel == Integer.MAX_VALUE) {
                eventCodeString.append("---");
            } else {
                eventCodeString.append(threeDigits.format(this.channel));
            }
            eventCodeString.append(JCRMUtil.nls("eventExternalDeviceIDCode", null));
            if (this.scsiId == Integer.MAX_VALUE) {
                eventCodeString.append("---");
            } else {
                eventCodeString.append(threeDigits.format(this.scsiId));
            }
            eventCodeString.append(JCRMUtil.nls("eventExternalArrayCode", null));
            // Array names shorter than three characters are left-padded with underscores, so "A"
            // becomes "__A"; longer names are kept whole.
            if (this.array == null) {
                eventCodeString.append("---");
            } else {
                StringBuffer tempArray = new StringBuffer(this.array);
                while (tempArray.length() < 3) {
                    tempArray.insert(0, '_');
                }
                eventCodeString.append(tempArray.toString());
            }
            eventCodeString.append(JCRMUtil.nls("eventExternalLogicalDriveCode", null));
            if (this.logDrv == Integer.MAX_VALUE) {
                eventCodeString.append("---");
            } else {
                eventCodeString.append(threeDigits.format(this.logDrv));
            }
            eventCodeString.append(JCRMUtil.nls("eventExternalLUNCode", null));
            if (this.lun == Integer.MAX_VALUE) {
                eventCodeString.append("---");
            } else {
                eventCodeString.append(threeDigits.format(this.lun));
            }
            return eventCodeString;
        }
    }

    public int getFanID() {
        return this.fan;
    }

    public String getFilterId() {
        return this.filterId;
    }

    public String getFRU() {
        return this.fru;
    }

    public int getLogicalDriveID() {
        return this.logDrv;
    }

    public int getPowerSupplyID() {
        return this.powerSupply;
    }

    /**
     * Never returns null: while no Progress is set, each call returns a new empty Progress.
     */
    public Progress getProgress() {
        if (this.progress == null) {
            return new Progress();
        }
        Progress[] progressNewArray = new Progress[]{this.progress};
        return progressNewArray[0];
    }

    public String getRecommendedAction() {
        return this.recommendedAction;
    }

    public int getSCSIID() {
        return this.scsiId;
    }

    public int getSequenceNumber() {
        return this.eventSequenceNumber;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public String getServerName() {
        return this.serverName;
    }

    /**
     * Null unless createSmtpMessage has run with non-null text and a type of 1 or above.
     */
    public SmtpMessage getSmtpMessage() {
        SmtpMessage[] smtpMessageArray = new SmtpMessage[]{this.message};
        return smtpMessageArray[0];
    }

    public String getSource() {
        return this.source;
    }

    public String getManagementStationName() {
        return this.managementStationName;
    }

    public void setManagementStationName(String managementStationName) {
        this.managementStationName = managementStationName;
    }

    public String getUniqueID() {
        return this.uniqueID;
    }

    public boolean getUpdateSystemStatus() {
        return this.updateSystemStatus;
    }

    public final boolean isDontDisplay() {
        return this.dontDisplay;
    }

    public final int getEnclosureNumber() {
        return this.enclosureNumber;
    }

    public final int getEventSequenceNumber() {
        return this.eventSequenceNumber;
    }

    public final int getLun() {
        return this.lun;
    }

    public final int getNotDefinedValue() {
        return this.notDefinedValue;
    }

    @Override
    public int hashCode() {
        synchronized (this.lock) {
            int prime = 31;
            int result = 1;
            // Hashes the same fields that equals compares, with the argument array hashed deeply
            // by content. As in equals, calling getAdapterID here can update adapterID.
            result = 31 * result + Arrays.deepHashCode(this.getEventKeyArgs());
            result = 31 * result + Objects.hash(this.getAdapterID(), this.getAdapterNumber(), this.getArrayID(), this.getChannelID(), this.getComponent(), this.getConfigIdentifier(), this.isDontDisplay(), this.getDontReconfig(), this.getEnclosureNumber(), this.getErrorCode(), this.getEventCode(), this.getEventCodeFromServer(), this.getEventDate(), this.getEventDateInServerFormat(), this.getEventID(), this.getEventKey(), this.getEventSequenceNumber(), this.getEventString(), this.getEventType(), this.getFanID(), this.getFilterId(), this.getFRU(), this.isInitialEvent(), this.getLogicalDriveID(), this.getLun(), this.getNotDefinedValue(), this.getPowerSupplyID(), this.getProgress(), this.getRecommendedAction(), this.getSCSIID(), this.getServerAddress(), this.getServerName(), this.shouldSendEvent(), this.getSource(), this.getUniqueID(), this.getUpdateSystemStatus());
            if (result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {
                LOGGER.trace("int value overflow");
            }
            return result;
        }
    }

    /**
     * Types 9, 10, 14 and 15, which toXML names internal, refresh, progressStatus and
     * agentRefresh, are never displayable. Other types are displayable unless dontDisplay is set.
     */
    public boolean isDisplayableEvent() {
        return this.getEventType() != 9 && this.getEventType() != 10 && this.getEventType() != 15 && this.getEventType() != 14 && !this.dontDisplay;
    }

    public boolean isInitialEvent() {
        return this.initialEvent;
    }

    public boolean isLastEventFromServerEventList() {
        return this.lastEventFromServerEventList;
    }

    /**
     * Keeps a caller code in 0..65535, and also any negative code other than -1. The codes -1 and
     * MAX_VALUE, and values above 65535, are replaced by the table lookup. For example, 200 stays
     * 200, -5 stays -5, and 70000 becomes the table value for key.
     */
    private int lookupEventCode(String key, int code) {
        int[] returnCodeArray = new int[]{code};
        if (code == -1 || code == Integer.MAX_VALUE || code > 65535) {
            returnCodeArray[0] = this.lookupEventCodeRaw(key);
        }
        return returnCodeArray[0];
    }

    /**
     * A null key gives -1. Otherwise the table value, or "-1" when the key is absent, is trimmed,
     * parsed and returned as its absolute value, so an absent key yields 1 and a stored " -7"
     * yields 7. A non-numeric entry throws NumberFormatException.
     */
    private int lookupEventCodeRaw(String key) {
        if (key == null) {
            return -1;
        }
        int result = Integer.parseInt(codeList.getProperty(key, "-1").trim());
        if (result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {
            LOGGER.trace("int value overflow");
        }
        return Math.abs(result);
    }

    /**
     * Net effect is a plain assignment, and null clears the array; getExternalEventCodeString then
     * prints dashes and toXML omits the array element. The other string setters below follow the
     * same pattern.
     */
    public void setArray(String array) {
        this.array = null;
        if (array != null) {
            this.array = array;
        }
    }

    /**
     * Pass Integer.MAX_VALUE to mark the channel unset; the code strings then print dashes and
     * toXML omits the channel.
     */
    public void setChannel(int channel) {
        if (this.channel != channel) {
            this.channel = channel;
        }
    }

    public void setComponent(String component) {
        this.component = null;
        if (component != null) {
            this.component = component;
        }
    }

    /**
     * Stored as configUUID and returned by getConfigIdentifier; it takes part in equals and
     * hashCode.
     */
    public void setConfigIdentity(String uuid) {
        this.configUUID = null;
        if (uuid != null) {
            this.configUUID = uuid;
        }
    }

    public void setDontDisplay(boolean hide) {
        if (this.dontDisplay != hide) {
            this.dontDisplay = hide;
        }
    }

    public void setDontReconfig(boolean dontReconfig) {
        if (this.dontReconfig != dontReconfig) {
            this.dontReconfig = dontReconfig;
        }
    }

    /**
     * Any value other than MAX_VALUE switches toString to the wider external code layout.
     */
    public void setEnclosure(int enclosureNumber) {
        if (this.enclosureNumber != enclosureNumber) {
            this.enclosureNumber = enclosureNumber;
        }
    }

    public void setErrorCode(int errorCode) {
        if (this.errorCode != errorCode) {
            this.errorCode = errorCode;
        }
    }

    /**
     * Goes through the same lookup as the constructors, using the current key. setEventCode(70000)
     * therefore stores the table value for getEventKey(), while setEventCode(5) stores 5.
     */
    public void setEventCode(int code) {
        if (code < 0) {
            LOGGER.trace("eventCode value is in negative");
        }
        this.eventCode.set(this.lookupEventCode(this.getEventKey(), code));
    }

    /**
     * Stored exactly as given, without a table lookup, unlike setEventCode.
     */
    public void setEventCodeFromServer(int code) {
        if (code < 0) {
            LOGGER.trace("eventCodeFromServer value is in negative");
        }
        this.eventCodeFromServer.set(code);
    }

    public void setEventDateInServerFormat(String date) {
        this.eventDateInServerFormat = null;
        if (date != null) {
            this.eventDateInServerFormat = date;
        }
    }

    public void setEventID(int eventID) {
        if (this.eventID != eventID) {
            this.eventID = eventID;
        }
    }

    public void setEventKey(String key) {
        this.eventKey = null;
        if (key != null) {
            this.eventKey = key;
        }
    }

    /**
     * Stores the caller's array reference; only the getter copies.
     */
    public void setEventKeyArgs(Object[] eventKeyArgs) {
        if (eventKeyArgs == null) {
            LOGGER.trace("eventKeyArgs is null");
        }
        this.eventKeyArgs = eventKeyArgs;
    }

    /**
     * Does not rebuild an SmtpMessage already made. toString uses this text when the key is null
     * or its NLS rendering fails.
     */
    public void setEventString(String string) {
        this.eventString = null;
        if (string != null) {
            this.eventString = string;
        }
    }

    /**
     * Affects the severity label, the XML type name and isDisplayableEvent, but does not rebuild
     * an SmtpMessage already made.
     */
    public void setEventType(int eventType) {
        if (eventType < 0) {
            LOGGER.trace("eventType value is in negative");
        }
        this.eventType.set(eventType);
    }

    public void setFan(int fan) {
        if (this.fan != fan) {
            this.fan = fan;
        }
    }

    /**
     * getAdapterID parses this value, so a second underscore-separated token, if present, must be
     * numeric.
     */
    public void setFilterId(String filterId) {
        this.filterId = null;
        if (filterId != null) {
            this.filterId = filterId;
        }
    }

    /**
     * A null value makes toXML omit the fru element.
     */
    public void setFru(String fru) {
        this.fru = null;
        if (fru != null) {
            this.fru = fru;
        }
    }

    public void setInitialEvent(boolean val) {
        if (this.initialEvent != val) {
            this.initialEvent = val;
        }
    }

    /**
     * This flag is not part of equals or hashCode.
     */
    public void setLastEventFromServerEventList(boolean val) {
        if (this.lastEventFromServerEventList != val) {
            this.lastEventFromServerEventList = val;
        }
    }

    /**
     * MAX_VALUE marks no logical drive: toXML omits it and the code strings print dashes.
     */
    public void setLogDrv(int logDrv) {
        if (this.logDrv != logDrv) {
            this.logDrv = logDrv;
        }
    }

    public void setLUN(int lun) {
        if (this.lun != lun) {
            this.lun = lun;
        }
    }

    public void setNewRaidObject(RaidObject newObject) {
    }

    public void setOldRaidObject(RaidObject oldObject) {
    }

    public void setPowerSupply(int ps) {
        if (this.powerSupply != ps) {
            this.powerSupply = ps;
        }
    }

    public void setRecommendedAction(String action) {
        this.recommendedAction = null;
        if (action != null) {
            this.recommendedAction = action;
        }
    }

    /**
     * Written by toXML as deviceID when set, and shown as the device segment of both code strings.
     */
    public void setScsiId(int scsiId) {
        if (this.scsiId != scsiId) {
            this.scsiId = scsiId;
        }
    }

    /**
     * Determines ordering in compareTo and the sequenceNumber written by toXML.
     */
    public void setSequenceNumber(int number) {
        if (this.eventSequenceNumber != number) {
            this.eventSequenceNumber = number;
        }
    }

    /**
     * toXML later removes any "2147483647" segment from the address it is given here.
     */
    public void setServerAddress(String address) {
        this.serverAddress = null;
        if (address != null) {
            this.serverAddress = address;
        }
    }

    public void setShouldSendEvent(boolean val) {
        if (this.shouldSendEvent != val) {
            this.shouldSendEvent = val;
        }
    }

    public void setSource(String src) {
        this.source = null;
        if (src != null) {
            this.source = src;
        }
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = null;
        if (uniqueID != null) {
            this.uniqueID = uniqueID;
        }
    }

    public void setUpdateSystemStatus(boolean update) {
        if (this.updateSystemStatus != update) {
            this.updateSystemStatus = update;
        }
    }

    public boolean shouldSendEvent() {
        return this.shouldSendEvent;
    }

    @Override
    public String toSerializableString() {
        return this.toString();
    }

    @Override
    public String toSerializableString(String date) {
        // The date argument is ignored; the output is the same as toString.
        return this.toString();
    }

    /**
     * Produces one tab-separated line: long localized date and time in the default format locale,
     * the code column, server name, message text, source, component and recommended action. Null
     * parts print as "null".
     */
    @Override
    public String toString() {
        synchronized (this.lock) {
            String[] eventKeyNLS = new String[]{null};
            DateTimeFormatter df = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.LONG).withLocale(Locale.getDefault(Locale.Category.FORMAT));
            StringBuffer eventStringBuf = new StringBuffer(df.format(this.getEventDate()));
            eventStringBuf.append("\t");
            // A set enclosure number selects the wider external layout.
            eventStringBuf.append(this.enclosureNumber == Integer.MAX_VALUE ? this.getEventCodeString().toString() : this.getExternalEventCodeString().toString());
            eventStringBuf.append("\t");
            eventStringBuf.append(this.getServerName());
            eventStringBuf.append("\t");
            if (this.getEventKey() != null) {
                try {
                    // The text is re-rendered from key and arguments on each call. A
                    // MissingResourceException from that call falls back to the stored
                    // eventString, as does a null key.
                    eventKeyNLS[0] = JCRMUtil.makeNLSStringThrows(this.getEventKey(), this.getEventKeyArgs());
                    eventStringBuf.append(eventKeyNLS[0]);
                }
                catch (MissingResourceException ex) {
                    eventStringBuf.append(this.getEventString());
                }
            } else {
                eventStringBuf.append(this.getEventString());
            }
            eventStringBuf.append("\t");
            eventStringBuf.append(this.getSource());
            eventStringBuf.append("\t");
            eventStringBuf.append(this.getComponent());
            eventStringBuf.append("\t");
            eventStringBuf.append(this.getRecommendedAction());
            return eventStringBuf.toString();
        }
    }

    /**
     * Writes an ac:event element. serverName, serverAddress, date, string, sequenceNumber,
     * eventCode, type and adapter are always present; the other location fields appear only when
     * set, and fru and array only when non-null. Holds LOCK, not lock.
     */
    @Override
    public String toXML(boolean includeHeader, boolean recurse) {
        synchronized (this.LOCK) {
            StringBuffer buffer = new StringBuffer(256);
            if (includeHeader) {
                buffer.append("<?xml version=\"1.0\" ?>");
            }
            String eventTypeString = "other";
            // An unlisted type, such as 3, keeps the default name other.
            switch (this.eventType.get()) {
                case 1: {
                    eventTypeString = "information";
                    break;
                }
                case 2: {
                    eventTypeString = "warning";
                    break;
                }
                case 4: {
                    eventTypeString = "fatal";
                    break;
                }
                case 14: {
                    eventTypeString = "progressStatus";
                    break;
                }
                case 8: {
                    eventTypeString = "progress";
                    break;
                }
                case 9: {
                    eventTypeString = "internal";
                    break;
                }
                case 10: {
                    eventTypeString = "refresh";
                    break;
                }
                case 15: {
                    eventTypeString = "agentRefresh";
                }
            }
            // Drop undefined (Integer.MAX_VALUE) segments from the address
            if (this.serverAddress.contains("2147483647")) {
                // Rewrites serverAddress in place, so the change lasts beyond this call. The
                // remaining parts are joined with "_": "host_2147483647" becomes "host"
                // and "a_1_2147483647" becomes "a_1".
                StringBuffer correctServerAddressBuffer;
                String[] serverAddressSplit = this.serverAddress.split("_");
                correctServerAddressBuffer = new StringBuffer();
                for (String eachServerAddress : serverAddressSplit) {
                    if (eachServerAddress.equalsIgnoreCase("2147483647")) continue;
                    if (correctServerAddressBuffer.length() > 0) {
                        correctServerAddressBuffer.append("_");
                    }
                    correctServerAddressBuffer.append(eachServerAddress);
                }
                this.serverAddress = correctServerAddressBuffer.toString();
            }
            buffer.append("<ac:event xsi:type=\"o:RaidEvent\">");
            buffer.append(XMLUtilities.makeStringArg("serverName", this.serverName));
            buffer.append(XMLUtilities.makeStringArg("serverAddress", this.serverAddress));
            buffer.append(XMLUtilities.makeDateArg("date", this.eventDate));
            buffer.append(XMLUtilities.makeStringArg("string", this.eventString));
            buffer.append(XMLUtilities.makeIntArg("sequenceNumber", this.eventSequenceNumber));
            buffer.append(XMLUtilities.makeIntArg("eventCode", this.eventCode.get()));
            buffer.append(XMLUtilities.makeStringArg("type", eventTypeString));
            if (this.fru != null) {
                buffer.append(XMLUtilities.makeStringArg("fru", this.fru));
            }
            if (this.powerSupply != Integer.MAX_VALUE) {
                buffer.append(XMLUtilities.makeIntArg("powerSupply", this.powerSupply));
            }
            if (this.fan != Integer.MAX_VALUE) {
                buffer.append(XMLUtilities.makeIntArg("fan", this.fan));
            }
            if (this.logDrv != Integer.MAX_VALUE) {
                buffer.append(XMLUtilities.makeIntArg("logicalDrive", this.logDrv));
            }
            // adapter is always written. When the cache is unset, getAdapterID parses filterId and
            // fills it, and it can still return MAX_VALUE when filterId has only one token.
            if (this.adapterID != Integer.MAX_VALUE) {
                buffer.append(XMLUtilities.makeIntArg("adapter", this.adapterID));
            } else {
                buffer.append(XMLUtilities.makeIntArg("adapter", this.getAdapterID()));
            }
            if (this.channel != Integer.MAX_VALUE) {
                buffer.append(XMLUtilities.makeIntArg("channel", this.channel));
            }
            if (this.scsiId != Integer.MAX_VALUE) {
                buffer.append(XMLUtilities.makeIntArg("deviceID", this.scsiId));
            }
            if (this.array != null) {
                buffer.append(XMLUtilities.makeStringArg("array", this.array));
            }
            buffer.append("</ac:event>");
            return buffer.toString();
        }
    }

    /**
     * Shallow copy. The eventKeyArgs array and both lock objects are shared with the original;
     * the AtomicInteger fields are copied, so type and code changes on the clone stay on the clone.
     */
    @Override
    public RaidEvent clone() throws CloneNotSupportedException {
        RaidEvent clonedRaidEvent = (RaidEvent)super.clone();
        // super.clone copies references, so without fresh AtomicInteger instances the clone and
        // the original would share and update one counter.
        clonedRaidEvent.eventType = new AtomicInteger(this.eventType.get());
        clonedRaidEvent.eventCode = new AtomicInteger(this.eventCode.get());
        clonedRaidEvent.eventCodeFromServer = new AtomicInteger(this.eventCodeFromServer.get());
        // The clone starts without a server address; give it one through setServerAddress before
        // toXML, which calls contains on that field.
        clonedRaidEvent.serverAddress = null;
        return clonedRaidEvent;
    }

    @Override
    protected final void finalize() {
    }
}
