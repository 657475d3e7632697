/*
 * Keeps the list of managed systems in one shared static list and mirrors it to the serialized
 * file RaidMSys.ser under the save path. The list is filled from that file when the class loads.
 * add and delete change the list and then rewrite the whole file through writeAll, while
 * getSystemList may append the local system without writing. readAll loads the binary file and
 * decrypts credentials from the code and id fields. readFromJSON and writeToJSON convert between
 * SystemTable objects and JSON text holding a "systems" array.
 */
package com.bratavik.maxview.helper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

public class ManagedSystemPersistentHelper {

	private static final Logger	LOGGER		= JCRMLogger.getMaxViewLogger();

	/**
	 * Every method here reads or writes this list. The copy-on-write type lets the unmodifiable
	 * views from getSystemList be iterated while add or delete run, unless setSystemList swaps in
	 * another List.
	 */
	private static List<SystemTable>	systemList	= new CopyOnWriteArrayList<>();

	static {
		// Runs once, when the class is first used. readAll returns null when no save file exists
		// or it cannot be read, so the list then starts empty. Each add rewrites the file, so loading n stored
		// systems writes it n times.
		List<SystemTable> list = ManagedSystemPersistentHelper.readAll();
		if (list != null) {
			for (SystemTable system : list) {
				ManagedSystemPersistentHelper.add(system);
			}
		}
	}

	/**
	 * system must not be null, because clone is called on it before any check. The duplicate test
	 * uses SystemTable.equals on the original, so a system already listed leaves the list and file
	 * unchanged. The stored clone carries the encrypted password in code and the encrypted user
	 * name in id.
	 */
	public static void add(SystemTable system) {
		SystemTable systemObject = system.clone();
		if (systemObject != null && !systemList.contains(system)) {
			systemObject.setCode(JCRMUtil.encrypt(system.getPassword()));
			systemObject.setId(JCRMUtil.encrypt(system.getUserName()));
			systemList.add(systemObject);
			ManagedSystemPersistentHelper.writeAll();
		}
	}

	/**
	 * Removes by equals and rewrites the file only when the system was present, so null or unknown
	 * input does nothing.
	 */
	public static void delete(SystemTable system) {
		if (system != null && systemList.contains(system)) {
			systemList.remove(system);
			ManagedSystemPersistentHelper.writeAll();
		}
	}

	/**
	 * The local system is appended only when equals finds no match, and it is not written to disk
	 * until a later add or delete calls writeAll. Its id is size plus one, so with three stored
	 * systems it gets id 4. If no local system is found, the list is returned unchanged after
	 * logging.
	 */
	public static List<SystemTable> getSystemList() {
		ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
		if (localManagedSystem == null) {
			LOGGER.error("local managed system is null");
			return Collections.unmodifiableList(systemList);
		}
		SystemTable system = new SystemTable(systemList.size() + 1, localManagedSystem.getManagedSystemName(), localManagedSystem
				.getLoginInfo().getUserID(), localManagedSystem.getLoginInfo().getPassword(), localManagedSystem.getManagedSystemID().getHostAddress(),
				localManagedSystem.getLoginInfo().getUserID(), localManagedSystem.getLoginInfo().getPassword());
		if (!systemList.contains(system)) {
			// Protocol ends up as the communication path, or stays 0 when the path is 0.
			system.setCommunicationProtocol(0);
			int communicationPath = localManagedSystem.getCommunicationPath();
			if (communicationPath != 0) {
				system.setCommunicationProtocol(communicationPath);
			}
			system.setPort(localManagedSystem.getLoginInfo().getPort());
			system.setRedfishAccessURL("/redfish/v1");
			system.setTransportProtocol(localManagedSystem.getLoginInfo().getTransportProtocol());
			systemList.add(system);
		}
		return Collections.unmodifiableList(systemList);
	}

