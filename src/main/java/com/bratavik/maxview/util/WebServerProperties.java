/*
 * Keeps the web server's connection settings (port, address, secure flag, session timeout) in
 * static fields and moves them between the server's conf/server.xml and conf/web.xml, a
 * notification dialog bean, the ManagedSystem properties map and, on Windows, the registry. The
 * parse methods find both files under the parent of the Apache logs directory, parse them through
 * openConfigXmlDocument and fill the static fields or the bean. The write methods reopen the same
 * stored paths, so one parse method must run first. openConfigXmlDocument also keeps each parsed
 * tree in the shared doc field, which later steps read as the web.xml tree. After server.xml is
 * rewritten the registry is synced on Windows, and writeTomcatAttributes also reruns the desktop
 * icon script.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.system.notification.NotificationDialogBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InaccessibleObjectException;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Apart from the two port fields at the end, all state and methods are static, so every caller
 * shares one set of values.
 */
public class WebServerProperties {

	
	/**
	 * Path of server.xml, set by parseInitialWebServer and parseWebServer; it must be set before
	 * writeSecureProtocolAttributes or writeTomcatAttributes reopen it.
	 */
	private static String inputXMLFile;
	private static String webXMLFile;

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Default used until parseInitialWebServer reads a port from server.xml; setWebServerPort also
	 * copies each new value to the ServerFacade property map.
	 */
	private static String webServerPort = "8443";
	/**
	 * Starts at the utility's default address; parseInitialWebServer replaces it only when the
	 * HTTPS connector in server.xml carries an address attribute.
	 */
	private static String webServerIP = JCRMUtil.getWebServerDefaltIpAddress();
	/**
	 * False until a parse sets it from the connectors' secure attributes.
	 */
	private static boolean webServerSecuredProtocol;
	/**
	 * Set only in local IP mode, from the address attribute of the connector picked by the secure
	 * test; may be an empty string.
	 */
	private static String bindingAddress;
	/**
	 * True when the picked connector has a non-empty address; parseWebServer can also turn it on
	 * from the bean, and writeTomcatAttributes sets it from the bean's choice.
	 */
	private static boolean bindWithIP;
	/**
	 * After a parse, holds web.xml's session-timeout halved, with zero and non-numeric text kept
	 * as they are; writeWebXmlAttributes doubles a value back when writing.
	 */
	private static String webServerSessionTimeOut = "15";
	/**
	 * Shared by deskTopIconURL, which points it at the bin directory, and the parse methods, which
	 * point it at the install root; each method reassigns it before use, and the privileged
	 * actions read it when they run.
	 */
	private static String contextPath;
	/**
	 * Whatever openConfigXmlDocument parsed last; because every caller opens web.xml last or
	 * alone, the session-config and init-param lookups go through this field and see web.xml.
	 */
	private static Document doc = null;
	/**
	 * server.xml tree from the latest parse; getBufferString reads the key store password from it.
	 */
	private static Document webServerXmlDoc = null;
	private static Document webXmlDoc = null;
	/**
	 * Read once when the class loads; the local IP branches in the parse and write methods follow
	 * this snapshot, not later mode changes.
	 */
	private static boolean localip = ServerFacade.getInstance().isLocalIPMode();
	

