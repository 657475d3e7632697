package com.bratavik.maxview.controller.saveconf;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import jakarta.faces.component.UIComponentBase;
import jakarta.faces.event.ActionEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.TreeNode;
import org.primefaces.util.SerializableSupplier;

/**
 * This class is a backing bean save configuration handling.
 */
public class SaveConfDialogBean
{
	/**
	 * Lets DefaultStreamedContent take the stream through a SerializableSupplier. The stream is
	 * transient, so after serialization get() returns null.
	 */
	private static class ArchiveFileSerializableSupplier implements SerializableSupplier<InputStream>
	{
		private static final long serialVersionUID = 1L;

		public ArchiveFileSerializableSupplier(InputStream inputStream)
		{
			stream = inputStream;
		}

		@Override
		public InputStream get()
		{
			// Every call returns the same stream object, rewound to its start, and no new stream
			// is fetched from the server.
			if (stream instanceof ByteArrayInputStream)
			{
				((ByteArrayInputStream) stream).reset();
			}
			return stream;
		}

		private transient InputStream stream;
	}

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
     * @param optId the clicked option
     */
    private void assignDeviceLogo(String optId)
    {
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
     *         the action event
     */
    public void currentOpt(ActionEvent evt)
    {
        // Casting null succeeds, so the null check below still works. A source that is not a
        // CommandLink throws ClassCastException here.
        UIComponentBase src = (CommandLink) evt.getSource();

        if (src != null)
        {
        	optId = ((CommandLink) src).getId();

            // Calls the set of initialization related function
            init();
        }
    }

    /**
     * Handles file download operation.
     */
    private void downloadConfFile()
    	throws IOException
    {
        ServerCommunicator communicator = getCommunicator();

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        // Get the selected node
        node = treeBean.getSelectedNode();

        // The selected node's parent must hold a ManagedSystem. Its host address tells
        // saveConfiguration which system to contact.
        Adapter adapter = (Adapter) ((Node) node.getData()).getRaidObject();
        InputStream stream;
        // A Redfish agent hands the configuration back as a log (as the manage-configuration
        // wizard reads it); saveConfiguration only runs the save there and returns no stream.
        if (adapter.getRaidSystem().getGUIfield("dp") instanceof RedfishAdapterDataProc) {
            stream = communicator.saveConfigurationRedFishServer(adapter);
        } else {
            parentTreeNode = (ManagedSystem)((Node)node.getParent().getData()).getRaidObject();
            ipAddr  = parentTreeNode.getManagedSystemID().getHostAddress();
            stream = communicator.saveConfiguration(adapter, ipAddr);
        }

        // A null stream logs and clears confFile.
        if (stream != null)
        {
        	InputStream source = stream;
        	stream = new ByteArrayInputStream(source.readAllBytes());
        	source.close();
        	SerializableSupplier<InputStream> is = new ArchiveFileSerializableSupplier(stream);
        	// The download is always offered as XML named ControllerConf.xml.
        	confFile = DefaultStreamedContent.builder().contentType("text/xml").name("ControllerConf.xml").stream(is).build();
        }
        else
        {
        	confFile = null;
        	if (getLogger() != null)
            {
                getLogger().info(new Object[]{"Failed to perform save configuration operation empty stream received"});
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
     * Accesses the conf file.
     */
	public StreamedContent getConfFile()
	{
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

        dialogBean.setSource("com/bratavik/maxview/controller/saveconf/SaveConfDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(true);

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        // Get the selected node
        node = treeBean.getSelectedNode();

        assignDeviceLogo(optId);

        // The configuration is fetched as soon as the dialog opens, not when the user downloads.
        // I/O failures are only logged.
        try
        {
            downloadConfFile();
        }
        catch (IOException exce)
        {
            if (getLogger() != null)
            {
                getLogger().error(new Object[]{exce});
            }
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
     * Handles close action on the save configuration page.
     */
    public void onClose()
    {
    }

    /**
     * Sets the conf file.
     */
    public void setConfFile(StreamedContent f)
    {
        this.confFile = f;
    }

    /**
     * Sets the device icon for the specified device.
     *
     * @param deviceIcon
     *          - the icon path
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
     * Sets the current operation id.
     */
    public void setOptId(String optId)
    {
        this.optId = optId;
    }

    private String deviceIcon;

    private String deviceType;

    private String optId;

    private boolean disabled;

    private TreeNode node;

    private StreamedContent confFile;

    private ManagedSystem parentTreeNode;

    private String ipAddr;
}
