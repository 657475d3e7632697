package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;

/**
 * Builds the simple argument elements of the SOAP responses: a value of name n and type t is
 * written as &lt;as:n xsi:type="xs:t"&gt;value&lt;/as:n&gt;, a null value as
 * &lt;as:n xsi:nil="true"/&gt;. Compound objects write their own element.
 */
public final class XMLUtilities implements SOAPXMLConstants {

    private static final Pattern QNAME = Pattern.compile("([A-Za-z_][\\w.-]*:)?[A-Za-z_][\\w.-]*");

    private XMLUtilities() {
    }

    /**
     * True for a name with an optional prefix, such as "ac:properties" or "return".
     */
    public static boolean isValidQName(String qName) {
        return qName != null && QNAME.matcher(qName).matches();
    }

    public static String makeBooleanArg(String name, boolean value) {
        return makeArg(name, "boolean", String.valueOf(value));
    }

    public static String makeDateArg(String name, ZonedDateTime value) {
        return makeArg(name, "dateTime", value == null ? null : DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value));
    }

    public static String makeIntArg(String name, int value) {
        return makeArg(name, "int", String.valueOf(value));
    }

    public static String makeLongArg(String name, long value) {
        return makeArg(name, "long", String.valueOf(value));
    }

    /**
     * The object writes its own element; null gives an empty string.
     */
    public static String makeObjectArg(XMLSourceIntf value) {
        return value == null ? "" : value.toXML(false, true);
    }

    public static String makeStringArg(String name, String value) {
        return makeArg(name, "string", value == null ? null : escape(value));
    }

    private static String makeArg(String name, String type, String text) {
        String tag = ADPT_SIMPLE_ARG_NAMESPACE_PREFIX + ":" + name;
        if (text == null) {
            return "<" + tag + " " + XML_SCHEMA_INSTANCE_NAMESPACE_PREFIX + ":nil=\"true\"/>";
        }
        return "<" + tag + " " + XML_SCHEMA_INSTANCE_NAMESPACE_PREFIX + ":type=\"" + XML_SCHEMA_NAMESPACE_PREFIX + ":"
                + type + "\">" + text + "</" + tag + ">";
    }

    private static String escape(String value) {
        StringBuilder buffer = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                case '&':
                    buffer.append("&amp;");
                    break;
                case '"':
                    buffer.append("&quot;");
                    break;
                case '\'':
                    buffer.append("&apos;");
                    break;
                default:
                    buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
