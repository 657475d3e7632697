/*
 * Backs a dialog that saves a support archive of chosen logs for the managed system selected in
 * the enterprise tree, and clears chosen logs on it. getArchiveDialogData builds two index-aligned
 * arrays: module keys and their localized descriptors. currentOpt records the operation id and
 * runs init. init scans the controllers, sets the help text, the error flag and the clear button,
 * then populateLogTable turns the arrays into table rows. Row-selection events all go through
 * onSelect, which recomputes buttons and warnings. getArchieveFile downloads the archive once per
 * saveSupportArchiveCalled cycle. Button, error and help-text state is mirrored into the shared
 * DialogTemplateBean.
 */
package com.bratavik.maxview.system.savearchieve;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.TreeNode;
import org.primefaces.util.SerializableSupplier;

public class SaveArchieveDialogBean
{
	/**
	 * Selected tree node, captured by init and populateLogTable. Later handlers take the
	 * ManagedSystem from its MaxViewNode data, so it must be set before they run.
	 */
	private volatile TreeNode node;
	/**
	 * Archive built by downloadArchieveFile. It keeps its previous value when no stream is
	 * returned, and closeDialog clears it.
	 */
	private volatile StreamedContent archieveFile;
	/**
	 * Rewritten by each getArchiveDialogData call; kept parallel to logDescriptors.
	 */
	private volatile String logNames[];// NOSONAR
	/**
	 * Rows chosen in the table, set by the JSF setter or by getSelectedLogList. clearAllLogs,
	 * onSelect and getArchieveFile iterate it without a null check, so it must be set before they
	 * run.
	 */
	private volatile SaveArchiveLog[] selectedLogList;
	/**
	 * Table rows built by populateLogTable, one per module key, in the same order as logNames.
	 */
	private volatile ArrayList<SaveArchiveLog> logTable;
	/**
	 * Module keys in display order. Its size sets how many table rows populateLogTable builds.
	 */
	private volatile List<String> moduleList;
	private volatile String optId;
	private volatile String deviceType;
	private volatile String deviceIcon;
	private volatile String helpText;
	/**
	 * Guards getArchieveFile so the archive is fetched once. saveSupportFlagCompleted resets it so
	 * the next call fetches again.
	 */
	private volatile boolean saveSupportArchiveCalled;

	/**
	 * Localized descriptions built in exactly the same branch order as moduleList, so entry i
	 * describes module i.
	 */
	private volatile List<String> logDescriptorsList;
	private volatile String logDescriptors[];// NOSONAR
	/**
	 * Row count, copied from moduleList.size() by populateLogTable and used as the array length in
	 * getSelectedLogList.
	 */
	private volatile int logTableCountMaxSize = 0;
	private volatile String selectAllCheckBox;
	private volatile boolean errorMessage;
	/**
	 * Obtained in init. setDisableSaveButton, setErrorMessage and setHelpText all forward to it,
	 * so init must run before any of them.
	 */
	private DialogTemplateBean dlgTemplateBean;
	private volatile boolean disableSaveButton = false;
	/**
	 * Snapshot of the selected log names taken by getArchieveFile and passed to saveArchieve.
	 */
	private volatile ArrayList<String> logNameList;
    /**
     * Adapter count read in init and compared with falconControllerCount to pick warnings.
     */
    private volatile int totalAdapterCount;
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Number of adapters supporting feature 259, recounted from zero on every init.
     */
    private volatile int falconControllerCount;
    /**
     * True when any adapter's SED encryption status contains "Waiting On Controller Password",
     * compared case-insensitively.
     */
    private volatile boolean controllerWaitingOnAdapterPassword;
    /**
     * True when any feature-259 adapter reports a reboot reason for an NVMe configuration change.
     */
    private volatile boolean nvmeConfigChangeRebootRequired;

	public SaveArchieveDialogBean()
	{
	}

	
	/**
	 * Static, so it is shared by every instance of this bean. tryLock does not wait: if the lock
	 * is busy, the status update still runs. The finally block unlocks only when the current
	 * thread holds the lock.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();

	/**
	 * Wraps the archive InputStream as the serializable supplier that
	 * DefaultStreamedContent.builder().stream needs. The stream itself is not serialized.
	 */
	private static class ArchiveFileSerializableSupplier implements SerializableSupplier<InputStream> {
		private static final long serialVersionUID = 1L;
		/**
		 * Transient, so default serialization leaves it out; it is null after deserialization.
		 */
		private transient InputStream stream;
	
		/**
		 * A null stream is only logged. get then returns null.
		 */
		public ArchiveFileSerializableSupplier(InputStream stream) {
			if (stream == null) {
				LOGGER.trace("stream is null");
			}
			this.stream = stream;
		}
	
		@Override
		public InputStream get() {
			return stream;
		}
		
		/**
		 * A null stream argument leaves the object unchanged. No stream was written, so the
		 * transient stream stays null.
		 */
		private void readObject(ObjectInputStream newObjectStream) throws IOException, ClassNotFoundException {
			if (newObjectStream != null) {
				// The permission check runs before any field is read, so a refused check throws
				// SecurityException and leaves the object unread.
				if (!isAllowedToDeserialize()) {
					throw new SecurityException("Unauthorized deserialization");
				}
				newObjectStream.defaultReadObject();
				this.stream = null;
			}
		}
	
