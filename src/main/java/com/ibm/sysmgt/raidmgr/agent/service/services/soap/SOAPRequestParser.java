/*
 * Parses the text of a SOAP request into a DOM tree with a namespace-aware parser and checks that
 * the root is an Envelope. It then takes the first element inside Body as the method call and
 * turns each child element into a typed argument value on the resulting SOAPRequest. Malformed
 * XML, a wrong root, a missing method or a bad number all surface as SAXException.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Turns a SOAP envelope into a SOAPRequest: the first element in the Body names the method, its
 * namespace the resource, and each of its child elements is one argument, converted by its
 * xsi:type (xs:int, xs:long, xs:boolean; anything else stays text).
 */
public final class SOAPRequestParser {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * One factory is shared by all parse calls and is configured only in the constructor.
     */
    private final DocumentBuilderFactory factory;

    /**
     * Throws FactoryConfigurationError when no XML parser can be created.
     */
    public SOAPRequestParser() {
        factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            // If the parser does not support a feature, the error is logged and the parser is kept
            // without that restriction instead of failing construction.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        } catch (ParserConfigurationException e) {
            LOGGER.error("Unable to restrict the SOAP request parser", e);
        }
    }

    public SOAPRequest parse(String requestData) throws SAXException {
        Element root;
        try {
            DocumentBuilder builder;
            // The factory is locked while each call gets its own builder, so concurrent parses
            // never share a DocumentBuilder.
            synchronized (factory) {
                builder = factory.newDocumentBuilder();
            }
            root = builder.parse(new InputSource(new StringReader(requestData))).getDocumentElement();
        } catch (ParserConfigurationException | IOException e) {
            throw new SAXException(e.getMessage(), e);
        }
        // Only the local name is compared, so an Envelope in any namespace, or none, is accepted.
        if (!"Envelope".equals(root.getLocalName())) {
            throw new SAXException("Not a SOAP envelope: " + root.getNodeName());
        }
        Element body = firstChild(root, "Body");
        // Text and comment nodes are skipped, so the method is the first element child of Body,
        // whatever its name.
        Element method = body == null ? null : firstChild(body, null);
        if (method == null) {
            throw new SAXException("SOAP body names no method");
        }
        SOAPRequest request = new SOAPRequest(method.getLocalName());
        request.setResource(method.getNamespaceURI());
        for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element arg = (Element) n;
                request.setField(arg.getLocalName(), toValue(arg));
            }
        }
        return request;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Object toValue(Element arg) throws SAXException {
        // A nil argument gives null before its type is looked at.
        if ("true".equals(arg.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil"))) {
            return null;
        }
        // An absent xsi:type gives an empty string, which matches no suffix, so the value stays
        // text.
        String type = arg.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type");
        String text = arg.getTextContent().trim();
        try {
            // Only the suffix is checked, so xsd:int works as well as xs:int; for example " 42 "
            // becomes Integer 42, while "abc" throws SAXException.
            if (type.endsWith(":int")) {
                return Integer.valueOf(text);
            } else if (type.endsWith(":long")) {
                return Long.valueOf(text);
            }
        } catch (NumberFormatException e) {
            throw new SAXException("Bad " + type + " value for " + arg.getLocalName() + ": " + text);
        }
        // Boolean.valueOf is true only for "true" in any case; "1" or "yes" give false.
        if (type.endsWith(":boolean")) {
            return Boolean.valueOf(text);
        }
        return text;
    }
}
