/*
 * Backs the dialog that edits a notification recipient. It replaces the entry at emailIndex in the
 * notification dialog's list and sends the updated list to the SMTP manager of the first child
 * under the selected "enter" tree node. validateEmail must pass first, and it reports problems as
 * faces messages and a "valid" callback parameter. The event and notification type setters switch
 * between labels and numeric codes depending on what they receive, and modifyNewEmail stores
 * whichever form the fields hold at that moment. When a caught exception occurs, the previous
 * entry is put back and a failure text is shown.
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
import java.util.List;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public final class ModifyEmailDialogBean {
	
	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();
	
    /**
     * The position in the dialog's list that modifyNewEmail replaces. It must address an existing
     * entry, since List.set throws IndexOutOfBoundsException for any other value and that
     * exception is not caught there.
     */
    private volatile int emailIndex = 0;

	private volatile String email;

	/**
	 * Holds either a label or a code "1" to "3", depending on the last value passed to
	 * setEventType.
	 */
	private volatile String eventType;

	private volatile String notificationType;

	private volatile String message;

	private volatile boolean attachSupportZip;

	/**
	 * Default constructor .
	 */
	public ModifyEmailDialogBean() {
		//do nothing
	}
	
	public String getEmail() {
		return this.email;
	}

	public int getEmailIndex() {
		return this.emailIndex;
	}

	public String getEventType() {
		return this.eventType;
	}

	public String getMessage() {
		return this.message;
	}

	public String getNotificationType() {
		return this.notificationType;
	}

	public boolean isAttachSupportZip() {
		return this.attachSupportZip;
	}

	public void modifyNewEmail(final ActionEvent evt) {
		EmailList previousEntry = null;
		try {

			if (validateEmail()) {
				EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				// Only an "enter" node with children is handled; for any other selection nothing
				// is changed.
				if (treeBean.getSelectedNode().getType().equals("enter") && (treeBean.getSelectedNode().getChildCount() > 0)) {
					
					TreeNode node = ((TreeNode) (treeBean.getSelectedNode().getChildren().get(0)));
					NotificationDialogBean notificationDialogBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
					
					notificationDialogBean.setHelpText(MaxviewUtil.getMsgNls().getString("emailModified"));
					notificationDialogBean.setErrorMessage(false);
					boolean valid = false;
					List<EmailList> emailList = new ArrayList<>(notificationDialogBean.getEmailList());

					// set returns the replaced entry, which is kept in previousEntry so the catch
					// block can restore it. The new entry takes the fields exactly as stored,
					// label or code.
					previousEntry = emailList.set(this.emailIndex, new EmailList(this.email, getEventType(), getNotificationType(), isAttachSupportZip()));
					// The dialog bean receives a separate, equal instance at the same index.
					notificationDialogBean.modifyEmailList(this.emailIndex,
							new EmailList(this.email, getEventType(), getNotificationType(), isAttachSupportZip()));
				

				
					if (node != null) {
						Vector<EmailRecipientIntf> hostList = new Vector<EmailRecipientIntf>();
						if (!emailList.isEmpty()) {
							for (int emailRecipientIndex = 0; emailRecipientIndex < emailList.size(); emailRecipientIndex++) {
								EmailList record = emailList.get(emailRecipientIndex);
								int eventType = 0;
								int notificationType = 0;
								// Same mapping as the add dialog: "Error" is sent as 0, "Error,
								// Warning" as 1 and "Error, Warning, Information" as 2. An entry
								// whose event type is a numeric code or other text matches none of
								// them and is sent as 0.
								if (record.getEventType().equalsIgnoreCase("Error")) {
									eventType = 0;
								} else if (record.getEventType().equalsIgnoreCase("Error, Warning")) {
									eventType = 1;
								} else if (record.getEventType().equalsIgnoreCase(
												"Error, Warning, Information")) {
									eventType = 2;
								}
								// "Instant" is sent as 0 and "Coalesced" as 1; a stored code such
								// as "2" matches neither and is sent as 0.
								if (record.getNotificationType().equalsIgnoreCase("Instant")) {
									notificationType = 0;
								} else if (record.getNotificationType().equalsIgnoreCase("Coalesced")) {
									notificationType = 1;
								}
								EmailRecipientIntf rec = EmailRecipient
										.create(null, record.getId(), eventType, record.isAttachSupportZip());
								
								
								rec.setNotificationType(notificationType);
								

								if (hostList.add(rec)) {
									LOGGER.trace("Added the element");
								}

								// Each pass re-reads the system from the node and sends the list
								// built so far. The final pass therefore sends every entry, and
								// valid keeps only that last result.
								ManagedSystem managedSystem = (ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();

								// A missing system, agent or manager skips the call and leaves
								// valid as the previous pass set it.
								if (managedSystem != null) {

									GUIManagementAgent guiManagementAgent = managedSystem.getGUIManagementAgent();
								
									if (guiManagementAgent != null) {

										SMTPManagerIntf manager = ((GUIManagementAgentLocal) guiManagementAgent).getSMTPManager();
										if (manager != null) {
											valid = manager.setEmailRecipientList(hostList);

											
										}
									}
								}
							}
							
						}
					}
					
					// Only a successful last call re-initialises the server communicator. When
					// valid is false, the dialog keeps the modified entry and the success text set
					// above.
					if(valid) {
						ServerCommunicator.getInstance().init();
					}
				
				}
			}

		} catch (NotFoundException | RemoteException e) {
			// The caught exceptions come from the system lookup and the manager calls;
			// previousEntry is written back at the same index.
			LOGGER.error(e);
			// Nothing was saved: the dialog's list gets the entry back and the help text says so
			NotificationDialogBean notificationDialogBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
			notificationDialogBean.modifyEmailList(this.emailIndex, previousEntry);
			notificationDialogBean.setHelpText(MaxviewUtil.getMsgNls().getString("emailModifyFailed"));
			notificationDialogBean.setErrorMessage(true);
		}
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
		this.email = null;
		if (email != null) {
			this.email = email;
		}
	}
	
	/**
	 * 
	 * @param emailIndex as int
	 */

	public void setEmailindex(final int emailIndex) {
		if (this.emailIndex != emailIndex) {
			this.emailIndex = emailIndex;
		}
	}

	/**
	 * "1" gives "Instant" and any other integer gives "Coalesced"; non-numeric text throws
	 * NumberFormatException.
	 */
	private void setEventNotificationTypeMapping(final String notificationType) {
		if (Integer.parseInt("1") == Integer.parseInt(notificationType)) {
			this.notificationType = "Instant";
		} else {
			this.notificationType = "Coalesced";
		}
	}

	/**
	 * A label is stored as its code ("Error" becomes "1", "Error, Warning" "2", "Error, Warning,
	 * Information" "3"), and a code is stored as its label. Null is ignored. Text that is neither
	 * a label nor an integer throws NumberFormatException from setEventTypeMapping.
	 */
	public void setEventType(final String eventType) {
		if (eventType != null) {
			if (eventType.equalsIgnoreCase("Error")) {
				this.eventType = "1";
			} else if (eventType.equalsIgnoreCase("Error, Warning")) {
				this.eventType = "2";
			} else if (eventType.equalsIgnoreCase("Error, Warning, Information")) {
				this.eventType = "3";
			} else {
				setEventTypeMapping(eventType);
			}
		}
	}

	private void setEventTypeMapping(final String eventType) {
		// Integers other than 1 to 3 leave the field unchanged.
		switch (Integer.parseInt(eventType)) {
		case 1:
			this.eventType = "Error";
			break;
		case 2:
			this.eventType = "Error, Warning";
			break;
		case 3:
			this.eventType = "Error, Warning, Information";
			break;
		default:
			break;
		}
	}
	
	public void setHelpLink() {
    	DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
    	dialogBean.setContextHelp("ModifyEmailDialog");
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
	 * Works like setEventType: "Instant" becomes "1" and "Coalesced" becomes "2". A number goes
	 * back to a label, so "1" becomes "Instant" and "2" becomes "Coalesced".
	 */
	public void setNotificationType(final String notificationType) {
		if (notificationType != null) {
			if (notificationType.equalsIgnoreCase("Instant")) {
				this.notificationType = "1";
			} else if (notificationType.equalsIgnoreCase("Coalesced")) {
				this.notificationType = "2";
			} else {
				setEventNotificationTypeMapping(notificationType);
			}
		}
	}

	private boolean validateEmail() {
		
		// The callback starts as valid=true, and each rejecting branch after the context check
		// sets it to false.
		PrimeFaces.current().ajax().addCallbackParam("valid", true);

		NotificationDialogBean notificationDialogBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
		
		List<EmailList> emailList = notificationDialogBean.getEmailList();
		
		FacesContext currentInstance = FacesContext.getCurrentInstance();
		if(!(currentInstance != null)) {
			LOGGER.debug("current instance object is null.");
			return false;
		}
		// An entry counts as a duplicate only when the address, event type, notification type and
		// zip flag all equal the current values. Saving an entry unchanged is therefore refused,
		// while changing only the zip flag passes. The comparison is case-sensitive and uses the
		// fields in whatever form they are stored.
		for(int emailCount = 0; emailCount < emailList.size(); emailCount++) {
			EmailList emailObj = emailList.get(emailCount);
			if ((emailObj.getId().equals(this.email)) && (emailObj.getEventType().equals(getEventType())
							&& (emailObj.getNotificationType().equals(getNotificationType())
									&& (emailObj.isAttachSupportZip() == isAttachSupportZip())))) {
				FacesMessage message = new FacesMessage();
				message.setSeverity(FacesMessage.SEVERITY_ERROR);
				message.setSummary(MaxviewUtil.getMsgNls().getString("emailIDAlreadyExists"));
				
				currentInstance.addMessage("modifyEmailForm_emailModified", message);
				PrimeFaces.current().ajax().addCallbackParam("valid", false);
				return false;
			}
		}
		
		// A missing address and an empty one get the same "required" text, both taken from the
		// message bundle.
		if (null == this.email) {
			FacesMessage message = new FacesMessage();
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			message.setSummary(MaxviewUtil.getMsgNls().getString("emailIDRequired"));
			
			currentInstance.addMessage("modifyEmailForm_emailModified", message);
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		}else if(this.email.equals("")){
			FacesMessage message = new FacesMessage();
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			message.setSummary(MaxviewUtil.getMsgNls().getString("emailIDRequired"));
			
			currentInstance.addMessage("modifyEmailForm_emailModified", message);
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		}
		
		
		int index = this.email.indexOf("@");
		if ((index == -1) || (index == 0)) {
			FacesMessage message = new FacesMessage();
			message.setSeverity(FacesMessage.SEVERITY_ERROR);
			message.setSummary(MaxviewUtil.getMsgNls().getString("emailIDInvalid"));
			
			currentInstance.addMessage("modifyEmailForm_emailModified", message);
			PrimeFaces.current().ajax().addCallbackParam("valid", false);
			return false;
		} else {
			// Same domain rule as the add dialog: a '.' after the '@' but not directly after it,
			// with at least one character after that first dot.
			String copyMail = this.email.substring(index + 1);
			index = copyMail.indexOf(".");
			if ((index == -1) || (index == 0)) {
				FacesMessage message = new FacesMessage();
				message.setSeverity(FacesMessage.SEVERITY_ERROR);
				message.setSummary(MaxviewUtil.getMsgNls().getString("emailIDInvalid"));
				
				currentInstance.addMessage("modifyEmailForm_emailModified", message);
				PrimeFaces.current().ajax().addCallbackParam("valid", false);
				return false;
			} else {
				copyMail = copyMail.substring(index + 1);
				if (copyMail.length() == 0) {
					FacesMessage message = new FacesMessage();
					message.setSeverity(FacesMessage.SEVERITY_ERROR);
					message.setSummary(MaxviewUtil.getMsgNls().getString("emailIDInvalid"));
					
					currentInstance.addMessage("modifyEmailForm_emailModified", message);
					PrimeFaces.current().ajax().addCallbackParam("valid", false);
					return false;
				} else {
					return true;
				}
			}
		}
	}

	
}
