package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.ManagedSystemPersistentHelper;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;
import org.apache.wink.json4j.JSONObject;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.file.UploadedFile;

/**
 * The Class SelectConfigFileBean. This class is used to set the fields which
 * are associated with UI fields
 */
public class SelectConfigFileBean extends WizBackingBean {

	/** The Constant LOGGER. */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	/** The invalid file. */
	private volatile boolean invalidFile = false;
	
	/** The config file name. */
	private volatile String configFileName;
	
	/** The config file. */
	private UploadedFile configFile;
	
	/** The wizard bean. */
	private WizardBean wizardBean;
	
	/** The select manage config type bean. */
	private SelectManageConfigTypeBean selectManageConfigTypeBean;
	
	/** The config file name list. */
	private List<Property> configFileNameList = new ArrayList<Property>();
	
	/** The conf file content. */
	private volatile byte[] confFileContent;
	
	/** The file count. */
	private AtomicInteger fileCount = new AtomicInteger(0);
	
	/** The Constant LOCK. */
	private static final Object LOCK = new Object();

	/**
	 * Add the validation logic which needs to be performed if the "Next" button is
	 * pressed on the UI page. This is used to perform any validation and in turn,
	 * block forward/backward navigation.
	 */
	@Override
	public void customNext() {
		try {
			setFileCount(getFileCount());
			setVisited(true);
			setChanged(true);
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			/*If the configFileName is Null (i.e No File is selected) ,then Prompt the User to Select a File*/
			if (this.configFileName == null) {
				this.setConfigFileName(MaxviewUtil.getMsgNls().getString("noFileSelected"));
			}
		}  catch (MissingResourceException | ClassCastException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * This method gets invoked when a user clicks on the delete option in the File Upload Control Component
	 * @param evt: The ActionEvent
	 */
	public void deleteFile(ActionEvent evt) {
		// LOCK is static, so deletes and uploads on every instance of this bean share one monitor.
		synchronized (LOCK) {
			this.configFileNameList.clear();
			/* Set to no file selected after deleting the file */
			this.setConfigFileName(MaxviewUtil.getMsgNls().getString("noFileSelected"));
			// With one file recorded, the count goes from 1 to 0 and the branch below disables
			// Next. this.wizardBean must already be set by customNext or onSelect.
			this.fileCount.set(Math.subtractExact(this.fileCount.get(), 1));
			/* No file has been selected by the user */
			if (this.fileCount.get() == 0) {
				this.wizardBean.setDisableNext(true);
				this.wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectConfigFileHelp"));
				this.wizardBean.setWarningIcon(false);
			}
		} // synchronized block close
	}

	/**
	 * Gets the conf file content.
	 *
	 * @return the conf file content
	 */
	public byte[] getConfFileContent() {
		// Returns a copy so callers cannot alter the stored bytes. Null becomes a zero-length
		// array, so callers never receive null.
		return this.confFileContent == null ? new byte[0] : this.confFileContent.clone();
	}

	/**
	 * Gets the config file name.
	 *
	 * @return the config file name
	 */
	public String getConfigFileName() {
		return this.configFileName;
	}

	/**
	 * Gets the config file name list.
	 *
	 * @return the config file name list
	 */
	public List<Property> getConfigFileNameList() {
		if (this.configFileNameList == null) {
			return new ArrayList<Property>();
		}
		return this.configFileNameList;
	}

	/**
	 * Gets the file count.
	 *
	 * @return the file count
	 */
	public int getFileCount() {
		return this.fileCount.get();
	}

	/**
	 * Handle file upload.
	 *
	 * @param event the event
	 */
	/*
	 * This is a callback method. Whenever any file is uploaded by the user,
	 * the event is passed in this method. We can programmatically extract the file from the event,
	 * and we can perform any operation which is needed.
	 */
	public void handleFileUpload(FileUploadEvent event) {
		/*
		 * Concurrent access will be taken care of by the synchronized block here
		 */
		synchronized (LOCK) {
			if (event == null) {
				LOGGER.trace("event is null");
			}
			// Each upload replaces the previous one: the count restarts at 0 and the list is
			// rebuilt, so after this method the count is at most 1.
			this.fileCount.set(0);
			this.invalidFile = false;
			this.selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
					.getBackingBean("selectManageConfigTypeBean");
			try {
				this.configFileNameList = new ArrayList<Property>();
				if (event != null) {
					// With a null event, configFile keeps the previously uploaded file, and that
					// file is processed again below.
					this.configFile = event.getFile();
				}
				/*
				 * Check if the file extraction has gone fine and configuration file was
				 * received by the server. If not, then simply do nothing
				 */
				if (this.configFile != null) {
					this.confFileContent = this.configFile.getContent();
					/* Re-read the content from the input stream when the upload has content */
					if (this.confFileContent != null && this.confFileContent.length > 0) {
						// The stream is read to the end, so the stored bytes are the full upload.
						this.confFileContent = IOUtils.toByteArray(configFile.getInputStream());
					}
					Property prop = new Property();
					prop.setName(this.configFile.getFileName());
					prop.setValue(MaxviewUtil.getMsgNls().getString("delete") + " " + this.configFile.getFileName());
					/*Add it to the list which is used by facelets to display the file uploaded by the user*/
					if (this.configFileNameList.add(prop)) {
						LOGGER.trace("Added the element");
					}
					// The count goes from 0 to 1, the only value that enables Next below.
					this.fileCount.set(Math.addExact(this.fileCount.get(), 1));
					this.setConfigFileName(this.configFile.getFileName());
					WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectConfigFileHelp"));
					wizardBean.setWarningIcon(false);
				} else {
					LOGGER.debug("configFile file is null");
				}
			} catch (IOException IOexception) {
				/* A failure while reading the uploaded content is only traced */
				LOGGER.trace("An IOexception has occurred");
			}
			// Next is enabled only when a file was recorded. An IOException thrown before the
			// increment leaves the count at 0. this.wizardBean here is the field set by customNext
			// or onSelect, not the local reference fetched above.
			if(this.fileCount.get() == 0) {
				this.wizardBean.setDisableNext(true);
			} else {
				this.wizardBean.setDisableNext(false);
			}
			// Requires the type selected on the earlier page; a missing selection throws here.
			String operationType = this.selectManageConfigTypeBean.getSelectedType().getType();
			// Decoded as UTF-8; an empty upload gives an empty string.
			String fileContent = new String(this.getConfFileContent(), StandardCharsets.UTF_8);
			String mimeType = null;
			/*Importing systems expects a JSON file*/
			if (operationType.equals(MaxviewUtil.getMsgNls().getString("importSystem"))) {
				
				/*Mime type generation for the uploaded file*/
				FacesContext facesContext = FacesContext.getCurrentInstance();
				if(facesContext == null)
				{
					LOGGER.error("faces context is null");
				} else {
					ExternalContext externalContext = facesContext.getExternalContext();
					if(externalContext != null)
					{
						// The MIME type comes from the file name, using the servlet container's
						// extension mapping, not from the bytes.
						mimeType = ((HttpServletRequest) externalContext.getRequest()).getServletContext().getMimeType(this.configFileName);	
					}
				}
				/*
				 * If the format is not of type .json file or the content of the file is not of valid JSON type
				 */
				if (!(mimeType != null && mimeType.equals("application/json") && this.getConfFileContent().length != 0 && JSONObject.isValidObject(fileContent))) {
					popInvalidJSONFile(this.wizardBean, mimeType);
					return;
				}
				// A well-formed JSON object can still describe no systems. A null or empty result
				// is rejected in the same way.
				List<SystemTable> list = ManagedSystemPersistentHelper.readFromJSON(fileContent);
				if (list == null || list.size() == 0) {
					popInvalidJSONFile(this.wizardBean, mimeType);
					return;
				}
				wizardBean.setWarningIcon(false);
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectConfigFileHelp"));
			}
			/*Display a warning if not of .xml type*/						 
			if (operationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("restoreConfig"))
					&& this.getConfFileContent() != null && this.getConfigFileName() != null
					&& !this.getConfigFileName().contains(".xml")) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("uploadXmlFile"));
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
				wizardBean.setDisableNext(true);
			}	
		} /*End of Synchronized block*/
	}

	/**
	 * @return the invalidFile
	 */
	public boolean isInvalidFile() {
		return invalidFile;
	}

	/**
	 * Perform tasks when the user chooses to go back to this page from any other
	 * page. This is because the in-memory state of the backing bean needs to be
	 * same as the state of the UI.
	 * 
	 * Also, as a part of this function, we force the wizard bean's update model
	 * phase to update the values of this bean so that the application doesn't
	 * exhibit any strange behaviour
	 */
	public void onSelect() {
		try {
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			for (int beanCount = (wizardBean.getCurrentPageIndex() + 1); beanCount < wizardBean
					.getCurrentBackingBeans().size(); beanCount++) {
				if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
				}

				/*
				 * The following piece of code is for removing the background image of the
				 * beans, whose visited attribute has been set to false due to backward
				 * navigation
				 */
				
				((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
			}
			// Explicitly set the changed to true, so that it forces a model update
			setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}
	
	/**
	 * This method displays if the JSON file selected by the user is not valid
	 * @param wizardBean: The WizardBean used for this Restore configuration wizard
	 * @param mime: The mime type of the file selected by the user
	 */
	private void popInvalidJSONFile(WizardBean wizardBean, String mime) {
		// A JSON MIME type with bad content gives "invalidFile"; any other or unknown type gives
		// "invalidFileFormat".
		final String msg = (mime != null && mime.equals("application/json")) ? "invalidFile" : "invalidFileFormat";
		wizardBean.setDisableNext(true);
		wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(msg));
		wizardBean.setWarningIcon(true);
		wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
		// Stays true until the next upload resets it at the start of handleFileUpload.
		this.invalidFile = true;
		return;
	}

	/**
	 * Sets the conf file content.
	 *
	 * @param confFileContent the new conf file content
	 */
	public void setConfFileContent(byte[] confFileContent) {
		if(confFileContent == null) {
			LOGGER.trace("confFileContent is null");
		}
		final byte[][] confFileContentArray = new byte[1][];
		confFileContentArray[0] = confFileContent;
		// Stores the caller's array as given, while the getter hands out copies.
		this.confFileContent = confFileContentArray[0];
	}

	/**
	 * Sets the config file.
	 *
	 * @param confFile the new config file
	 */
	public void setConfigFile(UploadedFile confFile) {
		this.configFile = null;
		if(confFile != null)  {
			this.configFile = confFile;
		}
	}

	/**
	 * Sets the config file name.
	 *
	 * @param configFileName the new config file name
	 */
	public void setConfigFileName(String configFileName) {
		this.configFileName = null;
		if(configFileName != null) {
			this.configFileName = configFileName;
		}
	}

	/**
	 * Sets the config file name list.
	 *
	 * @param configFileNameList the new config file name list
	 */
	public void setConfigFileNameList(List<Property> configFileNameList) {
		this.configFileNameList = null;
		if(configFileNameList != null) {
			this.configFileNameList = configFileNameList;
		}
	}

	/**
	 * Sets the file count.
	 *
	 * @param fileCount the new file count
	 */
	public void setFileCount(int fileCount) {
		// Negative values are only logged; they are still stored.
		if(fileCount < 0) {
			LOGGER.trace("fileCount value is in negative");
		}
		this.fileCount.set(fileCount);
	}

	/**
	 * Sets the invalid file.
	 *
	 * @param invalidFile the invalidFile which indicates if the file is valid or invalid one
	 */
	public void setInvalidFile(boolean invalidFile) {
		if (this.invalidFile != invalidFile) {
			this.invalidFile = invalidFile;
		}
	}
	
}
