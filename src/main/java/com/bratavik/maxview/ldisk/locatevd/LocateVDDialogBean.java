/*
 * Backs a dialog that turns identification LEDs on or off for the drives of a logical drive
 * selected in the enterprise tree. currentOpt stores the operation id from the clicked link and
 * calls init, which reads the selected tree node, fills the device-type and blink-interval
 * choices, preselects the options that match drives already flagged as blinking, and builds the
 * drive table through generateCompleteTreeNode or onSelectPhysicalDeviceType. locateVD then sends
 * start or stop requests through the ServerCommunicator, chosen by the dialog template's toggle
 * label, and records the new blinking flags on the cached drive objects. The tree walks assume the
 * logical drive node sits two levels below its controller node, or three when smartArrayController
 * is set, and that the controller's second or third child is the physical devices group. Messages
 * and captions are written both here and into the shared DialogTemplateBean, so init must run
 * before any setter that touches dlgTemplateBean.
 */
package com.bratavik.maxview.ldisk.locatevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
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
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class LocateVDDialogBean {

	/**
	 * Shared logger for the trace and error output of every method here; getLogger reads from the
	 * same source.
	 */
	private static final MaxViewLogger	LOGGER	= JCRMLogger.getMaxViewLogger();

	/**
	 * Image URL shown in the dialog header, set by assignDeviceLogo from the selected node or as
	 * the warning icon.
	 */
	private volatile String			deviceIcon;

	/**
	 * Display name of the selected tree node, set by assignDeviceLogo.
	 */
	private volatile String			deviceType;

	/**
	 * Operation id taken from the clicked link's component id, with any "simplified-" prefix
	 * removed by currentOpt.
	 */
	private volatile String			optId;

	/**
	 * Tree node selected in the enterprise tree; init, locateVD, onChangeBlinkLedTimeout and
	 * onSelectPhysicalDeviceType refresh it, while stopLocateVD, searchNode and
	 * generateCompleteTreeNode use the value already stored and walk up from it to the controller
	 * node.
	 */
	private TreeNode node;

	/**
	 * Caption of the locate/stop button, mirrored into the template's toggle label that locateVD
	 * reads to pick the start or stop path.
	 */
	private volatile String			locateButton;

	/**
	 * Status or help text; setMessage also copies it into the template's help text.
	 */
	private volatile String			message;

	/**
	 * List the table shows; it points at one of the three lists below, whichever the selected
	 * device type last built.
	 */
	private List<PhysicalDevicesResourceNode>		vdList;

	/**
	 * Rows for the array's assigned spare drives, built only when "Spare Drive(s)" is selected.
	 */
	private List<PhysicalDevicesResourceNode>		vdSpareDeviceList;

	/**
	 * Rows for member data drives, built only when "Data Drive(s)" is selected.
	 */
	private List<PhysicalDevicesResourceNode>		vdDataDeviceList;

	/**
	 * Rows for member drives followed by any assigned spares, rebuilt from scratch by each
	 * generateCompleteTreeNode call.
	 */
	private List<PhysicalDevicesResourceNode>		vdAllPhysicalDeviceList;

	private volatile String			helpText;

	/**
	 * Shared dialog template bean, fetched in init; the message, help and button setters
	 * dereference it, so they need init to have run first.
	 */
	private DialogTemplateBean dlgTemplateBean;

	/**
	 * Three interval captions built in init; onChangeBlinkLedTimeout compares against these exact
	 * strings, so the two places must stay in step.
	 */
	private List<String>			blinkIntervalList;

	/**
	 * Currently chosen interval caption; locateVD turns it into seconds with
	 * MaxviewUtil.getBlinkIntervalInSeconds.
	 */
	private volatile String			blinkIntervalSelected;

	/**
	 * One of "All", "Data Drive(s)" or "Spare Drive(s)"; every comparison against it ignores case.
	 */
	private volatile String			blinkDeviceSelected;

	/**
	 * Device-type choices; "All" is always at index 0, and the data and spare entries are added
	 * only when the array has assigned spares.
	 */
	private List<String>			blinkDeviceList;

	/**
	 * Set true by init for adapters that pass the 203 support check; never reset to false here.
	 */
	private volatile boolean		showDeviceTypeFilter;

	/**
	 * True when init found the logical drive, its array, or any member or spare drive already
	 * flagged as blinking.
	 */
	private volatile boolean		arrayMemberDrivesBlinking;

	/**
	 * True only after init sees an adapter that supports 203; decides whether the controller node
	 * is three or two levels above the selected node.
	 */
	private volatile boolean		smartArrayController;

	/**
	 * Logical drive of the selected node, cached by init; onSelectPhysicalDeviceType does nothing
	 * while it is null.
	 */
	CcodeLogicalDrive		logicalDrive	= null;

	/**
	 * LED timeout in hours: 1, 4 or 24 once init or onChangeBlinkLedTimeout has run, and 0 before
	 * that.
	 */
	private volatile int			blinkTimeout	= 0;

	/**
	 * Set in init: true when the adapter supports both 203 and 259, false when it supports 203
	 * only, and left unchanged otherwise.
	 */
	private volatile boolean	softwareRaidSupported;

	/**
	 * This method assigns deviceIcon and deviceType based on optId.
	 * 
	 * @param optId
	 *            : type of operation which is used for identify which icon and title we need to
	 *            show on this dialog
	 */
	private void assignDeviceLogo(String optId) {
		// Needs both a selected node and an operation id; without either, the icon and type from
		// an earlier call stay in place.
		if(node != null) {
			if(optId != null) {
				deviceType = ((MaxViewNode) node.getData()).getDisplayName();
				// Only a node of type "vdisks", matched ignoring case, supplies its own image; any
				// other node type shows the warning icon instead.
				if(node.getType().equalsIgnoreCase("vdisks")) {
					deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
				}else
					deviceIcon = "../resource/images/warning-icon.png";

			}
		}
	}

	/**
	 * Method for closing dialog
	 */
	public void closeDialog() {

	}

	/**
	 * Method for setting the operation id .
	 * 
	 * @param evt
	 *            Action event object is passes as parameter.
	 * 
	 */

	public void currentOpt(ActionEvent evt) {
		// A null event returns before init, so the dialog keeps whatever state the previous call
		// left.
		if(evt == null) {
			LOGGER.trace("evt is null , returning");
			return;

		}

		// An event without a source is logged at info level and ignored, again without calling
		// init.
		if(evt.getSource() == null) {
			if(LocateVDDialogBean.getLogger() != null)
				LocateVDDialogBean.getLogger().info("Event source is null");
			return;
		}
		// The cast assumes the event came from a PrimeFaces CommandLink; any other source type
		// throws ClassCastException, which this method does not catch.
		CommandLink commandLink = (CommandLink) (evt.getSource());
		String id = commandLink.getId();

		String operationIDModified = id;

		// The regex drops every "simplified-" ignoring case, so an id "Simplified-locateVD"
		// becomes "locateVD"; ids without the word are stored unchanged.
		if(MaxviewUtil.containsIgnoreCase("simplified", id)) {
			//Replace the simplified- string
			operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			optId = operationIDModified;
		}else
			optId = id;
		// init runs on every click, so the lists and selections always reflect the tree node
		// selected at that moment.
		init();
	}

	/**
	 * Fetches the logger afresh on each call from the same JCRMLogger source that LOGGER was taken
	 * from.
	 */
	public static MaxViewLogger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	/**
	 * Method to generate the complete tree structure based on the virtual disk selected in the
	 * enterprise tree
	 * 
	 * @param logicalDrive
	 *            : selected virtual disk in the enterprise tree
	 */
	private void generateCompleteTreeNode(CcodeLogicalDrive logicalDrive) {
		// Builds the "All" table: first the member drives of the logical drive or its array, then,
		// for smartArrayController only, the assigned spares found in the physical devices tree.
		Vector hardDrives = null;
		CcodeHardDrive ccodeHardDrive = null;
		List<TreeNode> list = null;
		TreeNode tmpNode = null;
		PhysicalDevicesResourceNode physicalDevicesResourceNode = null;
		// A null drive returns without touching any list, so vdList keeps its previous contents.
		if(logicalDrive != null) {
			// A new list on every call keeps repeated calls from adding the same drives twice.
			vdAllPhysicalDeviceList = new ArrayList<PhysicalDevicesResourceNode>();
			TreeNode pds = null;
			TreeNode ctrlNode = null;

			// The controller node is three levels up from the selected node on
			// smartArrayController, two levels otherwise; the same rule is repeated in
			// onSelectPhysicalDeviceType and searchNode.
			if(smartArrayController)
				ctrlNode = node.getParent().getParent().getParent();
			else
				ctrlNode = node.getParent().getParent();

			// The physical devices group is taken as the controller's second child, or else its
			// third child, which is used without checking its type.
			pds = (TreeNode) ctrlNode.getChildren().get(1);
			if(!pds.getType().equalsIgnoreCase("PhysicalDevices"))
				pds = (TreeNode) ctrlNode.getChildren().get(2);

			hardDrives = null;
			// The array is read once here and used both for the member list and, below, for
			// matching assigned spares.
			SmartArray array = logicalDrive.getArray();
			// On smartArrayController the rows come from the whole array's drives; otherwise from
			// the logical drive's own drives. A null array on smartArrayController leaves
			// hardDrives null, so no member rows are added.
			if(!smartArrayController)
				hardDrives = logicalDrive.getPhysicalDeviceCollection(null);
			else {
				if(array == null)
					LocateVDDialogBean.getLogger().debug("logicalDrives[0].getArray() returns null");
				else
					hardDrives = array.getPhysicalDeviceCollection(null);
			}
			// Member drives that searchNode cannot find in the tree are skipped, so the table
			// lists only drives with a tree node.
			if(hardDrives != null) {
				for(int groupCount=0; groupCount < hardDrives.size() ; groupCount++) {
					ccodeHardDrive = (CcodeHardDrive) hardDrives.get(groupCount);
					tmpNode = searchNode(ccodeHardDrive);
					if(tmpNode != null) {
						String connectorName = null;
						String enclosureID;

						// The enclosure column follows the parent node type: "Connectors" gives
						// the localized direct-attached text, "Backplane" gives the localized
						// backplane word plus ": " and the backplane ID, and anything else gives
						// the numeric enclosure ID.
						if(tmpNode.getParent().getType().equalsIgnoreCase("Connectors"))
							enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
						else if( tmpNode.getParent().getType().equalsIgnoreCase("Backplane"))
							enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID());
						else
							enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());

						// The connector name is filled only for adapters that support 203 and
						// stays null otherwise.
						if(ccodeHardDrive.getAdapter().supports(203))
							connectorName = ccodeHardDrive.getConnectorName();

						physicalDevicesResourceNode = new PhysicalDevicesResourceNode();

						physicalDevicesResourceNode.setImageURL(((MaxViewNode) tmpNode.getData()).getImgURL());
						physicalDevicesResourceNode.setConnectorName(connectorName);
						physicalDevicesResourceNode.setEnclosureID(enclosureID);
						// The PCI slot label is set only when the logical drive's adapter supports
						// 259.
						if(logicalDrive.getAdapter().supports(259))
							physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
						physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) tmpNode.getData()).getDisplayName());
						physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

						if(vdAllPhysicalDeviceList.add(physicalDevicesResourceNode))
							LOGGER.trace("Added the element");

					}
				}
			}


			// Spare rows are found by scanning the physical devices tree and matching each drive
			// node against array.getAssignedSpares(); this pass runs only on smartArrayController.
			if(this.isSmartArrayController()) {
				for(int driveGroupCount=0; driveGroupCount < pds.getChildCount(); driveGroupCount++) {

					// Two tree layouts: with 259 support or no SAS connectors, drives hang
					// directly under the physical devices group; otherwise the group holds
					// connector nodes whose children are enclosures, backplanes or drives.
					if(logicalDrive.getAdapter().supports(259) || logicalDrive.getAdapter().getSASConnectors().size() == 0) {
						tmpNode = (TreeNode) pds.getChildren().get(driveGroupCount);
						//if the physical device node instance type is CcodeHardDrive then we are assuming it as spare drive.
						if(((MaxViewNode) tmpNode.getData()).getRaidObject() != null && array != null) {
							// A fresh iterator is taken for each tree node, and a spare matches by
							// equals; in this flat layout the enclosure column always shows the
							// direct-attached text.
							for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
								CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
								if(((CcodeHardDrive) ((MaxViewNode) tmpNode.getData()).getRaidObject()).equals(spareDrive)) {
									ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) tmpNode.getData()).getRaidObject();

									physicalDevicesResourceNode = new PhysicalDevicesResourceNode();

									physicalDevicesResourceNode.setImageURL(((MaxViewNode) tmpNode.getData()).getImgURL());
									physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
									physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
									physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
									physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) tmpNode.getData()).getDisplayName());
									physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

									if(vdAllPhysicalDeviceList.add(physicalDevicesResourceNode))
										LOGGER.trace("Added the element");
								}
							}

						}
					} else {
						tmpNode = (TreeNode) pds.getChildren().get(driveGroupCount);
						list = tmpNode.getChildren();
						for(int driveCount=0; driveCount < tmpNode.getChildCount(); driveCount++) {

							TreeNode pdNode = list.get(driveCount);
							// Enclosure and backplane nodes hold their drives one level deeper, so
							// their children are scanned.
							if(pdNode.getType().equalsIgnoreCase("Enclosure") || pdNode.getType().equalsIgnoreCase("Backplane")) {
								for(int childCount=0; childCount < pdNode.getChildCount(); childCount++) {
									TreeNode childNode = (TreeNode) pdNode.getChildren().get(childCount);

									if(((MaxViewNode) childNode.getData()).getRaidObject() != null && array != null) {
										ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
										for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
											CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
											if(((CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject()).equals(spareDrive)) {
												physicalDevicesResourceNode = new PhysicalDevicesResourceNode();

												physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
												physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
												// Drives under an enclosure show the numeric
												// enclosure ID; drives under a backplane show the
												// localized backplane label with its ID.
												if(pdNode.getType().equalsIgnoreCase("Enclosure"))
													physicalDevicesResourceNode.setEnclosureID(String.valueOf(ccodeHardDrive.getEnclosureID()));
												else
													physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID()));

												physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) childNode.getData()).getDisplayName());
												physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

												if(vdAllPhysicalDeviceList.add(physicalDevicesResourceNode))
													LOGGER.trace("Added the element");
											}
										}
									}
								}
							} else {
								//Directly attached drive under the connector group
								if(((MaxViewNode) pdNode.getData()).getRaidObject() != null && array != null) {
									// A drive placed straight under a connector is matched against
									// the spares the same way and labelled as direct-attached.
									for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
										CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
										if(((CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject()).equals(spareDrive)) {
											ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) pdNode.getData()).getRaidObject();

											physicalDevicesResourceNode = new PhysicalDevicesResourceNode();

											physicalDevicesResourceNode.setImageURL(((MaxViewNode) pdNode.getData()).getImgURL());
											physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
											physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
											physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) pdNode.getData()).getDisplayName());
											physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

											if(vdAllPhysicalDeviceList.add(physicalDevicesResourceNode))
												LOGGER.trace("Added the element");
										}
									}
								}
							}
						}
					}
				}
			}

			// vdList now points at the same list object, so the table shows member drives first
			// and then any spares in tree order.
			vdList = vdAllPhysicalDeviceList;
		}
	}

	public List<String> getBlinkDeviceList() {
		return blinkDeviceList;
	}

	public String getBlinkDeviceSelected() {
		return blinkDeviceSelected;
	}

	public List<String> getBlinkIntervalList() {
		return blinkIntervalList;
	}

	public String getBlinkIntervalSelected() {
		return blinkIntervalSelected;
	}

	/**
	 * @return the blinkTimeout
	 */
	public int getBlinkTimeout() {
		// Timeout in hours (1, 4 or 24), or 0 if init has not set it yet.
		return blinkTimeout;
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getHelpText() {
		return helpText;
	}

	public String getLocateButton() {
		return locateButton;
	}

	public String getMessage() {
		return message;
	}

	public String getOptId() {
		return optId;
	}

	public List<PhysicalDevicesResourceNode> getVdAllPhysicalDeviceList() {
		return vdAllPhysicalDeviceList;
	}

	public List<PhysicalDevicesResourceNode> getVdDataDeviceList() {
		return vdDataDeviceList;
	}

	public List<PhysicalDevicesResourceNode> getVdList() {
		return vdList;
	}

	public List<PhysicalDevicesResourceNode> getVdSpareDeviceList() {
		return vdSpareDeviceList;
	}

	/**
	 * Method to handle the close event on the dialog.
	 */
	public void handleClose() {
		// Delegates to closeDialog, which has no body, so closing changes no state in this bean.
		closeDialog();
	}

	/**
	 * Prepares the dialog for the currently selected tree node; the full setup runs only when that
	 * node holds a CcodeLogicalDrive whose adapter supports 203.
	 */
	private void init() {
		Object object = null;
		Adapter adapter = null;

		try {
			//Initialize the dialog template Bean
			dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

			setHelpText(MaxviewUtil.getMsgNls().getString("lDLocateDialogHelperTxt"));

			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// The selection is read from the tree bean on each call; the cast of its data to
			// MaxViewNode assumes the usual tree content.
			node = treeBean.getSelectedNode();
			assignDeviceLogo(optId);

			object = ((MaxViewNode) node.getData()).getRaidObject();

			// For any other kind of raid object the method returns with the lists and selections
			// left as before.
			if(object instanceof CcodeLogicalDrive) {
				logicalDrive = (CcodeLogicalDrive) object;
				adapter = logicalDrive.getAdapter();
				// Reset on each call so the tree depth used by the helpers follows the current
				// adapter, not a previous one.
				smartArrayController = false;
				if(adapter != null) {
					if(adapter.supports(203)) {
						// For example, an adapter that supports 203 and 259 gives true, and one
						// that supports 203 only gives false.
						softwareRaidSupported = false;
						if(adapter.supports(259))
							softwareRaidSupported = true;

						SmartArray array = logicalDrive.getArray();

						setShowDeviceTypeFilter(true);

						// A new list each call; "All" is added first so index 0 can serve as the
						// default everywhere below.
						blinkDeviceList = new ArrayList<String>();
						if(blinkDeviceList.add("All"))
							LOGGER.trace("Added the element");

						if(array != null) {
							// The data and spare choices are offered only when the array has
							// assigned spares; with none, the only choice is "All".
							if(array.getAssignedSpareCount() != 0) {
								if(blinkDeviceList.add("Data Drive(s)"))
									LOGGER.trace("Added the element");
								if(blinkDeviceList.add("Spare Drive(s)"))
									LOGGER.trace("Added the element");
							}
						}
						setBlinkDeviceSelected(blinkDeviceList.get(0));

						// Set after the choices are built but before the helper calls below, which
						// rely on it for the tree depth.
						smartArrayController = true;

						blinkIntervalList = new ArrayList<String>();
						if(blinkIntervalList.add("Turn off after 1 hour"))
							LOGGER.trace("Added the element");
						if(blinkIntervalList.add("Turn off after 4 hours"))
							LOGGER.trace("Added the element");
						if(blinkIntervalList.add("Turn off after 24 hours"))
							LOGGER.trace("Added the element");

						// The controller's stored LED duration in hours picks the preselected
						// interval: 4 selects "Turn off after 4 hours" with timeout 4, and any
						// value other than 1, 4 or 24, including 0, falls back to 1 hour.
						int originalBlinkValue = ((CcodeAdapter) adapter).getOriginalBlinkLedDuration();
						switch(originalBlinkValue) {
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
							break;
						}
						boolean dataDrivesBlinking;
						boolean spareDrivesBlinking;
						// A null array casts to null without error; an array of another SmartArray
						// type throws ClassCastException, caught at the end of this method.
						final CcodeArray ccodeArray = (CcodeArray) array;
						// With a null array, isDataDrivesBlinking falls back to the logical
						// drive's own drives; isSpareDrivesBlinking returns false.
						dataDrivesBlinking = isDataDrivesBlinking(logicalDrive, ccodeArray);
						spareDrivesBlinking = isSpareDrivesBlinking(ccodeArray);
						// Spare branch: the drives count as blinking if the logical drive or the
						// array has its identify flag set, or any data or spare drive is flagged.
						if(ccodeArray != null && ccodeArray.getAssignedSpareCount() > 0 && array != null) {
							if(logicalDrive.getIdentify() || array.getIdentify() || (dataDrivesBlinking || spareDrivesBlinking)) {
								 
								setArrayMemberDrivesBlinking(true);
								//Preselect the blink device type matching the drives that are already blinking
								if(dataDrivesBlinking && spareDrivesBlinking) {
									// Each choice is found by caption; if it is missing, the "All"
									// default set above stays selected.
									for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
										if(blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("All")) {
											setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
											break;
										}
									}
								} else if(dataDrivesBlinking) {
									for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
										if(blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("Data Drive(s)")) {
											setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
											break;
										}
									}
								} else if(spareDrivesBlinking) {
									for (int blinkDeviceListCount = 0; blinkDeviceListCount < blinkDeviceList.size(); blinkDeviceListCount++) {
										if(blinkDeviceList.get(blinkDeviceListCount).equalsIgnoreCase("Spare Drive(s)")) {
											setBlinkDeviceSelected(blinkDeviceList.get(blinkDeviceListCount));
											break;
										}
									}
								} else
									setBlinkDeviceSelected(blinkDeviceList.get(0));

								//Generate the list of member drives
								onSelectPhysicalDeviceType();
							} else {
								// Nothing blinking: the choice goes back to "All" and the timeout
								// to 1 hour, overriding the duration read from the controller
								// above.
								setArrayMemberDrivesBlinking(false);
								setBlinkDeviceSelected(blinkDeviceList.get(0));
								setBlinkTimeout(1);
								//Populate the blink Devices Tree List
								generateCompleteTreeNode(logicalDrive);
							}
						} else {
							// No-spare branch: spare flags are not checked, since "All" is the
							// only choice here.
							if(array != null) {
								// With an array present, blinking means the logical drive or array
								// identify flag, or any flagged data drive.
								if(logicalDrive.getIdentify() || array.getIdentify() || (dataDrivesBlinking)) {
									setArrayMemberDrivesBlinking(true);
									setBlinkDeviceSelected(blinkDeviceList.get(0));
									//Generate the list of member drives
									onSelectPhysicalDeviceType();
								} else {
									setArrayMemberDrivesBlinking(false);
									setBlinkDeviceSelected(blinkDeviceList.get(0));
									//Populate the blink Devices Tree List
									generateCompleteTreeNode(logicalDrive);
								}
							} else {
								//Generates all the physical devices in the array including spare drives if spare drive exists.
								//Populate the blink Devices Tree List
								setArrayMemberDrivesBlinking(false);
								// Without an array, no identify flags are checked and the full
								// table is built.
								setBlinkDeviceSelected(blinkDeviceList.get(0));
								generateCompleteTreeNode(logicalDrive);
							}
						}
					}
				}
			}
		} catch(UnsupportedOperationException | ClassCastException | IllegalArgumentException | IndexOutOfBoundsException e) {
			// Only these four exception types are caught and logged; the dialog keeps whatever was
			// set before the failure, and other exceptions reach the caller.
			LOGGER.error(e);
		}

	}

	/**
	 * @return the arrayMemberDrivesBlinking
	 */
	public boolean isArrayMemberDrivesBlinking() {
		return arrayMemberDrivesBlinking;
	}

	/**
	 * @return the showDeviceTypeFilter
	 */
	public boolean isShowDeviceTypeFilter() {
		return showDeviceTypeFilter;
	}

	/**
	 * @return the smartArrayController
	 */
	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	/**
	 * Method is used to locate the virtual disk on the server
	 */

	public void locateVD() {
		// Sends the start or stop requests: a toggle label equal to "Stop" ignoring case takes the
		// stop path, and any other label the start path.
		try {
			ServerCommunicator communicator = ServerCommunicator.getInstance();

			// status keeps this initial value when no request is sent, for example when the
			// selection matches no branch, and its isSuccessful result then decides which message
			// is shown.
			StorRet status = new StorRet(0);
			SmartArray array;
			
			EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// The selection is read again, since the tree may have changed since init ran.
			node = enterPriseTreeBean.getSelectedNode();
	
			Object object = ((MaxViewNode) node.getData()).getRaidObject();
			// A selection that is not a logical drive sends nothing: on the stop path only the
			// message is set, on the start path the template body message.
			if(!(object instanceof CcodeLogicalDrive)) {
				if(dlgTemplateBean.getToggleBtnLabel().equalsIgnoreCase("Stop"))
					setMessage(MaxviewUtil.getMsgNls().getString("stopLocateVDFailed"));
				else
					dlgTemplateBean.setBodyMessage(MaxviewUtil.getMsgNls().getString("locateVDFailed"));
	
				return;
			}
	
			CcodeLogicalDrive lDrive = null;
	
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			String operationName = dlgTemplateBean.getOperationName();
			
			String operationNameAsSentenceText  = MaxviewUtil.convertStringToSentenceCase(operationName);
			
			// The instanceof check above guarantees a CcodeLogicalDrive here, so the null test
			// below always passes.
			lDrive = (CcodeLogicalDrive) object;
			if(lDrive != null) {
				array = lDrive.getArray();
				// Requests are sent only for adapters that support 203; for others, nothing is
				// sent and no message changes.
				if(lDrive.getAdapter().supports(203)) {
					if(dlgTemplateBean.getToggleBtnLabel().equalsIgnoreCase("Stop")) {
						// Stopping "All" sends one stop for the logical drive and then one per
						// assigned spare; status holds only the result of the last request sent.
						if(array != null && getBlinkDeviceSelected().equalsIgnoreCase("All")) {
							status = communicator.stopLocateVD((RaidObject) object);
							for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
								CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
								status = communicator.stopLocatePhysicalDevice((RaidObject) spareDrive);
							}
						}else if(getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)"))
							status = communicator.stopLocateVD((RaidObject) object);
						else if(array != null && getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) {
							for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
								CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
								status = communicator.stopLocatePhysicalDevice((RaidObject) spareDrive);
							}
						}
	
						// On success the caption goes back to the locate text and the blinking
						// flags for the selected type are cleared.
						if(status.isSuccessful()) {
							dlgTemplateBean.setErrorMessage(false);
							setMessage(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
							setLocateButton(MaxviewUtil.getMsgNls().getString("locate"));
							setSelectedDevicesBlinking(lDrive, array, false);
							statusDialogBean.setStatusDialog("../resource/images/vd_locate.png",  operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation successful");
						}else {
							statusDialogBean.setStatusDialog("../resource/images/vd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation failed");
							setMessage(MaxviewUtil.getMsgNls().getString("stopLocateVDFailed") + " : " + status.getCcodeReturnCodeString());
						}
					} else {
						// Starting "All" locates the logical drive and then each assigned spare,
						// all with the interval caption converted to seconds.
						if(array != null && getBlinkDeviceSelected().equalsIgnoreCase("All")) {
							status = communicator.locateVD((RaidObject) object, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
							for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
								CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
								status = communicator.locatePhysicalDevice((RaidObject) spareDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
							}
						}else if(array != null && getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")) {
							// For data drives, the array's members whose status is "Failed" or
							// "Predictive Failure" are counted; addExact throws
							// ArithmeticException on overflow, which is not caught here.
							Vector memberHardDrives = array.getPhysicalDeviceCollection(null);
							long failedDriveCount = 0 ;
							for (Object object2 : memberHardDrives) {
								HardDrive eachHardDrive = (HardDrive) object2;
								if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")
										|| eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Predictive Failure")) {
									failedDriveCount = Math.addExact(failedDriveCount, 1);
								}
							}
							// Any failed member makes the whole logical drive be located in one
							// request; otherwise each member configured as "Data" is located on
							// its own, and only when the logical drive's own type is "Data". For
							// example, 4 members with one failed give one locateVD call, and with
							// none failed up to 4 locatePhysicalDevice calls.
							if (failedDriveCount > 0) {
								status = communicator.locateVD((RaidObject) object, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
							} else {
								for(int memberHardDriveCount = 0; memberHardDriveCount < memberHardDrives.size() ; memberHardDriveCount++) {
									CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) memberHardDrives.get(memberHardDriveCount);
									if(ccodeHardDrive.getDriveConfigurationType().equalsIgnoreCase("Data") && lDrive.getDriveType().equalsIgnoreCase("Data")) {
											status = communicator.locatePhysicalDevice((RaidObject) ccodeHardDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
									}
								}
							}
						} else if(array != null && getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) {
							for (Iterator spareDrivesItr = array.getAssignedSpares(); spareDrivesItr.hasNext();) {
								CcodeHardDrive spareDrive = (CcodeHardDrive) spareDrivesItr.next();
								status = communicator.locatePhysicalDevice((RaidObject) spareDrive, MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
							}
						}

						// On success the caption becomes the stop text, so the next call takes the
						// stop path only if that text equals "Stop" ignoring case; the flags for
						// the selected type are set.
						if(status.isSuccessful()) {
							dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
							dlgTemplateBean.setErrorMessage(true);
							setMessage(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
							setLocateButton(MaxviewUtil.getMsgNls().getString("stop"));
							setSelectedDevicesBlinking(lDrive, array, true);
							statusDialogBean.setStatusDialog("../resource/images/vd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation successful");
						}else {
							statusDialogBean.setStatusDialog("../resource/images/vd_locate.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation failed");
							// The controller return code string is appended to the failure text so
							// the user sees why the request failed.
							setMessage(MaxviewUtil.getMsgNls().getString("locateVDFailed") + " : " + status.getCcodeReturnCodeString());
						}
					}
				}
			}
		} catch(MissingResourceException | ClassCastException e) {
			// MissingResourceException from the message lookups and ClassCastException are logged;
			// the dialog keeps its earlier state.
			LOGGER.error(e);
		}
	}

	/**
	 * This method would turn on and off blinking of physical devices on the server, depending on
	 * the user selection.
	 * 
	 * @param lDrive
	 *            : selected CcodeLogicalDrive which is selected in the enterprise tree
	 * @param array
	 *            : array object of the CcodeLogicalDrive
	 * @param blinking
	 *            : value to blink LED
	 */
	private void setSelectedDevicesBlinking(CcodeLogicalDrive lDrive, SmartArray array, boolean blinking) {
		// A null drive or a null selection changes no flags at all.
		if((lDrive != null) && (getBlinkDeviceSelected() !=null)) {
			// "All" updates both data and spare flags; the two checks are independent, not
			// exclusive.
			if( getBlinkDeviceSelected().equalsIgnoreCase("All") || getBlinkDeviceSelected().equalsIgnoreCase("Data Drive(s)")) {
				setDataDrivesBlinking( lDrive , array , blinking);
			}
			// Spare flags need an array, because the spares come from array.getAssignedSpares().
			if((array != null) && (getBlinkDeviceSelected().equalsIgnoreCase("All") || getBlinkDeviceSelected().equalsIgnoreCase("Spare Drive(s)")) ) {
				setSpareDrivesBlinking( array , blinking);
			}
			// The identify flag is recomputed from the per-drive flags rather than copied from the
			// blinking argument; for example, stopping only the data drives while spares are still
			// flagged leaves identify true.
			lDrive.setIdentify(isLogicalLocateBlinking(lDrive, array));
		}
	}

	/**
	 * Flags only drives whose configuration type is "Data", ignoring case; non-CcodeHardDrive
	 * entries are skipped, and with a null array lDrive must be non-null.
	 */
	private void setDataDrivesBlinking( CcodeLogicalDrive lDrive , SmartArray array , boolean blinking) {
		Vector hardDrives = null;
		if(array != null) {
			hardDrives = array.getPhysicalDeviceCollection(null);
		}else  {
			hardDrives = lDrive.getPhysicalDeviceCollection(null);
		}

		if(hardDrives == null) {
			return;
		}

		for (Object object : hardDrives) {
			if(object instanceof CcodeHardDrive) {
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) object;
				if("Data".equalsIgnoreCase(ccodeHardDrive.getDriveConfigurationType()))
				{
					ccodeHardDrive.setIsBlinking( blinking );
				}
			}
		}
	}

	/**
	 * Returns true at the first "Data" drive flagged as blinking; with both arguments null, or no
	 * drives, it returns false.
	 */
	private boolean isDataDrivesBlinking( CcodeLogicalDrive lDrive , SmartArray array ){
		Vector hardDrives = null;

		if(array != null) {
			hardDrives = array.getPhysicalDeviceCollection(null);
		}else if( lDrive != null ){
			hardDrives = lDrive.getPhysicalDeviceCollection(null);
		}

		if(hardDrives == null) {
			return false;
		}

		for (Object object : hardDrives) {
			if( object instanceof CcodeHardDrive)
			{
				CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) object;
				if("Data".equalsIgnoreCase(ccodeHardDrive.getDriveConfigurationType()) && ccodeHardDrive.isBlinking())
				{
					return true;
				}
			}
		}

		return false;
	}

	@SuppressWarnings("rawtypes")
	private void setSpareDrivesBlinking(SmartArray array , boolean blinking ) {

		// The caller must pass a non-null array; a null spare iterator means there is nothing to
		// flag.
		Iterator spareDrivesItr = array.getAssignedSpares();
		if( spareDrivesItr == null ) {
			return;
		}

		while( spareDrivesItr.hasNext() ) {
			Object spareDrive = spareDrivesItr.next();
			if( spareDrive instanceof CcodeHardDrive )
				((CcodeHardDrive)spareDrive).setIsBlinking( blinking );
		}
	}

	@SuppressWarnings("rawtypes")
	private boolean isSpareDrivesBlinking(SmartArray array ) {
		if(array == null) {
			return false;
		}


		Iterator spareDrivesItr = array.getAssignedSpares();
		if( spareDrivesItr == null ) {
			return false;
		}

		while( spareDrivesItr.hasNext() ) {
			Object spareDrive = spareDrivesItr.next();
			if( spareDrive instanceof CcodeHardDrive && ((CcodeHardDrive)spareDrive).isBlinking() )
			{
				return true;
			}
		}
		return false;
	}

	private boolean isLogicalLocateBlinking( CcodeLogicalDrive lDrive , SmartArray array )
	{
		// True when any data drive or any assigned spare is flagged, which is what
		// setSelectedDevicesBlinking stores as the logical drive's identify flag.
		return ( isDataDrivesBlinking( lDrive , array) 
				|| isSpareDrivesBlinking(array));
	}

	/**
	 * Method is used to change the user interval for blinking on the server
	 */
	public void onChangeBlinkLedTimeout() {
		// Runs when the interval choice changes; it updates blinkTimeout and warns when that
		// differs from the duration already stored on the controller.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		assignDeviceLogo(optId);

		RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData())
				.getRaidObject();

		// The cast assumes the selected node still holds a CcodeLogicalDrive; any other raid
		// object throws ClassCastException.
		logicalDrive = (CcodeLogicalDrive) raidObject;

		// Set blink timeout based on dropdown selection
		if(getBlinkIntervalSelected().equalsIgnoreCase("Turn off after 1 hour"))
			setBlinkTimeout(1);
		else if(getBlinkIntervalSelected().equalsIgnoreCase("Turn off after 4 hours"))
			setBlinkTimeout(4);
		else
			// Turn off after 24 hours
			setBlinkTimeout(24);

		// A warning shows only when the controller's stored duration is non-zero and differs from
		// the new timeout: stored 4 and chosen 1 gives the warning text with "4 hours.", while
		// stored 0 never warns.
		if(((CcodeAdapter) logicalDrive.getAdapter()).getOriginalBlinkLedDuration() != getBlinkTimeout()
				&& ((CcodeAdapter) logicalDrive.getAdapter()).getOriginalBlinkLedDuration() != 0) {
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp") +".\n" + MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningMessage") + ((CcodeAdapter) logicalDrive.getAdapter()).getOriginalBlinkLedDuration() + " hours. " + MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningSecondMessage"));
			dlgTemplateBean.setErrorMessage(true);
		} else {
			dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
			dlgTemplateBean.setErrorMessage(false);
		}
	}

	/**
	 * Method for closing dialog.
	 * 
	 * @param evt
	 *            Action event object is passes as parameter.
	 * 
	 */

	public void onClose(ActionEvent evt) {
		// Delegates to closeDialog; the event argument is not used.
		closeDialog();
	}

	/**
	 * This method is used to populate the selected devices from the physical device type in the
	 * virtual disk.
	 */
	@SuppressWarnings("unchecked")
	public void onSelectPhysicalDeviceType() {
		// Needs init to have cached a logical drive; the drive is then read again from the current
		// tree selection.
		if(logicalDrive != null) {
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			node = treeBean.getSelectedNode();
			RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
			logicalDrive = (CcodeLogicalDrive) raidObject;
			PhysicalDevicesResourceNode physicalDevicesResourceNode = null;
			MaxViewNode pdNode = null;
			List<TreeNode> list = null;
			TreeNode driveNode, ctrlNode, pdGroupNode, pds, tmpNode;
			Iterator spareDrivesItr = null;
			Vector hardDrives = null;
			CcodeHardDrive ccodeHardDrive, spareDrive;
			SmartArray array  = null;
			// This local copy shadows the field for the rest of the method; a selection matching
			// none of the three captions leaves vdList unchanged.
			String blinkDeviceSelected = getBlinkDeviceSelected();

			array = logicalDrive.getArray();

			if(blinkDeviceSelected.equalsIgnoreCase("Data Drive(s)")) {
				vdDataDeviceList = new ArrayList<PhysicalDevicesResourceNode>();
				hardDrives = null;
				// Uses the logical drive's own drives when the controller is not
				// smartArrayController or there is no array, and the array's drives otherwise.
				if(!smartArrayController || array == null)
					hardDrives = logicalDrive.getPhysicalDeviceCollection(null);
				else
					hardDrives = array.getPhysicalDeviceCollection(null);

				if(hardDrives != null) {
					for(int i=0; i < hardDrives.size() ; i++) {
						ccodeHardDrive = (CcodeHardDrive) hardDrives.get(i);
						// Only drives that searchNode finds in the tree get a row, labelled the
						// same way as in generateCompleteTreeNode.
						tmpNode = searchNode(ccodeHardDrive);
						if(tmpNode != null) {
							String enclosureID;

							if(tmpNode.getParent().getType().equalsIgnoreCase("Connectors"))
								enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
							else if( tmpNode.getParent().getType().equalsIgnoreCase("Backplane"))
								enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID());
							else
								enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());

							pdNode = (MaxViewNode) tmpNode.getData();
							physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
							physicalDevicesResourceNode.setImageURL(pdNode.getImgURL());
							if(logicalDrive.getAdapter().supports(259))
								physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
							physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
							physicalDevicesResourceNode.setEnclosureID(enclosureID);
							physicalDevicesResourceNode.setPhysicalDeviceName(pdNode.getDisplayName());
							physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

							if(vdDataDeviceList.add(physicalDevicesResourceNode))
								LOGGER.trace("Added the element");

						}

					}
				}
				vdList = vdDataDeviceList;
			} 

			// Spare rows use the same tree walk as generateCompleteTreeNode, but a spare matches
			// by reference (==), so the tree's drive object must be the same instance the array
			// returns.
			if(blinkDeviceSelected.equalsIgnoreCase("Spare Drive(s)")) {
				vdSpareDeviceList = new ArrayList<PhysicalDevicesResourceNode>();
				ctrlNode = null;
				pds = null;
				if(smartArrayController)
					ctrlNode = node.getParent().getParent().getParent();
				else
					ctrlNode = node.getParent().getParent();
				// Same controller-depth and child-index rules as generateCompleteTreeNode.
				pds = (TreeNode) ctrlNode.getChildren().get(1);
				if(!pds.getType().equalsIgnoreCase("PhysicalDevices"))
					pds = (TreeNode) ctrlNode.getChildren().get(2);

				for(int driveGroupCount=0; driveGroupCount < pds.getChildCount(); driveGroupCount++) {
					// Flat layout when the adapter supports 259 or has no SAS connectors;
					// otherwise drives sit under connector groups.
					if(logicalDrive.getAdapter().supports(259) || logicalDrive.getAdapter().getSASConnectors().size() == 0) {
						pdNode = (MaxViewNode) ((TreeNode) pds.getChildren().get(driveGroupCount)).getData();
						if((array != null) && (pdNode.getRaidObject() != null)) {
							ccodeHardDrive = (CcodeHardDrive) pdNode.getRaidObject();
							spareDrivesItr = array.getAssignedSpares();
							while(spareDrivesItr.hasNext()) {
								spareDrive = (CcodeHardDrive) spareDrivesItr.next();
								if(((CcodeHardDrive) pdNode.getRaidObject()) == spareDrive) {
									physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
									physicalDevicesResourceNode.setImageURL(pdNode.getImgURL());
									// Here the PCI slot label is filled only in the flat layout,
									// and only with 259 support.
									if(logicalDrive.getAdapter().supports(259))
										physicalDevicesResourceNode.setPciSlotLabel(ccodeHardDrive.getXlrLabel());
									physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
									physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
									physicalDevicesResourceNode.setPhysicalDeviceName(pdNode.getDisplayName());
									physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

									if(vdSpareDeviceList.add(physicalDevicesResourceNode))
										LOGGER.trace("Added the element");
								}
							}
						}
					} else {
						pdGroupNode = (TreeNode) pds.getChildren().get(driveGroupCount);
						list = pdGroupNode.getChildren();
						for(int driveCount=0; driveCount < pdGroupNode.getChildCount(); driveCount++) {
							driveNode = list.get(driveCount);
							//If the parent node is enclosure or backplane loop through its children and get the drives.
							if(driveNode.getType().equalsIgnoreCase("Enclosure") || driveNode.getType().equalsIgnoreCase("Backplane")) {
								for(int childCount=0; childCount < driveNode.getChildCount(); childCount++) {
									TreeNode childNode = (TreeNode) driveNode.getChildren().get(childCount);

									if(array != null && ((MaxViewNode)childNode.getData()).getRaidObject() != null) {
										ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject();
										spareDrivesItr = array.getAssignedSpares();
										while(spareDrivesItr.hasNext()) {
											spareDrive = (CcodeHardDrive) spareDrivesItr.next();
											if(((CcodeHardDrive) ((MaxViewNode) childNode.getData()).getRaidObject()) == spareDrive) {
												physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
												physicalDevicesResourceNode.setImageURL(((MaxViewNode) childNode.getData()).getImgURL());
												physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
												if(driveNode.getType().equalsIgnoreCase("Enclosure"))
													physicalDevicesResourceNode.setEnclosureID(String.valueOf(ccodeHardDrive.getEnclosureID()));
												else
													physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID()));

												physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) childNode.getData()).getDisplayName());
												physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

												if(vdSpareDeviceList.add(physicalDevicesResourceNode))
													LOGGER.trace("Added the element");
											}
										}
									}
								}
							} else {
								//Directly attached drive under the connector group
								if(array != null && ((MaxViewNode) driveNode.getData()).getRaidObject() != null) {
									ccodeHardDrive = (CcodeHardDrive) ((MaxViewNode) driveNode.getData()).getRaidObject();
									spareDrivesItr = array.getAssignedSpares();
									while(spareDrivesItr.hasNext()) {
										spareDrive = (CcodeHardDrive) spareDrivesItr.next();
										if(((CcodeHardDrive) ((MaxViewNode) driveNode.getData()).getRaidObject()) == spareDrive) {
											physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
											physicalDevicesResourceNode.setImageURL(((MaxViewNode) driveNode.getData()).getImgURL());
											physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
											physicalDevicesResourceNode.setEnclosureID(MaxviewUtil.getMsgNls().getString("directAttached"));
											physicalDevicesResourceNode.setPhysicalDeviceName(((MaxViewNode) driveNode.getData()).getDisplayName());
											physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));

											if(vdSpareDeviceList.add(physicalDevicesResourceNode))
												LOGGER.trace("Added the element");
										}
									}
								}
							}
						}
					}

				}
				vdList = vdSpareDeviceList;
			}

			// "All" reuses generateCompleteTreeNode, which rebuilds the member-plus-spare list.
			if(blinkDeviceSelected.equalsIgnoreCase("All")) {
				generateCompleteTreeNode(logicalDrive);
				vdList = vdAllPhysicalDeviceList;
			}
		}

	}

	/**
	 * Method to search the node for the corresponding CcodeHardDrive object
	 * 
	 * @param hardDrive
	 *            : drive to look for in the physical devices tree
	 * @return the tree node of the drive, or null if it is not found
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private TreeNode searchNode(CcodeHardDrive hardDrive) {
		// Returns the tree node whose raid object equals the given drive, or null; callers skip
		// drives that get null.
		TreeNode ctrl = null;

		if(smartArrayController)
			ctrl = node.getParent().getParent().getParent();
		else
			ctrl = node.getParent().getParent();
		TreeNode pds = null;

		// The physical devices group is the controller's second child, or else its third.
		pds = (TreeNode) ctrl.getChildren().get(1);

		if(!pds.getType().equalsIgnoreCase("PhysicalDevices")) 
			pds = (TreeNode) ctrl.getChildren().get(2);

		List<TreeNode> list = pds.getChildren();
		List<TreeNode> currentList = null;
		TreeNode driveNode = null;
		// A group without a child list yields null immediately.
		if(list != null) {
			for(int groupCount=0; groupCount < list.size(); groupCount++) {
				// The same adapter is checked on every pass, so one layout is used for the whole
				// search.
				if(hardDrive.getAdapter().supports(259)  || hardDrive.getAdapter().getSASConnectors().size() == 0) {
					driveNode = list.get(groupCount);
					MaxViewNode maxViewNode = (MaxViewNode)driveNode.getData();
					RaidObject raidObject = (RaidObject)maxViewNode.getRaidObject();
					// In the flat layout a match needs a CcodeHardDrive raid object equal to the
					// drive.
					if ( raidObject instanceof CcodeHardDrive && ((CcodeHardDrive)raidObject).equals(hardDrive) )
					{
						return driveNode;
					}
				} else {
					// In the grouped layout each connector's children are drives or
					// enclosure/backplane nodes whose own children are drives; matches use equals.
					currentList = list.get(groupCount).getChildren();
					if(currentList != null) {
						for(int childCount=0; childCount < currentList.size(); childCount++) {
							driveNode = currentList.get(childCount);
							if(driveNode.getType().equalsIgnoreCase("Enclosure") || driveNode.getType().equalsIgnoreCase("Backplane")) {
								for(int driveCount=0; driveCount < driveNode.getChildCount(); driveCount++) {
									TreeNode childNode = (TreeNode) driveNode.getChildren().get(driveCount);
									if(((MaxViewNode)childNode.getData()).getRaidObject() != null && ((MaxViewNode)childNode.getData()).getRaidObject().equals(hardDrive)) {
										return childNode;
									}
								}
							} else {
								Object obj = ((MaxViewNode) driveNode.getData()).getRaidObject();
								if(obj != null && obj.equals(hardDrive)) {
									return driveNode;
								}
							}
						}
					}
				}
			}
		}
		// Reached when no node matches, including when every drive node lacks a raid object.
		return null;
	}
	/**
	 * @param arrayMemberDrivesBlinking
	 *            the arrayMemberDrivesBlinking to set
	 */
	public void setArrayMemberDrivesBlinking(boolean arrayMemberDrivesBlinking) {
		if(this.arrayMemberDrivesBlinking != arrayMemberDrivesBlinking) {
			this.arrayMemberDrivesBlinking = arrayMemberDrivesBlinking;
		}
	}

	public void setBlinkDeviceList(List<String> blinkDeviceList) {
		// Cleared first and then replaced, so passing null leaves the list null.
		this.blinkDeviceList = null;
		if(blinkDeviceList != null)
			this.blinkDeviceList = blinkDeviceList;
	}

	public void setBlinkDeviceSelected(String blinkDeviceSelected) {
		if(blinkDeviceSelected != null)
			LOGGER.trace("blinkDeviceSelected is null");

		// Stores the value as given, including null, which the comparisons elsewhere would
		// dereference.
		this.blinkDeviceSelected = blinkDeviceSelected;
	}

	public void setBlinkIntervalList(List<String> blinkIntervalList) {
		this.blinkIntervalList = null;
		if(blinkIntervalList != null)
			this.blinkIntervalList = blinkIntervalList;
	}

	public void setBlinkIntervalSelected(String blinkIntervalSelected) {
		// Passing null leaves the caption null; onChangeBlinkLedTimeout and locateVD read it
		// without a null check.
		this.blinkIntervalSelected = null;
		if(blinkIntervalSelected != null)
			this.blinkIntervalSelected = blinkIntervalSelected;
	}

	/**
	 * @param blinkTimeout
	 *            the blinkTimeout to set
	 */
	public void setBlinkTimeout(int blinkTimeout) {
		if(this.blinkTimeout != blinkTimeout) {
			this.blinkTimeout = blinkTimeout;
		}
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = null;
		if(deviceIcon != null)
			this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = null;
		if(deviceType != null)
			this.deviceType = deviceType;
	}

	/**
	 * Updates the local help text and always forwards the argument, even null, to the template
	 * bean.
	 */
	public void setHelpText(String helpText) {
		this.helpText = null;
		if(helpText != null)
			this.helpText = helpText;
		// dlgTemplateBean must already be set by init, or this call throws NullPointerException.
		dlgTemplateBean.setHelpText(helpText);

	}

	/**
	 * This method changes the caption of the locate button present in the dialog
	 * 
	 * @param locateButton
	 *            caption of the button
	 */
	public void setLocateButton(String locateButton) {
		// The caption is also sent to the template's toggle label, which locateVD reads to choose
		// between start and stop.
		this.locateButton = null;
		if(locateButton != null)
			this.locateButton = locateButton;
		dlgTemplateBean.setToggleBtnLabel(locateButton);

	}

	/**
	 * This method changes the text of the caption of the dialog
	 * 
	 * @param message
	 *            : Text to be set along the title of the icon
	 */
	public void setMessage(String message) {
		// This method changes the text of the dialog
		this.message = null;
		// The text also replaces the template's help text, overwriting whatever setHelpText put
		// there.
		if(message != null)
			this.message = message;

		dlgTemplateBean.setHelpText(message);
	}

	/**
	 * this method is used to change the optId (user selection)
	 */
	public void setOptId(String optId) {
		// Stores the id as given; passing null clears it, and assignDeviceLogo then leaves the
		// header unchanged.
		this.optId = null;
		if(optId != null)
			this.optId = optId;
	}

	/**
	 * @param showDeviceTypeFilter
	 *            the showDeviceTypeFilter to set
	 */
	public void setShowDeviceTypeFilter(boolean showDeviceTypeFilter) {
		if(this.showDeviceTypeFilter != showDeviceTypeFilter) {
			this.showDeviceTypeFilter = showDeviceTypeFilter;
		}
	}

	public void setVdAllPhysicalDeviceList(List<PhysicalDevicesResourceNode> vdAllPhysicalDeviceList) {
		this.vdAllPhysicalDeviceList = null;
		if(vdAllPhysicalDeviceList != null)
			this.vdAllPhysicalDeviceList = vdAllPhysicalDeviceList;
	}

	public void setVdDataDeviceList(List<PhysicalDevicesResourceNode> vdDataDeviceList) {
		this.vdDataDeviceList = null;
		if(vdDataDeviceList != null)
			this.vdDataDeviceList = vdDataDeviceList;
	}

	public void setVdList(List<PhysicalDevicesResourceNode> vdList) {
		this.vdList = null;
		if(vdList != null)
			this.vdList = vdList;
	}

	public void setVdSpareDeviceList(List<PhysicalDevicesResourceNode> vdSpareDeviceList) {
		this.vdSpareDeviceList = null;
		if(vdSpareDeviceList != null)
			this.vdSpareDeviceList = vdSpareDeviceList;
	}

	/**
	 * Stops locating of virtual disks present in the enterprise tree
	 */
	public void stopLocateVD() {
		// Uses the node stored by an earlier call instead of reading the tree again, so some
		// earlier method must have set it.
		ServerCommunicator communicator = ServerCommunicator.getInstance();
		Object object = ((MaxViewNode) node.getData()).getRaidObject();
		CcodeLogicalDrive logicalDevice = null;
		if(object instanceof CcodeLogicalDrive)
			logicalDevice = (CcodeLogicalDrive) object;

		StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
		String operationName = dlgTemplateBean.getOperationName();
		
		String operationNameAsSentenceText  = MaxviewUtil.convertStringToSentenceCase(operationName);
		
		// The stop request is sent whatever the raid object is; only a CcodeLogicalDrive gets its
		// identify flag cleared, and only on success.
		StorRet result = communicator.stopLocateVD((RaidObject) object);

		if(logicalDevice != null && result.isSuccessful()) {
			logicalDevice.setIdentify(false);

			statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation successful");
		}else {
			statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", operationName, dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(), operationNameAsSentenceText+" operation failed");
			// On failure the controller return code string becomes the optional part of the status
			// message.
			statusDialogBean.setStatusMessageOptionalPart(result.getCcodeReturnCodeString());
		}

	}

	/**
	 * Value set by init from the adapter's 259 support.
	 */
	public boolean isSoftwareRaidSupported() {
		return softwareRaidSupported;
	}

	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if(this.softwareRaidSupported != softwareRaidSupported)
			this.softwareRaidSupported = softwareRaidSupported;
	}
}
