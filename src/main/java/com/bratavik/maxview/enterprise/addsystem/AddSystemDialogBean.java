/*
 * Backing bean for a dialog that adds managed systems, either picked from a table of discovered
 * Redfish servers (selectedIndex 0) or typed in by hand (selectedIndex 1). currentOpt runs init,
 * which fetches the shared dialogTemplateBean and the selected tree node, rebuilds the discovered
 * table and resets the manual fields to Redfish defaults. Checkbox and key-up handlers keep
 * selectedSystems and the credential-missing flags current, then validateSSO or validateSysTable
 * turn those flags into help text and an Add button state. addSystem validates again, sends
 * selectedSystems to ServerCommunicator, and reports through help text or StatusDialogBean.
 * Several setters forward to dlgTemplateBean, so init must run before them.
 */
package com.bratavik.maxview.enterprise.addsystem;

import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EnterpriseSummaryTable;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;
import jakarta.faces.model.SelectItem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.primefaces.PrimeFaces;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.model.TreeNode;

/**
 * State lives in fields shared by the JSF handlers below. Each handler typically sets the
 * credential-missing flags, calls a validate method that reads them, and then clears them, so the
 * flags carry nothing from one request to the next.
 */
public final class AddSystemDialogBean {

	/**
	 * Icon path handed to StatusDialogBean by addSystem, together with deviceType; init sets both
	 * to the enterprise image and its localized label.
	 */
	private volatile String deviceIcon;

	private volatile String deviceType;

	/**
	 * Dialog template bean.
	 */
	private DialogTemplateBean dlgTemplateBean;

	/**
	 * Tree node of this node.
	 */
	private TreeNode node;

	/**
	 * Rows of the discovered-systems tab. init and refreshDiscoveryTable clear it, and
	 * discoverRedfishServer refills it sorted by numeric IPv4 address. The checkbox handlers mark
	 * rows checked and copy them into selectedSystems.
	 */
	private List<SystemTable> systemTable = new ArrayList<>();

	/**
	 * Systems that addSystem sends. Discovered-tab handlers rebuild it from checked rows, and the
	 * manual path replaces its content with one new entry. onClose sets it to null, and addSystem
	 * clears it after every attempt.
	 */
	private List<SystemTable> selectedSystems = new ArrayList<>();

	/**
	 * In addSystem it is cleared and then given exactly one entry built from the manual fields,
	 * which is then copied into selectedSystems.
	 */
	private List<SystemTable> manualSystemTable = new ArrayList<>();

	/**
	 * Options for the system-type selector; init refills it with two items whose values are
	 * Redfish and ESXi.
	 */
	private List<SelectItem> communicationProtocolList = new ArrayList<>();
	/**
	 * Username.
	 */
	private volatile String userName = "";

	/**
	 * password.
	 */
	private volatile String password = "";

	private volatile String helpText;

	/**
	 * Whether the help text is styled as an error; setErrorMessage also pushes the value to
	 * dlgTemplateBean.
	 */
	private volatile boolean errorMessage;

	private volatile boolean disableAddButton;

	private volatile boolean disabled;

	private volatile boolean disableDiscoveredTab;

	/**
	 * 0 means the discovered tab and 1 the manual tab. discoverRedfishServer picks it, and
	 * addSystem and onTabChange branch on it.
	 */
	private volatile int selectedIndex = 0;

	private volatile String sysName = "";

	/**
	 * Numeric form of stringPort. onKeyUpData parses stringPort into it and stores -1 when the
	 * digits do not fit in an int.
	 */
	private volatile int port;

	private volatile String transportProtocol;

	private volatile String redfishAccessURL;

	/**
	 * Numeric protocol code derived by setCommunicationProtocolStr: 1 for CIM, 4 for ESXi, and 2
	 * for Redfish or any other text.
	 */
	private volatile int communicationProtocol;

	private volatile String communicationProtocolStr;

	/**
	 * Disables the add-another action; setAddAnotherDisable forwards every write to
	 * dlgTemplateBean.
	 */
	private volatile boolean addAnotherDisable;

	private volatile boolean transportProtocolEnabled;

	private volatile boolean redfishAccessURLEnabled;

	private volatile boolean portEnabled;

	private volatile boolean secureProtocol;

	private volatile String hostName;

	private List<SystemTable> systemTableList;

	/**
	 * Port text as typed. It can hold non-digits, so onKeyUpData validates it before port is
	 * updated.
	 */
	private volatile String stringPort;

	private volatile boolean discoverableDisable;

	private volatile boolean manualEnable;

	private List<String> hostNameArray = new ArrayList<>();

	private volatile boolean selectAll;

	/**
	 * Scratch flags that are set while credentials are scanned and reset to false at the end of
	 * each handler that uses them.
	 */
	private volatile boolean usernamePasswordEmpty;

	private volatile boolean usernamePasswordnotEmpty;

	/**
	 * Set before validateSSO or validateSysTable runs and cleared right after. When several are
	 * true, the message priority is userPassMissing, then usernameMissing, then passwordMissing.
	 */
	private volatile boolean userPassMissing;

	private volatile boolean usernameMissing;

	private volatile boolean passwordMissing;

	private volatile boolean disableSecure;

	private volatile boolean renderSecure;

	private volatile boolean disablePort;

	private volatile boolean renderPort;

	/**
	 * When true, the discovered-tab add sends singleSignOnUserName and singleSignOnPassword for
	 * every selected system instead of each row's own credentials.
	 */
	private volatile boolean singleSignOn;

	private volatile String singleSignOnUserName;

	private volatile String singleSignOnPassword;

	private volatile boolean renderSingleSignOnOptions;

	private volatile boolean disableSingleSignOnOptions;

	/**
	 * Counts select-all clicks since init. Its parity decides selectAll, with an odd count meaning
	 * on.
	 */
	private volatile int selectAllCheckBoxCount = 0;

	private volatile boolean disableSingleSignOnCheckBox;

	/**
	 * Passed to ServerCommunicator.addSystem on the manual path. It also makes validate(String,
	 * String, String, String) require the three LDAP fields.
	 */
	private volatile boolean ldapAuthentication;

	private volatile String ldapIPAddress;

	private volatile String ldapPort;

	private volatile String ldapDistinguishedName;

	/**
	 * Copied from the agent's LDAP setting in init.
	 */
	private volatile boolean ldapAuthenticationEnabled;

	private volatile boolean renderLDAPFields;

	/**
	 * True only while ESXi is the chosen type; addSystem copies it onto the manually built
	 * SystemTable.
	 */
	private volatile boolean esxi8;

	/**
	 * Guards the loops over systemTable and selectedSystems that change rows or the list.
	 */
	private final Object lock= new Object();

	/**
	 * MaxView logger.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

		/**
		 * The checks only log. A null element is still inserted, and an index below zero or above
		 * the current size reaches List.add and throws IndexOutOfBoundsException. addSystem calls
		 * this with index 0 right after clearing the list.
		 */
		public void addManualSystemTable(final int index, final SystemTable element) {
			if (index < 0) {
				LOGGER.trace("index is in negative");
			}
			if (element == null) {
				LOGGER.trace("element is null");
			}
			manualSystemTable.add(index,element);
		}