	/**
	 * Compiles and evaluates the expression as a node set; returns true only when at least one
	 * node matches, and false on no match or an invalid expression, whose error is printed rather
	 * than thrown.
	 */
	private static boolean checkIfNodeExists(Document webServerXmlDoc,
			String expression) {
		boolean matches = false;
		XPathFactory xpathFactory = XPathFactory.newInstance();
		XPath xpath = xpathFactory.newXPath();
		try {
			XPathExpression expr = xpath.compile(expression);

			NodeList nodes = (NodeList) expr.evaluate(webServerXmlDoc,
					XPathConstants.NODESET);

			if (nodes != null && nodes.getLength() > 0)
				matches = true;

		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return matches;
	}

	/**
	 * Starts the platform's desktop icon script from the install's bin directory with the port and
	 * protocol as arguments, without waiting for it to finish. On Windows the .bat also gets
	 * install and the icon path; on Linux the .sh runs through sh; on any other OS nothing starts.
	 * Start failures are logged, not thrown.
	 */
	public static void deskTopIconURL(String webSerevrPort, String protocol) {
		Process process = null;
		
	     contextPath = JCRMUtil.getApacheLogsPath();	     
		 // Swaps the last path segment for bin, e.g. /opt/app/logs becomes /opt/app/bin; the logs
		 // path must contain a separator, since lastIndexOf gives -1 otherwise and substring
		 // throws.
		 int index = contextPath.lastIndexOf(File.separator);
		 contextPath =  contextPath.substring(0, index) + File.separator+"bin";

		try {
			if (JCRMOS.getOsName().equalsIgnoreCase("windows")) {
				final String[] commandArguments = new String[5];
				// The privileged action only fills the five arguments from contextPath and the
				// parameters and returns a copy of them for ProcessBuilder.
				String[] command = AccessController
						.doPrivileged(new PrivilegedExceptionAction<String[]>() {
							@Override
							public String[] run() {
								commandArguments[0] = contextPath + File.separator + "configureDeskTopIcon.bat";
								commandArguments[1] = "install";
								commandArguments[2] = contextPath + File.separator + "RaidMan.ico";
								commandArguments[3] = webSerevrPort;	
								commandArguments[4] = protocol;
								return commandArguments.clone();
							}
						});

				ProcessBuilder processBuilder = new ProcessBuilder(
						Arrays.asList(command));
				// Output is merged into one stream and discarded, so the script cannot block on a
				// full pipe; stdin is closed at once because the script is given nothing on it.
				processBuilder.redirectErrorStream(true);
				processBuilder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
				process = processBuilder.start();
				process.getOutputStream().close();
				if (process != null) {
					LOGGER.debug("The returning process pid is: "
							+ process.pid());
				}
			} else if (JCRMOS.getOsName().equalsIgnoreCase("Linux")) {			
				// The script is passed to sh as an argument, so it does not need execute
				// permission.
				final String[] commandArguments = new String[4];
				String[] command = AccessController
						.doPrivileged(new PrivilegedExceptionAction<String[]>() {
							@Override
							public String[] run() {
								commandArguments[0] = "sh";
								commandArguments[1] = contextPath + File.separator + "configureDeskTopIcon.sh";
								commandArguments[2] = webSerevrPort;
								commandArguments[3] = protocol;

								return commandArguments.clone();
							}
						});
				ProcessBuilder processBuilder = new ProcessBuilder(
						Arrays.asList(command));
				processBuilder.redirectErrorStream(true);
				processBuilder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
				process = processBuilder.start();
				process.getOutputStream().close();
				if (process != null) {
					LOGGER.debug("The returning process pid is: "
							+ process.pid());
				}
			}

		} catch (IOException e) {
			LOGGER.error(e);
		} catch (PrivilegedActionException e) {
			LOGGER.error(e);
		}

	}
	
	public static String getBindingAddress() {
		return bindingAddress;
	}

	/**
	 * Returns the node value of the first child of the first descendant named tag, e.g. 30 for
	 * <session-timeout>30</session-timeout>; null when there is no such descendant or it has no
	 * children, and null by DOM rules when that first child is an element rather than text.
	 */
	private static String getValue(String tag, Element element) {
		NodeList nodesList = element.getElementsByTagName(tag);
		if (nodesList != null) {
			Node item = nodesList.item(0);
			if (item != null) {
				NodeList nodes = item.getChildNodes();
				if (nodes != null) {
					Node node = nodes.item(0);
					if (node != null)
						return node.getNodeValue();
					else
						return null;
				} else
					return null;
			} else
				return null;
		} else
			return null;
	}

	/**
	 * The key store password of the web server's TLS connector in server.xml, encrypted as
	 * MaxviewKeyStorePass.decrypt reads it; null when server.xml is not read yet or names none.
	 */
	public static String getBufferString() {
		// Only the server.xml tree kept by the last parse is searched; the file is not reopened
		// here.
		if (webServerXmlDoc == null) {
			return null;
		}
		try {
			// The union is taken in document order across all connectors and [1] keeps the first
			// match; evaluate returns an empty string when neither attribute exists.
			String pass = XPathFactory.newInstance().newXPath().evaluate(
					"(/Server/Service[@name='Catalina']/Connector/SSLHostConfig/Certificate/@certificateKeystorePassword"
					+ " | /Server/Service[@name='Catalina']/Connector/@keystorePass)[1]", webServerXmlDoc);
			// An empty result means no password attribute, which maps to null rather than an
			// encrypted empty string.
			return pass.isEmpty() ? null : JCRMUtil.encrypt(pass);
		} catch (XPathExpressionException e) {
			LOGGER.error("Unable to read the key store password from server.xml", e);
			return null;
		}
	}

	public static String getWebServerIP() {
		return webServerIP;
	}

	public static String getWebServerPort() {
		return webServerPort;
	}

	public static String getWebServerSessionTimeOut() {
		return webServerSessionTimeOut;
	}

	public static boolean isBindWithIP() {
		return bindWithIP;
	}

	public static boolean isWebServerSecuredProtocol() {
		return webServerSecuredProtocol;
	}

	/**
	 * Parses the file namespace-aware with external entity and external DTD loading turned off,
	 * stores the tree in the shared doc field and returns it. Factory, parse and IO failures are
	 * logged and rethrown, so doc keeps its previous tree.
	 */
	public static Document openConfigXmlDocument(String xmlFilePath)
			throws SAXException, IOException, ParserConfigurationException {

		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			domFactory.setNamespaceAware(true);
			// Do not resolve external entities or load external DTDs
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			doc = builder.parse(xmlFilePath);
		} catch (FactoryConfigurationError | ParserConfigurationException
				| IOException | SAXException | IllegalArgumentException e) {
			LOGGER.error(e);
			throw e;
		}
		return doc;
	}

