/*
 * Builds and drives a checkbox dialog for deleting arrays on the node currently selected in the
 * enterprise tree. init copies that node's array group into a new checkbox tree. Every array
 * starts selected, and each array keeps its logical devices as hidden children. onSelect reads the
 * checkbox state through getSelectedArrays, then sets the help text and enables or disables the OK
 * button on the shared DialogTemplateBean. deleteArrays gathers the IDs of the selected arrays and
 * sends them, with the selected node's adapter, to the server in one call. init must run before
 * the other methods, because it sets selectedNode, arraysTree and dialogTemplateBean.
 */
package com.bratavik.maxview.controller.deleteArrays;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.model.CheckboxTreeNode;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class DeleteArraysDialogBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * @return the MaxView logger.
	 */
	public static Logger getLogger() {
		// Looks the logger up on each call instead of returning the static field.
		return JCRMLogger.getMaxViewLogger();
	}
	private List<DeviceList> arrayObjectList;
	/**
	 * Checkbox tree built by init: a root whose children are array nodes carrying ResourceNode
	 * data, each holding its logical devices as children.
	 */
	private TreeNode arraysTree;
	/**
	 * Node selected in the enterprise tree when init ran. Its data supplies the adapter for
	 * deletion, and its type decides whether onSelect checks for all arrays being selected.
	 */
	private TreeNode selectedNode;
	private String deviceIcon;
	private String deviceType;
	private String helpText;
	/**
	 * Holds the OK button state that setDisableOKButton also pushes into the dialog template.
	 */
	private boolean disableOKButton;
	private String warningIcon;
	/**
	 * Shared dialog template obtained in init. The setters here write help text and button state
	 * into it, so they cannot be used before init.
	 */
	private DialogTemplateBean dialogTemplateBean;

	/**
	 * Close dialog.
	 */
	public void closeDialog() {

	}

	/**
	 * API call for deleting arrays.
	 *
	 * @return status of the deletion.
	 */
	public StorRet deleteArrays() {
		// Callers get return code -9 if a caught exception stops the deletion before the server
		// call returns.
		StorRet status = new StorRet(-9);
		try {
			Object selObj = ((Node) selectedNode.getData()).getRaidObject();
			MaxviewUtil.getMsgNls().getString("deleteArray");
			ServerCommunicator communicator = getCommunicator();
			Vector<Integer> arrayIdVector = new Vector<Integer>();
			// Treats the selected node's raid object as an adapter; if it is not one, the
			// ClassCastException is caught and -9 is returned.
			CcodeAdapter adapter = (CcodeAdapter) selObj;
			// Reads the selection from the bean registered as deleteArraysDialogBean, which need
			// not be this instance.
			DeleteArraysDialogBean deleteArraysDialogBean = (DeleteArraysDialogBean) BackingBean.getBackingBean("deleteArraysDialogBean");
			ArrayList<CcodeArray> selectedArrayTreeNode = deleteArraysDialogBean.getSelectedArrays();

			// IDs are added in tree order, so the vector follows the order the arrays appear under
			// the root; an empty selection sends an empty vector.
			for (int arrayCount = 0; arrayCount < selectedArrayTreeNode.size(); arrayCount++) {
				CcodeArray selectedArrayNode = selectedArrayTreeNode.get(arrayCount);
				arrayIdVector.addElement(selectedArrayNode.getID());
			}
			status = communicator.deleteArray(arrayIdVector, adapter);
		} catch (MissingResourceException | ClassCastException | IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error(new Object[] { e });
			}
		}
		return status;
	}

	/**
	 * Get ArrayObjectList.
	 *
	 * @return arrayObjectList.
	 */
	public List<DeviceList> getArrayObjectList() {

		// Returns a read-only view of the list, or a new empty list when none is set, so callers
		// never get null.
		return arrayObjectList != null ? Collections.unmodifiableList(arrayObjectList) : new ArrayList<DeviceList>();
	}

	/**
	 * Get arraysTree.
	 *
	 * @return arraysTree.
	 */
	public TreeNode getArraysTree() {
		// Wrapping and then unwrapping returns the stored arraysTree itself, including when it is
		// null.
		DefaultTreeNode root = new DefaultTreeNode(arraysTree);
		return (TreeNode) root.getData();
	}

	/**
	 * Get instance of ServerCommunicator.
	 *
	 * @return instance of ServerCommunicator.
	 */
	private ServerCommunicator getCommunicator() {
		return ServerCommunicator.getInstance();
	}

	/**
	 * Get device Icon.
	 *
	 * @return deviceIcon.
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
	 * @return helpText string value.
	 */

	public String getHelpText() {

		return helpText;
	}

	/**
	 * Get Selected Arrays.
	 *
	 * @return selectedArrays.
	 */
	public ArrayList<CcodeArray> getSelectedArrays() {
		// collect the arrays whose nodes are selected
		ArrayList<CcodeArray> selectedArrays = new ArrayList<CcodeArray>();
		// Only children typed "Array" (in any case) count. Each such node's data must be a
		// ResourceNode, which also serves as the Node that gives the CcodeArray.
		if (arraysTree.getChildren() != null) {
			Iterator<TreeNode> arrays = arraysTree.getChildren().iterator();
			while (arrays.hasNext()) {
				TreeNode arrayNode = arrays.next();
				if (arrayNode.getType().equalsIgnoreCase("Array")) {
					CcodeArray currentArray = (CcodeArray) ((Node) arrayNode.getData()).getRaidObject();
					ResourceNode arrayResourceNode = (ResourceNode) arrayNode.getData();
					// Selection comes from the ResourceNode flag, which init sets to true, so
					// every array starts selected.
					if (arrayResourceNode.isSelected()) {
						selectedArrays.add(currentArray);
					}
				}

			}
		}
		return selectedArrays;
	}

	/**
	 * Get string value of warning Icon.
	 *
	 * @return warningIcon.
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

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		selectedNode = treeBean.getSelectedNode();
		arrayObjectList = new ArrayList<DeviceList>();
		arraysTree = new CheckboxTreeNode("root", null);

		// The array group is the first child of the selected node, or the second child when the
		// first is not typed "Arrays". The second child is used without checking its type.
		TreeNode arrayGroupNode = (TreeNode) selectedNode.getChildren().get(0);

		if (!arrayGroupNode.getType().equalsIgnoreCase("Arrays")) {
			arrayGroupNode = (TreeNode) selectedNode.getChildren().get(1);
		}

		for (int arraysCount = 0; arraysCount < arrayGroupNode.getChildCount(); arraysCount++) {

			// ARRAY nodes

			TreeNode arrayNode = (TreeNode) arrayGroupNode.getChildren().get(arraysCount);

			// New ResourceNode wrappers keep the checkbox state separate from the enterprise
			// tree's own nodes.
			ResourceNode arrayResourceNode = new ResourceNode((Node) arrayNode.getData(), null);
			arrayResourceNode.setRendered(true);
			arrayResourceNode.setSelected(true);
			TreeNode currentArrayNode = new CheckboxTreeNode(arrayNode.getType(), arrayResourceNode, arraysTree);
			for (int logicalCount = 0; logicalCount < arrayNode.getChildCount(); logicalCount++) {
				TreeNode logicalDeviceNode = (TreeNode) arrayNode.getChildren().get(logicalCount);
				ResourceNode logicalDevice = new ResourceNode((Node) (logicalDeviceNode.getData()), null);
				// Logical devices are added to the tree but not rendered, so only array rows show
				// checkboxes.
				logicalDevice.setRendered(false);
				new CheckboxTreeNode(logicalDeviceNode.getType(), logicalDevice, currentArrayNode);
			}

		}

	}

	/**
	 * Checks if is disable ok button.
	 *
	 * @return isDisableOKButton.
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
	 * Handles the change of the arrays selection.
	 */
	public void onSelect() {
		// check if any array is selected
		CcodeAdapter adapter = null;
		// Only a node typed exactly "Controller" supplies an adapter; for any other type the
		// all-arrays branch is never taken.
		if ("Controller".equals(selectedNode.getType())) {
			adapter = (CcodeAdapter) ((Node) selectedNode.getData()).getRaidObject();
		}
		// There are three outcomes. With none selected, OK is disabled and the warning icon shows.
		// With every array selected, for example 3 of an adapter's 3, the message adds that
		// settings revert to default. Otherwise, for example 2 of 3, only the delete message
		// shows. Each branch sets the template's error-message flag to true.
		if (getSelectedArrays() == null || getSelectedArrays().size() == 0) {
			setHelpText(MaxviewUtil.getMsgNls().getString("selectAtleastOneArrayError"));
			setDisableOKButton(true);
			// show the warning icon when no array is selected
			dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
			dialogTemplateBean.setErrorMessage(Boolean.TRUE);
		} else if (adapter != null && getSelectedArrays() != null && getSelectedArrays().size() == adapter.getArrayCount()) {
			setHelpText(MaxviewUtil.getMsgNls().getString("deleteArrayMessage") + ". " + MaxviewUtil.getMsgNls().getString("settingsRevertedToDefault"));
			setDisableOKButton(false);
			dialogTemplateBean.setErrorMessage(true);
		} else {

			setHelpText(MaxviewUtil.getMsgNls().getString("deleteArrayMessage"));
			setDisableOKButton(false);
			dialogTemplateBean.setErrorMessage(true);

		}

	}

	/**
	 * Set arrayObjectList.
	 *
	 * @param arrayObjectList
	 *            .
	 */
	public void setArrayObjectList(List<DeviceList> arrayObjectList) {
		this.arrayObjectList = arrayObjectList;
	}

	/**
	 * Set arraysTree.
	 *
	 * @param arraysTree
	 *            .
	 */
	public void setArraysTree(TreeNode arraysTree) {
		this.arraysTree = arraysTree;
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
	 * Set device Type.
	 *
	 * @param deviceType
	 */
	public void setDeviceType(String deviceType) {

		this.deviceType = deviceType;
	}

	/**
	 * Set disable OK button.
	 *
	 * @param disableOKButton
	 */
	public void setDisableOKButton(boolean disableOKButton) {
		this.disableOKButton = disableOKButton;
		// Keeps the template's operation button in step with the field.
		dialogTemplateBean.setDisableOperationBtn(disableOKButton);
	}

	/**
	 *
	 * @param helpText
	 *            string value to be set.
	 */

	public void setHelpText(String helpText) {
		this.helpText = helpText;
		// Also passes the help text to the template so the dialog shows it.
		this.dialogTemplateBean.setHelpText(this.helpText);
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
