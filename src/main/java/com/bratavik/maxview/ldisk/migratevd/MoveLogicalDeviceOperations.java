/*
 * Runs a four-page wizard that moves a logical drive into either a new array built from chosen
 * physical drives or an existing array, then sends the move to the server. init() fills the
 * wizardBean with page paths, help texts, backing beans and navigation entries in matching order,
 * and stores the wizardBean and adapter fields. back(), next(), validate(), handleListSelection()
 * and cancel() read those fields, so init() must run first; finish() looks up its own wizard bean
 * and adapter. Page 0 picks the operation type, next() branches to page 1 (existing array) or page
 * 2 (new array members), and both lead to summary page 3. finish() reads the choices from the
 * session backing beans, builds container parameters, reports the outcome in the status dialog and
 * unbinds the wizard's beans.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Vector;

import jakarta.faces.context.FacesContext;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Management controller for moving a VD operations.
 */
public class MoveLogicalDeviceOperations implements IWizard {

	/** Logger instance to be used for logging. */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Set by init() and shared by every navigation and validation method; finish() uses a local
	 * lookup instead.
	 */
	private WizardBean wizardBean;
	/**
	 * Adapter of the logical drive being moved, set in init() and again in finish(); each
	 * supports(203) check below decides whether the page-index logic applies at all.
	 */
	private CcodeAdapter adapter;

	/**
	 * Goes backwards in the navigation path.
	 */
	@Override
	public boolean back() {

		// Returns true only when the page index actually changes; every other path returns false.
		if (adapter.supports(203)) {

			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			// From the summary, back goes to the page that was used to reach it: page 1 for an
			// existing array, page 2 for a new array, mirroring next().
			if (wizardBean.getCurrentPageIndex() == 3) {
				if (operationType.equalsIgnoreCase("To an existing array")) {
					wizardBean.setCurrentPageIndex(1);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableNext(false);
					wizardBean.setDisableFinish(true);
					return true;
				} else {
					wizardBean.setCurrentPageIndex(2);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableNext(false);
					wizardBean.setDisableFinish(true);
					return true;
				}
			} else if ((wizardBean.getCurrentPageIndex() == 1) || (wizardBean.getCurrentPageIndex() == 2)) {

				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			} else {
				// Page 0 or any other index: the index is left as it is, only the buttons are
				// reset, and the method falls through to return false.
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
			}

		} else {
			return false;
		}

		return false;
	}

	/**
	 * Cancels the Wizard.
	 */
	@Override
	public boolean cancel() {

		// Unbinding the session beans makes the next run of the wizard start without the previous
		// selections; wizardBean is always unbound, the four page beans only under the
		// supports(203) check.
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{wizardBean}")
				.setValue(FacesContext.getCurrentInstance(), null);
		if (adapter.supports(203)) {
			FacesContext.getCurrentInstance().getApplication()
					.createValueBinding("#{selectOperationTypeBean}")
					.setValue(FacesContext.getCurrentInstance(), null);
			FacesContext.getCurrentInstance().getApplication()
					.createValueBinding("#{existingArrayBean}")
					.setValue(FacesContext.getCurrentInstance(), null);
			FacesContext.getCurrentInstance().getApplication()
					.createValueBinding("#{selectSmartArrayMembersBean}")
					.setValue(FacesContext.getCurrentInstance(), null);
			FacesContext.getCurrentInstance().getApplication()
					.createValueBinding("#{smartArrayVDSummaryBean}")
					.setValue(FacesContext.getCurrentInstance(), null);
		}

		return false;
	}

	/**
	 * Finishes off the entire wizard.
	 */
	@Override
	public boolean finish() {

		// Stays at return code 0 when supports(203) is false, since no migration is sent in that
		// case.
		StorRet ret = new StorRet(0);
		try {

			// Tells the client-side ajax handler to open the status dialog, set before any work so
			// it goes out even if the request later fails.
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);

			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
					.getBackingBean("statusDialogBean");
			// The drive to move comes from the node stored in the wizard bean, while deviceType
			// below comes from the node currently selected in the enterprise tree.
			CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode()
					.getData())
							.getRaidObject();
			adapter = (CcodeAdapter) logicalDrive.getAdapter();
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
					.getBackingBean("treeBean");
			TreeNode node = treeBean.getSelectedNode();
			String deviceType = ((Node) node.getData()).getDisplayName();
			String deviceIcon = "../resource/images/vd.png";
			String opStr = "";
			ServerCommunicator communicator = ServerCommunicator.getInstance();