	/**
	 * Sends the dialog's systems to the server along one of three paths, chosen by selectedIndex
	 * and the add-another flag. Each path builds selectedSystems, runs validateOpt, and calls
	 * ServerCommunicator only when the tree node taken in init is set. An
	 * UnsupportedOperationException, IllegalArgumentException or MissingResourceException is only
	 * logged; each path handles MaxviewException itself.
	 */
	public void addSystem() {
		try {
			if (selectedIndex == 1) {
			    // Add-another mode on the manual tab reports through help text and keeps the
			    // dialog open for the next entry.
			    if (dlgTemplateBean.isAddAnotherBtnFlag()) {
					if (validateManualSystem()) {
						// The row number is read before clearManualSystemTable runs, so with an
						// empty table it is 1. The constructor receives sysName, userName and
						// password twice.
						SystemTable newSystem = new SystemTable(getManualSystemTable().size() + 1, sysName, userName,
								 password,sysName,userName,password);

						newSystem.setPort(port);

						newSystem.setCommunicationProtocol(communicationProtocol);

						newSystem.setEsxi8(esxi8);
						// Only the Redfish code 2 gets an access path, built from the transport,
						// port and redfishAccessURL, for example https, 8081 and /redfish/v1.
						if (communicationProtocol == 2) // redfish is added to the list
						{
							newSystem.setRedfishAccessPath(transportProtocol, port, redfishAccessURL);
						}

						if (communicationProtocol == 1) // cim is added to the list
						{
							newSystem.setPort(port);
						}

						// selectedSystems is emptied before the new entry is copied in, so rows
						// picked on the discovered tab are never sent from the manual tab.
						selectedSystems.clear();
						clearManualSystemTable();
						addManualSystemTable(0 , newSystem);
						if(selectedSystems.addAll(manualSystemTable)) {
								LOGGER.trace("Added all the entries of manualSystemTable to selectedSystems list");
						}


						// validateOpt also runs validate over the single entry and sets the
						// validAddSystem callback parameter.
						if (validateOpt()) {
							ServerCommunicator communicator = ServerCommunicator.getInstance();
							if (node != null) {
								try {
									// The success text is shown whenever this call returns without
									// a MaxviewException. The fields are cleared on both outcomes
									// so the next system can be typed.
									communicator.addSystem(selectedSystems, false, isLdapAuthentication());

									sysName = "";
									password = "";
									userName = "";
									setLdapIPAddress("");
									setLdapPort("");
									setLdapDistinguishedName("");

									setErrorMessage(false);
									setAddAnotherDisable(true);
									setDisableAddButton(true);
									String sysAdded = MaxviewUtil.getMsgNls().getString("systemAdded");
									setHelpText(sysAdded);
								} catch (MaxviewException ex) {

									sysName = "";
									password = "";
									userName = "";
									setLdapIPAddress("");
									setLdapPort("");
									setLdapDistinguishedName("");
									setAddAnotherDisable(true);
									setDisableAddButton(true);
									setErrorMessage(true);
									String systemAddedFail = ex.getMessage();

									setHelpText(systemAddedFail);
								}

							}
						}
					}

				}
				else {

				// Single add from the manual tab. Entry building is the same as above, but the
				// outcome goes to the shared status dialog.
				if (validateManualSystem()) {
					SystemTable newSystem = new SystemTable(getManualSystemTable().size() + 1, sysName, userName,
							 password,sysName,userName,password);

					newSystem.setPort(port);
					newSystem.setCommunicationProtocol(communicationProtocol);
					newSystem.setEsxi8(esxi8);
					if (communicationProtocol == 2) // redfish is added to the list
					{
						newSystem.setRedfishAccessPath(transportProtocol, port, redfishAccessURL);
					}

					if (communicationProtocol == 1) // cim is added to the list
					{
						newSystem.setPort(port);
					}

					selectedSystems.clear();
					clearManualSystemTable();
					addManualSystemTable(0, newSystem);

					if(selectedSystems.addAll(manualSystemTable)) {
						LOGGER.trace("manualSystemTable table is added to selectedSystems");
					}

					if (validateOpt()) {
						ServerCommunicator communicator = ServerCommunicator.getInstance();
						if (node != null) {
							// The localized title is shown as is and is also converted to sentence
							// case for the result line, which becomes that text followed by
							// operation successful or operation failed.
							final String addSystem = MaxviewUtil.getMsgNls().getString("addSystem");
							String addSystemStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(addSystem);

							StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
									.getBackingBean("statusDialogBean");
							try {
								final StorRet storRet = communicator.addSystem(selectedSystems, false, isLdapAuthentication());

								// Both a null StorRet and an unsuccessful one count as failure.
								if (storRet != null && storRet.isSuccessful()) {
									statusDialogBean.setStatusDialog("../resource/images/host_add.png", addSystem,
											deviceIcon, deviceType,
											addSystemStatusDlgTxt + " operation successful");
								} else {
									statusDialogBean.setStatusDialog("../resource/images/host_add.png", addSystem,
											deviceIcon, deviceType, addSystemStatusDlgTxt + " operation failed");
								}
							} catch (MaxviewException ex) {
								statusDialogBean.setStatusDialog("../resource/images/host_add.png", addSystem,
										deviceIcon, deviceType, ex.getMessage());

							}
							// Runs after success, failure or exception alike, so the status dialog
							// always closes itself after five seconds.
							statusDialogBean.setCloseAjaxDialogAfter5Seconds(true);
						}
					}
				} else {
					// The dialog stays open with the help text validateManualSystem set.
					PrimeFaces.current().ajax().addCallbackParam("validAddSystem", false);
				}
				}
			} else {
				// Discovered tab: the systems in selectedSystems were gathered by the checkbox
				// handlers.
				if (validateOpt()) {
					ServerCommunicator communicator = ServerCommunicator.getInstance();
					final String addSystem = MaxviewUtil.getMsgNls().getString("addSystem");
					String addSystemStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(addSystem);

					final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
							.getBackingBean("statusDialogBean");

					// number of systems that failed to be added
					long failureCount = 0;

					if (node != null) {

						try {

							// With single sign-on, one shared user name and password go with every
							// system, and each system gets its own StorRet in the returned map.
							if (singleSignOn) {
								final Map<SystemTable, StorRet> map = communicator.addSystem(selectedSystems, false, singleSignOnUserName, singleSignOnPassword);
								Collection<StorRet> values = map.values();

								failureCount = 0;

								for (StorRet storRet : values) {
									// Only a return code of -9 is counted. For example, three
									// results with codes 0, -9 and -9 give a failureCount of 2 and
									// the failed message.
									if (storRet.getiReturnCode() == -9) {

										failureCount = Math.addExact(failureCount, 1);
									}
								}

							}

							else {
								// Without single sign-on the per-row credentials are sent, and a
								// null or unsuccessful result counts as a failure.
								final StorRet storRet = communicator.addSystem(selectedSystems, false, false);
								if (storRet == null || !storRet.isSuccessful()) {
									failureCount = 1;
								}
							}

							// One failing system is enough to show the failed text with the
							// one-or-more-systems note; no per-system detail is shown.
							if (failureCount > 0 ) {
								statusDialogBean.setStatusDialog("../resource/images/host_add.png", addSystem,
										deviceIcon, deviceType,
										addSystemStatusDlgTxt + " operation failed " + MaxviewUtil.getMsgNls().getString("oneOrMoreSystems"));

							} else {
								statusDialogBean.setStatusDialog("../resource/images/host_add.png", addSystem,
										deviceIcon, deviceType, addSystemStatusDlgTxt + " operation successful");
							}

						} catch (MaxviewException ex) {
							statusDialogBean.setStatusDialog("../resource/images/host_add.png", addSystem, deviceIcon,
									deviceType, ex.getMessage());
						}

					}
					// Placed outside the node check, so it runs even when no node was selected and
					// no call was made.
					statusDialogBean.setCloseAjaxDialogAfter5Seconds(true);
				}

			}
			// Emptied after every path, so a repeated click cannot resend the same systems without
			// a new selection.
			selectedSystems.clear();
		} catch(UnsupportedOperationException | IllegalArgumentException | MissingResourceException e) {
			// Only logged; the dialog state left by the failing step stays as it is.
			LOGGER.error(e);
		}
	}

	public void clearManualSystemTable() {
		manualSystemTable.clear();
	}

	/**
	 * @param evt ActionEvent
	 */
	public void currentOpt(final ActionEvent evt) {
		// Ignores the event; every opening of the dialog resets through init.
		init();
	}



	/**
	 * A null system, or one not in the manual table, is ignored. Only an entry already present is
	 * passed on for removal.
	 */
	public void deleteManualSystem(final SystemTable systemToDelete) {

		if(systemToDelete!=null) {
			if(getManualSystemTable().contains(systemToDelete)) {
			deleteManualSystemTable(systemToDelete);
			}

		}
	}


	/**
	 * A null argument is only logged. List.remove then finds a match only if a null entry had been
	 * inserted.
	 */
	public void deleteManualSystemTable(final SystemTable systemToDelete) {
		if (systemToDelete == null) {
			LOGGER.trace("systemToDelete is null");
		}

				if(manualSystemTable.remove(systemToDelete)) {
					LOGGER.trace("Removed systemToDelete from manualSystemTable");
				}


	}

	public void enableAddButton() {
		// Disable the button only when the table differs from the data model and is missing,
		// otherwise enable it.
		GUIDataModel dataModel = GUIDataModel.getInstance();
		if (!getSystemTable().equals(dataModel.getSystemTable()) && getSystemTable() == null) {
			setDisableAddButton(true);
		} else {
			setDisableAddButton(false);
		}
	}

	public int getCommunicationProtocol() {
		return communicationProtocol;
	}


	//return communicationProtocolAsString based on communicationProtocol selection
	public String getCommunicationProtocolAsString(final int communicationProtocol) {
		// Any code other than 1 is reported as Redfish, so ESXi's code 4 also gives Redfish.
		String communicationProtocolAsString = "Redfish";
		if (communicationProtocol == 1)
		{
			communicationProtocolAsString = "CIM";
		}
		return communicationProtocolAsString;

	}

	/**
	 * Returns the live field so the page can edit it in place. Only when a setter has stored null
	 * does it hand back a new empty list, and that list is not kept.
	 */
	public List<SelectItem> getCommunicationProtocolList() {
		List<SelectItem>	communicationProtocolListArray[]= new List[1];
		communicationProtocolListArray[0]=communicationProtocolList;
		if (communicationProtocolListArray[0] == null) {
			return  new ArrayList<SelectItem>();
		}
		return communicationProtocolListArray[0];
	}

