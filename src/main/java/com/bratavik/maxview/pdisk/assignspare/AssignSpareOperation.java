/*
 * Runs a multi-page spare-management wizard for the node selected in the enterprise tree, which is
 * either an array or a single physical drive. init builds parallel lists in the shared WizardBean:
 * page views, help texts, backing beans and navigation entries. next, back and handleListSelection
 * move between those pages and set help text, warnings and button states. validate checks each
 * page's choices, and finish sends assign or unassign requests through ServerCommunicator and
 * fills the status dialog. Every public method holds one static lock, init must run first because
 * it sets wizardBean, and the assignSpareForArray flag that init sets steers every later method.
 */
package com.bratavik.maxview.pdisk.assignspare;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.FacesContext;
import jakarta.faces.el.EvaluationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class AssignSpareOperation implements IWizard {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Static, so one monitor is shared by every instance of the wizard across all sessions, and
	 * calls from different users run one at a time.
	 */
	private static final Object LOCK = new Object();
	/**
	 * Assigned only in init (and reassigned from the session in back). The other methods
	 * dereference it without a null check, so init must run before any of them.
	 */
	private WizardBean wizardBean;
	/**
	 * Set to true in init when the selected tree node's type is "Array". validate, next and back
	 * read it to choose between the array path and the physical drive path. No method here sets it
	 * back to false.
	 */
	private AtomicBoolean assignSpareForArray = new AtomicBoolean();

	@Override
	public void init() {
		// All wizard setup happens under the shared lock, so two inits cannot interleave their
		// writes to the shared WizardBean.
		synchronized (LOCK) {
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
			// The raid object comes from the tree's current selection. Later methods read the node
			// back from wizardBean.getNode() instead.
			TreeNode nodeData = treeBean.getSelectedNode();
			MaxViewNode maxViewNode = (MaxViewNode) nodeData.getData();
			Object raidObject = maxViewNode.getRaidObject();
			if("Array".equalsIgnoreCase(nodeData.getType()))
				this.assignSpareForArray.set(true);
			String assignSpare = MaxviewUtil.getMsgNls().getString("spareManagement");
			wizardBean.setHeaderText(assignSpare);
			wizardBean.setHeaderImg("../resource/images/pd_spare_mgment_24.png");
			// listItems, helpTexts and backingBeans are kept parallel, so page i's view goes with
			// backing bean i. ArrayList.add always returns true, so every guarded trace call logs.
			ArrayList<String> listItems = new ArrayList<>();
			if (listItems.add("pdisk/assignspare/SelectSpareType.xhtml"))
				LOGGER.trace("Added the element");
			ArrayList<String> helpTexts = new ArrayList<>();
			if (helpTexts.add(MaxviewUtil.getMsgNls().getString("spareMngtSelectSpareTypeHelp")))
				LOGGER.trace("Added the element");
			ArrayList<WizBackingBean> backingBeans = new ArrayList<WizBackingBean>();
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");
			SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean.getBackingBean("selectArraysSPBean");
			SelectPhysicalDeviceSpareBean selectPdisksSPBean = (SelectPhysicalDeviceSpareBean) BackingBean.getBackingBean("selectPhysicalDeviceSpareBean");
			AssignSPSummaryBean assignSPSummaryBean = (AssignSPSummaryBean) BackingBean.getBackingBean("assignSPSummaryBean");
			// The spare type page is always page 0. finish, next, back and handleListSelection all
			// fetch it by index 0 and cast it to SelectSpareTypeBean.
			if (backingBeans.add(selectSpareTypeBean))
				LOGGER.trace("Added the element");
			ArrayList<WizNavigation> navList = new ArrayList<>();
			if (navList.add(new WizNavigation(false, "Spare Type", 0)))
				LOGGER.trace("Added the element");
			// Array path: spare type, then physical devices, then summary, with navigation ids 0,
			// 1 and 2 and three pages in total.
			if (this.assignSpareForArray.get()) {
				wizardBean.setArraySpareManagementWizard(true);
				wizardBean.setSmartArrayController(true);
				if (navList.add(new WizNavigation(false, "Physical Devices", 1)))
					LOGGER.trace("Added the element");
				if (navList.add(new WizNavigation(false, "Summary", 2)))
					LOGGER.trace("Added the element");
				wizardBean.setTotalPages(3);
				if (helpTexts.add(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp")))
					LOGGER.trace("Added the element");
				if (backingBeans.add(selectPdisksSPBean))
					LOGGER.trace("Added the element");
				if (listItems.add("pdisk/assignspare/SelectPhysicalDeviceSpare.xhtml"))
					LOGGER.trace("Added the element");
			} else {
				wizardBean.setArraySpareManagementWizard(false);
				// Any node that is not an array is cast to CcodeHardDrive, so another raid object
				// type would throw ClassCastException here.
				CcodeHardDrive hardDrv = (CcodeHardDrive) raidObject;
				// The arrays page is added only when the adapter answers true to supports(203).
				// Otherwise listItems holds just [SelectSpareType, AssignSPSummary], but the
				// summary navigation id stays 2 and total pages stays 3.
				if (hardDrv.getAdapter().supports(203)) {
					wizardBean.setArraySpareManagementWizard(true);
					wizardBean.setSmartArrayController(true);
					if (listItems.add("pdisk/assignspare/SelectArraysSpare.xhtml"))
						LOGGER.trace("Added the element");
					if (helpTexts.add(MaxviewUtil.getMsgNls().getString("spareMngtSelectArrayHelp")))
						LOGGER.trace("Added the element");
					if (backingBeans.add(selectArraysSPBean))
						LOGGER.trace("Added the element");
					if (navList.add(new WizNavigation(false, "Arrays", 1)))
						LOGGER.trace("Added the element");
				}
				// The summary entry keeps id 2 whether or not an "Arrays" entry with id 1 was
				// added before it.
				if (navList.add(new WizNavigation(false, "Summary", 2)))
					LOGGER.trace("Added the element");
				wizardBean.setTotalPages(3);
			}
			// The summary page and its bean are appended last on both paths, so they always sit at
			// the end of the page and bean lists. The summary gets no help text entry here.
			if (listItems.add("pdisk/assignspare/AssignSPSummary.xhtml"))
				LOGGER.trace("Added the element");
			if (backingBeans.add(assignSPSummaryBean))
				LOGGER.trace("Added the element");
			wizardBean.setCurrentOptPages(listItems);
			wizardBean.setCurrentPageHelpText(helpTexts);
			wizardBean.setCurrentBackingBeans(backingBeans);
			wizardBean.setNavList(navList);
			// The wizard always opens on page 0. Back and Finish start disabled and only Next is
			// enabled.
			wizardBean.setCurrentPageIndex(0);
			wizardBean.setDisplayPage(listItems.get(wizardBean.getCurrentPageIndex()));
			wizardBean.setDisableBack(true);
			wizardBean.setDisableFinish(true);
			wizardBean.setDisableNext(false);
			// The first backing bean, the spare type page, gets its customNext before the first
			// render, so its data is ready when the page appears.
			WizBackingBean wizBackingBean = wizardBean.getCurrentBackingBeans().get(0);
			wizBackingBean.customNext();
		}
	}

	@Override
	public boolean validate(int pageIndex) {
		// Beans are looked up by name for each call, rather than taken from wizardBean's backing
		// bean list, so they are the current session instances.
		synchronized (LOCK) {
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
					.getBackingBean("selectSpareTypeBean");
			SelectArraysSPBean selectArraysSPBean = (SelectArraysSPBean) BackingBean.getBackingBean("selectArraysSPBean");
			MaxViewNode maxViewNode = (MaxViewNode) wizardBean.getNode().getData();
			Object raidObject = maxViewNode.getRaidObject();
			// Array path: page 0 checks the chosen mode against existing spares, and page 1 checks
			// the drive or array selection.
			if (this.assignSpareForArray.get()) {
				CcodeArray selectedArray = null;
				if (raidObject instanceof CcodeArray)
					selectedArray = (CcodeArray) raidObject;
				SelectPhysicalDeviceSpareBean selectPhysicalDeviceSPBean = (SelectPhysicalDeviceSpareBean) BackingBean
						.getBackingBean("selectPhysicalDeviceSpareBean");
				// Page 0 blocks only Dedicated or Auto Replace, and only when every listed
				// physical device is already counted as a spare and the array's rebuild mode
				// equals the chosen type. Any other choice passes.
				if (pageIndex == 0) {
					if (selectSpareTypeBean.isAssignSpare() && selectSpareTypeBean.getSelectedAssignSpareOperation() != null) {
						String selectedSpare = selectSpareTypeBean.getSelectedAssignSpareOperation().getType();
						if (selectedSpare.equalsIgnoreCase("Dedicated") || selectedSpare.equalsIgnoreCase("Auto Replace")) {
							// In spare activation mode, the count includes each assigned
							// CcodeHardDrive spare except those with state 255 and configuration
							// type "Spare". For example, three assigned spares with one such drive
							// give a count of 2. Outside that mode the adapter's assigned spare
							// count is used.
							int currentArraySpareDrvCnt = 0;
							if (selectedArray != null
									&& ((CcodeAdapter) selectedArray.getAdapter()).isSpareActivationMode()) {
								Iterator<HardDrive> itr = selectedArray.getAssignedSpares();
								while (itr.hasNext()) {
									HardDrive hd = itr.next();
									if (hd instanceof CcodeHardDrive) {
										CcodeHardDrive ccodeHDrv = (CcodeHardDrive) hd;
										if (ccodeHDrv.getState() != 255 || !ccodeHDrv.getDriveConfigurationType()
												.equalsIgnoreCase("Spare"))
											currentArraySpareDrvCnt = Math.incrementExact(currentArraySpareDrvCnt);
									}
								}
							} else if (selectedArray != null) {
								currentArraySpareDrvCnt = selectedArray.getAssignedSpareCount();
							}
							// An empty device list skips this check. Example: 2 devices listed,
							// count 2, and rebuild mode "Dedicated" equal to the chosen
							// "Dedicated" gives noValidDrive and false. A differing mode falls
							// through to the final true. The mode is compared case-sensitively
							// here.
							if (!selectPhysicalDeviceSPBean.getPhysicalDeviceList().isEmpty() && selectPhysicalDeviceSPBean
									.getPhysicalDeviceList().size() == currentArraySpareDrvCnt) {
								if (selectedArray.getSpareRebuildMode()
										.equals(selectSpareTypeBean.getSelectedAssignSpareOperation().getType())) {
									wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noValidDrive"));
									wizardBean.setWarningIcon(true);
									wizardBean.setHelpImageURL("../resource/images/delete.png");
									return false;
								}
							}
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else if (pageIndex == 1) {
					// When a drive node reaches page 1 on this path, at least one target array
					// must be selected.
					if (raidObject instanceof CcodeHardDrive) {
						ArrayList<CcodeArray> selectedArrayList = selectArraysSPBean.getSelectedArrays();
						if (selectedArrayList == null || selectedArrayList.size() == 0) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectAtleastOneArrayError"));
							wizardBean.setWarningIcon(true);
							wizardBean.setHelpImageURL("../resource/images/delete.png");
							return false;
						} else {
							return true;
						}
					} else {
						// Assigning to an array requires enough selected drives, depending on how
						// many working spares it already has.
						if (selectSpareTypeBean.isAssignSpare() && selectSpareTypeBean.getSelectedAssignSpareOperation() != null) {
							String selectedSpare = selectSpareTypeBean.getSelectedAssignSpareOperation().getType();
							if (selectedSpare.equalsIgnoreCase("Dedicated")
									|| selectedSpare.equalsIgnoreCase("Auto Replace")) {
								if (selectedArray != null) {
									// Spares that are assigned and not failed
									int spareCount = selectedArray.getAssignedSpareCount()
											- selectedArray.getFailedAssignedSpareCount();
									if (spareCount > 0) {
										if (selectedSpare.equalsIgnoreCase(selectedArray.getSpareRebuildMode())) {
											if (selectPhysicalDeviceSPBean.getSelectedDrives().size() > spareCount
													- selectedArray.getPredictiveSpareDriveCount()) {
												return true;
											} else {
												wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noSuffDrvSel"));
												wizardBean.setWarningIcon(true);
												wizardBean.setHelpImageURL("../resource/images/delete.png");
												return false;
											}
										} else {
											if (selectPhysicalDeviceSPBean.getSelectedDrives().size() == 0) {
												wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noSuffDrvSel"));
												wizardBean.setWarningIcon(true);
												wizardBean.setHelpImageURL("../resource/images/delete.png");
												return false;
											}
										}
									} else {
										if (selectPhysicalDeviceSPBean.getSelectedDrives().size() == 0) {
											wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noSuffDrvSel"));
											wizardBean.setWarningIcon(true);
											wizardBean.setHelpImageURL("../resource/images/delete.png");
											return false;
										}

									}
								}

								// Reached also when selectedArray is null, so a node that is not
								// an array passes this check.
								return true;
							}
						}
						// Un-assign needs a selected drive when the node is an array, or at least
						// one selected array when it is a drive.
						if (selectSpareTypeBean.isShowUnassignSpare()
								&& selectSpareTypeBean.getSelectedUnassignSpareOperation() != null
								&& "Un-Assign"
										.equalsIgnoreCase(selectSpareTypeBean.getSelectedUnassignSpareOperation().getType())) {
							if (raidObject instanceof CcodeArray) {
								if (selectPhysicalDeviceSPBean.getSelectedDrives().size() == 0) {
									wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noSuffDrvSel"));
									wizardBean.setWarningIcon(true);
									wizardBean.setHelpImageURL("../resource/images/delete.png");
									return false;
								}
							} else if (raidObject instanceof CcodeHardDrive) {
								ArrayList<CcodeArray> selectedArrayList = selectArraysSPBean.getSelectedArrays();
								if (selectedArrayList == null || selectedArrayList.size() == 0) {
									wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectAtleastOneArrayError"));
									wizardBean.setWarningIcon(true);
									wizardBean.setHelpImageURL("../resource/images/delete.png");
									return false;
								}
							}
							return true;
						}
					}

				}
			} else {
				// Physical drive path: only adapters with supports(203) have an arrays page, so
				// only they get checked here.
				CcodeHardDrive selectedPDisk = null;
				if (raidObject instanceof CcodeHardDrive)
					selectedPDisk = (CcodeHardDrive) raidObject;
				if (pageIndex == 0 && selectedPDisk != null
						&& selectedPDisk.getAdapter().supports(203)) {
					// customNext builds the arrays tree before its child count is read. An empty
					// tree means no array can take this drive as a spare, and the wizard stays on
					// page 0.
					selectArraysSPBean.customNext();
					if (selectArraysSPBean.getArraysTree().getChildCount() == 0) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noMatchingArrayError"));
						wizardBean.setWarningIcon(true);
						wizardBean.setHelpImageURL("../resource/images/delete.png");
						return false;
					}
				}
				if (pageIndex == 1 && selectedPDisk != null
						&& selectedPDisk.getAdapter().supports(203)) {
					ArrayList<CcodeArray> selectedArrayList = selectArraysSPBean.getSelectedArrays();
					if (selectedArrayList == null || selectedArrayList.size() == 0) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectAtleastOneArrayError"));
						wizardBean.setWarningIcon(true);
						wizardBean.setHelpImageURL("../resource/images/delete.png");
						return false;
					}
				}
			}
			// Any page or case not rejected above is accepted.
			return true;
		}
	}

	@Override
	public boolean finish() {
		synchronized (LOCK) {
			try {
				// The callback flag is added first so the client opens the status dialog even if a
				// later exception is caught and only logged.
				PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
				SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) wizardBean
						.getCurrentBackingBeans().get(0);
				SelectLDisksSPBean selectLDisksSPBean = null;
				SelectPhysicalDeviceSpareBean selectPhysicalDeviceSPBean = null;
				MaxViewNode maxViewNode = (MaxViewNode) wizardBean.getNode().getData();
				Object raidObject = maxViewNode.getRaidObject();
				HardDrive hardDrv = null;
				// For an array node, bean index 1 is the physical device bean. On the drive path
				// it is cast to SelectLDisksSPBean, and a ClassCastException or
				// IndexOutOfBoundsException lands in the outer catch, which only logs, so no
				// status text is set.
				if (selectSpareTypeBean.isArraySpareManagement()) {
					if (raidObject instanceof CcodeArray)
						selectPhysicalDeviceSPBean = (SelectPhysicalDeviceSpareBean) wizardBean
								.getCurrentBackingBeans().get(1);
				} else {
					selectLDisksSPBean = (SelectLDisksSPBean) wizardBean
							.getCurrentBackingBeans().get(1);
				}
				WizardBean wizBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
				String dialogHeader = MaxviewUtil.getMsgNls().getString("assignSpare");
				// ret keeps this initial value when no request is sent, and the success or failure
				// branch below then depends on it.
				StorRet ret = new StorRet(0);
				boolean isAtLeastOneFailed = false;
				ServerCommunicator serverComm = ServerCommunicator.getInstance();
				// An assign choice wins when one is made. Otherwise the unassign choice is used
				// and the dialog header switches to the unassign text.
				CreationModeList selectedSpare = null;
				if (selectSpareTypeBean.isAssignSpare()
						&& selectSpareTypeBean.getSelectedAssignSpareOperation() != null)
					selectedSpare = selectSpareTypeBean.getSelectedAssignSpareOperation();
				else {
					selectedSpare = selectSpareTypeBean.getSelectedUnassignSpareOperation();
					dialogHeader = MaxviewUtil.getMsgNls().getString("unAssignSpare");
				}
				if (selectedSpare != null) {
					String selectedSpareType = selectedSpare.getType();
					if (selectSpareTypeBean.isArraySpareManagement()) {
						Vector<Integer> arrayIdList = new Vector<>();
						Vector<CcodeHardDrive> driveList = new Vector<>();
						// A drive node sends one request that covers the IDs of all selected
						// arrays. The UI type index is converted with spareTypeUIToJCRMConversion.
						if (raidObject instanceof HardDrive) {
							hardDrv = (HardDrive) raidObject;
							arrayIdList.clear();
							SelectArraysSPBean selctArraysBean = (SelectArraysSPBean) BackingBean
									.getBackingBean("selectArraysSPBean");
							ArrayList<CcodeArray> selectedArrays = selctArraysBean.getSelectedArrays();
							for (CcodeArray currentArray : selectedArrays) {
								if (arrayIdList.add(currentArray.getID()))
									LOGGER.trace("Added the element");
							}
							ret = serverComm.assignSpareForArray(hardDrv, arrayIdList,
									spareTypeUIToJCRMConversion(selectedSpare.getIndex()));
							if (!ret.isSuccessful())
								isAtLeastOneFailed = true;
						} else {
							// An array node reads the tree's current selection again and sends one
							// request carrying every drive selected on the physical devices page.
							// driveList stays empty if that bean was never resolved.
							TreeNode selectedNode = ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
									.getSelectedNode();
							RaidObject selectedRaidObject = (RaidObject) ((MaxViewNode) selectedNode.getData())
									.getRaidObject();
							if (selectPhysicalDeviceSPBean != null) {
								for (CcodeHardDrive selectedHardDrive : selectPhysicalDeviceSPBean.getSelectedDrives()) {
									if (driveList.add(selectedHardDrive))
										LOGGER.trace("Added the element");
								}
							}
							ret = serverComm.assignMultipleSparesForArray(selectedRaidObject, driveList,
									spareTypeUIToJCRMConversion(selectedSpare.getIndex()));
							if (!ret.isSuccessful())
								isAtLeastOneFailed = true;
						}
					} else if (raidObject instanceof HardDrive) {
						hardDrv = (HardDrive) raidObject;
						// Dedicated and Pooled both send one assignDedicatedSpare per selected
						// logical disk and differ only in the type string passed. A null result
						// counts as a failure.
						if (selectedSpareType.equalsIgnoreCase("Dedicated")) {
							SparedDisks[] selectedDisks = selectLDisksSPBean.getSelectedDisk();
							for (SparedDisks disk : selectedDisks) {
								// Each call overwrites ret, and any failed call sets
								// isAtLeastOneFailed.
								ret = serverComm.assignDedicatedSpare(hardDrv, disk, selectedSpareType);
								if (ret == null || !ret.isSuccessful())
									isAtLeastOneFailed = true;
							}
						} else if (selectedSpareType.equalsIgnoreCase("Pooled")) {
							SparedDisks[] selectedPoolDisks = selectLDisksSPBean.getSelectedDisk();
							for (SparedDisks poolDisk : selectedPoolDisks) {
								ret = serverComm.assignDedicatedSpare(hardDrv, poolDisk, selectedSpareType);
								if (ret == null || !ret.isSuccessful())
									isAtLeastOneFailed = true;
							}
						} else if (selectedSpareType.equalsIgnoreCase("Modify")) {
							// Modify reconciles the selection against the logical devices the
							// drive already protects. Example: protected {A, B} and selected {B,
							// C} assigns C, skips B and then unassigns A.
							SparedDisks[] selectedDisks = selectLDisksSPBean.getSelectedDisk();
							List<SparedDisks> protectedLogicalDevices = selectLDisksSPBean.getProtectedLogicalDevices();
							for (SparedDisks selectedDisk : selectedDisks) {
								boolean need2Add = false;
								// A fresh iterator is taken for each selected disk. The break
								// right after removal means the iterator is never advanced after
								// the list changes, which matters if both getter calls return the
								// same list.
								for (Iterator<SparedDisks> iterator = selectLDisksSPBean.getProtectedLogicalDevices()
										.iterator(); iterator.hasNext();) {
									SparedDisks prtctedLd = iterator.next();
									if (selectedDisk.getName().equals(prtctedLd.getName())) {
										need2Add = true;
										if (protectedLogicalDevices.remove(prtctedLd))
											LOGGER.trace("Removed the element");
										break;
									}
								}
								if (!need2Add) {
									ret = serverComm.assignDedicatedSpare(hardDrv, selectedDisk, selectedSpareType);
									if (ret == null || !ret.isSuccessful())
										isAtLeastOneFailed = true;
								}
							}
							// Whatever is left in protectedLogicalDevices was protected before but
							// not selected now, so each one is unassigned.
							for (SparedDisks notSelectedDisk : protectedLogicalDevices) {
								LogicalDrive field = (LogicalDrive) notSelectedDisk.getRaidObject();
								ret = serverComm.unAssignSpare(hardDrv, field);
								if (ret == null || !ret.isSuccessful())
									isAtLeastOneFailed = true;
							}
						} else if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
							dialogHeader = MaxviewUtil.getMsgNls().getString("unAssignSpare");
							// A global spare is released with a single call whose result is judged
							// only through ret below. Otherwise each selected entry backed by a
							// LogicalDrive is unassigned separately, and other entries are
							// skipped.
							if (hardDrv.isGlobalSpare()) {
								ret = serverComm.unAssignSpare(hardDrv);
							} else {
								SparedDisks[] selectedDisks = selectLDisksSPBean.getSelectedDisk();
								for (SparedDisks disk : selectedDisks) {
									RaidObject obj = disk.getRaidObject();
									if (obj != null && obj instanceof LogicalDrive) {
										LogicalDrive field = (LogicalDrive) obj;
										ret = serverComm.unAssignSpare(hardDrv, field);
										if (ret == null || !ret.isSuccessful())
											isAtLeastOneFailed = true;
									}
								}
							}
						}
					}
				} else {
					LOGGER.debug("selectedSpare is null");
				}
				// The message takes the final header, so unassign operations report with the
				// unassign wording.
				String statusDialogMessage = MaxviewUtil.convertStringToSentenceCase(dialogHeader);
				StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
						.getBackingBean("statusDialogBean");
				// Any failed call sets this flag, so the "One or more" wording follows an earlier
				// failure that a later success would otherwise hide.
				if (isAtLeastOneFailed) {
					try {
						if (raidObject instanceof CcodeArray) {
							// Self-encrypting drives among the selected physical devices are
							// counted only for array nodes. When there is at least one, the dialog
							// adds an optional line giving the failure reason for such drives.
							long numberOfSEDrivesSelected = 0;
							if (selectPhysicalDeviceSPBean == null) {
								LOGGER.trace("selectPhysicalDeviceSpareBean is null");
							} else {
								for (CcodeHardDrive vd : selectPhysicalDeviceSPBean.getSelectedDrives()) {
									if (vd.isSelfEncryptingDrive())
										numberOfSEDrivesSelected = Math.addExact(numberOfSEDrivesSelected, 1);
								}
							}
							if (numberOfSEDrivesSelected > 0) {
								statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
										wizBean.getDeviceIcon(), wizBean.getDeviceType(),
										"One or more " + statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
								statusDialogBean.setStatusMessageOptionalPart(
										MaxviewUtil.getMsgNls().getString("operationFailedSEDReason"));
							} else {
								statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
										wizBean.getDeviceIcon(), wizBean.getDeviceType(),
										"One or more " + statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
							}
						} else {
							statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
									wizBean.getDeviceIcon(), wizBean.getDeviceType(),
									"One or more " + statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
						}
					} catch (MissingResourceException | ClassCastException e) {
						statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
								wizBean.getDeviceIcon(), wizBean.getDeviceType(),
								"One or more " + statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
					}
				} else if (ret != null && ret.isSuccessful()) {
					statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
							wizBean.getDeviceIcon(), wizBean.getDeviceType(),
							statusDialogMessage + " " + JCRMUtil.nls("operationSuccessful"));
					statusDialogBean.setConfigChange(true);
				} else {
					try {
						if (raidObject instanceof CcodeArray) {
							long numberOfSEDrivesSelected = 0;
							if (selectPhysicalDeviceSPBean == null) {
								LOGGER.trace("selectPhysicalDeviceSpareBean is null");
							} else {
								for (CcodeHardDrive vd : selectPhysicalDeviceSPBean.getSelectedDrives()) {
									if (vd.isSelfEncryptingDrive())
										numberOfSEDrivesSelected = Math.addExact(numberOfSEDrivesSelected, 1);
								}
							}
							if (numberOfSEDrivesSelected > 0) {
								statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
										wizBean.getDeviceIcon(), wizBean.getDeviceType(),
										statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
								statusDialogBean.setStatusMessageOptionalPart(
										MaxviewUtil.getMsgNls().getString("operationFailedSEDReason"));
							} else {
								statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
										wizBean.getDeviceIcon(), wizBean.getDeviceType(),
										statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
							}
						} else {
							statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
									wizBean.getDeviceIcon(), wizBean.getDeviceType(),
									statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
						}
					} catch (MissingResourceException | ClassCastException e) {
						statusDialogBean.setStatusDialog("../resource/images/pd_spare_mgment_24.png", dialogHeader,
								wizBean.getDeviceIcon(), wizBean.getDeviceType(),
								statusDialogMessage + " " + JCRMUtil.nls("operationFailed"));
					}
				}
			} catch (IndexOutOfBoundsException | MissingResourceException | ClassCastException e) {
				LOGGER.error(e);
			}
			finally {
				// Clearing the visited flags and the session beans makes the next run of the
				// wizard start with fresh page state. finish clears three beans, while cancel also
				// clears selectArraysSPBean and selectPhysicalDeviceSpareBean.
				for (WizBackingBean wizBackingBean : wizardBean.getCurrentBackingBeans()) {
					wizBackingBean.setVisited(false);
				}
				FacesContext facesContext = FacesContext.getCurrentInstance();
				if (facesContext != null) {
					try {
						facesContext.getApplication().createValueBinding("#{selectSpareTypeBean}")
								.setValue(facesContext, null);
						facesContext.getApplication().createValueBinding("#{selectLDisksSPBean}")
								.setValue(facesContext, null);
						facesContext.getApplication().createValueBinding("#{assignSPSummaryBean}")
								.setValue(facesContext, null);
					} catch (EvaluationException e) {
						LOGGER.error("EvaluationException occured while binding the value to facesContext", e);
					}
				} else
					LOGGER.debug("current instance object is null.");
			}
		}
		// finish returns false whatever the outcome. The result is reported through the status
		// dialog.
		return false;
	}

	@Override
	public boolean cancel() {
		synchronized (LOCK) {
			// Cancel resets the same visited flags as finish and clears all five session beans. No
			// EvaluationException handler wraps these bindings, so such an exception propagates to
			// the caller.
			for (WizBackingBean wizBackingBean : wizardBean.getCurrentBackingBeans()) {
				wizBackingBean.setVisited(false);
			}
			FacesContext facesContext = FacesContext.getCurrentInstance();
			if (facesContext != null) {
				facesContext.getApplication().createValueBinding("#{selectSpareTypeBean}")
						.setValue(facesContext, null);
				facesContext.getApplication().createValueBinding("#{selectLDisksSPBean}")
						.setValue(facesContext, null);
				facesContext.getApplication().createValueBinding("#{selectArraysSPBean}")
						.setValue(facesContext, null);

				facesContext.getApplication().createValueBinding("#{assignSPSummaryBean}")
						.setValue(facesContext, null);
				facesContext.getApplication()
						.createValueBinding("#{selectPhysicalDeviceSpareBean}")
						.setValue(facesContext, null);
			} else
				LOGGER.error("faces context is null");
		}
		// Always returns false after cleanup, as finish does.
		return false;
	}

	/**
	 * Updates the help text and navigation state when moving to the next
	 * wizard page.
	 */
	@Override
	public boolean next() {
		synchronized (LOCK) {
			// The operation is taken from the assign choice first, falling back to the unassign
			// choice. With no operation at all, Next does nothing and returns false.
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) wizardBean
					.getCurrentBackingBeans().get(0);
			SelectPhysicalDeviceSpareBean selectPhysDeviceSPBean = (SelectPhysicalDeviceSpareBean) BackingBean
					.getBackingBean("selectPhysicalDeviceSpareBean");
			CreationModeList selectedSpare = null;
			if (selectSpareTypeBean.isAssignSpare())
				selectedSpare = selectSpareTypeBean.getSelectedAssignSpareOperation();
			else {
				selectedSpare = selectSpareTypeBean.getSelectedUnassignSpareOperation();
			}
			if (selectedSpare == null && selectSpareTypeBean.isShowUnassignSpare())
				selectedSpare = selectSpareTypeBean.getSelectedUnassignSpareOperation();
			if (selectedSpare == null)
				return false;
			String selectedSpareType = selectedSpare.getType();
			// On the array path this method refreshes the next bean and the help text but never
			// changes the page index. The drive path below advances the index itself.
			int curIndex = wizardBean.getCurrentPageIndex();
			TreeNode selectedNode = wizardBean.getNode();
			MaxViewNode maxViewNode = (MaxViewNode) wizardBean.getNode().getData();
			Object raidObject = maxViewNode.getRaidObject();// Selected node
															// Object
			wizardBean.setWarningIcon(false);
			if (this.assignSpareForArray.get()) {
				if (curIndex == 0) {
					// The next page's bean rebuilds only when the current page reports a change,
					// so an unchanged choice keeps the selection already made there.
					if (wizardBean.getCurrentBackingBeans().get(curIndex).isChanged()) {
						wizardBean.getCurrentBackingBeans().get(curIndex + 1).customNext();
					}
					// If the device list already holds auto-replace spares and the array's rebuild
					// mode is already Auto Replace, Next is disabled because there is nothing to
					// change.
					if (selectedSpareType.equalsIgnoreCase("Auto Replace")
							&& selectPhysDeviceSPBean.isAutoReplaceSpare()) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("changeToAutoReplace"));
						wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						wizardBean.setWarningIcon(true);
						if (raidObject instanceof CcodeArray) {
							CcodeArray selectedArray = (CcodeArray) raidObject;
							if (selectedArray.getSpareRebuildMode().equalsIgnoreCase(selectedSpareType)) {
								wizardBean.setDisableNext(true);
							}
						}
					} else if (raidObject instanceof CcodeArray) {
						CcodeArray selectedArray = (CcodeArray) raidObject;
						StringBuilder spareMngtHelpText = new StringBuilder();
						// In spare activation mode, the tooltip text is added once, for the first
						// assigned spare with state 255 and configuration type "Spare". The break
						// stops further repeats.
						if (((CcodeAdapter) selectedArray.getAdapter()).isSpareActivationMode()
								&& !selectedSpareType.equals(MaxviewUtil.getMsgNls().getString("unassign"))) {
							if (selectedArray.getAssignedSpareCount() > 0) {
								Iterator<HardDrive> itr = selectedArray.getAssignedSpares();
								while (itr.hasNext()) {
									HardDrive hd = itr.next();
									if (hd instanceof CcodeHardDrive) {
										CcodeHardDrive ccodeHDrv = (CcodeHardDrive) hd;
										if (ccodeHDrv.getState() == 255
												&& ccodeHDrv.getDriveConfigurationType().equalsIgnoreCase("Spare")) {

											spareMngtHelpText.append(MaxviewUtil.getMsgNls()
													.getString("assignArrayPredictiveSpareDriveWarningTooltip") + " ");
											wizardBean.setWarningIcon(true);
											wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
											break;
										}
									}
								}
							}
						}
						// When the array has spares and the chosen type differs case-sensitively
						// from its rebuild mode, the help text warns that the mode will change and
						// names the chosen type. The unassign check here compares against the
						// localized "unassign" message text.
						if (!selectedSpareType.equals(MaxviewUtil.getMsgNls().getString("unassign"))
								&& selectedArray.getAssignedSpareCount() > 0
								&& !selectedSpareType.equals(((CcodeArray) ((MaxViewNode) selectedNode.getData())
										.getRaidObject()).getSpareRebuildMode())) {
							spareMngtHelpText.append(
									MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp") + ". ");
							spareMngtHelpText
									.append(MaxviewUtil.getMsgNls().getString("spareMngtModeChangeWarning") + " '"
											+ selectedSpareType + "'");
						} else if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
							spareMngtHelpText
									.append(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskUnassignHelp"));
						} else {
							CreationModeList selectedAssignSPOp = selectSpareTypeBean
									.getSelectedAssignSpareOperation();
							// For Dedicated or Auto Replace, a predictive failure count above zero
							// in activation mode shows the multiple-spare warning. Any other
							// assign type appends nothing here.
							if (selectSpareTypeBean.isAssignSpare() && selectedAssignSPOp != null) {
								if (selectedSpareType.equalsIgnoreCase("Dedicated")
										|| selectedSpareType.equalsIgnoreCase("Auto Replace")) {
									if (((CcodeAdapter) selectedArray.getAdapter()).isSpareActivationMode()
											&& selectedArray.getPredictiveFailureDriveCount() > 0) {
										spareMngtHelpText.append(MaxviewUtil.getMsgNls()
												.getString("assignMultipleSpareWarningMessage"));
										wizardBean.setWarningIcon(true);
										wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
									} else {
										spareMngtHelpText
												.append(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp"));
									}
								}
							} else {
								spareMngtHelpText
										.append(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp"));
							}
						}
						wizardBean.setHelpText(spareMngtHelpText.toString());
					}
				} else if (curIndex == 1) {
					if (wizardBean.getCurrentBackingBeans().get(curIndex).isChanged()) {
						wizardBean.getCurrentBackingBeans().get(curIndex + 1).customNext();
					}
					if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtArrayUnassignSummaryHelp"));
					} else {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryHelp") + " '"
								+ selectedSpareType + "' "
								+ MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryEndHelp"));
					}
				} else if (curIndex == 2) {
					if (wizardBean.getCurrentBackingBeans().get(curIndex).isChanged()) {
						wizardBean.getCurrentBackingBeans().get(curIndex + 1).customNext();
					}
					if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtArrayUnassignSummaryHelp"));
					} else {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryHelp") + " '"
								+ selectedSpareType + "' "
								+ MaxviewUtil.getMsgNls().getString("spareMngtAssignArraySummaryEndHelp"));
					}
				}
			} else {
				// A node that is not a CcodeHardDrive cannot use this path, so Next does nothing
				// and returns false.
				CcodeHardDrive selectedPDisk = null;
				if (raidObject instanceof CcodeHardDrive)
					selectedPDisk = (CcodeHardDrive) raidObject;
				if (selectedPDisk == null)
					return false;
				if (selectedPDisk.getAdapter().supports(203)) {
					if (curIndex == 0) {
						if (wizardBean.getCurrentBackingBeans().get(curIndex).isChanged()) {
							wizardBean.getCurrentBackingBeans().get(curIndex + 1).customNext();
						}
						if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtUnassignSelectArrayHelp"));
						} else {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectArrayHelp"));
						}
						// Page 0 moves to the arrays page by incrementing the index. Only adapters
						// with supports(203) have that page.
						wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
					} else if (curIndex == 1) {
						if (wizardBean.getCurrentBackingBeans().get(curIndex).isChanged()) {
							// From the arrays page, the last bean (the summary) rebuilds, and the
							// wizard jumps to the final page with only Back and Finish enabled.
							wizardBean.getCurrentBackingBeans().get(wizardBean.getTotalPages() - 1).customNext();
						}
						wizardBean.setShowHelpImageURL(true);
						wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
						if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
							wizardBean.setHelpText(
									MaxviewUtil.getMsgNls().getString("spareMngtUnassignArrayPDSummaryHelp"));
						} else {
							wizardBean
									.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtAssignArrayPDSummaryHelp"));
						}
						wizardBean.setCurrentPageIndex(wizardBean.getTotalPages() - 1);
						wizardBean.setDisableNext(true);
						wizardBean.setDisableBack(false);
						wizardBean.setDisableFinish(false);
					}
					return true;
				} else {
					return false;
				}
			}
			// The array path always ends here, returning false after updating state.
			return false;
		}
	}

	@Override
	public boolean back() {
		synchronized (LOCK) {
			SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) wizardBean
					.getCurrentBackingBeans().get(0);
			SelectPhysicalDeviceSpareBean selectPhysDeviceSPBean = (SelectPhysicalDeviceSpareBean) BackingBean
					.getBackingBean("selectPhysicalDeviceSpareBean");
			CreationModeList selectedSpare = null;
			// The operation is chosen the same way as in next, and with no operation Back returns
			// false.
			if (selectSpareTypeBean.isAssignSpare())
				selectedSpare = selectSpareTypeBean.getSelectedAssignSpareOperation();
			else {
				selectedSpare = selectSpareTypeBean.getSelectedUnassignSpareOperation();
			}
			if (selectedSpare == null & selectSpareTypeBean.isShowUnassignSpare())
				selectedSpare = selectSpareTypeBean.getSelectedUnassignSpareOperation();
			if (selectedSpare == null)
				return false;
			String selectedSpareType = selectedSpare.getType();
			TreeNode selectedNode = wizardBean.getNode();
			MaxViewNode maxViewNode = (MaxViewNode) wizardBean.getNode().getData();
			Object raidObject = maxViewNode.getRaidObject();// Selected node
															// Object
			if (this.assignSpareForArray.get()) {
				// Within this branch the flag is always true, so Dedicated, Auto Replace and
				// Un-Assign step back one page. Any other type returns true without moving.
				if (selectedSpareType.equalsIgnoreCase("Dedicated")
						|| selectedSpareType.equalsIgnoreCase("Auto Replace")
						|| this.assignSpareForArray.get()
								&& selectedSpareType.equalsIgnoreCase("Un-Assign")) {
					// The checks run in ascending order and are not else-if, so one call moves
					// back exactly one page. From page 2 the index becomes 1 only after the page 1
					// check has already been passed.
					if (wizardBean.getCurrentPageIndex() == 1) {
						wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
						wizardBean.setDisableBack(true);
						wizardBean.setDisableNext(false);
						wizardBean.setDisableFinish(true);
						wizardBean.setShowHelpImageURL(false);
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectSpareTypeHelp"));
						// Returning to the spare type page replaces the device list with an empty
						// one. That list is rebuilt for the new choice, and page 0 validation
						// skips its spare count check while the list is empty.
						selectPhysDeviceSPBean.setPhysicalDeviceList(new CopyOnWriteArrayList<>());
					}
					if (wizardBean.getCurrentPageIndex() == 2) {
						wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
						wizardBean.setDisableBack(false);
						wizardBean.setDisableNext(false);
						wizardBean.setDisableFinish(true);
						wizardBean.setShowHelpImageURL(false);
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp"));
						// The field is reloaded from the session here, and the help text set after
						// this goes to that bean.
						wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
						// The node is cast to CcodeArray to read its rebuild mode. The mode-change
						// warning appears only for assign types that differ from the current mode.
						if (selectedSpareType.equalsIgnoreCase("Un-Assign")
								|| selectedSpareType.equals(((CcodeArray) ((MaxViewNode) selectedNode.getData())
										.getRaidObject()).getSpareRebuildMode())) {
							if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
								wizardBean.setHelpText(
										MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskUnassignHelp"));
							} else {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp"));
							}

						} else {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp") + ". "
									+ MaxviewUtil.getMsgNls().getString("spareMngtModeChangeWarning") + " '"
									+ selectedSpareType + "'");
						}
					}
					if (wizardBean.getCurrentPageIndex() == 3) {
						wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
						wizardBean.setDisableBack(false);
						wizardBean.setDisableNext(false);
						wizardBean.setDisableFinish(true);
						wizardBean.setShowHelpImageURL(false);
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp"));
						wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
						if (selectedSpareType.equalsIgnoreCase("Un-Assign")
								|| selectedSpareType.equals(((CcodeArray) ((MaxViewNode) selectedNode.getData())
										.getRaidObject()).getSpareRebuildMode())) {
							if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
								wizardBean.setHelpText(
										MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskUnassignHelp"));
							} else {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp"));
							}
						} else {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectPDiskHelp") + ". "
									+ MaxviewUtil.getMsgNls().getString("spareMngtModeChangeWarning") + " '"
									+ selectedSpareType + "'");
						}
					}
				}
				return true;
			} else {
				// Drive path: without a CcodeHardDrive or without adapter support for 203 there is
				// only one page before the summary, so Back returns false.
				CcodeHardDrive selectedPDisk = null;
				if (raidObject instanceof CcodeHardDrive)
					selectedPDisk = (CcodeHardDrive) raidObject;
				if (selectedPDisk == null)
					return false;
				if (selectedPDisk.getAdapter().supports(203)) {
					// As in the array path, the ascending checks move the wizard back exactly one
					// page per call.
					if (wizardBean.getCurrentPageIndex() == 1) {
						wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
						wizardBean.setDisableBack(true);
						wizardBean.setDisableNext(false);
						wizardBean.setDisableFinish(true);
						wizardBean.setShowHelpImageURL(false);
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectSpareTypeHelp"));
					}
					if (wizardBean.getCurrentPageIndex() == 2) {
						wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
						wizardBean.setDisableBack(false);
						wizardBean.setDisableNext(false);
						wizardBean.setDisableFinish(true);
						wizardBean.setShowHelpImageURL(false);
						if (selectedSpareType.equalsIgnoreCase("Un-Assign")) {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtUnassignSelectArrayHelp"));
						} else {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectArrayHelp"));
						}
					}
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean handleListSelection() {
		synchronized (LOCK) {
			try {
				// The navigation id is used directly as the index into the page list. An id past
				// the end throws IndexOutOfBoundsException, which is caught below and returns
				// false.
				int selectedListId = wizardBean.getSelectedListIndex().getId();
				// Jumping to the first page restores the initial button states and clears the help
				// text and warning.
				if (selectedListId == 0) {
					wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
					wizardBean.setCurrentPageIndex(selectedListId);
					wizardBean.setDisableBack(true);
					wizardBean.setDisableFinish(true);
					wizardBean.setDisableNext(false);
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpText("");
				} else if (selectedListId == wizardBean.getTotalPages() - 1) {
					SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) wizardBean
							.getCurrentBackingBeans().get(0);
					CreationModeList selectedSpare = null;
					if (selectSpareTypeBean.isAssignSpare())
						selectedSpare = selectSpareTypeBean.getSelectedAssignSpareOperation();
					else {
						selectedSpare = selectSpareTypeBean.getSelectedUnassignSpareOperation();
					}
					if (selectedSpare != null) {
						String selectedSpareType = selectedSpare.getType();
						if (selectedSpareType != null && selectedSpareType
								.equalsIgnoreCase("Un-Assign")) {
							// Un-assign also shows the warning image. Both branches use the same
							// logicalDeviceAffected text.
							wizardBean.setShowHelpImageURL(true);
							wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("logicalDeviceAffected"));
						} else {
							wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("logicalDeviceAffected"));
						}
						wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
						wizardBean.setCurrentPageIndex(selectedListId);
						wizardBean.setDisableBack(false);
						wizardBean.setDisableFinish(false);
						wizardBean.setDisableNext(true);
					} else {
						LOGGER.debug("selectedSpareType is null");
					}
				} else {
					// Any middle page gets Back and Next enabled and Finish disabled.
					wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
					wizardBean.setCurrentPageIndex(selectedListId);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableFinish(true);
					wizardBean.setDisableNext(false);
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectLogicalDevices"));
				}
				return true;
			} catch (MissingResourceException | IndexOutOfBoundsException | ClassCastException e) {
				LOGGER.error(e);
			}
			return false;
		}
	}

	/*
	 * Converts the UI spare type index to the spare type expected by the server
	 */
	private int spareTypeUIToJCRMConversion(int currentType) {
		// Maps the UI spare type index to the value sent to the server: 0 and 2 give 2, 1 gives 4,
		// and 3 or any other index gives 0. For example, an index of 1 sends 4.
		switch (currentType) {
			case 0:
			case 2:
				return 2;
			case 1:
				return 4;
			case 3:
				return 0;
			default:
				return 0;
		}

	}

}
