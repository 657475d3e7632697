/*
 * Refreshes the device tree held by this bean from GUIDataModel, but only after checking that the
 * local agent is responding. updateTree first hides any pending progress dialogs. It skips the
 * refresh while a dialog, a wizard or a progress dialog is open and no expected event has arrived.
 * Otherwise it either shows an error alert or reloads the tree root. The static id-to-node map is
 * shared by all instances: each refresh snapshots its old entries, clears it, refills it from the
 * new tree and passes both maps to restoreView.
 */
package com.bratavik.maxview.enterprisetree;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.login.LoginBean;
import com.bratavik.maxview.main.MainBean;
import com.bratavik.maxview.system.savearchieve.SaveArchieveDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class EnterPriseTreeBean  {
 
    private TreeNode root;
 
    /**
     * Static, so every instance of the bean reads and rewrites the same map of node id to TreeNode
     * from the last refresh.
     */
    private static HashMap<String, TreeNode> map = new HashMap<String, TreeNode>();
    
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    
    /**
     * Looked up once when the bean is created; validAgentHeartBeat writes the connectivity error
     * and login state into it.
     */
    private LoginBean loginBean = (LoginBean) BackingBean.getBackingBean("loginBean");
 
    /**
	 * 
	 * Update device tree information
	 */
	public synchronized void updateTree() {
		try {
			// Index 0 is getStackTrace and index 1 is updateTree, so index 2 is its caller; the
			// caller is logged only when its class name contains com.bratavik.
			StackTraceElement[] stackTraceElementList = Thread.currentThread().getStackTrace();
			if (stackTraceElementList != null && stackTraceElementList.length > 2) {
				StackTraceElement stackTraceElement = stackTraceElementList[2];
				String methodName = stackTraceElement.getMethodName();
				String className = stackTraceElement.getClassName();
				if (className.contains("com.bratavik"))
					LOGGER.debug("updateTree() method is called from method: " + methodName
							+ " from the class: " + className);
			}
			else {
				LOGGER.debug("IndexOB in StackTraceElement Array");
			}
		} catch (SecurityException e) {
			LOGGER.error("Unable to get from which method updateTree() method is called: " + e);
		}
		MainBean mainBean = (MainBean) BackingBean.getBackingBean("mainBean");
		if (mainBean != null) {
			// Each hide flag is reset right after use, so a requested dialog hide happens on one
			// refresh only.
			if (GUIDataModel.getInstance().isHideAjaxProgressDialog()) {
				PrimeFaces.current().executeScript("PF('ajaxRefreshStatusDlg').hide()");
				GUIDataModel.getInstance().setHideAjaxProgressDialog(false);
				PrimeFaces.current().executeScript("defaultCursor()");
				mainBean.setAjaxDialogVisible(false);
			}
			if (GUIDataModel.getInstance().isHideLocateOperationAjaxProgressDialog()) {
				PrimeFaces.current().executeScript("PF('ajaxStatusDlg').hide()");
				GUIDataModel.getInstance().setHideLocateOperationAjaxProgressDialog(false);
				PrimeFaces.current().executeScript("defaultCursor()");
				mainBean.setAjaxDialogVisible(false);
			}

			DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			// For example, with a dialog open, no expected event received and not in simulator
			// mode, the method returns here and the tree is left unchanged under the open dialog.
			if (((dialogTemplateBean != null && dialogTemplateBean.isDialogOpened()) ||
					(wizardBean != null && wizardBean.isWizardOpened()) ||
					(mainBean != null && mainBean.isAjaxDialogVisible())) && 
					(!GUIDataModel.getInstance().isExpectedEventReceived()) && !JCRMAgentParameters.isSimulator()) {
				return;
			}
		}
		else
			LOGGER.error("mainBean is null");
		try {
			// A failed heartbeat shows the alert and does not reload the tree.
			if(!validAgentHeartBeat()){
				PrimeFaces.current().executeScript("PF('errorAlertNotificationDialogVar').show();");
				// Only when the connectivity error begins with the localized driver-or-firmware
				// message are the five named logs archived for the local managed system.
				if (loginBean.getConnectivityError().startsWith(MaxviewUtil.getMsgNls().getString("driverOrFirmwareNotResponding"))) {
					SaveArchieveDialogBean saveArchieveDialogBean = (SaveArchieveDialogBean) BackingBean.getBackingBean("saveArchieveDialogBean");
					ArrayList<String> logNames = new ArrayList<String>();
					logNames.add(MaxviewUtil.getMsgNls().getString("GUI"));
					logNames.add(MaxviewUtil.getMsgNls().getString("Agent"));
					logNames.add(MaxviewUtil.getMsgNls().getString("CIM"));
					logNames.add(MaxviewUtil.getMsgNls().getString("CLI"));
					logNames.add(MaxviewUtil.getMsgNls().getString("Storlib"));
					ManagedSystem managedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
					if (managedSystem != null) {
						saveArchieveDialogBean.saveArchieveFileToPath(logNames, managedSystem);
					}
					else
						LOGGER.error("managedSystem is null");
				}
			}
			else{
				// Re-initializes the data model from the server communicator before its root is
				// read.
				GUIDataModel.getInstance().init(ServerCommunicator.getInstance());
				HashMap<String, TreeNode> clonedMap = new HashMap<>();
				// Null-valued entries are removed from the static map itself; the others are
				// copied so that the previous nodes survive the clear below.
				Iterator<Map.Entry<String, TreeNode>> itr = map.entrySet().iterator();
				while (itr.hasNext()) {
					Map.Entry<String, TreeNode> entry = itr.next();
					String id = entry.getKey();
					TreeNode node = entry.getValue();
					if (node == null) {
						itr.remove();
					} else {
						clonedMap.put(id, node);
					}
				}
				root = GUIDataModel.getInstance().getRoot();
				map.clear();
				// Mapping starts at the root's first child, so the root node itself is never put
				// in the map.
				createIdTreeNodeMap((TreeNode) root.getChildren().get(0));
				if ((clonedMap != null) && (map != null)) {
					restoreView(clonedMap, map);
					setTabIndexFixed(true);
					setRendering();
				}
				// A selected physical disk with tab index 2 gets its SMART data fetched again.
				// Otherwise, with a selection on the Events tab, its filtered events are reloaded.
				if ((getSelectedNode() != null) && (getSelectedNode().getType().equals("pdisks"))
						&& (getTabIndexSelected() == 2))
					fetchSmartData("Smart");
				else if (getSelectedNode() != null) {
					EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
					if ((eventPanBean != null) && (getCurrentTabName().equalsIgnoreCase("Events"))) {
						eventPanBean.getDeviceFilteredEvents();
					}
				}

			}
		} catch (NoSuchElementException | IllegalArgumentException e) {
			// Both hide flags are cleared so that a later refresh does not act on stale requests;
			// the error is only logged.
			GUIDataModel.getInstance().setHideAjaxProgressDialog(false);
			GUIDataModel.getInstance().setHideLocateOperationAjaxProgressDialog(false);
			LOGGER.error(e);
		}

	}

	 /**
	  * 
	  * To check if the local agent is responding.
	  */
    private boolean validAgentHeartBeat() {
    	// In console-only mode the check is skipped and the agent counts as responding, as it also
    	// does when no local managed system is found.
    	if(!ServerFacade.getInstance().getConsoleOnly()){
    		ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
    		if(localManagedSystem != null){
    			String connectionString = localManagedSystem.getResponseStatus();
    			// Any non-empty response status is taken as the error text: login is disabled and
    			// the text is stored for display.
    			if(!connectionString.equals("")){
    				loginBean.setDisableLogin(true);
    				loginBean.setConnectivityError(connectionString);
    				return false;
    			}
    		}
    	}
    	return true;
    }
}
