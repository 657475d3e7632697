package com.bratavik.maxview.controller.manageconfig;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.RestoreOptionList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.SelectEvent;
import org.primefaces.event.UnselectEvent;

/**
 * The Class RestoreConfigBean. This is the backing bean for restore
 * configuration page.
 */
public class RestoreConfigBean extends WizBackingBean {
	/** The Constant LOGGER. */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	/** The restorOption. */
	private RestoreOptionList restorOption;
	
	/** The restore option list. */
	private List<RestoreOptionList> restoreOptionList;
	
	/** The slot id list. */
	private List<Property> slotIdList;
	
	/** The selected slot id list. */
	private List<Property> selectedSlotIdList;
	
	/** flag to check if selectedSlotIDList is empty */
	private volatile boolean slotIDOption;
	
	/** The help text. */
	private volatile String helpText;
	
	/** The wizard bean. */
	private WizardBean wizardBean;
	
	/** The contains only software raid controller. */
	private volatile boolean containsOnlySoftwareRaidController;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bratavik.maxview.wizard.WizBackingBean#customNext()
	 */
	@Override
	public void customNext() {
		// Every forward pass rebuilds both option lists, resets the chosen option to the first
		// entry and empties the slot-id selection, so choices made on an earlier pass are not
		// kept.
		try {
			setVisited(true);
			setChanged(true);
			// Options are added with ids 0, 1 and 2 in this order; the default chosen below
			// depends on the first one added here.
			restoreOptionList = new ArrayList<RestoreOptionList>();
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			if(restoreOptionList.add(
					new RestoreOptionList(0, MaxviewUtil.getMsgNls().getString("forceNone"),
							MaxviewUtil.getMsgNls().getString("forceNoneExplain")))) {
				LOGGER.trace("Added an element");
			}
			if(restoreOptionList.add(
					new RestoreOptionList(1, MaxviewUtil.getMsgNls().getString("forceAll"),
							MaxviewUtil.getMsgNls().getString("forceAllExplain")))) {
				LOGGER.trace("Added an element");
			}
			if(restoreOptionList.add(
					new RestoreOptionList(2, MaxviewUtil.getMsgNls().getString("forceSize"),
							MaxviewUtil.getMsgNls().getString("forceLDSizeExplain")))) {
				LOGGER.trace("Added an element");
			}
			// Takes the first entry built above as the default. If the list were empty, get(0)
			// would throw IndexOutOfBoundsException, which the catch only logs.
			restorOption = restoreOptionList.get(0);
			slotIdList = new ArrayList<Property>();
			Property prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("useSlotId"));
			prop.setValue(MaxviewUtil.getMsgNls().getString("slotIdExplain"));
			if(slotIdList.add(prop)) {
				LOGGER.trace("Added an elemet");
			}
			// Starts empty, so no slot-id row is preselected after a forward pass.
			selectedSlotIdList = new ArrayList<Property>();
		} catch (IndexOutOfBoundsException
				| UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Gets the force option.
	 *
	 * @return the force option
	 */
	public String getForceOption() {
		// Fails with NullPointerException if no option is set, either before customNext has run or
		// after setRestoreOption(null).
		return this.restorOption.getRestoreOption();
	}

	/**
	 * Gets the help text.
	 *
	 * @return the help text
	 */
	public String getHelpText() {
		return helpText;
	}

	/**
	 * Gets the restore option.
	 *
	 * @return the restore option
	 */
	public RestoreOptionList getRestoreOption() {
		// Returns a new object built from the current option rather than the field itself.
		return new RestoreOptionList(this.restorOption);
	}

	/**
	 * Gets the restore option list.
	 *
	 * @return the restore option list
	 */
	public List<RestoreOptionList> getRestoreOptionList() {
		// A null field yields a fresh empty list each call; that list is not stored, so changes
		// made to it are lost.
		if (this.restoreOptionList == null) {
			return new ArrayList<RestoreOptionList>();
		}
		return this.restoreOptionList;
	}

	/**
	 * Gets the selected slot id list.
	 *
	 * @return the selected slot id list
	 */
	public List<Property> getSelectedSlotIdList() {
		if (this.selectedSlotIdList == null) {
			return new ArrayList<Property>();
		}
		return this.selectedSlotIdList;
	}

	/**
	 * Gets the slot id list.
	 *
	 * @return the slot id list
	 */
	public List<Property> getSlotIdList() {
		if (this.slotIdList == null) {
			return new ArrayList<Property>();
		}
		return this.slotIdList;
	}

	/**
	 * Checks if is slot ID option.
	 *
	 * @return true, if is slot ID option
	 */
	public boolean isSlotIDOption() {
		return slotIDOption;
	}

	/**
	 * On row select.
	 *
	 * @param event the event
	 */
	public void onRowSelect(SelectEvent event) {
		// The flag is set before the check below, so it is recorded even when no warning is shown.
		slotIDOption = true;
		// Display a warning for Software Raid Controller:slotId
		if (!wizardBean.isContainsOnlySoftwareRaidController() && wizardBean.isContainsAtleastOneSoftwareRaidController()) {
			wizardBean
					.setHelpText(MaxviewUtil.getMsgNls().getString("softwareRaidRestoreConfigSlotIdWarningMessage"));
			wizardBean.setWarningIcon(true);
			wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
		}
	}

	/**
	 * On row un select.
	 *
	 * @param event the event
	 */
	public void onRowUnSelect(UnselectEvent event) {
		// Mirrors onRowSelect: for the same mixed case it restores the normal help text and clears
		// the warning icon and image.
		slotIDOption = false;
		// Display a warning for Software Raid Controller:slotId
		if (!wizardBean.isContainsOnlySoftwareRaidController() && wizardBean.isContainsAtleastOneSoftwareRaidController()) {
			wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectRestoreHelp"));
			wizardBean.setWarningIcon(false);
			wizardBean.setHelpImageURL("");
		}
	}

	/**
	 * On select.
	 */
	public void onSelect() {
		try {
			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			// Every page after the current one is marked unvisited and its navigation image is
			// hidden, so returning here forces those pages to be walked again. navList is read
			// with the same index as the backing beans; if it is shorter, the throw stops the
			// loop, and the pages already reset stay reset.
			for (int beanCount = (wizardBean.getCurrentPageIndex() + 1); beanCount < wizardBean
					.getCurrentBackingBeans().size(); beanCount++) {
				if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
				}

				/*
				 * The following piece of code is for removing the background image of the
				 * beans, whose visited attribute has been set to false due to backward
				 * navigation
				 */

				((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
			}
			// Explicitly set the changed to true, so that it forces a model update
			setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Sets the force option.
	 *
	 * @param forceOption the new force option
	 */
	public void setForceOption(String forceOption) {
		// The argument is only logged and never stored; the option changes only through
		// setRestoreOption.
		if(forceOption == null) {
			LOGGER.trace("forceOption is null");
		}
	}

	/**
	 * Sets the help text.
	 *
	 * @param helpText the new help text
	 */
	public void setHelpText(String helpText) {
		this.helpText = null;
		if(helpText != null) {
			this.helpText = helpText;
		}
	}

	/**
	 * Sets the restoration option.
	 *
	 * @param restorOption the new restoration option
	 */
	public void setRestoreOption(RestoreOptionList restorOption) {
		// Null clears the selection, and getForceOption then fails until a new option is set.
		this.restorOption = null;
		if(restorOption != null) {
			this.restorOption = restorOption;
		}
	}

	/**
	 * Sets the restore option list.
	 *
	 * @param restoreOptionList the new restore option list
	 */
	public void setRestoreOptionList(List<RestoreOptionList> restoreOptionList) {
		this.restoreOptionList = null;
		if(restoreOptionList != null) {
			this.restoreOptionList = restoreOptionList;
		}
	}

	/**
	 * Sets the selected slot id list.
	 *
	 * @param selectedSlotIdList the new selected slot id list
	 */
	public void setSelectedSlotIdList(List<Property> selectedSlotIdList) {
		this.selectedSlotIdList = null;
		if(selectedSlotIdList != null) {
			this.selectedSlotIdList = selectedSlotIdList;
		}
	}

	/**
	 * Sets the slot id list.
	 *
	 * @param slotIdList the new slot id list
	 */
	public void setSlotIdList(List<Property> slotIdList) {
		this.slotIdList = null;
		if(slotIdList != null) {
			this.slotIdList = slotIdList;
		}
	}

	/**
	 * Sets the slot ID option.
	 *
	 * @param slotIDOption the new slot ID option
	 */
	public void setSlotIDOption(boolean slotIDOption) {
		if (this.slotIDOption != slotIDOption) {
			this.slotIDOption = slotIDOption;
		}
	}

	/**
	 * Checks if is contains only software raid controller.
	 *
	 * @return true, if is contains only software raid controller
	 */
	public boolean isContainsOnlySoftwareRaidController() {
		// Reads the value from wizardBean on every call, overwriting the field, so the setter's
		// value never reaches callers. Needs wizardBean set first.
		containsOnlySoftwareRaidController = wizardBean.isContainsOnlySoftwareRaidController();
		return containsOnlySoftwareRaidController;
	}

	/**
	 * Sets the contains only software raid controller.
	 *
	 * @param containsOnlySoftwareRaidController the new contains only software raid controller
	 */
	public void setContainsOnlySoftwareRaidController(boolean containsOnlySoftwareRaidController) {
		if (this.containsOnlySoftwareRaidController != containsOnlySoftwareRaidController) {
			this.containsOnlySoftwareRaidController = containsOnlySoftwareRaidController;
		}
	}
	
}
