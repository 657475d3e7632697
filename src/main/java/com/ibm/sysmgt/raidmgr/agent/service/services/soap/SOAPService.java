/*
 * Serves SOAP requests over a hand-parsed HTTP connection. runService checks the request line,
 * then routes by HTTP method and path to either the data processor's cached configuration or the
 * RAID event monitor, and writes the reply through SOAPResponse. GET requests use fixed query
 * suffixes and carry no body; other methods must send a Content-Length body, which
 * SOAPRequestParser turns into a SOAPRequest. SOAP faults raised while routing become
 * HTTPException 500 carrying the fault XML, and request-line problems become 400 or 505. The
 * instance keeps a flag across calls, so the first event request it serves returns at once.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor;
import com.ibm.sysmgt.raidmgr.agent.service.services.HTTPException;
import com.ibm.sysmgt.raidmgr.agent.service.services.MultiplexedServiceIntf;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.SerializablePermission;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.xml.sax.SAXException;

public final class SOAPService implements MultiplexedServiceIntf {
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private AbstractDataProc dataproc = null;

	private SOAPRequestParser parser;

	/**
	 * Starts false and is set by the first event request this instance serves, whatever its
	 * method. It is never reset, so only that one request skips the wait.
	 */
	private boolean firstTimeWaitNextEventCall;

	public SOAPService(AbstractDataProc dataproc) {
		if (dataproc != null) {
			this.dataproc = dataproc;
		}

		parser = new SOAPRequestParser();
	}

	public void runService(String httpRequestLineIN, Hashtable httpHeaders, BufferedReader fromReader,
							OutputStream out) {
		// If any argument is null, the method ends in HTTPException 400 below without writing a
		// response.
		if (httpRequestLineIN != null &&
				httpHeaders != null && fromReader != null && out != null) {

			Hashtable[] httpHeadersArray = {
					httpHeaders
			};

			BufferedReader[] fromReaderArray = {
					fromReader
			};

			OutputStream[] outputStreamArray = {
					out
			};

			String httpMethod = null;
			String httpRequestURI = null;
			String httpVersion = null;

			StringTokenizer st = null;
			int tokenCount = 0;

			st = new StringTokenizer(httpRequestLineIN);
			tokenCount = st.countTokens();
			// Fewer than three whitespace-separated tokens gives a 400; tokens after the version
			// are ignored.
			if (tokenCount >= 3) {

				httpMethod = st.nextToken();
				httpRequestURI = st.nextToken();
				httpVersion = st.nextToken();

				final String HTTP_1_0_VERSION = "HTTP/1.0";

				// Only HTTP/1.x other than exactly HTTP/1.0 is served. For example, HTTP/1.1
				// passes, while HTTP/1.0 or HTTP/2 gets 505.
				if (!HTTP_1_0_VERSION.equals(httpVersion) && httpVersion.startsWith("HTTP/1.")) {
					final String HTTP_GET_METHOD = "get";
					try {
						// The path and query tests ignore case, so GET
						// /SoapService/DataProc?GETCONFIG matches. The cached configuration is
						// returned as text/xml under the method name getConfig.
						if (HTTP_GET_METHOD.equalsIgnoreCase(httpMethod) &&
								(httpRequestURI.toLowerCase().
										startsWith("/soapservice/dataproc") &&
										httpRequestURI.toLowerCase().endsWith("?getconfig") == true)) {
							Object result = null;
							try {
								LOGGER.info("Received the getconfig call from SNMP sub agent");
								if (dataproc != null) {
									result = dataproc.getCachedConfig();
									SOAPResponse response = new SOAPResponse(result,
											new SOAPRequest("getConfig"), "text/xml");
									response.writeTo(outputStreamArray[0]);
									outputStreamArray[0].flush();
								} else {
									throw new SOAPException(5,
											"Unable to serve getconfig at this point of time",
											"Local host might have not initialized propertly");
								}
							} catch (SOAPException | IOException ex) {
								LOGGER.error(ex);
								throw new SOAPException(5,
										"Exception during method invocation",
										JCRMUtil.throwableStackTraceToString(ex));
							}
						} else if (HTTP_GET_METHOD.equalsIgnoreCase(httpMethod) &&
								(httpRequestURI.toLowerCase()
										.startsWith("/soapservice/raidmonitor") &&
										httpRequestURI.toLowerCase().endsWith("?getevents") == true)) {
							Object result = null;
							try {
								LOGGER.info("Received the getEvents call from SNMP sub agent");
								// The range 0 to Integer.MAX_VALUE is passed as the event range,
								// so no lower upper bound is set by this code.
								result = Launch.getLaunch().getEvents(0, Integer.MAX_VALUE);
								SOAPResponse response = new SOAPResponse(result, new SOAPRequest("getEvents"),
										"text/xml");
								response.writeTo(outputStreamArray[0]);
								outputStreamArray[0].flush();
							} catch (MaxviewException | SOAPException | IOException ex) {
								LOGGER.error(ex);
								throw new SOAPException(5,
										"Exception during method invocation",
										JCRMUtil.throwableStackTraceToString(ex));
							}
						} else if (HTTP_GET_METHOD.equalsIgnoreCase(httpMethod)) {
							LOGGER.error("Received a different http method type " + httpMethod);
							throw new SOAPException(4,
									"Method " + httpMethod + " not available");
						} else if (httpHeadersArray[0] != null) {
							// The header is looked up under the exact key Content-Length. A
							// missing header makes parseInt receive null, which throws
							// NumberFormatException just as a non-numeric value does, and both
							// cases become fault code 4.
							String contentLengthString = (String) httpHeadersArray[0].get("Content-Length");

							int contentLength = 0;
							try {
								contentLength = Integer.parseInt(contentLengthString);
							} catch (NumberFormatException ex) {
								LOGGER.error(ex);
								throw new SOAPException(4, "Bad Content-Length value",
										JCRMUtil.throwableStackTraceToString(ex));
							}

							// When a security manager is installed, the caller must hold
							// SerializablePermission enableSubclassImplementation; otherwise a
							// SecurityException ends in HTTP 500.
							SecurityManager securityPermission = System.getSecurityManager();
							if (securityPermission != null) {
								securityPermission.checkPermission(
										new SerializablePermission("enableSubclassImplementation"));
							}

							// A zero or negative length skips the body, and the method returns
							// without writing anything.
							if (fromReaderArray[0] != null && contentLength > 0) {
								// The buffer is capped at 8192 chars, and no read asks for more
								// than what remains of contentLength. For example, contentLength
								// 10000 reads at most 8192 and then at most 1808, stopping early
								// at end of stream.
								char[] input = new char[Math.min(contentLength, 8192)];
								StringBuilder received = new StringBuilder();
								// try-with-resources closes fromReader, the caller's reader, once
								// the body has been handled.
								try (Reader reader = fromReaderArray[0]) {
									int numRead = 0;
									int count;
									while (numRead < contentLength &&
											(count = reader.read(input, 0,
													Math.min(input.length, contentLength - numRead))) >= 0) {
										received.append(input, 0, count);
										numRead += count;
									}
									// If nothing was read, only a debug line is logged and no
									// response is sent.
									if ((numRead > 0) && (input.length > 0)) {
										String requestData = received.toString();

										SOAPRequest request = null;

										request = parser.parse(requestData);

										Object result = null;
										// Routing uses the path alone: any body sent to
										// soapservice/dataproc returns the cached configuration,
										// whatever method the parsed request names.
										if (httpRequestURI.toLowerCase().indexOf("soapservice/dataproc") >= 0) {
											try {
												if (dataproc != null) {
													result = dataproc.getCachedConfig();
													SOAPResponse response = new SOAPResponse(result,
															new SOAPRequest("getConfig"),
															"application/soap+xml");
													response.writeTo(outputStreamArray[0]);
													outputStreamArray[0].flush();
												} else {
													throw new SOAPException(5,
															"Unable to serve getconfig at this point of time",
															"Local host might have not initialized propertly");
												}
											} catch (SOAPException | IOException ex) {
												LOGGER.error("Unable to fetch the config", ex);

												throw new SOAPException(5,
														"Exception during method invocation",
														JCRMUtil.throwableStackTraceToString(ex));
											}
										} else if (httpRequestURI.toLowerCase()
												.indexOf("soapservice/raidmonitor") >= 0) {
											try {
												// Events are served only when dataproc is a
												// RedfishAdapterDataProc. Its monitor is preferred,
												// and the RedfishEventProcessor singleton's monitor
												// is the fallback.
												if (!(this.dataproc instanceof RedfishAdapterDataProc)) {
													throw new SOAPException(5,
															"RaidMonitor not available",
															"RaidMonitor not available");
												}
												MasterRaidMonitor monitor = ((RedfishAdapterDataProc) (this.dataproc)).
														getMasterRaidMonitor();
												if (monitor == null) {
													monitor = RedfishEventProcessor.getInstance().
															getMasterRaidMonitor();
												}
												if (monitor != null) {
													// On the first event request, result stays null and
													// the client gets an empty response element at once.
													// Later requests whose method is not getEvents call
													// acquireLock and then send the newest event.
													// getEvents, in any letter case, returns the list
													// from MasterRaidMonitor.getEvents.
													if (firstTimeWaitNextEventCall == false) {
														LOGGER.debug("First time SNMP " + request.getMethod() +
																" received, return immediately without waiting...");
														firstTimeWaitNextEventCall = true;
													} else if (request.getMethod()
															.equalsIgnoreCase("getEvents") == false) {
														LOGGER.debug(request.getMethod() +
																" method received, wait for event(s) to occur");
														monitor.acquireLock();
														LOGGER.debug("Event ocurred for " + request.getMethod() +
																" method returning the response");
														result = monitor.getNewestEvent();
													} else {
														LOGGER.debug("Event ocurred for " + request.getMethod() +
																" method returning the response");
														result = MasterRaidMonitor.getEvents(0, Integer.MAX_VALUE);

													}
													// Unlike the other branches, this response reuses
													// the parsed request, so the response element is
													// named after the client's own method.
													SOAPResponse response = new SOAPResponse(result,
															request, "application/soap+xml");
													if (outputStreamArray[0] == null) {
														LOGGER.trace("outputStreamArray[0] is null");
													}
													response.writeTo(outputStreamArray[0]);
													if (outputStreamArray[0] != null) {
														outputStreamArray[0].flush();
													}
												} else {
													throw new SOAPException(5,
															"RaidMonitor not available",
															"RaidMonitor not available");
												}
											} catch (SOAPException | IllegalArgumentException | IOException ex) {
												LOGGER.error("Unable to fetch the events", ex);

												throw new SOAPException(5,
														"Exception during method invocation",
														JCRMUtil.throwableStackTraceToString(ex));
											}
										} else {
											// A body sent to any other path becomes fault code 4,
											// then HTTP 500.
											LOGGER.error("Unknown resource request received " + httpRequestURI);
											throw new SOAPException(4,
													"Resource not available: " + httpRequestURI);
										}
									} else {
										LOGGER.debug("Expected to read " + contentLength +
												" characters but read only " + numRead);
									}
								} catch (IOException e) {
									// A read failure gives a bare HTTP 500 with no fault body.
									LOGGER.error(e);
									throw new HTTPException(500);
								}
							}
						}
					} catch (SOAPException ex) {
						// Every SOAPException from the routing ends here and is sent as HTTP 500
						// whose body is the fault response XML; the exceptions in the next catch
						// give a bare 500.
						LOGGER.error(ex);
						throw new HTTPException(500, ex.getSOAPFaultResponse());
					} catch (SecurityException | IllegalArgumentException | SAXException ex) {
						LOGGER.error(ex);
						throw new HTTPException(500);
					}
				} else {
					throw new HTTPException(505);
				}
			} else {
				LOGGER.error("Received bad request : " + httpRequestLineIN);
				throw new HTTPException(400);
			}
		} else {
			LOGGER.trace("httpRequestLineIN , httpHeaders , httpHeaders and out is null ");
			LOGGER.error("Received bad request : httpRequestLineIN is null");
			throw new HTTPException(400);
		}
	}

}
