/*
 * Backs the dialog that makes drive LEDs blink on a controller chosen in the enterprise tree.
 * currentOpt records which operation was clicked and calls init, which reads the selected node's
 * adapter, builds the device-class and blink-duration choice lists, and preselects entries from
 * the adapter's stored duration and from which drive classes already blink.
 * onSelectPhysicalDeviceType and generateCompleteTreeNode walk the controller's physical-devices
 * subtree to fill pdList, the table shown in the dialog. locateAction and stopLocateAction send
 * requests through ServerCommunicator, then mirror the result into the local blinking flags, the
 * DialogTemplateBean texts and the StatusDialogBean. The selection fields and dlgTemplateBean are
 * shared by all these steps, so init or locateAction must run before any setter that writes to
 * dlgTemplateBean.
 */
package com.bratavik.maxview.controller.locatephysicaldrive;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.PhysicalDevicesResourceNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * One instance holds the state of the dialog between requests. Its lists, selections and bean
 * references are overwritten by each init call rather than being built in a constructor.
 */
public final class LocatePhysicalDeviceBean {

	/**
	 * Fetched once when the class loads. getLogger below fetches the logger again on each call,
	 * and currentOpt uses that path for its info message.
	 */
	private static final MaxViewLogger LOGGER =(JCRMLogger.getMaxViewLogger());

	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Operation id taken from the clicked command link. Any case-insensitive "simplified-" prefix
	 * has been removed.
	 */
	private volatile String optId;
	/**
	 * Label of the toggle button. locateAction compares it with the localized "stop" string to
	 * choose between stopping and starting a locate, so this label also serves as the mode of the
	 * dialog.
	 */
	private volatile String locateButton;
	/**
	 * Help text that setMessage also copies into the dialog template's help text.
	 */
	private volatile String message;
	/**
	 * List the dialog shows. It is pointed at one of the per-class lists below rather than copied,
	 * so it and that list are the same object until the next selection.
	 */
	private List<PhysicalDevicesResourceNode> pdList;
	/**
	 * The spare, data, unassigned and cache lists are each rebuilt from empty in
	 * onSelectPhysicalDeviceType when that class is chosen. allPdiskList is built by
	 * generateCompleteTreeNode and reused for "All" once it is non-null.
	 */
	private List<PhysicalDevicesResourceNode> sparePdiskList;
	private List<PhysicalDevicesResourceNode> dataPdiskList;
	private List<PhysicalDevicesResourceNode> allPdiskList;
	private List<PhysicalDevicesResourceNode> unassignedPdiskList;
	private List<PhysicalDevicesResourceNode> cachePdiskList;

	/**
	 * Looked up again in init, locateAction and onChangeBlinkLedTimeout. setLocateButton and
	 * setMessage write through it, so it must be set before either is called.
	 */
	private DialogTemplateBean dlgTemplateBean;
	/**
	 * After init it holds three labels in a fixed order. Indexes 0, 1 and 2 stand for 1, 4 and 24
	 * hours, and init and onChangeBlinkLedTimeout rely on those exact strings.
	 */
	private List<String> blinkIntervalList;

	/**
	 * Chosen duration label. locateAction converts it to seconds through
	 * MaxviewUtil.getBlinkIntervalInSeconds, and onChangeBlinkLedTimeout maps it back to hours.
	 */
	private volatile String blinkIntervalSelected;

	/**
	 * One of "All", "Data Drive(s)", "Spare Drive(s)", "Unassigned Drive(s)" or "Cache Drive(s)".
	 * Every branch in locateAction, stopLocateAction, onSelectPhysicalDeviceType and
	 * setSelectedDevicesBlinking compares it without regard to case.
	 */
	private volatile String blinkDeviceSelected;
	/**
	 * init rebuilds it with "All" first, so index 0 is the default device class. The other labels
	 * appear only for classes that pass init's count checks.
	 */
	private List<String> blinkDeviceList;

	/**
	 * Both flags are set to true by init only for adapters that report support for feature code
	 * 203. smartArrayController is reset to false before that check on every adapter selection.
	 */
	private volatile boolean showDeviceTypeFilter;
	private volatile boolean smartArrayController;

	/**
	 * init sets this to false. In the code shown, nothing else sets it to another value.
	 */
	private volatile boolean physicalDevicesBlinking;
	/**
	 * Field initializers run when the bean is constructed, so construction already needs a
	 * "treeBean" backing bean. init and onChangeBlinkLedTimeout refresh both fields, but
	 * locateAction, stopLocateAction and onSelectPhysicalDeviceType use whatever selectedNode
	 * currently holds.
	 */
	EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
	TreeNode selectedNode = treeBean.getSelectedNode();
	/**
	 * Set by init and by onChangeBlinkLedTimeout. Only onChangeBlinkLedTimeout reads it back.
	 */
	CcodeAdapter ccodeAdapter = null;
	/**
	 * Blink duration in hours. It is 0 until init or onChangeBlinkLedTimeout sets it, and after
	 * that it is 1, 4 or 24.
	 */
	private volatile int blinkTimeout = 0;
	
	/**
	 * init sets it to true only when the adapter reports support for both feature codes 203 and
	 * 259, and to false otherwise on that path.
	 */
	private volatile boolean softwareRaidSupported;

	/**
	 * Nothing has to be released when the dialog is closed.
	 */
	public void closeDialog() {
	}

	/**
	 * Method called from Action performed for operations page for setting current operation ID.
	 *
	 * @param evt
	 */
	public void currentOpt(final ActionEvent evt) {
		if(evt==null){
			LOGGER.trace("evt is null");
		}
		String operationID = null;
		// The source is cast to a PrimeFaces CommandLink. An event from any other component type
		// throws ClassCastException here, and this method does not catch it.
		if (evt.getSource() != null) {
			final CommandLink command = (CommandLink) evt.getSource();
			operationID = command.getId();
			String operationIDModified = operationID;
			// When MaxviewUtil reports that the id contains "simplified", a case-insensitive regex
			// removes each "simplified-". For example, "Simplified-locate" is stored as "locate",
			// while ids without the marker are stored unchanged.
			if(MaxviewUtil.containsIgnoreCase("simplified",operationID) ){
				operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
				setOptId(operationIDModified);
			} else{
				setOptId(operationID);
			}
			// init rereads the tree selection and rebuilds every list and selection, so each click
			// on an operation link resets the dialog to the adapter's current state.
			init();
		} else {
			// Reached only when the event has no source. The id and the dialog state then stay as
			// they were.
			if (getLogger()!= null) {
				getLogger().info("Event source is null");
			}
		}
	}

	/**
	 * Counts how many of the four drive classes (data, spare, unassigned, cache) are present on
	 * the adapter and reported by it as blinking, so the result is between 0 and 4. init treats a
	 * result above 1 as mixed blinking and selects "All". For example, blinking data and spare
	 * drives give 2.
	 */
	private int differentConfigurationTypePhysicalDriveBlinking(final CcodeAdapter ccodeAdapter) {
		if(ccodeAdapter==null){
			LOGGER.trace("ccodeAdapter is null ");
		}
		int blinkingPhysicalDeviceCount = 0;

		if (ccodeAdapter.getDataPhysicalDriveCount() != 0  && ccodeAdapter.isDataDriveBlinking() == true) {
			blinkingPhysicalDeviceCount++;
		}
		if (ccodeAdapter.getSparePhysicalDriveCount() != 0 && ccodeAdapter.isSpareDriveBlinking() == true) {
			blinkingPhysicalDeviceCount++;
		}
		if (ccodeAdapter.getUnassignedPhysicalDriveCount() != 0 &&  ccodeAdapter.isUnassignedDriveBlinking() == true) {
			blinkingPhysicalDeviceCount++;
		}
		if (ccodeAdapter.getCachePhysicalDriveCount() != 0 &&  ccodeAdapter.isCacheDriveBlinking() == true) {
			blinkingPhysicalDeviceCount++;
		}
		return blinkingPhysicalDeviceCount;
	}

