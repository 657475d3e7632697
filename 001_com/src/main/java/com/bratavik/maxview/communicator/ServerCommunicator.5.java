package com.bratavik.maxview.communicator;
import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeCallHomeParser;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentRemote;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.ControllerLogEnum;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.MaxCryptoSessionManagement;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.ibm.sysmgt.storage.api.ByteBlk;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.fwupdate.SelectFilesBean;
import com.bratavik.maxview.util.MaxviewUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.codec.binary.Base64;
import org.xml.sax.SAXException;

public class ServerCommunicator {
	private ManagedSystems managedSystems = null;

	private Properties agentProperties;

	private List<String> enterpriseLevelEventDescriptionsList = new ArrayList<String>();

	private List<String> enterpriseLevelEventRecommendedActionsList = new ArrayList<String>();

	private static ControllerServerCommunicator controllerServerCommunicator = null;

	private static PhysicalDeviceServerCommunicator physicalDeviceServerCommunicator = null;

	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<>();

	public int getAccessLevel(RaidSystem raidSystem) {

		// The simulator always gets access level 1.
		if (JCRMAgentParameters.isSimulator()) {
			return 1;
		}
		// Access level 2 is kept when the data processor is neither a GUIDataProc nor a
		// RedfishAdapterDataProc.
		int accessLevel = 2;

		try {

			AbstractDataProc dataProcessor = (AbstractDataProc) (raidSystem.getGUIfield("dp"));

			if (dataProcessor instanceof GUIDataProc) {
				// Local Machine

				accessLevel = ((GUIDataProc) dataProcessor).getAccessLevel();
			} else if (dataProcessor instanceof RedfishAdapterDataProc) {
				// Redfish machine
				accessLevel = ((RedfishAdapterDataProc) dataProcessor).getAccessLevel();

			}

			// Only the local managed system's agent is asked whether standard users may act as
			// admin.
			if (accessLevel != 1) {
				// get the local managed system
				ManagedSystem managedSystem = managedSystems.findLocalManagedSystem();

				if (managedSystem != null) {

					GUIManagementAgent agent = managedSystem.getGUIManagementAgent();

					AgentGUIManagerIntf agentGUIManagerIntf = ((GUIManagementAgentRemote) agent).getAgentGUIManager();

					boolean allowStandardUserAsAdmin = false;
					if (agentGUIManagerIntf != null) {
						Properties agentProperties = (Properties) agentGUIManagerIntf.invokeMethod("getAgentProperties",
								null);
						// A missing property gives false, so standard users stay at level 2 unless
						// the agent sets it to true.
						allowStandardUserAsAdmin = new Boolean(
								agentProperties.getProperty("agent.allow.standardUserAsAdmin")).booleanValue();
					}

					// Any level other than 1 or 2 is forced to 2 when a standard user is logged in
					// to the local system.
					if ((accessLevel == 2) && (allowStandardUserAsAdmin)) {
						// standard users are allowed admin rights by the agent, hence map it to be an admin
						accessLevel = 1;
					} else if (GUIDataModel.getInstance().isStandardUserLoggedInToLocalSystem()) {
						// standard user logged in to the local system keeps standard access
						accessLevel = 2;
					}
				} else {
					if (getLogger() != null) {
						getLogger().error(new Object[] { "managedSystem is null" });
					}
				}
			}
		} catch (RemoteException re) {
			// On a RemoteException the level found so far is returned.
			if (getLogger() != null) {
				getLogger().error(new Object[] { "Error in fetching JCRM agent parameters", re });
			}
		}
		return accessLevel;
	}

	public Properties getAgentProperties() {
		if (agentProperties == null) {
			return new Properties();
		} else {
			// The copy uses the stored properties as defaults. getProperty sees their values, but
			// changes made to the copy never reach the stored set.
			return new Properties(agentProperties);
		}
	}

