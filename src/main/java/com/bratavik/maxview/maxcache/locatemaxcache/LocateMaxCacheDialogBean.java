/*
 * Backs a locate dialog that sets LEDs blinking on the drives behind the logical drive or array
 * selected in the enterprise tree. currentOpt records the operation id from the clicked link and
 * calls init, which reads the selected node and its adapter, builds the blink-interval choices for
 * adapters with feature 203, and fills vdList with one row per member drive found in the tree.
 * locateVD starts or stops locating the array, depending on the toggle-button label, and
 * stopLocateVD stops locating the selected object; both report through the shared status dialog
 * bean. locateVD and stopLocateVD read the node and template bean that init stores, so currentOpt
 * must run first.
 */
package com.bratavik.maxview.maxcache.locatemaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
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
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Holds dialog state across requests: the chosen interval, the member-drive rows and flags that
 * the page reads through the getters.
 */
public class LocateMaxCacheDialogBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Id of the link that opened the dialog, with any case-insensitive "simplified-" prefix
	 * removed.
	 */
	private String optId;
	/**
	 * Selected tree node as captured by init and refreshed by onChangeBlinkLedTimeout; both drive
	 * searches walk up the tree from it.
	 */
	private TreeNode node;
	/**
	 * Member-drive rows for the dialog table; init replaces the list on each pass through either
	 * drive branch.
	 */
	private List<PhysicalDevicesResourceNode> vdList;
	private DialogTemplateBean dlgTemplateBean;
	/**
	 * Localized interval labels in the fixed order 1 hour, 4 hours, 24 hours; init picks the
	 * selection by these index positions.
	 */
	private List<String> blinkIntervalList;
	/**
	 * A label from blinkIntervalList; onChangeBlinkLedTimeout compares it against the message
	 * strings, and locateVD turns it into seconds.
	 */
	private String blinkIntervalSelected;
	private boolean arrayMemberDrivesBlinking;
	private boolean smartArrayController;
	/**
	 * Set true after a locate starts and false after it stops, so the interval can't be changed
	 * while drives are blinking.
	 */
	private boolean disableBlinkInterval;
	/**
	 * Adapter of the selected object, assigned by init and again by onChangeBlinkLedTimeout before
	 * its stored duration is compared.
	 */
	CcodeAdapter ccodeAdapter = null;
	/**
	 * Blink duration in hours, kept at 1, 4 or 24 by init and onChangeBlinkLedTimeout.
	 */
	private int blinkTimeout;

	/**
	 * Has no body; handleClose and onClose both delegate here.
	 */
	public void closeDialog() {
	}

	/**
	 * Action listener for the link that opens the dialog; it stores the operation id and then
	 * builds the dialog state.
	 */
	public void currentOpt(ActionEvent evt) {

		// A missing event or source leaves every field as it was, and init is not called.
		if (evt == null || evt.getSource() == null) {
			LOGGER.trace("Event source is null");
			return;
		}

		Object source;

		source = evt.getSource();
		if (source == null) {
			LOGGER.debug("source object is null.");
			return;
		}

		// The event source must be a PrimeFaces CommandLink; any other component fails this cast.
		String id = ((CommandLink) source).getId();
		String operationIDModified = id;
		// The check looks for "simplified" without the dash, but the removal needs the dash. So
		// "Simplified-locateVD" becomes "locateVD", while an id that contains "simplified" without
		// a dash is stored unchanged.
		if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
			operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
			optId = operationIDModified;
		} else {
			optId = id;
		}
		init();
	}

	public List<String> getBlinkIntervalList() {
		return blinkIntervalList;
	}

	public String getBlinkIntervalSelected() {
		return blinkIntervalSelected;
	}

	public int getBlinkTimeout() {
		return blinkTimeout;
	}

	public String getOptId() {
		return optId;
	}

	public List<PhysicalDevicesResourceNode> getVdList() {
		return vdList;
	}

	public void handleClose() {
		closeDialog();
	}

	/**
	 * Reads the current tree selection and fills the interval choices and vdList. The steps run in
	 * order, so a caught exception keeps whatever was set before it.
	 */
	private void init() {
		try {
			dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			node = treeBean.getSelectedNode();
			// The selected node's data must be a MaxViewNode whose raid object is a logical drive
			// or an array.
			MaxViewNode mvNode = (MaxViewNode) node.getData();
			Object object = mvNode.getRaidObject();
			CcodeLogicalDrive logicalDrive = null;
			CcodeArray array = null;
			Adapter adapter = null;
			TreeNode tmpNode = null;

			// Anything that is not a logical drive is treated as an array; any other type throws
			// ClassCastException here, which the catch at the end logs.
			if (object instanceof CcodeLogicalDrive) {
				logicalDrive = (CcodeLogicalDrive) object;
				adapter = logicalDrive.getAdapter();
			} else {
				array = (CcodeArray) object;
				adapter = array.getAdapter();
			}

			ccodeAdapter = (CcodeAdapter) adapter;

			// Feature 203 marks a smart array controller
			smartArrayController = false;
			if (adapter != null && adapter.supports(203)) {
				smartArrayController = true;
				// A new list on every call keeps index 0, 1 and 2 tied to the 1, 4 and 24 hour
				// labels that the switch below uses.
				blinkIntervalList = new ArrayList<>();
				if (blinkIntervalList.add(MaxviewUtil.getMsgNls().getString("blinkInterval1Hour"))) {
					LOGGER.trace("Added the element");
				}
				if (blinkIntervalList.add(MaxviewUtil.getMsgNls().getString("blinkInterval4Hours"))) {
					LOGGER.trace("Added the element");
				}
				if (blinkIntervalList.add(MaxviewUtil.getMsgNls().getString("blinkInterval24Hours"))) {
					LOGGER.trace("Added the element");
				}

				// Preselects the adapter's stored duration. For example, 4 selects index 1 and
				// sets the timeout to 4; any value other than 1, 4 or 24, including 0, falls back
				// to the 1 hour entry.
				switch (((CcodeAdapter) adapter).getOriginalBlinkLedDuration()) {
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
			}

			setArrayMemberDrivesBlinking(false);
			// Without feature 203, rows are built only for a logical drive, from its own drives,
			// and each is found with searchNode.
			if (adapter != null && !adapter.supports(203) && logicalDrive != null) {

				vdList = new ArrayList<>();
				Vector hardDrives = logicalDrive.getPhysicalDeviceCollection(null);
				if (hardDrives != null) {
					for (int i = 0; i < hardDrives.size(); i++) {
						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(i);
						tmpNode = searchNode(ccodeHardDrive);

						if (tmpNode != null) {
							// The enclosure column depends on the drive node's parent type: direct
							// attached under "Connectors", the backplane label with a colon and
							// the backplane id under "Backplane", otherwise the numeric enclosure
							// id.
							String enclosureID = "";
							if ((tmpNode.getParent().getType()).equalsIgnoreCase("Connectors"))
								enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
							else if ((tmpNode.getParent().getType()).equalsIgnoreCase("Backplane"))
								enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": "
										+ String.valueOf(ccodeHardDrive.getBackplaneID());
							else
								enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
							MaxViewNode pdNode = (MaxViewNode) tmpNode.getData();
							PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
							physicalDevicesResourceNode.setImageURL(pdNode.getImgURL());
							// The connector column is the localized connector label followed by
							// the first entry of the drive's connector id list.
							String conName = MaxviewUtil.getMsgNls().getString("connectorDisplayName")
									+ String.valueOf(ccodeHardDrive.getConnectorIDVec().get(0));
							physicalDevicesResourceNode.setConnectorName(conName);
							physicalDevicesResourceNode.setEnclosureID(enclosureID);
							physicalDevicesResourceNode.setPhysicalDeviceName(pdNode.getDisplayName());
							physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
							// Drives with no matching tree node get no row, so the table can list
							// fewer drives than the logical drive has.
							if (vdList.add(physicalDevicesResourceNode)) {
								LOGGER.trace("Added the element");
							}
						}
					}
				}
			}
			// With feature 203 the list shows the members of the whole array; for a logical drive
			// its parent array is used. Drives are found with searchArrayNode, which also looks
			// inside enclosure and backplane nodes.
			if (adapter != null && adapter.supports(203)) {
				vdList = new ArrayList<>();
				if (logicalDrive != null) {
					array = (CcodeArray) logicalDrive.getArray();
				}
				Vector hardDrives = null;
				if (array != null) {
					hardDrives = array.getPhysicalDeviceCollection(null);
				}

				if (hardDrives != null) {
					for (int i = 0; i < hardDrives.size(); i++) {
						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(i);
						tmpNode = searchArrayNode(ccodeHardDrive);
						if (tmpNode != null) {
							String enclosureID = "";
							if ((tmpNode.getParent().getType()).equalsIgnoreCase("Connectors"))
								enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
							else if ((tmpNode.getParent().getType()).equalsIgnoreCase("Backplane"))
								enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": "
										+ String.valueOf(ccodeHardDrive.getBackplaneID());
							else
								enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
							MaxViewNode pdNode = (MaxViewNode) tmpNode.getData();
							PhysicalDevicesResourceNode physicalDevicesResourceNode = new PhysicalDevicesResourceNode();
							physicalDevicesResourceNode.setImageURL(pdNode.getImgURL());
							// Here the connector column comes straight from the drive's connector
							// name, not from the label and id used in the other branch.
							physicalDevicesResourceNode.setConnectorName(ccodeHardDrive.getConnectorName());
							physicalDevicesResourceNode.setEnclosureID(enclosureID);
							physicalDevicesResourceNode.setPhysicalDeviceName(pdNode.getDisplayName());
							physicalDevicesResourceNode.setState(ccodeHardDrive.getStatusString(ccodeHardDrive));
							if (vdList.add(physicalDevicesResourceNode)) {
								LOGGER.trace("Added the element");
							}
						}
					}
				}
			}
		} catch (UnsupportedOperationException | ClassCastException | IndexOutOfBoundsException
				| IllegalArgumentException e) {
			LOGGER.error(e);
		}
	}

	public boolean isArrayMemberDrivesBlinking() {
		return arrayMemberDrivesBlinking;
	}

	public boolean isDisableBlinkInterval() {
		return disableBlinkInterval;
	}

	public boolean isSmartArrayController() {
		return smartArrayController;
	}

	
	/**
	 * Toggles locate on the array. Nothing happens unless the adapter supports feature 203, and a
	 * logical drive is always located through its parent array.
	 */
	public void locateVD() {
	    try {
	        ServerCommunicator communicator = ServerCommunicator.getInstance();
	        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

	        MaxViewNode mvNode = (MaxViewNode) node.getData();
	        Object object = mvNode.getRaidObject();

	        CcodeLogicalDrive logicalDevice = null;
	        String operationName = dlgTemplateBean.getOperationName();
	        CcodeArray array = null;
	        String operationNameAsSentenceText = MaxviewUtil.convertStringToSentenceCase(operationName);
	        CcodeAdapter adapter = null;

	        // A selected array is used directly; for a logical drive the parent array and the
	        // adapter are taken from the drive.
	        if (object instanceof CcodeArray) {
	            array = (CcodeArray) object;
	            adapter = (CcodeAdapter) array.getAdapter();
	        } else {
	            logicalDevice = (CcodeLogicalDrive) object;
	            array = (CcodeArray) logicalDevice.getArray();
	            adapter = (CcodeAdapter) logicalDevice.getAdapter();
	        }

	        if (adapter.supports(203)) {
	            // The label decides the direction: "Stop" in any case means a locate is running
	            // and must be stopped, and any other label starts one.
	            if (dlgTemplateBean.getToggleBtnLabel().equalsIgnoreCase("Stop")) {
	                if (array != null) {
	                    StorRet ret = communicator.stopLocateArray(array);
	                    // After a successful stop the dialog goes back to its start state: help
	                    // text and label reset, the array and drive blink flags cleared, and the
	                    // interval chooser enabled again.
	                    if (ret.isSuccessful()) {

	                        dlgTemplateBean.setErrorMessage(false);
	                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateHelp"));
	                        dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
	                        setMaxCacheArrayBlinking(array, false);
	                        setDisableBlinkInterval(false);

	                        // Only the status icon differs between an array and a logical drive;
	                        // the message text is the same.
	                        if (object instanceof CcodeArray) {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/Maxcache-array_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation successful");
	                        } else {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/maxcache_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation successful");
	                        }

	                    } else {
	                        // On a failed stop the label still goes back to locate. The help text
	                        // set here is replaced below by the failure text with the return code
	                        // appended.
	                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateHelp"));
	                        dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));

	                        if (object instanceof CcodeArray) {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/Maxcache-array_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation failed");
	                        } else {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/maxcache_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation failed");
	                        }

	                        statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
	                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateVDFailed") + " : "
	                                + ret.getCcodeReturnCodeString());
	                    }
	                } else {
	                    LOGGER.debug("array is null");
	                }

	            } else {
	                if (array != null) {
	                    // Starts a locate with the selected interval label turned into seconds by
	                    // MaxviewUtil.
	                    StorRet ret = communicator.locateArray(array,
	                            MaxviewUtil.getBlinkIntervalInSeconds(getBlinkIntervalSelected()));
	                    if (ret.isSuccessful()) {
	                        dlgTemplateBean.setErrorMessage(true);
	                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
	                        dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
	                        // Marks the array and its member drives as blinking in the local
	                        // model, so the tree can show the state without a refresh.
	                        setMaxCacheArrayBlinking(array, true);
	                        setDisableBlinkInterval(true);

	                        if (object instanceof CcodeArray) {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/Maxcache-array_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation successful");
	                        } else {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/maxcache_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation successful");
	                        }

	                    } else {
	                        // On a failed start the label stays as it was, so the user can try
	                        // again; the return code is shown in the status and the help text.
	                        if (object instanceof CcodeArray) {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/Maxcache-array_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation failed");
	                        } else {
	                            statusDialogBean.setStatusDialog(
	                                    "../resource/images/maxcache_locate.png",
	                                    operationName,
	                                    dlgTemplateBean.getDeviceIconFilePath(),
	                                    dlgTemplateBean.getDeviceType(),
	                                    operationNameAsSentenceText + " operation failed");
	                        }

	                        statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
	                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateVDFailed") + " : "
	                                + ret.getCcodeReturnCodeString());
	                    }
	                } else {
	                    LOGGER.debug("array is null");
	                }
	            }
	        }
	    } catch (ClassCastException | MissingResourceException e) {
	        LOGGER.error(e);
	    }
	}


