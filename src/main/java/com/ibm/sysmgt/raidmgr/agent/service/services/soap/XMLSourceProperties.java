/*
 * Lets a Properties table of string entries render itself as one XML element. The constructor
 * fixes the element name and optional item type and copies the given entries, after which toXML
 * can render them. equals and hashCode add both names to the inherited table comparison, under a
 * lock on the class object.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Enumeration;
import java.util.Objects;
import java.util.Properties;

/**
 * A Properties table that serializes itself as an XML element of type
 * o:Properties, carrying the entry count as enc:arraySize, an optional
 * enc:itemType, and one string argument per property.
 */
public class XMLSourceProperties extends Properties implements XMLSourceIntf {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	private static final long serialVersionUID = 2069488585104685367L;

	private volatile String qName;
	private volatile String qObjectType;

	public XMLSourceProperties(String qNameIN, String qObjectTypeIN, Properties pIN) {

		// A name that XMLUtilities.isValidQName rejects is replaced by ac:properties.
		qName = XMLUtilities.isValidQName(qNameIN) == true ? qNameIN : "ac:properties";
		qObjectType = null;
		if (qObjectTypeIN != null) {
			qObjectType = qObjectTypeIN;
		}
		if(pIN == null) {
			LOGGER.trace("pIN is null");
		}
		// Entries are copied, so later changes to pIN do not show up in this table.
		putAll(pIN);
	}

	public boolean equals(Object obj) {
		// Locking on the class object makes equals and hashCode calls wait on one another across
		// all instances.
		synchronized (XMLSourceProperties.class) {
			if (obj == null) {
				return false;
			} else {
				if (this == obj) {
					return true;
				}
				// Comparing exact classes means a plain Properties with the same entries is never
				// equal to this object, which keeps equals symmetric.
				if (!super.equals(obj) || (this.getClass() != obj.getClass())) {
					return false;
				}

				XMLSourceProperties other = (XMLSourceProperties) obj;

				return Objects.equals(this.getQName(), other.getQName())
						&& Objects.equals(this.getQObjectType(), other.getQObjectType());
			}
		}
	}

	public int hashCode() {
		int i;
		synchronized (XMLSourceProperties.class) {
			final int prime = 31;
			int result = super.hashCode();
			result = prime * result + Objects.hash(this.getQName(), this.getQObjectType());
			if ((result <= Integer.MIN_VALUE) || ((result >= Integer.MAX_VALUE) == true)) {
				LOGGER.trace("int value overflow");
			}
			i = result;
		}
		return i;
	}

	public String toXML(boolean includeHeader, boolean recurse) {

		StringBuffer buffer = new StringBuffer(512);

		// throw away the XML version unless top level object
		if (includeHeader == true) {
			buffer.append(SOAPXMLConstants.XML10_VERSION_COMMENT);
		}

		// Write the rest of the values
		buffer.append("<" + qName);

		buffer.append(" " + SOAPXMLConstants.XML_SCHEMA_INSTANCE_NAMESPACE_PREFIX + ":type=" + "\"" +
				SOAPXMLConstants.ADPT_JAVA_OBJECT_NAMESPACE_PREFIX + ":Properties" + "\"");

		int size = size();
		if (size > 0) {
			// For example, two entries give enc:arraySize="2", and an empty table still writes
			// "0".
			buffer.append(" " + SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE_PREFIX + ":arraySize" + "=" + "\"" + size +
					"\"");
		} else {
			buffer.append(" " + SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE_PREFIX + ":arraySize" + "=" + "\"" + 0 +
					"\"");
		}

		// The item type is stored as given but written only when it passes isValidQName.
		if (XMLUtilities.isValidQName(qObjectType)) {
			buffer.append(" " + SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE_PREFIX + ":itemType" + "=" + "\"" +
					qObjectType +
					"\"");
		}

		buffer.append(">");

		// With recurse false, the element keeps its attributes and count but has no child
		// arguments.
		if (recurse == true) {
			String key;
			String value;
			// The append sits in the for update clause, so it runs after each key and value are
			// read. Keys are cast to String, so a non-String key throws ClassCastException.
			// Entries follow Hashtable enumeration order, not insertion order.
			for (Enumeration e = keys(); e.hasMoreElements(); buffer.append(XMLUtilities
					.makeStringArg(key, value))) {

				key = (String) e.nextElement();
				value = getProperty(key);
			}

		}

		buffer.append("</" + qName + ">");

		return buffer.toString();
	}

	public final String getQName() {
		return qName;
	}

	public final String getQObjectType() {
		return qObjectType;
	}

}