			SelectSmartArrayMembersBean selectSmartArrayMembersBean = (SelectSmartArrayMembersBean) BackingBean
					.getBackingBean("selectSmartArrayMembersBean");
			String operationType = null;
			Vector chunkSpecs = new Vector();
			long sizeInLong = 0;
			if (adapter.supports(203)) {

				SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
						.getBackingBean("selectOperationTypeBean");
				int raidLevel = logicalDrive.getRaidLevel();
				operationType = selectOperationTypeBean.getSelectedType().getType();
				if ((operationType != null)
						&& (operationType.equalsIgnoreCase("To a new array"))) {
					/* Handle New Array case */
					ArrayList<CcodeHardDrive> raidMembersList = selectSmartArrayMembersBean
							.getSelectedPhysicalDrives();
					for (int i = 0; i < raidMembersList.size(); i++) {

						CcodeHardDrive hd = raidMembersList.get(i);
						// One chunk spec per selected drive, each with the same sub-array count;
						// getSubArrayCount() rereads the beans on every call.
						chunkSpecs.addElement(new ChunkSpec(hd.toDeviceID(),
								2147483647L,
								2147483647L, 0,
								getSubArrayCount()));
					}
					// Converts the chosen size from MB to blocks of the first selected drive, for
					// example 100 MB with 512-byte blocks gives 104857600 / 512 = 204800. An empty
					// selection throws here and ends in the outer catch, but validate() rejects an
					// empty selection on page 2.
					sizeInLong = (long) ((selectSmartArrayMembersBean.getSizeInMB() * 1024.0 * 1024.0)
							/ raidMembersList.get(0).getBlockSize());
					opStr = MaxviewUtil.getMsgNls().getString("move") + " "
							+ MaxviewUtil.getMsgNls().getString("moveToNewArray");
				} else if ((operationType != null)
						&& (operationType.equalsIgnoreCase("To an existing array"))) {
					/* Handle Existing Array case */

					ExistingArrayBean existingArrayBean = (ExistingArrayBean) BackingBean
							.getBackingBean("existingArrayBean");
					CcodeArray moveToArray = existingArrayBean.getMoveToArray();
					// A single chunk spec names the target array by ID instead of listing member
					// drives.
					chunkSpecs.addElement(new ChunkSpec(adapter.getID(),
							new DeviceID(adapter.getID(), Integer.MAX_VALUE, Integer.MAX_VALUE),
							moveToArray.getID()));
					// The unused space is divided by 1048576 as a double and then multiplied by
					// the parsed block size, for example 2097152 unused with block size "512"
					// gives 2.0 * 512 = 1024.
					sizeInLong = (long) ((new Double(moveToArray.getUnUsedSpace()) / (1024 * 1024))
							* Long.parseLong(moveToArray.getBlockSize()));
					opStr = MaxviewUtil.getMsgNls().getString("move") + " " + MaxviewUtil
							.getMsgNls().getString("moveToExistingArray");

				}
				logicalDrive.getReadCacheMode();
				// Keeps the drive's current init method: 0 by default, 2 if quick init is set,
				// otherwise 4 if skip init is set; quick wins when both are set.
				int initMethod = 0;
				if (logicalDrive.isQuickInitMethod()) {
					initMethod = 2;
				} else if (logicalDrive.isSkipInitMethod()) {
					initMethod = 4;
				}
				ContainerParms parms = new ContainerParms(adapter.getID(), chunkSpecs,
						logicalDrive.getID(), raidLevel, logicalDrive.getStripeSize(),
						getSubArrayCount(), logicalDrive.getName(),
						logicalDrive.getWriteCacheMode(),
						logicalDrive.getReadCacheMode(), logicalDrive.getITPCachePreferredSetting(),
						logicalDrive.getMaxCacheWriteCachePreferredSetting(),
						logicalDrive.getMaxCacheWriteCachePolicySetting(),
						adapter.getDefaultLDTaskPriority(), initMethod);
				parms.setSectorsPerTrack(32);
				parms.setSize(sizeInLong);
				// The size set just above overrides whatever ContainerParms holds for it; the
				// result code decides which status dialog is shown.
				ret = communicator.migrateVD(logicalDrive, parms, 4, false);
			}
			String expMigrateStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(opStr);
			// A success marks the configuration as changed; the text is built from opStr, which is
			// empty when supports(203) is false.
			if (ret.isSuccessful()) {
				statusDialogBean.setStatusDialog("../resource/images/vd_expand.png", opStr,
						deviceIcon, deviceType, expMigrateStatusDlgTxt + " operation successful");
				statusDialogBean.setConfigChange(true);
			} else {
				// Any exception while building the detailed failure text is logged and replaced by
				// the generic failure dialog, so a failure always shows a dialog.
				try {
					if ((operationType != null)
							&& (operationType.equalsIgnoreCase("To a new array"))) {
						/* Handle New Array case */
						//  If the member drives selected includes one or more SED capable drive 
						//then show according error message
						//  else show the generic failure message
						if (ret.iReturnCode == -5) {
							// Only for a new-array move returning -5: if at least one selected
							// drive is self-encrypting, the SED reason text is appended on a new
							// line after the controller's return-code string; otherwise the plain
							// return-code string is shown.
							long sedCount = selectSmartArrayMembersBean.getSelectedPhysicalDrives()
									.stream()
									.filter(eachSelectedHardDrive -> eachSelectedHardDrive
											.isSelfEncryptingDrive())
									.count();
							if (sedCount > 0) {
								statusDialogBean.setStatusDialog("../resource/images/vd_expand.png",
										opStr, deviceIcon, deviceType, expMigrateStatusDlgTxt
												+ " operation failed");
								String errorMessage = ret.getCcodeReturnCodeString() + "\n"
										+ MaxviewUtil.getMsgNls().getString(
												"operationFailedSEDReason");
								statusDialogBean.setStatusMessageOptionalPart(errorMessage);
							} else {
								statusDialogBean.setStatusDialog("../resource/images/vd_expand.png",
										opStr, deviceIcon, deviceType, expMigrateStatusDlgTxt
												+ " operation failed");
								statusDialogBean.setStatusMessageOptionalPart(ret.
										getCcodeReturnCodeString());
							}
						} else {
							statusDialogBean.setStatusDialog("../resource/images/vd_expand.png",
									opStr, deviceIcon, deviceType,
									expMigrateStatusDlgTxt + " operation failed");
							statusDialogBean.setStatusMessageOptionalPart(ret.
									getCcodeReturnCodeString());
						}
					} else {
						statusDialogBean.setStatusDialog("../resource/images/vd_expand.png", opStr,
								deviceIcon, deviceType,
								expMigrateStatusDlgTxt + " operation failed");
						statusDialogBean
								.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
					}
				} catch (Exception e) {
					LOGGER.error("Exception occured while trying to show the proper failure reason for SED due to ",
							e);
					statusDialogBean.setStatusDialog("../resource/images/vd_expand.png", opStr,
							deviceIcon, deviceType, expMigrateStatusDlgTxt + " operation failed");
					statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
				}
			}
		} catch (Exception ex) {
			// Returning here skips the unbinding below, so the wizard beans stay bound in the
			// session after an exception.
			ex.printStackTrace();
			return false;
		}
		// Unbinds all five wizard beans after a normal run, whether the move succeeded or not.
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{wizardBean}")
				.setValue(FacesContext.getCurrentInstance(), null);
		FacesContext.getCurrentInstance().getApplication()
				.createValueBinding("#{selectOperationTypeBean}")
				.setValue(FacesContext.getCurrentInstance(), null);

		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{existingArrayBean}")
				.setValue(FacesContext.getCurrentInstance(), null);

		FacesContext.getCurrentInstance().getApplication()
				.createValueBinding("#{selectSmartArrayMembersBean}")
				.setValue(FacesContext.getCurrentInstance(), null);

		FacesContext.getCurrentInstance().getApplication()
				.createValueBinding("#{smartArrayVDSummaryBean}")
				.setValue(FacesContext.getCurrentInstance(), null);

		// Returns true only when the migrate call reported success.
		return ret.isSuccessful();
	}

	/**
	 * Get number of subunits in this LD
	 */
	private int getSubArrayCount() {
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode logicalDeviceNode = wizardBean.getNode();

		int raidLevel = ((CcodeLogicalDrive) ((Node) logicalDeviceNode.getData()).getRaidObject())
				.getRaidLevel();
		int subArrayCount = 1;

		SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
				.getBackingBean("selectOperationTypeBean");
		String operationType = selectOperationTypeBean.getSelectedType().getType();

		int chunkCount = 0;
		// The chunk count is the number of selected drives for a new array; for any other type it
		// is the physical drive count of the chosen target array.
		if (operationType.equalsIgnoreCase("To a new array")) {
			SelectSmartArrayMembersBean selectSmartArrayMembersBean = (SelectSmartArrayMembersBean) BackingBean
					.getBackingBean("selectSmartArrayMembersBean");
			chunkCount = selectSmartArrayMembersBean.getSelectedPhysicalDrives().size();
		} else {
			ExistingArrayBean existingArrayBean = (ExistingArrayBean) BackingBean
					.getBackingBean("existingArrayBean");
			CcodeArray moveToArray = existingArrayBean.getMoveToArray();
			chunkCount = moveToArray.getPhysicalDeviceCollection(null).size();
		}
		/*
		 * The drive count has to divide evenly into sub arrays; when it does not,
		 * two sub arrays are used.
		 */
		switch (raidLevel) {
		// Raid level 110 uses half the drive count but never fewer than 2, for example 8 drives
		// give 4 and 3 drives give max(1, 2) = 2.
		case 110:
			subArrayCount = Math.max(chunkCount / 2, 2);
			break;
		// Raid level 150 needs a multiple of 3: 9 drives give 3 sub arrays, 7 drives give 2, and 0
		// drives give 0, since 0 % 3 is 0.
		case 150:
			subArrayCount = chunkCount % 3 == 0 ? chunkCount / 3 : 2;
			break;
		// Levels 19 and 160 share one rule, a multiple of 4: 8 drives give 2, 12 give 3, 6 give 2.
		case 19:
		case 160:
			subArrayCount = chunkCount % 4 == 0 ? chunkCount / 4 : 2;
			break;
		default:
			subArrayCount = 1;
		}
		return subArrayCount;
	}

	/**
	 * Handling user selection in the list showing the remaining wizard pages
	 */
	@Override
	public boolean handleListSelection() {
		try {
			// The selected entry's id doubles as the page list index and the current page index;
			// an id outside the page list throws, is logged and makes the method return false.
			int selectedListId = wizardBean.getSelectedListIndex().getId();
			if (selectedListId == 0) {
				wizardBean.setDisplayPage(
						wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);;
			} else if (selectedListId == (wizardBean.getTotalPages() - 1)) {
				wizardBean.setDisplayPage(
						wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
				wizardBean.setDisableNext(true);
			} else {
				wizardBean.setDisplayPage(
						wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}

		} catch (Exception e) {
			LOGGER.error(e);
			return false;
		}
		return true;
	}

	/**
	 * Sets up the wizard pages for the selected logical drive; under the supports(203) check the
	 * page paths, help texts and backing beans are added in the same order, so index i names the
	 * same page in each list, which next() relies on.
	 */
	@Override
	public void init() {
		wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		wizardBean.setHeaderImg("../resource/images/vd_expand.png");

		CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode().getData())
				.getRaidObject();
		adapter = (CcodeAdapter) lDrive.getAdapter();
		/**
		 * Finding the number of drives in the previous array
		 */
		if (adapter.supports(203)) {
			// Drive count of the drive's current array; shown in the members help text and used by
			// validate() as the number of drives a new array must have.
			int previousArrayDriveCount = lDrive.getArray().getPhysicalDeviceCollection(null)
					.size();
			wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("moveLogicalDevice"));
			wizardBean.setSmartArrayController(true);
			ArrayList<String> currentOptPages = new ArrayList<String>();
			currentOptPages.add("ldisk/migratevd/SelectOperationType.xhtml");
			currentOptPages.add("ldisk/migratevd/ExistingArray.xhtml");
			currentOptPages.add("ldisk/migratevd/SelectSmartArrayMembers.xhtml");
			currentOptPages.add("ldisk/migratevd/SmartArrayVDSummary.xhtml");

			wizardBean.setCurrentOptPages(currentOptPages);
			ArrayList<String> currentPageHelpText = new ArrayList<String>();

			// When this logical drive is the only one in its array, the first page shows a help
			// text naming the array, with the warning icon set.
			if (lDrive.getArray().getLogicalDriveCollection(null).size() == 1) {
				currentPageHelpText.add(JCRMUtil.nls("lastLogicalInArrayHelpText",
						new Object[] { lDrive.getArray().getArrayName() }));

				wizardBean.setWarningIcon(true);
			} else {
				currentPageHelpText
						.add(MaxviewUtil.getMsgNls().getString("manageLDOperationTypeHelp"));
				wizardBean.setWarningIcon(false);
			}
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectArraysHelp"));
			currentPageHelpText.add(
					JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText",
							new Object[] { Integer
									.valueOf(previousArrayDriveCount) }));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("manageLDSummaryHelp"));

			wizardBean.setCurrentPageHelpText(currentPageHelpText);

			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();
			currentBackingBeans.add((SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean"));
			currentBackingBeans.add((ExistingArrayBean) BackingBean
					.getBackingBean("existingArrayBean"));
			currentBackingBeans.add((SelectSmartArrayMembersBean) BackingBean
					.getBackingBean("selectSmartArrayMembersBean"));
			currentBackingBeans.add((SmartArrayVDSummaryBean) BackingBean
					.getBackingBean("smartArrayVDSummaryBean"));
			wizardBean.setCurrentBackingBeans(currentBackingBeans);

			// Navigation entries carry ids 0, 3, 4 and 5, not the page indices 0 to 3.
			ArrayList<WizNavigation> navList = new ArrayList<WizNavigation>();
			navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("operationType"),
					0));
			navList.add(new WizNavigation(false,
					MaxviewUtil.getMsgNls().getString("existingArray"), 3));
			navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("raidMembers"),
					4));
			navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 5));
			wizardBean.setNavList(navList);

			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisplayPage(
					currentOptPages.get(wizardBean.getCurrentPageIndex()).toString());
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);
			wizardBean.setDisableNext(false);;
			wizardBean.setTotalPages(4);
		}
		// Runs outside the supports(203) check, so the first backing bean in whatever list
		// wizardBean holds prepares page 0.
		wizardBean.getCurrentBackingBeans().get(0).customNext();
	}

	/**
	 * Goes forward in the navigation path.
	 */
	@Override
	public boolean next() {

		if (adapter.supports(203)) {

			SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
					.getBackingBean("selectOperationTypeBean");
			String operationType = selectOperationTypeBean.getSelectedType().getType();
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			// Each target page's bean gets customNext() before the index moves, so it can fill its
			// content. If the type matches neither string the index stays 0, but the buttons are
			// still reset.
			if (wizardBean.getCurrentPageIndex() == 0) {
				if (operationType.equalsIgnoreCase("To an existing array")) {
					wizardBean.getCurrentBackingBeans().get(1).customNext();
					wizardBean.setCurrentPageIndex(1);
				} else if (operationType.equalsIgnoreCase("To a new array")) {
					wizardBean.getCurrentBackingBeans().get(2).customNext();
					wizardBean.setCurrentPageIndex(2);
				}

				// currentPageIndex was read before the move, so this clears the changed flag of
				// the page-0 bean, not the target's.
				wizardBean.getCurrentBackingBeans().get(currentPageIndex)
						.setChanged(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
			} else if ((wizardBean.getCurrentPageIndex() == 1)
					|| (wizardBean.getCurrentPageIndex() == 2)) {
				// Both page 1 and page 2 lead to the summary, which enables Finish and disables
				// Next.
				wizardBean.getCurrentBackingBeans().get(3).customNext();
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableNext(true);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
			} else {
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);;
				wizardBean.setDisableFinish(true);
			}

			return true;
		} else {
			// Without supports(203) the index is not advanced here: the next bean is refreshed
			// only if the current one changed, the flag is cleared, and false is returned.
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			if ((wizardBean.getCurrentBackingBeans()
					.get(currentPageIndex)).isChanged()) {
				(wizardBean.getCurrentBackingBeans()
						.get((currentPageIndex + 1)))
								.customNext();
			}
			(wizardBean.getCurrentBackingBeans()
					.get(currentPageIndex)).setChanged(false);
			return false;

		}

	}

	/**
	 * Handling validation and updating appropriate display components in the page. Overridden
	 * method from the parent.
	 */
	@Override
	public boolean validate(int pageIndex) {

		boolean valid = true;
		// Pages other than 0, 1 and 2, and adapters failing supports(203), always validate as
		// true.
		if (adapter.supports(203)) {
			if (pageIndex == 0) {
				SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
						.getBackingBean("selectOperationTypeBean");
				CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode()
						.getData())
								.getRaidObject();
				// Checked in order: an existing-array move fails when the adapter has exactly one
				// array; a new-array move fails when fewer valid drives are available than the
				// current array holds; an existing-array move fails when no valid array is
				// available. Otherwise the help text and warning icon are cleared.
				if (selectOperationTypeBean.getSelectedType().getType()
						.equalsIgnoreCase("To an existing array")
						&& (adapter.getArrayCount() == 1)) {

					wizardBean.setWarningIcon(true);
					valid = false;
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noAnoterArrayHelp"));
				} else if (selectOperationTypeBean.getSelectedType().getType()
						.equalsIgnoreCase("To a new array")
						&& (selectOperationTypeBean
								.getValidDriveCount() < lDrive
										.getArray().getPhysicalDeviceCollection(null).size())) {

					valid = false;
					String noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrv");
					wizardBean.setHelpText(noSuffDrvSel);
					wizardBean.setWarningIcon(true);
				} else if (selectOperationTypeBean.getSelectedType().getType()
						.equalsIgnoreCase("To an existing array")
						&& (selectOperationTypeBean.getValidArrayCount() < 1)) {
					valid = false;
					wizardBean
							.setHelpText(MaxviewUtil.getMsgNls().getString("noSuffArrays"));
					wizardBean.setWarningIcon(true);
				} else {
					wizardBean.setHelpText("");
					wizardBean.setWarningIcon(false);
				}
			} else if (pageIndex == 1) {
				ExistingArrayBean existingArrayBean = (ExistingArrayBean) BackingBean
						.getBackingBean("existingArrayBean");
				// Exactly one array must be selected as the target; zero or more than one each set
				// their own help text.
				if (existingArrayBean.getSelectedNodes().isEmpty()) {
					wizardBean.setWarningIcon(true);
					valid = false;
					wizardBean
							.setHelpText(MaxviewUtil.getMsgNls().getString("noArraySelected"));
				} else if (existingArrayBean.getSelectedNodes().size() > 1) {
					wizardBean.setWarningIcon(true);
					valid = false;
					wizardBean
							.setHelpText(MaxviewUtil.getMsgNls().getString("selectSingleArray"));
				} else {
					wizardBean.setHelpText("");
					wizardBean.setWarningIcon(false);
					valid = true;
				}

			} else if (pageIndex == 2) {
				SelectSmartArrayMembersBean selectSmartArrayMembersBean = (SelectSmartArrayMembersBean) BackingBean
						.getBackingBean("selectSmartArrayMembersBean");
				CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((Node) wizardBean.getNode()
						.getData())
								.getRaidObject();
				int previousArrayDriveCount = lDrive.getArray().getPhysicalDeviceCollection(null)
						.size();
				// The selected drive count must equal the current array's drive count exactly, for
				// example with a 4-drive array, selecting 3 or 5 drives fails and shows the help
				// text with 4.
				if (selectSmartArrayMembersBean.getSelectedPhysicalDrives().isEmpty()) {

					wizardBean.setWarningIcon(true);
					valid = false;
					wizardBean.setHelpText(MaxviewUtil.getMsgNls()
							.getString("noPhysicalDrivesSelected"));
				} else {

					if (selectSmartArrayMembersBean.getSelectedPhysicalDrives().size() != lDrive
							.getArray().getPhysicalDeviceCollection(null).size()) {
						wizardBean.setWarningIcon(true);
						valid = false;
						wizardBean.setHelpText(JCRMUtil.nls("migrateVDSelectRaidMemebersHelpText",
								new Object[] { Integer.valueOf(previousArrayDriveCount) }));

					} else {
						wizardBean.setHelpText("");
						wizardBean.setWarningIcon(false);
						valid = true;
					}
				}

			}
		}

		return valid;
	}

}
