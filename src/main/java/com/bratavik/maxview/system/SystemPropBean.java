/*
 * Builds the read-only rows of a system properties page for the node selected in the "treeBean"
 * backing bean. init resets four row lists and four flags. Only when the selected node's type is
 * "enter" and it has a child does it read agent, SMTP, email-recipient and web-server data. It
 * reads that data through a SystemHelper found on the first child's MaxViewNode and turns each
 * setting into a Property with a name, value and tooltip. The flags mark web-server settings whose
 * value in ManagedSystem's web server property map differs from WebServerProperties. The tooltip
 * getters then build a message from both values plus a manual-restart note. Tree expand and
 * collapse handlers toggle the expanded state of the node in each event.
 */
package com.bratavik.maxview.system;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfoIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EmailList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.WebServerProperties;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.NodeExpandEvent;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * 
 * Backing class for system properties page
 * 
 */
public class SystemPropBean {
	
	private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Rows for the agent section, filled by init in display order; the setter swaps in the
	 * caller's list as is, null included.
	 */
	private List<Property> agentSettings =  new ArrayList<Property>();
	private List<Property> smtpSettings = new ArrayList<Property>();
	private List<EmailList> emailList = new ArrayList<EmailList>();
	private List<Property> webSettings = new ArrayList<Property>();
	/**
	 * Set by init to the first child of the selected enterprise node; holds null until init finds
	 * a child.
	 */
	private  TreeNode node;
	/**
	 * These four flags are forced to false at the start of init and raised only when the map value
	 * and WebServerProperties disagree.
	 */
	private volatile boolean renderInformationIconForWebServerPort;
	private volatile boolean renderInformationIconForWebServerIP;
	private volatile boolean renderInformationIconForSecureProtocol;
	private volatile boolean renderInformationIconForWebServerTimeOut;
	/**
	 * These tooltip fields are overwritten by their getters on every read, so a value given to a
	 * setter lasts only until the next get.
	 */
	private volatile String renderInformationIconTooltipForWebServerPort;
	private volatile String IconTooltipForWebServerIP;
	private volatile String renderInformationIconTooltipForSecureProtocol;
	private volatile String renderInformationIconTooltipForWebServerTimeOut;
	/**
	 * Fallback used by getHelper and getSystemHelper when the tree node's helper is not a
	 * SystemHelper.
	 */
	private SystemHelper systemHelper;
	
	public List<Property> getAgentSettings() {
		return this.agentSettings;
	}

	public List<EmailList> getEmailList() {
		return this.emailList;
	}
	
