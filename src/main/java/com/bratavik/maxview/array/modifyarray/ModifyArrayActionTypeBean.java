/*
 * customNext turns the capabilities of the array on the wizard's node into ordered
 * CreationModeList entries with indices 0 to 4, and selects the first one by default. If the
 * adapter supports(321) and the array status is "Has Failed Physical Drive", only healing can be
 * offered, subject to an SED-encryption gate. Otherwise add-drive and remove-drive are checked
 * unless the controller name contains "thor", and move-drive and change-drive-type are added when
 * their drive checks pass. onSelect points context help at the topic for the chosen action and
 * resets every later wizard page. getValidDriveCount and getLargestLogicalDriveSize read the
 * member-selection bean and the array's logical drives.
 */
package com.bratavik.maxview.array.modifyarray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 * Wizard step that builds the list of modify-array actions available for the
 * selected array and keeps the user's choice.
 */
public class ModifyArrayActionTypeBean extends WizBackingBean
{

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Set in customNext; onSelect and getLargestLogicalDriveSize do their own local lookups
	 * instead of using this field.
	 */
	private WizardBean wizardBean;
	/**
	 * customNext sets this to the first listed action. The getter returns a new object built from
	 * it, while the setter stores the instance it is given.
	 */
	private CreationModeList selectedAction;
	/**
	 * Rebuilt from empty on each customNext call. It holds either heal (4) alone, or, in this
	 * order, addDrive (0), removeDrive (2), moveDrive (1) and changeDriveType (3), each added only
	 * when its check passes.
	 */
	private List<CreationModeList> actionTypeList;