	/**
	 * Fills the static fields from server.xml and web.xml without touching any UI bean: port,
	 * secure flag, session timeout and, where present, binding and server addresses. Any parse or
	 * XPath failure is logged and ends the method, so fields set before the failure keep their new
	 * values and later ones keep their old values.
	 */
	public static void parseInitialWebServer() {

		contextPath = JCRMUtil.getApacheLogsPath();
		int index = contextPath.lastIndexOf(File.separator);
		// Drops the last segment of the logs path to get the install root that holds conf.
		contextPath = contextPath.substring(0, index);

		try {
			
			inputXMLFile = contextPath.concat(File.separator + "conf"	+ File.separator + "server.xml");
			webXMLFile = contextPath.concat(File.separator + "conf"	+ File.separator + "web.xml");
			
			// web.xml must be opened second: doc then holds its tree, which the session-config
			// lookup below reads.
			webServerXmlDoc = openConfigXmlDocument(inputXMLFile);
			webXmlDoc = openConfigXmlDocument(webXMLFile);
			
			if (webXmlDoc != null) {
				webXmlDoc.getDocumentElement().normalize();
			} else {
				LOGGER.error("openConfigXmlDocument(webXMLFile) returns null");
			}
			
			XPathFactory factory = XPathFactory.newInstance();
			XPath xpath = factory.newXPath();
			
			// A connector without a scheme attribute counts as the HTTP one and one with a scheme
			// as the HTTPS one, whatever the scheme's value; string evaluation takes the first
			// matching port, or an empty string when none matches.
			XPathExpression expr = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@port[1]");
			XPathExpression exprHttps = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@port[1]");
			
			String httpWebPort = (String) expr.evaluate(webServerXmlDoc, XPathConstants.STRING);
		
			XPathExpression exprseureHttp = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@secure");
			XPathExpression exprseureHttps = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@secure");
			

			// This finds all nodes of type session-config
			NodeList nodes = doc.getElementsByTagName("session-config");
			
			// Starts empty, so a web.xml without session-config reaches the parse below, where
			// parsing the empty string fails and the timeout is set to the empty string.
			String sessionTimeoutFromWebXml = "";
			// Only the first session-config element is read; the break stops there.
			for (int nodeIndex = 0; nodeIndex < nodes.getLength(); nodeIndex++) {
				Node node = nodes.item(nodeIndex);
				if (node != null) {
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element element = (Element) node;
						sessionTimeoutFromWebXml = getValue(	"session-timeout", element);
						break;
					}
				}
			}

			// A null here, from a session-config with no session-timeout text, leaves the previous
			// timeout in place.
			if (sessionTimeoutFromWebXml != null) {
				// Zero is kept as is; any other number is halved by integer division, e.g. 30
				// gives 15 and 31 also gives 15; text that is not a number is stored unchanged.
				if (sessionTimeoutFromWebXml.equals("0")) {
					setWebServerSessionTimeOut(sessionTimeoutFromWebXml);
				} else {
					try {
						int sessionTimeOut = Integer
								.parseInt(sessionTimeoutFromWebXml) / 2;

						setWebServerSessionTimeOut(Integer
								.toString(sessionTimeOut));

					} catch (NumberFormatException numberFormatException) {
						setWebServerSessionTimeOut(sessionTimeoutFromWebXml);
					}
				}
			}

			String seureProtocol = (String) exprseureHttp.evaluate(webServerXmlDoc, XPathConstants.STRING);
			String HTTPSSeureProtocol = "";
			
			// The HTTP connector's port is used only when it is exactly 8080; any other value,
			// including none, falls through to the HTTPS connector's port, which is an empty
			// string if that connector has none.
			if (httpWebPort != null && httpWebPort.equals("8080")) {
				setWebServerPort(httpWebPort);
			} else {
				String httpsWebPort = (String) exprHttps.evaluate(webServerXmlDoc, XPathConstants.STRING);
				setWebServerPort(httpsWebPort);

			}
			
			// A secure attribute of exactly false on the HTTP connector decides the mode;
			// otherwise the HTTPS connector's secure attribute is parsed, and a missing one
			// evaluates to an empty string, which Boolean.valueOf turns into false.
			if (seureProtocol != null && seureProtocol.equals("false"))
				setWebServerSecuredProtocol(Boolean.valueOf(seureProtocol));
			else {
				HTTPSSeureProtocol = (String) exprseureHttps.evaluate(
						webServerXmlDoc, XPathConstants.STRING);
				if (HTTPSSeureProtocol != null)
					setWebServerSecuredProtocol(Boolean.valueOf(HTTPSSeureProtocol));
				else
					setWebServerSecuredProtocol(false);
			}
			// In local IP mode, read the binding address of the active connector
			if (localip) {
				XPathExpression exprAddressHttp = xpath
						.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@address");
				XPathExpression exprAddressHttps = xpath
						.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@address");

				String httpBindingAddress = (String) exprAddressHttp.evaluate(
						webServerXmlDoc, XPathConstants.STRING);

				// The same false-secure test picks which connector's address applies; an empty
				// address means binding with IP is off.
				if (seureProtocol != null && seureProtocol.equals("false")) {
					if (httpBindingAddress != null
							&& !httpBindingAddress.isEmpty()) {
						setBindWithIP(true);
					} else
						setBindWithIP(false);
					setBindingAddress(httpBindingAddress);
				} else {
					String httpsBindingAddress = (String) exprAddressHttps
							.evaluate(webServerXmlDoc, XPathConstants.STRING);
					if (httpsBindingAddress != null
							&& !httpsBindingAddress.isEmpty()) {
						setBindWithIP(true);
					} else
						setBindWithIP(false);
					setBindingAddress(httpsBindingAddress);
				}
			}

			// Runs in every mode, after the local IP block, so when the HTTPS connector has an
			// address this bindWithIP result replaces the one set above, and the picked
			// connector's address also becomes webServerIP and the ServerFacade webserverip entry.
			String expression = "/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@address";
			if (checkIfNodeExists(webServerXmlDoc, expression)) {
				XPathExpression exprAddressHttp = xpath
						.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@address");
				XPathExpression exprAddressHttps = xpath
						.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@address");
				String httpBindingAddress = (String) exprAddressHttp.evaluate(
						webServerXmlDoc, XPathConstants.STRING);
				if (seureProtocol != null && seureProtocol.equals("false")) {
					if (httpBindingAddress != null
							&& !httpBindingAddress.isEmpty()) {
						setBindWithIP(true);
					} else
						setBindWithIP(false);
					setWebServerIP(httpBindingAddress);
				} else {
					String httpsBindingAddress = (String) exprAddressHttps
							.evaluate(webServerXmlDoc, XPathConstants.STRING);
					if (httpsBindingAddress != null
							&& !httpsBindingAddress.isEmpty()) {
						setBindWithIP(true);
					} else
						setBindWithIP(false);
					setWebServerIP(httpsBindingAddress);
				}
			}

		} catch (SAXException | IOException | ParserConfigurationException | XPathExpressionException | IllegalArgumentException e) {
			LOGGER.error(e);
		}
		
 	}

	/**
	 * Rereads server.xml and web.xml and fills the notificationDialogBean for display, preferring
	 * the ManagedSystem properties map: a file value is shown only when it matches the map entry
	 * ignoring case, otherwise the map's entry is shown. In local IP mode it also updates
	 * bindWithIP, bindingAddress and the bean's specific IP. The bean must be registered before
	 * this runs, and the map must hold WebServerTimeout whenever web.xml's timeout is a non-zero
	 * number, since that entry is dereferenced directly.
	 */
	public static void parseWebServer() {
		NotificationDialogBean notificationBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
		contextPath = JCRMUtil.getApacheLogsPath();

		int index = contextPath.lastIndexOf(File.separator);
		contextPath =  contextPath.substring(0,index);

		try {
			
				inputXMLFile = contextPath.concat(File.separator + "conf"	+ File.separator + "server.xml");
				webXMLFile = contextPath.concat(File.separator + "conf"	+ File.separator + "web.xml");
				
				// Same order as in parseInitialWebServer: web.xml last, so doc holds it for the
				// session-config lookup.
				webServerXmlDoc = openConfigXmlDocument(inputXMLFile);
				webXmlDoc = openConfigXmlDocument(webXMLFile);

				
				webXmlDoc.getDocumentElement().normalize();
				


				XPathFactory factory = XPathFactory.newInstance();
				XPath xpath = factory.newXPath();
				XPathExpression expr = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@port[1]");
				XPathExpression exprIP = xpath.compile("/Server/Service[@name='Catalina']/Connector/@address");
				exprIP.evaluate(webServerXmlDoc,
						XPathConstants.STRING);

				XPathExpression exprHttps = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@port[1]");
				String httpWebPort = (String) expr.evaluate(webServerXmlDoc,
						XPathConstants.STRING);
			
				XPathExpression exprseureHttp = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@secure");
				XPathExpression exprseureHttps = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@secure");

				// This finds all nodes of type session-config
				NodeList nodes = doc.getElementsByTagName("session-config");

				String sessionTimeoutFromWebXml = "";
				for (int nodeIndex = 0; nodeIndex < nodes.getLength(); nodeIndex++) {
					Node node = nodes.item(nodeIndex);
					if (node != null) {
						if (node.getNodeType() == Node.ELEMENT_NODE) {
							Element element = (Element) node;
							sessionTimeoutFromWebXml = getValue("session-timeout", element);
							
							break;
						}
					}
				}
				

				// For zero, the file value is shown if the map agrees, else the map's
				// WebServerTimeout; for a number, the halved value is compared, e.g. web.xml 30
				// shows 15 when the map holds 15 and the map's value otherwise; unparsable text is
				// shown as it is.
				if (sessionTimeoutFromWebXml != null) {
					if (sessionTimeoutFromWebXml.equals("0")) {
						if (sessionTimeoutFromWebXml
								.equalsIgnoreCase(ManagedSystem
										.getWebServerPropertiesMap().get(
												"WebServerTimeout")))
							notificationBean.setWebserverSessionTimeOut(sessionTimeoutFromWebXml);
						else
							notificationBean.setWebserverSessionTimeOut(ManagedSystem
									.getWebServerPropertiesMap().get(
											"WebServerTimeout"));
					} else {
						try {

							int sessionTimeOut = Integer.parseInt(sessionTimeoutFromWebXml) / 2;

							if(ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout")
									.equalsIgnoreCase(""+ sessionTimeOut))
								notificationBean.setWebserverSessionTimeOut(Integer.toString(sessionTimeOut) );
							else
								notificationBean.setWebserverSessionTimeOut(ManagedSystem
										.getWebServerPropertiesMap().get(
												"WebServerTimeout"));

						} catch (NumberFormatException numberFormatException) {
							notificationBean.setWebserverSessionTimeOut(sessionTimeoutFromWebXml);
						}
					}
				} else {
					// No session-timeout text in web.xml, so the map's timeout is shown.
					notificationBean.setWebserverSessionTimeOut(ManagedSystem
							.getWebServerPropertiesMap().get("WebServerTimeout"));
				}

				String seureProtocol = (String) exprseureHttp.evaluate(	webServerXmlDoc, XPathConstants.STRING);
				String HTTPSSeureProtocol = "";
				
				// Port choice follows the 8080 rule of parseInitialWebServer, but the bean gets
				// the map's WebServerPort whenever the file value differs from it.
				if (httpWebPort != null && httpWebPort.equals("8080")) {
					if (httpWebPort.equalsIgnoreCase(ManagedSystem
							.getWebServerPropertiesMap().get("WebServerPort")))
						notificationBean.setWebServerPort(httpWebPort);
					else
						notificationBean.setWebServerPort(ManagedSystem
								.getWebServerPropertiesMap().get(
										"WebServerPort"));
	
				} else {
					String httpsWebPort = (String) exprHttps.evaluate(webServerXmlDoc, XPathConstants.STRING);
					if (httpsWebPort != null && httpsWebPort.equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort")))
							notificationBean.setWebServerPort(httpsWebPort);
						else
							notificationBean.setWebServerPort(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"));
				}
	
				// Secure flag as in parseInitialWebServer; when the file disagrees, the map's
				// WebServerSecureProtocol is parsed with Boolean.valueOf, so a missing map entry
				// gives false.
				if (seureProtocol != null && seureProtocol.equals("false")){
					if (seureProtocol
							.equalsIgnoreCase(ManagedSystem.getWebServerPropertiesMap()
									.get("WebServerSecureProtocol")))
						notificationBean.setSecure(Boolean.valueOf(seureProtocol));
					else
						notificationBean.setSecure(Boolean.valueOf(ManagedSystem
								.getWebServerPropertiesMap().get(
										"WebServerSecureProtocol")));
				} else{
						HTTPSSeureProtocol = (String) exprseureHttps.evaluate(webServerXmlDoc, XPathConstants.STRING);
						if (HTTPSSeureProtocol != null && HTTPSSeureProtocol.equalsIgnoreCase(ManagedSystem
								.getWebServerPropertiesMap().get(	"WebServerSecureProtocol")))
							notificationBean.setSecure(Boolean.valueOf(HTTPSSeureProtocol));
						else
							notificationBean.setSecure(Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol")));
				}
				// In local IP mode, read the binding address of the active connector
				if (localip) {
					XPathExpression exprAddressHttp = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=0]/@address");
					XPathExpression exprAddressHttps = xpath.compile("/Server/Service[@name='Catalina']/Connector[count(@scheme)=1]/@address");

					String httpBindingAddress = (String) exprAddressHttp.evaluate(webServerXmlDoc, XPathConstants.STRING);
					if (seureProtocol != null && seureProtocol.equals("false")) {
						if (httpBindingAddress != null && !httpBindingAddress.isEmpty()) {
							setBindWithIP(true);
						} else
							setBindWithIP(false);
						setBindingAddress(httpBindingAddress);
						
						notificationBean.setSpecificIP(httpBindingAddress);
							
					} else {
						
							String httpsBindingAddress = (String) exprAddressHttps.evaluate(webServerXmlDoc, XPathConstants.STRING);
							
							// In the HTTPS case binding stays on when the bean already asks for
							// it, even if server.xml has no address; the bean's specific IP is
							// still overwritten with the file's address, which may be empty.
							if ((httpsBindingAddress != null && !httpsBindingAddress.isEmpty()) ||  (notificationBean.isBindWithIP())){
								setBindWithIP(true);
							}
							else
								setBindWithIP(false);
							
							
							setBindingAddress(httpsBindingAddress);
							
								notificationBean.setSpecificIP(httpsBindingAddress);
							
						
					}
				}
		} catch (SAXException | IOException | ParserConfigurationException | XPathExpressionException | IllegalArgumentException e) {
			LOGGER.error(e);
		}

	}


	// Syncs the web server port and IP stored in the registry with the
	// current web server properties
	public static void readRegistry() {

		// Check for HTTPS or HTTP Port
		readRegistryValueOfWebServerPort("HKLM:\\SOFTWARE\\Adaptec\\PortConfiguration\\webserverport");

		// Web server IP
		readRegistryValueOfWebServerIP("HKLM:\\SOFTWARE\\Adaptec\\PortConfiguration\\webserverip");

	}
	
	/**
	 * When the registry key exists, reads its WebServerIP value through PowerShell and, if that
	 * differs from the map's WebServerIP, writes the map's value. When the key is missing, creates
	 * webserverip under the PortConfiguration key and writes the map's value. The map decides; the
	 * registry is only brought in line with it.
	 */
	private static void readRegistryValueOfWebServerIP(String webServerIPRegistryEntry) {		
		try{
       	    if (JCRMUtil.checkRegistryPathExist(webServerIPRegistryEntry)) {
				Process webServerIPProcess = null;
				// Get-ItemProperty reads the key's properties and .WebServerIP selects the one
				// value, which PowerShell prints on standard output.
				String webServerIPCommand = "powershell.exe (Get-ItemProperty -Path " + webServerIPRegistryEntry + ").WebServerIP";            
				String currentWebServerIP = null;
				try {
					webServerIPProcess = Runtime.getRuntime().exec(webServerIPCommand);
				} catch (IOException | SecurityException | IllegalArgumentException e) {
					if (JCRMLogger.getRaidLogger() != null) {
						JCRMLogger.getRaidLogger().error( "Exception occured while executing the command due to ", e);
					}
				}
	      if (webServerIPProcess != null) {
	       try (InputStream inputstream = webServerIPProcess.getInputStream();
	    	   InputStreamReader inputstreamreader = new InputStreamReader(
	    			   inputstream, StandardCharsets.UTF_8);
	    	   BufferedReader bufferedreader = new BufferedReader(
	    			   inputstreamreader)) {
	    	   
	    		   String line;
	    		   // Keeps the last non-blank output line, trimmed; if nothing was printed,
	    		   // currentWebServerIP stays null and no write follows.
	    		   while ((line = bufferedreader.readLine()) != null) {
							
							if (!line.trim().isEmpty()) {
								currentWebServerIP = line.trim();
							}
						}
	    	   
	    	} catch (IOException | SecurityException e) {
				if ((JCRMLogger.getRaidLogger()) != null) {
					JCRMLogger.getRaidLogger().error("Exception occured while reading the output of python version due to ",	e);
				}
			}	
	      }
		   
			// Writes only when a value was read and it differs from the map; an unreadable value
			// never triggers a write.
			if (currentWebServerIP != null && !currentWebServerIP.equals(ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"))) {	
					JCRMUtil.writeRegistryValue(webServerIPRegistryEntry,"WebServerIP",ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"));		
				}
		} else { // If registry entry does not exist
			JCRMUtil.writeNewRegistryValue("HKLM:\\SOFTWARE\\Adaptec\\PortConfiguration","webserverip");			
			JCRMUtil.writeRegistryValue(webServerIPRegistryEntry, "WebServerIP",ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"));
	    }
      } catch (SecurityException | IllegalArgumentException | InaccessibleObjectException e) {
			LOGGER.error(e);
		}
	}
	
	/**
	 * Same read-and-compare sync as the IP method, for the WebServerPort value, except that a
	 * missing registry key is left alone rather than created.
	 */
	private static void readRegistryValueOfWebServerPort(String webServerPortRegistryEntry) {
		
		try{	
		    if (JCRMUtil.checkRegistryPathExist(webServerPortRegistryEntry)) {
				Process webServerPortProcess = null;
				String webServerPortCommand = "powershell.exe (Get-ItemProperty -Path " + webServerPortRegistryEntry + ").WebServerPort";			
				
				String currentWebServerPort = null;	
				try {
					webServerPortProcess = Runtime.getRuntime().exec(webServerPortCommand);
				} catch (IOException | SecurityException | IllegalArgumentException e) {
					if (JCRMLogger.getRaidLogger() != null) {
						JCRMLogger.getRaidLogger().error(
								"Exception occured while executing the command due to ",
								e);
					}
				}
	   if (webServerPortProcess != null) {
		try (InputStream inputstream = webServerPortProcess.getInputStream();
		    InputStreamReader inputstreamreader = new InputStreamReader(
		    		inputstream, StandardCharsets.UTF_8);
			BufferedReader bufferedreader = new BufferedReader(
					inputstreamreader)) {

				String line;
				while ((line = bufferedreader.readLine()) != null) {
					if (!line.trim().isEmpty()) {
						currentWebServerPort = line.trim();
					}
				}
			
		} catch (IOException | SecurityException e) {
			if ((JCRMLogger.getRaidLogger()) != null) {
				JCRMLogger.getRaidLogger()
						.error("Exception occured while reading the output of python version due to ",
								e);
			}
		}
	   }
		
	    // E.g. registry 8443 and map 8080 rewrites the registry to 8080; equal values or no value
	    // read leave it untouched.
	    if (currentWebServerPort != null && !currentWebServerPort.equals(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"))) {			
				JCRMUtil.writeRegistryValue(webServerPortRegistryEntry,"WebServerPort",ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"));				
		 }
		}
       } catch (SecurityException | IllegalArgumentException | InaccessibleObjectException e) {
			LOGGER.error(e);
		}

	}

	public static void setBindingAddress(String bindingAddress) {
		WebServerProperties.bindingAddress = bindingAddress;
	}

	public static void setBindWithIP(boolean bindWithIP) {
		WebServerProperties.bindWithIP = bindWithIP;
	}

	/**
	 * Besides the static field, publishes the address to ServerFacade's property map under
	 * webserverip; setWebServerPort does the same under webserverport, while the other setters
	 * change only their field.
	 */
	public static void setWebServerIP(String webServerIP) {
		WebServerProperties.webServerIP = webServerIP;
		ServerFacade.getInstance();
		ServerFacade.putPropMap("webserverip",webServerIP);
	}

	public static void setWebServerPort(String webServerPort) {
		WebServerProperties.webServerPort = webServerPort;
		ServerFacade.getInstance();
		ServerFacade.putPropMap("webserverport",webServerPort);
	}

	public static void setWebServerSecuredProtocol(boolean webServerSecuredProtocol) {
		WebServerProperties.webServerSecuredProtocol = webServerSecuredProtocol;
	}

	public static void setWebServerSessionTimeOut(String webServerSessionTimeOut) {
		WebServerProperties.webServerSessionTimeOut = webServerSessionTimeOut;
	}
	
	

	/**
	 * Switches the first Connector in server.xml between HTTPS and HTTP by rewriting its secure,
	 * scheme, SSLEnabled and sslEnabledProtocols attributes, writes the file back in place and, on
	 * Windows, syncs the registry. Any argument other than true, ignoring case, selects HTTP; the
	 * argument must be non-null when a Connector exists.
	 */
	public static void writeSecureProtocolAttributes(String secureProtocol) {

		try {
				Document document = openConfigXmlDocument(inputXMLFile);

				NodeList keyList = document.getElementsByTagName("Connector");
				// Only the first Connector in document order is changed; any others keep their
				// attributes.
				Node Keynode = keyList.item(0);
				Element fstElmnt = (Element) Keynode;

				if (fstElmnt != null) {

					if (secureProtocol.equalsIgnoreCase("true")) {
						fstElmnt.setAttribute("secure", "true");
						fstElmnt.setAttribute("scheme", "https");
						fstElmnt.setAttribute("SSLEnabled", "true");
						fstElmnt.setAttribute("sslEnabledProtocols","TLSv1.2");

					} else {
						// Either branch leaves a scheme attribute on the connector, so the parse
						// methods' count(@scheme)=1 tests treat it as the HTTPS connector even
						// when scheme is http.
						fstElmnt.setAttribute("secure", "false");
						fstElmnt.setAttribute("scheme", "http");
						fstElmnt.setAttribute("SSLEnabled", "false");
						fstElmnt.removeAttribute("sslEnabledProtocols");

					}

				}

				
				// An identity Transformer serializes the edited tree over the original file.
				TransformerFactory transformerFactory = TransformerFactory
						.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(document);
				StreamResult xmlStream = new StreamResult(inputXMLFile);

				transformer.transform(source, xmlStream);

				
				// The registry sync runs only after the file is written and is skipped if any
				// earlier step threw.
				if (JCRMOS.getOsName().equalsIgnoreCase("windows")) {
					readRegistry();
				}

			
		} catch (SAXException | IOException | ParserConfigurationException | TransformerException | DOMException | TransformerFactoryConfigurationError e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Sets every hstsEnabled init-param in web.xml to true or false to match the
	 * notificationDialogBean's secure flag, then writes web.xml back. Needs webXMLFile from a
	 * prior parse and the bean registered.
	 */
	public static void writeSecurityAttribute() {

		NotificationDialogBean notificationBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");

		try {
			
			Document document = openConfigXmlDocument(webXMLFile);


			// doc is the tree just parsed from web.xml, the same object as document, so edits made
			// through it are what gets written.
			NodeList initParamList = doc.getElementsByTagName("init-param");

			Element paramElement = null;
			NodeList nodeList = null;
			Node paramName = null;

			for (int initParamIndex = 0; initParamIndex < initParamList
					.getLength(); initParamIndex++) {

				paramElement = (Element) initParamList.item(initParamIndex);

				if (paramElement != null)
					nodeList = paramElement.getElementsByTagName("param-name");

				if (nodeList != null) {

					Node nodeItem = nodeList.item(0);

					if (nodeItem != null)
						paramName = nodeItem.getFirstChild();

					if (paramName != null) {

						String paramNameValue = paramName.getNodeValue();

						// Matches on the first param-name's text; the loop keeps going after a
						// match, so duplicates are all set.
						if ("hstsEnabled".equals(paramNameValue)) {

							NodeList paramNodeList = paramElement.getElementsByTagName("param-value");

							if (paramNodeList != null) {

								Node paramValueItem = paramNodeList.item(0);

								if (paramValueItem != null) {
									Node paramValue = paramValueItem.getFirstChild();
									if (paramValue != null) {
										// Only an existing text child is rewritten; an empty
										// param-value stays as it is.
										if (notificationBean.isSecure()) {
											paramValue.setTextContent("true");
										} else
											paramValue.setTextContent("false");

									}

								}
							}
						}
					}
				}
			} 

			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult xmlStream = new StreamResult(webXMLFile);

			transformer.transform(source, xmlStream);
		} catch (SAXException | IOException | ParserConfigurationException | TransformerException | DOMException | TransformerFactoryConfigurationError e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Writes the map's WebServerPort and WebServerIP onto the first Connector of server.xml; in
	 * local IP mode the address becomes the bean's specific IP, or is removed when the bean does
	 * not bind with IP. Then writes the file, syncs the registry on Windows and reruns the desktop
	 * icon script with the map's port and the connector's scheme.
	 */
	public static void writeTomcatAttributes() {
		try {
			Document document = openConfigXmlDocument(inputXMLFile);

			NodeList keyList = document.getElementsByTagName("Connector");
			Node Keynode = keyList.item(0);
			Element fstElmnt = (Element) Keynode;

			if (fstElmnt != null) {
				fstElmnt.setAttribute("port", ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"));
				fstElmnt.setAttribute("address", ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"));

				// In local IP mode the address written just above is replaced, so the map's
				// WebServerIP lasts only outside that mode.
				if (localip) {
					NotificationDialogBean notificationBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
					fstElmnt.setAttribute("address",notificationBean.getSpecificIP());

					// With binding off, the address attribute is removed and the static flag
					// cleared; with it on, the flag is set.
					if (!notificationBean.isBindWithIP()) {
						if (fstElmnt.hasAttribute("address")) {
							fstElmnt.removeAttribute("address");
							setBindWithIP(false);
						}
					} else
						setBindWithIP(true);
				}
					
					TransformerFactory transformerFactory = TransformerFactory.newInstance();
					Transformer transformer = transformerFactory.newTransformer();
					DOMSource source = new DOMSource(document);
					StreamResult xmlStream = new StreamResult(inputXMLFile);

					transformer.transform(source, xmlStream);
					
					if (JCRMOS.getOsName().equalsIgnoreCase("windows")) {
						readRegistry();
					}
					
					// getAttribute gives an empty string when the connector has no scheme, so the
					// script then receives an empty protocol argument.
					String attribute = fstElmnt.getAttribute("scheme");
					
					if (attribute != null)					
					deskTopIconURL(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"), attribute.toString());
				
				
				}
			
			} catch (SAXException | IOException | ParserConfigurationException | TransformerException | DOMException | TransformerFactoryConfigurationError e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Writes timeOut into web.xml's first session-timeout, doubled to undo the halving done when
	 * reading: 15 becomes 30, 0 becomes -1, and null or non-numeric text becomes 30. Needs
	 * webXMLFile from a prior parse; the file is written back even when no session-timeout element
	 * exists.
	 */
	public static void writeWebXmlAttributes(String timeOut) {

		try {
			Document document = openConfigXmlDocument(webXMLFile);

			// Reads from doc, which openConfigXmlDocument has just set to the same tree as
			// document.
			Node sessionTimeOutNode = doc.getElementsByTagName("session-timeout").item(0);

			if (timeOut != null) {
				try {
					int sessionTimeOut = 0;

					if (Integer.parseInt(timeOut) != 0)
						sessionTimeOut = Integer.parseInt(timeOut) * 2;
					else
						sessionTimeOut = -1;

					if (sessionTimeOutNode != null)
						sessionTimeOutNode.setTextContent(Integer
								.toString(sessionTimeOut));

				} catch (NumberFormatException exception) {
					if (sessionTimeOutNode != null)
						sessionTimeOutNode.setTextContent("30");
				}
			} else {
				if (sessionTimeOutNode != null)
					sessionTimeOutNode.setTextContent("30");
			}

			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult xmlStream = new StreamResult(webXMLFile);

			transformer.transform(source, xmlStream);

		} catch (IOException | SAXException | ParserConfigurationException | TransformerFactoryConfigurationError | TransformerException e) {
			LOGGER.error(e);
		}
	}


	/**
	 * Per-instance values, separate from the static settings; none of the static methods read or
	 * write them.
	 */
	private String httpWebPort;
	private String httpsWebPort;
	

	public String getHttpsWebPort() {
		return httpsWebPort;
	}

	
	public String getHttpWebPort() {
		return httpWebPort;
	}


	public void setHttpsWebPort(String httpsWebPort) {
		this.httpsWebPort = httpsWebPort;
	}
	
	
	public void setHttpWebPort(String httpWebPort) {
		this.httpWebPort = httpWebPort;
	}

	

}