	/**
	 * Resolves the helper fresh on each call from the selected node. For an "enter" node, compared
	 * ignoring case, it takes the first child's MaxViewNode helper, or nothing when there are no
	 * children; otherwise it takes the selected node's own helper. A non-SystemHelper or missing
	 * helper falls back to the systemHelper field, or else to a new SystemHelper with no
	 * ManagedSystem. That new instance is not stored, so repeated calls can each get a different
	 * one.
	 */
	private SystemHelper getHelper(){
		Object helper = null;
		if(((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getType().equalsIgnoreCase("enter")){
			TreeNode enterPriseNode = ((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode();
			if(enterPriseNode.getChildCount()>0){
			TreeNode agentNode = (TreeNode) ((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getChildren().get(0);
			helper = ((MaxViewNode)agentNode.getData()).getHelper();
			}
			
		}else{
			helper = ((MaxViewNode)((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean")).getSelectedNode().getData()).getHelper();
		}
		// instanceof is false for null, so a childless enterprise node also reaches the fallback
		// branch.
		if(helper instanceof SystemHelper)
			return (SystemHelper)helper;
		else{
			if(this.systemHelper != null){
				return this.systemHelper;
			}else
				return new SystemHelper((ManagedSystem) null);
		}
	}
	
	public String getIconTooltipForWebServerIP() {
		// Message arguments are the localized label, the WebServerProperties value, then the map
		// value, in that order.
		Object[] params={MaxviewUtil.getMsgNls().getString("webServerIP"),WebServerProperties.getWebServerIP(),ManagedSystem.getWebServerPropertiesMap().get("WebServerIP")};
		// Result is the formatted "agentPropertyEventString" text, then ". ", then the manual
		// restart message; it is cached in the field before being returned.
		IconTooltipForWebServerIP = JCRMUtil.nls("agentPropertyEventString", params) + ". "+MaxviewUtil.getMsgNls().getString("manualServiceRestart");
		return IconTooltipForWebServerIP;
	}


	public TreeNode getNode() {
		
		// A DefaultTreeNode built this way keeps the passed object as its data, so this returns
		// the stored node itself (null before init sets it).
		return (TreeNode) new DefaultTreeNode(this.node).getData();
	}
	
	public String getRenderInformationIconTooltipForSecureProtocol() {
		// Boolean.valueOf is true only for "true" in any case; a missing or other map value shows
		// the plain http label.
		String secureWebServerChanged=(Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol")).booleanValue()==true)? MaxviewUtil.getMsgNls().getString("protocolHttps"):MaxviewUtil.getMsgNls().getString("protocolHttp");
		String secureWebServerOriginal = (WebServerProperties.isWebServerSecuredProtocol() == true) ? MaxviewUtil.getMsgNls().getString("protocolHttps"):MaxviewUtil.getMsgNls().getString("protocolHttp");
		// Same argument order as the other tooltips: label, WebServerProperties side, map side.
		Object[] params={MaxviewUtil.getMsgNls().getString("securedProtocol"),secureWebServerOriginal,secureWebServerChanged};
		renderInformationIconTooltipForSecureProtocol = JCRMUtil.nls("agentPropertyEventString",params) + ". "+MaxviewUtil.getMsgNls().getString("manualServiceRestart");
		return renderInformationIconTooltipForSecureProtocol;
	}


	public String getRenderInformationIconTooltipForWebServerPort() {
		// Port tooltip built the same way as the IP one; for example label "Port",
		// WebServerProperties "8443", map "8080" fill the three slots in that order.
		Object[] params={MaxviewUtil.getMsgNls().getString("webServerPort"),WebServerProperties.getWebServerPort(),ManagedSystem.getWebServerPropertiesMap().get("WebServerPort")};
		renderInformationIconTooltipForWebServerPort = JCRMUtil.nls("agentPropertyEventString", params) + ". "+MaxviewUtil.getMsgNls().getString("manualServiceRestart");
		return renderInformationIconTooltipForWebServerPort;
	}


	public String getRenderInformationIconTooltipForWebServerTimeOut() {
		// The map key here is "WebServerTimeout", while the other side comes from
		// getWebServerSessionTimeOut.
		Object[] params={MaxviewUtil.getMsgNls().getString("webServerSessionTimeOut"),WebServerProperties.getWebServerSessionTimeOut(),ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout")};
		renderInformationIconTooltipForWebServerTimeOut = JCRMUtil.nls("agentPropertyEventString", params) + ". "+MaxviewUtil.getMsgNls().getString("manualServiceRestart");
		return renderInformationIconTooltipForWebServerTimeOut;
	}


	public List<Property> getSmtpSettings() {
		return this.smtpSettings;
	}

	/**
	 * Never returns null; when unset it hands out a new, unstored SystemHelper on each call.
	 */
	public SystemHelper getSystemHelper() {
		if(this.systemHelper != null){
			return this.systemHelper;
		}else
			return new SystemHelper((ManagedSystem) null);
	}

	public List<Property> getWebSettings() {
		return this.webSettings;
	}

	/*
	 * init method is used for populating the backing bean thru helper.
	 */
	public void init(){
		// Clearing first keeps repeated init calls from appending a second copy of every row.
		this.agentSettings.clear();
		this.smtpSettings.clear();
		this.emailList.clear();
		this.webSettings.clear();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		// Resetting the flags means a setting that now matches loses its icon; the setters skip
		// the write when the value is unchanged.
		this.setRenderInformationIconForSecureProtocol(false);
		this.setRenderInformationIconForWebServerPort(false);
		this.setRenderInformationIconForWebServerIP(false);
		this.setRenderInformationIconForWebServerTimeOut(false);
		
		// Uses an exact, case-sensitive "enter" test, unlike getHelper; for any other node type
		// every list stays empty and every flag stays false.
		if(treeBean.getSelectedNode().getType().equals("enter")){
			
			// Comparison ignores case; for example map "30" against session timeout "20" raises
			// the timeout flag.
			if(!ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout").equalsIgnoreCase(WebServerProperties.getWebServerSessionTimeOut())){
				this.setRenderInformationIconForWebServerTimeOut(true);
			}
			
			if(!ManagedSystem.getWebServerPropertiesMap().get("WebServerPort").equalsIgnoreCase(WebServerProperties.getWebServerPort())){
				this.setRenderInformationIconForWebServerPort(true);
			}
			
			if(!ManagedSystem.getWebServerPropertiesMap().get("WebServerIP").equalsIgnoreCase(WebServerProperties.getWebServerIP())){
				this.setRenderInformationIconForWebServerIP(true);
			}
			
			// Compared as booleans after parsing, so a map value of "TRUE" matches a secured
			// protocol and raises no flag.
			if(Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol")).booleanValue()!= WebServerProperties.isWebServerSecuredProtocol()){
				this.setRenderInformationIconForSecureProtocol(true);
			}
			// The flags above are set even without children; the rows below need the first child,
			// whose data supplies the ManagedSystem.
			if(treeBean.getSelectedNode().getChildCount()>0){
			TreeNode enterPriseNodeObject = (TreeNode) treeBean.getSelectedNode().getChildren().get(0);
			this.setNode(enterPriseNodeObject);
			Property agSet;
			// The ManagedSystem is used only to check reachability for the Windows toast row.
			ManagedSystem managedSystem = (ManagedSystem)((MaxViewNode)enterPriseNodeObject.getData()).getRaidObject();
			/*
			 * Agent properties
			 */
			Properties agtProps = getHelper().getAgentProperties();
			agSet = new Property();
			agSet.setName(MaxviewUtil.getMsgNls().getString("enableAutoDiscovery"));
			// Check if AutoDiscover is enabled
			String autoDiscoverEnabled;
			
			// new Boolean(String) is true only for "true" in any case, so an absent property shows
			// as disabled.
			if(new Boolean(agtProps.getProperty("agent.enable.autodiscover")).booleanValue()){
				autoDiscoverEnabled = JCRMUtil.nls("enabled");
			}else{	
				autoDiscoverEnabled = JCRMUtil.nls("disabled");
			}
			agSet.setValue(autoDiscoverEnabled);
			agSet.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemAutoDiscoveryToolTip").toString());
			if(this.agentSettings.add(agSet))
				 LOGGER.trace("Added the element");
			
			agSet = new Property();
			agSet.setName(MaxviewUtil.getMsgNls().getString("autoDiscoveryInterval"));
			// Three outcomes: an absent or empty interval gives "not configured"; a present
			// interval with auto discovery not "true" gives "Not Applicable"; otherwise the raw
			// value, for example "60", is shown as is.
			if(agtProps.getProperty("agent.heartbeat.interval") != null && !agtProps.getProperty("agent.heartbeat.interval").isEmpty()){
				  if( (new Boolean(agtProps.getProperty("agent.enable.autodiscover")).booleanValue() == false)){
					  agSet.setValue("Not Applicable");
				  }
				  else{
					  agSet.setValue(agtProps.getProperty("agent.heartbeat.interval"));
				  }
			  }else{
				  agSet.setValue("not configured");
			  }
			agSet.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemAutoDiscoveryIntervalLabelToolTip").toString());
			if(this.agentSettings.add(agSet))
				 LOGGER.trace("Added the element");

			agSet = new Property();
			agSet.setName(MaxviewUtil.getMsgNls().getString("allowStandardUserAsAdmin"));
			// Only the literal "false", in any case, gives False; any other non-empty value, for
			// example "yes", gives True.
			if(agtProps.getProperty("agent.allow.standardUserAsAdmin") != null && !agtProps.getProperty("agent.allow.standardUserAsAdmin").isEmpty()){
				  if(agtProps.getProperty("agent.allow.standardUserAsAdmin").equalsIgnoreCase("false")){
					  agSet.setValue("False");
				  }
				  else{
					  agSet.setValue("True");
				  }
			  }else{
				  agSet.setValue("not configured");
			  } 
			agSet.setToolTip(MaxviewUtil.getMsgNls().getString("allowStandardUserAsAdminToolTip").toString());
			if(this.agentSettings.add(agSet))
				 LOGGER.trace("Added the element");

			agSet = new Property();
			agSet.setName(MaxviewUtil.getMsgNls().getString("enableMNPEventLogging"));
			// Same three-way pattern: a missing or empty value gives "not configured", "false" in
			// any case gives Disabled, anything else gives Enabled.
			if(agtProps.getProperty("enable.MNP.Events") != null && !agtProps.getProperty("enable.MNP.Events").isEmpty()){
				  if(agtProps.getProperty("enable.MNP.Events").equalsIgnoreCase("false")){
					  agSet.setValue("Disabled");
				  }
				  else{
					  agSet.setValue("Enabled");
				  }
			  }else{
				  agSet.setValue("not configured");
			  }
			agSet.setToolTip(MaxviewUtil.getMsgNls().getString("agentMNPEventToolTip").toString());
			if(this.agentSettings.add(agSet))
				LOGGER.trace("Added the element");
			// The row appears only when the agent parameter allows interactive tooltips; its value
			// still comes from the agent properties.
			if (JCRMUtil.getAgentParameters().getEnableInteractiveToolTips(null)) {
				agSet = new Property();
				agSet.setName(MaxviewUtil.getMsgNls().getString("enableInteractiveToolTips"));
				if(agtProps.getProperty("enable.InteractiveToolTips.option") != null && !agtProps.getProperty("enable.InteractiveToolTips.option").isEmpty()){
					if(agtProps.getProperty("enable.InteractiveToolTips.option").equalsIgnoreCase("false")){
						agSet.setValue("Disabled");
					}
					else{
						agSet.setValue("Enabled");
					}
				}else{
					agSet.setValue("not configured");
				}
				agSet.setToolTip(MaxviewUtil.getMsgNls().getString("enableInteractiveToolTipsPropertyBody").toString());
				if(this.agentSettings.add(agSet))
					LOGGER.trace("Added the element");
			}
			// Shown only when toast notification is on and the OS name equals "Windows" ignoring
			// case.
			if(JCRMAgentParameters.isEnableWindowsToastNotification() && JCRMOS.getOsName().equalsIgnoreCase("Windows")){
				agSet = new Property();
				agSet.setName(MaxviewUtil.getMsgNls().getString("windowsToastEventNotificationLevel"));
				String windowsModeStr = "";
				// Levels 0 to 3 map to a growing severity list; for example "2" gives "Error,
				// Warning", and any other number gives "Error". A non-numeric value makes
				// Integer.parseInt throw NumberFormatException.
				switch (Integer.parseInt(JCRMAgentParameters.getWindowsToastNotificationLevel())) {
				case 0:
					windowsModeStr = "None";
					break;
				case 1:
					windowsModeStr = "Error";
					break;
				case 2:
					windowsModeStr = "Error, Warning";
					break;
				case 3:
					windowsModeStr = "Error, Warning, Information";
					break;
				default:
					windowsModeStr = "Error";
					break;
				}
				// An unreachable system shows "Not Available" in place of the level.
				agSet.setValue(managedSystem.isReachable() ? windowsModeStr : "Not Available");
				agSet.setToolTip(MaxviewUtil.getMsgNls().getString("windowsToastEventNotificationLevelTooltip").toString());
				if(this.agentSettings.add(agSet))
					LOGGER.trace("Added the element");
			}
			/**
			 * snmp property
			 * 
			 */
			agSet = new Property();
			agSet.setName(MaxviewUtil.getMsgNls().getString("snmp"));
			// The SNMP row is always added; only its value depends on the install check.
			if(JCRMUtil.isMaxViewSNMPInstalled()){
				agSet.setValue("Installed");
			}
			else{
				agSet.setValue("Not Installed");
			}
			agSet.setToolTip(MaxviewUtil.getMsgNls().getString("snmpTooltip").toString());
			if(this.agentSettings.add(agSet))
				LOGGER.trace("Added the element");
			
			if (JCRMUtil.getAgentParameters().isEnableLocalization()) {
				agSet = new Property();
				agSet.setName(MaxviewUtil.getMsgNls().getString("locale"));
				String localeName = "";
				// Known codes map to language names; any other code falls back to English.
				switch (JCRMAgentParameters.getManualSettingLocale()) {
				case "en":
					localeName = "English";
					break;
				case "de":
					localeName = "German";
					break;
				case "ja":
					localeName = "Japanese";
					break;
				case "zh":
					localeName = "Chinese";
					break;
				default:
					localeName = "English";
					break;
				}
				agSet.setValue(localeName);
				agSet.setToolTip(MaxviewUtil.getMsgNls().getString("localeTooltip").toString());
				if(this.agentSettings.add(agSet))
					LOGGER.trace("Added the element");
			}
			Property smtpProperty; 
			/*
			 * SMTP properties
			 */
			smtpProperty = new Property();
			smtpProperty.setName(MaxviewUtil.getMsgNls().getString("emailNotificationStatus"));
			SMTPManagerIntf smtpManagerIntf = getHelper().getSmtpManagerIntf();
			// With no SMTP manager the value is never set and keeps whatever Property starts with;
			// a RemoteException gives an empty string.
			if(smtpManagerIntf != null){
				try{
					smtpProperty.setValue(smtpManagerIntf.isSMTPMessagesEnabled() ? JCRMUtil.nls("enabled") : JCRMUtil.nls("disabled"));
				}catch(RemoteException re){
					smtpProperty.setValue("");
				}
			}
			smtpProperty.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemEmailNotificationToolTip").toString());
			if(this.smtpSettings.add(smtpProperty))
				 LOGGER.trace("Added the element");
			
			smtpProperty = new Property();
			smtpProperty.setName(MaxviewUtil.getMsgNls().getString("smtpAdd"));
			SMTPServerInfoIntf smtpServerInfo = getHelper().getSmtpServerInfoIntf();
			// Without server info or with an empty address the row reads "Not Configured".
			if(smtpServerInfo != null && !smtpServerInfo.getSmtpServerAddress().isEmpty()){
				smtpProperty.setValue(smtpServerInfo.getSmtpServerAddress());
			}else{
				smtpProperty.setValue("Not Configured");
			}
			smtpProperty.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemSMTPAddToolTip").toString());
			if(this.smtpSettings.add(smtpProperty))
				 LOGGER.trace("Added the element");
			
			smtpProperty = new Property();
			smtpProperty.setName(MaxviewUtil.getMsgNls().getString("smtpPort"));
			try{
				// The port is shown when the helper returns one and either there is no manager or
				// messaging is enabled; for example, port "25" with messaging disabled shows "Not
				// Configured". The helper is resolved twice here, and a RemoteException gives
				// "Unknown".
				smtpProperty.setValue( (getHelper().getSmtpPort() != null && ( smtpManagerIntf == null || smtpManagerIntf.isSMTPMessagesEnabled())) ? getHelper().getSmtpPort() : "Not Configured" );
			}catch (RemoteException e){
				smtpProperty.setValue("Unknown");
			}
			smtpProperty.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemSMTPPortToolTip").toString());
			if(this.smtpSettings.add(smtpProperty))
				 LOGGER.trace("Added the element");
			
			// The secure mail, from-address and user name rows exist only when server info is
			// present, so the SMTP list has three or six rows.
			if(smtpServerInfo != null){
				smtpProperty = new Property();
				smtpProperty.setName(MaxviewUtil.getMsgNls().getString("secureMail"));
				try{
					// A manager reporting messaging disabled wins; with no manager the secure flag
					// from the server info decides.
					if(smtpManagerIntf != null && !smtpManagerIntf.isSMTPMessagesEnabled()){
						smtpProperty.setValue("Not Configured");
					}else{
						if(smtpServerInfo.isSecureServer()){
							smtpProperty.setValue(JCRMUtil.nls("enabled"));
						}else{
							smtpProperty.setValue(JCRMUtil.nls("disabled"));
						}
					}
				}catch(RemoteException e){
					smtpProperty.setValue("Unknown");
				}
				smtpProperty.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemSecureMailToolTip").toString());
				if(this.smtpSettings.add(smtpProperty))
					 LOGGER.trace("Added the element");
				
				smtpProperty = new Property();
				smtpProperty.setName(MaxviewUtil.getMsgNls().getString("fromEmailAdd"));
				// The from-address row is filled from the reply-to address; null or empty shows
				// "Not Configured".
				smtpProperty.setValue(( smtpServerInfo.getReplyToAddress() != null && !smtpServerInfo.getReplyToAddress().isEmpty() ) ? smtpServerInfo.getReplyToAddress() : "Not Configured");
				smtpProperty.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemfromEmailAddToolTip").toString());
				if(this.smtpSettings.add(smtpProperty))
					 LOGGER.trace("Added the element");
				
				smtpProperty = new Property();
				smtpProperty.setName(MaxviewUtil.getMsgNls().getString("userName1"));
				smtpProperty.setValue((smtpServerInfo.getUserName() != null && !smtpServerInfo.getUserName().isEmpty() ) ? smtpServerInfo.getUserName() :"Not Configured");
				smtpProperty.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemuserNameToolTip").toString());
				if(this.smtpSettings.add(smtpProperty))
					 LOGGER.trace("Added the element");
			}
	
			/*
			 *  Recipient List
			 */
			String eventType = null;
			String notificationType = null;
			// A null recipient vector adds no rows; otherwise there is one EmailList per
			// recipient, in vector order.
			Vector<EmailRecipientIntf> emailRecipentList = getHelper().getEmailList();
			if(emailRecipentList != null){
				for(int i=0;i<emailRecipentList.size();i++){
					EmailRecipientIntf emailRecipent = emailRecipentList.get(i);
					// Event types 0 to 2 map to a growing severity list; any other code shows
					// "Error". Every branch assigns, so no value carries over from the previous
					// recipient.
					switch( emailRecipent.getEventType()){
					case 0:
						eventType = "Error";
						break;
					case 1:
						eventType = "Error, Warning";
						break;
					case 2:
						eventType = "Error, Warning, Information";
						break;
	                default:
	                	eventType = "Error";
	                	break;
					}
					// 0 is Instant and 1 is Coalesced; any other code also shows Instant.
					switch(emailRecipent.getNotificationType()){
					case 0:
						notificationType = "Instant";
						break;
					case 1:
						notificationType ="Coalesced";
						break;
					default:
						notificationType = "Instant";
						break;
					}
					// Each entry also carries the recipient's attach-support-zip flag as is.
					if(this.emailList.add(new EmailList(emailRecipent.getEmailAddress(),eventType,notificationType,emailRecipent.isAttachSupportZip())))
						 LOGGER.trace("Added the element");
				}
			}
			
			// Web Server properties
			Property webSettingProperty;
		    
			// The binding IP row is added only outside Redfish local mode and when the agent
			// parameter enables it, so the web list has three or four rows.
			if (!ServerFacade.getInstance().isRedfishLocalMode() && JCRMAgentParameters.isWebServerIP()){
			    webSettingProperty = new Property();
			    webSettingProperty.setName(MaxviewUtil.getMsgNls().getString("webServerBindingIPAddress"));
			    // Row values come from the map, while the flags compare them against
			    // WebServerProperties.
			    webSettingProperty.setValue(ManagedSystem.getWebServerPropertiesMap().get("WebServerIP"));
			    // The tooltip joins four messages with HTML "<br />" breaks, so it must be
			    // rendered as markup to show as separate lines.
			    StringBuilder webServerIPTooltipStringBuilder = new StringBuilder();
				webServerIPTooltipStringBuilder.append(MaxviewUtil.getMsgNls().getString("webServerIPTooltipMessage"));
				webServerIPTooltipStringBuilder.append("<br />");
				// The default and local IP addresses are wrapped in single quotes before being
				// inserted into their messages.
				String[] argsDefaultIP = new String[] {"'"+ JCRMUtil.getWebServerDefaltIpAddress() + "'"};
				webServerIPTooltipStringBuilder.append(MaxviewUtil.getMsgNls("webServerIPAllZerosTooltipMessage", argsDefaultIP));
				webServerIPTooltipStringBuilder.append("<br />");
				String[] argsLocalIP = new String[] {"'"+ JCRMUtil.getLocalIpAddress() + "'"};
				webServerIPTooltipStringBuilder.append(MaxviewUtil.getMsgNls("webServerIPLocalhostTooltipMessage", argsLocalIP));
				webServerIPTooltipStringBuilder.append("<br />");
				webServerIPTooltipStringBuilder.append(MaxviewUtil.getMsgNls().getString("webServerSpecificIPTooltipMessage"));
			    webSettingProperty.setToolTip(webServerIPTooltipStringBuilder.toString());
			    if(this.webSettings.add(webSettingProperty)){
			    	LOGGER.trace("Added the element");
			    }
			}
			 
			// The port, secure protocol and timeout rows are always added once a child exists.
			webSettingProperty = new Property();
		    webSettingProperty.setName(MaxviewUtil.getMsgNls().getString("webServerPort"));
		    webSettingProperty.setValue(ManagedSystem.getWebServerPropertiesMap().get("WebServerPort"));
		    webSettingProperty.setToolTip(MaxviewUtil.getMsgNls().getString("systemWebserverPortToolTip").toString());
		    if(this.webSettings.add(webSettingProperty)){
		    	LOGGER.trace("Added the element");
		    }
		    
		    webSettingProperty = new Property();
		    webSettingProperty.setName(MaxviewUtil.getMsgNls().getString("securedProtocol"));
		    // Shows "Enabled" only when the map value parses to true; a missing value shows
		    // "Disabled".
		    webSettingProperty.setValue(Boolean.valueOf(ManagedSystem.getWebServerPropertiesMap().get("WebServerSecureProtocol")).booleanValue()==true ? "Enabled" : "Disabled");
		    webSettingProperty.setToolTip(MaxviewUtil.getMsgNls().getString("systemSecureProtocolToolTip").toString());
		    if(this.webSettings.add(webSettingProperty)){
		    	LOGGER.trace("Added the element");
		    }
		    
		    webSettingProperty = new Property();
		    webSettingProperty.setName(MaxviewUtil.getMsgNls().getString("webServerSessionTimeOut"));
		    webSettingProperty.setValue(ManagedSystem.getWebServerPropertiesMap().get("WebServerTimeout"));
		    webSettingProperty.setToolTip(MaxviewUtil.getMsgNls().getString("systemSessionTimeOutToolTip").toString());
		    if(this.webSettings.add(webSettingProperty)){
		    	LOGGER.trace("Added the element");
		    }
		   	}
		}
	}
	public boolean isRenderInformationIconForSecureProtocol() {
		return renderInformationIconForSecureProtocol;
	}


	public boolean isRenderInformationIconForWebServerIP() {
		return renderInformationIconForWebServerIP;
	}


	public boolean isRenderInformationIconForWebServerPort() {
		return renderInformationIconForWebServerPort;
	}


	public boolean isRenderInformationIconForWebServerTimeOut() {
		return renderInformationIconForWebServerTimeOut;
	}
	/*
	 * to collapse a node
	 * */
	public void onNodeCollapse(NodeCollapseEvent event) {
        // A null event is logged and ignored; a null tree node is skipped as well.
        if(event == null){
			LOGGER.trace("event is null, returning");
        	return;
        }
        TreeNode currentTreeNode = event.getTreeNode();
        if(currentTreeNode != null ){
        	currentTreeNode.setExpanded(false);
        }
    }
	/*
	 * to expand a node
	 * */
	 public void onNodeExpand(NodeExpandEvent event) {
		 // A null event is logged and ignored before the node is marked expanded.
		 if(event == null){
				LOGGER.trace("event is null, returning");
				return;
		 }
		 TreeNode currentTreeNode = event.getTreeNode();
		 currentTreeNode.setExpanded(true);
	 }
	
	public void setAgentSettings(List<Property> agentProperties) {
		// The net effect is plain assignment: a null argument leaves the field null, not an empty
		// list.
		this.agentSettings = null;
		if(agentProperties!= null){
			this.agentSettings = agentProperties;
		}
	}

	public void setEmailList(List<EmailList> emailList) {
		// Same pattern: a null list is stored as null.
		this.emailList = null;
		if(emailList !=null){
			this.emailList = emailList;
		}
	}


	public void setIconTooltipForWebServerIP(String iconTooltipForWebServerIP) {
		// Whatever is stored here is replaced on the next call to getIconTooltipForWebServerIP.
		this.IconTooltipForWebServerIP = null;
		if(iconTooltipForWebServerIP != null){
			this.IconTooltipForWebServerIP = iconTooltipForWebServerIP;
		}
	}


	public void setNode(TreeNode node) {
		// Called by init with the enterprise node's first child; null clears the stored node.
		this.node = null;
		if(node != null){
			this.node = node;
		}
	}

	
	public void setRenderInformationIconForSecureProtocol(boolean renderInformationIconForSecureProtocol) {
		// The write happens only when the value changes, which ends in the same state as a plain
		// assignment.
		if (this.renderInformationIconForSecureProtocol != renderInformationIconForSecureProtocol) {
			this.renderInformationIconForSecureProtocol = renderInformationIconForSecureProtocol;
		}
	}


	public void setRenderInformationIconForWebServerIP(boolean renderInformationIconForWebServerIP) {
		if (this.renderInformationIconForWebServerIP != renderInformationIconForWebServerIP) {
			this.renderInformationIconForWebServerIP = renderInformationIconForWebServerIP;
		}
	}


	public void setRenderInformationIconForWebServerPort(boolean renderInformationIconForWebServerPort) {
		if (this.renderInformationIconForWebServerPort != renderInformationIconForWebServerPort) {
			this.renderInformationIconForWebServerPort = renderInformationIconForWebServerPort;
		}
	}


	public void setRenderInformationIconForWebServerTimeOut(boolean renderInformationIconForWebServerTimeOut) {
		if (this.renderInformationIconForWebServerTimeOut != renderInformationIconForWebServerTimeOut) {
			this.renderInformationIconForWebServerTimeOut = renderInformationIconForWebServerTimeOut;
		}
	}


	public void setRenderInformationIconTooltipForSecureProtocol(String renderInformationIconTooltipForSecureProtocol) {
		// Stored text lasts only until the matching getter rebuilds it.
		this.renderInformationIconTooltipForSecureProtocol = null;
		if(renderInformationIconTooltipForSecureProtocol != null){
			this.renderInformationIconTooltipForSecureProtocol = renderInformationIconTooltipForSecureProtocol;
		}
	}


	public void setRenderInformationIconTooltipForWebServerPort(String renderInformationIconTooltipForWebServerPort) {
		this.renderInformationIconTooltipForWebServerPort = null;
		if(renderInformationIconTooltipForWebServerPort != null){
			this.renderInformationIconTooltipForWebServerPort = renderInformationIconTooltipForWebServerPort;
		}
	}


	public void setRenderInformationIconTooltipForWebServerTimeOut(String renderInformationIconTooltipForWebServerTimeOut) {
		this.renderInformationIconTooltipForWebServerTimeOut = null;
		if(renderInformationIconTooltipForWebServerTimeOut != null){
			this.renderInformationIconTooltipForWebServerTimeOut = renderInformationIconTooltipForWebServerTimeOut;
		}
	}



	public void setSmtpSettings(List<Property> smtpSettings) {
		this.smtpSettings = null;
		if(smtpSettings != null){
			this.smtpSettings = smtpSettings;
		}
	}


	public void setSystemHelper(SystemHelper systemHelper) {
		// A null argument clears the fallback, so getHelper and getSystemHelper go back to
		// creating new SystemHelper instances.
		this.systemHelper = null;
		if(systemHelper != null){
			this.systemHelper = systemHelper;
		}
	}


	public void setWebSettings(List<Property> webSettings) {
		// Same pattern: a null list is stored as null.
		this.webSettings = null;
		if(webSettings != null){
			this.webSettings = webSettings;
		}
	}
}