	/**
	 * Builds the list of every drive under a controller node. When the node type is not
	 * "Controller", allPdiskList is left as it was, and pdList still ends up pointing at it,
	 * possibly null, in which case getPdList yields an empty list.
	 */
	private void generateCompleteTreeNode(final TreeNode selectedNode, final CcodeAdapter adapter) {
		if(selectedNode==null){
			LOGGER.trace("selectedNode is null");
		}
		if(adapter==null){
			LOGGER.trace("adapter is null");
		}
		// if selected device is a controller we want to retrieve all the physical device in the complete controller.
		if (selectedNode.getType().equalsIgnoreCase("Controller")) {
			allPdiskList = new ArrayList<PhysicalDevicesResourceNode>();
			TreeNode pdsNode = null;
			// Picks the physical-devices child by controller capability. Function mode 2 with
			// feature 190 uses child 0. With feature 203, a name containing "thor" or no feature
			// 209 means child 1, otherwise child 2, and each falls back one index further when its
			// type is not "PhysicalDevices". The fallback child is not type-checked, and if no
			// branch applies, pdsNode stays null and the list stays empty.
			if (adapter.supports(190) &&
								adapter.getFuncMode() == 2) {

				pdsNode = (TreeNode) selectedNode.getChildren().get(0);
			} else if (adapter.supports(203)) {
				if (adapter.getExtendedControllerName().toLowerCase().contains("thor") || !adapter.supports(209)) {
					pdsNode = (TreeNode) selectedNode.getChildren().get(1);
					// Example: children [Arrays, Logical, PhysicalDevices] on the first path give
					// child 1 of type "Logical", so child 2 is taken instead.
					if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
						pdsNode = (TreeNode) selectedNode.getChildren().get(2);
					}
				} else {
					pdsNode = (TreeNode) selectedNode.getChildren().get(2);
					if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
						pdsNode = (TreeNode) selectedNode.getChildren().get(3);
					}
				}
			}
			
