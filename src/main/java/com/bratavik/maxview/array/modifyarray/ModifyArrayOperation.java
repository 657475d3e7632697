/*
 * Runs a four-page wizard that changes an existing RAID array and then sends a migration request
 * for it. The pages are an action choice, parity-group attributes, member-drive selection and a
 * summary. init fills the shared wizard bean with page views, help texts, backing beans and
 * navigation entries, and it must run first, because back, next, validate and handleListSelection
 * read the wizardBean field it assigns. next and back choose the page index from the selected
 * action index and from whether the array can expand or shrink its number of parity groups, so
 * some actions skip the attributes page. validate checks drive counts against the array's limits
 * and writes warnings into the wizard's help area. finish maps the action to an agent code, builds
 * chunk specs and a size from the selected drives, calls migrateVD and fills the status dialog.
 */
package com.bratavik.maxview.array.modifyarray;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import jakarta.faces.context.FacesContext;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import org.primefaces.PrimeFaces;

public class ModifyArrayOperation implements IWizard {

	/**
	 * Class-wide logger; every catch block in this class logs through it instead of rethrowing.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Session wizard state, assigned only in init. back, next, validate and handleListSelection
	 * dereference it, so init must run before any of them. finish looks the bean up again into a
	 * local of the same name.
	 */
	private WizardBean wizardBean;

