/*
 * Wraps a method's return value and writes it to a client as a complete HTTP 200 response whose
 * body is a SOAP 1.2 envelope. The constructor turns Boolean, Integer, Long, String and
 * ZonedDateTime results into small private XMLSourceIntf adapters, so each non-null result can
 * render itself as XML; any other type must already implement XMLSourceIntf. writeTo calls
 * buildSOAPEnvelope, measures the envelope in UTF-8 bytes, then prints the status line, headers
 * and body. One class-wide lock, shared by all instances, is tried around the write.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import com.ibm.sysmgt.raidmgr.agent.service.MaxViewServiceProvider;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.time.ZonedDateTime;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class SOAPResponse {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Static, so responses being written from different threads all try to take this same lock.
	 */
	private static final Lock LOCK = new ReentrantLock();

	XMLSourceIntf resultObject;

	SOAPRequest request;

	String contentType;

	public SOAPResponse(Object resultObjectIN, SOAPRequest requestIN, String contentTypeIN) {

		if (resultObjectIN == null) {
			LOGGER.trace("resultObjectIN is null");
		}

		if (requestIN == null) {
			LOGGER.trace("resultObjectIN is null");
		}

		if (contentTypeIN == null) {
			LOGGER.trace("resultObjectIN is null");
		}

		// treat these types like simple args
		if (resultObjectIN instanceof Boolean) {
			// Each adapter emits an argument named "return"; for example Integer 7 becomes an
			// XMLInteger whose toXML calls XMLUtilities.makeIntArg("return", 7).
			resultObjectIN = new XMLBoolean((Boolean) resultObjectIN);
		} else if (resultObjectIN instanceof Integer) {
			resultObjectIN = new XMLInteger((Integer) resultObjectIN);
		} else if (resultObjectIN instanceof Long) {
			resultObjectIN = new XMLLong((Long) resultObjectIN);
		} else if (resultObjectIN instanceof String) {
			resultObjectIN = new SOAPXMLString((String) resultObjectIN);
		} else if (resultObjectIN instanceof ZonedDateTime) {
			resultObjectIN = new XMLDate((ZonedDateTime) resultObjectIN);
		}

		// A null result is accepted and stands for a void method, so buildSOAPEnvelope writes an
		// empty response element. Any object that is still not an XMLSourceIntf after the wrapping
		// above is rejected with fault code 5 before any field is set.
		if ((resultObjectIN == null) || ((resultObjectIN instanceof XMLSourceIntf) == true)) {
			resultObject = (XMLSourceIntf) resultObjectIN;
		} else {
			throw new SOAPException(
					5,
					"Method result cannot be converted to XML",
					"Result object does not implement XMLSourceIntf: " + resultObjectIN
			);
		}
		request = requestIN;
		contentType = contentTypeIN;
	}

	private String buildSOAPEnvelope() {
		StringBuffer buffer = new StringBuffer(4096);

		buffer.append(SOAPXMLConstants.XML10_VERSION_COMMENT);
		buffer.append(SOAPXMLConstants.SOAP12_ENVELOPE_TAG_START);
		buffer.append(SOAPXMLConstants.SOAP12_BODY_TAG_START);
		// The response element is the request method name plus "Response"; for example, method
		// getConfig yields m:getConfigResponse. The element also declares the encoding style and
		// the m, as, ac and o prefixes, so the result XML can use them without declaring them.
		buffer.append(
				"<" + SOAPXMLConstants.ADPT_METHOD_NAMESPACE_PREFIX + ":" + request.getMethod() +
						"Response" + " " + SOAPXMLConstants.SOAP12_ENVELOPE_NAMESPACE_PREFIX + ":encodingStyle=\"" +
						SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE +
						"\"" + " " + "xmlns" + ":" + SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE_PREFIX + "=\"" +
						SOAPXMLConstants.SOAP12_ENCODING_NAMESPACE +
						"\"" + " " + "xmlns" + ":" + SOAPXMLConstants.ADPT_METHOD_NAMESPACE_PREFIX + "=\"" +
						SOAPXMLConstants.ADPT_METHOD_NAMESPACE +
						"\"" + " " + "xmlns" + ":" + SOAPXMLConstants.ADPT_SIMPLE_ARG_NAMESPACE_PREFIX + "=\"" +
						SOAPXMLConstants.ADPT_SIMPLE_ARG_NAMESPACE +
						"\"" + " " + "xmlns" + ":" + SOAPXMLConstants.ADPT_COMPOUND_ARG_NAMESPACE_PREFIX + "=\"" +
						SOAPXMLConstants.ADPT_COMPOUND_ARG_NAMESPACE +
						"\"" + " " + "xmlns" + ":" + SOAPXMLConstants.ADPT_JAVA_OBJECT_NAMESPACE_PREFIX + "=\"" +
						SOAPXMLConstants.ADPT_JAVA_OBJECT_NAMESPACE + "\">"
		);

		if (resultObject != null) {
			// false leaves out the XML declaration, which may only start a document; true asks the
			// result to emit its nested content.
			buffer.append(resultObject.toXML(false, true));
		}
		// don't bother with args elements for void methods

		buffer.append("</" + SOAPXMLConstants.ADPT_METHOD_NAMESPACE_PREFIX + ":" + request.getMethod() + "Response>");
		buffer.append(SOAPXMLConstants.SOAP12_BODY_TAG_END);
		buffer.append(SOAPXMLConstants.SOAP12_ENVELOPE_TAG_END);

		return buffer.toString();
	}

	public void writeTo(OutputStream out) {

		// tryLock returns at once instead of waiting. When another thread holds the lock, the
		// write still goes ahead, and only a call that did take the lock releases it in the
		// finally block.
		boolean locked = LOCK.tryLock();
		if (locked) {
			LOGGER.trace("LOCK acquired");
		}

		try {
			PrintWriter toSender = null;
			String soapEnvelope = null;
			long envelopeLength = 0;

			try {
				if (out != null) {
					toSender = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
					soapEnvelope = buildSOAPEnvelope();
					if (soapEnvelope != null) {
						// Content-Length must count encoded bytes, not Java chars. For example,
						// "é" is one char but two UTF-8 bytes, so String.length() would come up
						// short.
						envelopeLength = soapEnvelope.getBytes("UTF-8").length;

						// Status line and headers are written by hand. The empty CR LF line ends the
						// header block.
						toSender.print("HTTP/1.1 200 OK\r\n");
						toSender.print("Content-Type: " + contentType + "\r\n");
						toSender.print("Content-Length: " + envelopeLength + "\r\n");
						// The Date header is the current time, formatted with the pattern from
						// MaxViewServiceProvider.getHTTPDateFormat.
						toSender.print("Date: " +
								ZonedDateTime.now().format(MaxViewServiceProvider.getHTTPDateFormat()) + "\r\n");
						toSender.print("\r\n");
						toSender.print(soapEnvelope);
					}
				} else {
					// A null stream is reported as SOAP fault code 5 rather than being skipped.
					throw new SOAPException(
							5,
							"out is null, unable to create the sender using output stream object"
					);
				}
			} catch (UnsupportedEncodingException ex) {
				throw new SOAPException(5, ex.toString(),
						JCRMUtil.throwableStackTraceToString(ex));
			}
			// The PrintWriter and OutputStreamWriter buffer the text, so output may not reach out
			// until this flush. The writer is not closed, which leaves the caller's stream open.
			toSender.flush();
		} finally {
			if (locked) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * Adapter for String results; the value is handed to makeStringArg as stored.
	 */
	private static final class SOAPXMLString implements XMLSourceIntf {
		String string = null;

		SOAPXMLString(String value) {
			if (value != null) {
				string = value;
			}
		}

		public String toXML(boolean includeHeader, boolean recurse) {
			return XMLUtilities.makeStringArg("return", this.string);
		}
	}

	private static final class XMLBoolean implements XMLSourceIntf {
		volatile Boolean booleanValue = null;

		XMLBoolean(Boolean value) {
			if (value != null) {
				booleanValue = value;
			}
		}

		public String toXML(boolean includeHeader, boolean recurse) {
			return XMLUtilities.makeBooleanArg("return", this.booleanValue);
		}
	}

	/**
	 * Holds the unboxed value. A null Integer would leave the default 0, but the constructor is
	 * only reached after an instanceof check, which excludes null.
	 */
	private static final class XMLInteger implements XMLSourceIntf {
		int integer;

		XMLInteger(Integer value) {
			if (value != null) {
				integer = value;
			}
		}

		public String toXML(boolean includeHeader, boolean recurse) {
			return XMLUtilities.makeIntArg("return", this.integer);
		}
	}

	private static final class XMLLong implements XMLSourceIntf {
		long longValue;

		XMLLong(Long value) {
			if (value != null) {
				longValue = value.longValue();
			}
		}

		public String toXML(boolean includeHeader, boolean recurse) {
			return XMLUtilities.makeLongArg("return", this.longValue);
		}
	}

	private static final class XMLDate implements XMLSourceIntf {
		ZonedDateTime date = null;

		XMLDate(ZonedDateTime value) {
			if (value != null) {
				date = value;
			}
		}

		public String toXML(boolean includeHeader, boolean recurse) {
			return XMLUtilities.makeDateArg("return", this.date);
		}
	}

}
