/*
 * Drives a three-page wizard that initializes or uninitializes physical drives on the adapter held
 * by the wizard bean's node. init fills the shared WizardBean with page paths, help texts, page
 * beans and navigation entries. next, back and handleListSelection then move the page index and
 * set which of Back, Next and Finish are enabled, while validate checks a page before it is left.
 * finish reads the task type and the selected tree nodes from the page beans, sends one server
 * request per drive node, and writes each result into the status dialog bean. cancel and the error
 * path of finish clear the three page beans from the faces context.
 */
package com.bratavik.maxview.controller.initpds;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.FacesContext;

import java.util.ArrayList;
import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

/**
 * Three-page wizard: task type, device selection, summary. The page paths, help texts, backing
 * beans and navigation entries set in init are matched by index 0 to 2. A page added or moved must
 * be changed in all four lists and in setTotalPages.
 */
public class InitPhysicalDevicesOperation implements IWizard {

	/**
	 * Used only where no FacesContext is present, in cancel and in finish's catch.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Set by init and read by back, next, handleListSelection and validate, so init must run
	 * before any of them or they throw NullPointerException.
	 */
	private WizardBean wizardBean;
	/**
	 * Written by setNode and also by each pass of finish's loops, so after finish it holds the
	 * last selected node rather than the one passed to setNode.
	 */
	private TreeNode node;

	/**
	 * Moves one page back, and on page 0 nothing changes. Always returns true.
	 */
	@Override
	public boolean back() {

		if (wizardBean.getCurrentPageIndex() == 2) {
			wizardBean.setCurrentPageIndex(1);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		} else if (wizardBean.getCurrentPageIndex() == 1) {
			// Page 0 has no earlier page, so Back is disabled there.
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisableBack(true);
			wizardBean.setDisableNext(false);
			wizardBean.setDisableFinish(true);
		}
		return true;
	}