		/**
		 * With a SecurityManager installed, checks SerializablePermission "allowDeserialization"
		 * and maps a refusal to false. Without one, it returns true.
		 */
		private boolean isAllowedToDeserialize() {
			SecurityManager sManager = System.getSecurityManager();
			if (sManager != null) {
				try {
					sManager.checkPermission(new SerializablePermission("allowDeserialization"));
					return true;
				} catch (SecurityException excep) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Fills this dialog's module and descriptor arrays from the system selected in the tree. The
	 * selected node must hold a MaxViewNode whose raid object is a ManagedSystem.
	 */
	public void getArchiveDialogData()
	{
		// Read once so that the module list and the descriptor list branch on the same value.
		final boolean cimEnable = ServerFacade.getInstance().isCimEnable();

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		selectedNode = treeBean.getSelectedNode();

		final MaxViewNode maxViewNode = (MaxViewNode) selectedNode.getData();
		final ManagedSystem ms = (ManagedSystem) maxViewNode.getRaidObject();
    	// A new list on every call, so repeated calls never duplicate keys. GUI always comes
    	// first.
    	moduleList = new ArrayList<>();
		if(moduleList.add("GUI"))
    	{
    		LOGGER.trace("Added the element");
    	}
		if (cimEnable)
		{
			if(moduleList.add("CIM"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		// CIM appears at most once. Examples: cimEnable true and remote gives GUI, CIM, Redfish,
		// Arcconf, Storlib; cimEnable false and local gives GUI, CIM, Arcconf, Storlib; cimEnable
		// false and remote gives GUI, Redfish, Arcconf, Storlib.
		if (ms.getCommunicationPath() == ManagedSystem.REMOTE)
		{
			if(moduleList.add("Redfish"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		else if (!cimEnable)
		{
			if(moduleList.add("CIM"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		if(moduleList.add("Arcconf"))
    	{
    		LOGGER.trace("Added the element");
    	}

		if(moduleList.add("Storlib"))
    	{
    		LOGGER.trace("Added the element");
    	}

		final RaidSystem raidSystem = ms.getRaidSystemForTree();

		final int adapterTotalCount = raidSystem.getAdapterCount();
		// This local count is separate from the field of the same name, which init fills. Only
		// CcodeAdapter children that support feature 259 are counted.
		int falconControllerCount = 0;

		if (raidSystem.enumerateChildren() != null)
		{
			final Enumeration adpCats;
			adpCats = raidSystem.enumerateChildren();
			while (adpCats.hasMoreElements())
			{
				final Object nodeRaid = adpCats.nextElement();

				if (nodeRaid instanceof CcodeAdapter)
				{
					final CcodeAdapter ccodeAdapter = (CcodeAdapter) nodeRaid;
					if (ccodeAdapter.supports(259))
					{
						falconControllerCount = Math.incrementExact(falconControllerCount);
					}
				}
			}
		}

		// Examples: two adapters that both support 259 add HostStack and Hardware. One of two adds
		// HostStack, Hardware, Firmware and Basecode. None adds Firmware and Basecode. Zero
		// adapters gives count 0, so it also takes the last branch.
		if (adapterTotalCount > 0 && falconControllerCount == adapterTotalCount)
		{
			if(moduleList.add("HostStack"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(moduleList.add("Hardware"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}

		else if (falconControllerCount > 0)
		{
			if(moduleList.add("HostStack"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(moduleList.add("Hardware"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(moduleList.add("Firmware"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(moduleList.add("Basecode"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}

		}

		else
		{
			if(moduleList.add("Firmware"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(moduleList.add("Basecode"))
	    	{
	    		LOGGER.trace("Added the element");
	    	}

		}

		// Built with the same conditions in the same order as moduleList. Any module added above
		// needs its descriptor added at the same position, or rows pair wrong names and texts.
		logDescriptorsList = new ArrayList<>();
		if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("GUIDescriptor")))
    	{
    		LOGGER.trace("Added the element");
    	}
		if (cimEnable)
    	{if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("CIMDescriptor")))
    	{
    		LOGGER.trace("Added the element");
    	}
    	}
		if (ms.getCommunicationPath() == ManagedSystem.REMOTE)
		{
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("redfishLogsDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		else if (!cimEnable)
		{
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("CIMDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("CLIDescriptor")))
    	{
    		LOGGER.trace("Added the element");
    	}

		if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("StorlibDescriptor")))
    	{
    		LOGGER.trace("Added the element");
    	}

		if (adapterTotalCount > 0 && falconControllerCount == adapterTotalCount)
		{
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("hostStackLogsDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("hardwareLogsDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		else if (falconControllerCount > 0)
		{
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("hostStackLogsDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("hardwareLogsDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("FirmwareDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("basecodeDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		else
		{
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("FirmwareDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
			if(logDescriptorsList.add(MaxviewUtil.getMsgNls().getString("basecodeDescriptor")))
	    	{
	    		LOGGER.trace("Added the element");
	    	}
		}
		// The arrays are snapshots; later changes to the lists do not reach them.
		logNames = moduleList.toArray(new String[moduleList.size()]);
		logDescriptors = logDescriptorsList
				.toArray(new String[logDescriptorsList.size()]);
	}
	private TreeNode selectedNode;
	/**
	 * Acts only when both a node and an op id are present. A "host" node uses its own image URL;
	 * any other type gets the fixed help icon.
	 */
	private void assignDeviceLogo(final String tmpOptId)
	{

		if (null != node && null != tmpOptId)
		{
			deviceType = ((MaxViewNode) node.getData()).getDisplayName();
			if (node.getType().equals("host"))
			{
				deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
			}
			else
			{
				deviceIcon = "../resource/images/wizard/help.png";
			}
		}
	}
	/**
	 * Sends the names of every selected row to the server in a single clearAllLogs call, then
	 * reports the result in the status dialog.
	 */
	public void clearAllLogs(final ActionEvent tmpEvt)
	{
		final ServerCommunicator serverCommunicator = ServerCommunicator
				.getInstance();

		final List<String> logNames = new ArrayList<>();

		for (final SaveArchiveLog selectedLog : selectedLogList)
		{
			if(logNames.add(selectedLog.getLogName()))
    		{
    			LOGGER.trace("Added the element");
    		}
		}

		final ManagedSystem ms = (ManagedSystem) ((MaxViewNode) node.getData())
				.getRaidObject();

		final StorRet status = serverCommunicator.clearAllLogs(ms, logNames);
		final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
				.getBackingBean("statusDialogBean");

		final String opStr = MaxviewUtil.getMsgNls().getString(
				"clearAllLogs");

		final String clearAllLogsStatusDlgTxt = MaxviewUtil
				.convertStringToSentenceCase(opStr);
		
    	if(LOCK.tryLock()) {
			LOGGER.info("Acquried Lock");
		}
		try {
			if (status.isSuccessful())
			{
				String operationSuccessMessage = "operation successful";
				boolean isWarning = false;
				
				// The checks run in order and at most one warning is appended. For example, with 2
				// adapters, 1 of them feature-259, Firmware selected and a smart controller
				// present, the first two fail and the third appends its warning.
				if ((logNames.contains("HostStack") || logNames.contains("Firmware")
						|| logNames.contains("Basecode"))
						&& isSmartControllerExistsInTheSelectedManagedSystem(ms)
						&& falconControllerCount == 0)
				{
					operationSuccessMessage = operationSuccessMessage + '\n' + '\n'
							+ MaxviewUtil.getMsgNls().getString("clearFirmwareBasecodeLogWarning");
					isWarning = true;

				}

				else if ((logNames.contains("HostStack") || logNames.contains("Basecode"))
						&& falconControllerCount == totalAdapterCount
						&& isSmartControllerExistsInTheSelectedManagedSystem(ms))
				{
					operationSuccessMessage = operationSuccessMessage + '\n' + '\n'
							+ MaxviewUtil.getMsgNls().getString("clearHostStackBasecodeLogWarning");
					isWarning = true;

				}
				else if ((logNames.contains("HostStack") || logNames.contains("Firmware")
						|| logNames.contains("Basecode"))
						&& isSmartControllerExistsInTheSelectedManagedSystem(ms)
						&& falconControllerCount > 0
						&& falconControllerCount != totalAdapterCount)
				{
					operationSuccessMessage = operationSuccessMessage + '\n' + '\n'
							+ MaxviewUtil.getMsgNls().getString("clearHostStackFirmwareBasecodeLogWarning");
					isWarning = true;

				}
				
				statusDialogBean.setStatusDialog("../resource/images/ctlr_save_config.png", opStr, deviceIcon,
						deviceType, clearAllLogsStatusDlgTxt + " " + operationSuccessMessage);

				// A warning is only possible on success. It swaps the status icon but keeps the
				// success text prefix.
				if (isWarning)
				{
					statusDialogBean.setStatusIcon(JCRMUtil.nls("warningIcon24"));
				}
			}
			else
			{
				statusDialogBean.setStatusDialog("../resource/images/ctlr_save_config.png", opStr, deviceIcon,
						deviceType, clearAllLogsStatusDlgTxt + " operation failed");
			}
		}finally {
			if(LOCK.isHeldByCurrentThread()) {
				LOCK.unlock();
			}
		}
	}

	/**
	 * Clears the file and the selection, then sets the value bound to #{saveArchieveDialogBean} to
	 * null through the faces context. Without a faces context it only logs.
	 */
	public void closeDialog()
	{
		if (archieveFile != null)
		{
			archieveFile = null;
		}
		if (null != selectedLogList)
		{
			selectedLogList = null;
		}

		final FacesContext facesCtx = FacesContext.getCurrentInstance();
		if (facesCtx != null)
		{
			facesCtx.getApplication().createValueBinding(
					"#{saveArchieveDialogBean}").setValue(facesCtx, null);
		}
		else
		{
			LOGGER.error("faces context is null");
		}
	}

	/**
	 * The event source must be a CommandLink, otherwise the cast throws.
	 */
	public void currentOpt(final ActionEvent evt)
	{
		if (evt == null)
		{
			LOGGER.trace("evt is null, returning");
			return;
		}

		final Object source = evt.getSource();
		if (source == null)
		{
			LOGGER.debug("source object is null.");
			return;
		}

		final CommandLink commandLink = (CommandLink) source;
		final String id = commandLink.getId();
		String operationIDModified = id;

		

		// Strips a case-insensitive "simplified-" prefix. For example, "Simplified-saveArchive"
		// becomes optId "saveArchive". Ids without "simplified" are stored unchanged.
		if (MaxviewUtil.containsIgnoreCase("simplified", id))
		{
			operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			optId = operationIDModified;
		}
		else
		{
			optId = id;
		}
		// init runs after optId is set, because assignDeviceLogo inside init checks it.
		init();
	}

	/**
	 * Fetches the archive only when the servlet context has no "mode" attribute. It names the
	 * result Support.zip with type application/zip. The save button is re-enabled whether or not a
	 * stream came back.
	 */
	private void downloadArchieveFile()
	{
		final ServerCommunicator serverCommunicator = ServerCommunicator
				.getInstance();

		String mode = null;

		final FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null)
		{
			LOGGER.debug("current instance object is null.");
			return;
		}
		final ExternalContext externalContext = facesContext
				.getExternalContext();
		if (externalContext != null)
		{
			final ServletContext serCont = ((HttpServletRequest) externalContext
					.getRequest()).getServletContext();

			mode = (String) serCont.getAttribute("mode");
		}

		InputStream inputStream = null;

		if (mode == null)
		{
			inputStream = serverCommunicator.saveArchieve(
					(ManagedSystem) ((MaxViewNode) node.getData())
							.getRaidObject(), logNameList);
		}
		if (inputStream != null)
		{
			final SerializableSupplier<InputStream> is = new ArchiveFileSerializableSupplier(inputStream);
			archieveFile = DefaultStreamedContent.builder()
					.contentType("application/zip").name("Support.zip")
					.stream(is).build();
		}
		setDisableSaveButton(false);
	}

	/**
	 * Resets the guard so the next getArchieveFile call downloads again.
	 */
	public void saveSupportFlagCompleted()
	{
		saveSupportArchiveCalled = false;
	}

	/**
	 * The first call after a reset snapshots the selected names and downloads. Later calls return
	 * the cached file, which may be null.
	 */
	public StreamedContent getArchieveFile()
	{
		if (!saveSupportArchiveCalled)
		{
			saveSupportArchiveCalled = true;
			logNameList = new ArrayList<>();

			for (final SaveArchiveLog element : selectedLogList)
			{
				if(logNameList.add(element.getLogName()))
	    		{
	    			LOGGER.trace("Added the element");
	    		}
			}
			downloadArchieveFile();
		}

		final StreamedContent[] archFile = new StreamedContent[]{this.archieveFile};
		return archFile[0];
	}

	public String getDeviceIcon()
	{
		return deviceIcon;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public String getHelpText()
	{
		return helpText;
	}

	/**
	 * A negative index is only logged; the array access then throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getLogDescriptorList(final int idx)
	{
		if(idx<0)
		{
			LOGGER.trace("logTableCount is in negative");
		}
		return logDescriptors[idx];
	}

	/**
	 * Same index rules as getLogDescriptorList, reading from logNames.
	 */
	public String getLogNameList(final int idx)
	{
		if(idx<0)
		{
			LOGGER.trace("logTableCount is in negative");
		}
		return logNames[idx];
	}

	/**
	 * Each call marks the CIM row disabled when the system's data processor is a
	 * RedfishAdapterDataProc. This changes the shared row objects, not copies. logTable must
	 * already be populated.
	 */
	public List<SaveArchiveLog> getLogTable()
	{
		final ManagedSystem ms = (ManagedSystem) ((MaxViewNode) node.getData())
				.getRaidObject();
		for (final SaveArchiveLog savearchive : logTable)
		{
			if (ms.getDataProc() instanceof RedfishAdapterDataProc)
			{
				if (savearchive.getLogName().equalsIgnoreCase("CIM"))
				{
					savearchive.setDisableModule(true);
				}
			}
		}
		
		final List[] lTable = new List[]{this.logTable};
		return lTable[0];
	}

	public String getOptId()
	{
		return optId;
	}

	public String getSelectAllCheckBox()
	{
		return selectAllCheckBox;
	}

	/**
	 * Places each enabled row at its own index and leaves disabled slots null. For example, with 5
	 * rows and row 1 disabled, the result is [r0, null, r2, r3, r4]. The array is stored as the
	 * selection and a clone is returned.
	 */
	public SaveArchiveLog[] getSelectedLogList()
	{
		final SaveArchiveLog[] logTbl = new SaveArchiveLog[logTableCountMaxSize];
		final List<SaveArchiveLog> logTable = getLogTable();
		int i = 0;
		while (i < logTableCountMaxSize)
		{
			if (!logTable.get(i).isDisableModule())
			{
				logTbl[i] = logTable.get(i);

			}
			i = Math.incrementExact(i);
			
		}
		selectedLogList = logTbl;
		
		return null==selectedLogList?new SaveArchiveLog[0]:selectedLogList.clone();
	}

	/**
	 * Delegates to closeDialog, with no other state changes.
	 */
	public void handleClose()
	{
		closeDialog();
	}

	private void init()
	{
		boolean showWarning = false;
		boolean showAllDevicesWarning = false;

		// Fetched first because the setters called below forward to this bean.
		dlgTemplateBean = (DialogTemplateBean) BackingBean
				.getBackingBean("dialogTemplateBean");
		final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		assignDeviceLogo(optId);

		final ManagedSystem managedSystem = ((ManagedSystem) ((MaxViewNode) node
				.getData()).getRaidObject());

		final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
		
		 totalAdapterCount = raidSystem.getAdapterCount();
	        // These flags are reset before the scan so state from a previously selected system
	        // does not carry over.
	        falconControllerCount = 0;
	        nvmeConfigChangeRebootRequired = false;
	        controllerWaitingOnAdapterPassword = false;
		
		// Only reachable systems are scanned. Every adapter is cast to CcodeAdapter.
		if (managedSystem.isReachable())
		{

			final Enumeration<?> adapters = raidSystem
					.enumerateAdapters();
			while (adapters.hasMoreElements())
			{

				final CcodeAdapter adapt = (CcodeAdapter) adapters.nextElement();
				// For feature-257 adapters, poll setting 3 on any adapter takes precedence over
				// setting 2 for the help text chosen below.
				if (adapt.supports(257))
				{
					if (adapt.getSmartPollSetting() == 3)
					{
						showAllDevicesWarning = true;
					}

					if (adapt.getSmartPollSetting() == 2)
					{
						showWarning = true;
					}
				}
				if(MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", adapt.getControllerSEDEncryptionStatus()))
            	{
            		controllerWaitingOnAdapterPassword = true;
            	}
		        if (adapt.supports(259))
            	{
            		if(adapt.isNvmeDriveCongigurationChangedRebootReason())
            		{
            			nvmeConfigChangeRebootRequired = true;
            		}
            		synchronized(this)
            		{
            			falconControllerCount = Math.incrementExact(falconControllerCount);
            		}
            	}
			}

			if (showAllDevicesWarning)
			{
				setHelpText(MaxviewUtil.getMsgNls().getString(
						"smartPollingDisabledWarningMessageForArchive"));
				setErrorMessage(true);
			}
			else if (showWarning)
			{
				setHelpText(MaxviewUtil.getMsgNls().getString(
						"smartPollingDisabledWarningMessageForArchiveForRawDrives"));
				setErrorMessage(true);
			}

			else
			{
				// With no adapters at all, a dedicated warning replaces the normal "selectLog"
				// prompt.
				if (!raidSystem.enumerateAdapters().hasMoreElements())
				{
					setHelpText(MaxviewUtil.getMsgNls().getString("noControllerSaveArchiveWarningMessage"));
					setErrorMessage(true);

				}
				else
				{
					setHelpText(MaxviewUtil.getMsgNls().getString("selectLog"));
					setErrorMessage(false);
				}
			}
			// Checked after the polling texts, so these warnings replace them. The NVMe case takes
			// precedence over the password case, and either disables the clear button.
			if(nvmeConfigChangeRebootRequired)
        	{
        		dlgTemplateBean.setDisableClearAllLogsBtn(true);
        		setErrorMessage(true);
              	setHelpText(MaxviewUtil.getMsgNls().getString("disableClearLogNVMEConfigChangeRebbotRequiredWarning"));
        	}
        	
        	else if(controllerWaitingOnAdapterPassword)
        	{
        		dlgTemplateBean.setDisableClearAllLogsBtn(true);
        		setErrorMessage(true);
              	setHelpText(MaxviewUtil.getMsgNls().getString("disableClearLogWaitingOnAdapterPasswordWarning"));
        	}
        
        	else
        	{
        		dlgTemplateBean.setDisableClearAllLogsBtn(false);
        	}

		}else
		{
		// Unreachable systems always get the clear button disabled and the not-reachable warning.
		dlgTemplateBean.setDisableClearAllLogsBtn(true);
		setHelpText(MaxviewUtil.getMsgNls().getString("saveArchiveRedfishNotReachebleWarningMessage"));
		setErrorMessage(true);
		}

		setDisableSaveButton(false);
		// Rows are built after the dialog state above. This relies on getArchiveDialogData having
		// filled the module arrays.
		populateLogTable();
	}

	public boolean isDisableSaveButton()
	{
		return disableSaveButton;
	}

	public boolean isErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Returns false for every input, so the combined checks that call it depend only on the
	 * smart-controller check.
	 */
	private boolean isNonSmartControllerExistsInTheSelectedManagedSystem(final ManagedSystem managedSystem)
	{
		return false;
	}

	/**
	 * Returns true at the first adapter that supports feature 203. A null system or one with no
	 * such adapter gives false. Adapters are cast to Adapter.
	 */
	private boolean isSmartControllerExistsInTheSelectedManagedSystem(final ManagedSystem managedSystem)
	{
		if(managedSystem==null)
    	{
    		LOGGER.trace("managedSystem is null, returning");
    		return false;
    	}
		RaidSystem system = null;
		system = managedSystem.getRaidSystemForTree();
		final Enumeration<?> adapters = system.enumerateAdapters();

		while (adapters.hasMoreElements())
		{
			final Adapter adapter = (Adapter) adapters.nextElement();
			if (adapter.supports(203))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Like the other selection handlers below, it ignores the event and re-runs onSelect on the
	 * selectedLogList that JSF has already updated.
	 */
	public void onCheckboxSelect(final SelectEvent event)
	{
		onSelect();
	}

	public void onCheckboxUnselect(final UnselectEvent event)
	{
		onSelect();
	}

	public void onClose(final ActionEvent evt)
	{
		selectedLogList = null;
		setDisableSaveButton(false);
		closeDialog();

	}

	public void onHeaderToggleSelect(final ToggleSelectEvent event)
	{
		onSelect();
	}

	public void onRowSelect(final SelectEvent event)
	{
		onSelect();
	}

	public void onRowUnselect(final UnselectEvent event)
	{
		onSelect();
	}

	/**
	 * Recomputes help text, the error flag and both buttons from the current selection. It also
	 * returns validSelectedLogList to the client as an ajax callback parameter.
	 */
	public void onSelect()
	{
		final ManagedSystem ms = (ManagedSystem) ((MaxViewNode) node.getData())
				.getRaidObject();

		final List<String> logNames = new ArrayList<>();

		// Starts true and turns false once any selected log is outside Firmware, Basecode,
		// HostStack and Hardware. It stays true only when every selected log is one of those four.
		final AtomicBoolean conatainsOnlyNonClearableLog = new AtomicBoolean(true);
		for (final SaveArchiveLog selectedLog : selectedLogList)
		{
			final String clearLog = selectedLog.getLogName();
			if(!clearLog.equalsIgnoreCase("Firmware")&& !clearLog.equalsIgnoreCase("Basecode") && !clearLog.equalsIgnoreCase("HostStack") && !clearLog.equalsIgnoreCase("Hardware"))
			{
				if(conatainsOnlyNonClearableLog.compareAndSet(true, false)) {
					LOGGER.trace("conatainsOnlyNonClearableLog value got updated");
				}
			}
			if(logNames.add(clearLog))
    		{
    			LOGGER.trace("Added the element");
    		}
		}

		final PrimeFaces primeFaces = PrimeFaces.current();
		
		// Defaults to true; the empty-selection branch overrides it with false.
		primeFaces.ajax().addCallbackParam("validSelectedLogList", true);

		// Branch precedence: empty selection, unreachable system, NVMe reboot, controller
		// password, selection limited to the four logs, mixed selection. Only the empty case
		// disables saving.
		if (selectedLogList.length == 0)
		{
			primeFaces.ajax().addCallbackParam("validSelectedLogList", false);
			setHelpText(MaxviewUtil.getMsgNls().getString("selectLogErrorMsg"));
			setErrorMessage(true);
			setDisableSaveButton(true);
			dlgTemplateBean.setDisableClearAllLogsBtn(true);
		}
		else if(!ms.isReachable())
		{
			setDisableSaveButton(false);
			dlgTemplateBean.setDisableClearAllLogsBtn(true);
			setHelpText(MaxviewUtil.getMsgNls().getString("saveArchiveRedfishNotReachebleWarningMessage"));
			setErrorMessage(true);
		}
		else if(nvmeConfigChangeRebootRequired)
		{
			setDisableSaveButton(false);
			setErrorMessage(true);
			dlgTemplateBean.setDisableClearAllLogsBtn(true);
			setHelpText(MaxviewUtil.getMsgNls().getString("disableClearLogNVMEConfigChangeRebbotRequiredWarning"));
		}
		else if(controllerWaitingOnAdapterPassword)
		{
			setDisableSaveButton(false);
			setErrorMessage(true);
			dlgTemplateBean.setDisableClearAllLogsBtn(true);
			setHelpText(MaxviewUtil.getMsgNls().getString("disableClearLogWaitingOnAdapterPasswordWarning"));
		}
		else if(conatainsOnlyNonClearableLog.get())
		{
			enableOrDisableClearButtonAndUpdateWarning(ms);
		}
		else 
		{
			if (selectedLogList.length > 0)
			{		
				// A mixed selection with none of Firmware, Basecode or HostStack, and either no
				// Hardware or no smart controller, gets the plain prompt. For example, GUI and
				// Hardware with a smart controller present take the warning branch instead.
				if ((!logNames.contains("Firmware") && !logNames.contains("Basecode") && !logNames.contains("HostStack")) && (!logNames.contains("Hardware") || !(isSmartControllerExistsInTheSelectedManagedSystem(ms))))
				{
					setHelpText(MaxviewUtil.getMsgNls().getString("selectLog"));
					setErrorMessage(false);
					setDisableSaveButton(false);
					dlgTemplateBean.setDisableClearAllLogsBtn(false);
				}
				else
				{
					dlgTemplateBean.setDisableClearAllLogsBtn(false);
					setDisableSaveButton(false);
					int totalControllerCount = totalAdapterCount;
		            
		            // The warning is chosen from the feature-259 counts. For example, 2 of 2 gives
		            // the HostStack/Basecode text, 1 of 2 the HostStack/Firmware/Basecode text,
		            // and 0 the Firmware/Basecode text.
		            if(totalControllerCount > 0 && falconControllerCount == totalControllerCount)
		            {
		            	setHelpText(MaxviewUtil.getMsgNls().getString("clearHostStackBasecodeLogWarning"));
		            }

		            else if(falconControllerCount > 0)
		            {
		            	setHelpText(MaxviewUtil.getMsgNls().getString("clearHostStackFirmwareBasecodeLogWarning"));
		            }
		            else
		            {
		            	setHelpText(MaxviewUtil.getMsgNls().getString("clearFirmwareBasecodeLogWarning"));	
		            } 	
					setErrorMessage(true);
					
				}
			}
		}
	}

	/**
	 * Used when every selected log is among Firmware, Basecode, HostStack and Hardware. Saving
	 * stays enabled and the error flag is set. The clear button is disabled exactly when a smart
	 * controller exists. In each count branch, the help text is the same in both sub-cases.
	 */
	private void enableOrDisableClearButtonAndUpdateWarning(final ManagedSystem managedSystem)
	{
		// A null system is only logged. The smart check below then returns false, so the clear
		// button is enabled.
		if(managedSystem==null)
		{
			LOGGER.trace("managedSystem is null");
		}
		setDisableSaveButton(false);
		setErrorMessage(true);

		int totalControllerCount = totalAdapterCount;
		
		if(totalControllerCount > 0 && falconControllerCount == totalControllerCount)
        {
			if (isSmartControllerExistsInTheSelectedManagedSystem(managedSystem) && !isNonSmartControllerExistsInTheSelectedManagedSystem(managedSystem))
			{
				dlgTemplateBean.setDisableClearAllLogsBtn(true);
				setHelpText(MaxviewUtil.getMsgNls().getString("clearHostStackBasecodeLogWarning"));
			}
			else
			{
				dlgTemplateBean.setDisableClearAllLogsBtn(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("clearHostStackBasecodeLogWarning"));
			}
        }

        else if(falconControllerCount > 0)
        {
        	if (isSmartControllerExistsInTheSelectedManagedSystem(managedSystem) && !isNonSmartControllerExistsInTheSelectedManagedSystem(managedSystem))
			{
				dlgTemplateBean.setDisableClearAllLogsBtn(true);
				setHelpText(MaxviewUtil.getMsgNls().getString("clearHostStackFirmwareBasecodeLogWarning"));
			}
			else
			{
				dlgTemplateBean.setDisableClearAllLogsBtn(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("clearHostStackFirmwareBasecodeLogWarning"));
			}
        }
        else
        {
        	if (isSmartControllerExistsInTheSelectedManagedSystem(managedSystem) && !isNonSmartControllerExistsInTheSelectedManagedSystem(managedSystem))
			{
				dlgTemplateBean.setDisableClearAllLogsBtn(true);
				setHelpText(MaxviewUtil.getMsgNls().getString("clearFirmwareBasecodeLogWarning"));	
			}
			else
			{
				dlgTemplateBean.setDisableClearAllLogsBtn(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("clearFirmwareBasecodeLogWarning"));	
			}
        }
		
	}
	/**
	 * Rebuilds logTable from scratch. It re-reads the selected node and checks reachability for
	 * each row, not once for the whole table.
	 */
	private void populateLogTable()
	{

		final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		final ManagedSystem ms = (ManagedSystem) ((MaxViewNode) node.getData())
				.getRaidObject();

		// The table is built from the arrays filled by getArchiveDialogData, which must run
		// first; until then moduleList is null. Row i is built from logNames[i] and
		// logDescriptors[i].
		logTableCountMaxSize = moduleList.size();
		int logTableCount = 0;
		logTable = new ArrayList<>(logTableCountMaxSize);
		while (logTableCount < logTableCountMaxSize)
		{
			// On an unreachable system, GUI is always enabled. Arcconf, Storlib and Redfish are
			// enabled only when the login info is not marked as an added remote system. Every
			// other row is disabled with a reason naming its log.
			if(!ms.isReachable())
			{
				if (getLogNameList(logTableCount).equalsIgnoreCase("GUI"))
				{
					if(logTable.add(new SaveArchiveLog(getLogNameList(logTableCount), getLogDescriptorList(logTableCount),false)))
		    		{
		    			LOGGER.trace("Added the element");
		    		}
				}
				else 
				{
					if(!ms.getLoginInfo().isAddRemoteSystem() && (getLogNameList(logTableCount).equalsIgnoreCase("Arcconf") || getLogNameList(logTableCount).equalsIgnoreCase("Storlib") || getLogNameList(logTableCount).equalsIgnoreCase("Redfish")))
					{
						if(logTable.add(new SaveArchiveLog(getLogNameList(logTableCount), getLogDescriptorList(logTableCount),false)))
			    		{
			    			LOGGER.trace("Added the element");
			    		}
			
					}
					else
					{

						final SaveArchiveLog tmpSaveArchiveLog = new SaveArchiveLog(getLogNameList(logTableCount), getLogDescriptorList(logTableCount),true);
						final String args[] = new String[] {tmpSaveArchiveLog.getLogName()};
						final String saveArchiveLogDisableReason = MaxviewUtil.getMsgNls("saveArchiveLogFileRedfishNotReachebleDisableReason", args);
						tmpSaveArchiveLog.setDisableReason(saveArchiveLogDisableReason);
						
						if(logTable.add(tmpSaveArchiveLog))
			    		{
			    			LOGGER.trace("Added the element");
			    		}
					}
				}
				
			}
			else
			{
				final RaidSystem raidSystem = ms.getRaidSystemForTree();
				// A reachable system with no adapters disables any row whose key contains Firmware
				// or Basecode. The reason uses the lowercased name, for example "firmware".
				if (!raidSystem.enumerateAdapters().hasMoreElements())
				{

					if (getLogNameList(logTableCount).contains("Firmware") || getLogNameList(logTableCount).contains("Basecode"))
					{

						final SaveArchiveLog tmpSaveArchiveLog = new SaveArchiveLog(getLogNameList(logTableCount), getLogDescriptorList(logTableCount),true);
						final String args[] = new String[] {tmpSaveArchiveLog.getLogName().toLowerCase()};
						final String saveArchiveLogDisableReason = MaxviewUtil.getMsgNls("saveArchiveLogFileZeroControllerDisableReason", args);
						tmpSaveArchiveLog.setDisableReason(saveArchiveLogDisableReason);
						
						if(logTable.add(tmpSaveArchiveLog))
			    		{
			    			LOGGER.trace("Added the element");
			    		}
					}

					else
					{
						if(logTable.add(new SaveArchiveLog(getLogNameList(logTableCount), getLogDescriptorList(logTableCount),false)))
			    		{
			    			LOGGER.trace("Added the element");
			    		}
					}
				}

				else
				{
					if(logTable.add(new SaveArchiveLog(getLogNameList(logTableCount), getLogDescriptorList(logTableCount),false)))
		    		{
		    			LOGGER.trace("Added the element");
		    		}
				}
			}
			logTableCount = Math.incrementExact(logTableCount);
		}
	}

	/**
	 * Fetches an archive for the given names and system only when no "mode" attribute is set, then
	 * closes the stream without reading it. Null arguments are only logged.
	 */
	public void saveArchieveFileToPath(final ArrayList<String> logNameListIn,
			final ManagedSystem system)
	{
		if(logNameListIn==null)
		{
			LOGGER.trace("logNameListIn is null");
		}
		if(system==null)
		{
			LOGGER.trace("system is null");
		}
		InputStream inputStream = null;
		try
		{
			final ServerCommunicator serverCommunicator = ServerCommunicator
					.getInstance();

			String mode = null;

			final FacesContext facesContext = FacesContext.getCurrentInstance();
			if (facesContext == null)
			{
				LOGGER.debug("current instance object is null.");
				// The finally block still runs on this early return; the stream is null at that
				// point, so nothing is closed.
				return;
			}
			final ExternalContext externalContext = facesContext
					.getExternalContext();
			if (externalContext != null)
			{
				final ServletContext serCont = ((HttpServletRequest) externalContext
						.getRequest()).getServletContext();

				mode = (String) serCont.getAttribute("mode");
			}

			if (mode == null)
			{
				inputStream = serverCommunicator.saveArchieve(system, logNameListIn);
			}

		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * A null argument leaves the field null, as do the other null-clearing setters below.
	 */
	public void setArchieveFile(StreamedContent archieveFile2)
	{
		archieveFile = null;

		if (null != archieveFile2)
		{
			archieveFile = archieveFile2;
		}
	}

	public void setDeviceIcon(String deviceIcon2)
	{
		deviceIcon = null;

		if (null != deviceIcon2)
		{
			deviceIcon = deviceIcon2;
		}
	}

	public void setDeviceType(String deviceType2)
	{
		deviceType = null;

		if (null != deviceType2)
		{
			deviceType = deviceType2;
		}
	}

	/**
	 * Always forwards to the dialog template bean, even when the value is unchanged.
	 * dlgTemplateBean must have been set by init.
	 */
	public void setDisableSaveButton(boolean disableBtn)
	{
		if (disableSaveButton != disableBtn)
		{
			disableSaveButton = disableBtn;
		}
		dlgTemplateBean.setDisableOperationBtn(disableBtn);

	}

	/**
	 * Forwards to the dialog template bean on every call, like setDisableSaveButton.
	 */
	public void setErrorMessage(boolean message)
	{
		if (errorMessage != message)
		{
			errorMessage = message;
		}

		dlgTemplateBean.setErrorMessage(message);

	}

	/**
	 * Forwards the argument as given, including null.
	 */
	public void setHelpText(String helpText2)
	{
		helpText = null;

		if (null != helpText2)
		{
			helpText = helpText2;
		}

		dlgTemplateBean.setHelpText(helpText2);
	}

	public void setLogTable(ArrayList<SaveArchiveLog> logTable2)
	{
		logTable = null;

		if (null != logTable2)
		{
			logTable = logTable2;
		}
	}

	public void setOptId(String optId2)
	{
		optId = null;
		if (null != optId2)
		{
			optId = optId2;
		}
	}

	public void setSelectAllCheckBox(String selectAllCheckBox2)
	{
		selectAllCheckBox = null;
		if (null != selectAllCheckBox2)
		{
			selectAllCheckBox = selectAllCheckBox2;
		}
	}

	/**
	 * Accepts null, but clearAllLogs, onSelect and getArchieveFile need a non-null array.
	 */
	public void setSelectedLogList(SaveArchiveLog[] selectedLogList2)
	{
		if(selectedLogList2==null)
		{
			LOGGER.trace("selectedLogList is null");
		}

		selectedLogList = selectedLogList2;
	}
	public boolean isSaveSupportArchiveCalled() {
		return saveSupportArchiveCalled;
	}


	/**
	 * Setting true makes getArchieveFile return the cached file without downloading.
	 */
	public void setSaveSupportArchiveCalled(boolean saveSupportArchiveCalled2) {
		if(saveSupportArchiveCalled!=saveSupportArchiveCalled2)
    	{
		saveSupportArchiveCalled = saveSupportArchiveCalled2;
    	}
		
	}


	public int getTotalAdapterCount() {
		return totalAdapterCount;
	}


	public void setTotalAdapterCount(int totalAdapterCount2) {
		if(totalAdapterCount!=totalAdapterCount2)
    	{
			totalAdapterCount = totalAdapterCount2;
    	}
		
	}


	public int getFalconControllerCount() {
		return falconControllerCount;
	}


	public void setFalconControllerCount(int falconControllerCount2) {
		if(falconControllerCount!=falconControllerCount2)
    	{
			falconControllerCount = falconControllerCount2;
    	}
		
	}


	public boolean isNvmeConfigChangeRebootRequired() {
		return nvmeConfigChangeRebootRequired;
	}


	public void setNvmeConfigChangeRebootRequired(boolean nvmeConfigChangeRebootRequired2) {
		if(nvmeConfigChangeRebootRequired!=nvmeConfigChangeRebootRequired2)
    	{
			nvmeConfigChangeRebootRequired = nvmeConfigChangeRebootRequired2;
    	}
		
	}


	public boolean isControllerWaitingOnAdapterPassword() {
		return controllerWaitingOnAdapterPassword;
	}


	public void setControllerWaitingOnAdapterPassword(boolean controllerWaitingOnAdapterPassword2) {
		if(controllerWaitingOnAdapterPassword!=controllerWaitingOnAdapterPassword2)
    	{
			controllerWaitingOnAdapterPassword = controllerWaitingOnAdapterPassword2;
    	}
		
	}
}