	@Override
	public void customNext()
	{

		try
		{
			// These flags are set before the checks as well as after, so they are already on if a
			// caught exception ends the method early.
			setVisited(true);
			setChanged(true);

			actionTypeList = new ArrayList<CreationModeList>();

			wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

			TreeNode adapterNode = wizardBean.getNode();

			Object object = ((MaxViewNode)adapterNode.getData()).getRaidObject();
			// Only an array node is handled; for any other object the list stays empty and
			// selectedAction keeps its earlier value.
			if ((object instanceof CcodeArray))
			{
				CcodeArray array = (CcodeArray) object;

				CcodeAdapter adapter = (CcodeAdapter)array.getAdapter();

				// An array in this status on an adapter that supports(321) can only be offered
				// healing; none of the expand, shrink, move or change checks run.
				if(adapter.supports(321) && array.getStatus().equals("Has Failed Physical Drive")){
					if(adapter.isControllerSEDEncryption() ) {

						// With controller SED encryption on, in mode 2 and for an SED-encrypted
						// array, heal is added only when containsIgnoreCase matches none of the
						// three "Waiting On" phrases against the encryption status. Any other mode
						// or array gets heal outright.
						if(adapter.getControllerSEDEncryptionMode() == 2 && array.isSedBasedEncryptedArray()) {

							if(!(MaxviewUtil.containsIgnoreCase("Waiting On Create Key", adapter.getControllerSEDEncryptionStatus()) ||
									MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", adapter.getControllerSEDEncryptionStatus())||
									MaxviewUtil.containsIgnoreCase("Waiting On Master Key", adapter.getControllerSEDEncryptionStatus()))) {

								if(actionTypeList.add(new CreationModeList(4, MaxviewUtil.getMsgNls().getString("healArray"),MaxviewUtil.getMsgNls().getString("healArrayDetail"), false)))
								{
									LOGGER.trace("Added the element");
								}
							}

						}else {
							if(actionTypeList.add(new CreationModeList(4, MaxviewUtil.getMsgNls().getString("healArray"),MaxviewUtil.getMsgNls().getString("healArrayDetail"), false)))
							{
								LOGGER.trace("Added the element");
							}

						}
					}
					else if(adapter.isControllerSEDEncryption()==false) {

						if(actionTypeList.add(new CreationModeList(4, MaxviewUtil.getMsgNls().getString("healArray"),MaxviewUtil.getMsgNls().getString("healArrayDetail"), false)))
						{
							LOGGER.trace("Added the element");
						}
					}
				}
				else {

					// Expand and shrink are skipped when the controller's extended name contains
					// "thor" in any letter case; move and change drive type are still checked.
					if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
						if(adapter.supports(317) && array.isExpandOperationAvailable())
						{
							// Fills the member-selection bean's drive lists, using the first array
							// member as the reference drive, so the array needs at least one
							// member. Add-drive is offered only if this yields a non-empty
							// complete drive list.
							SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean.getBackingBean("selectArrayMembersBean");

							CcodeHardDrive arrayMemberCcodeHardDrive = (CcodeHardDrive)
									(array.getPhysicalDeviceCollection(null).firstElement());
							selectArrayMembersBean.getAllValidAvailableDrives(adapter, array ,
									arrayMemberCcodeHardDrive, false, true);

							if (!selectArrayMembersBean.getCompleteDriveList().isEmpty())
							{
								// Under encryption, add-drive also needs
								// isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive to hold,
								// otherwise nothing is added; the mode 2 "Waiting On" gate then
								// applies as it does for heal.
								if(adapter.isControllerSEDEncryption()  == true 
										&& array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {

									if(adapter.getControllerSEDEncryptionMode() == 2 && array.isSedBasedEncryptedArray()) {

										if(!(MaxviewUtil.containsIgnoreCase("Waiting On Create Key", adapter.getControllerSEDEncryptionStatus()) ||
												MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", adapter.getControllerSEDEncryptionStatus())||
												MaxviewUtil.containsIgnoreCase("Waiting On Master Key", adapter.getControllerSEDEncryptionStatus()))) {

											if(actionTypeList.add(new CreationModeList(0, MaxviewUtil.getMsgNls().getString("addDrive"), MaxviewUtil.getMsgNls().getString("addDriveDetail"), false)))
											{
												LOGGER.trace("Added the element");
											}
										}

									}else {
										if(actionTypeList.add(new CreationModeList(0, MaxviewUtil.getMsgNls().getString("addDrive"), MaxviewUtil.getMsgNls().getString("addDriveDetail"), false)))
										{
											LOGGER.trace("Added the element");
										}
									}
								}
								else if(adapter.isControllerSEDEncryption()==false) {

									if(actionTypeList.add(new CreationModeList(0, MaxviewUtil.getMsgNls().getString("addDrive"), MaxviewUtil.getMsgNls().getString("addDriveDetail"), false)))
									{
										LOGGER.trace("Added the element");
									}
								}

							}
						}

						if(adapter.supports(316) && array.isShrinkOperationAvailable())
						{		
							// Because of the else-if, remove-drive is added at most once, whether
							// shrinking by drives per parity group or by whole parity groups is
							// possible.
							if(array.isShrinkDrivesPerParityGroup() && array.getMaxShrinkableDrivesPerParityGroup() > 0)
							{
								if(actionTypeList.add(new CreationModeList(2, MaxviewUtil.getMsgNls().getString("removeDrive"), MaxviewUtil.getMsgNls().getString("removeDriveDetail"), false)))
								{
									LOGGER.trace("Added the element");
								}
							}
							else if(array.isShrinkNumberOfParityGroups() && array.getMaxShrinkableParityGroups() > 0)
							{
								if(actionTypeList.add(new CreationModeList(2, MaxviewUtil.getMsgNls().getString("removeDrive"), MaxviewUtil.getMsgNls().getString("removeDriveDetail"), false)))
								{
									LOGGER.trace("Added the element");
								}
							}
						}
					}

					//support move drive only if array cache count is 0
					if(adapter.getCacheArrayCount() == 0)
					{
						// The move and change checks run for every controller name, after expand
						// and shrink, so their entries always come last in the list.
						if(MaxviewUtil.hasValidDriveForMoveDriveTypeOperation(array))
						{
							if(actionTypeList.add(new CreationModeList(1, MaxviewUtil.getMsgNls().getString("moveDrive"), MaxviewUtil.getMsgNls().getString("moveDriveDetail"), false)))
							{
								LOGGER.trace("Added the element");
							}
						}
					}

					if(MaxviewUtil.hasValidDriveForChangeDriveTypeOperation(array))
					{
						if(actionTypeList.add(new CreationModeList(3, MaxviewUtil.getMsgNls().getString("changeDriveType"), MaxviewUtil.getMsgNls().getString("changeDriveTypeDetail"), false)))
						{
							LOGGER.trace("Added the element");
						}
					}
				}
				//the first available action is selected by default
				selectedAction = actionTypeList.isEmpty() ? null : actionTypeList.get(0);
			}
			setChanged(true);
			setVisited(true);
		}
		catch(UnsupportedOperationException|IllegalArgumentException|ClassCastException|SecurityException|MissingResourceException|IndexOutOfBoundsException e)
		{
			// The listed runtime exceptions are only logged, and the list keeps whatever actions
			// were added before the failure.
			LOGGER.error(e);
		}
	}

