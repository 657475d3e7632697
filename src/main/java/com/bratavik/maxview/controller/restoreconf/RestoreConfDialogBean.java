package com.bratavik.maxview.controller.restoreconf;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.io.IOException;
import java.io.SerializablePermission;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;
import org.primefaces.model.file.UploadedFile;

/**
 * This class is a backing bean for the dialog handling.
 */
public class RestoreConfDialogBean
{
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Returns the MaxView Logger.
     */
    public static Logger getLogger()
    {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * This method assigns the proper device logo based on the clicked device.
     *
     * @param optId
     *          the clicked option
     */
    private void assignDeviceLogo(String optId)
    {
        // If node or optId is null, deviceType and deviceIcon keep their earlier values. A type
        // matching none of the names below also leaves the icon unchanged.
        if (node != null && optId != null)
        {
            deviceType = (((Node) node.getData())).getDisplayName();

            // Physical Devices
            if (node.getType().equalsIgnoreCase("pdisks"))
            {
                deviceIcon = "../resource/images/sas_pd.png";
            }

            // Logical Devices
            if (node.getType().equalsIgnoreCase("vdisks"))
            {
                deviceIcon = "../resource/images/vd_create.png";
            }

            // Controllers
            if (node.getType().equalsIgnoreCase("Controller"))
            {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }

            // Hosts
            if (node.getType().equalsIgnoreCase("host"))
            {
                deviceIcon = "../resource/images/host.png";
            }

            // Enterprise
            if (node.getType().equalsIgnoreCase("enter"))
            {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    /**
     * This method sets the current operation id.
     *
     * @param evt
     *            the action event
     */
    public void currentOpt(ActionEvent evt)
    {
        Object source = evt.getSource();

        if (source == null)
        {
            LOGGER.error(new Object[] { "source object is null." });

            return;
        }

        // The source must be a CommandLink, otherwise a ClassCastException is thrown. Its
        // component id becomes the operation id.
        String id = ((CommandLink) source).getId();
        this.optId = id;

        // Calls the set of initialization related function
        init();
    }

    /**
     * Handles file upload operation.
     *
     * @param evt - the event generated form this actionlistener core ui.
     */
    public void fileUploadListener(ActionEvent evt)
    {
        try
        {
            ServerCommunicator communicator = getCommunicator();

            // A non-numeric forceOption throws NumberFormatException, which the IOException
            // handler below does not catch. init() always sets it to "1".
            int force = Integer.parseInt(this.forceOption);
            // The buffer is sized from the size reported for the upload. The cast to int keeps
            // only the low 32 bits of that long.
            int noOfBytes = (int)this.confFile.getSize();
            byte [] buffer = new byte[noOfBytes];

            // Without a security manager installed, this check is skipped. With one, a missing
            // permission throws SecurityException, and the restore is never sent.
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null)
            {
                securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
            }

            // read returns -1 at end of stream and 0 for a zero-length buffer. Such a count is
            // only logged at debug level, and the restore below still runs with the buffer.
            int len = confFile.getInputStream().read(buffer);
            if (len <= 0)
            {
                if (getLogger() != null)
                {
                    getLogger().debug(new Object[]{"Unable to read from the file :" + String.valueOf(len)});
                }
            }

            // The selected node must hold an Adapter. The file name, force and slotIDOption come
            // from this dialog's controls.
            communicator.restoreConfig((Adapter)(((Node)node.getData())).getRaidObject(),
                                       buffer, confFile.getFileName(), force, slotIDOption);
        }
        catch (IOException e)
        {
            if (getLogger() != null)
            {
                getLogger().error(new Object[]{e});
            }
        }
    }

    /**
     * Returns the ServerCommunicator obj.
     */
    private ServerCommunicator getCommunicator()
    {
        return ServerCommunicator.getInstance();
    }

    /**
     * Accesses the upload conf file.
     */
	public UploadedFile getConfFile() {
		return this.confFile;
	}

    /**
     * Returns the device icon.
     */
    public String getDeviceIcon()
    {
        return deviceIcon;
    }

    /**
     * Returns the device type.
     */
    public String getDeviceType()
    {
        return deviceType;
    }

    /**
     * Returns the force option.
     */
    public String getForceOption()
    {
        return forceOption;
    }

    /**
     * Returns the help text.
     */
    public String getHelpText()
    {
        return helpText;
    }

    /**
     * Returns the current operation id.
     */
    public String getOptId()
    {
        return optId;
    }

    /**
     * Performs initializations.
     */
    private void init()
    {
        // Setup the Dialog
        DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");

        dialogBean.setSource("com/bratavik/maxview/controller/restoreconf/RestoreConfDialog.xhtml");
        dialogBean.setHeight("390");
        dialogBean.setWidth("430");
        dialogBean.setClosable(true);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        // Get the selected node
        node = treeBean.getSelectedNode();

        assignDeviceLogo(optId);

        // Each time the dialog opens, the slot option and force flag go back to their defaults, so
        // earlier choices do not carry over.
        setSlotIDOption(false);
        setForceOption("1");

        // Restore is blocked while the controller already has logical drives. The help text then
        // shows the localized message with two leading spaces.
        boolean hasLogicalDrives = (((Adapter)(((Node)node.getData())).getRaidObject())).getLogicalDriveCount() > 0;
        if (hasLogicalDrives)
        {
        	setErrorMessage(true);
        	setHelpText("  " + MaxviewUtil.getMsgNls().getString("deleteExistingLogicalDevices"));
        	setDisableRestore(true);
        }
        else
        {
        	setErrorMessage(false);
        	setHelpText("");
        	setDisableRestore(false);
        }
    }

    /**
     * Accesses the disabled field.
     */
    public boolean isDisabled()
    {
        return disabled;
    }

    /**
     * Accesses the disableRestore field.
     */
    public boolean isDisableRestore()
    {
        return disableRestore;
    }

    /**
     * Accesses the errorMessage field.
     */
    public boolean isErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Accesses the slotIDOption field.
     */
    public boolean isSlotIDOption()
    {
        return slotIDOption;
    }

    /**
     * Handles close action on the restore configuration page.
     */
    public void onClose()
    {
        FacesContext currentInstance = FacesContext.getCurrentInstance();
        // Outside a faces request there is no context. The close is then only logged.
        if (currentInstance == null)
        {
        	LOGGER.error(new Object[]{"current instance object is null."});
        	return;
        }
        currentInstance.getApplication().createValueBinding("#{restoreConfDialogBean}").setValue(currentInstance, null);
    }

    /**
     * Sets the upload configuration file.
     */
    public void setConfFile(UploadedFile f)
    {
        this.confFile = f;
    }

    /**
     * Sets the device icon.
     */
    public void setDeviceIcon(String deviceIcon)
    {
        this.deviceIcon = deviceIcon;
    }

    /**
     * Sets the device type.
     */
    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    /**
     * Sets the disabled field.
     */
    public void setDisabled(boolean disabled)
    {
        this.disabled = disabled;
    }

    /**
     * Sets the disableRestore field.
     */
    public void setDisableRestore(boolean f)
    {
        this.disableRestore = f;
    }

    /**
     * Sets the errorMessage field.
     */
    public void setErrorMessage(boolean f)
    {
        this.errorMessage = f;
    }

    /**
     * Sets the force option.
     */
    public void setForceOption(String f)
    {
        this.forceOption = f;
    }

    /**
     * Sets the help text.
     */
    public void setHelpText(String h)
    {
    	this.helpText = h;
    }

    /**
     * Sets the current operation id.
     */
    public void setOptId(String optId)
    {
        this.optId = optId;
    }

    /**
     * Sets the slotIDOption field.
     * @param f
     */
    public void setSlotIDOption(boolean f)
    {
    	this.slotIDOption = f;
    }

    private String deviceIcon;

    private String deviceType;

    private String optId;

    private boolean disabled;

    private TreeNode node;

    private UploadedFile confFile;

    private String forceOption;
    private boolean slotIDOption;

    private String helpText;
    private boolean errorMessage;
    private boolean disableRestore;
}