	/**
	 * Steps one page back, then corrects the index when the result is 1 (the attributes page),
	 * because some actions never visit that page going forward. For example, with action 3 on page
	 * 2 the index drops to 1 and is then forced to 0, matching next, which sends actions 1, 3 and
	 * 4 from page 0 straight to page 2. Actions 0 and 2 stay on page 1 only when the array can
	 * expand or shrink its number of parity groups. Always returns true.
	 */
	@Override
	public boolean back() {
		ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");
		// The decrement comes first, and every test below checks the new index.
		wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
		// The wizard node's data must be a Node whose RAID object is a CcodeArray; any other type
		// throws ClassCastException here.
		CcodeArray array = (CcodeArray) ((Node) wizardBean.getNode().getData()).getRaidObject();
		if (wizardBean.getCurrentPageIndex() == 1) {
			if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 4) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("modifyArrayActionTypeHelp"));
			} else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2) {
				if ((array.isExpandNumberOfParityGroups() || array.isShrinkNumberOfParityGroups())) {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
							+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
							+ MaxviewUtil.getMsgNls().getString("tagEndBold")
							+ MaxviewUtil.getMsgNls().getString("modifyArrayAttributesHelp"));
				} else {

					wizardBean.setCurrentPageIndex(0);
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("modifyArrayActionTypeHelp"));
				}
			} else {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
						+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold")
						+ MaxviewUtil.getMsgNls().getString("selectArrayMembersHelp"));

			}

			// The flag is true whenever the decremented index was 1, even if it was then moved to
			// 0. Landing on any other index clears it.
			wizardBean.setModifyArrayWizard(true);
		} else {
			wizardBean.setModifyArrayWizard(false);
		}

		return true;
	}

	/**
	 * Sets the EL bindings of the four page beans to null in the current FacesContext, so later
	 * lookups by those names no longer return this run's beans and their selections. Returns
	 * false.
	 */
	@Override
	public boolean cancel() {
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{modifyArrayActionTypeBean}")
				.setValue(FacesContext.getCurrentInstance(), null);
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{selectArrayMembersBean}")
				.setValue(FacesContext.getCurrentInstance(), null);
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{modifyArraySummaryBean}")
				.setValue(FacesContext.getCurrentInstance(), null);
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{modifyArrayAttributesBean}")
				.setValue(FacesContext.getCurrentInstance(), null);
		return false;
	}

	/**
	 * Submits the change. It maps the chosen action to an agent code, turns the selected drives
	 * into chunk specs plus a summed size, sends them with migrateVD and fills the status dialog
	 * with success or a failure reason. Always returns true, even after an exception, which is
	 * only logged and shown as a failure.
	 */
	@Override
	public boolean finish() {
		ServerCommunicator communicator = ServerCommunicator.getInstance();
		StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
				.getBackingBean("statusDialogBean");
		// The client-side status dialog is requested before any work, so it is shown whatever
		// happens below, including the outer catch.
		PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
		// Local lookup that shadows the wizardBean field.
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		CcodeArray array = (CcodeArray) ((Node) wizardBean.getNode().getData()).getRaidObject();
		ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");
		SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean
				.getBackingBean("selectArrayMembersBean");

		ModifyArrayAttributesBean modifyArrayAttributesBean = (ModifyArrayAttributesBean) BackingBean
				.getBackingBean("modifyArrayAttributesBean");

		String operationName = modifyArrayActionTypeBean.getSelectedAction().getType();
		// Wizard action indices and agent codes differ; for example, wizard action 0 becomes agent
		// code 1 (see getAgentModifyActionType).
		int modifyActionType = getAgentModifyActionType(modifyArrayActionTypeBean.getSelectedAction().getIndex());
		// Sum of getSize of the drives counted below; stays 0 if none is counted.
		long newArraySize = 0;

		// Sentence-case form of the action name, used in the status dialog's success and failure
		// text.
		String operationNameAsSentenceText = MaxviewUtil.convertStringToSentenceCase(operationName);

		try {

			// Raw Vector of ChunkSpec entries handed to ContainerParms. Each drive added becomes
			// one chunk on the array's adapter.
			Vector chunksVector = new Vector();
			// Drives ticked on the member-selection page. contains below matches them against
			// array members with equals.
			ArrayList<CcodeHardDrive> selectedPhysicalDrives = selectArrayMembersBean.getSelectedDrives();
			// Agent code 0 comes from wizard action 2. Only current members that are not selected
			// (the drives removed) become chunks, and newArraySize adds up the selected members that stay.
			if (0 == modifyActionType) {
				Vector arrayMemberDrives = array.getPhysicalDeviceCollection(null);
				for (Iterator arrayMemberDriveIterator = arrayMemberDrives.iterator(); arrayMemberDriveIterator
						.hasNext();) {
					CcodeHardDrive hardDrive = (CcodeHardDrive) arrayMemberDriveIterator.next();

					if (!selectedPhysicalDrives.contains(hardDrive)) {
						DeviceID deviceID = new DeviceID(hardDrive.getAdapterID(), hardDrive.getChannelID(),
								hardDrive.getDeviceID());
						chunksVector
								.addElement(new ChunkSpec(array.getAdapter().getID(), deviceID, Integer.MAX_VALUE));
					} else {
						newArraySize = newArraySize + hardDrive.getSize();
					}
				}
			} else if (2 == modifyActionType) {
				// Agent code 2 comes from wizard actions 1 and 3. Every selected drive becomes a
				// chunk, member or not, and all of them count toward the size.
				for (int driveCount = 0; driveCount < selectedPhysicalDrives.size(); driveCount++) {
					CcodeHardDrive hardDrive = selectedPhysicalDrives.get(driveCount);

					DeviceID deviceID = new DeviceID(hardDrive.getAdapterID(), hardDrive.getChannelID(),
							hardDrive.getDeviceID());
					chunksVector.addElement(new ChunkSpec(array.getAdapter().getID(), deviceID, Integer.MAX_VALUE));
					newArraySize = newArraySize + hardDrive.getSize();
				}
			} else {
				// Remaining codes are 1 (action 0), 3 (action 4) and 6 (action 5 or an unknown
				// index). Only selected drives that are not yet members become chunks, yet every
				// selected drive adds to the size. For example, with members A and B and selection
				// A, B and C, one chunk (C) is sent and the size is A+B+C.
				for (int driveCount = 0; driveCount < selectedPhysicalDrives.size(); driveCount++) {
					CcodeHardDrive hardDrive = selectedPhysicalDrives.get(driveCount);

					// The member collection is fetched again for each selected drive.
					if (!array.getPhysicalDeviceCollection(null).contains(hardDrive)) {

						DeviceID deviceID = new DeviceID(hardDrive.getAdapterID(), hardDrive.getChannelID(),
								hardDrive.getDeviceID());
						chunksVector
								.addElement(new ChunkSpec(array.getAdapter().getID(), deviceID, Integer.MAX_VALUE));
					}

					newArraySize = newArraySize + hardDrive.getSize();

				}
			}

			// Adapter ID, chunk list and array ID name the target; setSize then passes the summed
			// size from above.
			ContainerParms parms = new ContainerParms(array.getAdapterID(), chunksVector, array.getID());
			parms.setSize(newArraySize);

			// The default true covers agent codes 2, 3 and 6. Only expand (1) and shrink (0) take
			// the choice from the attributes page.
			boolean parityGroup = true;

			if (1 == modifyActionType) {
				parityGroup = modifyArrayAttributesBean.isModifyExpandParityGroups();
			} else if (0 == modifyActionType) {
				parityGroup = modifyArrayAttributesBean.isModifyShrinkParityGroups();
			}

			// The returned StorRet alone decides which status text is shown below.
			StorRet ret = communicator.migrateVD(array, parms, modifyActionType, parityGroup);

			if (ret.isSuccessful()) {
				statusDialogBean.setStatusDialog("../resource/images/array-modify.png", operationName,
						wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
						operationNameAsSentenceText + " operation successful");
				// The configuration-change mark is set only on success.
				statusDialogBean.setConfigChange(true);
			} else {
				try {
					// Return code -5 gets an extra SED explanation when at least one selected
					// drive is self-encrypting, counted with a stream filter.
					if (ret.iReturnCode == -5) {
						long sedCount = selectedPhysicalDrives.stream()
								.filter(eachSelectedHardDrive -> eachSelectedHardDrive.isSelfEncryptingDrive()).count();
						if (sedCount > 0) {
							statusDialogBean.setStatusDialog("../resource/images/array-modify.png", operationName,
									wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
									operationNameAsSentenceText + " operation failed");
							// Controller return-code text, then the localized SED reason on a new
							// line.
							String errorMessage = ret.getCcodeReturnCodeString() + "\n"
									+ MaxviewUtil.getMsgNls().getString("operationFailedSEDReason");
							statusDialogBean.setStatusMessageOptionalPart(errorMessage);
						} else {
							statusDialogBean.setStatusDialog("../resource/images/array-modify.png", operationName,
									wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
									operationNameAsSentenceText + " operation failed");
							statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/array-modify.png", operationName,
								wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
								operationNameAsSentenceText + " operation failed");
						statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
					}
				} catch (Exception e) {
					// Any error while building the SED-specific message falls back to the plain
					// failure text with the return-code string.
					LOGGER.error("Exception occured while trying to show the proper failure reason for SED due to ", e);
					statusDialogBean.setStatusDialog("../resource/images/array-modify.png", operationName,
							wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
							operationNameAsSentenceText + " operation failed");
					statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
				}
			}
		} catch (Exception e) {
			// Errors before or during migrateVD, such as a ClassCastException on the node data,
			// are logged and shown as failed without an optional message part.
			LOGGER.error(e);
			statusDialogBean.setStatusDialog("../resource/images/array-modify.png", operationName,
					wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
					operationNameAsSentenceText + " operation failed");
		}

		return true;

	}

	/**
	 * Translates the wizard action index into the code migrateVD expects: 0 becomes 1, 1 and 3
	 * become 2, 2 becomes 0, 4 becomes 3, and 5 or any other index becomes 6. Because actions 1
	 * and 3 share code 2, finish builds their chunks the same way.
	 */
	private int getAgentModifyActionType(int modifyArrayActionType) {
		switch (modifyArrayActionType) {
		case 0:
			modifyArrayActionType = 1;
			break;
		case 1:
		case 3:
			modifyArrayActionType = 2;
			break;
		case 2:
			modifyArrayActionType = 0;
			break;
		case 4:
			modifyArrayActionType = 3;
			break;
		case 5:
			modifyArrayActionType = 6;
			break;
		default:
			modifyArrayActionType = 6;
		}

		return modifyArrayActionType;

	}

	/**
	 * Adds up getNumOfUsableBlocks of each drive, so the result is a block count, not bytes; an
	 * empty list yields 0.
	 */
	private long getTotalSizeFromPhysicalDevices(ArrayList<CcodeHardDrive> physicalDevices) {
		long totalSize = 0;
		for (CcodeHardDrive physicalDevice : physicalDevices) {
			totalSize += physicalDevice.getNumOfUsableBlocks();
		}

		return totalSize;

	}

	/**
	 * Jumps to the page picked in the navigation list and sets the buttons for it. The first page
	 * disables Back and Finish, and the last page (totalPages - 1, which is 3 after init) disables
	 * Next and enables Finish. Any page in between enables Back and Next only. Unlike next, it
	 * calls no bean's customNext and ignores the selected action. Returns false after logging when
	 * the lookup fails, for example with no selected entry or an id that has no page.
	 */
	@Override
	public boolean handleListSelection() {
		try {
			int selectedListId = wizardBean.getSelectedListIndex().getId();

			if (selectedListId == 0) {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			} else if (selectedListId == wizardBean.getTotalPages() - 1) {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
				wizardBean.setDisableNext(true);
			} else {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(e);
		}
		return false;
	}

	/**
	 * Builds the wizard on the shared wizard bean. The page list, help-text list, backing-bean
	 * list and navigation list are in the same order, so index 0 is action, 1 attributes, 2
	 * members and 3 summary in each. next, back and validate rely on these positions. Any
	 * exception is logged and can leave the wizard partly set up.
	 */
	@Override
	public void init() {
		try {
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

			wizardBean.setSmartArrayController(true);

			wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("modifyArray"));
			wizardBean.setHeaderImg("../resource/images/array-modify.png");

			ArrayList<String> currentOptPages = new ArrayList<String>();
			currentOptPages.add("array/modifyarray/ModifyArrayActionType.xhtml");
			currentOptPages.add("array/modifyarray/ModifyArrayAttributes.xhtml");
			currentOptPages.add("array/modifyarray/SelectArrayMembers.xhtml");
			currentOptPages.add("array/modifyarray/ModifyArraySummary.xhtml");
			wizardBean.setCurrentOptPages(currentOptPages);

			ArrayList<String> currentPageHelpText = new ArrayList<String>();
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("modifyArrayActionTypeHelp"));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("modifyArrayAttributesHelp"));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectArrayMembersHelp"));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
			wizardBean.setCurrentPageHelpText(currentPageHelpText);

			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();
			ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
					.getBackingBean("modifyArrayActionTypeBean");

			ModifyArrayAttributesBean modifyArrayAttributesBean = (ModifyArrayAttributesBean) BackingBean
					.getBackingBean("modifyArrayAttributesBean");

			SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean
					.getBackingBean("selectArrayMembersBean");

			ModifyArraySummaryBean modifyArraySummaryBean = (ModifyArraySummaryBean) BackingBean
					.getBackingBean("modifyArraySummaryBean");

			currentBackingBeans.add(modifyArrayActionTypeBean);
			currentBackingBeans.add(modifyArrayAttributesBean);
			currentBackingBeans.add(selectArrayMembersBean);
			currentBackingBeans.add(modifyArraySummaryBean);

			wizardBean.setCurrentBackingBeans(currentBackingBeans);

			ArrayList<WizNavigation> navList = new ArrayList<WizNavigation>();
			navList.add(new WizNavigation(false, "Action", 0));
			navList.add(new WizNavigation(false, "Modify Attributes", 1));
			navList.add(new WizNavigation(false, "Physical Devices", 2));
			navList.add(new WizNavigation(false, "Summary", 3));

			wizardBean.setNavList(navList);

			wizardBean.setCurrentPageIndex(0);
			// Lets the action-type bean prepare its page before it is displayed; next does the
			// same for each page it moves to.
			wizardBean.getCurrentBackingBeans().get(0).customNext();
			wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);
			wizardBean.setDisableNext(false);
			// Must match the four pages listed above, because handleListSelection treats
			// totalPages - 1 as the last page.
			wizardBean.setTotalPages(4);

		} catch (Exception e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Advances by picking the target page from the selected action. Each move calls customNext on
	 * the target page's bean before setting the index. Returns false only when called on page 3 or
	 * beyond, where it also clears the modify-array flag.
	 */
	@Override
	public boolean next() {
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		// Clears the changed flag of the page being left.
		wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
		ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");
		CcodeArray array = (CcodeArray) ((Node) wizardBean.getNode().getData()).getRaidObject();
		// Converts usable blocks to MiB: blocks times block size, divided by 1024*1024 with
		// integer truncation. For example, 2,000,000 blocks of 512 bytes is 1,024,000,000 bytes,
		// giving 976. The values arrive as strings, so a non-numeric one throws
		// NumberFormatException.
		long totalSize = (Long.parseLong(array.getTotalUsableSize()) * Long.parseLong(array.getBlockSize()))
				/ (1024 * 1024);
		long unUsedSize = (Long.parseLong(array.getUnUsedSpace()) * Long.parseLong(array.getBlockSize()))
				/ (1024 * 1024);
		// Used space in MiB, shown in the help text for actions 1 and 3.
		long usedSize = totalSize - unUsedSize;
		if (currentPageIndex == 0) {

			// Actions 0 and 2 go to the attributes page only when the array can change its number
			// of parity groups. Otherwise they go straight to member selection, and no help text
			// is set here.
			if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2) {

				if ((array.isExpandNumberOfParityGroups() || array.isShrinkNumberOfParityGroups()) == true) {
					wizardBean.getCurrentBackingBeans().get(1).customNext();
					wizardBean.setCurrentPageIndex(1);
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
							+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
							+ MaxviewUtil.getMsgNls().getString("tagEndBold")
							+ MaxviewUtil.getMsgNls().getString("modifyArrayAttributesHelp"));
				} else {
					wizardBean.getCurrentBackingBeans().get(2).customNext();
					wizardBean.setCurrentPageIndex(2);
				}

			} else if ((modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1)) {
				// Actions 1 and 3 skip the attributes page. Their help text reports the member
				// count and the used size.
				wizardBean.getCurrentBackingBeans().get(2).customNext();
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
						+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold") + JCRMUtil.nls(
								"modifyArraySelectMemberHelpText",
								new Object[] {
										new Integer(array.getHardDriveCount()), new RaidObjectSize(usedSize).getDisplayStringWithUnit()}));

			} else {
				// Every other action index, including 4 and 5, also goes to page 2. Its help text
				// reports the member count and the full usable size in MiB, computed inline with
				// the same formula as totalSize.
				wizardBean.getCurrentBackingBeans().get(2).customNext();
				wizardBean.setCurrentPageIndex(2);
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
						+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
						+ MaxviewUtil.getMsgNls().getString("tagEndBold") + JCRMUtil.nls(
								"selectArrayMembersHelp", new Object[] {new Integer(array.getHardDriveCount()),
										new RaidObjectSize(
												Long.parseLong(array.getTotalUsableSize())
														* Long.parseLong(array.getBlockSize()) / (1024 * 1024)).getDisplayStringWithUnit()}));
			}
			wizardBean.setModifyArrayWizard(true);
			return true;

		} else if (currentPageIndex == 1 || currentPageIndex == 2) {

			// Action 3 goes to the summary and adds the drive-change warning when the array has
			// assigned spares.
			if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 3) {
				if (array.getAssignedSpareCount() > 0) {
					wizardBean
							.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
									+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
									+ MaxviewUtil.getMsgNls().getString("tagEndBold")
									+ MaxviewUtil.getMsgNls().getString("modifyArrayChangeDrivesWarningHelp")
									+ MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));

				} else {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tagBeginBold")
							+ modifyArrayActionTypeBean.getSelectedAction().getType() + " : "
							+ MaxviewUtil.getMsgNls().getString("tagEndBold")
							+ MaxviewUtil.getMsgNls().getString("modifyArraySummaryHelp"));
				}

				wizardBean.getCurrentBackingBeans().get(3).customNext();
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setModifyArrayWizard(true);
				return true;
			} else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 1) {

				// Action 1 goes to the summary without extra help text.
				wizardBean.getCurrentBackingBeans().get(3).customNext();
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setModifyArrayWizard(true);
				return true;
			} else if (modifyArrayActionTypeBean.getSelectedAction().getIndex() == 0
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 2
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 4
					|| modifyArrayActionTypeBean.getSelectedAction().getIndex() == 5) {
				// Actions 0, 2, 4 and 5 move from attributes to member selection only when
				// parity-group changes are possible. From member selection they move to the
				// summary.
				if (currentPageIndex == 1) {
					if ((array.isExpandNumberOfParityGroups() || array.isShrinkNumberOfParityGroups()) == true) {
						wizardBean.getCurrentBackingBeans().get(2).customNext();
						wizardBean.setCurrentPageIndex(2);
					} else {
						wizardBean.getCurrentBackingBeans().get(3).customNext();
					}
				} else if (currentPageIndex == 2) {
					wizardBean.getCurrentBackingBeans().get(3).customNext();
					wizardBean.setCurrentPageIndex(3);
				}

			}
			// An action index outside 0 to 5 reaches here unchanged and stays on the current page,
			// yet true is still returned.
			wizardBean.setModifyArrayWizard(true);
			return true;

		} else {
			// On page 3 (summary) or beyond there is nothing to advance to.
			wizardBean.setModifyArrayWizard(false);
			return false;
		}
	}

	/**
	 * Checks the page being left and reports problems in the wizard's help area with a warning
	 * icon and the delete image. Some failures return false at once. Others only set valid to
	 * false, so a later check in the same call may replace their message. Page 3 has no checks and
	 * returns true.
	 */
	@Override
	public boolean validate(int pageIndex) {
		boolean valid = true;
		SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean
				.getBackingBean("selectArrayMembersBean");
		ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");
		ModifyArrayAttributesBean modifyArrayAttributesBean = (ModifyArrayAttributesBean) BackingBean
				.getBackingBean("modifyArrayAttributesBean");
		int selectedActionType = modifyArrayActionTypeBean.getSelectedAction().getIndex();
		CcodeArray array = (CcodeArray) ((Node) wizardBean.getNode().getData()).getRaidObject();
		if (pageIndex == 0) {
			// Prepares the member-selection bean, then reads its count of valid member drives for
			// the check below.
			selectArrayMembersBean.customNext();
			int validPhysicalDeviceCount = selectArrayMembersBean.getValidMemberDriveCount();
			int arrayMemberPhysicalDeviceCount = array.getHardDriveCount();
			// Actions 1 and 3 need at least as many valid drives as the array has members, because
			// their selection on page 2 must later equal the member count.
			if (selectedActionType == 3 || selectedActionType == 1) {
				if ((validPhysicalDeviceCount < arrayMemberPhysicalDeviceCount)) {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noValidDrive"));
					wizardBean.setWarningIcon(true);
					wizardBean.setHelpImageURL("../resource/images/delete.png");
					valid = false;
				}
			}
			// Every action except 2 and 3 also needs at least one valid drive as counted by the
			// action-type bean; both failures show the same message.
			if (modifyArrayActionTypeBean.getValidDriveCount() < 1 && selectedActionType != 2
					&& selectedActionType != 3) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noValidDrive"));
				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/delete.png");
				valid = false;

			}

		} else if (pageIndex == 1 || pageIndex == 2) {
			// Actions 0 and 2 are checked only when leaving page 2, so leaving their attributes
			// page always passes.
			if (selectedActionType == 0 || selectedActionType == 2) {
				if (pageIndex == 2) {
					ArrayList<CcodeHardDrive> selectedDrives = selectArrayMembersBean.getSelectedDrives();
					if (selectedActionType == 0) {

						// The selection counts current members, so a selection equal to the member
						// count adds no drive. This sets valid to false without returning, and the
						// expansion checks below may still replace the message.
						if (selectedDrives.size() == array.getHardDriveCount()) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("addAtleastOneDriveError"));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;
						}

						if (array.isExpandOperationAvailable()) {
							int selectedDrivesCount = selectedDrives.size();

							// Drives to add is the selected count minus the current members; for
							// example, 4 members and 7 selected give 3.
							int countofDrivesToBeAdded = selectedDrivesCount
									- array.getPhysicalDeviceCollection(null).size();
							/*
							 * Checks whether the array has a nested RAID level like RAID 10
							 */
							if (array.nestedRaidLevelArray()) {
								// For a nested array that can expand both drives per group and
								// number of groups, the limits apply only when the
								// drives-per-group minimum or increment exceeds 1. The attributes
								// page choice then picks which set of limits is used.
								if (array.isExpandDrivesPerParityGroup() && array.isExpandNumberOfParityGroups()) {

									if (array.getMinExpandableDrivesPerParityGroup() > 1 || array.getIncrementOfExpandableDrivesPerParityGroup() > 1) {
										if (modifyArrayAttributesBean.isModifyExpandParityGroups()) {

											// Fails when the added count is outside the min and
											// max parity groups or is not a multiple of the
											// increment. For example, min 2, max 6, increment 2
											// and 3 added: 3 % 2 is 1, so the range message shows
											// 2, 6 and 2.
											if (((countofDrivesToBeAdded < array.getMinExpandableParityGroups())
													|| (countofDrivesToBeAdded > array.getMaxExpandableParityGroups())
													|| countofDrivesToBeAdded
															% array.getIncrementOfExpandableParityGroups() != 0)) {
												// The range message is used when min and max differ;
												// otherwise the single-value message gives the only
												// allowed count.
												if (array.getMinExpandableParityGroups() != array
														.getMaxExpandableParityGroups()) {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange", new Object[] {
																	array.getMinExpandableParityGroups(),
																	array.getMaxExpandableParityGroups(),
																	array.getIncrementOfExpandableParityGroups()}));
												} else {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpandParityGroupOperationWarning", new Object[] {
																	array.getMinExpandableParityGroups()}));
												}
												wizardBean.setWarningIcon(true);
												wizardBean.setHelpImageURL("../resource/images/delete.png");

												return false;
											}
										} else {
											/*
											 * Check for valid expansion of drives per parity group
											 */
											if (((countofDrivesToBeAdded < array
													.getMinExpandableDrivesPerParityGroup())
													|| (countofDrivesToBeAdded > array
															.getMaxExpandableDrivesPerParityGroup())
													|| countofDrivesToBeAdded
															% array.getIncrementOfExpandableDrivesPerParityGroup() != 0)) {
												// Same message choice as above, using the
												// drives-per-group limits.
												if (array.getMinExpandableDrivesPerParityGroup() != array
														.getMaxExpandableDrivesPerParityGroup()) {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange", new Object[] {
																	array.getMinExpandableDrivesPerParityGroup(),
																	array.getMaxExpandableDrivesPerParityGroup(),
																	array.getIncrementOfExpandableDrivesPerParityGroup()}));
												} else {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpandDrivesPerParityGroupOperationWarning", new Object[] {
																	array.getMinExpandableDrivesPerParityGroup()}));
												}
												wizardBean.setWarningIcon(true);
												wizardBean.setHelpImageURL("../resource/images/delete.png");
												return false;
											}

										}
									}
								} else if (array.isExpandDrivesPerParityGroup()) {

									// When only drives per group can grow, the range and multiple
									// test runs with no minimum or increment precondition.
									if (countofDrivesToBeAdded < array.getMinExpandableDrivesPerParityGroup() || countofDrivesToBeAdded > array.getMaxExpandableDrivesPerParityGroup()
											|| countofDrivesToBeAdded % array.getIncrementOfExpandableDrivesPerParityGroup() != 0) {
										if (array.getMinExpandableDrivesPerParityGroup() != array
												.getMaxExpandableDrivesPerParityGroup()) {
											wizardBean.setHelpText(JCRMUtil
													.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange", new Object[] {
															array.getMinExpandableDrivesPerParityGroup(),
															array.getMaxExpandableDrivesPerParityGroup(),
															array.getIncrementOfExpandableDrivesPerParityGroup()}));
										} else {
											wizardBean.setHelpText(JCRMUtil
													.nls("modifyArrayExpandDrivesPerParityGroupOperationWarning", new Object[] {
															array.getMinExpandableDrivesPerParityGroup()}));
										}
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL("../resource/images/delete.png");
										return false;
									}
								} else {
									// When only the number of groups can grow, the test runs only
									// if the attributes page chose parity-group expansion.
									if (array.isExpandNumberOfParityGroups()) {
										/* Check for valid parity group expansion */
										if (modifyArrayAttributesBean.isModifyExpandParityGroups()) {
											if (((countofDrivesToBeAdded < array
													.getMinExpandableParityGroups())
													|| (countofDrivesToBeAdded > array
															.getMaxExpandableParityGroups())
													|| countofDrivesToBeAdded
															% array.getIncrementOfExpandableParityGroups() != 0)) {

												if (array.getMinExpandableParityGroups() != array
														.getMaxExpandableParityGroups()) {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange", new Object[] {
																	array.getMinExpandableParityGroups(),
																	array.getMaxExpandableParityGroups(),
																	array.getIncrementOfExpandableParityGroups()}));
												} else {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpandParityGroupOperationWarning", new Object[] {
																	array.getMinExpandableParityGroups()}));
												}
												wizardBean.setWarningIcon(true);
												wizardBean.setHelpImageURL("../resource/images/delete.png");
												return false;
											}

										}
									}
								}
							} else {
								/*
								 * Check for valid expansion of drives per parity group
								 */
								if (array.isExpandDrivesPerParityGroup()) {
									// For non-nested arrays the drives-per-group limits apply only
									// when the minimum or increment differs from 1 and
									// parity-group expansion was not chosen. With both equal to 1,
									// any added count passes here.
									if (array.getMinExpandableDrivesPerParityGroup() != 1
											|| array.getIncrementOfExpandableDrivesPerParityGroup() != 1) {
										if (!modifyArrayAttributesBean.isModifyExpandParityGroups()) {
											if (((countofDrivesToBeAdded < array
													.getMinExpandableDrivesPerParityGroup())
													|| (countofDrivesToBeAdded > array
															.getMaxExpandableDrivesPerParityGroup())
													|| countofDrivesToBeAdded
															% array.getIncrementOfExpandableDrivesPerParityGroup() != 0)) {
												if (array.getMinExpandableDrivesPerParityGroup() != array
														.getMaxExpandableDrivesPerParityGroup()) {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpansionOperationWarningWithMaxAndMinRange", new Object[] {
																	array.getMinExpandableDrivesPerParityGroup(),
																	array.getMaxExpandableDrivesPerParityGroup(),
																	array.getIncrementOfExpandableDrivesPerParityGroup()}));
												} else {
													wizardBean.setHelpText(JCRMUtil
															.nls("modifyArrayExpandDrivesPerParityGroupOperationWarning", new Object[] {
																	array.getMinExpandableDrivesPerParityGroup()}));
												}
												wizardBean.setWarningIcon(true);
												wizardBean.setHelpImageURL("../resource/images/delete.png");
												return false;
											}

										}
									}
								}
							}
						}
					}

					// Shrink action 2. Each derived bound subtracts an array shrink limit from the
					// member count. For example, 8 members with max shrinkable groups 4 and min 2
					// give a minimum of 4 and a maximum of 6.
					if (selectedActionType == 2) {

						int selectedDriveCount = selectedDrives.size();
						// Members that are not selected.
						int unSelectedDriveCount = array.getPhysicalDeviceCollection(null).size()
								- selectedDriveCount;
						int minimumShrinkableParityGroups = (array.getPhysicalDeviceCollection(null).size()
								- array.getMaxShrinkableParityGroups());
						int maximumShrinkableParityGroups = (array.getPhysicalDeviceCollection(null).size()
								- array.getMinShrinkableParityGroups());
						int minimumShrinkableDrivesPerParityGroup = (array.getPhysicalDeviceCollection(null).size()
								- array.getMaxShrinkableDrivesPerParityGroup());
						int maximumShrinkableDrivesPerParityGroup = (array.getPhysicalDeviceCollection(null).size()
								- array.getMinShrinkableDrivesPerParityGroup());
						// An empty selection sets the error without returning, so a later check
						// may overwrite the message.
						if (selectedDriveCount == 0) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("removeAtleastOneDriveError"));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;
						}

						/*
						 * This code checks for nested raid level array
						 */
						if (array.nestedRaidLevelArray()) {
							if (array.isShrinkNumberOfParityGroups() && array.isShrinkDrivesPerParityGroup()) {
								if (modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
									// Fails when the unselected count is not a multiple of the
									// group increment or the selection is below the derived
									// minimum; no upper bound is tested here. For example, 8
									// members, 3 selected and increment 2 leave 5 unselected, and
									// 5 % 2 is 1, so it fails.
									if (((unSelectedDriveCount
											% array.getIncrementOfShrinkableParityGroups() != 0)
											|| (selectedDriveCount < minimumShrinkableParityGroups))) {
										if (minimumShrinkableParityGroups != maximumShrinkableParityGroups) {
											wizardBean.setHelpText(JCRMUtil
													.nls("modifyArrayShrinkOperationWarningWithMaxAndMinRange", new Object[] {
															minimumShrinkableParityGroups,
															maximumShrinkableParityGroups,
															array.getIncrementOfShrinkableParityGroups()}));

										} else {
											wizardBean.setHelpText(JCRMUtil.nls(
													"modifyArrayShrinkParityGroupOperationWarning", new Object[] {minimumShrinkableParityGroups}));
										}
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL("../resource/images/delete.png");
										return false;
									}

								} else {
									// Same test using the drives-per-group increment and minimum.
									if (((unSelectedDriveCount
											% array.getIncrementOfShrinkableDrivesPerParityGroup() != 0)
											|| (selectedDriveCount < minimumShrinkableDrivesPerParityGroup))) {
										if (minimumShrinkableDrivesPerParityGroup != maximumShrinkableDrivesPerParityGroup) {
											wizardBean.setHelpText(JCRMUtil
													.nls("modifyArrayShrinkOperationWarningWithMaxAndMinRange", new Object[] {
															minimumShrinkableDrivesPerParityGroup,
															maximumShrinkableDrivesPerParityGroup,
															array.getIncrementOfShrinkableDrivesPerParityGroup()}));

										} else {
											wizardBean.setHelpText(JCRMUtil
													.nls("modifyArrayShrinkDrivesPerParityGroupOperationWarning", new Object[] {
															minimumShrinkableDrivesPerParityGroup}));
										}
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL("../resource/images/delete.png");
										return false;

									}
								}
							} else {
								// A nested array with only one shrink kind enabled. The
								// parity-group test runs only if the attributes page chose
								// parity-group shrink.
								if (array.isShrinkNumberOfParityGroups()) {
									if (modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
										if (((unSelectedDriveCount
												% array.getIncrementOfShrinkableParityGroups() != 0)
												|| (selectedDriveCount < minimumShrinkableParityGroups))) {
											if (minimumShrinkableParityGroups != maximumShrinkableParityGroups) {
												wizardBean.setHelpText(JCRMUtil
														.nls("modifyArrayShrinkOperationWarningWithMaxAndMinRange", new Object[] {
																minimumShrinkableParityGroups,
																maximumShrinkableParityGroups,
																array.getIncrementOfShrinkableParityGroups()}));

											} else {
												wizardBean.setHelpText(JCRMUtil.nls(
														"modifyArrayShrinkParityGroupOperationWarning", new Object[] {minimumShrinkableParityGroups}));
											}
											wizardBean.setWarningIcon(true);
											wizardBean.setHelpImageURL("../resource/images/delete.png");
											return false;
										}
									}
								} else if (array.isShrinkDrivesPerParityGroup()) {
									// The drives-per-group test runs only when parity groups were
									// not chosen. Choosing them here yields the fixed message
									// below, which sets valid to false without returning.
									if (!modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
										if (((unSelectedDriveCount
												% array.getIncrementOfShrinkableDrivesPerParityGroup() != 0)
												|| (selectedDriveCount < minimumShrinkableDrivesPerParityGroup))) {
											if (minimumShrinkableDrivesPerParityGroup != maximumShrinkableDrivesPerParityGroup) {
												wizardBean.setHelpText(JCRMUtil
														.nls("modifyArrayShrinkOperationWarningWithMaxAndMinRange", new Object[] {
																minimumShrinkableDrivesPerParityGroup,
																maximumShrinkableDrivesPerParityGroup,
																array.getIncrementOfShrinkableDrivesPerParityGroup()}));

											} else {
												wizardBean.setHelpText(JCRMUtil
														.nls("modifyArrayShrinkDrivesPerParityGroupOperationWarning", new Object[] {
																minimumShrinkableDrivesPerParityGroup}));
											}
											wizardBean.setWarningIcon(true);
											wizardBean.setHelpImageURL("../resource/images/delete.png");
											return false;

										}

									} else {
										wizardBean.setHelpText("Cannot shrink parity groups");
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL("../resource/images/delete.png");
										valid = false;
									}
								}
							}
						} else if ((!array.nestedRaidLevelArray()) && array.isShrinkDrivesPerParityGroup() && !modifyArrayAttributesBean.isModifyShrinkParityGroups()) {
							/*
							 * For non-nested raid levels, the drive count has to be within the given
							 * limits for shrink.
							 */
							if (selectedDriveCount < minimumShrinkableDrivesPerParityGroup
									|| selectedDriveCount > maximumShrinkableDrivesPerParityGroup) {
								// Non-nested shrink bounds are checked at both ends. For example,
								// min 4 and max 6 reject 3 or 7 selected, and the range message is
								// used because min and max differ.
								if (minimumShrinkableDrivesPerParityGroup != maximumShrinkableDrivesPerParityGroup) {
									wizardBean.setHelpText(JCRMUtil.nls(
											"modifyArrayShrinkNonNestedRaidLevelOperationWarningWithMaxAndMinRange", new Object[] {
													minimumShrinkableDrivesPerParityGroup,
													maximumShrinkableDrivesPerParityGroup}));

								} else {
									wizardBean.setHelpText(
											JCRMUtil.nls("modifyArrayShrinkNonNestedRaidLevelOperationWarning",
													new Object[] {minimumShrinkableDrivesPerParityGroup}));
								}
								wizardBean.setWarningIcon(true);
								wizardBean.setHelpImageURL("../resource/images/delete.png");
								return false;

							} else {
								/*
								 * The remaining drive count has to be a multiple of the increment of
								 * shrinkable drives per parity group
								 */
								if (array.getIncrementOfShrinkableDrivesPerParityGroup() != 1) {
									// Runs only after the bounds pass. For example, 8 members, 5
									// selected and increment 2 leave 3, and 3 % 2 is 1, so it
									// fails.
									if (unSelectedDriveCount
											% array.getIncrementOfShrinkableDrivesPerParityGroup() != 0) {
										wizardBean.setHelpText(JCRMUtil.nls(
												"modifyArraySelectSelectMultipeOfDrives", new Object[] {
														array.getIncrementOfShrinkableDrivesPerParityGroup()}));
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL("../resource/images/delete.png");
										return false;
									}
								}
							}
						}
					}
				}
			} else {
				// All other actions (1, 3, 4, 5) first need at least one selected drive. Actions 1
				// and 3 then show the member-count help, and the rest a generic message.
				if (selectArrayMembersBean.getSelectedDrives().size() == 0) {
					if (selectedActionType == 3 || selectedActionType == 1) {
						wizardBean.setHelpText(JCRMUtil.nls("modifyArraySelectMemberHelpText",
								new Object[] {
										array.getHardDriveCount(), new RaidObjectSize(array.getUsedSize())
												.getDisplayStringWithUnit()}));

					} else {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noSuffDrvSel"));
					}
					wizardBean.setWarningIcon(true);
					wizardBean.setHelpImageURL("../resource/images/delete.png");
					valid = false;
				} else {
					ArrayList<CcodeHardDrive> selectedDrives = selectArrayMembersBean.getSelectedDrives();

					Vector physicalDevices = array.getPhysicalDeviceCollection(null);
					int movedPhysicalDevicesCount = selectedDrives.size();
					int arrayPhysicalDeviceCount = array.getHardDriveCount();
					// Action 5 rejects a selection of exactly two drives; any other non-zero count
					// passes.
					if (selectedActionType == 5) {
						if (movedPhysicalDevicesCount == 2) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectedDriveSetWrongError"));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;

						}

					}
					// Action 4 needs exactly as many selected drives as the array has failed
					// drives, and too many or too few give the same message.
					if (selectedActionType == 4) {
						if ((movedPhysicalDevicesCount > array.getFailedHardDriveCount())) {
							wizardBean.setHelpText(JCRMUtil
									.nls("modifyArraySelectSpecificMemberHelpText", new Object[] {array.getFailedHardDriveCount()}));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;
						} else if (movedPhysicalDevicesCount < array.getFailedHardDriveCount()) {
							wizardBean.setHelpText(JCRMUtil
									.nls("modifyArraySelectSpecificMemberHelpText", new Object[] {array.getFailedHardDriveCount()}));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;

						}
					}
					// Action 1 needs the selection to equal the member count, for example all 4
					// drives of a 4-member array.
					if (selectedActionType == 1) {
						if (selectArrayMembersBean.getSelectedDrives().size() != array.getHardDriveCount()) {
							wizardBean.setHelpText(JCRMUtil.nls("modifyArraySelectMemberHelpText",
									new Object[] {
											new Integer(array.getHardDriveCount()),
											new RaidObjectSize(array.getUsedSize()).getDisplayStringWithUnit()}));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;
						}

					}
					// Same rule for action 3, which finish sends with the same agent code as
					// action 1.
					if (selectedActionType == 3) {
						if (selectedDrives.size() != array.getHardDriveCount()) {
							wizardBean.setHelpText(JCRMUtil.nls("modifyArraySelectMemberHelpText",
									new Object[] {
											new Integer(array.getHardDriveCount()),
											new RaidObjectSize(array.getUsedSize()).getDisplayStringWithUnit()}));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							valid = false;
						}
					}
				}
			}

		}
		// True unless a non-returning check above cleared it.
		return valid;
	}

}