	// Loads the object for the specified file name
	private ByteBlk getByteBlk(String fileName) {
		File file = new File(SelectFilesBean.getFilePath(), fileName);

		FilePermission filePermission = new FilePermission(file.getAbsolutePath(), "read,write");
		SecurityManager manager = System.getSecurityManager();
		if (manager != null) {
			// This check runs outside the try below, so a denied permission throws
			// SecurityException to the caller before the file is opened.
			manager.checkPermission(filePermission);
		}

		FileInputStream fis = null;
		// The buffer is sized from the file length cast to int. A missing file gives length 0 and
		// an empty array.
		byte[] bytes = new byte[(int) file.length()];
		ByteBlk byteBlock;
		try {
			fis = new FileInputStream(file);
			int position = 0;
			int bytesRead = 0;
			// read may return fewer bytes than asked for, so the loop keeps reading until the
			// array is full or read returns -1.
			while ((position < bytes.length)
					&& ((bytesRead = fis.read(bytes, position, bytes.length - position)) >= 0)) {
				position = position + bytesRead;
			}
			fis.close();
		} catch (IOException | SecurityException ioex) {
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (java.io.IOException ioex) {
			}
		}

		// Compress the file contents; fall back to the uncompressed bytes on failure.
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(); // ByteArrayOutputStream
			GZIPOutputStream gzos = new GZIPOutputStream(bos); // GZIPOutputStream
			gzos.write(bytes); // Bytes to be zipped
			gzos.finish(); // Completes writing the compressed data
			// toByteArray is called only after gzos is closed, so the array holds the complete
			// GZIP stream. Closing a ByteArrayOutputStream has no effect, so reading it afterwards
			// is valid.
			gzos.flush(); // Flushing message before our outputstream closes
			gzos.close(); // Closing our outputstream
			bos.close(); // Closing bytearrayoutputstream
			byte[] zipBytes = bos.toByteArray(); // These bytes are zipped

			byteBlock = new ByteBlk(zipBytes.length);
			byteBlock.setBytesXferred(zipBytes.length, zipBytes);
			byteBlock.setCompressed(true);
		}

		catch (IOException ex) {
			// If compression fails, the raw bytes are sent and the compressed flag is left unset.
			byte[] nozipBytes = bytes;
			byteBlock = new ByteBlk(nozipBytes.length);
			byteBlock.setBytesXferred(nozipBytes.length, nozipBytes);

		}

