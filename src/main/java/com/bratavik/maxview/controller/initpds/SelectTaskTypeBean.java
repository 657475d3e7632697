/*
 * First page of the same wizard: customNext offers initialize and uninitialize choices when the
 * adapter supports(203), preselects one and decides which choice is disabled and why.
 * setSelectedType turns the chosen entry's position in selectedTypeList into the localized task
 * text that SelectPhysicalDevicesBean uses to filter drives. onSelect resets all later pages
 * whenever the choice changes.
 */
package com.bratavik.maxview.controller.initpds;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.TaskTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

public class SelectTaskTypeBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	/**
	 * Holds localized message text rather than a TaskTypeList; downstream code compares it with
	 * the bundle strings.
	 */
	private volatile String taskType;

	private TaskTypeList selectedType;

	/**
	 * Rebuilt on every customNext with initialize at index 0 and uninitialize at index 1;
	 * setSelectedType depends on that order.
	 */
	private List<TaskTypeList> selectedTypeList;

	private volatile boolean disableInitializeOperation;

	private volatile boolean disableUninitializeOperation;
	
	/**
	 * Reason text from the last rule in customNext that disabled uninitialize.
	 */
	private volatile String disableUninitializeOperationTooltip;
	
	@Override
	public void customNext() {
		try {
			setVisited(true);
			setChanged(true);
			selectedTypeList = new ArrayList<TaskTypeList>();
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			final TreeNode adapterNode = wizardBean.getNode();
			final Object object = ( (MaxViewNode) adapterNode.getData()).getRaidObject();
			// Set before the adapter checks, so taskType is the initialize text even when the list
			// stays empty because the node holds no CcodeAdapter or supports(203) is false.
			setTaskType(MaxviewUtil.getMsgNls().getString("initPhysicalDevices"));
			if (object instanceof CcodeAdapter) {
				CcodeAdapter adapter = (CcodeAdapter) object;
				if (adapter.supports(203)) {
					if (selectedTypeList.add(new TaskTypeList(0, MaxviewUtil.getMsgNls().getString("initializePD"), MaxviewUtil.getMsgNls().getString("aboutInitializeForSmart")))) {
						LOGGER.trace("Added the element");
					}
					if (selectedTypeList.add(new TaskTypeList(1, MaxviewUtil.getMsgNls().getString("uninit"), MaxviewUtil.getMsgNls().getString("aboutUninitialize")))) {
						LOGGER.trace("Added the element");
					}
					// With a positive erase-drive count initialize stays enabled and preselected;
					// otherwise it is disabled and uninitialize is preselected. The field is
					// assigned directly, so taskType keeps the initialize text until
					// setSelectedType runs.
					if (adapter.getEnableEraseDriveCount() > 0) {
						setDisableInitializeOperation(false);
						selectedType = selectedTypeList.get(0);
					} else {
						setDisableInitializeOperation(true);
						selectedType = selectedTypeList.get(1);
					}
					// Uninitialize starts enabled and each later rule may disable it and replace
					// the tooltip. With no RIS config drives on a locked controller, the locked
					// tooltip wins. The accelerator rule runs only when the controller is not
					// locked.
					setDisableUninitializeOperation(false);
					if(adapter.getRISConfigDriveCollection().size() == 0) {
						setDisableUninitializeOperation(true);
						disableUninitializeOperationTooltip = MaxviewUtil.getMsgNls().getString("uninitControllerDisabledReasonTooltip");
					}
					
					if(adapter.isEncryptionControllerLocked()) {
						setDisableUninitializeOperation(true);
						disableUninitializeOperationTooltip = MaxviewUtil.getMsgNls().getString("physicalRibbonIconUninitializeControllerLockedDisabledReason");
					} else if(adapter.supports(259) &&
						adapter.getControllerAdditionalStatus() == 0 && 
						adapter.getRISConfigDriveCollection().size() > 0)  {
						setDisableUninitializeOperation(true);
						disableUninitializeOperationTooltip = MaxviewUtil.getMsgNls().getString("uninitializeRadioButtonAcceleratorOfflineTooltip");
					}
				}
			}
		} catch (UnsupportedOperationException | IllegalArgumentException | ClassCastException | MissingResourceException | IndexOutOfBoundsException  e) {
			// Any of these failures is only logged, leaving the list and flags as far as they got.
			LOGGER.error(e);
		}
	}

	public TaskTypeList getSelectedType() {
		// Returns a new TaskTypeList built from the stored one rather than the stored instance.
		return new TaskTypeList(selectedType);
	}

	public List<TaskTypeList> getSelectedTypeList() {
		return selectedTypeList;
	}

	public String getTaskType() {
		return taskType;
	}

	public boolean isDisableInitializeOperation() {
		return disableInitializeOperation;
	}
	
	public boolean isDisableUninitializeOperation() {
		return disableUninitializeOperation;
	}

	/**
	 * Same reset of later pages as on the device page, without changing the Next button.
	 */
	public void onSelect() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int beanCount = wizardBean.getCurrentPageIndex() + 1;
			while (beanCount < wizardBean.getCurrentBackingBeans().size()) {
				if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
				beanCount++;
			}
			setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	public void setDisableInitializeOperation(boolean disableInitializeOperation) {
		if (this.disableInitializeOperation != disableInitializeOperation) {
			this.disableInitializeOperation = disableInitializeOperation;
		}
	}
	
	public void setDisableUninitializeOperation(boolean disableUninitializeOperation) {
		if (this.disableUninitializeOperation != disableUninitializeOperation) {
			this.disableUninitializeOperation = disableUninitializeOperation;
		}
	}
	
	/**
	 * Matches by indexOf on selectedTypeList: position 0 gives the initialize text, 1 the
	 * uninitialize text. Null or an entry not in the list (index -1) leaves taskType unchanged, as
	 * does a missing wizardBean.
	 */
	public void setSelectedType(TaskTypeList selectedType) {
		if (selectedType == null) {
			LOGGER.trace( "selectedType is null");
		}
		this.selectedType = selectedType;	
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		if (wizardBean != null) {
			if (selectedTypeList.indexOf(selectedType) == 0) {
				taskType = MaxviewUtil.getMsgNls().getString("initPhysicalDevices");
			} else if (selectedTypeList.indexOf(selectedType) == 1) {
				taskType = MaxviewUtil.getMsgNls().getString("uninitPhysicalDevices");
			}
		}
	}

	public void setSelectedTypeList(List<TaskTypeList> selectedTypeList) {
		this.selectedTypeList = null;
		if (selectedTypeList != null) {
			this.selectedTypeList = selectedTypeList;
		}
	}

	/**
	 * A null argument leaves taskType null, which makes addPhysicalDevices add no rows.
	 */
	public void setTaskType(String taskType) {
		this.taskType = null;
		if (taskType != null) {
			this.taskType = taskType;
		}
	}

	public String getDisableUninitializeOperationTooltip() {
		return disableUninitializeOperationTooltip;
	}

	public void setDisableUninitializeOperationTooltip(String disableUninitializeOperationTooltip) {
		this.disableUninitializeOperationTooltip = null;
		if (disableUninitializeOperationTooltip != null) {
			this.disableUninitializeOperationTooltip = disableUninitializeOperationTooltip;
		}
	}
}
