/*
 * Holds one alert as a serializable value object: text fields such as system, severity,
 * description, source and component, plus numeric and date-derived fields. Most constructors and
 * setters accept null or negative input, writing only a trace message when a logger is available,
 * and then store the value anyway. Two setters parse date strings. setDateTime fills dateString
 * and dateTime with reformatted text, and setNewDate fills uiNewDate, which getTableRowKey needs
 * before it can return a key. equals and hashCode use the same eleven fields, so id, eventCode,
 * uniqueID, uiNewDate and dateString do not affect equality.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.Serializable;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Objects;

public final class AlertData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Logger from JCRMLogger.getRaidLogger(), used directly by equals and the five-argument
     * constructor. The other checks go through getLogger(), which calls a different JCRMLogger
     * method.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    /**
     * Static, so it is shared by every AlertData instance. getTableRowKey holds it while it
     * rebuilds the tableRowKey field, so row keys of all alerts are built one at a time.
     */
    private static final Object LOCK = new Object();
    private volatile String system;
    private volatile String severity;
    private volatile String desc;
    private volatile String dateTime;
    private volatile String newDate;
    /**
     * Parsed form of newDate. getTableRowKey returns null while this is null.
     */
    private ZonedDateTime uiNewDate;
    private volatile int intSeverity;
    private volatile String imageName;
    private volatile String filterId;
    private volatile int id;
    /**
     * Starts as the text JCRMUtil.nls gives for the key noActionRequired, and clear() restores the
     * same default.
     */
    private volatile String recommendedAction = JCRMUtil.nls("noActionRequired");
    /**
     * Source and component start empty rather than null, so getTableRowKey skips them until they
     * are given text. clear() resets both to empty.
     */
    private volatile String source = "";
    private volatile String component = "";
    private volatile String dateString;
    private volatile int eventCode;
    private volatile boolean refreshScreen;
    /**
     * Holds the last unhashed text built by getTableRowKey, or the value passed to setTableRowKey.
     * Its getter returns only a hash of it.
     */
    private volatile String tableRowKey;
    private volatile String eventHostName;
    private volatile String uniqueID = "";

    /**
     * Leaves every field at its Java default except recommendedAction, source, component and
     * uniqueID, which keep their initializers.
     */
    public AlertData() {
    }

    /**
     * Copy constructor: a new AlertData with the same field values as other.
     */
    public AlertData(final AlertData other) {
        // All nineteen instance fields are copied, including those that equals ignores, such as
        // id, uniqueID and uiNewDate.
        this.system = other.system;
        this.severity = other.severity;
        this.desc = other.desc;
        this.dateTime = other.dateTime;
        this.newDate = other.newDate;
        this.uiNewDate = other.uiNewDate;
        this.intSeverity = other.intSeverity;
        this.imageName = other.imageName;
        this.filterId = other.filterId;
        this.id = other.id;
        this.recommendedAction = other.recommendedAction;
        this.source = other.source;
        this.component = other.component;
        this.dateString = other.dateString;
        this.eventCode = other.eventCode;
        this.refreshScreen = other.refreshScreen;
        this.tableRowKey = other.tableRowKey;
        this.eventHostName = other.eventHostName;
        this.uniqueID = other.uniqueID;
    }

    /**
     * Delegates to the four-string constructor, which already traces null text arguments. It then
     * stores id through setId, so a negative id is traced as well.
     */
    public AlertData(final int id, final String system, final String severity, final String desc, final String dateTime) {
        this(system, severity, desc, dateTime);
        if ( id < 0 ) {
            LOGGER.trace("id is negative");
        }
        setId(id);
        if ( system == null ) {
            LOGGER.trace("system is null");
        }
        if ( severity == null ) {
            LOGGER.trace("severity is null");
        }
        if ( desc == null ) {
            LOGGER.trace("desc is null");
        }
        if ( dateTime == null ) {
            LOGGER.trace("dateTime is null");
        }
    }

    /**
     * Stores the four values as given and never rejects a null. dateTime is kept as raw text
     * without the parsing setDateTime performs, so dateString stays null.
     */
    public AlertData(final String system, final String severity, final String desc, final String dateTime) {
        if ( dateTime == null && getLogger() != null ) {
            getLogger().trace("dateTime is null");
        }
        if ( severity == null && getLogger() != null ) {
            getLogger().trace("severity is null");
        }
        if ( desc == null && getLogger() != null ) {
            getLogger().trace("desc is null");
        }
        if ( system == null && getLogger() != null ) {
            getLogger().trace("system is null");
        }
        this.dateTime = dateTime;
        this.severity = severity;
        this.desc = desc;
        this.system = system;
    }

    /**
     * Same as the four-string constructor, but also stores source and component, replacing their
     * empty-string defaults even with null.
     */
    public AlertData(final String system, final String severity, final String desc, final String dateTime, final String source, final String component) {
        if ( dateTime == null && getLogger() != null ) {
            getLogger().trace("dateTime is null");
        }
        if ( severity == null && getLogger() != null ) {
            getLogger().trace("severity is null");
        }
        if ( desc == null && getLogger() != null ) {
            getLogger().trace("desc is null");
        }
        if ( system == null && getLogger() != null ) {
            getLogger().trace("system is null");
        }
        if ( source == null && getLogger() != null ) {
            getLogger().trace("source is null");
        }
        if ( component == null && getLogger() != null ) {
            getLogger().trace("component is null");
        }
        this.dateTime = dateTime;
        this.severity = severity;
        this.desc = desc;
        this.system = system;
        this.source = source;
        this.component = component;
    }

    /**
     * Stores dateTime as its ISO text from toString(). A null dateTime leaves the field null, and
     * dateString is not filled here.
     */
    public AlertData(final String system, final String severity, final String desc, final ZonedDateTime dateTime) {
        if ( dateTime == null && getLogger() != null ) {
            getLogger().trace("dateTime is null");
        }
        if ( severity == null && getLogger() != null ) {
            getLogger().trace("severity is null");
        }
        if ( desc == null && getLogger() != null ) {
            getLogger().trace("desc is null");
        }
        if ( system == null && getLogger() != null ) {
            getLogger().trace("system is null");
        }
        if ( dateTime != null ) {
            this.dateTime = dateTime.toString();
        }
        this.severity = severity;
        this.desc = desc;
        this.system = system;
    }

    /**
     * Combines the ZonedDateTime conversion of the constructor above with the source and component
     * assignments of the six-string constructor.
     */
    public AlertData(final String system, final String severity, final String desc, final ZonedDateTime dateTime, final String source, final String componenet) {
        if ( dateTime == null && getLogger() != null ) {
            getLogger().trace("dateTime is null");
        }
        if ( severity == null && getLogger() != null ) {
            getLogger().trace("severity is null");
        }
        if ( desc == null && getLogger() != null ) {
            getLogger().trace("desc is null");
        }
        if ( system == null && getLogger() != null ) {
            getLogger().trace("system is null");
        }
        if ( source == null && getLogger() != null ) {
            getLogger().trace("source is null");
        }
        if ( componenet == null && getLogger() != null ) {
            getLogger().trace("componenet is null");
        }
        if ( dateTime != null ) {
            this.dateTime = dateTime.toString();
        }
        this.severity = severity;
        this.desc = desc;
        this.system = system;
        this.source = source;
        this.component = componenet;
    }

    /**
     * Fetched on every call rather than cached, so each check guards against a null logger before
     * tracing.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Resets the values set by the constructors and most setters to their initial state.
     * eventCode, refreshScreen, tableRowKey, eventHostName and uniqueID keep their current values.
     */
    public void clear() {
        this.system = null;
        this.severity = null;
        this.desc = null;
        this.dateTime = null;
        this.newDate = null;
        this.uiNewDate = null;
        this.intSeverity = 0;
        this.imageName = null;
        this.filterId = null;
        this.id = 0;
        this.recommendedAction = JCRMUtil.nls("noActionRequired");
        this.source = "";
        this.component = "";
        this.dateString = null;
    }

    @Override
    public boolean equals(Object other) {
        if ( this == other ) {
            return true;
        }
        // Any argument that is not an AlertData, including null, gives false.
        if ( other != null && other instanceof AlertData ) {
            final AlertData alert = (AlertData) other;
            // Compares the same eleven fields that hashCode hashes, so equal alerts always share a
            // hash code. Objects.equals lets two null fields match.
            return Objects.equals(getSystem(), alert.getSystem()) && Objects.equals(getSeverity(), alert.getSeverity())
                    && Objects.equals(getDesc(), alert.getDesc()) && Objects.equals(getDateTime(), alert.getDateTime())
                    && Objects.equals(getNewDate(), alert.getNewDate()) && getIntSeverity() == alert.getIntSeverity()
                    && Objects.equals(getImageName(), alert.getImageName()) && Objects.equals(getFilterId(), alert.getFilterId())
                    && Objects.equals(getSource(), alert.getSource()) && Objects.equals(getComponent(), alert.getComponent())
                    && Objects.equals(getRecommendedAction(), alert.getRecommendedAction());
        }
        LOGGER.trace("alertIN is null");
        return false;
    }

    public String getComponent() {
        return this.component;
    }

    public String getDateString() {
        return this.dateString;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public String getEventHostName() {
        return eventHostName;
    }

    public String getFilterId() {
        return this.filterId;
    }

    public int getId() {
        return this.id;
    }

    public String getImageName() {
        return this.imageName;
    }

    public int getIntSeverity() {
        return this.intSeverity;
    }

    public String getNewDate() {
        return this.newDate;
    }

    public String getRecommendedAction() {
        return this.recommendedAction;
    }

    public String getSeverity() {
        return this.severity;
    }

    public String getSource() {
        return this.source;
    }

    public String getSystem() {
        return this.system;
    }

    /**
     * Builds text from uiNewDate.toString(), then appends each of system, source, component and
     * desc that is non-null and non-empty, each preceded by an underscore. It returns the String
     * hash code of that text in decimal. For example, with system A, empty source, component C and
     * null desc, the text is the date followed by _A_C. Returns null until uiNewDate has been set.
     */
    public String getTableRowKey() {
        synchronized ( LOCK ) {
            if ( uiNewDate != null ) {
                tableRowKey = uiNewDate.toString();
                if ( system != null && !system.isEmpty() ) {
                    tableRowKey = tableRowKey + "_" + system;
                }
                if ( source != null && !source.isEmpty() ) {
                    tableRowKey = tableRowKey + "_" + source;
                }
                if ( component != null && !component.isEmpty() ) {
                    tableRowKey = tableRowKey + "_" + component;
                }
                if ( desc != null && !desc.isEmpty() ) {
                    tableRowKey = tableRowKey + "_" + desc;
                }
                // Only the hash is returned, so a negative hash gives a leading minus sign. The
                // unhashed text stays in the tableRowKey field.
                return String.valueOf(tableRowKey.hashCode());
            } else {
                return null;
            }
        }
    }

    public ZonedDateTime getUiNewDate() {
        return uiNewDate;
    }

    public String getUniqueID() {
        return this.uniqueID;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps the two methods consistent.
        return Objects.hash(getSystem(), getSeverity(), getDesc(), getDateTime(), getNewDate(), getIntSeverity(), getImageName(), getFilterId(), getSource(), getComponent(), getRecommendedAction());
    }

    public boolean isRefreshScreen() {
        return this.refreshScreen;
    }

    /**
     * As in most setters here, a null is traced and still stored.
     */
    public void setComponent(String component) {
        if ( component == null && getLogger() != null ) {
            getLogger().trace("component is null");
        }
        this.component = component;
    }

    public void setDateString(String dateString) {
        if ( dateString == null && getLogger() != null ) {
            getLogger().trace("dateString is null");
        }
        this.dateString = dateString;
    }

    /**
     * Tries ISO_ZONED_DATE_TIME first, then the pattern EEE MMM d yyyy HH:m:s z in the JCRMUtil
     * locale. On success, dateString becomes the date reformatted with that pattern. dateTime is
     * then set to dateString rather than to the raw argument, so after a null or unparseable
     * argument it copies whatever dateString already held.
     */
    public void setDateTime(final String dateTime) {
        if ( dateTime == null && getLogger() != null ) {
            getLogger().trace("dateTime is null");
        }
        DateTimeFormatter formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME;
        ZonedDateTime convertedDate = null;
        try {
            if ( dateTime != null ) {
                convertedDate = ZonedDateTime.parse(dateTime, formatter);
                this.dateString = DateTimeFormatter.ofPattern("EEE MMM d yyyy HH:m:s z").format(convertedDate);
            }
        } catch ( DateTimeParseException e ) {
            // Second attempt, for input already written in the same pattern that dateString uses.
            formatter = DateTimeFormatter.ofPattern("EEE MMM d yyyy HH:m:s z", JCRMUtil.getLocale());
            try {
                if ( dateTime != null ) {
                    convertedDate = ZonedDateTime.parse(dateTime, formatter);
                    this.dateString = DateTimeFormatter.ofPattern("EEE MMM d yyyy HH:m:s z").format(convertedDate);
                }
            } catch ( DateTimeParseException exception ) {
                if ( getLogger() != null ) {
                    getLogger().error("Unable to parse the date in setDateTime()", exception);
                }
            }
        }
        this.dateTime = this.dateString;
    }

    public void setDesc(String desc) {
        if ( desc == null && getLogger() != null ) {
            getLogger().trace("desc is null");
        }
        this.desc = desc;
    }

    public void setEventCode(final int eventCode) {
        if ( eventCode < 0 && getLogger() != null ) {
            getLogger().trace("eventCode is negative");
        }
        this.eventCode = eventCode;
    }

    public void setEventHostName(String eventHostName) {
        if ( eventHostName == null && getLogger() != null ) {
            getLogger().trace("eventHostName is null");
        }
        this.eventHostName = eventHostName;
    }

    public void setFilterId(String filterId) {
        if ( filterId == null && getLogger() != null ) {
            getLogger().trace("filterId is null");
        }
        this.filterId = filterId;
    }

    public void setId(final int id) {
        if ( id < 0 && getLogger() != null ) {
            getLogger().trace("id is negative");
        }
        this.id = id;
    }

    public void setImageName(String imageName) {
        if ( imageName == null && getLogger() != null ) {
            getLogger().trace("imageName is null");
        }
        this.imageName = imageName;
    }

    public void setIntSeverity(final int intSeverity) {
        if ( intSeverity < 0 && getLogger() != null ) {
            getLogger().trace("intSeverity is negative");
        }
        this.intSeverity = AlertModule.getSeverityInt(this.severity);
    }

    /**
     * Stores the raw text first, so newDate keeps the argument even when it cannot be parsed. A
     * successful parse also sets uiNewDate, which getTableRowKey depends on.
     */
    public void setNewDate(final String newDate) {
        if ( newDate == null && getLogger() != null ) {
            getLogger().trace("newDate is null");
        }
        this.newDate = newDate;
        DateTimeFormatter formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME;
        try {
            if ( this.newDate != null ) {
                final ZonedDateTime date = ZonedDateTime.parse(this.newDate, formatter);
                setUiNewDate(date);
            }
        } catch ( DateTimeParseException e ) {
            // Fallback in the JCRMUtil locale for text with the weekday and month first and the
            // year last, the layout that java.util.Date.toString writes. The formatter carries the
            // system default zone.
            formatter = DateTimeFormatter.ofPattern("EEE MMM dd HH:m:s z yyyy", JCRMUtil.getLocale()).withZone(ZoneId.systemDefault());
            try {
                if ( this.newDate != null ) {
                    final ZonedDateTime date = ZonedDateTime.parse(this.newDate, formatter);
                    setUiNewDate(date);
                }
            } catch ( DateTimeParseException exception ) {
                // When both attempts fail, setUiNewDate is never called and uiNewDate keeps its
                // previous value.
                if ( getLogger() != null ) {
                    getLogger().error("Unable to parse the new date in setNewDate()", exception);
                }
            }
        }
    }

    public void setRecommendedAction(String recommendedAction) {
        if ( recommendedAction == null && getLogger() != null ) {
            getLogger().trace("recommendedAction is null");
        }
        this.recommendedAction = recommendedAction;
    }

    public void setRefreshScreen(boolean refreshScreen) {
        if ( (Boolean) refreshScreen == null && getLogger() != null ) {
            getLogger().trace("refreshScreen is null");
        }
        this.refreshScreen = refreshScreen;
    }

    public void setSeverity(String severity) {
        if ( severity == null && getLogger() != null ) {
            getLogger().trace("severity is null");
        }
        this.severity = severity;
    }

    public void setSource(String source) {
        if ( source == null && getLogger() != null ) {
            getLogger().trace("source is null");
        }
        this.source = source;
    }

    public void setSystem(final String system) {
        if ( system == null && getLogger() != null ) {
            getLogger().trace("system is null");
        }
        this.system = system;
    }

    /**
     * When uiNewDate is set, the next getTableRowKey call replaces the value stored here.
     */
    public void setTableRowKey(String tableRowKey) {
        if ( tableRowKey == null && getLogger() != null ) {
            getLogger().trace("tableRowKey is null");
        }
        this.tableRowKey = tableRowKey;
    }

    /**
     * When getLogger() returns a logger, a null argument is traced and ignored, keeping the
     * previous uiNewDate. With no logger, the null is stored.
     */
    public void setUiNewDate(final ZonedDateTime uiNewDate) {
        if ( uiNewDate == null && getLogger() != null ) {
            getLogger().trace("uiNewDate is null");
        } else {
            this.uiNewDate = uiNewDate;
        }
    }

    public void setUniqueID(String uniqueID) {
        if ( uniqueID == null && getLogger() != null ) {
            getLogger().trace("uniqueID is null");
        }
        this.uniqueID = uniqueID;
    }
}