		return byteBlock;

	}

	public List<String> getEnterpriseLevelEventDescriptionsList() {
		// Returns a read-only view, so later changes to the field's list still show through it.
		if (this.enterpriseLevelEventDescriptionsList != null)
			return Collections.unmodifiableList(this.enterpriseLevelEventDescriptionsList);
		else
			return new ArrayList<String>();
	}

	public List<String> getEnterpriseLevelEventRecommendedActionsList() {
		if (this.enterpriseLevelEventRecommendedActionsList != null)
			return Collections.unmodifiableList(this.enterpriseLevelEventRecommendedActionsList);
		else
			return new ArrayList<String>();
	}

	private String getFileName(String str) {
		File file = new File(str);

		// Strips any directory part and keeps only the last path element.
		return file.getName();

	}

	public ManagedSystems getManagedSystems() {
		if (managedSystems == null) {
			return new ManagedSystems();
		} else {
			// Callers get a copy, or an empty ManagedSystems if none is set, so changes they make
			// never reach the field.
			return new ManagedSystems(managedSystems);
		}
	}

	public Map<String, Object> getMaxCryptoRoleAndPassword(AbstractDataProc abstractDataProc, CcodeAdapter ccodeAdapter) {
		Map<String, Object> roleAndPassword = new HashMap<String, Object>();
		String hostName = MaxviewUtil.getRequestEndPoint(abstractDataProc);
		String role = "";
		String maxCryptoPassword = "";
		// The loop never breaks, so the last matching session wins. A session matches when the
		// host name or host address agrees (ignoring case) and the controller ID and WWN also
		// agree.
		for (MaxCryptoSessionManagement maxCryptoSessionManagement : Launch.getLaunch()
				.getMaxCryptoSessionManagementList()) {
			if ((maxCryptoSessionManagement.getHostname().equalsIgnoreCase(hostName)
					|| maxCryptoSessionManagement.getHostAddress()
							.equalsIgnoreCase(ccodeAdapter.getRaidSystem().getHostIP()))
					&& ccodeAdapter.getID() == maxCryptoSessionManagement.getControllerID()
					&& ccodeAdapter.getControllerWWN()
							.equalsIgnoreCase(maxCryptoSessionManagement.getControllerWWN())) {
				// The role is read from getControllerVendorID and the password from
				// getControllerSubVendorID.
				role = maxCryptoSessionManagement.getControllerVendorID();
				maxCryptoPassword = maxCryptoSessionManagement.getControllerSubVendorID();
			}
		}
		int maxCryptoRole = 0;
		// "Crypto" maps to 0 and "User" maps to 1. Anything else, including null or no matching
		// session, maps to 2.
		if (null != role && role.equalsIgnoreCase("Crypto")) {
			maxCryptoRole = 0;
		} else if (null != role && role.equalsIgnoreCase("User")) {
			maxCryptoRole = 1;
		} else {
			maxCryptoRole = 2;
		}
		roleAndPassword.put("role", maxCryptoRole);
		roleAndPassword.put("accountPassword", maxCryptoPassword);
		return roleAndPassword;
	}

	public Properties getServerConfiguration(ManagedSystem managedSystem) throws MaxviewException {
		AbstractDataProc dataProcessor = managedSystem.getDataProc();
		Properties serverConfig = dataProcessor.getServerConfiguration(managedSystem);
		return serverConfig;
	}

	public void getSmartStats(RaidObject raidObject) {

		controllerServerCommunicator.getSmartStats(raidObject);

	}

	public CcodeHardDrive getSmartStatsForSingleDrive(RaidObject raidObject) {

		return physicalDeviceServerCommunicator.getSmartStatsForSingleDrive(raidObject);
	}

	public StorRet getStatisticsData(RaidObject raidObject) {
		String methodName;
		AbstractDataProc dataProcessor;
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The display name of the selected tree node is required for logging. Without the tree
		// bean, the method returns StorRet(-9) before touching the adapter.
		if (treeBean == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "BackingBean.getBackingBean(\"treeBean\") is null" });
			}
			return new StorRet(-9);
		}
		String selectedNodeName = ((Node) treeBean.getSelectedNode().getData()).getDisplayName();
		methodName = "getStatisticsData";
		dataProcessor = null;
		Adapter adapter = (Adapter) raidObject.getAdapter();
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "Adapter is null" });
			}
			return new StorRet(-9);
		}
		dataProcessor = (AbstractDataProc) (((RaidSystem) (adapter.getRaidSystem())).getGUIfield("dp"));

		if (dataProcessor == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "dataProcessor is null" });
			}
			return new StorRet(-9);
		}
		if (dataProcessor instanceof RedfishAdapterDataProc) {

			RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dataProcessor;

			Map<String, Object> propertiesMap = new HashMap<>();
			propertiesMap.put("logType", 9);
			// loggerPropertyMap is an instance field shared across calls. Each call overwrites
			// these same keys rather than starting from an empty map.
			loggerPropertyMap.put("SelectedNode", selectedNodeName);
			loggerPropertyMap.put("RaidObject", (RaidObject) raidObject);
			loggerPropertyMap.put("OperationName", "GetControllerLog");
			loggerPropertyMap.put("logType", 9);
			MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap,
					MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName());
			ArrayList<StorRet> retValues = redfishDataProc.doOperation(adapter, "GetControllerLog", propertiesMap);
			if (retValues.get(0).isSuccessful() && retValues.get(0).hasLookupString()) {
				StringBuffer returnXMLStringBuffer = new StringBuffer(retValues.get(0).getLookupString());
				// Keeps the text up to and including the last closing tag and drops anything after
				// it. For example, a tag found at 100 gives an index of 116, so characters 0 to
				// 115 are kept.
				int index = returnXMLStringBuffer.lastIndexOf("</ControllerLog>");
				index = index + "</ControllerLog>".length();
				StringBuffer xmlLogBuffer = new StringBuffer(returnXMLStringBuffer.substring(0, index));
				java.util.Vector logObjects = new Vector();
				StringBuffer buffer = new StringBuffer();

				// A parse failure is only logged. The event below still fires, and the method
				// still ends by logging and returning StorRet(0).
				try {
					CcodeCallHomeParser.parse((CcodeAdapter) adapter, xmlLogBuffer.toString(), buffer, logObjects);
				} catch (java.io.IOException ioex) {
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							ioex.getMessage());
					if (getLogger() != null) {
						getLogger().error(new Object[] {
								"Error in calling CallHomeParser - Could not parse controller log", ioex });
					}
				} catch (ParserConfigurationException pce) {
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							pce.getMessage());
					if (getLogger() != null) {
						getLogger().error(new Object[] {
								"Error in calling CallHomeParser - Could not parse controller log", pce });
					}
				} catch (SAXException saxe) {
					MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(-9))), methodName,
							MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(),
							saxe.getMessage());
					if (getLogger() != null) {
						getLogger().error(new Object[] {
								"Error in calling CallHomeParser - Could not parse controller log", saxe });
					}
				}

				Object[] args = { adapter.getRaidSystem().getEventID(), raidObject.getEventID(), adapter };

				RaidEvent raidEvent = new ClientRaidEvent(redfishDataProc.getCachedConfig().getServerName(), 10,
						"ADV_STAT_EVENT", args, null, adapter.getID(), false);
				RedfishEventProcessor.getInstance().firePropertyChange("RaidEvent", "dummyOldEvent", raidEvent);
			}
		} else {
			int RESERVED_SIZE = 100;
			int MAX_BUFFER_SIZE = 4096;
			int ENTRY_SIZE = 4;

			// Asks for 4096 - 100 - 4 = 3992 bytes, which leaves room for the reserved area and
			// one entry inside the buffer.
			dataProcessor.getAdapterEventLog(adapter.getID(), MAX_BUFFER_SIZE - RESERVED_SIZE - ENTRY_SIZE,
					(short) 195);
		}
		MaxviewUtil.methodResponseCallLogger(new ArrayList<>(Arrays.asList(new StorRet(0))), methodName,
				MaxviewUtil.getRequestEndPoint(dataProcessor), Thread.currentThread().getName(), null);
		return new StorRet(0);
	}

	public String getUARTData(Object raidObject) {

		String uartData = "";
		Map<String, Object> propertiesMap = new HashMap<>();
		propertiesMap.put("logType", ControllerLogEnum.LOG_UART.getCode());
		CcodeAdapter adapter = null;
		// Anything that is not a CcodeAdapter, or an adapter without a data processor, yields an
		// empty string.
		if (raidObject instanceof CcodeAdapter) {
			adapter = (CcodeAdapter) raidObject;
			char[] data = null;
			AbstractDataProc dataProcessor = (AbstractDataProc) (((RaidSystem) (adapter.getRaidSystem()))
					.getGUIfield("dp"));

			if (dataProcessor == null) {
				if (getLogger() != null) {
					getLogger().error(new Object[] { "dataProcessor is null" });
				}
				return uartData;
			}
			RedfishAdapterDataProc redfishDataProc = null;
			if (dataProcessor instanceof RedfishAdapterDataProc) {
				redfishDataProc = (RedfishAdapterDataProc) dataProcessor;
				data = (char[]) redfishDataProc.getLogs(adapter, "GetControllerLog", propertiesMap);
				if (data != null && data.length > 0) {

					String response = new String(data);
					// Redfish returns a ';'-separated list of file names, and each name is fetched
					// with a separate GetFile call.
					String str[] = response.split(";");
					char[] bufferData = null;
					if (str.length > 0) {

						for (String fileName : str) {
							Map<String, Object> newPropertiesMap = new HashMap<>();
							newPropertiesMap.put("fileName", fileName);
							bufferData = (char[]) redfishDataProc.getLogs(adapter.getRaidSystem(), "GetFile",
									newPropertiesMap);
							String byteData = String.valueOf(bufferData);
							// Tabs and carriage returns become spaces and newlines become <br> so
							// the text can be shown as HTML.
							uartData = byteData.replaceAll("[\\t\\r]+", " ").replaceAll("[\\n]+", "<br>");
						}
					}
				}
			} else {
				// Get the controller log file names and read each file
				Object controllerLogFiles = dataProcessor.getSmartControllerLog(adapter.getID(),
						(short) 192);
				if (controllerLogFiles != null && controllerLogFiles instanceof String) {

					String[] controllerLogFileList = ((String) controllerLogFiles).split(";");
					if (controllerLogFileList != null && controllerLogFileList.length > 0) {

						for (String fileName : controllerLogFileList) {
							ArrayList<Object> controllerLogData = (ArrayList) dataProcessor.getFileGeneric(
									adapter.getID(), fileName);
							if (controllerLogData != null && !controllerLogData.isEmpty()) {
								// Non-Redfish file data arrives Base64-encoded in the first list
								// element and is decoded as UTF-8.
								byte[] controllerLogBytes = Base64.decodeBase64((String) controllerLogData.get(0));
								uartData = new String(controllerLogBytes, StandardCharsets.UTF_8)
										.replaceAll("[\\t\\r]+", " ").replaceAll("[\\n]+", "<br>");
							}
						}
					}

				}


			}
		}

		return uartData;
	}
}
