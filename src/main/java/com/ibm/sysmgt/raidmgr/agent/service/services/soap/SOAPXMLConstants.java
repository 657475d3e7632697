/*
 * Gathers the fixed strings that the SOAP classes splice into XML: the XML declaration, namespace
 * URIs, the prefixes bound to them, and start and end tags built from those prefixes. The tag and
 * role constants are joined from the prefix and namespace constants at compile time. Changing one
 * prefix therefore changes every tag built with it and every element that SOAPResponse and
 * XMLSourceProperties write using it. Those classes refer to these names directly instead of
 * repeating the literals.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

/**
 * This class is just the place to define constants for SOAP versions, XML
 * schema versions, etc.
 */
public interface SOAPXMLConstants {
	// misc constants
	public static final String XML10_VERSION_COMMENT = "<?xml version=\"1.0\" ?>";

	// some namespace constants
	public static final String SOAP11_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
	/**
	 * SOAP 1.2 envelope namespace; the role constants below are built by appending to it.
	 */
	public static final String SOAP12_ENVELOPE_NAMESPACE = "http://www.w3.org/2002/12/soap-envelope";
	public static final String SOAP12_FAULT_NAMESPACE = "http://www.w3.org/2002/12/soap-faults";
	public static final String SOAP12_UPGRADE_NAMESPACE = "http://www.w3.org/2002/12/soap-upgrade";
	/**
	 * Used both as the encodingStyle value and as the enc prefix binding on each method response
	 * element.
	 */
	public static final String SOAP12_ENCODING_NAMESPACE = "http://www.w3.org/2002/12/soap-encoding";
	public static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	public static final String XML_SCHEMA_DATATYPES_NAMESPACE = "http://www.w3.org/2001/XMLSchema-datatypes";
	public static final String XML_SCHEMA_INSTANCE_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

	// Adaptec specific namespaces
	public static final String ADPT_HEADER_NAMESPACE = "http://www.adaptec.com/soap/v1/header";
	/**
	 * Bound to prefix m on each method response element.
	 */
	public static final String ADPT_METHOD_NAMESPACE = "http://www.adaptec.com/soap/v1/method";
	/**
	 * This URI and the next two are declared on the response element under the as, ac and o
	 * prefixes, so argument and object XML inside it can use those prefixes without declaring
	 * them.
	 */
	public static final String ADPT_SIMPLE_ARG_NAMESPACE = "http://www.adaptec.com/soap/v1/argSimple";
	public static final String ADPT_COMPOUND_ARG_NAMESPACE = "http://www.adaptec.com/soap/v1/argCompound";
	public static final String ADPT_JAVA_OBJECT_NAMESPACE = "http://www.adaptec.com/soap/v1/object";

	// namespace prefixes we define
	public static final String SOAP12_ENVELOPE_NAMESPACE_PREFIX = "env";
	public static final String SOAP12_ENCODING_NAMESPACE_PREFIX = "enc";
	public static final String XML_SCHEMA_NAMESPACE_PREFIX = "xs";
	public static final String XML_SCHEMA_DATATYPES_NAMESPACE_PREFIX = "xsd";
	public static final String XML_SCHEMA_INSTANCE_NAMESPACE_PREFIX = "xsi";
	public static final String ADPT_METHOD_NAMESPACE_PREFIX = "m";
	public static final String ADPT_SIMPLE_ARG_NAMESPACE_PREFIX = "as";
	/**
	 * ac is also the prefix of the default element name that XMLSourceProperties uses when it is
	 * given an invalid name.
	 */
	public static final String ADPT_COMPOUND_ARG_NAMESPACE_PREFIX = "ac";
	public static final String ADPT_JAVA_OBJECT_NAMESPACE_PREFIX = "o";

	// Tag constants (we define)
	public static final String SOAP12_ENVELOPE_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Envelope"
			+ " " + "xmlns" + ":" +
			SOAP12_ENVELOPE_NAMESPACE_PREFIX + "=\"" + SOAP12_ENVELOPE_NAMESPACE + "\"" + " " + "xmlns" + ":"
			+ XML_SCHEMA_NAMESPACE_PREFIX + "=\"" +
			XML_SCHEMA_NAMESPACE + "\"" + " " + "xmlns" + ":" + XML_SCHEMA_DATATYPES_NAMESPACE_PREFIX + "=\"" +
			XML_SCHEMA_DATATYPES_NAMESPACE + "\"" + " " + "xmlns" + ":" + XML_SCHEMA_INSTANCE_NAMESPACE_PREFIX + "=\"" +
			XML_SCHEMA_INSTANCE_NAMESPACE + "\">";
	public static final String SOAP12_ENVELOPE_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Envelope" +
			">";
	public static final String SOAP12_BODY_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Body" + ">";
	public static final String SOAP12_BODY_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Body" + ">";
	public static final String SOAP12_FAULT_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Fault" + ">";
	public static final String SOAP12_FAULT_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Fault" + ">";
	public static final String SOAP12_CODE_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Code" + ">";
	public static final String SOAP12_CODE_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Code" + ">";
	public static final String SOAP12_VALUE_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Value" + ">";
	public static final String SOAP12_VALUE_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Value" + ">";
	/**
	 * The Reason start tag carries xml:lang="en-US", marking fault reason text as US English.
	 */
	public static final String SOAP12_REASON_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Reason xml:lang=" + "\"" + "en-US" + "\"" + ">";
	public static final String SOAP12_REASON_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Reason" + ">";
	public static final String SOAP12_DETAIL_TAG_START = "<" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Detail" + ">";
	public static final String SOAP12_DETAIL_TAG_END = "</" + SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":" + "Detail" + ">";

	// SOAP 1.2 role values and header attribute names
	public static final String SOAP12_ROLE_NEXT = SOAP12_ENVELOPE_NAMESPACE + "/role/" + "next";
	public static final String SOAP12_ROLE_NONE = SOAP12_ENVELOPE_NAMESPACE + "/role/" + "none";
	public static final String SOAP12_ROLE_ULTIMATE_RECEIVER = SOAP12_ENVELOPE_NAMESPACE + "/role/" +
			"ultimateReceiver";

	/**
	 * Plain attribute names, without the env prefix.
	 */
	public static final String SOAP12_MUST_UNDERSTAND = "mustUnderstand";
	public static final String SOAP12_ROLE = "role";
}
