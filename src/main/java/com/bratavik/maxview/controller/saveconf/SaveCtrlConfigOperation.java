/*
 * Builds the save-configuration dialog for the controller selected in the enterprise tree and
 * attaches that controller's configuration as a downloadable XML file. init stores the selected
 * tree node, fills the shared dialog template bean with size, labels, messages and button ids, and
 * then calls operation. operation depends on the node and template bean that init stored. It asks
 * the server communicator for the configuration stream, by the Redfish call when the adapter's
 * data processor is a Redfish one and otherwise with the host address of the parent managed
 * system. It then hands the stream to the template as the file to download.
 */
package com.bratavik.maxview.controller.saveconf;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.io.InputStream;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.TreeNode;
import org.primefaces.util.SerializableSupplier;

/**
 * This class is a backing bean for the save controller configuration operation.
 */
public class SaveCtrlConfigOperation implements DialogIntf
{
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Wraps one stream for the download; get hands back the same object each time without
	 * rewinding it, so a second read sees only what the first left. The field is transient, so a
	 * serialized and restored supplier returns null.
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
			return stream;
		}

		private transient InputStream stream;
	}

	/**
	 * Performs dialog initializations.
	 *
	 * @param evt
	 *            - the event generated from this actionListener core ui.
	 */
	@Override
	public void init(ActionEvent evt)
	{
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

		// Get the selected node
		node = treeBean.getSelectedNode();

		dialogTemplateBean = (DialogTemplateBean)BackingBean.getBackingBean("dialogTemplateBean");
		dialogTemplateBean.setContextHelp("DeleteVirtualPoolDlg");
		dialogTemplateBean.setSource("com/bratavik/maxview/dialog/SmallDialog.xhtml");
		dialogTemplateBean.setContextHelp("SaveConfDialog");
		dialogTemplateBean.setWidth("400");
		dialogTemplateBean.setHeight("200");
		dialogTemplateBean.setClosable(true);
		dialogTemplateBean.setMoreOperation(false);
		dialogTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("saveConfig"));
		dialogTemplateBean.setOperationIconName("../resource/images/ctlr_save_config.png");
		dialogTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("saveConfigInfoMessage"));
		dialogTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("saveConfigConfirm"));
		dialogTemplateBean.setMessageIconName("../resource/images/info_24.png");
		dialogTemplateBean.setFormID("saveConfForm");
		dialogTemplateBean.setOptOperationsID("unavailable");
		dialogTemplateBean.setDialogBodyMsgID("dlgBody");
		dialogTemplateBean.setOperationBtnID("notRegularOperationBtn");
		dialogTemplateBean.setNoStatusOperationBtnID("noStatusOperationBtnID");
		dialogTemplateBean.setCancelBtnID("saveConfDlgCloseBtn");
		dialogTemplateBean.setOneCloseBtnID("noOneCloseBtnID");

		dialogTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("save"));
		dialogTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
		// The focus id is derived from the form id, so with "saveConfForm" it becomes
		// "saveConfForm_saveButton"; changing the form id moves focus to a differently named
		// button.
		dialogTemplateBean.setFocusButton(dialogTemplateBean.getFormID() + "_saveButton");

		// operation runs last because it reads node and dialogTemplateBean, which are assigned
		// above; calling it earlier would hit null fields.
		operation();
	}

	/**
	 * Fetches the controller configuration and sets it as the dialog's downloadable file.
	 */
	@Override
	public void operation()
	{
		ServerCommunicator communicator = ServerCommunicator.getInstance();

		// The selected node's data must be a Node holding an Adapter, otherwise the cast throws.
		Adapter adapter = (Adapter) ((Node) node.getData()).getRaidObject();
		InputStream stream;
		// A Redfish agent hands the configuration back as a log (as the manage-configuration
		// wizard reads it); saveConfiguration only runs the save there and returns no stream.
		if (adapter.getRaidSystem().getGUIfield("dp") instanceof RedfishAdapterDataProc) {
			stream = communicator.saveConfigurationRedFishServer(adapter);
		} else {
			// On the non-Redfish path the parent tree node must hold a ManagedSystem; its host
			// address tells the communicator which server to save from.
			ManagedSystem parentTreeNode = (ManagedSystem)((Node)node.getParent().getData()).getRaidObject();
			String ipAddr  = parentTreeNode.getManagedSystemID().getHostAddress();
			stream = communicator.saveConfiguration(adapter, ipAddr);
		}

		// On a null stream, the template's conf file is cleared.
		if (stream != null)
		{
        	// The communicator's stream is wrapped as is, not buffered, so the download reads it
        	// directly and only once.
        	SerializableSupplier<InputStream> is = new ArchiveFileSerializableSupplier(stream);
        	dialogTemplateBean.setConfFile(DefaultStreamedContent.builder().contentType("text/xml").name("ControllerConf.xml").stream(is).build());
        }
        else
        {
        	dialogTemplateBean.setConfFile(null);
        	LOGGER.info(new Object[] {"Failed to save the controller configuration, empty stream received"});
        }
	}

	/**
	 * Set by init and read by operation; stays null until init has run.
	 */
	private TreeNode node;
	private DialogTemplateBean dialogTemplateBean;
}
