/*
 * Backs the dialog that adds a notification recipient. It checks the typed address, appends it to
 * the notification dialog's list, and sends the whole list to the SMTP manager of the first child
 * under the selected "enter" tree node. validateEmail runs first and reports each problem as a
 * faces message plus a "valid" callback parameter; addNewEmail only goes on when it returns true.
 * The list sent to the manager and the dialog's list get equal entries, and when the manager
 * refuses or a caught exception occurs, showNotSaved takes the new entry back out. addNewEmail
 * reads eventType and notificationType as numeric strings and turns them into labels before
 * storing them.
 */
package com.bratavik.maxview.system.notification;

import com.ibm.sysmgt.raidmgr.common.EmailRecipient;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.NotFoundException;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EmailList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public final class AddEmailDialogBean {
	
    private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();
	
	private volatile String email;
	
	/**
	 * When addNewEmail runs, this must hold a numeric string, because getEventTypeMapping parses
	 * it with Integer.parseInt; the same holds for notificationType.
	 */
	private volatile String eventType;
	
	private volatile String notificationType;
	
	private volatile String message;
	
	private volatile boolean attachSupportZip;
	
	/** 
	 * Default Constructor .
	 */
	public AddEmailDialogBean() {
		setEventType("Error");
		setNotificationType("Instant");
	}
	
	
	/**
	 * 
	 * @param evt ActionEvent
	 */
	public void addNewEmail(final ActionEvent evt) {
		EmailList addedEntry = null;
		try {

			// Validation also sets the client's "valid" callback parameter; on failure only the
			// email field is cleared below.
			if (validateEmail()) {
				final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				// Only an "enter" node with at least one child is handled, so get(0) below always
				// finds an element. That child's data supplies the ManagedSystem whose SMTP
				// manager receives the list; any other selection just falls through to clearing
				// the email.
				if (treeBean.getSelectedNode().getType().equals("enter") && (treeBean.getSelectedNode().getChildCount() > 0)) {
					
					TreeNode node = ((TreeNode) (treeBean.getSelectedNode().getChildren().get(0)));
					
					NotificationDialogBean notificationDialogBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
					String emailAdded = MaxviewUtil.getMsgNls().getString("emailAdded");
					notificationDialogBean.setHelpText(emailAdded);
					notificationDialogBean.setErrorMessage(false);
					
					boolean valid = false;
					// Works on a copy, so the list sent to the manager is built apart from the
					// dialog bean's own list, which receives a separate equal entry through
					// addEmailList below.
					List<EmailList> emailList = new ArrayList<>(notificationDialogBean.getEmailList());

					if (emailList.add(new EmailList(this.email, getEventTypeMapping(this.eventType),
							getEventNotificationTypeMapping(this.notificationType), isAttachSupportZip()))) {
						LOGGER.trace("Added the element");
					}

					// A second instance is kept in addedEntry so that showNotSaved can remove this
					// entry from the dialog's list if saving fails.
					addedEntry = new EmailList(this.email, getEventTypeMapping(this.eventType),
							getEventNotificationTypeMapping(this.notificationType), isAttachSupportZip());
					notificationDialogBean.addEmailList(addedEntry);
					
					if (node != null) {
						Vector<EmailRecipientIntf> hostList = new Vector<EmailRecipientIntf>();
						if (!emailList.isEmpty()) {
							for (int emailRecipientIndex = 0;emailRecipientIndex < emailList.size(); emailRecipientIndex++) {
								EmailList record = emailList.get(emailRecipientIndex);
								int eventType = 0;
								int notificationType = 0;
								// Labels map to recipient codes 0 to 2, and a label matching none
								// of them keeps 0. Example: a numeric eventType "3" became "Error,
								// Warning, Information" above and is sent as 2.
								if (record.getEventType().equalsIgnoreCase("Error")) {
									eventType = 0;
								} else if (record.getEventType().equalsIgnoreCase("Error, Warning")) {
									eventType = 1;
								} else if (record.getEventType().equalsIgnoreCase(
												"Error, Warning, Information")) {
									eventType = 2;
								}
								// "Instant" is sent as 0 and "Coalesced" as 1; any other text also
								// stays 0.
								if (record.getNotificationType().equalsIgnoreCase("Instant")) {
									notificationType = 0;
								} else if (record.getNotificationType().equalsIgnoreCase("Coalesced")) {
									notificationType = 1;
								}
								EmailRecipientIntf rec = EmailRecipient.create(null, record.getId(), eventType, record.isAttachSupportZip());

								rec.setNotificationType(notificationType);
								if (hostList.add(rec)) {
									LOGGER.trace("Added the element");
								}

								// The manager is looked up and given hostList on every pass. With
								// three entries it receives lists of one, two, then three
								// recipients, and valid holds only the result of the last call.
								ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
								
								GUIManagementAgent guiManagementAgent = managedSystem.getGUIManagementAgent();
								SMTPManagerIntf manager = null;
								// Only a local GUI agent yields an SMTP manager here; for any
								// other agent, manager stays null and valid becomes false.
								if (guiManagementAgent instanceof GUIManagementAgentLocal) {
									manager = ((GUIManagementAgentLocal) guiManagementAgent).getSMTPManager();
								}
								if (manager != null) {
									if (JCRMLogger.getMaxViewLogger() != null) {
										JCRMLogger.getMaxViewLogger().info("Setting the email recipient to the host list and has size "+ hostList.size());
									}
									valid = manager.setEmailRecipientList(hostList);
									if (JCRMLogger.getMaxViewLogger() != null) {
										JCRMLogger.getMaxViewLogger().info("Done with setting the email recipient to the host list and has size "+ hostList.size());
									}
								} else {
									if (JCRMLogger.getMaxViewLogger() != null) {
										JCRMLogger.getMaxViewLogger().info("SMTP manager is null");
									}
									valid = false;
								}
								
							}
							
						}
					}
					
					// The server communicator is re-initialised only after the SMTP manager
					// accepted the list. Otherwise nothing was saved: the dialog's list drops the
					// entry and the help text says so.
					if(valid) {
						ServerCommunicator.getInstance().init();
					} else {
						showNotSaved(notificationDialogBean, addedEntry);
					}
				}
			}

			// Cleared after every attempt that raises none of the caught exceptions, including
			// failed validation and failed saves.
			setEmail("");

		} catch (IndexOutOfBoundsException | RemoteException | NotFoundException e) {
			// If the exception comes before addedEntry is assigned, showNotSaved receives null as
			// the entry to drop.
			LOGGER.error("Exception Occured" + e.getMessage());
			showNotSaved((NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean"), addedEntry);
		}
	}

	/**
	 * Nothing was saved: the dialog's list drops the entry and the help text says so.
	 */
	private static void showNotSaved(final NotificationDialogBean notificationDialogBean, final EmailList addedEntry) {
		notificationDialogBean.getEmailList().remove(addedEntry);
		notificationDialogBean.setHelpText(MaxviewUtil.getMsgNls().getString("emailAddFailed"));
		// The error flag makes the dialog show the failure text as an error rather than as a
		// confirmation.
		notificationDialogBean.setErrorMessage(true);
	}

	
	/**
	 * 
	 * @return email
	 */
	public String getEmail() {
		return this.email;
	}
	
	
	/**
	 * "1" gives "Instant", and any other integer, such as "2", gives "Coalesced". Text that is not
	 * an integer throws NumberFormatException, which is not among the exceptions addNewEmail
	 * catches.
	 */
	private String getEventNotificationTypeMapping(final String notificationType) {
		String notificationTypeString= "Instant";
		if (1 == Integer.parseInt(notificationType)) {
			notificationTypeString = "Instant";
		} else {
			notificationTypeString = "Coalesced";
		}
		return notificationTypeString;
	}

	/**
	 * 
	 * @return eventType
	 */
	public String getEventType() {
		return this.eventType;
	}
	
	/**
	 * "2" becomes "Error, Warning" and "3" becomes "Error, Warning, Information". "1" and any
	 * other integer keep "Error", and non-numeric text throws NumberFormatException.
	 */
	private String getEventTypeMapping(final String eventType) {
		String eventTypeString ="Error";
		switch (Integer.parseInt(eventType)) {
		case 1:
			break;
		case 2:
			eventTypeString="Error, Warning";
			break;
		case 3:
			eventTypeString="Error, Warning, Information";
			break;
		default:
			break;
		}
		return eventTypeString;
	}
	
	/**
	 * 
	 * @return message
	 */
	public String getMessage() {
		return this.message;
	}
	
	/**
	 * 
	 * @return notificationType
	 */
	public String getNotificationType() {
		return this.notificationType;
	}
	
	
	/**
	 * 
	 * @return attachSupportZip
	 */
	public boolean isAttachSupportZip() {
		return this.attachSupportZip;
	}
	
	/**
	 * Used For Cleanup when dialog gets closed.
	 */
	public void onClose() {
	}
	
	/**
	 * 
	 * @param attachSupportZip as Boolean
	 */
	public void setAttachSupportZip(final boolean attachSupportZip) {
		if (this.attachSupportZip != attachSupportZip) {
			this.attachSupportZip = attachSupportZip;
		}
	}
	
	/**
	 * 
	 * @param email as String
	 */
	public void setEmail(final String email) {
		// A null argument leaves the field null; any other value, including "", is stored as
		// given.
		this.email = null;
		if (email != null) {
			this.email = email;
		}
	}
	
	/**
	 * 
	 * @param eventType as String
	 */
	public void setEventType(final String eventType) {
		this.eventType = null;
		if (eventType != null) {
			this.eventType = eventType;
		}
	}
	
	public void setHelpLink() {
    	DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
    	dialogBean.setContextHelp("AddEmailDialog");
    }
	
	/**
	 * 
	 * @param message as String
	 */
	public void setMessage(final String message) {
		this.message = null;
		if (message != null) {
			this.message = message;
		}
	}
	
	
	/**
	 * 
	 * @param notificationType as String
	 */
	public void setNotificationType(final String notificationType) {
		this.notificationType = null;
		if (notificationType != null) {
			this.notificationType = notificationType;
		}
	}
	
	
	private boolean validateEmail() {
		
		// The callback starts as valid=true. The context check and each rejecting branch below add
		// valid=false under the same name before returning.
		PrimeFaces.current().ajax().addCallbackParam("valid", true);

		NotificationDialogBean notificationDialogBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
		
		List<EmailList> emailList = notificationDialogBean.getEmailList();
		
		FacesContext facesContext = FacesContext.getCurrentInstance();
		// Without a faces context no message can be shown, so the check fails with only the
		// callback marked invalid.
		if(!(facesContext != null)) {
			LOGGER.debug("facesContext is null");
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		}
		for(int i = 0; i < emailList.size(); i++) {
			EmailList emailObj = emailList.get(i);
			String[] emailObjParts = emailObj.getId().split("@");
			String[] emailParts = this.email.split("@");
			if (emailObj.getId().equals(this.email)) {
				FacesMessage message = new FacesMessage();
				message.setSeverity(FacesMessage.SEVERITY_ERROR);
				message.setSummary("ID Already exists");
				
				facesContext.addMessage("addEmailForm_emailAdded", message);
				
				PrimeFaces.current().ajax().addCallbackParam("valid", false);
				return false;
			} else if ((emailObj.getId().equalsIgnoreCase(this.email))
			&& (emailObjParts[0].equalsIgnoreCase(emailParts[0]))) {
				if(!emailObjParts[1].equals(emailParts[1])) {
					FacesMessage message = new FacesMessage();
					message.setSeverity(FacesMessage.SEVERITY_ERROR);
					message.setSummary("ID Already exists");
					
					facesContext.addMessage("addEmailForm_emailAdded", message);
					
					PrimeFaces.current().ajax().addCallbackParam("valid", false);
					return false;
				}
			}
			
		}
		
		// A missing address and an empty one get the same "ID Required" message.
		if (this.email == null) {
			FacesMessage message = new FacesMessage();
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			message.setSummary("ID Required");
			
			facesContext.addMessage("addEmailForm_emailAdded", message);
			
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		}else if(this.email.equals("")){
			FacesMessage message = new FacesMessage();
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			message.setSummary("ID Required");
			
			facesContext.addMessage("addEmailForm_emailAdded", message);
			
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		}
		
		Set<Character> allowedSpecialCharacters = new HashSet<Character>(Arrays.asList('!', '#', '$', '%', '&', '\'',
				    '*', '+', '-', '/', '=', '?', '^', '_', '`', '{', '|', '}', '~', '.'));

		for (int i = 0; i < (this.email.length() - 1); i++) {
			char currentChar = this.email.charAt(i);
			char nextChar = this.email.charAt(i + 1);
			if (allowedSpecialCharacters.contains(currentChar) && (currentChar == nextChar)) {
				// Case of same Special characters repeated.
				FacesMessage message = new FacesMessage();
				message.setSeverity(FacesMessage.SEVERITY_ERROR);
				message.setSummary("Invalid ID");
				
				facesContext.addMessage("addEmailForm_emailAdded", message);
				
				PrimeFaces.current().ajax().addCallbackParam("valid", false);
				return false;
			} 
		}
		int index = this.email.indexOf("@");
		if ((index == -1) || (index == 0) || (index != this.email.lastIndexOf('@'))) {
			FacesMessage message = new FacesMessage();
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			message.setSummary("Invalid ID");
			
			facesContext.addMessage("addEmailForm_emailAdded", message);
			
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		} else {
			String copyMail = this.email.substring(index + 1);
			index = copyMail.indexOf(".");
			if ((index == -1) || (index == 0)) {
				FacesMessage message = new FacesMessage();
				message.setSeverity(FacesMessage.SEVERITY_ERROR);
				message.setSummary("Invalid ID");
				
				facesContext.addMessage("addEmailForm_emailAdded", message);
				
				PrimeFaces.current().ajax().addCallbackParam("valid", false);
				return false;
			} else {
				copyMail = copyMail.substring(index + 1);
				if (copyMail.length() == 0) {
					FacesMessage message = new FacesMessage();
					message.setSeverity(FacesMessage.SEVERITY_ERROR);
					message.setSummary("Invalid ID");
					
					facesContext.addMessage("addEmailForm_emailAdded", message);
					
					PrimeFaces.current().ajax().addCallbackParam("valid", false);
					return false;
				} else {
					return true;
				}
			}
		}
	}
	
	
	
}
