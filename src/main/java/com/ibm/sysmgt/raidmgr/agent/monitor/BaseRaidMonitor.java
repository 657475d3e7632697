package com.ibm.sysmgt.raidmgr.agent.monitor;

import com.ibm.sysmgt.raidmgr.cimadapter.event.MaxViewEventHandler;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.EventCollection;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.Locale;

/**
 * Base of the RAID event monitors. parseBuffer reads back the event log RaidEvtA.log, whose lines
 * RaidEvent.toString writes: date, code column, server, text, source, component and recommended
 * action, separated by tabs.
 */
public abstract class BaseRaidMonitor {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Adds one event per log line to events, in file order. The events are marked initial, as
     * they happened before this start. Lines with fewer than four fields or a date that does not
     * parse are skipped.
     */
    public static void parseBuffer(char[] buffer, EventCollection events) {
        DateTimeFormatter df = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.LONG)
                .withLocale(Locale.getDefault(Locale.Category.FORMAT));
        for (String line : new String(buffer).split("\r?\n")) {
            String[] fields = line.split("\t", -1);
            if (fields.length < 4) {
                continue;
            }
            ZonedDateTime date;
            try {
                date = ZonedDateTime.parse(fields[0].trim(), df);
                // A zone abbreviation can name several zones; the log was written in this one.
                ZonedDateTime local = date.withZoneSameLocal(ZoneId.systemDefault());
                if (df.format(local).equals(fields[0].trim())) {
                    date = local;
                }
            } catch (DateTimeParseException e) {
                LOGGER.debug("Skipping event log line with unreadable date: " + line);
                continue;
            }
            String code = fields[1];
            int type = 0;
            String[][] severities = { { "eventViewerFatal", "4" }, { "eventViewerCritical", "2" }, { "eventViewerInformation", "1" },
                    { "eventViewerUnknown", "0" } };
            for (String[] severity : severities) {
                String word = JCRMUtil.nls(severity[0]);
                if (code.startsWith(word)) {
                    type = Integer.parseInt(severity[1]);
                    code = code.substring(word.length());
                    break;
                }
            }
            int eventCode = numberAt(code.trim(), 0);
            int adapter = numberAfter(code, JCRMUtil.nls("eventControllerCode"));
            int channel = numberAfter(code, JCRMUtil.nls("eventChannelCode"));
            int scsiId = numberAfter(code, JCRMUtil.nls("eventScsiIdCode"));
            int logicalDrive = numberAfter(code, JCRMUtil.nls("eventLogicalDriveCode"));
            String server = fields[2];
            String filterId = adapter == Integer.MAX_VALUE ? MaxViewEventHandler.createId(server, null, "HOST")
                    : MaxViewEventHandler.createId(server, adapter, logicalDrive, channel, scsiId);
            RaidEvent event = new RaidEvent(server, type, fields[3], eventCode, date, filterId, field(fields, 4), field(fields, 5),
                    field(fields, 6), server);
            event.setChannel(channel);
            event.setScsiId(scsiId);
            event.setLogDrv(logicalDrive);
            event.setInitialEvent(true);
            events.setEvent(event);
        }
    }

    /**
     * The writer prints a missing value as "null".
     */
    private static String field(String[] fields, int index) {
        String value = index < fields.length ? fields[index] : "";
        return "null".equals(value) ? null : value;
    }

    /**
     * The number written right after label, or Integer.MAX_VALUE (not set) for dashes or a
     * missing label.
     */
    private static int numberAfter(String text, String label) {
        int index = label.isEmpty() ? -1 : text.indexOf(label);
        return index < 0 ? Integer.MAX_VALUE : numberAt(text, index + label.length());
    }

    private static int numberAt(String text, int start) {
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end == start ? Integer.MAX_VALUE : Integer.parseInt(text.substring(start, end));
    }
}