	public String getCommunicationProtocolStr() {
		return communicationProtocolStr;
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @return the helpText
	 */
	public String getHelpText() {
		return helpText;
	}

	public String getHostName() {
		return hostName;
	}


	/**
	 * Same rule as getCommunicationProtocolList: a null field yields a throwaway empty list,
	 * otherwise the list itself.
	 */
	public List<String> getHostNameArray(){
		List<String>	hostNameListArray[]= new List[1];
		hostNameListArray[0]=hostNameArray;
		if (hostNameListArray[0] == null) {
			return  new ArrayList<String>();
		}
		return hostNameListArray[0];
	}




	public String getLdapDistinguishedName() {
		return ldapDistinguishedName;
	}

	public String getLdapIPAddress() {
		return ldapIPAddress;
	}

	public String getLdapPort() {
		return ldapPort;
	}

	/**
	 * The returned list is the field itself, so addSystem's size lookup and deleteManualSystem's
	 * contains check see live contents.
	 */
	public List<SystemTable> getManualSystemTable() {
		List<SystemTable>	manualSystemTableArray[]= new List[1];
		manualSystemTableArray[0]=manualSystemTable;
		if (manualSystemTableArray[0] == null) {
			return  new ArrayList<SystemTable>();
		}
		return manualSystemTableArray[0];
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	public int getPort() {
		return port;
	}

	public String getRedfishAccessURL() {
		return redfishAccessURL;
	}

	public boolean getRenderLDAPFields() {
		return renderLDAPFields;
	}

	public int getSelectAllCheckBoxCount() {
		return selectAllCheckBoxCount;
	}

	/**
	 * @return the selectedIndex
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * After onClose or setSelectedSystems(null), this returns a fresh empty list on each call
	 * while the field stays null.
	 */
	public List<SystemTable> getSelectedSystems() {
		List<SystemTable>	selectedSystemsArray[]= new List[1];
		selectedSystemsArray[0]=selectedSystems;
		if (selectedSystemsArray[0] == null) {
			return  new ArrayList<SystemTable>();
		}
		return selectedSystemsArray[0];
	}



	public String getSingleSignOnPassword() {
		return singleSignOnPassword;
	}

	public String getSingleSignOnUserName() {
		return singleSignOnUserName;
	}

	public String getStringPort() {
		return stringPort;
	}

	public String getSysName() {
		return sysName;
	}

	public List<SystemTable> getSystemTable() {
		List<SystemTable>	systemTableArray[]= new List[1];
		systemTableArray[0]=systemTable;
		if (systemTableArray[0] == null) {
			return  new ArrayList<SystemTable>();
		}
		return systemTableArray[0];
	}


	/**
	 * init replaces systemTableList with a new empty list on every opening.
	 */
	public List<SystemTable> getSystemTableList() {
		List<SystemTable>	systemTableListArray[]= new List[1];
		systemTableListArray[0]=systemTableList;
		if (systemTableListArray[0] == null) {
			return  new ArrayList<SystemTable>();
		}
		return systemTableListArray[0];
	}

	public String getTransportProtocol() {
		return transportProtocol;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Order matters here. dlgTemplateBean is looked up first because setDisableAddButton,
	 * setErrorMessage, setHelpText and setAddAnotherDisable all forward to it. node comes from the
	 * tree's current selection, and addSystem makes no call while it is null.
	 */
	private void init() {
		setSelectAllCheckBoxCount(0);
		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		EnterPriseTreeBean eTreeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		node = eTreeBean.getSelectedNode();

		// Systems already managed, which are later removed from the discovered list. A null from
		// the helper leaves this list empty.
		List<SystemTable> managedSystemList = new ArrayList<>();
		if (ManagedSystemPersistentHelper.getSystemList() != null) {
			managedSystemList = ManagedSystemPersistentHelper.getSystemList();
		}

		// Emptied here because discoverRedfishServer only appends to the table.
		systemTable.clear();
		setSysName("");
		setUserName("");
		setPassword("");

		setSingleSignOnUserName("");
		setSingleSignOnPassword("");
		setDisableSingleSignOnCheckBox(true);
		setDisableSingleSignOnOptions(true);
		setSelectAll(false);
		setDeviceIcon("../resource/images/enterprise.png");
		setDeviceType(MaxviewUtil.getMsgNls().getString("enterprise"));
		setLdapAuthentication(false);
		setLdapIPAddress("");
		setLdapPort("");
		setLdapDistinguishedName("");
		//Checking LDAP authentication is enable or not
		if(JCRMUtil.getAgentParameters().isEnableLDAPAuthentication()){
			setLdapAuthenticationEnabled(true);
		}else {
			setLdapAuthenticationEnabled(false);
		}
		setRenderLDAPFields(false);
		if (GUIDataModel.getInstance() != null) {
			List<SystemTable> discoveredSystemList = GUIDataModel.getInstance().getSystemTableListForAddSystem();

			// A manual SSDP fetch runs only when auto-discovery is enabled and discovery has
			// either not run or found nothing.
			if ((!RedfishAdapterModel.getInstance().isRunDiscovery() || discoveredSystemList.isEmpty())
					&& JCRMUtil.getAgentParameters().getEnableAutoDiscovery(null)) {
				RedfishAdapterModel.getInstance().fetchSSDPRedfishServerManually();
			}
			// Sets selectedIndex, so the dialog opens on the discovered tab only when discovery
			// ran and found systems.
			discoverRedfishServer(managedSystemList);
		}
		manualSystemTable.clear();
		selectedSystems.clear();
		// Setting the string also sets communicationProtocol to 2.
		setCommunicationProtocolStr("Redfish");
		// reset to the Redfish defaults
		setTransportProtocol("https");
		setPort(8081);
		setStringPort("8081");
		setRedfishAccessURL("/redfish/v1");
		setDisableSecure(false);
		setRenderSecure(false);
		setDisablePort(false);
		setRenderPort(false);
		setTransportProtocolEnabled(true);
		setPortEnabled(true);
		setRedfishAccessURLEnabled(true);
		// Add starts disabled until a handler finds a complete selection or manual entry.
		setDisableAddButton(true);
		dlgTemplateBean.setAddAnotherSystemDisable(true);
		setAddAnotherDisable(true);
		setSecureProtocol(true);

		// Cleared first so that repeated openings do not duplicate the options.
		communicationProtocolList.clear();
		if (communicationProtocolList.add(new SelectItem("Redfish", "Windows/Linux"))) {
			LOGGER.trace("Added Redfish to communicationProtocolList");
		}
		if (communicationProtocolList.add(new SelectItem("ESXi", "ESXi"))) {
			LOGGER.trace("Added ESXi to communicationProtocolList");
		}
		systemTableList = new ArrayList<>();
		setManualEnable(false);



	}

	private Long toNumeric(final String ipAddress) {

		try(final Scanner	scanner = new Scanner(ipAddress).useDelimiter("\\.")){

			Long	longValue = null;

			// Java evaluates arguments left to right, so the first nextLong call reads the first
			// part and gets the 24-bit shift even though the additions are nested.
			longValue = Math.addExact((scanner.nextLong() << 24), Math.addExact((scanner.nextLong() << 16), Math.addExact((scanner.nextLong() << 8), scanner.nextLong())));

			scanner.close();
			return longValue;
		} catch (NoSuchElementException e) {
			LOGGER.error("NoSuchElementException exception occurred: " + e.getMessage());
		}
		// Reached only after the catch, so every unparsable address maps to 0 and sorts among the
		// first rows.
		return 0L;
	}

	public boolean isAddAnotherDisable() {
		return addAnotherDisable;
	}

	/**
	 * @return the disableAddButton
	 */
	public boolean isDisableAddButton() {
		return disableAddButton;
	}

	/**
	 * @return the disabled
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * @return the disableDiscoveredTab
	 */
	public boolean isDisableDiscoveredTab() {
		return disableDiscoveredTab;
	}

	public boolean isDisableSecure() {
		return disableSecure;
	}

	public boolean isDisablePort() {
		return disablePort;
	}

	public boolean isDisableSingleSignOnCheckBox() {
		return disableSingleSignOnCheckBox;
	}

	public boolean isDisableSingleSignOnOptions() {
		return disableSingleSignOnOptions;
	}

	public boolean isdiscoverableDisable() {
		return discoverableDisable;
	}

	/**
	 * @return the errorMessage
	 */
	public boolean isErrorMessage() {
		return errorMessage;
	}

	public boolean isLdapAuthentication() {
		return ldapAuthentication;
	}

	public boolean isLdapAuthenticationEnabled() {
		return ldapAuthenticationEnabled;
	}

	public boolean isManualEnable() {
		return manualEnable;
	}

	public boolean isPasswordMissing() {
		return passwordMissing;
	}

	public boolean isPortEnabled() {
		return portEnabled;
	}

	public boolean isRedfishAccessURLEnabled() {
		return redfishAccessURLEnabled;
	}

	public boolean isRenderSecure() {
		return renderSecure;
	}

	public boolean isRenderPort() {
		return renderPort;
	}

	public boolean isRenderSingleSignOnOptions() {
		return renderSingleSignOnOptions;
	}

	public boolean isSecureProtocol() {
		return secureProtocol;
	}

	public boolean isSelectAll() {
		return selectAll;
	}

	public boolean isSingleSignOn() {
		return singleSignOn;
	}

	public boolean isTransportProtocolEnabled() {
		return transportProtocolEnabled;
	}

	public boolean isUsernameMissing() {
		return usernameMissing;
	}

	public boolean isUserPassMissing() {
		return userPassMissing;
	}

	/**
	 * Handles the single sign-on checkbox. When it is on, the shared credential fields are
	 * enabled, at most one missing flag is set from them, and validateSSO picks the message. When
	 * it is off, the shared credentials are cleared and Add is disabled. The loop afterwards
	 * updates every discovered row to match.
	 */
	public void onCheck() {

		if (isSingleSignOn()) {
			setDisableSingleSignOnOptions(false);
			if (selectedSystems != null) {
				// Both shared fields must be non-null and non-empty to count as filled.
				if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty())
						&& (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
					usernamePasswordnotEmpty = true;
				} else {
					usernamePasswordEmpty = true;

				}


				if (usernamePasswordEmpty) {
					setDisableAddButton(true);
				} else if (!usernamePasswordEmpty && usernamePasswordnotEmpty) {
					setDisableAddButton(false);

				}
				// Runs after the check above, so the button state here depends only on whether
				// anything is selected; validateSSO may still disable it.
				if (selectedSystems.isEmpty()) {
					setDisableAddButton(true);
				} else {
					setDisableAddButton(false);
				}
				usernamePasswordEmpty = false;
				usernamePasswordnotEmpty = false;

				if (getSingleSignOnUserName() == null) {
					setSingleSignOnUserName("");
				}

				if (getSingleSignOnPassword() == null) {
					setSingleSignOnPassword("");
				}

				// Nulls were replaced by empty strings just above, so these isEmpty calls always
				// see a value. When both fields are empty, only userPassMissing is set.
				if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
					setUserPassMissing(true);
				}
				if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
					setUsernameMissing(true);
				}
				if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
					setPasswordMissing(true);
				}

				// The three missing flags are cleared once validateSSO has read them.
				validateSSO();
				setUsernameMissing(false);
				setPasswordMissing(false);
				setUserPassMissing(false);
			} else if (selectedSystems == null) {

				final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
						.getString("selectSystemHelpForAddSystem");
				setHelpText(selectSystemHelpForAddSystem);
				setErrorMessage(true);
				setDisableAddButton(true);
			}

		} else {
			setDisableSingleSignOnOptions(true);
			setDisableAddButton(true);

			setSingleSignOnUserName("");
			setSingleSignOnPassword("");
		}
		// Runs for each discovered row, even after the block above has already set the shared
		// state.
		synchronized(lock) {
		for (final SystemTable systemTableObj : systemTable) {
			if (isSingleSignOn()) {
				setDisableSingleSignOnOptions(false);
				systemTableObj.setSingleSignOn(true);
				systemTableObj.setSelectSystem(true);
				if (selectedSystems != null && selectedSystems.size() > 0) {
					for (SystemTable systemSelected : selectedSystems) {
						// While single sign-on is on, the per-row credentials of selected systems
						// are blanked when both were filled, so only the shared pair remains. A
						// row with only one field filled keeps it.
						if ((!systemSelected.getVariable1().isEmpty()) && (!systemSelected.getVariable2().isEmpty())) {
							systemSelected.setVariable1("");
							systemSelected.setVariable2("");
						}
					}
				}
			} else {
				// Turning single sign-on off with systems selected asks for per-row credentials
				// and keeps Add disabled until they are entered.
				if (selectedSystems.size() > 0) {
					setDisableSingleSignOnOptions(true);
					systemTableObj.setSingleSignOn(false);
					systemTableObj.setSelectSystem(false);
					final String userpassReq = MaxviewUtil.getMsgNls().getString("userpassReq");
					setHelpText(userpassReq);
					setErrorMessage(true);
					setDisableAddButton(true);
				} else {
					setDisableSingleSignOnOptions(true);
					systemTableObj.setSingleSignOn(false);
					final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
							.getString("selectSystemHelpForAddSystem");
					setHelpText(selectSystemHelpForAddSystem);
					setErrorMessage(false);
					setDisableAddButton(true);
				}
			}
		}
		}
	}

	/**
	 * method to check the validation using ldap check box
	 */
	public void onCheckLDAPCheckBox() {
		// Shows or hides the LDAP fields, then re-runs validate over the manual fields so the help
		// text lists any LDAP field still empty. The result is only logged; validate's side
		// effects update the dialog.
		if (ldapAuthentication) {
			setRenderLDAPFields(true);
			// Error styling is turned on whenever the LDAP fields appear, before validate decides
			// the text.
			setErrorMessage(true);
		} else{
			setRenderLDAPFields(false);
		}
		if (validate(sysName, password, userName, stringPort)) {
			LOGGER.trace("validated the credential");
		}
	}

	/**
	 * Afterwards the getters return fresh empty lists, and onCheck takes its null branch.
	 */
	public void onClose() {
		this.selectedSystems = null;
	}
	/**
	 * Runs on each key press in the manual form and from onSelectCommunicationProtocol. For
	 * example, 8081 enables Add and add-another. 70000, or a digit string too long for an int
	 * (which becomes -1), shows rangeInvalid. 80a shows invalidValue.
	 */
	public void onKeyUpData() {
		final String numToken = "[0-9]+";
		// If any field is null, all four are set to empty strings and nothing is validated on this
		// call.
		if (getSysName() != null && getPassword() != null && getUserName() != null && getStringPort() != null) {
			if (validate(getSysName(), getPassword(), getUserName(), getStringPort())) {
				// Only digit strings get here; an empty or signed port goes to the invalidValue
				// branch. A digit string beyond int range is treated as out of range.
				if (stringPort.matches(numToken)) {
					try {
						setPort(Integer.valueOf(stringPort));
					} catch (NumberFormatException e) {
						setPort(-1);
					}
					synchronized(lock) {
						// The accepted range is 0 to 65535 inclusive, so 0 also passes here.
						if (port >= 0 && port <= 65535) {
							setAddAnotherDisable(false);

							setDisableAddButton(false);

							setHelpText(MaxviewUtil.getMsgNls().getString("manualAddSystemHelp"));
							setErrorMessage(false);

						} else {
							setAddAnotherDisable(true);
							dlgTemplateBean.setAddAnotherSystemDisable(true);
							setDisableAddButton(true);
							setHelpText(MaxviewUtil.getMsgNls().getString("rangeInvalid"));
							setErrorMessage(true);
						}
					}

				} else {
					setAddAnotherDisable(true);
					dlgTemplateBean.setAddAnotherSystemDisable(true);
					setDisableAddButton(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("invalidValue"));
					setErrorMessage(true);
				}
			}

		} else {
			userName = "";
			sysName = "";
			password = "";
			stringPort = "";
		}
	}

	/**
	 * Key-up handler for the shared credential fields. It repeats onCheck's checks without the
	 * null-list branch, so it needs selectedSystems to be non-null.
	 */
	public void onkeyUpForSingleSignOn() {
		if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty())
				&& (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
			usernamePasswordnotEmpty = true;
		} else {
			usernamePasswordEmpty = true;

		}

		if (usernamePasswordEmpty) {
			setDisableAddButton(true);
		} else if (!usernamePasswordEmpty && usernamePasswordnotEmpty) {
			setDisableAddButton(false);

		}
		if (selectedSystems.isEmpty()) {
			setDisableAddButton(true);
		} else {
			setDisableAddButton(false);
		}
		usernamePasswordEmpty = false;
		usernamePasswordnotEmpty = false;

		if (getSingleSignOnUserName() == null) {
			setSingleSignOnUserName("");
		}

		if (getSingleSignOnPassword() == null) {
			setSingleSignOnPassword("");
		}

		if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
			setUserPassMissing(true);
		}
		if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
			setUsernameMissing(true);
		}
		if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
			setPasswordMissing(true);
		}

		validateSSO();
		setUsernameMissing(false);
		setPasswordMissing(false);
		setUserPassMissing(false);
	}

	/**
	 * Key-up handler for per-row credentials. The first pass decides the Add button: a single
	 * selected row missing either value disables it. The second pass blanks nulls and raises
	 * missing flags across all rows, and validateSysTable shows the highest-priority message. For
	 * example, row A with both fields empty and row B without a password set userPassMissing and
	 * passwordMissing, and userpassReq is shown.
	 */
	public void onKeyUpTableData() {

		synchronized(lock) {

				for (final SystemTable sysObj : selectedSystems) {
					if ((sysObj.getVariable1() == null || sysObj.getVariable1().isEmpty())
							|| (sysObj.getVariable2() == null || sysObj.getVariable2().isEmpty())) {
						usernamePasswordEmpty = true;
					} else {
						usernamePasswordnotEmpty = true;

					}
				}
			}


		// With no selected rows neither flag is set, and the button keeps its earlier state.
		if (usernamePasswordEmpty) {
			setDisableAddButton(true);
		} else if (!usernamePasswordEmpty && usernamePasswordnotEmpty) {
			setDisableAddButton(false);

		}
		usernamePasswordEmpty = false;
		usernamePasswordnotEmpty = false;

		synchronized(lock) {
			for (final SystemTable sysObj : selectedSystems) {
				if (sysObj.getVariable1() == null) {
					sysObj.setVariable1("");
				}
				if (sysObj.getVariable2() == null) {
					sysObj.setVariable2("");
				}

				if (sysObj.getVariable1().isEmpty() && sysObj.getVariable2().isEmpty()) {
					setUserPassMissing(true);
				}
				if (sysObj.getVariable1().isEmpty() && !sysObj.getVariable2().isEmpty()) {
					setUsernameMissing(true);
				}
				if (!sysObj.getVariable1().isEmpty() && sysObj.getVariable2().isEmpty()) {
					setPasswordMissing(true);
				}
			}
		}

		validateSysTable();
		setUsernameMissing(false);
		setPasswordMissing(false);
		setUserPassMissing(false);
	}

	/**
	 * Runs after the selector has set communicationProtocolStr, whose setter has already mapped
	 * the protocol code. Each branch sets that type's default port, which fields are enabled and
	 * shown, and esxi8, then calls onKeyUpData so the new port is validated at once. Text matching
	 * none of the three leaves everything unchanged.
	 */
	public void onSelectCommunicationProtocol(final AjaxBehaviorEvent evt) {
		if (getCommunicationProtocolStr().equalsIgnoreCase("CIM")) // cim is
		// added to the list
		{
			setPortEnabled(true);
			setRedfishAccessURLEnabled(false);
			setTransportProtocolEnabled(false);
			// set default system port
			setPort(5988);
			setStringPort("5988");
			setDisableSecure( true );
			setDisablePort ( true );
			setRenderSecure( true );
			setRenderPort ( true );
			setEsxi8(false);
			onKeyUpData();
		} else if (getCommunicationProtocolStr().equalsIgnoreCase("ESXi")) // ESX
		{
			setPortEnabled(true);
			setRedfishAccessURLEnabled(false);
			// ESXi defaults to port 443 and sets esxi8, which addSystem copies onto the new
			// system.
			setPort(443);
			setTransportProtocolEnabled(false);
			// set default system port
			setStringPort("443");
			setDisableSecure( true );
			setDisablePort ( true );
			setRenderSecure( true );
			setRenderPort ( true );
			setEsxi8(true);
			onKeyUpData();
		} else if (getCommunicationProtocolStr().equalsIgnoreCase("Redfish")) // Windows
		// or
		// Linux
		{
			// Redfish restores https, 8081 and /redfish/v1, the same defaults init sets.
			setPortEnabled(true);
			setRedfishAccessURLEnabled(true);
			setTransportProtocol("https");
			// set default system port
			setPort(8081);
			setRedfishAccessURL("/redfish/v1");
			setTransportProtocolEnabled(true);
			setStringPort("8081");
			setDisableSecure( false );
			setDisablePort ( false );
			setRenderSecure( false );
			setRenderPort ( false );
			setEsxi8(false);
			onKeyUpData();
		}

	}

	/**
	 * Both branches end with https and secureProtocol true, so a cleared checkbox is set back on
	 * within the same request.
	 */
	public void onSelectSecureProtocolSystem(final AjaxBehaviorEvent e) {
		if (isSecureProtocol()) {
			setTransportProtocol("https");
		} else {
			setSecureProtocol(true);
			setTransportProtocol("https");
		}
	}

	/**
	 * Acts on the tab now held in selectedIndex. Moving to the discovered tab resets the manual
	 * fields and Add. Moving to the manual tab unchecks every discovered row, blanks its
	 * credentials, and restores the Redfish port and URL defaults. Either way, selectedSystems
	 * ends up as a new empty list.
	 */
	public void onTabChange(final TabChangeEvent event) {
		// if it is the discovered systems tab
		if (selectedIndex == 0) {

			setCommunicationProtocolStr("Redfish");
			setTransportProtocolEnabled(true);
			setPortEnabled(true);
			setRedfishAccessURLEnabled(true);
			setSysName("");
			setUserName("");
			setPassword("");
			setDisableAddButton(true);
			setDisableSecure( false );
			setDisablePort ( false );
			setRenderSecure( false );
			setRenderPort ( false );

			dlgTemplateBean.setAddAnotherSystemDisable(true);
			String message = "";
			message = MaxviewUtil.getMsgNls().getString("discoveredSystem") + " "
					+ MaxviewUtil.getMsgNls().getString("addSystemDialogHelpMessage");
			setHelpText(message);
			setErrorMessage(false);
			selectedSystems = new ArrayList<>();
			selectedSystems.clear();
			// set context help according to tab selection.
			dlgTemplateBean.setContextHelp("AddSystemDialog");
		} else {
			synchronized(lock) {
				for (final SystemTable sysObj : systemTable) {
					// Rows are left selectable again with no credentials, so returning to the
					// discovered tab starts from a clean table.
					sysObj.setChecked(false);
					sysObj.setVariable1("");
					sysObj.setVariable2("");
					selectedSystems = new ArrayList<>();
					sysObj.setSelectSystem(true);
				}
			}
			selectAll = false;
			setDisableAddButton(true);
			dlgTemplateBean.setAddAnotherSystemDisable(true);
			setHelpText(MaxviewUtil.getMsgNls().getString("manualAddSystemHelp"));
			setErrorMessage(false);
			selectedSystems = new ArrayList<>();

			// clear existing values for option change
			setPort(8081);
			setRedfishAccessURL("/redfish/v1");
			setTransportProtocolEnabled(true);
			setStringPort("8081");
			selectedSystems.clear();
			// set context help according to tab selection.
			dlgTemplateBean.setContextHelp("AddNewSystemDialog");

		}

	}

	/**
	 * Select-all handler. Each call increments selectAllCheckBoxCount and treats an odd count as
	 * on: the first click gives 1 and selects all, the second gives 2 and clears all.
	 * selectedSystems is rebuilt from scratch, then the Add button and help text follow either
	 * single sign-on or the per-row credentials.
	 */
	public void selectMultiCheckBox() {
		selectedSystems.clear();
		setDisableSingleSignOnCheckBox(false);
		synchronized(lock) {
			// Math.addExact throws ArithmeticException instead of wrapping past Integer.MAX_VALUE,
			// which would upset the odd/even test.
			selectAllCheckBoxCount= Math.addExact(selectAllCheckBoxCount,1);
		}
		if (selectAllCheckBoxCount > 0) {
			if (selectAllCheckBoxCount % 2 == 0) {
				setSelectAll(false);
			} else {
				setSelectAll(true);
			}
		}

		synchronized(lock) {
		// selectedSystems was cleared above, so with select-all on each row is checked and
		// appended in table order.
		for (final SystemTable tableObj : systemTable) {
			if (isSelectAll()) {
				if (!tableObj.isChecked()) {
					tableObj.setChecked(true);
					tableObj.setSelectSystem(false);
					if(selectedSystems.add(tableObj)) {
						LOGGER.trace("Added tableObj to tableObj");
					}

				}

				else if (tableObj.isChecked() && selectedSystems.size() != systemTable.size()) {
					tableObj.setChecked(true);
					tableObj.setSelectSystem(false);
					if(selectedSystems.add(tableObj)) {
						LOGGER.trace("Added tableObj to tableObj");
					}

				}

				else {
					setSelectAll(false);
					tableObj.setChecked(false);
					tableObj.setVariable1("");
					tableObj.setVariable2("");
					setDisableAddButton(true);
					tableObj.setSelectSystem(true);
					if(selectedSystems.remove(tableObj)) {
						LOGGER.trace("Removed tableObj from selectedSystems");
					}

					final String data = MaxviewUtil.getMsgNls().getString("discoveredSystem");
					setHelpText(data);
					setErrorMessage(false);
				}
			} else {
				// Clearing all also drops each row's credentials and switches single sign-on off,
				// together with its shared values.
				tableObj.setChecked(false);
				tableObj.setVariable1("");
				tableObj.setVariable2("");
				setDisableAddButton(true);
				tableObj.setSelectSystem(true);
				if(selectedSystems.remove(tableObj)) {
					LOGGER.trace("Removed tableObj from selectedSystems");
				}

				setDisableSingleSignOnCheckBox(true);
				setDisableSingleSignOnOptions(true);
				setSingleSignOn(false);
				setSingleSignOnUserName("");
				setSingleSignOnPassword("");
				final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
						.getString("selectSystemHelpForAddSystem");
				setHelpText(selectSystemHelpForAddSystem);
				setErrorMessage(true);
			}

		}
		}

		// manualEnable tracks whether any system is selected.
		if (selectedSystems.size() == 0) {

			setManualEnable(false);
			final String data = MaxviewUtil.getMsgNls().getString("discoveredSystem");
			setHelpText(data);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else {


			setManualEnable(true);

		}


			if (!isSingleSignOn()) {
				synchronized(lock) {
				// Each row overwrites the Add button state, so the last selected row decides it
				// before validateSysTable runs. The missing flags accumulate over all rows.
				for(	final SystemTable  sysObj:selectedSystems) {

					if ((sysObj.getVariable1()!=null &&!sysObj.getVariable1().isEmpty()) && (sysObj.getVariable2()!=null &&!sysObj.getVariable2().isEmpty())) { //// if selected table username password entered
						setDisableAddButton(false);
					}
					else {
						setDisableAddButton(true);//disable button
					}


						if (sysObj.getVariable1()==null) {
							sysObj.setVariable1("");
						}
						if (sysObj.getVariable2()==null) {
							sysObj.setVariable2("");
						}

						if (sysObj.getVariable1().isEmpty() && sysObj.getVariable2().isEmpty()) {
							userPassMissing = true;
						}
						if (sysObj.getVariable1().isEmpty() && !sysObj.getVariable2().isEmpty()) {
							usernameMissing = true;
						}
						if (!sysObj.getVariable1().isEmpty() && sysObj.getVariable2().isEmpty()) {
							passwordMissing = true;
						}
				}
				}
			validateSysTable();
			}

			 else if (isSingleSignOn()) {
				if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty()) && (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
					usernamePasswordnotEmpty = true;
				} else {
					usernamePasswordEmpty = true;

				}

				if (usernamePasswordEmpty) {
					setDisableAddButton(true);
				} else if (!usernamePasswordEmpty && usernamePasswordnotEmpty) {
					setDisableAddButton(false);

				}
				if (selectedSystems.isEmpty()) {
					setDisableAddButton(true);
				} else {
					setDisableAddButton(false);
				}
				usernamePasswordEmpty = false;
				usernamePasswordnotEmpty = false;

				if (getSingleSignOnUserName() == null) {
					setSingleSignOnUserName("");
				}

				if (getSingleSignOnPassword() == null) {
					setSingleSignOnPassword("");
				}

				if ( getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
					setUserPassMissing(true);
				}
				if ( getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
					setUsernameMissing(true);
				}
				if ( !getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
					setPasswordMissing(true);
				}

				validateSSO();
			} else // if multi check box is selected
			{
				if (selectedSystems.size() > 0) { // if system is selected

					setDisableAddButton(false); // enable button

				} else { // if system is not selected from table
					setDisableAddButton(true);
					final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
							.getString("selectSystemHelpForAddSystem");
					setHelpText(selectSystemHelpForAddSystem);
					setErrorMessage(true);
				}

			}
			// Cleared for both branches once the validate methods have read them.
			setUsernameMissing(false);
			setPasswordMissing(false);
			setUserPassMissing(false);
	}

	/**
	 * Per-row checkbox handler. It rebuilds selectedSystems from the checked rows, blanks the
	 * credentials of unchecked rows, and sets selectAll when every row is checked. Single sign-on
	 * is offered only when more than one row is selected: with 2 of 3 rows checked its checkbox is
	 * enabled, while with 1 single sign-on and its credentials are reset.
	 */
	public void selectSingleCheckBox() {

		setErrorMessage(false);
		setHelpText(MaxviewUtil.getMsgNls().getString("discoveredSystem"));
		selectedSystems.clear();

		synchronized(lock) {
			for (final SystemTable systemTableObj : systemTable) {
				if (systemTableObj.isChecked()) {
					systemTableObj.setSelectSystem(false);
					if(selectedSystems.add(systemTableObj)) {
						LOGGER.trace("Added systemTableObj to selectedSystems");
					}

				} else {
					systemTableObj.setVariable2("");
					systemTableObj.setVariable1("");
					systemTableObj.setSelectSystem(true);
					if( selectedSystems.remove(systemTableObj)) {
						LOGGER.trace("Removed systemTableObj from selectedSystems");

					}

				}
			}
		}
		// Both conditions test for an empty selection; either one being true disables Add.
		if (selectedSystems.isEmpty() || selectedSystems.size() == 0) {

			setManualEnable(false);
			setDisableAddButton(true);

		} else {
			setManualEnable(true);
			setDisableAddButton(false);
		}

		if (selectedSystems.size() == systemTable.size()) {
			setSelectAll(true);

		} else {
			setSelectAll(false);
		}

		if (selectedSystems.size() > 1) {
			setDisableSingleSignOnCheckBox(false);

		} else {
			setDisableSingleSignOnCheckBox(true);
			setDisableSingleSignOnOptions(true);
			setSingleSignOn(false);
			setSingleSignOnUserName("");
			setSingleSignOnPassword("");
		}

			if (!isSingleSignOn()) {
				for(final SystemTable sysObj:selectedSystems) {
					if ((sysObj.getVariable1()!=null &&!sysObj.getVariable1().isEmpty()) && (sysObj.getVariable2()!=null &&!sysObj.getVariable2().isEmpty())) {
						usernamePasswordnotEmpty = true;

							} else {
						usernamePasswordEmpty = true;

					}
				}

				if (usernamePasswordEmpty) {
					setDisableAddButton(true);
				} else if (!usernamePasswordEmpty && usernamePasswordnotEmpty) {
					setDisableAddButton(false);

				}
				usernamePasswordEmpty = false;
				usernamePasswordnotEmpty = false;

				synchronized(lock) {
				for(final SystemTable sysObj:selectedSystems) {
					if (sysObj.getVariable1()==null) {
						sysObj.setVariable1("");
					}
					if (sysObj.getVariable2()==null) {
						sysObj.setVariable2("");
					}
					// The else-if chain means each row sets at most one flag, though different
					// rows can set different ones.
					if ( sysObj.getVariable1().isEmpty() && sysObj.getVariable2().isEmpty()) {
						userPassMissing = true;
					} else if ( sysObj.getVariable1().isEmpty() && !sysObj.getVariable2().isEmpty()) {
						usernameMissing = true;
					} else if ( !sysObj.getVariable1().isEmpty() && sysObj.getVariable2().isEmpty()) {
						passwordMissing = true;
					}
				}
				}

				validateSysTable();
			} else if (isSingleSignOn()) {
				if ((getSingleSignOnUserName() != null && !getSingleSignOnUserName().isEmpty()) && (getSingleSignOnPassword() != null && !getSingleSignOnPassword().isEmpty())) {
					usernamePasswordnotEmpty = true;
				} else {
					usernamePasswordEmpty = true;

				}

				if (usernamePasswordEmpty) {
					setDisableAddButton(true);
				} else if (!usernamePasswordEmpty && usernamePasswordnotEmpty) {
					setDisableAddButton(false);

				}
				if (selectedSystems.isEmpty()) {
					setDisableAddButton(true);
				} else {
					setDisableAddButton(false);
				}
				usernamePasswordEmpty = false;
				usernamePasswordnotEmpty = false;

				if (getSingleSignOnUserName() == null) {
					setSingleSignOnUserName("");
				}

				if (getSingleSignOnPassword() == null) {
					setSingleSignOnPassword("");
				}

				if (getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
					setUserPassMissing(true);
				}
				if (getSingleSignOnUserName().isEmpty() && !getSingleSignOnPassword().isEmpty()) {
					setUsernameMissing(true);
				}
				if (!getSingleSignOnUserName().isEmpty() && getSingleSignOnPassword().isEmpty()) {
					setPasswordMissing(true);
				}

				validateSSO();
			} else {
				if (selectedSystems.size() > 0) { // if system is selected
					setDisableAddButton(false); // enable button

				} else { // if system is not selected from table
					setDisableAddButton(true);
					final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
							.getString("selectSystemHelpForAddSystem");
					setHelpText(selectSystemHelpForAddSystem);
					setErrorMessage(true);
				}

			}
		setUsernameMissing(false);
		setPasswordMissing(false);
		setUserPassMissing(false);

	}

	/**
	 * Forwards on every call, even when the value is unchanged, so dlgTemplateBean must already be
	 * set.
	 */
	public void setAddAnotherDisable(final boolean addAnotherDisable) {
		if (this.addAnotherDisable != addAnotherDisable) {
			this.addAnotherDisable = addAnotherDisable;
		}

		dlgTemplateBean.setAddAnotherSystemDisable(addAnotherDisable);
	}

	public void setCommunicationProtocol(final int communicationProtocol) {
		if (this.communicationProtocol != communicationProtocol) {
			this.communicationProtocol = communicationProtocol;
		}

	}

	public void setCommunicationProtocolList(final List<SelectItem> communicationProtocolList) {
		this.communicationProtocolList = null;
		if (communicationProtocolList != null) {
			this.communicationProtocolList = communicationProtocolList;
		}

	}

	/**
	 * Matching ignores case, so esxi gives 4. Unknown text falls back to 2, while null is stored
	 * and the previous code is kept.
	 */
	public void setCommunicationProtocolStr(final String communicationProtocolStr) {
		if (communicationProtocolStr == null) {
			LOGGER.trace("communicationProtocolStr is null");
			this.communicationProtocolStr= communicationProtocolStr;
		} else {
		this.communicationProtocolStr = communicationProtocolStr;
			if (communicationProtocolStr.equalsIgnoreCase("Redfish")) {
				this.communicationProtocol = 2;
			} else if (communicationProtocolStr.equalsIgnoreCase("CIM")) {
				this.communicationProtocol = 1;
			} else if (communicationProtocolStr.equalsIgnoreCase("ESXi")) {
				this.communicationProtocol = 4;
			} else {
				this.communicationProtocol = 2;
			}
		}

	}

	public void setDeviceIcon(final String deviceIcon) {
		// A null argument leaves the field null; the other object setters below follow the same
		// pattern.
		this.deviceIcon = null;
		if (deviceIcon != null) {
			this.deviceIcon = deviceIcon;
		}

	}

	public void setDeviceType(final String deviceType) {
		this.deviceType = null;
		if (deviceType != null) {
			this.deviceType = deviceType;
		}

	}

	/**
	 * @param disableAddButton the disableAddButton to set
	 */
	public void setDisableAddButton(final boolean disableAddButton) {
		if (this.disableAddButton != disableAddButton) {
			this.disableAddButton = disableAddButton;
		}

		// Forwards to the template's operation button on every call, so dlgTemplateBean must
		// already be set.
		dlgTemplateBean.setDisableOperationBtn(disableAddButton);
	}

	/**
	 * @param disabled the disabled to set
	 */
	public void setDisabled(final boolean disabled) {
		if (this.disabled != disabled) {
			this.disabled = disabled;
		}

	}

	/**
	 * @param disableDiscoveredTab the disableDiscoveredTab to set
	 */
	public void setDisableDiscoveredTab(final boolean disableDiscoveredTab) {
		if (this.disableDiscoveredTab != disableDiscoveredTab) {
			this.disableDiscoveredTab = disableDiscoveredTab;
		}

	}

	public void setDisableSecure(final boolean disableSecure) {
		if (this.disableSecure != disableSecure) {
			this.disableSecure = disableSecure;
		}

	}

	public void setDisablePort(final boolean disablePort) {
		if (this.disablePort != disablePort) {
			this.disablePort = disablePort;
		}

	}

	public void setDisableSingleSignOnCheckBox(final boolean disableSingleSignOnCheckBox) {
		if (this.disableSingleSignOnCheckBox != disableSingleSignOnCheckBox) {
			this.disableSingleSignOnCheckBox = disableSingleSignOnCheckBox;
		}

	}

	public void setDisableSingleSignOnOptions(final boolean disableSingleSignOnOptions) {
		if (this.disableSingleSignOnOptions != disableSingleSignOnOptions) {
			this.disableSingleSignOnOptions = disableSingleSignOnOptions;
		}

	}

	public void setdiscoverableDisable(final boolean discoverableDisable) {
		if (this.discoverableDisable != discoverableDisable) {
			this.discoverableDisable = discoverableDisable;
		}

	}

	public void setDlgTemplateBean(final DialogTemplateBean dlgTemplateBean) {
		this.dlgTemplateBean = null;
		if (dlgTemplateBean != null) {
			this.dlgTemplateBean = dlgTemplateBean;
		}

	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(final boolean errorMessage) {
		if (this.errorMessage != errorMessage) {
			this.errorMessage = errorMessage;
		}

		// Forwards on every call, like setDisableAddButton.
		dlgTemplateBean.setErrorMessage(errorMessage);
	}

	/**
	 * @param helpText the helpText to set
	 */
	public void setHelpText(final String helpText) {
		this.helpText = null;
		if (helpText != null) {
			this.helpText = helpText;
		}

		// The template receives the argument itself, null included.
		dlgTemplateBean.setHelpText(helpText);
	}

	public void setHostName(final String hostName) {
		this.hostName = null;
		if (hostName != null) {
			this.hostName = hostName;
		}

	}

	public void setHostNameArray(final List<String> hostNameArray) {
		this.hostNameArray = null;
		if (hostNameArray != null) {
			this.hostNameArray = hostNameArray;
		}

	}

	/**
	 * Sets the value of {@link #ldapAuthentication}.
	 *
	 * @param ldapAuthentication
	 *            the LDAP Authentication to set
	 */
	public void setLdapAuthentication(final boolean ldapAuthentication) {
		if (this.ldapAuthentication != ldapAuthentication) {
			this.ldapAuthentication = ldapAuthentication;
		}

	}

	 /**
     * set ldapAuthenticationEnabled
     *
     * @param ldapAuthenticationEnabled
     *
     */
	public void setLdapAuthenticationEnabled(final boolean ldapAuthenticationEnabled) {
		if (this.ldapAuthenticationEnabled != ldapAuthenticationEnabled) {
			this.ldapAuthenticationEnabled = ldapAuthenticationEnabled;
		}

	}

	/**
	 * Sets the value of {@link #ldapDistinguishedName}.
	 *
	 * @param ldapDistinguishedName
	 *            the LDAP Distinguished Name to set
	 */
	public void setLdapDistinguishedName(final String ldapDistinguishedName) {
		this.ldapDistinguishedName = null;
		if (ldapDistinguishedName != null) {
			this.ldapDistinguishedName = ldapDistinguishedName;
		}

	}

	/**
	 * Sets the value of {@link #ldapIPAddress}.
	 *
	 * @param ldapIPAddress
	 *            the LDAP IP address to set
	 */
	public void setLdapIPAddress(final String ldapIPAddress) {
		this.ldapIPAddress = null;
		if (ldapIPAddress != null) {
			this.ldapIPAddress = ldapIPAddress;
		}

	}

	/**
	 * Sets the value of {@link #ldapPort}.
	 *
	 * @param ldapPort
	 *            the LDAP port to set
	 */
	public void setLdapPort(final String ldapPort) {
		this.ldapPort = null;
		if (ldapPort != null) {
			this.ldapPort = ldapPort;
		}

	}

	public void setManualEnable(final boolean manualEnable) {
		if (this.manualEnable != manualEnable) {
			this.manualEnable = manualEnable;
		}

	}

	public void setManualSystemTable(final List<SystemTable> manualSystemTable) {
		this.manualSystemTable = null;
		if (manualSystemTable != null) {
			this.manualSystemTable = manualSystemTable;
		}

	}

	public void setNode(final TreeNode node) {
		this.node = null;
		if (node != null) {
			this.node = node;
		}

	}

	/**
	 * @param password the password to set.
	 */
	public void setPassword(final String password) {
		this.password = null;
		if (password != null) {
			this.password = password;
		}

	}

	public void setPasswordMissing(final boolean passwordMissing) {
		if (this.passwordMissing != passwordMissing) {
			this.passwordMissing = passwordMissing;
		}

	}

	public void setPort(final int port) {
		if (this.port != port) {
			this.port = port;
		}

	}

	public void setPortEnabled(final boolean portEnabled) {
		if (this.portEnabled != portEnabled) {
			this.portEnabled = portEnabled;
		}

	}

	public void setRedfishAccessURL(final String redfishAccessURL) {
		this.redfishAccessURL = null;
		if (redfishAccessURL != null) {
			this.redfishAccessURL = redfishAccessURL;
		}

	}

	public void setRedfishAccessURLEnabled(final boolean redfishAccessURLEnabled) {
		if (this.redfishAccessURLEnabled != redfishAccessURLEnabled) {
			this.redfishAccessURLEnabled = redfishAccessURLEnabled;
		}

	}

	public void setRenderLDAPFields(final boolean renderLDAPFields) {
		if (this.renderLDAPFields != renderLDAPFields) {
			this.renderLDAPFields = renderLDAPFields;
		}

	}

	public void setRenderSecure(final boolean renderSecure) {
		if (this.renderSecure != renderSecure) {
			this.renderSecure = renderSecure;
		}

	}

	public void setRenderPort(final boolean renderPort) {
		if (this.renderPort != renderPort) {
			this.renderPort = renderPort;
		}

	}

	public void setRenderSingleSignOnOptions(final boolean renderSingleSignOnOptions) {
		if (this.renderSingleSignOnOptions != renderSingleSignOnOptions) {
			this.renderSingleSignOnOptions = renderSingleSignOnOptions;
		}

	}

	public void setSecureProtocol(final boolean secureProtocol) {
		if (this.secureProtocol != secureProtocol) {
			this.secureProtocol = secureProtocol;
		}

	}

	public void setSelectAll(final boolean selectAll) {
		if (this.selectAll != selectAll) {
			this.selectAll = selectAll;
		}

	}

	public void setSelectAllCheckBoxCount(final int selectAllCheckBoxCount) {
		if (this.selectAllCheckBoxCount != selectAllCheckBoxCount) {
			this.selectAllCheckBoxCount = selectAllCheckBoxCount;
		}

	}

	/**
	 * @param selectedIndex the selectedIndex to set
	 */
	public void setSelectedIndex(final int selectedIndex) {
		if (this.selectedIndex != selectedIndex) {
			this.selectedIndex = selectedIndex;
		}

	}

	public void setSelectedSystems(final List<SystemTable> selectedSystems) {
		// Passing null leaves the field null, the same state onClose creates.
		this.selectedSystems = null;
		if (selectedSystems != null) {
			this.selectedSystems = selectedSystems;
		}

	}

	public void setSingleSignOn(final boolean singleSignOn) {
		if (this.singleSignOn != singleSignOn) {
			this.singleSignOn = singleSignOn;
		}

	}

	public void setSingleSignOnPassword(final String singleSignOnPassword) {
		this.singleSignOnPassword = null;
		if (singleSignOnPassword != null) {
			this.singleSignOnPassword = singleSignOnPassword;
		}

	}

	public void setSingleSignOnUserName(final String singleSignOnUserName) {
		this.singleSignOnUserName = null;
		if (singleSignOnUserName != null) {
			this.singleSignOnUserName = singleSignOnUserName;
		}

	}

	public void setStringPort(final String stringPort) {
		this.stringPort = null;
		if (stringPort != null) {
			this.stringPort = stringPort;
		}

	}

	public void setSysName(final String sysName) {
		this.sysName = null;
		if (sysName != null) {
			this.sysName = sysName;
		}

	}

	public void setSystemTable(final List<SystemTable> systemTable) {
		this.systemTable = null;
		if (systemTable != null) {
			this.systemTable = systemTable;
		}

	}

	public void setSystemTableList(final List<SystemTable> systemTableList) {
		this.systemTableList = null;
		if (systemTableList != null) {
			this.systemTableList = systemTableList;
		}

	}

	public void setTransportProtocol(final String transportProtocol) {
		this.transportProtocol = null;
		if (transportProtocol != null) {
			this.transportProtocol = transportProtocol;
		}

	}

	public void setTransportProtocolEnabled(final boolean transportProtocolEnabled) {
		if (this.transportProtocolEnabled != transportProtocolEnabled) {
			this.transportProtocolEnabled = transportProtocolEnabled;
		}

	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(final String userName) {
		this.userName = null;
		if (userName != null) {
			this.userName = userName;
		}

	}

	public void setUsernameMissing(final boolean usernameMissing) {
		if (this.usernameMissing != usernameMissing) {
			this.usernameMissing = usernameMissing;
		}

	}

	public void setUserPassMissing(final boolean userPassMissing) {
		if (this.userPassMissing != userPassMissing) {
			this.userPassMissing = userPassMissing;
		}

	}

	/**
	 * Checks the discovered-tab selection before sending. Without single sign-on, each selected
	 * row must have a user name that is not blank. It must not be this host, must not match an
	 * enterprise entry by name or IP ignoring case, and must not match any local interface address
	 * or host name. It must also have both credentials. The first failure sets its message and
	 * returns false. With single sign-on, only the shared pair is checked.
	 */
	public boolean validate() {
		boolean alreadyAdded = false;

		EnterPriseTreeBean tBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		TreeNode root = tBean.getRoot();
		// With no enterprise node in the tree there is nothing to compare against, so the check
		// fails without setting a message.
		if (root == null || root.getChildCount() == 0) {
			return false;
		}

		// The first child of the root is taken as the enterprise node whose helper lists the
		// managed systems.
		final TreeNode enterNode = (TreeNode) root.getChildren().get(0);

		EnterpriseHelper enterHelper = (EnterpriseHelper) ((MaxViewNode) enterNode.getData()).getHelper();
		List systemsList = enterHelper.getDetails();

		setErrorMessage(false);
		if (!singleSignOn) {

			for (int systemCount = 0; systemCount < selectedSystems.size(); systemCount++) {

				String systemName = selectedSystems.get(systemCount).getSysName();
				// This local variable shadows the userName field, which is not read here.
				String userName = selectedSystems.get(systemCount).getVariable1();

				if (userName.length() == 0) {
					setErrorMessage(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("enterUserNamePassword"));
					return false;
				}
				// A name made only of spaces passes the length check above but fails here; for
				// example, two spaces trim to length 0.
				if (userName.trim().length() == 0) {
					setErrorMessage(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("emptyUserNameWarning"));
					return false;
				}

				if (systemName.equalsIgnoreCase("localhost")
						|| systemName.equalsIgnoreCase(JCRMUtil.getLocalIpAddress())) {
					setErrorMessage(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("localSysAlreadyAdded"));
					return false;
				}
				EnterpriseSummaryTable existingSystem;
				for (int existingSystemCount = 0; existingSystemCount < systemsList.size(); existingSystemCount++) {
					existingSystem = (EnterpriseSummaryTable) systemsList.get(existingSystemCount);

					// The scan stops at the first entry without a name, so entries after it are
					// not compared.
					if (existingSystem.getSystemName() == null) {
						break;
					}
					if (existingSystem.getSystemName().equalsIgnoreCase(systemName)
							|| existingSystem.getIpAddress().equalsIgnoreCase(systemName)) {
						alreadyAdded = true;
						break;
					}
				}

				// Add stays disabled while rows are checked; nothing in this method re-enables it.
				setDisableAddButton(true);

				final InetAddress[] systemIps = JCRMNet.getAll();
				for (final InetAddress inetAddress : systemIps) {
					if (systemName.equals(inetAddress.getHostAddress()) || systemName.equals(inetAddress.getHostName())) {
						alreadyAdded = true;
						break;
					}
				}

				// alreadyAdded is never reset between rows, but the method returns as soon as it
				// becomes true.
				if (alreadyAdded) {
					setErrorMessage(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("oneOrMoreSystemAlreadyAdded"));
					return false;
				}

				if ((selectedSystems.get(systemCount).getVariable1()==null ||selectedSystems.get(systemCount).getVariable1().isEmpty()) || (selectedSystems.get(systemCount).getVariable2()==null || selectedSystems.get(systemCount).getVariable2().isEmpty())) {

					setErrorMessage(true);
					setHelpText(MaxviewUtil.getMsgNls().getString("enterUserNamePassword"));
					return false;
				}

			}
		} else
			if (getSingleSignOnUserName() == null || getSingleSignOnUserName().isEmpty()
					|| (getSingleSignOnPassword() == null || singleSignOnPassword.isEmpty())) {

			setErrorMessage(true);
			setHelpText(MaxviewUtil.getMsgNls().getString("enterUserNamePassword"));
			return false;

		}

		return true;
	}

	/**
	 * Validates the manual fields; null and empty both count as missing. One localized message
	 * lists what is missing: all four fields, a set of three, certain pairs, or a single field,
	 * tested in that order so the widest match wins. For example, an empty user name and password
	 * with the rest filled gives userName and password followed by the mandatory-fields text. Any
	 * text disables both add buttons and returns false.
	 */
	public boolean validate(final String sysName, final String password, final String username, final String port) {
		// for null check
		if (sysName == null) {
			LOGGER.trace("sysName is null");
		}
		if (password == null) {
			LOGGER.trace("password is null");
		}
		if (username == null) {
			LOGGER.trace("username is null");
		}
		if (port == null) {
			LOGGER.trace("port is null");
		}

		final StringBuilder warningString  = new StringBuilder ();
		boolean isSysNameEmpty = sysName == null || sysName.isEmpty();
		boolean isUsernameEmpty = username == null || username.isEmpty();
		boolean isPasswordEmpty = password == null || password.isEmpty();
		boolean isPortEmpty = port == null || port.isEmpty();

		if (isSysNameEmpty && isUsernameEmpty && isPasswordEmpty && isPortEmpty) {
				warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("port"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isSysNameEmpty && isUsernameEmpty && isPasswordEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isSysNameEmpty && isUsernameEmpty && isPortEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("port"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isSysNameEmpty && isPasswordEmpty && isPortEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("port"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isUsernameEmpty && isPasswordEmpty && isPortEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(", ")
	            .append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("port"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isSysNameEmpty && isUsernameEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isSysNameEmpty && isPasswordEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isUsernameEmpty && isPasswordEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isUsernameEmpty && isPortEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("port"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isPasswordEmpty && isPortEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" and ")
	            .append(MaxviewUtil.getMsgNls().getString("port"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldsAddSystem"));
	        } else if (isSysNameEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("systemName"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldAddSystem"));
	        } else if (isUsernameEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("userName"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldAddSystem"));
	        } else if (isPasswordEmpty) {
	        	warningString.append(MaxviewUtil.getMsgNls().getString("password"))
	            .append(" ")
	            .append(MaxviewUtil.getMsgNls().getString("mandatoryFieldAddSystem"));
	        }

		// To check if the LDAP IP address, port or distinguished name is empty for LDAP authentication
		if (isLdapAuthentication()) {
			// isEmpty would throw on null, so these checks rely on init and addSystem having set
			// the LDAP fields to empty strings. Each empty LDAP field name is appended followed by
			// a comma.
			if (getLdapIPAddress().isEmpty()) {
				warningString.append(MaxviewUtil.getMsgNls().getString("ldapIPAddress"));
				warningString.append(",");
			}
			if (getLdapPort().isEmpty()) {
				warningString.append(MaxviewUtil.getMsgNls().getString("ldapPort"));
				warningString.append(",");
			}
			if (getLdapDistinguishedName().isEmpty()) {
				warningString.append(MaxviewUtil.getMsgNls().getString("ldapDistinguishedName"));
				warningString.append(",");
			}

		}

		if (warningString.length() > 0) {
			final String warningMessage = warningString.toString();

			setAddAnotherDisable(true);
			setDisableAddButton(true);

			setHelpText(warningMessage);
			setErrorMessage(true);

			return false;
		}
		return true;
	}

	/**
	 * Checks sysName for the manual path. It must not be localhost or the local IP, must not match
	 * an enterprise entry by name or IP ignoring case, and must not equal a local interface
	 * address. A duplicate clears the name, user name and password, disables both add buttons and
	 * shows sysAlreadyAdded. Success restores the manual help text.
	 */
	public boolean validateManualSystem() {
		boolean alreadyAdded = false;

		EnterPriseTreeBean tBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		TreeNode root = tBean.getRoot();

		if (root == null || root.getChildCount() == 0) {
			return false;
		}

		final TreeNode enterNode = (TreeNode) root.getChildren().get(0);

		EnterpriseHelper enterHelper = (EnterpriseHelper) ((MaxViewNode) enterNode.getData()).getHelper();

		List details = enterHelper.getDetails();
		if (sysName.equalsIgnoreCase("localhost")
				|| sysName.equalsIgnoreCase(JCRMUtil.getLocalIpAddress())) {

			final String localSysAlreadyAdded = MaxviewUtil.getMsgNls().getString("localSysAlreadyAdded");
			setHelpText(localSysAlreadyAdded);
			setErrorMessage(true);
			return false;
		}
		EnterpriseSummaryTable table;
		for (int i = 0; i < details.size(); i++) {
			table = (EnterpriseSummaryTable) details.get(i);
			// As in validate, the first entry with no name ends the scan.
			if (table.getSystemName() == null) {
				break;
			}
			if (table.getSystemName().equalsIgnoreCase(sysName)
					|| table.getIpAddress().equalsIgnoreCase(sysName)) {
				alreadyAdded = true;
				break;
			}
		}

		final InetAddress[] systemIps = JCRMNet.getAll();
		for (final InetAddress inetAddress : systemIps) {
			// Only addresses are compared here, not host names as in validate.
			if (sysName.equals(inetAddress.getHostAddress())) {
				alreadyAdded = true;
				break;
			}
		}

		if (alreadyAdded) {

			final String sysAlreadyAdded = MaxviewUtil.getMsgNls().getString("sysAlreadyAdded");

			// These are direct field writes, so nothing is forwarded to the template for them.
			sysName = "";
			userName = "";
			password = "";
			setDisableAddButton(true);
			dlgTemplateBean.setAddAnotherSystemDisable(true);
			setHelpText(sysAlreadyAdded);
			setErrorMessage(true);
			return false;
		}
		setHelpText(MaxviewUtil.getMsgNls().getString("manualAddSystemHelp"));
		setErrorMessage(false);

		return true;

	}

	// for null parameters
	public boolean validateNullParameters() {
		// checks manually added system with all parameters
		if (getSysName().isEmpty() || getUserName().isEmpty() || getPassword().isEmpty() || getPort() == 0) {
			setHelpText("Enter valid information for system name or ip, username, password and port");
			setErrorMessage(true);
			return false;

		}
		// checks manually added system for redfish with all access url properties
		else if (communicationProtocol == 2 && getPort() == 0 || getRedfishAccessURL().isEmpty()
				|| getTransportProtocol().isEmpty()) {
			setHelpText("Enter valid port, access url and transport protocol");
			setErrorMessage(true);
			return false;
		}

		// Reached only when every check passed; the normal manual help text replaces any earlier
		// warning.
		setHelpText(MaxviewUtil.getMsgNls().getString("manualAddSystemHelp"));
		setErrorMessage(false);

		return true;
	}

	/**
	 * Sets the validAddSystem callback parameter to true first and overwrites it with false on
	 * either failure, so the page's callback sees the final result. An empty selection gets the
	 * noSystemSelected text; otherwise validate decides and sets its own message.
	 */
	public boolean validateOpt() {
		PrimeFaces.current().ajax().addCallbackParam("validAddSystem", true);
		if (selectedSystems.size() == 0) {
			PrimeFaces.current().ajax().addCallbackParam("validAddSystem", false);
			final String data = MaxviewUtil.getMsgNls().getString("noSystemSelected");
			setHelpText(data);
			setErrorMessage(true);
			return false;
		} else if (validate()) {
			return true;
		} else {
			PrimeFaces.current().ajax().addCallbackParam("validAddSystem", false);
			return false;
		}

	}

	/**
	 * Turns the missing flags into help text for single sign-on, each message followed by the
	 * singleSignOnWarningMessage text. The priority is both missing, then user name, then
	 * password, then no selection, and each of these disables Add. When everything is present, the
	 * ClickAddButtonHelp text is shown with error styling on, and the button is left as the caller
	 * set it.
	 */
	public void validateSSO() {
		if (userPassMissing) {
			final String userpassReq = MaxviewUtil.getMsgNls().getString("userpassReq") + " "
					+ MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage");

			setHelpText(userpassReq);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else if (usernameMissing) {
			final String userReq = MaxviewUtil.getMsgNls().getString("userReq") + " "
					+ MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage");

			setHelpText(userReq);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else if (passwordMissing) {
			final String passReq = MaxviewUtil.getMsgNls().getString("passReq") + " "
					+ MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage");

			setHelpText(passReq);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else if (selectedSystems.isEmpty()) {
			final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
					.getString("selectSystemHelpForAddSystem") + " "
					+ MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage");
			setHelpText(selectSystemHelpForAddSystem);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else {
			final String ClickAddButtonHelp = MaxviewUtil.getMsgNls().getString("ClickAddButtonHelp") + " "
					+ MaxviewUtil.getMsgNls().getString("singleSignOnWarningMessage");
			setHelpText(ClickAddButtonHelp);
			setErrorMessage(true);
		}

	}

	/**
	 * Same order and outcomes as validateSSO, but for per-row credentials and without the single
	 * sign-on suffix.
	 */
	public void validateSysTable() {
		if (userPassMissing) {
			final String userpassReq = MaxviewUtil.getMsgNls().getString("userpassReq");

			setHelpText(userpassReq);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else if (usernameMissing) {
			final String userReq = MaxviewUtil.getMsgNls().getString("userReq");

			setHelpText(userReq);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else if (passwordMissing) {
			final String passReq = MaxviewUtil.getMsgNls().getString("passReq");

			setHelpText(passReq);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else if (selectedSystems.isEmpty()) {
			final String selectSystemHelpForAddSystem = MaxviewUtil.getMsgNls()
					.getString("selectSystemHelpForAddSystem");
			setHelpText(selectSystemHelpForAddSystem);
			setErrorMessage(true);
			setDisableAddButton(true);
		} else {
			final String ClickAddButtonHelp = MaxviewUtil.getMsgNls().getString("ClickAddButtonHelp");
			setHelpText(ClickAddButtonHelp);
			setErrorMessage(true);
		}

	}

	public boolean isEsxi8() {
		return esxi8;
	}

	public void setEsxi8(final boolean esxi8) {
		if (this.esxi8 != esxi8) {
			this.esxi8 = esxi8;
		}

	}

	/**
	 * To Refresh the discovery table
	 */
	public void refreshDiscoveryTable() {
		List<SystemTable> managedSystemList = new ArrayList<>();
		if (ManagedSystemPersistentHelper.getSystemList() != null) {
			managedSystemList = ManagedSystemPersistentHelper.getSystemList();
		}

		// Cleared here because discoverRedfishServer only appends.
		systemTable.clear();

		RedfishAdapterModel.getInstance().fetchSSDPRedfishServerManually();

		// For Redfish
		if (GUIDataModel.getInstance() != null) {

			discoverRedfishServer(managedSystemList);

		}

	}

	/**
	 * Fills the discovered systems table with the discovered Redfish servers that are not yet managed.
	 *
	 * @param managedSystemList {@link List}
	 */
	private void discoverRedfishServer(final List<SystemTable> managedSystemList) {
		// If there is any discovered server it will add in dialog.
		final List<SystemTable>managedSystemListArray[]= new List[1];
		// When the managed list is null the whole method does nothing, leaving the tab, help text
		// and table unchanged.
		if (managedSystemList == null) {
			LOGGER.trace("managedSystemList is null");
		} else {
			managedSystemListArray[0]= managedSystemList;

		if (GUIDataModel.getInstance() != null) {
			List<SystemTable> discoveredSystemList = GUIDataModel.getInstance().getSystemTableListForAddSystem();
			// The discovered tab opens only when discovery has run and found at least one system.
			// Otherwise the manual tab opens, and the refresh button is shown only if
			// auto-discovery is enabled.
			if (RedfishAdapterModel.getInstance().isRunDiscovery() && (!discoveredSystemList.isEmpty())) {
				setSelectedIndex(0);
				setdiscoverableDisable(false);
				setRenderSingleSignOnOptions(true);
				dlgTemplateBean.setRenderAddSystemDialogRefreshButton(true);
			} else {

				setSelectedIndex(1);
				setdiscoverableDisable(true);

				setRenderSingleSignOnOptions(false);

				dlgTemplateBean.setRenderAddSystemDialogRefreshButton(false);
				if (JCRMUtil.getAgentParameters().getEnableAutoDiscovery(null)) {
					dlgTemplateBean.setRenderAddSystemDialogRefreshButton(true);
				}
			}

			final HashSet<SystemTable> systemSet = new HashSet<>();
			if ((discoveredSystemList != null) && (!discoveredSystemList.isEmpty())) {
				// removing managed system into discovered systems
				if(discoveredSystemList.removeAll(managedSystemListArray[0])) {
					LOGGER.trace("managedSystemListArray[0] is removed from discoveredSystemList ");
				}
				// removing duplicate values
				if (systemSet.addAll(discoveredSystemList)) {
					LOGGER.trace("Added all the discoveredSystem to systemSet");
				}
				String message = "";
				message = MaxviewUtil.getMsgNls().getString("discoveredSystem") + " "
						+ MaxviewUtil.getMsgNls().getString("addSystemDialogHelpMessage");
				setHelpText(message);
				setErrorMessage(false);

			} else {
				setErrorMessage(true);

				// If discovery ran but found nothing new, discoverdSystemNotFound is shown;
				// otherwise the text about enabling auto-discovery.
				if (RedfishAdapterModel.getInstance().isRunDiscovery()) {
					setHelpText(MaxviewUtil.getMsgNls().getString("discoverdSystemNotFound"));
				} else {
					setHelpText(MaxviewUtil.getMsgNls().getString("discoverdSystemEnabledAutoDiscovery"));
				}
			}

			// Appends to systemTable, which init and refreshDiscoveryTable empty first.
			if(systemTable.addAll(systemSet)) {
				LOGGER.trace("systemSet is added to systemTable");
			}

			//Sort the System table column list
			Collections.sort(systemTable, new Comparator<SystemTable>() {
				@Override
				public int compare(final SystemTable systemTabe1, final SystemTable systemTabe2) {
					if (systemTabe1 == null && systemTabe2 == null) {
						return 0;
					}
					if (systemTabe1 == null) {
						return -1;
					}
					if (systemTabe2 == null) {
						return 1;
					}

					return (toNumeric(systemTabe1.getIpAddress())).compareTo(toNumeric(systemTabe2.getIpAddress()));
				}
			});

			// Single sign-on starts off after each rebuild, with its credential fields disabled.
			setSingleSignOn(false);
			setDisableSingleSignOnOptions(true);
		}
		}
	}

}