/**
 * Updates only the in-memory model: every member hard drive gets the blinking flag, and the array
 * gets the identify flag. Entries that are not hard drives are skipped, and a null array changes
 * nothing.
 */
private void setMaxCacheArrayBlinking(CcodeArray array, boolean blinking) {
    if (array == null) {
        return;
    }
    Vector hardDrives = array.getPhysicalDeviceCollection(null);
    if (hardDrives != null) {
        for (Object hardDrive : hardDrives) {
            if (hardDrive instanceof CcodeHardDrive) {
                ((CcodeHardDrive) hardDrive).setIsBlinking(blinking);
            }
        }
    }
    array.setIdentify(blinking);
}

/**
 * Runs when the user picks another interval. It re-reads the selection, maps the label to hours
 * and warns if this differs from the adapter's stored duration.
 */
public void onChangeBlinkLedTimeout() {
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    node = treeBean.getSelectedNode();
    MaxViewNode mvNode = (MaxViewNode) node.getData();
    RaidObject raidObject = (RaidObject) mvNode.getRaidObject();
    // If the object is neither a logical drive nor an array, ccodeAdapter keeps its earlier value.
    if (raidObject instanceof CcodeLogicalDrive) {
        CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
        ccodeAdapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
    } else if (raidObject instanceof CcodeArray) {
        CcodeArray ccodeArray = (CcodeArray) raidObject;
        ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
    }
    // Any label other than the 1 and 4 hour texts maps to 24 hours.
    if (getBlinkIntervalSelected().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("blinkInterval1Hour")))
        setBlinkTimeout(1);
    else if (getBlinkIntervalSelected().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("blinkInterval4Hours")))
        setBlinkTimeout(4);
    else
        setBlinkTimeout(24);
  
    // A stored duration of 0 never triggers the warning. For example, stored 4 with 1 hour chosen
    // sets the warning text, which includes "4 hours.", and flags the help text as an error.
    if (ccodeAdapter.getOriginalBlinkLedDuration() != getBlinkTimeout() && ccodeAdapter.getOriginalBlinkLedDuration() != 0) {
        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp") + ".\n" + MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningMessage") + ccodeAdapter.getOriginalBlinkLedDuration() + " hours. " + MaxviewUtil.getMsgNls().getString("locateBlinkLEDTimeoutWarningSecondMessage"));
        dlgTemplateBean.setErrorMessage(true);
    } else {
        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
        dlgTemplateBean.setErrorMessage(false);        
    }
}

	public void onClose(ActionEvent evt) {
		closeDialog();
	}

	/**
	 * Finds the tree node of a drive for a smart-array selection; it returns null if no node's
	 * raid object equals the drive.
	 */
	private TreeNode searchArrayNode(CcodeHardDrive hardDrive) {
		// A null drive is only logged; the search still runs and cannot match, because a non-null
		// object is never equal to null.
		if (hardDrive == null) {
			LOGGER.trace("hardDrive is null");
		}
		// The controller is taken as the grandparent of the selection, or one level higher when
		// the grandparent is not typed "Controller".
		TreeNode ctrl = node.getParent().getParent();
		if (!(ctrl.getType()).equals("Controller")) {
			ctrl = ctrl.getParent();
		}

		// The physical devices container is expected at child index 1, or at index 2 when index 1
		// is not typed "PhysicalDevices".
		TreeNode pds = (TreeNode) (ctrl.getChildren()).get(1);
		if (!(pds.getType()).equalsIgnoreCase("PhysicalDevices")) {
			pds = (TreeNode) (ctrl.getChildren()).get(2);
		}
		List<TreeNode> list = pds.getChildren();
		if (list != null) {
			for (int groupCount = 0; groupCount < list.size(); groupCount++) {
				List<TreeNode> currentList = (list.get(groupCount)).getChildren();
				if (currentList != null) {
					for (int childCount = 0; childCount < currentList.size(); childCount++) {
						TreeNode driveNode = currentList.get(childCount);
						// Enclosure and backplane nodes hold drives one level deeper, so their
						// children are searched; any other node is compared directly.
						if ((driveNode.getType()).equals("Enclosure")
								|| (driveNode.getType()).equals("Backplane")) {
							for (int driveCount = 0; driveCount < driveNode.getChildCount(); driveCount++) {
								TreeNode childNode = (TreeNode) (driveNode.getChildren()).get(driveCount);
								MaxViewNode mvNode = (MaxViewNode) childNode.getData();
								if (mvNode.getRaidObject() != null && (mvNode.getRaidObject()).equals(hardDrive))
									return childNode;
							}
						} else {
							MaxViewNode mvNode = (MaxViewNode) driveNode.getData();
							Object obj = mvNode.getRaidObject();
							if (obj != null && obj.equals(hardDrive)) {
								return driveNode;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same lookup as searchArrayNode, but the controller must be exactly the grandparent and only
	 * the direct children of each group are compared.
	 */
	private TreeNode searchNode(CcodeHardDrive hardDrive) {
		if (hardDrive == null) {
			LOGGER.trace("hardDrive is null");
		}
		TreeNode ctrl = node.getParent().getParent();
		TreeNode pds = (TreeNode) (ctrl.getChildren()).get(1);
		if (!(pds.getType()).equalsIgnoreCase("PhysicalDevices")) {
			pds = (TreeNode) (ctrl.getChildren()).get(2);
		}
		List<TreeNode> list = pds.getChildren();
		if (list != null) {
			for (int groupNode = 0; groupNode < list.size(); groupNode++) {
				List<TreeNode> currentList = (list.get(groupNode)).getChildren();
				if (currentList != null) {
					for (int childNode = 0; childNode < currentList.size(); childNode++) {
						TreeNode driveNode = currentList.get(childNode);
						MaxViewNode mvNode = (MaxViewNode) driveNode.getData();
						Object obj = mvNode.getRaidObject();

						if (obj != null && obj.equals(hardDrive)) {
							return driveNode;
						}
					}
				}
			}
		}
		return null;
	}

	public void setArrayMemberDrivesBlinking(boolean arrayMemberDrivesBlinking) {
		// Assigns only on change, which ends with the same value as a plain assignment.
		if (this.arrayMemberDrivesBlinking != arrayMemberDrivesBlinking) {
			this.arrayMemberDrivesBlinking = arrayMemberDrivesBlinking;
		}
	}

	public void setBlinkIntervalList(List<String> blinkIntervalList) {
		// A null argument clears the list.
		this.blinkIntervalList = null;
		if (blinkIntervalList == null) {
			return;
		}
		this.blinkIntervalList = blinkIntervalList;
	}

	public void setBlinkIntervalSelected(String blinkIntervalSelected) {
		// A null argument clears the selection, so a later comparison in onChangeBlinkLedTimeout
		// would fail on it.
		this.blinkIntervalSelected = null;
		if (blinkIntervalSelected == null) {
			return;
		}
		this.blinkIntervalSelected = blinkIntervalSelected;

	}

	public void setBlinkTimeout(int blinkTimeout) {
		if (this.blinkTimeout != blinkTimeout) {
			this.blinkTimeout = blinkTimeout;
		}
	}

	public void setDisableBlinkInterval(boolean disableBlinkInterval) {
		if (this.disableBlinkInterval != disableBlinkInterval) {
			this.disableBlinkInterval = disableBlinkInterval;
		}
	}

	public void setOptId(String optId) {
		this.optId = null;
		if (optId == null) {
			return;
		}
		this.optId = optId;
	}

	/**
	 * A null argument clears the rows.
	 */
	public void setVdList(List<PhysicalDevicesResourceNode> vdList) {
		this.vdList = null;
		if (vdList == null) {
			return;
		}
		this.vdList = vdList;
	}

	/**
	 * Sends a stop for whatever raid object is selected, without checking feature 203.
	 */
	public void stopLocateVD() {
		try {
			ServerCommunicator communicator = ServerCommunicator.getInstance();

			MaxViewNode mvNode = (MaxViewNode) node.getData();
			Object object = mvNode.getRaidObject();
			CcodeLogicalDrive logicalDevice = null;
			if (object instanceof CcodeLogicalDrive) {
				logicalDevice = (CcodeLogicalDrive) object;
			}

			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

			String operationName = dlgTemplateBean.getOperationName();
			String operationNameAsSentenceText = MaxviewUtil.convertStringToSentenceCase(operationName);

			StorRet ret;
			ret = communicator.stopLocateVD((RaidObject) object);

			// The success branch needs both a logical drive and a successful return; every other
			// case, including a selected array, takes the failure branch.
			if (logicalDevice != null && ret.isSuccessful()) {
				setLogicalDrivePhysicalDevicesBlinking(logicalDevice, false);
				logicalDevice.setIdentify(false);
				statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", operationName,
						dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
						operationNameAsSentenceText + " operation successful");
				dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateHelpText"));
				dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
			} else {
				statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", operationName,
						dlgTemplateBean.getDeviceIconFilePath(), dlgTemplateBean.getDeviceType(),
						operationNameAsSentenceText + " operation failed");
				// The return code string is shown as the optional second part of the status
				// message.
				statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
			}
		} catch (ClassCastException | MissingResourceException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Sets the blinking flag on each hard drive of the logical drive, skipping entries of any
	 * other type; the caller updates the drive's identify flag on its own.
	 */
	private void setLogicalDrivePhysicalDevicesBlinking(CcodeLogicalDrive logicalDrive, boolean blinking) {
		Vector hardDrives = logicalDrive.getPhysicalDeviceCollection(null);
		if (hardDrives == null) {
			return;
		}
		for (Object hardDrive : hardDrives) {
			if (hardDrive instanceof CcodeHardDrive) {
				((CcodeHardDrive) hardDrive).setIsBlinking(blinking);
			}
		}
	}

}