	public List<CreationModeList> getActionTypeList() 
	{
		return actionTypeList;
	}

	/**
	 * Returns the largest dataSpace among the array's logical drives, skipping null entries. The
	 * first entry seeds the maximum, so the collection must be non-empty with a non-null first
	 * entry. Example: sizes 100, 300 and 200 give 300.
	 */
	public int getLargestLogicalDriveSize()
	{
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

		CcodeArray array = (CcodeArray)(((MaxViewNode)wizardBean.getNode().getData())).getRaidObject();

		Vector<CcodeLogicalDrive> logicalDrives = array.getLogicalDriveCollection(null);

		int maxSize = logicalDrives.get(0).getDataSpace();
		for(CcodeLogicalDrive logicalDevice : logicalDrives)
		{
			if(logicalDevice !=null){
				if(logicalDevice.getDataSpace() >= maxSize)
				{
					maxSize = logicalDevice.getDataSpace();
				}
			}
		}
		return maxSize;
	}

	/**
	 * Number of drives the chosen action can bring into the array, as the member page
	 * (selectArrayMembersBean) lists them.
	 */
	public int getValidDriveCount()
	{
		SelectArrayMembersBean selectArrayMembersBean = (SelectArrayMembersBean) BackingBean.getBackingBean("selectArrayMembersBean");
		return selectArrayMembersBean.getValidMemberDriveCount();
	}

	/**
	 * Returns null, or a new CreationModeList made from the stored one, so callers never receive
	 * the stored instance itself.
	 */
	public CreationModeList getSelectedAction()
	{ 
		return this.selectedAction==null?this.selectedAction:new CreationModeList(this.selectedAction);	   
	}

	/**
	 * Add and remove drive (0, 2) share one help topic, move and change drive type (1, 3) share
	 * another, and heal (4) leaves the current context help as it was.
	 */
	public void onSelect()
	{
		try 
		{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			// The choice is read through the bean registered as modifyArrayActionTypeBean, not
			// through this instance's field.
			ModifyArrayActionTypeBean modifyArrayActionTypeBean = (ModifyArrayActionTypeBean) BackingBean.getBackingBean("modifyArrayActionTypeBean");
			HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
			CreationModeList creationModeList = modifyArrayActionTypeBean.getSelectedAction();
			if (creationModeList != null)
			{
				if ((creationModeList.getIndex() == 0) || (creationModeList.getIndex() == 2)) {
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("addDrive-Smart-1"));
				}
				else if ((creationModeList.getIndex() == 1) || (creationModeList.getIndex() == 3))
				{
					helpBean.setContextHelpURLForSmart(helpBean.getHelpId("moveOrChangeDriveType-Smart-1"));
				}
			}
			// Every page after the current one is marked unvisited and its navigation image
			// hidden; at page index 1 of 4 pages, pages 2 and 3 are reset. The nav list is indexed
			// in step with the backing beans, and an IndexOutOfBoundsException from either list is
			// logged.
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++)
			{
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation)wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} 
		catch (IndexOutOfBoundsException e)
		{
			LOGGER.error(e);
		}
	}

	public void setActionTypeList(List<CreationModeList> actionTypeList) 
	{
		this.actionTypeList = null;
		if(actionTypeList != null)
		{
			this.actionTypeList = actionTypeList;
		}
	}

	/**
	 * Stores the instance passed in, unlike the getter, which returns a new object; null leaves no
	 * action selected.
	 */
	public void setSelectedAction(CreationModeList selectedAction) 
	{
		this.selectedAction = null;
		if(selectedAction != null)
		{
			this.selectedAction = selectedAction;
		}
	}
}