			if (pdsNode != null) {
				for (int groupCount = 0; groupCount < pdsNode.getChildCount(); groupCount++) {
					// This test decides the subtree layout. Without feature 259 and with at least
					// one SAS connector, each child of pdsNode is a group whose children are
					// drives or enclosures and backplanes holding drives. Otherwise each child of
					// pdsNode is itself a drive. The test gives the same answer for every group
					// but is evaluated once per group.
					if (!adapter.supports(259) && adapter.getSASConnectors().size() != 0) {
						final TreeNode pdsChildNode = (TreeNode) pdsNode.getChildren().get(groupCount);
						for (int deviceCount = 0; deviceCount < pdsChildNode.getChildCount(); deviceCount++) {
							final TreeNode pdNode = (TreeNode) pdsChildNode.getChildren().get(deviceCount);
							// Drives under an enclosure or a backplane sit one level deeper. An
							// enclosure is shown by its numeric ID, and a backplane by the
							// localized "backplane" word followed by ": " and its ID, for example
							// "Backplane: 2".
							if (pdNode.getType().equalsIgnoreCase("Enclosure")|| pdNode.getType().equalsIgnoreCase("Backplane")) {
								for (int childNodeCount = 0; childNodeCount < pdNode.getChildCount(); childNodeCount++) {
									final TreeNode childNode = (TreeNode) pdNode.getChildren().get(childNodeCount);
									// Node data must be a MaxViewNode, or the cast throws
									// ClassCastException. When this runs from init, that exception
									// is caught and logged there. Children whose object is not a
									// CcodeHardDrive, such as enclosure services devices, are
									// skipped.
									if (((MaxViewNode) childNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
										final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
										final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
										physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
										physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
										if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
											physicalDevicesResourceNode.setEnclosureID(String.valueOf(ccodeHardDrive.getEnclosureID()));
										} else {
											physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID()));
										}
										physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode)childNode.getData()).getDisplayName());
										physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
										// ArrayList.add always returns true, so the trace line is
										// written for every drive added.
										if(allPdiskList.add(physicalDevicesResourceNode)){
											LOGGER.trace("Added the element");
										}
									}
								}
							} else {
								// A drive hanging directly from a group has no enclosure, so its
								// location column shows the localized "directAttached" text.
								if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
									final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
									final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
									physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
									physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
									physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
									physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
									physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
									if(allPdiskList.add(physicalDevicesResourceNode)){
										LOGGER.trace("Added the element");
									}
								}
							}
						}
					} else {
						// In the flat layout the group index is the drive index. This is the only
						// branch that fills the PCI slot label, taken from getXlrLabel.
						final TreeNode pdNode = (TreeNode) pdsNode.getChildren().get(groupCount);
						if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
							final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
							final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
							physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
							physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
							physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
							physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
							physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
							physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
							if(allPdiskList.add(physicalDevicesResourceNode)){
								LOGGER.trace("Added the element");
							}
						}
					}
				}
			}
		}
		// Runs whatever the node type was, so pdList and allPdiskList become the same list object.
		pdList = allPdiskList;
	}


	/**
	 * The list getters never hand null to the view. An empty list returned this way is not stored,
	 * so anything added to it is lost.
	 */
	public List<PhysicalDevicesResourceNode> getAllPdiskList() {
		if(allPdiskList == null){
			return new ArrayList<PhysicalDevicesResourceNode>();
		}
		return allPdiskList;
	}

	public List<String> getBlinkDeviceList() {
		if(blinkDeviceList == null){
			return new ArrayList<String>();
		}
		return blinkDeviceList;
	}

	public String getBlinkDeviceSelected() {
		return blinkDeviceSelected;
	}

	public List<String> getBlinkIntervalList() {
		if(blinkIntervalList == null){
			return new ArrayList<String>();
		}
		return blinkIntervalList;
	}

	public String getBlinkIntervalSelected() {
		return blinkIntervalSelected;
	}

	/**
	 * Hours, not seconds. The seconds sent to the controller come from the interval label instead.
	 */
	public int getBlinkTimeout() {
		return blinkTimeout;
	}

	public List<PhysicalDevicesResourceNode> getCachePdiskList() {
		if(cachePdiskList == null){
			return new ArrayList<PhysicalDevicesResourceNode>();
		}
		return cachePdiskList;
	}

	public List<PhysicalDevicesResourceNode> getDataPdiskList() {
		if(dataPdiskList == null){
			return new ArrayList<PhysicalDevicesResourceNode>();
		}
		return dataPdiskList;
	}

	/**
	 * Getter method to return the Locate button label.
	 *
	 * @return the Locate button label
	 */
	public String getLocateButton() {
		return locateButton;
	}

	/**
	 * Getter method to return the help message label
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Getter method to return the operation option id.
	 *
	 * @return the operation option id
	 */
	public String getOptId() {
		return optId;
	}

	/**
	 * Returns the list the dialog table shows, or a new empty list before any list has been built.
	 */
	public List<PhysicalDevicesResourceNode> getPdList() {
		if(pdList == null){
			return new ArrayList<PhysicalDevicesResourceNode>();
		}
		return pdList;
	}

	public List<PhysicalDevicesResourceNode> getSparePdiskList() {
		if(sparePdiskList == null){
			return new ArrayList<PhysicalDevicesResourceNode>();
		}
		return sparePdiskList;
	}
	public List<PhysicalDevicesResourceNode> getUnassignedPdiskList() {
		if(unassignedPdiskList == null){
			return new ArrayList<PhysicalDevicesResourceNode>();
		}
		return unassignedPdiskList;
	}

	/**
	 * Delegates to closeDialog, which does nothing, so lists and selections survive a close until
	 * the next init overwrites them.
	 */
	public void handleClose() {
		closeDialog();
	}

	/**
	 * Rebuilds the whole dialog state from the current tree selection. Every step below the 203
	 * capability test applies only to adapters with that feature, and other selections leave the
	 * previous lists and flags in place.
	 */
	public void init() {
		try {
			// Both beans are looked up again because the tree selection may have changed since
			// this bean was constructed or last initialized.
			dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			selectedNode = treeBean.getSelectedNode();
			// The node data must be a MaxViewNode. If it is not, the ClassCastException is caught
			// and logged at the end of this method.
			final Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
			CcodeAdapter adapter = null;
			if (object instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) object;
				this.ccodeAdapter = adapter;
				smartArrayController = false;
				if (adapter.supports(203)) {
					softwareRaidSupported = false;
					if (adapter.supports(259)) {
						softwareRaidSupported = true;
					}
					setPhysicalDevicesBlinking(false);
					setShowDeviceTypeFilter(true);
					smartArrayController = true;
					// A new list is built on each call, so labels from an earlier controller never
					// carry over.
					blinkDeviceList = new ArrayList<String>();
					if(blinkDeviceList.add("All")){
						LOGGER.trace("Added the element");
					}
					if (adapter.getDataPhysicalDriveCount() != 0) {
						// "Data Drive(s)" is offered only when the data count is nonzero and
						// differs from the size of the collection returned for
						// PhysicalDeviceTypeFilter(0). For example, 4 data drives against a
						// collection of 4 hide the label, while 4 against 6 show it.
						if(adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size() != adapter.getDataPhysicalDriveCount()) {
							if(blinkDeviceList.add("Data Drive(s)")){
								LOGGER.trace("Added the element");
							}
						}
					}
					// Spare drives are offered whenever the adapter reports at least one.
					if (adapter.getSparePhysicalDriveCount() != 0) {
						if(blinkDeviceList.add("Spare Drive(s)")){
							LOGGER.trace("Added the element");
						}
					}
					if (adapter.getUnassignedPhysicalDriveCount() != 0) {
						// The unassigned label uses the same comparison as the data label, against
						// the same filtered collection. For example, 3 unassigned drives in a
						// collection of 3 hide the choice.
						if(adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size() != adapter.getUnassignedPhysicalDriveCount()) {
							if(blinkDeviceList.add("Unassigned Drive(s)")){
								LOGGER.trace("Added the element");
							}
						}
					}
					// Cache drives are offered whenever the adapter reports at least one.
					if (adapter.getCachePhysicalDriveCount() != 0) {
						if(blinkDeviceList.add("Cache Drive(s)")){
							LOGGER.trace("Added the element");
						}
					}
					// Defaults to "All". The blink-state checks below may replace it.
					setBlinkDeviceSelected(blinkDeviceList.get(0));
					blinkIntervalList = new ArrayList<String>();
					if(blinkIntervalList.add("Turn off after 1 hour")){
						LOGGER.trace("Added the element");
					}
					if(blinkIntervalList.add("Turn off after 4 hours")){
						LOGGER.trace("Added the element");
					}
					if(blinkIntervalList.add("Turn off after 24 hours")){
						LOGGER.trace("Added the element");
					}
					// Maps the duration stored on the controller to both the label and the hour
					// count. Any other value, such as 0 or 8, falls back to the 1-hour label and 1
					// hour.
					switch(adapter.getOriginalBlinkLedDuration()){
					case 1:
						setBlinkIntervalSelected(blinkIntervalList.get(0));
						setBlinkTimeout(1);
						break;
					case 4:
						setBlinkIntervalSelected(blinkIntervalList.get(1));
						setBlinkTimeout(4);
						break;
					case 24:
						setBlinkIntervalSelected(blinkIntervalList.get(2));
						setBlinkTimeout(24);
						break;
					default:
						setBlinkIntervalSelected(blinkIntervalList.get(0));
						setBlinkTimeout(1);
					}
					// With more than one class blinking, "All" is kept. With exactly one, that
					// class's label is looked up by name because its index depends on which labels
					// were added. Because at most one class can match when the count is 1 or less,
					// the order of the else-if chain does not change the result. If the matching
					// label was not added to the list, no entry matches and "All" stays selected.
					int differentConfigurationTypePhysicalDriveBlinking = differentConfigurationTypePhysicalDriveBlinking(adapter);
					if (differentConfigurationTypePhysicalDriveBlinking > 1) {
						setBlinkDeviceSelected(blinkDeviceList.get(0));
					} else if (adapter.getDataPhysicalDriveCount() != 0  && adapter.isDataDriveBlinking() == true) {
						for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
							if (blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("Data Drive(s)")) {
								setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
								break;
							}
						}
					} else if (adapter.getSparePhysicalDriveCount() != 0 && adapter.isSpareDriveBlinking() == true) {
						for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
							if (blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("Spare Drive(s)")) {
								setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
								break;
							}
						}
					} else if (adapter.getUnassignedPhysicalDriveCount() != 0 &&  adapter.isUnassignedDriveBlinking() == true) {
						for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
							if (blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("Unassigned Drive(s)")) {
								setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
								break;
							}
						}
					} else if (adapter.getCachePhysicalDriveCount() != 0 &&  adapter.isCacheDriveBlinking() == true) {
						for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
							if (blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("Cache Drive(s)")) {
								setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
								break;
							}
						}
					} else {
						// Nothing is blinking, so only the interval label is reset to the 1-hour
						// entry. blinkTimeout keeps the value the switch above gave it.
						setBlinkIntervalSelected(blinkIntervalList.get(0));//when Inactive
					}
					// While the adapter blinks, the table shows only the preselected class.
					// Otherwise the complete list is rebuilt, which also refreshes allPdiskList
					// for later "All" selections.
					if (adapter.isBlinking() == true) {
						onSelectPhysicalDeviceType();
					} else {
						generateCompleteTreeNode(selectedNode, adapter);
					}
				}
			}
		} catch (final IndexOutOfBoundsException | UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
			LOGGER.error(e);
		}
	}


	public boolean isPhysicalDevicesBlinking() {
		return physicalDevicesBlinking;
	}

	public boolean isShowDeviceTypeFilter() {
		return showDeviceTypeFilter;
	}

	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	/**
	 * Method called when locate button called
	 */
	public void locateAction() {
		// Starts or stops the locate operation for the selected class, depending on the button
		// label and the adapter state, then reports the outcome in the status dialog and updates
		// the local blink flags.
		try {
			final ServerCommunicator communicator = ServerCommunicator.getInstance();
			final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			// status keeps this initial object when no drive of the chosen class is found, so the
			// outcome then depends on what StorRet(0) reports as success.
			StorRet status = new StorRet(0);
			// Uses the selectedNode field as set by construction or the last init, not a fresh
			// tree lookup.
			final Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
			CcodeAdapter adapter = null;
			final String operationName = dlgTemplateBean.getOperationName();
			final String operationNameAsSentenceText = MaxviewUtil.convertStringToSentenceCase(operationName);
			if (object instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) object;
				if (adapter.supports(203)) {
					// The stop path needs both a blinking adapter and the button showing the
					// localized "stop". In every other case, including an adapter that blinks
					// while the button reads "locate", a new locate request is sent.
					if (adapter.isBlinking() == true && MaxviewUtil.getMsgNls().getString("stop").equals(locateButton)) {
						// Stops every drive on the controller, whatever class is selected.
						status = communicator.stopLocateAllPhysicalDevices((RaidObject) object);
						if (status.isSuccessful()) {
							dlgTemplateBean.setErrorMessage(false);
							setMessage(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
							setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
							// Clears the flag on every hard drive and on the adapter, so the next
							// init finds nothing blinking and preselects "All".
							this.setAllPhysicalDevicesBlinking(adapter, false);
							adapter.setBlinking(false);
							// Passes false to the dialog template's operation panel items after a
							// successful stop.
							dlgTemplateBean.setOperationPanelListItems(false);
							statusDialogBean.setStatusDialog("../resource/images/pd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
									operationNameAsSentenceText + " operation successful");
						} else {
							// On failure the button label and the blink flags stay as they were,
							// so another press tries the stop again.
							statusDialogBean.setStatusDialog("../resource/images/pd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
									operationNameAsSentenceText + " operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
							// The controller's return code string is appended to the localized
							// failure text in the help area.
							setMessage(MaxviewUtil.getMsgNls().getString("stopLocatePDFailed") + " : " + status.getCcodeReturnCodeString());
						}
					} else {
						// "All" is a single request. The chosen label is converted to seconds for
						// it, for example the 1-hour label through
						// MaxviewUtil.getBlinkIntervalInSeconds.
						if (getBlinkDeviceSelected().equalsIgnoreCase("All")) {
							status = communicator.locateAllPhysicalDevices(adapter, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
						} else {
							if (getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")) {
								// One request is sent per matching drive, and status is
								// overwritten each time. Only the last request decides success, so
								// a failure followed by a success is reported as a success. Each
								// element is cast to CcodeHardDrive, and a ClassCastException is
								// caught and logged below without a status dialog.
								final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
								while (ccodeHardDrives.hasMoreElements()) {
									final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeHardDrives.nextElement();
									if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Data")) {
										status = communicator.locatePhysicalDevice(ccodeHardDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
									}
								}
							} else  if (getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) {
								final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
								while (ccodeHardDrives.hasMoreElements()) {
									final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeHardDrives.nextElement();
									if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Spare")) {
										status = communicator.locatePhysicalDevice(ccodeHardDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
									}
								}
							} else if (getBlinkDeviceSelected().equalsIgnoreCase("Unassigned Drive(s)")) {
								final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
								while (ccodeHardDrives.hasMoreElements()) {
									final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeHardDrives.nextElement();
									if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")) {
										status = communicator.locatePhysicalDevice(ccodeHardDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
									}
								}
							} else if (getBlinkDeviceSelected().equalsIgnoreCase("Cache Drive(s)")) {
								// Cache drives are located through the adapter's logical drives
								// whose type is "Cache", while the other classes go through the
								// hard drives' configuration type.
								final Enumeration<?> ccodeLogicalDevices = adapter.enumerateLogicalDrives();
								while (ccodeLogicalDevices.hasMoreElements()) {
									final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeLogicalDevices.nextElement();
									if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
										status = communicator.locatePhysicalDevice(ccodeLogicalDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
									}
								}
							}
						}
						// After a successful start, the help area shows the warning icon and text,
						// the button reads the localized "stop" so the next press takes the stop
						// path, and the local flags are set only for the chosen class.
						if (status.isSuccessful()) {
							dlgTemplateBean.setErrorMessage(true);
							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
							setMessage(MaxviewUtil.getMsgNls().getString("stopLocateMessageForControllerAttachedDevices"));
							setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
							this.setSelectedDevicesBlinking(adapter, true);
							statusDialogBean.setStatusDialog("../resource/images/pd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
									operationNameAsSentenceText + " operation successful");
						} else {
							// A failed start leaves the button label and flags as they were and
							// shows the return code in both the status dialog and the help text.
							statusDialogBean.setStatusDialog("../resource/images/pd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
									operationNameAsSentenceText + " operation failed");
							statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
							setMessage(MaxviewUtil.getMsgNls().getString("locatePDFailed") + " : " + status.getCcodeReturnCodeString());
						}
					}
				}
			}
		} catch (MissingResourceException | ClassCastException | NoSuchElementException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Mirrors a locate or stop on the chosen class into the model flags, then sets the adapter
	 * flag to whether any hard drive is still flagged. For example, stopping spare drives while
	 * data drives stay flagged leaves the adapter marked as blinking. With no adapter or no
	 * selection it does nothing.
	 */
	private void setSelectedDevicesBlinking(final CcodeAdapter adapter, final boolean blinking) {
		if ((adapter == null) || (getBlinkDeviceSelected() == null)) {
			return;
		}

		if (getBlinkDeviceSelected().equalsIgnoreCase("All")) {
			this.setAllPhysicalDevicesBlinking(adapter, blinking);
		} else if (getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")) {
			this.setHardDrivesBlinking(adapter, "Data", blinking);
		} else if (getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) {
			this.setHardDrivesBlinking(adapter, "Spare", blinking);
		} else if (getBlinkDeviceSelected().equalsIgnoreCase("Unassigned Drive(s)")) {
			this.setHardDrivesBlinking(adapter, "Unassigned", blinking);
		} else if (getBlinkDeviceSelected().equalsIgnoreCase("Cache Drive(s)")) {
			this.setCacheDrivesBlinking(adapter, blinking);
		}

		adapter.setBlinking(this.isControllerLocateBlinking(adapter));
	}

	/**
	 * Sets the flag on every element that is a CcodeHardDrive and skips other element types. A
	 * null enumeration makes this a no-op.
	 */
	private void setAllPhysicalDevicesBlinking(final CcodeAdapter adapter, final boolean blinking) {
		final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
		if (ccodeHardDrives == null) {
			return;
		}

		while (ccodeHardDrives.hasMoreElements()) {
			final Object hardDrive = ccodeHardDrives.nextElement();
			if (hardDrive instanceof CcodeHardDrive) {
				((CcodeHardDrive) hardDrive).setIsBlinking(blinking);
			}
		}
	}

	/**
	 * The type is compared without regard to case against each drive's configuration type, for
	 * example "Spare" against "SPARE".
	 */
	private void setHardDrivesBlinking(final CcodeAdapter adapter, final String driveConfigurationType, final boolean blinking) {
		final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
		if (ccodeHardDrives == null) {
			return;
		}

		while (ccodeHardDrives.hasMoreElements()) {
			final Object hardDrive = ccodeHardDrives.nextElement();
			if ((hardDrive instanceof CcodeHardDrive) && driveConfigurationType.equalsIgnoreCase(((CcodeHardDrive) hardDrive).getDriveConfigurationType())) {
				((CcodeHardDrive) hardDrive).setIsBlinking(blinking);
			}
		}
	}

	/**
	 * Prefers the member drives of logical drives typed "Cache". The fallback below sets the flag
	 * on hard drives whose configuration type is "Cache".
	 */
	private void setCacheDrivesBlinking(final CcodeAdapter adapter, final boolean blinking) {
		boolean cacheLogicalDriveFound = false;
		final Enumeration<?> ccodeLogicalDevices = adapter.enumerateLogicalDrives();

		while ((ccodeLogicalDevices != null) && ccodeLogicalDevices.hasMoreElements()) {
			final Object logicalDevice = ccodeLogicalDevices.nextElement();
			if ((logicalDevice instanceof CcodeLogicalDrive)
					&& "Cache".equalsIgnoreCase(((CcodeLogicalDrive) logicalDevice).getDriveType())) {
				cacheLogicalDriveFound = true;
				this.setLogicalDrivePhysicalDevicesBlinking((CcodeLogicalDrive) logicalDevice, blinking);
			}
		}

		// Without a cache logical drive, fall back to the hard drives configured as cache
		if (!cacheLogicalDriveFound) {
			this.setHardDrivesBlinking(adapter, "Cache", blinking);
		}
	}

	/**
	 * The raw Vector can hold other object types, so only CcodeHardDrive members get the flag.
	 */
	private void setLogicalDrivePhysicalDevicesBlinking(final CcodeLogicalDrive logicalDrive, final boolean blinking) {
		final Vector hardDrives = logicalDrive.getPhysicalDeviceCollection(null);
		if (hardDrives == null) {
			return;
		}

		for (final Object hardDrive : hardDrives) {
			if (hardDrive instanceof CcodeHardDrive) {
				((CcodeHardDrive) hardDrive).setIsBlinking(blinking);
			}
		}
	}

	/**
	 * Returns true at the first flagged hard drive and false when none is flagged or there are no
	 * hard drives to enumerate.
	 */
	private boolean isControllerLocateBlinking(final CcodeAdapter adapter) {
		final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
		if (ccodeHardDrives == null) {
			return false;
		}

		while (ccodeHardDrives.hasMoreElements()) {
			final Object hardDrive = ccodeHardDrives.nextElement();
			if ((hardDrive instanceof CcodeHardDrive) && ((CcodeHardDrive) hardDrive).isBlinking()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Handles a change of the duration choice. For a controller node it updates blinkTimeout and
	 * the help text. For a drive node it derives the hours from the dialog's current operation
	 * name and updates the body message.
	 */
	public void onChangeBlinkLedTimeout() {
		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		selectedNode = treeBean.getSelectedNode();
		final Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
		if (object instanceof CcodeAdapter) {
			ccodeAdapter = (CcodeAdapter) object;
			// A label that matches none of the three strings leaves blinkTimeout unchanged.
			if ("Turn off after 1 hour".equalsIgnoreCase(getBlinkIntervalSelected())) {
				setBlinkTimeout(1);
			} else if ("Turn off after 4 hours".equalsIgnoreCase(getBlinkIntervalSelected())) {
				setBlinkTimeout(4);
			} else if ("Turn off after 24 hours".equalsIgnoreCase(getBlinkIntervalSelected())) {
				setBlinkTimeout(24);
			}
			// A stored duration of 0 never triggers the warning. The comparison uses blinkTimeout
			// as taken from the chosen interval label. Example: stored 24 and chosen 1
			// produces help text ending in "...24 hours. " followed by the second warning message,
			// and sets the error flag.
			if((ccodeAdapter.getOriginalBlinkLedDuration()!= getBlinkTimeout()) && ccodeAdapter.getOriginalBlinkLedDuration()!=0){
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp") + ".\n" + MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningMessage")
						 						+ ccodeAdapter.getOriginalBlinkLedDuration()+" hours. "+ MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningSecondMessage"));
				dlgTemplateBean.setErrorMessage(true);
			} else{
				// Equal durations, or a stored duration of 0, restore the plain help text and
				// clear the error flag.
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
				dlgTemplateBean.setErrorMessage(false);
			}
		} else if (object instanceof CcodeHardDrive) {
			// The drive's adapter is assumed to be a CcodeAdapter. Nothing here catches the
			// ClassCastException if it is not.
			ccodeAdapter = (CcodeAdapter)((CcodeHardDrive) object).getAdapter();
			if (dlgTemplateBean.getCurrentOperationName().equalsIgnoreCase("Turn off after 1 hour")) {
				setBlinkTimeout(1);
			} else if(dlgTemplateBean.getCurrentOperationName().equalsIgnoreCase("Turn off after 4 hours")) {
				setBlinkTimeout(4);
			} else {
				setBlinkTimeout(24);
			}
			// The warning with the stored duration appears whenever the adapter blinks, whichever
			// duration was picked. For example, a stored duration of 4 gives "...4 hours. "
			// followed by the second warning text.
			if (ccodeAdapter.isBlinking()) {
				dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locatePhysicalDeviceHelp") + ".<br><br>" + MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningMessage")
											   + ccodeAdapter.getOriginalBlinkLedDuration()+" hours. "+ MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningSecondMessage"));
			} else {
				dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locatePhysicalDevice"));
			}
			// Re-renders the form whose id ends in "locatePDForm". This happens only on the drive
			// branch.
			PrimeFaces.current().ajax().update("@([id$=locatePDForm])");
		}
	}
	
	/**
	 * Method called when close button clicked
	 */
	public void onClose(final ActionEvent evt) {
		closeDialog();
	}

	/**
	 * Fills pdList for the chosen device class from the selected controller's subtree. Nothing
	 * happens unless the node holds a CcodeAdapter. The selection must be non-null because it is
	 * compared directly. The class labels are distinct, so at most one of the blocks below runs.
	 */
	public void onSelectPhysicalDeviceType() {
		final Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
		CcodeAdapter adapter = null;
		if (object instanceof CcodeAdapter) {
			adapter = (CcodeAdapter) object;
		}

		if (adapter != null) {
			final String blinkDeviceSelected = getBlinkDeviceSelected();
			// Spare drives are matched with a case-sensitive comparison against "Spare", unlike
			// the case-insensitive match used when locating. The tree walk and the choice of the
			// physical-devices child follow generateCompleteTreeNode.
			if (blinkDeviceSelected.equalsIgnoreCase("Spare Drive(s)")) {
				sparePdiskList = new ArrayList<PhysicalDevicesResourceNode>();
				TreeNode pdsNode = null;
				if (adapter.supports(190) && adapter.getFuncMode() == 2) {
					pdsNode = (TreeNode) selectedNode.getChildren().get(0);
				} else if (adapter.supports(203)) {
					if (adapter.getExtendedControllerName().toLowerCase().contains("thor") || !adapter.supports(209)) {
						pdsNode = (TreeNode) selectedNode.getChildren().get(1);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						}
					} else {
						pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(3);
						}
					}
				}
				if (pdsNode != null) {
					for (int driveGroupCount = 0; driveGroupCount < pdsNode.getChildCount(); driveGroupCount++) {
						if (!adapter.supports(259) && adapter.getSASConnectors().size() != 0) {
							final TreeNode pdGroupNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
								final TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount);
								if (pdNode.getType().equalsIgnoreCase("Enclosure")|| pdNode.getType().equalsIgnoreCase("Backplane")) {
									for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
										final TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
										if (((MaxViewNode) childNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
											final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
											if (pd.getDriveConfigurationType().equals("Spare") == true ) {
												final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
												physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
												physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
												if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
													physicalDevicesResourceNode.setEnclosureID(String.valueOf(pd.getEnclosureID()));
												} else {
													physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(pd.getBackplaneID()));
												}
												physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) childNode.getData()).getDisplayName());
												physicalDevicesResourceNode.setState(pd.getStatusString(pd));
												if(sparePdiskList.add(physicalDevicesResourceNode)){
													LOGGER.trace("Added the element");
												}
											}
										}
									}
								} else {
									if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
										final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
										if (pd.getDriveConfigurationType().equals("Spare") == true ) {
											final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
											physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
											physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
											physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
											physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
											physicalDevicesResourceNode.setState(pd.getStatusString(pd));
											if(sparePdiskList.add(physicalDevicesResourceNode)){
												LOGGER.trace("Added the element");
											}
										}
									}
								}
							}
						} else {
							final TreeNode pdNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
								final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
								if (pd.getDriveConfigurationType().equals("Spare") == true ) {
									final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
									physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
									physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
									physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
									physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
									physicalDevicesResourceNode.setPciSlotLabel(pd.getXlrLabel());
									physicalDevicesResourceNode.setState(pd.getStatusString(pd));
									if(sparePdiskList.add(physicalDevicesResourceNode)){
										LOGGER.trace("Added the element");
									}
								}
							}
						}
					}
				}
				// pdList now aliases the freshly built spare list.
				pdList = sparePdiskList;
			}

			// "All" reuses an existing allPdiskList, so its states reflect the moment it was
			// built. It is rebuilt only when none exists yet.
			if (blinkDeviceSelected.equalsIgnoreCase("All")) {
				if(allPdiskList!=null){
					pdList = allPdiskList;
				} else{
					generateCompleteTreeNode(selectedNode, adapter);
				}
			}
			
			// A drive counts as a data drive when any array typed "Data" on its adapter lists a
			// member with the same device ID. The work grows with drives times arrays times
			// members, and a drive found in two such arrays is added twice.
			if (blinkDeviceSelected.equalsIgnoreCase("Data Drive(s)")) {
				dataPdiskList = new ArrayList<PhysicalDevicesResourceNode>();
				TreeNode pdsNode = null;
				if (adapter.supports(190) && adapter.getFuncMode() == 2) {
					pdsNode = (TreeNode) selectedNode.getChildren().get(0);
				} else if (adapter.supports(203)) {
					if (adapter.getExtendedControllerName().toLowerCase().contains("thor") || !adapter.supports(209)) {
						pdsNode = (TreeNode) selectedNode.getChildren().get(1);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						}
					} else {
						pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(3);
						}
					}
				}
				if (pdsNode != null) {
					for (int driveGroupCount = 0; driveGroupCount < pdsNode.getChildCount(); driveGroupCount++) {
						if (!adapter.supports(259) && adapter.getSASConnectors().size() != 0) {
							final TreeNode pdGroupNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
								final TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount);
								if (pdNode.getType().equalsIgnoreCase("Enclosure")|| pdNode.getType().equalsIgnoreCase("Backplane")) {
									for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
										final TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
										if (((MaxViewNode) childNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
											final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
											// The arrays are fetched from the drive's own adapter
											// for every drive visited, not once per call.
											final Vector arrays = pd.getAdapter().getArrayCollection(null);
											for (int arrayIndex = 0; arrayIndex < arrays.size(); arrayIndex++) {
												if (arrays.get(arrayIndex) instanceof CcodeArray) {
													final CcodeArray array = (CcodeArray) arrays.get(arrayIndex);
													final Vector hardDrives = array.getPhysicalDeviceCollection(null);
													for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
														if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
															final CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
															if (array.getArrayType().equalsIgnoreCase("Data") == true 
																	&& hdrive.getDeviceID() == pd.getDeviceID()) {
																final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
																physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
																physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
																if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
																	physicalDevicesResourceNode.setEnclosureID(String.valueOf(pd.getEnclosureID()));
																} else {
																	physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(pd.getBackplaneID()));
																}
																physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) childNode.getData()).getDisplayName());
																physicalDevicesResourceNode.setState(pd.getStatusString(pd));
																if(dataPdiskList.add(physicalDevicesResourceNode)){
																	LOGGER.trace("Added the element");
																}
															}
														}
													}
												}
											}
										}
									}
								} else {
									if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
										final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
										final Vector arrays = pd.getAdapter().getArrayCollection(null);
										for (int arrayindex = 0; arrayindex < arrays.size(); arrayindex++) {
											if (arrays.get(arrayindex) instanceof CcodeArray) {
												final CcodeArray array = (CcodeArray) arrays.get(arrayindex);
												final Vector hardDrives = array.getPhysicalDeviceCollection(null);
												for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
													if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
														final CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
														if (array.getArrayType().equalsIgnoreCase("Data") == true 
																&& hdrive.getDeviceID() == pd.getDeviceID()) {
															final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
															physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
															physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
															physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
															physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
															physicalDevicesResourceNode.setState(pd.getStatusString(pd));
															if(dataPdiskList.add(physicalDevicesResourceNode)){
																LOGGER.trace("Added the element");
															}
														}
													}
												}
											}
										}
									}
								}
							}
						} else {
							final TreeNode pdNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
								final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
								final Vector arrays = pd.getAdapter().getArrayCollection(null);
								for (int arrayindex = 0; arrayindex < arrays.size(); arrayindex++) {
									if (arrays.get(arrayindex) instanceof CcodeArray) {
										final CcodeArray array = (CcodeArray) arrays.get(arrayindex);
										final Vector hardDrives = array.getPhysicalDeviceCollection(null);
										for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
											if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
												final CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
												if (array.getArrayType().equalsIgnoreCase("Data") == true 
														&& hdrive.getDeviceID() == pd.getDeviceID()) {
													final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
													physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
													physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
													physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
													physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
													physicalDevicesResourceNode.setPciSlotLabel(pd.getXlrLabel());
													physicalDevicesResourceNode.setState(pd.getStatusString(pd));
													if(dataPdiskList.add(physicalDevicesResourceNode)){
														LOGGER.trace("Added the element");
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// pdList now aliases the freshly built data list.
				pdList = dataPdiskList;
			}

			// In the enclosure and backplane branch both "Unassigned" and "HBA" drives are listed.
			// The direct and flat branches accept only "Unassigned". All comparisons are
			// case-sensitive.
			if (blinkDeviceSelected.equalsIgnoreCase("Unassigned Drive(s)")) {
				unassignedPdiskList = new ArrayList<PhysicalDevicesResourceNode>();
				TreeNode pdsNode = null;
				if (adapter.supports(190) && adapter.getFuncMode() == 2) {
					pdsNode = (TreeNode) selectedNode.getChildren().get(0);
				} else if (adapter.supports(203)) {
					if (adapter.getExtendedControllerName().toLowerCase().contains("thor") || !adapter.supports(209)) {
						pdsNode = (TreeNode) selectedNode.getChildren().get(1);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						}
					} else {
						pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(3);
						}
					}
				}
				if (pdsNode != null) {
					for (int driveGroupCount = 0; driveGroupCount < pdsNode.getChildCount(); driveGroupCount++) {
						if (!adapter.supports(259) && adapter.getSASConnectors().size() != 0) {
							final TreeNode pdGroupNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
								final TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount);
								if (pdNode.getType().equalsIgnoreCase("Enclosure")|| pdNode.getType().equalsIgnoreCase("Backplane")) {
									for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
										final TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
										if (((MaxViewNode) childNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
											final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
											// For example, a drive in an enclosure reporting "HBA"
											// is listed here, but the same drive attached directly
											// would be skipped.
											if (pd.getDriveConfigurationType().equals("Unassigned") == true || pd.getDriveConfigurationType().equals("HBA") == true) {
												final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
												physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
												physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
												if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
													physicalDevicesResourceNode.setEnclosureID(String.valueOf(pd.getEnclosureID()));
												} else {
													physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(pd.getBackplaneID()));
												}
												physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) childNode.getData()).getDisplayName());
												physicalDevicesResourceNode.setState(pd.getStatusString(pd));
												if(unassignedPdiskList.add(physicalDevicesResourceNode)){
													LOGGER.trace("Added the element");
												}
											}
										}
									}
								} else {
									if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
										final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
										if (pd.getDriveConfigurationType().equals("Unassigned") == true ) {
											final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
											physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
											physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
											physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
											physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
											physicalDevicesResourceNode.setState(pd.getStatusString(pd));
											if(unassignedPdiskList.add(physicalDevicesResourceNode)){
												LOGGER.trace("Added the element");
											}
										}
									}
								}
							}
						} else {
							final TreeNode pdNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
								final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
								if (pd.getDriveConfigurationType().equals("Unassigned") == true ) {
									final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
									physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
									physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
									physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
									physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
									physicalDevicesResourceNode.setPciSlotLabel(pd.getXlrLabel());
									physicalDevicesResourceNode.setState(pd.getStatusString(pd));
									if(unassignedPdiskList.add(physicalDevicesResourceNode)){
										LOGGER.trace("Added the element");
									}
								}
							}
						}
					}
				}
				// pdList now aliases the freshly built unassigned list.
				pdList = unassignedPdiskList;
			}

			// Cache drives are found the same way as data drives, but through arrays typed
			// "Cache". A drive in several such arrays likewise appears once per array.
			if (blinkDeviceSelected.equalsIgnoreCase("Cache Drive(s)")) {
				cachePdiskList = new ArrayList<PhysicalDevicesResourceNode>();
				TreeNode pdsNode = null;
				if (adapter.supports(190) && adapter.getFuncMode() == 2) {
					pdsNode = (TreeNode) selectedNode.getChildren().get(0);
				} else if (adapter.supports(203)) {
					if (adapter.getExtendedControllerName().toLowerCase().contains("thor") || !adapter.supports(209)) {
						pdsNode = (TreeNode) selectedNode.getChildren().get(1);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						}
					} else {
						pdsNode = (TreeNode) selectedNode.getChildren().get(2);
						if (pdsNode.getType().equalsIgnoreCase("PhysicalDevices") != true) {
							pdsNode = (TreeNode) selectedNode.getChildren().get(3);
						}
					}
				}
				if (pdsNode != null) {
					for (int driveGroupCount = 0; driveGroupCount < pdsNode.getChildCount(); driveGroupCount++) {
						if (!adapter.supports(259) && adapter.getSASConnectors().size() != 0) {
							final TreeNode pdGroupNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							for (int driveCount = 0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
								final TreeNode pdNode = (TreeNode) pdGroupNode.getChildren().get(driveCount);
								if (pdNode.getType().equalsIgnoreCase("Enclosure")|| pdNode.getType().equalsIgnoreCase("Backplane")) {
									for (int childCount = 0; childCount < pdNode.getChildCount(); childCount++) {
										final TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);
										if (((MaxViewNode) childNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
											final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
											final Vector arrays = pd.getAdapter().getArrayCollection(null);
											for (int arrayIndex = 0; arrayIndex < arrays.size(); arrayIndex++) {
												if (arrays.get(arrayIndex) instanceof CcodeArray) {
													final CcodeArray array = (CcodeArray) arrays.get(arrayIndex);
													final Vector hardDrives = array.getPhysicalDeviceCollection(null);
													for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
														if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
															final CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
															if (array.getArrayType().equalsIgnoreCase("Cache") == true 
																	&& hdrive.getDeviceID() == pd.getDeviceID()) {
																final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
																physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
																physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
																if (pdNode.getType().equalsIgnoreCase("Enclosure")) {
																	physicalDevicesResourceNode.setEnclosureID(String.valueOf(pd.getEnclosureID()));
																} else {
																	physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(pd.getBackplaneID()));
																}
																physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) childNode.getData()).getDisplayName());
																physicalDevicesResourceNode.setState(pd.getStatusString(pd));
																if(cachePdiskList.add(physicalDevicesResourceNode)){
																	LOGGER.trace("Added the element");
																}
															}
														}
													}
												}
											}
										}
									}
								} else {
									if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
										final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
										final Vector arrays = pd.getAdapter().getArrayCollection(null);
										for (int arrayIndex = 0; arrayIndex < arrays.size(); arrayIndex++) {
											if (arrays.get(arrayIndex) instanceof CcodeArray) {
												final CcodeArray array = (CcodeArray) arrays.get(arrayIndex);
												final Vector hardDrives = array.getPhysicalDeviceCollection(null);
												for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
													if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
														final CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
														if (array.getArrayType().equalsIgnoreCase("Cache") == true 
																&& hdrive.getDeviceID() == pd.getDeviceID()) {
															final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
															physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
															physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
															physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
															physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
															physicalDevicesResourceNode.setState(pd.getStatusString(pd));
															if(cachePdiskList.add(physicalDevicesResourceNode)){
																LOGGER.trace("Added the element");
															}
														}
													}
												}
											}
										}
									}
								}
							}
						} else {
							final TreeNode pdNode = (TreeNode) pdsNode.getChildren().get(driveGroupCount);
							if (((MaxViewNode) pdNode.getData()).getRaidObject() instanceof CcodeHardDrive) {
								final CcodeHardDrive pd = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();
								final Vector arrays = pd.getAdapter().getArrayCollection(null);
								for (int arrayIndex = 0; arrayIndex < arrays.size(); arrayIndex++) {
									if (arrays.get(arrayIndex) instanceof CcodeArray) {
										final CcodeArray array = (CcodeArray) arrays.get(arrayIndex);
										final Vector hardDrives = array.getPhysicalDeviceCollection(null);
										for (int hardDriveIndex = 0; hardDriveIndex < hardDrives.size(); hardDriveIndex++) {
											if (hardDrives.get(hardDriveIndex) instanceof CcodeHardDrive) {
												final CcodeHardDrive hdrive = (CcodeHardDrive) hardDrives.get(hardDriveIndex);
												if (array.getArrayType().equalsIgnoreCase("Cache") == true 
														&& hdrive.getDeviceID() == pd.getDeviceID()) {
													final PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
													physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
													physicalDevicesResourceNode.setConnectorName(pd.getConnectorName());
													physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
													physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
													physicalDevicesResourceNode.setPciSlotLabel(pd.getXlrLabel());
													physicalDevicesResourceNode.setState(pd.getStatusString(pd));
													if(cachePdiskList.add(physicalDevicesResourceNode)){
														LOGGER.trace("Added the element");
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// pdList now aliases the freshly built cache list.
				pdList = cachePdiskList;
			}
		}
	}

	/**
	 * These list and string setters clear the field first, then store the argument if it is
	 * non-null. The net effect is that the argument is stored as given, null included.
	 */
	public void setAllPdiskList(final List<PhysicalDevicesResourceNode> allPdiskList) {
		this.allPdiskList = null;
		if(allPdiskList!=null){
			this.allPdiskList = allPdiskList;
		}
	}
	public void setBlinkDeviceList(final List<String> blinkDeviceList) {
		this.blinkDeviceList = null;
		if(blinkDeviceList!=null){
			this.blinkDeviceList =blinkDeviceList;
		}
	}

	public void setBlinkDeviceSelected(final String blinkDeviceSelected) {
		this.blinkDeviceSelected = null;
		if(blinkDeviceSelected!=null){
			this.blinkDeviceSelected = blinkDeviceSelected;
		}
	}

	public void setBlinkIntervalList(final List<String> blinkIntervalList) {
		this.blinkIntervalList = null;
		if(blinkIntervalList!=null){
			this.blinkIntervalList = blinkIntervalList;
		}
	}

	public void setBlinkIntervalSelected(final String blinkIntervalSelected) {
		this.blinkIntervalSelected = null;
		if(blinkIntervalSelected!=null){
			this.blinkIntervalSelected = blinkIntervalSelected;
		}
	}

	/**
	 * Stores the hours without any side effect. An equal value leaves the field untouched.
	 */
	public void setBlinkTimeout(final int blinkTimeout) {
		if (this.blinkTimeout != blinkTimeout) {
			this.blinkTimeout = blinkTimeout;
		}
	}

	public void setCachePdiskList(final List<PhysicalDevicesResourceNode> cachePdiskList) {
		this.cachePdiskList = null;
		if(cachePdiskList!=null){
			this.cachePdiskList = cachePdiskList ; 
		}
	}

	public void setDataPdiskList(final List<PhysicalDevicesResourceNode> dataPdiskList) {
		this.dataPdiskList = null;
		if(dataPdiskList!=null){
			this.dataPdiskList = dataPdiskList;
		}
		
	}

	/**
	 * Setter method to set the Locate button label.
	 *
	 * @param locateButton
	 */
	public void setLocateButton(final String locateButton) {
		// Besides storing the label, this pushes it to the dialog template's toggle button, so
		// dlgTemplateBean must already be set.
		this.locateButton = null;
		if(locateButton!=null){
			this.locateButton = locateButton;
		}
		dlgTemplateBean.setToggleBtnLabel(locateButton);
	}

	/**
	 * Setter method to set the help message label
	 *
	 * @param message
	 */
	public void setMessage(final String message) {
		// The text also becomes the dialog template's help text, so dlgTemplateBean must already
		// be set.
		this.message = null;
		if(message!=null){
			this.message = message;
		}
		dlgTemplateBean.setHelpText(message);
	}

	/**
	 * Method to set the operation option
	 *
	 * @param optId
	 */
	public void setOptId(final String optId) {
		this.optId = null;
		if(optId!=null){
			this.optId = optId;
		}
	}

	public void setPdList(final List<PhysicalDevicesResourceNode> pdList) {
		this.pdList = null;
		if(pdList!=null){
			this.pdList = pdList;
		}
	}
	public void setPhysicalDevicesBlinking(final boolean physicalDevicesBlinking) {
		if (this.physicalDevicesBlinking != physicalDevicesBlinking) {
			this.physicalDevicesBlinking = physicalDevicesBlinking;
		}
	}

	public void setShowDeviceTypeFilter(final boolean showDeviceTypeFilter) {
		if (this.showDeviceTypeFilter != showDeviceTypeFilter) {
			this.showDeviceTypeFilter = showDeviceTypeFilter;
		}
	}

	public void setSmartArrayController(final boolean smartArrayController) {
		if (this.smartArrayController != smartArrayController) {
			this.smartArrayController = smartArrayController;
		}
	}

	public void setSparePdiskList(final List<PhysicalDevicesResourceNode> sparePdiskList) {
		this.sparePdiskList = null;
		if(sparePdiskList!=null){
			this.sparePdiskList = sparePdiskList;
		}
		
	}
	public void setUnassignedPdiskList(final List<PhysicalDevicesResourceNode> unassignedPdiskList) {
		this.unassignedPdiskList = null;
		if(unassignedPdiskList!=null){
			this.unassignedPdiskList = unassignedPdiskList;
		}
	}

	/**
	 * Stops locating for the selected class and reports the outcome in the status dialog. Unlike
	 * the stop path in locateAction, it changes neither the button label nor the help message.
	 */
	public void stopLocateAction() {
		try {
			final ServerCommunicator communicator = ServerCommunicator.getInstance();
			// status keeps this initial object when no matching drive is found, so the reported
			// outcome then depends on StorRet(0).
			StorRet status = new StorRet(0);
			final Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
			CcodeAdapter adapter = null;
			if (object instanceof CcodeAdapter) {
				adapter = (CcodeAdapter) object;

				final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
				// dlgTemplateBean is not looked up here, so init or locateAction must have set it
				// first.
				final String operationName = dlgTemplateBean.getOperationName();
				final String operationNameAsSentenceText = MaxviewUtil.convertStringToSentenceCase(operationName);
				if (getBlinkDeviceSelected().equalsIgnoreCase("All")) {
					status = communicator.stopLocateAllPhysicalDevices((RaidObject) object);
				} else {
					// Data drives are stopped through the logical drives typed "Data", while
					// locateAction started them through hard drives of configuration type "Data".
					if (getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")) {
						final Enumeration<?> ccodeLogicalDevices = adapter.enumerateLogicalDrives();
						while (ccodeLogicalDevices.hasMoreElements()) {
							final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeLogicalDevices.nextElement();
							if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Data")) {
								status = communicator.stopLocatePhysicalDevice(ccodeLogicalDrive);
							}
						}
					} else if (getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) {
						final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
						// One request is sent per matching drive, and only the last status counts
						// for the success check below.
						while (ccodeHardDrives.hasMoreElements()) {
							final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeHardDrives.nextElement();
							if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Spare")) {
								status = communicator.stopLocatePhysicalDevice(ccodeHardDrive);
							}
						}
					} else if (getBlinkDeviceSelected().equalsIgnoreCase("Unassigned Drive(s)")) {
						final Enumeration<?> ccodeHardDrives = adapter.enumerateHardDrives();
						while (ccodeHardDrives.hasMoreElements()) {
							final CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ccodeHardDrives.nextElement();
							if (ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Unassigned")) {
								status = communicator.stopLocatePhysicalDevice(ccodeHardDrive);
							}
						}
					} else if (getBlinkDeviceSelected().equalsIgnoreCase("Cache Drive(s)")) {
						final Enumeration<?> ccodeLogicalDevices = adapter.enumerateLogicalDrives();
						while (ccodeLogicalDevices.hasMoreElements()) {
							final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ccodeLogicalDevices.nextElement();
							if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
								status = communicator.stopLocatePhysicalDevice(ccodeLogicalDrive);
							}
						}
					}
				}
				// After a successful stop only the chosen class's flags are cleared, and the
				// adapter flag is then recomputed from the remaining hard-drive flags.
				if (status.isSuccessful()) {
					this.setSelectedDevicesBlinking(adapter, false);
					statusDialogBean.setStatusDialog("../resource/images/pd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
							operationNameAsSentenceText + " operation successful");
				} else {
					statusDialogBean.setStatusDialog("../resource/images/pd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
							operationNameAsSentenceText + " operation failed");
					// On failure the local flags stay set and the return code string is added to
					// the status dialog.
					statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
				}
			}
		} catch (final NoSuchElementException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Reflects the last init on an adapter with feature 203, and false before that.
	 */
	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	public void setSoftwareRaidSupported(final boolean softwareRaidSupported) {
		if (this.softwareRaidSupported != softwareRaidSupported) {
			this.softwareRaidSupported = softwareRaidSupported;
		}
	}
}
