package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import java.util.Vector;

/**
 * A Vector that serializes itself as an XML element of type o:Vector, carrying the element count
 * as enc:arraySize, an optional enc:itemType, and each element that is an XMLSourceIntf as a
 * child element.
 */
public class XMLSourceVector<E> extends Vector<E> implements XMLSourceIntf {

    private static final long serialVersionUID = -6317418934519536218L;

    private final String qName;
    private final String qObjectType;

    /**
     * An invalid or null name falls back to "ac:vector".
     */
    public XMLSourceVector(String qNameIN, String qObjectTypeIN) {
        qName = XMLUtilities.isValidQName(qNameIN) ? qNameIN : "ac:vector";
        qObjectType = qObjectTypeIN;
    }

    @Override
    public synchronized String toXML(boolean includeHeader, boolean recurse) {
        StringBuffer buffer = new StringBuffer(512);
        if (includeHeader) {
            buffer.append(SOAPXMLConstants.XML10_VERSION_COMMENT);
        }
        buffer.append("<" + qName + " " + SOAPXMLConstants.XML_SCHEMA_INSTANCE_NAMESPACE_PREFIX + ":type=\""
                + SOAPXMLConstants.ADPT_JAVA_OBJECT_NAMESPACE_PREFIX + ":Vector\" "
                + SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE_PREFIX + ":arraySize=\"" + size() + "\"");
        if (XMLUtilities.isValidQName(qObjectType)) {
            buffer.append(" " + SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE_PREFIX + ":itemType=\"" + qObjectType + "\"");
        }
        buffer.append(">");
        if (recurse) {
            for (E element : this) {
                if (element instanceof XMLSourceIntf) {
                    buffer.append(((XMLSourceIntf) element).toXML(false, true));
                }
            }
        }
        buffer.append("</" + qName + ">");
        return buffer.toString();
    }
}
