package com.bratavik.maxview.controller.deletelogicaldevices;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

/**
 * Dialog bean that lists the controller's deletable logical drives as table rows and deletes the
 * rows the user selects.
 */
public class DeleteLogicalDevicesDialogBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * @return the MaxView logger.
	 */
	public static Logger getLogger() {
		return JCRMLogger.getMaxViewLogger();
	}

	private List<SparedDisks> ldiskSet;
	private SparedDisks[] selectedDisks;
	private TreeNode node;
	private String deviceIcon;
	private String deviceType;
	private String optId;
	private String helpText;
	private boolean disableOKButton = true;
	private String warningIcon;

	/**
	 * The dialog template bean.
	 */
	private DialogTemplateBean dlgTemplateBean;

	/**
	 * Assigns logo of the device for other labels.
	 *
	 * @param optId
	 *            Id of action which invoke the dialog box.
	 */
	private void assignDeviceLogo(final String optId) {
		// If either value is null, deviceType and deviceIcon keep whatever they held before.
		if ((node != null) && (optId != null)) {
			deviceType = ((Node) node.getData()).getDisplayName();
			if (node.getType().equalsIgnoreCase("Controller")) {
				deviceIcon = ((Node) node.getData()).getImgURL();
			} else {
				deviceIcon = "../resource/images/warning-icon.png";
			}
		}
	}

	/**
	 * Close dialog.
	 */
	public void closeDialog() {
	}

	/**
	 * Deletes logical devices from the dialog box.
	 */
	public void delete() {
		try {
			final String cannotDeleteLDWithPartition = MaxviewUtil.getMsgNls().getString("cannotDeletelogicalDriveWithPartition");
			final String noDeviceSelected = JCRMUtil.nls("nologicalDevicesSelected");
			final String deleteLogicalDevices = MaxviewUtil.getMsgNls().getString("deleteLogicalDevices");
			final String deleteLDsStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(deleteLogicalDevices);
			LogicalDrive lDrive = null;
			final ServerCommunicator communicator = getCommunicator();
			final SparedDisks[] selectedLogicalDevices = getSelectedDisks();
			StorRet status = null;
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			boolean deleteSuccess = true;
			boolean partiton = false;

			// An empty selection reports "no devices" and returns before any delete, without
			// adding the validDeletelogical callback parameter.
			if (selectedLogicalDevices != null && selectedLogicalDevices.length == 0) {
				statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), deleteLogicalDevices, deviceIcon, deviceType, noDeviceSelected);
				return;
			}
			// Drives are deleted one at a time, and a failure does not stop the loop, so the
			// remaining drives are still attempted.
			for (SparedDisks selectedLogicalDevice : selectedLogicalDevices) {
				// get the RaidObject from the selected tree node
				lDrive = (LogicalDrive) selectedLogicalDevice.getRaidObject();
				status = communicator.deleteVD(lDrive);

				// these return codes mean the logical drive has a partition and cannot be deleted

				if (status.getiReturnCode() == 5) {

					if (!partiton) {
						partiton = true;

					}

				} else if (status.getiReturnCode() == 6) {

					if (!partiton) {
						partiton = true;

					}

				} else if (status.getiReturnCode() == -5) {
					// With -5, only these two ccode messages count as the partition case; any
					// other unsuccessful -5 is an ordinary failure.
					if (status.getCcodeReturnCodeString().equalsIgnoreCase(JCRMUtil.nls("ccodeApi1097")) || status.getCcodeReturnCodeString().equalsIgnoreCase(JCRMUtil.nls("ccodeApi480"))) {

						if (!partiton) {
							partiton = true;

						}

					} else if (!status.isSuccessful()) {
						if (deleteSuccess) {
							deleteSuccess = false;
						}
					}

				} else if (!status.isSuccessful()) {
					if (deleteSuccess) {
						deleteSuccess = false;
					}
				}

			}
			// A full success reports success and flags a configuration change. Any partition hit
			// shows the partition message, even if other deletes also failed. Otherwise the
			// generic failure text is shown.
			if (deleteSuccess && !partiton) {

				statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), deleteLogicalDevices, deviceIcon, deviceType, deleteLDsStatusDlgTxt + " operation successful");
				statusDialogBean.setConfigChange(true);
			} else {

				if (partiton) {

					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), deleteLogicalDevices, deviceIcon, deviceType, cannotDeleteLDWithPartition);

				} else {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("logicalDeleteIcon"), deleteLogicalDevices, deviceIcon, deviceType, deleteLDsStatusDlgTxt + " operation failed");

				}

			}
			// The template watches this name (set by
			// DeleteLogicalDevicesOperation.setValidationSuccessful). It is sent for every outcome
			// except the empty-selection return and a caught exception.
			PrimeFaces.current().ajax().addCallbackParam("validDeletelogical", true);
		} catch (MissingResourceException | ClassCastException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}

	}

	/**
	 * Get an instance of ServerCommunicator.
	 *
	 * @return the instance
	 */

	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}

	/**
	 * Get device Icon.
	 *
	 * @return the device icon.
	 */
	public String getDeviceIcon() {
		return deviceIcon;
	}

	/**
	 * Get device Type.
	 *
	 * @return deviceType.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 *
	 * @return Return the string value.
	 */

	public String getHelpText() {
		return helpText;
	}

	/**
	 * Get logical disk set.
	 *
	 * @return ldiskSet.
	 */
	public List<SparedDisks> getLdiskSet() {

		return ldiskSet != null ? Collections.unmodifiableList(ldiskSet) : new ArrayList<SparedDisks>();
	}

	/**
	 * Get SparedDisks.
	 *
	 * @return selectedDisks.
	 */
	public SparedDisks[] getSelectedDisks() {

		// A null selection yields an empty array; otherwise a copy is returned, so callers cannot
		// alter the stored selection.
		return selectedDisks == null ? new SparedDisks[0] : selectedDisks.clone();
	}

	/**
	 * Gives the string value which represents size.
	 *
	 * @return string value which represents size.
	 */
	private String getSize(final LogicalDrive ld) {
		String size = null;
		int raidObjSize = ld.getDataSpace();
		RaidObjectSize totalSize = new RaidObjectSize(raidObjSize);
		size = totalSize.getDisplayStringWithUnit(RaidObjectSize.GIGABYTES);
		return size;
	}

	/**
	 * Get string value of warning Icon.
	 *
	 * @return warningIcon string value.
	 */
	public String getWarningIcon() {
		return warningIcon;
	}

	/**
	 * Handle close.
	 */
	public void handleClose() {
		closeDialog();
	}

	/**
	 * Initialization of the dialog box.
	 *
	 * @param evt
	 *            the action event
	 */
	public void init(final ActionEvent evt) {
		dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

		// The event source must be a CommandLink; its id becomes optId, which assignDeviceLogo
		// requires to be non-null.
		final CommandLink btn = (CommandLink) evt.getSource();
		optId = btn.getId();
		ldiskSet = new ArrayList<SparedDisks>();
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		ControllerHelper ctlrHelper = (ControllerHelper) ((Node) (node.getData())).getHelper();
		CcodeAdapter adapter = ctlrHelper.getAdapter();
		// With no adapter, the method returns with an empty list, no help text and the OK state
		// left unchanged.
		if (adapter == null) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { "Adapter is null" });
			}
			return;
		}
		// setSelectedDisks enables OK whenever the length is at least one. The slots stay null
		// until the table binds its own selection.
		setSelectedDisks(new SparedDisks[adapter.getLogicalDriveCount()]);

		setHelpText(MaxviewUtil.getMsgNls().getString("ctlrDeleteLogicalDevicesDialogWarningHelperTxt"));
		LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
		CcodeLogicalDrive ld = null;
		int lDriveCount = 0;
		LogicalDrive ldrive;
		if (lDrives != null) {
			for (Enumeration logicals = lDrives.enumerateChildren(); logicals.hasMoreElements();) {
				ldrive = (LogicalDrive) logicals.nextElement();
				if (!(ldrive instanceof CcodeLogicalDrive)) {
					continue;
				}
				ld = (CcodeLogicalDrive) ldrive;

				// MaxCache drives and drives in states 5, 20 or 9 are not offered for deletion.
				if (ld.isMaxCache() || ld.getState() == 5 || ld.getState() == 20 || ld.getState() == 9) {
					continue;
				}

				String typeLevel = ld.getDisplayRaidLevel();
				try {
					// A numeric level such as "5" is shown as the localized "raid" word plus "5";
					// a non-numeric level is kept as is.
					Integer.parseInt(typeLevel);
					typeLevel = MaxviewUtil.getMsgNls().getString("raid") + " " + typeLevel;
				} catch (NumberFormatException | MissingResourceException | ClassCastException e) {
					// non-numeric RAID levels are shown unchanged
				}
				// The row id counts only the drives that are listed, so ids run 0..n-1 with no
				// gaps for skipped drives.
				SparedDisks sparedDisks = new SparedDisks(Integer.toString(lDriveCount), ld.getLogicalDriveName(), ld);
				sparedDisks.setState(ld.getDisplayState());
				sparedDisks.setSize(getSize(ld));
				sparedDisks.setRaidLevel(typeLevel);
				ldiskSet.add(sparedDisks);
				lDriveCount++;
			}
		}
		setWarningIcon("../resource/images/warning-icon.png");
		assignDeviceLogo(optId);
		setDisableOKButton(false);
	}

	/**
	 * Checks if is disable OK button.
	 *
	 * @return disableOKButton.
	 */
	public boolean isDisableOKButton() {
		return disableOKButton;
	}

	/**
	 * Handles the dialog close event.
	 *
	 * @param evt
	 *            the action event
	 */
	public void onClose(final ActionEvent evt) {
		closeDialog();
	}

	/**
	 * Handles the event when any row is selected.
	 * 
	 * @param event
	 *            SelectEvent
	 */
	public void onRowSelect(final SelectEvent event) {
		if (selectedDisks == null || selectedDisks.length < 1) {
			setDisableOKButton(false);
		}
	}

	/**
	 * Toggles the selectEvent.
	 *
	 * @param event
	 *            event on which OnToggleSellect is called.
	 */
	public void onRowToggleSelect(final ToggleSelectEvent event) {

		// Reads the selection the table has bound into selectedDisks; a null value throws here.
		if (selectedDisks.length < 1) {
			// Set the button to disable as user has unclicked everything
			setDisableOKButton(true);
		} else {
			// Set the button to enable as user has just selected something
			setDisableOKButton(false);
		}
	}

	/**
	 * Unselects the selectEvent.
	 *
	 * @param event
	 *            event on which UnSelect is called.
	 */
	public void onRowUnSelect(final UnselectEvent event) {

		if (selectedDisks.length < 1) {
			// Set the button to disable as user has unclicked everything
			setDisableOKButton(true);
		}
	}

	/**
	 * Set device icon.
	 *
	 * @param deviceIcon
	 */
	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	/**
	 * Set the deviceType.
	 *
	 * @param deviceType
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Set the disable OK button.
	 *
	 * @param disableOKButton
	 */
	public void setDisableOKButton(boolean disableOKButton) {
		this.disableOKButton = disableOKButton;
		// Requires init to have set dlgTemplateBean; before that, this throws
		// NullPointerException.
		dlgTemplateBean.setDisableOperationBtn(disableOKButton);
	}

	/**
	 *
	 * @param helpText
	 *            string value to be set.
	 */

	public void setHelpText(String helpText) {
		this.helpText = helpText;
		dlgTemplateBean.setHelpText(helpText);
	}

	/**
	 * Set logical disk Set.
	 *
	 * @param ldiskSet
	 */
	public void setLdiskSet(final List<SparedDisks> ldiskSet) {
		this.ldiskSet = ldiskSet;
	}

	/**
	 * Set selectedDisks.
	 *
	 * @param selectedDisks
	 */
	public void setSelectedDisks(final SparedDisks[] selectedDisks) {
		this.selectedDisks = selectedDisks;
		// A null array throws here, before anything is pushed to the template.
		setDisableOKButton(selectedDisks.length < 1);
	}

	/**
	 *
	 * @param warningIcon
	 *            string value to be set.
	 */

	public void setWarningIcon(String warningIcon) {
		this.warningIcon = warningIcon;
	}

}