	/**
	 * Drops the three page beans so the next run starts with fresh selections. Returns false
	 * either way.
	 */
	@Override
	public boolean cancel() {
		// Outside a faces request there is no context, so nothing can be cleared.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		if (facesContext == null) {
			LOGGER.error(new Object[] { "faces context is null" });
			return false;
		} else {
			facesContext.getApplication().createValueBinding("#{selectTaskTypeBean}").setValue(facesContext, null);
			facesContext.getApplication().createValueBinding("#{selectPhysicalDevicesBean}").setValue(facesContext,
					null);
			facesContext.getApplication().createValueBinding("#{initPhysicalDevicesSummaryBean}").setValue(facesContext,
					null);
			return false;
		}
	}

	/**
	 * Runs the chosen task on each selected node and returns true once the loop ends, whatever the
	 * per-device results; failures show only in the status dialog.
	 */
	@Override
	public boolean finish() {
		RaidObject physicalDevice;
		// A device that is skipped below leaves ret unchanged. Its status then shows the previous
		// device's result, or this initial value for the first device.
		StorRet ret = new StorRet(0);

		try {

			// Set before any work, so the client opens the status dialog even when the catch below
			// runs.
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);

			// This local lookup shadows the field set by init, so finish does not depend on the
			// field.
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

			SelectTaskTypeBean selectTaskTypeBean = (SelectTaskTypeBean) BackingBean
					.getBackingBean("selectTaskTypeBean");
			String taskType = selectTaskTypeBean.getTaskType();

			ServerCommunicator communicator = ServerCommunicator.getInstance();
			RaidMemberList raidMember;

			SelectPhysicalDevicesBean selectPhysicalDevicesBean = (SelectPhysicalDevicesBean) BackingBean
					.getBackingBean("selectPhysicalDevicesBean");
			InitPhysicalDevicesSummaryBean initPhysicalDevicesSummaryBean = (InitPhysicalDevicesSummaryBean) BackingBean
					.getBackingBean("initPhysicalDevicesSummaryBean");

			TreeNode[] selectedDevices = selectPhysicalDevicesBean.getSelectedNodes();

			// The wizard node's data must be a Node whose raid object is a CcodeAdapter, or the
			// ClassCastException lands in the catch below.
			CcodeAdapter adapter = (CcodeAdapter) ((Node) wizardBean.getNode().getData()).getRaidObject();
			// The task type is compared against localized message text, so selectTaskTypeBean must
			// store exactly that text. When neither text matches, nothing is sent and true is
			// returned.
			if (taskType.equals(MaxviewUtil.getMsgNls().getString("initPhysicalDevices"))) {

				// The bound comes from the summary bean, but the index reads
				// selectPhysicalDevicesBean's array. Both must hold the same number of nodes, or
				// indexing throws.
				for (int physicalDevicesCount = 0; physicalDevicesCount < initPhysicalDevicesSummaryBean
						.getSelectedDevices().length; physicalDevicesCount++) {
					node = selectedDevices[physicalDevicesCount];
					// A node of type Connectors, in any letter case, sends no request, yet still
					// reaches the status update below with the old ret.
					if (!node.getType().equalsIgnoreCase("Connectors")) {
						// Node data must be a RaidMemberList; a failed cast ends the loop in the
						// catch, and devices already sent stay changed.
						raidMember = (RaidMemberList) node.getData();
						physicalDevice = (RaidObject) raidMember.getRaidObject();
						// Only hard drives are sent; any other raid object leaves ret as it was.
						if ((physicalDevice != null) && (physicalDevice instanceof CcodeHardDrive)) {
							// The adapter's supports(203) result chooses enableEraseDrive over
							// initializePD, and validate uses the same check.
							if (adapter.supports(203)) {
								ret = communicator.enableEraseDrive(physicalDevice);
							} else {
								ret = communicator.initializePD(physicalDevice);
							}
						}
					}

					// Each pass overwrites the status dialog, so the last device's result is the
					// one that remains shown.
					StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
							.getBackingBean("statusDialogBean");

					// Example with nodes driveA, a connector and driveB, where A fails and B
					// succeeds: pass one shows failure, pass two repeats A's failure, pass three
					// shows success, so the final dialog reports success.
					if (ret.isSuccessful()) {
						statusDialogBean.setStatusDialog("../resource/images/pd_init.png",
								MaxviewUtil.getMsgNls().getString("initPhysicalDevices"), wizardBean.getDeviceIcon(),
								wizardBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("initPhysicalDevices") + " operation successful");
						// No branch here sets this back to false, so one successful device marks
						// the configuration as changed even if later ones fail.
						statusDialogBean.setConfigChange(true);
					} else {
						statusDialogBean.setStatusDialog("../resource/images/pd_init.png",
								MaxviewUtil.getMsgNls().getString("initPhysicalDevices"), wizardBean.getDeviceIcon(),
								wizardBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("initPhysicalDevices") + " operation failed");
						// Set only on failure, so a later successful pass does not clear the
						// return-code text here.
						statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
					}

				}

			} else if (taskType.equals(MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices"))) {
				// Same walk as the init branch, but every drive gets uninitializePD with no
				// adapter capability check.
				for (int physicalDevicesCount = 0; physicalDevicesCount < initPhysicalDevicesSummaryBean
						.getSelectedDevices().length; physicalDevicesCount++) {
					node = selectedDevices[physicalDevicesCount];
					if (!node.getType().equalsIgnoreCase("Connectors")) {
						raidMember = (RaidMemberList) node.getData();
						physicalDevice = (RaidObject) raidMember.getRaidObject();
						if ((physicalDevice != null) && (physicalDevice instanceof CcodeHardDrive)) {
							ret = communicator.uninitializePD(physicalDevice);
						}
					}

					StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
							.getBackingBean("statusDialogBean");

					if (ret.isSuccessful()) {
						statusDialogBean.setStatusDialog("../resource/images/pd_init.png",
								MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices"), wizardBean.getDeviceIcon(),
								wizardBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices") + " operation successful");
						statusDialogBean.setConfigChange(true);
					} else {
						statusDialogBean.setStatusDialog("../resource/images/pd_init.png",
								MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices"), wizardBean.getDeviceIcon(),
								wizardBean.getDeviceType(),
								MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices") + " operation failed");
						statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
					}
				}
			}

			return true;
		} catch (MissingResourceException | ClassCastException ex) {
			ex.printStackTrace();

			FacesContext facesContext = FacesContext.getCurrentInstance();
			if (facesContext == null) {
				LOGGER.error(new Object[] { "faces context is null" });
				return false;
			} else {
				facesContext.getApplication().createValueBinding("#{selectTaskTypeBean}").setValue(facesContext, null);
				facesContext.getApplication().createValueBinding("#{selectPhysicalDevicesBean}").setValue(facesContext,
						null);
				facesContext.getApplication().createValueBinding("#{initPhysicalDevicesSummaryBean}")
						.setValue(facesContext, null);
				// Returns the result of the last request sent before the exception, or of the
				// initial ret when none was sent.
				return ret.isSuccessful();
			}
		}
	}

	/**
	 * Wrapping and unwrapping returns the stored node itself.
	 */
	public TreeNode getNode() {
		return (TreeNode) new DefaultTreeNode(node).getData();
	}

	/**
	 * Jumps straight to the page picked in the navigation list and enables the buttons for that
	 * position.
	 */
	@Override
	public boolean handleListSelection() {
		try {
			// The list id is a page index. Id 0 is the first page and totalPages - 1 is the
			// summary, the only page that enables Finish here.
			int selectedListId = wizardBean.getSelectedListIndex().getId();

			if (selectedListId == 0) {

				// The id indexes currentOptPages before the page index is set, so an id past the
				// list throws here, the catch returns false and the current page stays unchanged.
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			} else if (selectedListId == (wizardBean.getTotalPages() - 1)) {

				// With totalPages 3, id 2 lands here; id 1 falls to the middle branch below.
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(false);
				wizardBean.setDisableNext(true);
			} else {

				// A middle page disables both Next and Finish, as next does when it arrives on
				// page 1.
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(true);

			}
			return true;
		}
		catch (IndexOutOfBoundsException exception) {
			exception.printStackTrace();
			return false;
		}
	}

	/**
	 * Exceptions are printed and swallowed, so a missing message key leaves the wizard with only
	 * the setters that ran before it.
	 */
	@Override
	public void init() {
		try {
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("initUninitHeader"));
			wizardBean.setHeaderImg("../resource/images/pd_init.png");

			ArrayList<String> currentOptPages = new ArrayList<String>();
			// The order here fixes the page indices used by next, back, validate and the
			// navigation list.
			currentOptPages.add("controller/initializepd/SelectTaskType.xhtml");
			currentOptPages.add("controller/initializepd/SelectPhysicalDevices.xhtml");
			currentOptPages.add("controller/initializepd/InitPhysicalDevicesSummary.xhtml");

			wizardBean.setCurrentOptPages(currentOptPages);

			ArrayList<String> currentPageHelpText = new ArrayList<String>();
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("initPhysicalDeviceSelectTaskTypeHelp"));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("initPhysicalDeviceSelectDeviceHelp"));
			currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("initPhysicalDeviceSummaryHelp"));

			wizardBean.setCurrentPageHelpText(currentPageHelpText);

			SelectTaskTypeBean selectTaskTypeBean;
			SelectPhysicalDevicesBean selectPhysicalDevicesBean;
			InitPhysicalDevicesSummaryBean initPhysicalDevicesSummaryBean;

			ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();

			selectTaskTypeBean = (SelectTaskTypeBean) BackingBean.getBackingBean("selectTaskTypeBean");
			selectPhysicalDevicesBean = (SelectPhysicalDevicesBean) BackingBean.getBackingBean("selectPhysicalDevicesBean");
			initPhysicalDevicesSummaryBean = (InitPhysicalDevicesSummaryBean) BackingBean.getBackingBean("initPhysicalDevicesSummaryBean");
			
			currentBackingBeans.add(selectTaskTypeBean);
			currentBackingBeans.add(selectPhysicalDevicesBean);
			currentBackingBeans.add(initPhysicalDevicesSummaryBean);

			wizardBean.setCurrentBackingBeans(currentBackingBeans);

			ArrayList<WizNavigation> navList = new ArrayList<WizNavigation>();
			navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("taskType"), 0));
			navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectDevices"), 1));
			navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 2));

			wizardBean.setNavList(navList);

			wizardBean.setCurrentPageIndex(0);
			// Shows the first page, as the index was just set to 0.
			wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);

			wizardBean.setDisableNext(false);
			// handleListSelection treats totalPages - 1 as the summary page, so this count must
			// match the list sizes above.
			wizardBean.setTotalPages(3);

			// Prepares the first page's bean before it is shown.
			wizardBean.getCurrentBackingBeans().get(0).customNext();

		} catch (IndexOutOfBoundsException | MissingResourceException | ClassCastException exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Moves one page forward and returns true; on page 2 nothing changes.
	 */
	@Override
	public boolean next() {

		// Captured before the index changes, so the isChanged and setChanged calls below read the
		// bean of the page being left.
		int currentPageIndex = wizardBean.getCurrentPageIndex();

		if (wizardBean.getCurrentPageIndex() == 0) {

			// Only a changed task type rebuilds page 1's bean through customNext. The flag is
			// reset afterwards, so returning without a change keeps the earlier state.
			if (wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
				wizardBean.getCurrentBackingBeans().get(1).customNext();
				wizardBean.setDisableNext(true);
			}
			wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);

			wizardBean.setCurrentPageIndex(1);
			wizardBean.setDisableNext(true);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableFinish(true);
		} else if (wizardBean.getCurrentPageIndex() == 1) {

			// Likewise, the summary bean is rebuilt only when the device selection changed.
			if (wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
				wizardBean.getCurrentBackingBeans().get(2).customNext();
			}
			wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);

			wizardBean.setCurrentPageIndex(2);
			wizardBean.setDisableBack(false);
			wizardBean.setDisableNext(true);
			wizardBean.setDisableFinish(false);
		}

		return true;
	}

	public void setNode(TreeNode node) {
		this.node = node;
	}

	/**
	 * Returns false and shows a warning help text when the given page may not be left; pages other
	 * than 0 and 1 always pass.
	 */
	@Override
	public boolean validate(int pageIndex) {
		boolean valid = true;

		if (pageIndex == 0) {
			SelectTaskTypeBean selectTaskTypeBean = (SelectTaskTypeBean) BackingBean
					.getBackingBean("selectTaskTypeBean");

			CcodeAdapter adapter = (CcodeAdapter) ((Node) wizardBean.getNode().getData()).getRaidObject();
			// With capability 203, uninit needs at least one device matching filter 144 and init
			// needs a nonzero erase-drive count. Without it only uninit is checked, against filter
			// 129, so init passes, e.g. init on such an adapter returns true.
			if (adapter.supports(203)) {
				if (selectTaskTypeBean.getTaskType().equals(MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices"))
						&& (adapter.getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(144)).size() == 0)) {
					valid = false;
				} else if (selectTaskTypeBean.getTaskType()
						.equals(MaxviewUtil.getMsgNls().getString("initPhysicalDevices"))
						&& (adapter.getEnableEraseDriveCount() == 0)) {
					valid = false;
				}
			} else {
				if (selectTaskTypeBean.getTaskType().equals(MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices"))
						&& (adapter.getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129)).size() == 0)) {
					valid = false;
				}
			}
			if (!valid) {
				// Both task-type failures share this message.
				String noReadyDrives = MaxviewUtil.getMsgNls().getString("noReadyDrives");
				wizardBean.setHelpText(noReadyDrives);
				wizardBean.setWarningIcon(true);
				return valid;
			} else {
				// Clears a warning left by an earlier failed check.
				wizardBean.setHelpText("");
				wizardBean.setWarningIcon(false);
			}

		} else if (pageIndex == 1) {
			SelectPhysicalDevicesBean selectPhysicalDevicesBean = (SelectPhysicalDevicesBean) BackingBean
					.getBackingBean("selectPhysicalDevicesBean");
			// Only a null selection is rejected, so an empty array passes.
			if (selectPhysicalDevicesBean.getSelectedNodes() == null) {
				valid = false;
			}

			if (!valid) {
				// Shown when no selection array exists at all.
				String noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");
				wizardBean.setHelpText(noSuffDrvSel);
				wizardBean.setWarningIcon(true);
				return valid;
			} else {
				wizardBean.setHelpText("");
				wizardBean.setWarningIcon(false);
			}
		}
		// Reached for a valid page 0 or 1 and for any other index, with valid still true.
		return valid;
	}
}
