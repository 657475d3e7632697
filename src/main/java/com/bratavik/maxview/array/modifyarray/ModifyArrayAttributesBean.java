/*
 * Decides how the expand and shrink parity-group checkboxes of a wizard step are shown. On each
 * customNext it looks up the wizard and action-type beans by name and takes the array from the
 * wizard's current node. From that it derives three flags per checkbox: rendered, checked and
 * locked. The flags depend on whether the array is nested-RAID, which action index was chosen, and
 * which number-of-groups and drives-per-group changes the array reports as possible. The page then
 * reads those flags through the getters.
 */
package com.bratavik.maxview.array.modifyarray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

public class ModifyArrayAttributesBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Looked up afresh on every customNext call and used for that call's final
	 * setModifyArrayWizard(true).
	 */
	private WizardBean wizardBean;

	/**
	 * Checked state of each checkbox; the matching disable flag below locks it so the user cannot
	 * change the value.
	 */
	private boolean modifyExpandParityGroups;
	private boolean modifyShrinkParityGroups;
	private boolean disabelModifyExpandParityGroups;
	private boolean disableModifyShrinkParityGroups;

	/**
	 * Whether each checkbox appears at all; customNext clears both before deciding.
	 */
	private boolean renderModifyExpandParityGroupsCheckBox;
	private boolean renderModifyShrinkParityGroupsCheckBox;

	/**
	 * Must run before the page reads the flags. The lookups by name return the shared wizard and
	 * action-type beans, and the array is the RAID object of the node the wizard is working on.
	 */
	public void customNext() {
		setVisited(true);
		setChanged(true);
		wizardBean = ((WizardBean) BackingBean.getBackingBean("wizardBean"));
		CcodeArray array = (CcodeArray) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
		ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean
				.getBackingBean("modifyArrayActionTypeBean");
		// Cleared first so a box shown on an earlier pass with another action does not stay
		// visible.
		setRenderModifyExpandParityGroupsCheckBox(false);
		setRenderModifyShrinkParityGroupsCheckBox(false);

		if (array.nestedRaidLevelArray()) {
			CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
			// With no action chosen the method returns here. Both boxes stay hidden, the checked
			// and disable flags keep whatever an earlier call left, and the wizard is not marked
			// as a modify-array wizard.
			if (creationModeList == null) {
				LOGGER.debug("creationModeList is null");
				return;
			}
			if (creationModeList.getIndex() == 0) {
				setRenderModifyExpandParityGroupsCheckBox(true);
				// If both kinds of expansion are possible, the box is checked and editable. If
				// only the number of groups can grow, it is checked and locked. If only drives per
				// group can grow, it is unchecked and locked.
				if (array.isExpandNumberOfParityGroups() && array.isExpandDrivesPerParityGroup()) {
					setModifyExpandParityGroups(true);
					setDisabelModifyExpandParityGroups(false);
				} else if (array.isExpandNumberOfParityGroups()) {
					setModifyExpandParityGroups(true);
					setDisabelModifyExpandParityGroups(true);
				} else if (array.isExpandDrivesPerParityGroup()) {
					setModifyExpandParityGroups(false);
					setDisabelModifyExpandParityGroups(true);
				}
			} else {
				// Any other action index shows no expand box and forces it unchecked and locked.
				setDisabelModifyExpandParityGroups(true);
				setModifyExpandParityGroups(false);
			}

			// Only the action at index 2 shows the shrink checkbox. As with expand, the
			// drives-per-group-only case leaves the box unchecked and locked.
			if (creationModeList.getIndex() == 2) {
				setRenderModifyShrinkParityGroupsCheckBox(true);
				if (array.isShrinkNumberOfParityGroups() && array.isShrinkDrivesPerParityGroup()) {
					setModifyShrinkParityGroups(true);
					setDisableModifyShrinkParityGroups(false);
				} else if (array.isShrinkNumberOfParityGroups()) {
					setModifyShrinkParityGroups(true);
					setDisableModifyShrinkParityGroups(true);
				} else if (array.isShrinkDrivesPerParityGroup()) {
					setModifyShrinkParityGroups(false);
					setDisableModifyShrinkParityGroups(true);
				}
			} else {
				setModifyShrinkParityGroups(false);
				setDisableModifyShrinkParityGroups(true);
			}
		} else {
			// Arrays that are not nested-RAID never offer either option: both boxes stay hidden
			// from the reset above and are forced off and locked.
			setDisabelModifyExpandParityGroups(true);
			setModifyExpandParityGroups(false);
			setModifyShrinkParityGroups(false);
			setDisableModifyShrinkParityGroups(true);
		}

		// Reached on every path except the null-action return.
		wizardBean.setModifyArrayWizard(true);
	}

	public boolean isDisabelModifyExpandParityGroups() {
		return disabelModifyExpandParityGroups;
	}

	public boolean isDisableModifyShrinkParityGroups() {
		return disableModifyShrinkParityGroups;
	}

	public boolean isModifyExpandParityGroups() {
		return modifyExpandParityGroups;
	}

	public boolean isModifyShrinkParityGroups() {
		return modifyShrinkParityGroups;
	}

	/**
	 * The comparison guards only the assignment, so this and the other setters behave as plain
	 * stores.
	 */
	public void setDisabelModifyExpandParityGroups(boolean disabelModifyExpandParityGroups) {
		if (this.disabelModifyExpandParityGroups != disabelModifyExpandParityGroups) {
			this.disabelModifyExpandParityGroups = disabelModifyExpandParityGroups;
		}
	}

	public void setDisableModifyShrinkParityGroups(boolean disableModifyShrinkParityGroups) {
		if (this.disableModifyShrinkParityGroups != disableModifyShrinkParityGroups) {
			this.disableModifyShrinkParityGroups = disableModifyShrinkParityGroups;
		}
	}

	public void setModifyExpandParityGroups(boolean modifyExpandParityGroups) {
		if (this.modifyExpandParityGroups != modifyExpandParityGroups) {
			this.modifyExpandParityGroups = modifyExpandParityGroups;
		}
	}

	public void setModifyShrinkParityGroups(boolean modifyShrinkParityGroups) {
		if (this.modifyShrinkParityGroups != modifyShrinkParityGroups) {
			this.modifyShrinkParityGroups = modifyShrinkParityGroups;
		}
	}

	public boolean isRenderModifyExpandParityGroupsCheckBox() {
		return renderModifyExpandParityGroupsCheckBox;
	}

	public void setRenderModifyExpandParityGroupsCheckBox(boolean renderModifyExpandParityGroupsCheckBox) {
		if (this.renderModifyExpandParityGroupsCheckBox != renderModifyExpandParityGroupsCheckBox) {
			this.renderModifyExpandParityGroupsCheckBox = renderModifyExpandParityGroupsCheckBox;
		}
	}

	public boolean isRenderModifyShrinkParityGroupsCheckBox() {
		return renderModifyShrinkParityGroupsCheckBox;
	}

	public void setRenderModifyShrinkParityGroupsCheckBox(boolean renderModifyShrinkParityGroupsCheckBox) {
		if (this.renderModifyShrinkParityGroupsCheckBox != renderModifyShrinkParityGroupsCheckBox) {
			this.renderModifyShrinkParityGroupsCheckBox = renderModifyShrinkParityGroupsCheckBox;
		}
	}
}
