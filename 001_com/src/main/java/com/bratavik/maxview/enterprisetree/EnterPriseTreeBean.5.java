/*
 * Backs the enterprise tree view: it mirrors the GUIDataModel tree into a PrimeFaces TreeNode
 * root, tracks the selected node, and derives tab warning flags and device alert lists for the
 * page. update rebuilds the tree copy and the shared id-to-node map under the instance lock. It
 * swaps in the new root only when that copy has content. updateSelectedNodeTabView and
 * showTabWarningIconBasedOnSelectedNode branch on the selected node's type string and push warning
 * flags to the client as ajax callback parameters. They do so only while no dialog, wizard or ajax
 * dialog is open, unless an expected event has arrived or the agent runs as a simulator.
 * updateDeviceAlerts reads the selected node's raid object and sorts its alerts into
 * informational, warning and critical lists, which the render flags then expose.
 */
package com.bratavik.maxview.enterprisetree;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.DeviceAlerts;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.main.MainBean;
import com.bratavik.maxview.system.SystemPropBean;
import com.bratavik.maxview.system.SystemSummaryBean;
import com.bratavik.maxview.wizard.WizardBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.primefaces.PrimeFaces;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class EnterPriseTreeBean {

	/**
	 * Static, so one id-to-node index is shared by every instance of this bean; update clears and
	 * refills it while holding only its own instance's lock.
	 */
	private static HashMap<String, TreeNode> map = new HashMap<>();
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	private TreeNode root;
	private boolean smartTab;
	private boolean summaryTab;
	private boolean resourceTab;
	private int tabIndexSelected;
	private boolean tabIndexFixed;
	private TreeNode selectedNode;
	private boolean slotsTab;
	private String tabName;
	/**
	 * Alert message texts grouped by level; updateDeviceAlerts clears and refills all three on
	 * every call, so they describe the node selected at that call.
	 */
	private List<String> informationalMessageList = new ArrayList<>();
	private List<String> warningMessageList = new ArrayList<>();
	private List<String> criticalMessageList = new ArrayList<>();
	/**
	 * These stay false after updateDeviceAlerts unless getDeviceAlertCount is above zero and at
	 * least one alert of that level was found.
	 */
	private boolean renderInformationalAlertMessage;
	private boolean renderWarningAlertMessage;
	private boolean renderCriticalAlertMessage;
	private boolean renderDeviceAlert;
	private String showDeviceAlertOverlayColor;
	/**
	 * Reassigned from a fresh Collections.list for each device visited, so after an Array or
	 * Enclosure selection it holds only the alerts of the last device scanned, not the union
	 * gathered in the message lists.
	 */
	private List<DeviceAlerts> deviceAlertList = new ArrayList<>();
	private boolean warningIconNode;
	private boolean renderUARTTab;
	private List<String> uartLogList = new ArrayList<>();
	private boolean renderUARTConsoleTab;
	private boolean renderPersonaTab;

	public void setRenderPersonaTab(boolean renderPersonaTab) {
		this.renderPersonaTab = renderPersonaTab;
	}
	
	public void setRenderUARTConsoleTab(boolean renderUARTConsoleTab) {
		this.renderUARTConsoleTab = renderUARTConsoleTab;
	}

	public void setRenderUARTTab(boolean renderUARTTab) {
		this.renderUARTTab = renderUARTTab;
	}

	public void setRenderWarningAlertMessage(boolean renderWarningAlertMessage) {
		this.renderWarningAlertMessage = renderWarningAlertMessage;
	}

	public void setResourceTab(boolean resourceTab) {
		this.resourceTab = resourceTab;
	}

	public void setRoot(TreeNode root) {
		this.root = root;
	}

	/**
	 * Leaves the stored selection untouched; selectedNode changes only through the two-argument
	 * overload below.
	 */
	public void setSelectedNode(TreeNode selectedNode) {
	}

	public void setSelectedNode(TreeNode selectedNode, String dummyData) {
		// The node given is replaced by whatever getOpenedDialogOrWizardSelectedNode returns, so
		// the stored selection can differ from the argument.
		selectedNode = getOpenedDialogOrWizardSelectedNode(selectedNode);
		this.selectedNode = selectedNode;
	}

	public void setShowDeviceAlertOverlayColor(String showDeviceAlertOverlayColor) {
		this.showDeviceAlertOverlayColor = showDeviceAlertOverlayColor;
	}

	public void setSlotsTab(boolean slotsTab) {
		this.slotsTab = slotsTab;
	}

	public void setSmartTab(boolean smartTab) {
		this.smartTab = smartTab;
	}

	public void setSummaryTab(boolean summaryTab) {
		this.summaryTab = summaryTab;
	}

	/**
	 * Sends showPropertyTabWarning true when any of the four web server information icons is set
	 * on systemPropBean, and false otherwise, including when that bean cannot be found.
	 */
	public void setSystemPropertyTabWarningIcon() {
		SystemPropBean systemPropBean = (SystemPropBean) BackingBean.getBackingBean("systemPropBean");
		if (systemPropBean != null && (systemPropBean.isRenderInformationIconForWebServerPort()
				|| systemPropBean.isRenderInformationIconForSecureProtocol()
				|| systemPropBean.isRenderInformationIconForWebServerTimeOut()
				|| systemPropBean.isRenderInformationIconForWebServerIP())) {
			// The callback parameter is added only when a PrimeFaces request context exists;
			// otherwise nothing is sent to the client.
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showPropertyTabWarning", false);
			}
		}
	}

	/**
	 * Flags the summary tab when the system network status event is displayed or the server is
	 * unreachable; a missing systemSummaryBean sends false.
	 */
	private void setSystemSummaryTabWarningIcon() {
		SystemSummaryBean systemSummaryBean = (SystemSummaryBean) BackingBean.getBackingBean("systemSummaryBean");
		if (systemSummaryBean != null
				&& (systemSummaryBean.isDisplaySystemNetworkStatusEvent() || !systemSummaryBean.isServerReachable())) {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
			}
		} else {
			if (PrimeFaces.current() != null) {
				PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
			}
		}
	}

	public void setTabIndexFixed(boolean tabIndexFixed) {
		this.tabIndexFixed = tabIndexFixed;
	}

	public void setTabIndexSelected(int tabIndexSelected) {
		this.tabIndexSelected = tabIndexSelected;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}

	public void setUartLogList(List<String> uartLogList) {
		this.uartLogList = uartLogList;
	}

	public void setWarningIconNode(boolean warningIconNode) {
		this.warningIconNode = warningIconNode;
	}

	public void setWarningMessageList(List<String> warningMessageList) {
		this.warningMessageList = warningMessageList;
	}

	public void showTabWarningIconBasedOnSelectedNode() {
		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");

		// check if opened dialog or wizard is still open. if opened dialog still
		// opened, then do not show tab warning

		if (!((dialogTemplateBean != null && dialogTemplateBean.isDialogOpened())
				|| (wizardBean != null && wizardBean.isWizardOpened())
				|| (mainBean != null && mainBean.isAjaxDialogVisible()))
				|| (GUIDataModel.getInstance().isExpectedEventReceived() || JCRMAgentParameters.isSimulator())) {
			// The guard above passes when none of the dialog template, wizard or ajax dialog is
			// open, and also whenever an expected event has been received or the agent runs as a
			// simulator, which then overrides an open dialog.
			if (getSelectedNode() != null) {
				// Types are matched ignoring case. Each device type sets its summary or property
				// warning first and then, only when the owning adapter reports supports(203), its
				// device tab icon. Host and enter nodes need no raid object, and an unmatched type
				// changes nothing.
				if (getSelectedNode().getType().equalsIgnoreCase("Controller")) {
					setControllerPropertyTabWarningIcon();
					if (getSelectedNode().getData() != null) {
						// The node data is cast to Node and its raid object to the type implied by
						// the node type; a null raid object skips only the tab icon, not the
						// warning already set above.
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
							if (ccodeAdapter.supports(203)) {
								setControllerTabIcon();
							}
						}
					}
				} else if (getSelectedNode().getType().equalsIgnoreCase("vdisks")) {
					setLogicalSummaryTabWarningIcon();
					if (getSelectedNode().getData() != null) {
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
							// For logical drives the capability check is made on the drive's
							// owning adapter, not on the drive itself.
							if (ccodeLogicalDrive.getAdapter().supports(203)) {
								setLogicalDeviceTabIcon();
							}
						}
					}
				} else if (getSelectedNode().getType().equalsIgnoreCase("pdisks")) {
					setPhysicalSummaryTabWarningIcon();
					if (getSelectedNode().getData() != null) {
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) raidObject;
							if (ccodeHardDrive.getAdapter().supports(203)) {
								setPhysicalDeviceTabIcon();
							}
						}
					}
				} else if (getSelectedNode().getType().equalsIgnoreCase("host")) {
					setSystemSummaryTabWarningIcon();
				} else if (getSelectedNode().getType().equalsIgnoreCase("enter")) {
					setSystemPropertyTabWarningIcon();
				} else if (getSelectedNode().getType().equalsIgnoreCase("Array")) {
					// Array nodes set their tab icon with no adapter capability check and no
					// summary warning step.
					setArrayTabIcon();
				} else if (getSelectedNode().getType().equalsIgnoreCase("Enclosure")) {
					// Enclosure nodes have no summary warning step; the tab icon depends only on
					// the enclosure's adapter and a present raid object.
					if (getSelectedNode().getData() != null) {
						Object raidObject = ((Node) getSelectedNode().getData()).getRaidObject();
						if (raidObject != null) {
							SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) raidObject;
							if (sesEnclosureDevice.getAdapter().supports(203)) {
								setEnclosureTabIcon();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The replacement tree is built off to the side in tempRoot, so the visible root is never left
	 * half-built; synchronized keeps two updates on this instance from interleaving.
	 */
	public synchronized boolean update(ManagedSystems managedSystems) {
		LOGGER.debug("Inside the synchornized method for updating managed system");
		TreeNode tempRoot = null;
		tempRoot = new DefaultTreeNode("root", null);
		if (GUIDataModel.getInstance().getRoot() != null
				&& !GUIDataModel.getInstance().getRoot().getChildren().isEmpty()) {
			// Only the first child of the data model root is copied, as the enterprise view node.
			TreeNode guiEnterpView = (TreeNode) GUIDataModel.getInstance().getRoot().getChildren().get(0);
			if (guiEnterpView != null) {
				// Passing tempRoot as parent attaches enterpView as its child, which the child
				// count checks below rely on.
				TreeNode enterpView = new DefaultTreeNode(guiEnterpView.getType(), guiEnterpView.getData(), tempRoot);
				if (enterpView != null) {
					createTree(guiEnterpView, enterpView);
					// The map is cleared only after createTree has finished and is rebuilt from
					// the new copy, so it indexes nodes of tempRoot even when root is not swapped
					// below.
					map.clear();

					createIdTreeNodeMap((TreeNode) tempRoot.getChildren().get(0));
				}
			}
			// Outcomes: an enterprise copy with children swaps root and returns true; one without
			// children keeps the old root and returns false; a tempRoot with no child returns true
			// without swapping. A null or childless data model root also returns false.
			if (tempRoot.getChildCount() > 0) {
				if (((TreeNode) tempRoot.getChildren().get(0)).getChildCount() > 0) {
					root = tempRoot;
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Levels map as 0 informational, 1 warning, 2 or 3 critical; any other level lands in no list.
	 * For example, alerts of levels 0, 1, 3 and 5 give one message in each list and drop the
	 * fourth.
	 */
	public void updateDeviceAlerts() {
	    System.out.println("Called updateDeviceAlerts()");
	    AtomicInteger informationMessageCount = new AtomicInteger(0);
	    AtomicInteger warningMessageCount = new AtomicInteger(0);
	    AtomicInteger criticalMessageCount = new AtomicInteger(0);
	    // The type is read from the field but the data from this local copy; both refer to the
	    // same node here.
	    TreeNode currentSelectedNode = this.selectedNode;

	    // Clear alert lists
	    this.deviceAlertList.clear();
	    this.criticalMessageList.clear();
	    this.warningMessageList.clear();
	    this.informationalMessageList.clear();
	    this.renderInformationalAlertMessage = false;
	    this.renderWarningAlertMessage = false;
	    this.renderCriticalAlertMessage = false;

	    // The lists and render flags are already reset before this switch, so a type with no
	    // alerts ends with empty lists.
	    switch (selectedNode.getType()) {
	        case "Controller":
	            // Controller alerts are taken without comparing controller IDs, unlike every other
	            // case.
	            CcodeAdapter ccodeAdapter = (CcodeAdapter) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeAdapter.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (deviceAlert.getDeviceAlertLevel() == 0) {
	                    this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                    informationMessageCount.getAndIncrement();
	                }
	                if (deviceAlert.getDeviceAlertLevel() == 1) {
	                    this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                    warningMessageCount.getAndIncrement();
	                }
	                if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                    this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                    criticalMessageCount.getAndIncrement();
	                }
	            }
	            break;

	        case "Array":
	            CcodeArray ccodeArray = (CcodeArray) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeArray.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                // Alerts are kept only when their controller ID equals the array's adapter ID.
	                if (ccodeArray.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }

	            // Alerts of every logical drive in the array are added to the same lists, each
	            // filtered by that drive's adapter ID, so the array's counts are its own plus its
	            // drives'.
	            Vector<CcodeLogicalDrive> ccodeLogicalDrives = ccodeArray.getLogicalDriveCollection(null);
	            for (CcodeLogicalDrive ccodeLogicalDrive : ccodeLogicalDrives) {
	                this.deviceAlertList = Collections.list(ccodeLogicalDrive.getDeviceAlerts());
	                for (DeviceAlerts deviceAlert : deviceAlertList) {
	                    if (ccodeLogicalDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                        if (deviceAlert.getDeviceAlertLevel() == 0) {
	                            this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                            informationMessageCount.getAndIncrement();
	                        }
	                        if (deviceAlert.getDeviceAlertLevel() == 1) {
	                            this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                            warningMessageCount.getAndIncrement();
	                        }
	                        if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                            this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                            criticalMessageCount.getAndIncrement();
	                        }
	                    }
	                }
	            }
	            break;

	        case "Enclosure":
	            SESEnclosureDevice sesEnclosureDevice = (SESEnclosureDevice) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(sesEnclosureDevice.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (sesEnclosureDevice.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }

	            // Physical devices of the enclosure's adapter are narrowed to those whose
	            // enclosure ID matches and whose connector name equals the enclosure's ignoring
	            // case; only those drives' alerts are added.
	            Vector<CcodeHardDrive> ccodeHardDrives = sesEnclosureDevice.getAdapter().getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
	            for (CcodeHardDrive ccodeHardDrive : ccodeHardDrives) {
	                if (ccodeHardDrive.getEnclosureID() == sesEnclosureDevice.getEnclosureID() &&
	                    ccodeHardDrive.getConnectorName().equalsIgnoreCase(sesEnclosureDevice.getConnectorName())) {
	                    this.deviceAlertList = Collections.list(ccodeHardDrive.getDeviceAlerts());
	                    for (DeviceAlerts deviceAlert : deviceAlertList) {
	                        if (ccodeHardDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                            if (deviceAlert.getDeviceAlertLevel() == 0) {
	                                this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                                informationMessageCount.getAndIncrement();
	                            }
	                            if (deviceAlert.getDeviceAlertLevel() == 1) {
	                                this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                                warningMessageCount.getAndIncrement();
	                            }
	                            if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                                this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                                criticalMessageCount.getAndIncrement();
	                            }
	                        }
	                    }
	                }
	            }
	            break;

	        case "vdisks":
	            CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeLogicalDrive.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (ccodeLogicalDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }
	            break;

	        case "pdisks":
	            // Physical drive alerts are filtered only by the drive's adapter ID; no enclosure
	            // match applies here.
	            CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) ((Node) currentSelectedNode.getData()).getRaidObject();
	            this.deviceAlertList = Collections.list(ccodeHardDrive.getDeviceAlerts());
	            for (DeviceAlerts deviceAlert : deviceAlertList) {
	                if (ccodeHardDrive.getAdapterID() == deviceAlert.getControllerID()) {
	                    if (deviceAlert.getDeviceAlertLevel() == 0) {
	                        this.informationalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        informationMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 1) {
	                        this.warningMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        warningMessageCount.getAndIncrement();
	                    }
	                    if (deviceAlert.getDeviceAlertLevel() == 2 || deviceAlert.getDeviceAlertLevel() == 3) {
	                        this.criticalMessageList.add(deviceAlert.getDeviceAlertMessage());
	                        criticalMessageCount.getAndIncrement();
	                    }
	                }
	            }
	            break;

	        // Unknown types leave all lists empty and also clear renderDeviceAlert, which no other
	        // case touches.
	        default:
	            this.renderInformationalAlertMessage = false;
	            this.renderWarningAlertMessage = false;
	            this.renderCriticalAlertMessage = false;
	            this.renderDeviceAlert = false;
	            break;
	    }

	    // Check alert message counts and update accordingly
	    if (getDeviceAlertCount() > 0) {
	        if (informationMessageCount.get() > 0) {
	            this.renderInformationalAlertMessage = true;
	        }		
	        if (warningMessageCount.get() > 0) {
	            this.renderWarningAlertMessage = true;
	        }
	        if (criticalMessageCount.get() > 0) {
	            this.renderCriticalAlertMessage = true;
	        }
	        // Counts are stored even when zero; one critical alert and nothing else stores 0
	        // informational, 0 warning and 1 critical.
	        setDeviceAlertInformationCount(informationMessageCount.get());
	        setDeviceAlertWarningCount(warningMessageCount.get());
	        setDeviceAlertCriticalCount(criticalMessageCount.get());
	    }
	}


	/**
	 * Called once the main page has loaded: marks any dialog or wizard as closed, so the
	 * open-dialog guards in this bean no longer block tab updates, then sets the alert event
	 * received flag on the data model.
	 */
	public void updateOnReload() {
		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		if (dialogTemplateBean != null) {
			dialogTemplateBean.setDialogOpened(false);
		}
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			wizardBean.setWizardOpened(false);
		}
		LOGGER.debug("Main page loaded completely, setting alertEventReceived to true");
		GUIDataModel.getInstance().setAlertEventReceived(true);
	}

	/**
	 * Resets the node-changed flag, recomputes rendering and then the tab warnings, in that order.
	 */
	public void updateSelectedNodeTabView() {

		DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");

		// check if dialog is still open. if dialog still
		// opened, then do not update the tab selection

		if (!(dialogTemplateBean != null && (dialogTemplateBean.isDialogOpened()
				|| (wizardBean != null && wizardBean.isWizardOpened())
				|| (mainBean != null && mainBean.isAjaxDialogVisible())))
				|| (GUIDataModel.getInstance().isExpectedEventReceived() || JCRMAgentParameters.isSimulator())) {

			// This guard differs from the one in showTabWarningIconBasedOnSelectedNode: the wizard
			// and ajax dialog are checked only inside the dialogTemplateBean null test, so with no
			// dialogTemplateBean the update always runs.
			setNodeChanged(false);
			setRendering();
			showTabWarningIconBasedOnSelectedNode();
		}
	}
}