	/**
	 * Returns true as soon as any listed key gives null or an empty string from optString. It
	 * returns false when all keys have text or when no keys are given, so keys "name" and "port"
	 * with "port" absent give true.
	 */
	public static boolean isEmpty(JSONObject jsonObject, String... params) {
		for (String key : params) {
			if (jsonObject.optString(key) == null || jsonObject.optString(key).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when the file is absent or when a listed exception is thrown, so a partly read
	 * list is never returned. Handles a list of SystemTable, a list of the
	 * legacy helper type, or a ManagedSystems object.
	 */
	public static List<SystemTable> readAll() {
		ObjectInputStream inStream = null;
		// This local list shadows the static field and is the value returned.
		List<SystemTable> systemList = new ArrayList<>();
		try {
			File fn = new File(JCRMUtil.getSavePath() + File.separator + "RaidMSys.ser");
			if (!fn.exists()) {
				// An absent file yields null, not an empty list, so callers must check for null.
				return null;
			}
			inStream = new ObjectInputStream(new FileInputStream(fn));
			Object systemlist = inStream.readObject();
			if (systemlist instanceof List || systemlist instanceof ArrayList<?>) {
				@SuppressWarnings("unchecked")
				List<Object> objectList = (List<Object>) systemlist;
				for (Object obj : objectList) {
					if (obj instanceof SystemTable) {
						SystemTable system = (SystemTable) obj;
						// Entries with protocol value 2 get a localized default name and a fixed
						// password. All others take the password from code and the user name from
						// id, reversing the encryption in add.
						if (system.getCommunicationProtocol() == 2) {
							system.setUserName(JCRMUtil.nls("secDefaultFullname"));
							system.setPassword("<default-password>");
						} else {
							system.setPassword(JCRMUtil.decrypt(system.getCode()));
							system.setUserName(JCRMUtil.decrypt(system.getId()));
						}
						systemList.add(system);
					}
					// entries saved with the legacy helper SystemTable class are converted through JSON
					if (obj instanceof com.bratavik.maxview.helper.SystemTable) {
						com.bratavik.maxview.helper.SystemTable tempSystem = (com.bratavik.maxview.helper.SystemTable) obj;
						Gson gson = new Gson();
						// The Gson round trip copies only the fields whose names match in both
						// classes. Fields SystemTable lacks are dropped.
						String tempSystemTable = gson.toJson(tempSystem);
						SystemTable system = gson.fromJson(tempSystemTable, SystemTable.class);

						if (system != null) {
							if (system.getCommunicationProtocol() == 2) {
								system.setUserName(JCRMUtil.nls("secDefaultFullname"));
								system.setPassword("<default-password>");
							} else {
								system.setPassword(JCRMUtil.decrypt(system.getCode()));
								system.setUserName(JCRMUtil.decrypt(system.getId()));
							}
							systemList.add(system);
						} else {
							LOGGER.error("System object is null");
						}
					}
				}
			}
			// older save files hold a whole ManagedSystems object
			if (systemlist instanceof ManagedSystems) {
				// Ids count from 1 in Vector order. Credentials are copied as stored, without
				// decryption, and no protocol or port is set.
				int id = 1;
				ManagedSystems managedSystems = (ManagedSystems) systemlist;
				Vector<ManagedSystem> managedSystemList = managedSystems.getManagedSystems();
				for (ManagedSystem managedSystem : managedSystemList) {
					SystemTable system = new SystemTable(id, managedSystem.getManagedSystemName(), managedSystem.getLoginInfo().getUserID(), managedSystem
							.getLoginInfo().getPassword(), managedSystem.getManagedSystemID().getHostAddress(), managedSystem.getLoginInfo().getUserID(),
							managedSystem.getLoginInfo().getPassword());
					systemList.add(system);
					id++;
				}
			}
		} catch (SecurityException | UnsupportedOperationException | ClassCastException | IllegalArgumentException | JsonSyntaxException | IOException | ClassNotFoundException exception) {
			LOGGER.error("Exception occured while writing host identifiers", exception);
			systemList = null;
		} finally {
			// A failure while closing is ignored and does not change the result.
			if (inStream != null)
				try {
					inStream.close();
				} catch (IOException e) {
				}
		}
		return systemList;
	}

	/**
	 * Builds new SystemTable objects from JSON without touching the stored list or file. Entries
	 * missing systemName, ipAddress, communicationProtocol or port are skipped and logged by
	 * index. A parse error or a missing "systems" array stops the loop and returns what was
	 * collected so far, possibly empty but never null.
	 */
	public static ArrayList<SystemTable> readFromJSON(String data) {
		ArrayList<SystemTable> systems = new ArrayList<>();
		SystemTable systemtable = null;
		try {
			JSONObject jsonObj = new JSONObject(data);
			JSONArray jsonArray = jsonObj.getJSONArray("systems");
			for (int index = 0; index < jsonArray.size(); index++) {
				boolean insufficient = false;
				JSONObject jsonField = jsonArray.getJSONObject(index);
				if (!isEmpty(jsonField, "systemName", "ipAddress", "communicationProtocol", "port")) {
					// The array index becomes the id, so ids can have gaps where entries were
					// skipped. The credentials start as empty strings.
					systemtable = new SystemTable(index, jsonField.optString("systemName", "").toString().trim(), "", "", jsonField.optString("ipAddress", "")
							.toString().trim(), "", "");
					int communicationProtocol = systemtable.getCommunicationProtocol(jsonField.optString("communicationProtocol", "Redfish").toString());
					systemtable.setCommunicationProtocol(communicationProtocol);
					int portValue = jsonField.optInt("port", 8081);
					// A port of 0 is replaced by 8081, the same default optInt gives for an absent
					// value.
					if (portValue != 0) {
						systemtable.setPort(portValue);
					} else {
						LOGGER.error("Port value was not proper.. Hence setting it to default port value 8081");
						systemtable.setPort(8081);
					}
					if (!isEmpty(jsonField, "operatingSystem")) {
						systemtable.setOperatingSystem(jsonField.optString("operatingSystem", MaxviewUtil.getMsgNls().getString("notAvailable")).toString().trim());
					} else {
						systemtable.setOperatingSystem(MaxviewUtil.getMsgNls().getString("notAvailable"));
					}
					// Entries with protocol value 2 also need transportProtocol and
					// redfishAccessURL. Without them the entry is marked insufficient and dropped,
					// while other protocols ignore these keys.
					if (communicationProtocol == 2) {
						if (!isEmpty(jsonField, "transportProtocol", "redfishAccessURL")) {
							systemtable.setTransportProtocol(jsonField.optString("transportProtocol", "https").toString().trim());
							systemtable.setRedfishAccessURL(jsonField.optString("redfishAccessURL", "\\/redfish\\/v1").toString().trim());
						} else {
							insufficient = true;
							Object systemName = jsonField.get("systemName");
							if (systemName == null) {
								LOGGER.error("Insufficient data for system: jsonField.get('systemName') returns null value");
							} else {
								LOGGER.info("Insufficient data for system: " + systemName.toString());
							}
						}
					}
					if (!insufficient) {
						systems.add(systemtable);
					}
				} else {
					LOGGER.info("Insufficient data for system: " + index);
				}
			}
		} catch (MissingResourceException | ClassCastException | JSONException e) {
			LOGGER.error("Exception occured while reading a JSON file", e);
		}
		return systems;
	}

	/**
	 * Replaces the shared list without writing the file, so the next add or delete writes whatever
	 * list was given here.
	 */
	public static void setSystemList(List<SystemTable> systemList) {
		ManagedSystemPersistentHelper.systemList = systemList;
	}

	/**
	 * Synchronized on the class so two writers cannot interleave on the file. The list is
	 * serialized as one object, which readAll's List branch reads back. If a security manager is
	 * installed and denies delete permission, the exception is logged and the file is left as it
	 * was.
	 */
	private synchronized static void writeAll() {
		File fn;
		ObjectOutputStream outStream = null;
		try {
			fn = new File(JCRMUtil.getSavePath() + File.separator + "RaidMSys.ser");
			FilePermission filePermission = new FilePermission(fn.getAbsolutePath(), "delete");
			SecurityManager securityManager = System.getSecurityManager();
			if (securityManager != null) {
				securityManager.checkPermission(filePermission);
			}
			if (fn.exists()) {
				// A failed delete is only logged. FileOutputStream then truncates and overwrites
				// the existing file.
				boolean fileDeleted = fn.delete();
				if (!fileDeleted) {
					LOGGER.error("Exception while deleting the file " + fn.getPath());
				}
			}
			outStream = new ObjectOutputStream(new FileOutputStream(fn));
			outStream.writeObject(systemList);
		} catch (SecurityException | IOException | IllegalArgumentException ex) {
			LOGGER.error("Exception occured while writing host identifiers", ex.getMessage());
		} finally {
			if (outStream != null)
				try {
					outStream.close();
				} catch (IOException e) {
				}
		}
	}

	/**
	 * Produces the shape readFromJSON accepts: the protocol as text, and the two Redfish keys only
	 * when non-null. Name, address, protocol text and operating system must be non-null because
	 * trim is called on them. Returns null if a JSONException occurs.
	 */
	public static String writeToJSON(List<SystemTable> selectedSystems) {
		String data = null;
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			for (SystemTable system : selectedSystems) {
				JSONObject jsonfield = new JSONObject();
				jsonfield.put("systemName", system.getSysName().trim());
				jsonfield.put("ipAddress", system.getIpAddress().trim());
				jsonfield.put("communicationProtocol", system.getCommunicationProtocolStr().trim());
				jsonfield.put("port", system.getPort());
				jsonfield.put("operatingSystem", system.getOperatingSystem().trim());
				if (system.getTransportProtocol() != null) {
					jsonfield.put("transportProtocol", system.getTransportProtocol().trim());
				}
				if (system.getRedfishAccessURL() != null) {
					jsonfield.put("redfishAccessURL", system.getRedfishAccessURL().trim());
				}
				jsonArray.add(jsonfield);
			}
			jsonObj.put("systems", jsonArray);
			data = jsonObj.toString();
		} catch (JSONException e) {
			LOGGER.error("Exception occured while writing a JSON file", e);
		}
		return data;
	}
}
