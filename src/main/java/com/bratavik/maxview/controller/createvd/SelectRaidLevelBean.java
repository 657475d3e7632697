/*
 * Builds the list of RAID levels offered on the wizard page after the creation mode is chosen, and
 * keeps the user's pick. customNext reads the adapter from the wizard bean and the mode label from
 * selectCreationTypeBean. For a new array, a level is offered when the adapter supports its
 * feature code and the largest ready-drive group meets that level's minimum drive count. For an
 * existing array, the first array chosen in selectArraysBean decides by its own feature support.
 * The first entry becomes the default, and onSelect marks every later wizard page unvisited so
 * they rebuild after a change.
 */
package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

public class SelectRaidLevelBean extends WizBackingBean {
	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();
	/**
	 * Rebuilt from scratch on each customNext; the order of additions fixes both the display order
	 * and which level becomes the default.
	 */
	private List<RaidLevelList> raidLevels;
	private RaidLevelList selectedLevel;

	/**
	 * Any exception caught below is logged. It leaves raidLevels as it stood at that point and
	 * selectedLevel null unless a level had already been chosen in this pass.
	 */
	@Override
	public void customNext() {
		try{
			setVisited(true);
			setChanged(true);
	
			this.raidLevels = new ArrayList<RaidLevelList>();
			this.selectedLevel = null;
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode adapterNode = wizardBean.getNode();
			Object object = ((MaxViewNode) adapterNode.getData())
					.getRaidObject();
			// The cast throws ClassCastException when the wizard node does not hold an adapter;
			// that is caught below and leaves the list empty.
			CcodeAdapter adapter = (CcodeAdapter) object;
	
			SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
	
			// Only a case-insensitive match with the localized new-array label takes this branch;
			// any other label, the existing-array one included, goes to the existing-array path.
			if(selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray")))
			{
				// Largest number of ready drives in any single entry of the map, so levels are
				// gated on one group's size, not the total; e.g. groups of 2 and 5 drives give 5.
				int maximunReadyDriveCount = 0;
	
				ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList=adapter.getCompleteReadyDriveMap();
	
					Iterator<Map.Entry<String, List<CcodeHardDrive>>> itr=completeReadyDriveList.entrySet().iterator();
	
					while(itr.hasNext())
					{
	
						Map.Entry<String, List<CcodeHardDrive>> entry = itr.next();
	
	
						List<CcodeHardDrive> readyDriveList=entry.getValue();
						int readyDriveCount=readyDriveList.size();
	
							if (readyDriveCount > maximunReadyDriveCount)
								maximunReadyDriveCount = readyDriveCount;
	
					}

				
				// Each block pairs an adapter feature code with the level code passed to
				// getSmartArrayMinimumDriveCount, and adds the level only if
				// maximunReadyDriveCount reaches that minimum; the last RaidLevelList argument
				// repeats that level code.
				if (adapter.supports(8)) {
					int minimumDriveCount = RaidLevel
							.getSmartArrayMinimumDriveCount(0);
					if (maximunReadyDriveCount >= minimumDriveCount) {
						if (this.raidLevels
								.add(new RaidLevelList(0, JCRMUtil.nls("raid0"),
										"Striping; 1 or more drives required; non-redundant",
										0)))
							LOGGER.trace("Added the element");
						// The arraysWithRaid0 entry shares the RAID 0 feature check and minimum
						// drive count, so both entries appear or neither does.
						if (this.raidLevels
								.add(new RaidLevelList(
										16,
										JCRMUtil.nls("arraysWithRaid0"),
										MaxviewUtil
												.getMsgNls()
												.getString("arraysWithRaid0ValueString"),
										16)))
							LOGGER.trace("Added the element");
					}
				}
	
	
	
			
				if (adapter.supports(9)) {
					int minimumDriveCount = RaidLevel
							.getSmartArrayMinimumDriveCount(1);
					if (maximunReadyDriveCount >= minimumDriveCount)
						if (this.raidLevels
								.add(new RaidLevelList(1, JCRMUtil.nls("raid1"),
										JCRMUtil.nls("raid1Description"), 1)))
							LOGGER.trace("Added the element");
				}
	
	
	
				if (adapter.supports(219)) {
					int minimumDriveCount = RaidLevel
							.getSmartArrayMinimumDriveCount(14);
					if (maximunReadyDriveCount >= minimumDriveCount) {
						if (this.raidLevels
								.add(new RaidLevelList(14, "RAID 1 Triple",
										"Advanced data mirroring; 3 drives required; redundant",
										14)))
							LOGGER.trace("Added the element");
					}
				}
	
	
	
	
	
	
	
	
				if (adapter.supports(11)) {
					int minimumDriveCount = RaidLevel
							.getSmartArrayMinimumDriveCount(5);
					if (maximunReadyDriveCount >= minimumDriveCount)
						if (this.raidLevels
								.add(new RaidLevelList(3, JCRMUtil.nls("raid5"),
										JCRMUtil.nls("raid5Description"), 5)))
							LOGGER.trace("Added the element");
				}
	
				if (adapter.supports(151)) {
					int minimumDriveCount = RaidLevel
							.getSmartArrayMinimumDriveCount(18);
					if (maximunReadyDriveCount >= minimumDriveCount)
						if (this.raidLevels
								.add(new RaidLevelList(6, JCRMUtil.nls("raid6RS"),
										JCRMUtil.nls("raid6RSDescription"), 18)))
							LOGGER.trace("Added the element");
				}
	
				if (adapter.supports(20)) {
					int minimumDriveCount = RaidLevel
							.getSmartArrayMinimumDriveCount(110);
					if (maximunReadyDriveCount >= minimumDriveCount)
						if (this.raidLevels
								.add(new RaidLevelList(7, JCRMUtil.nls("raid10"),
										JCRMUtil.nls("raid10Description"), 110)))
							LOGGER.trace("Added the element");
				}
	
	
					if (adapter.supports(220)) {
	
						int minimumDriveCount = RaidLevel
								.getSmartArrayMinimumDriveCount(15);
	
						if (maximunReadyDriveCount >= minimumDriveCount) {
	
							if (this.raidLevels
									.add(new RaidLevelList(
											15,
											"RAID 10 Triple",
											"Stripped mirrors in trios; Multiples of three drives required; redundant",
											15)))
								LOGGER.trace("Added the element");
	
						}
					}
	
	
	
	
	
					if (adapter.supports(22)) {
	
						int minimumDriveCount = RaidLevel
								.getSmartArrayMinimumDriveCount(150);
	
						if (maximunReadyDriveCount >= minimumDriveCount) {
	
							if (this.raidLevels
									.add(new RaidLevelList(
											8,
											JCRMUtil.nls("raid50"),
											JCRMUtil.nls("raid50Description"),
											150)))
								LOGGER.trace("Added the element");
	
						}
					}
	
					if (adapter.supports(152)) {
	
						int minimumDriveCount = RaidLevel
								.getSmartArrayMinimumDriveCount(19);
	
						if (maximunReadyDriveCount >= minimumDriveCount) {
	
							if (this.raidLevels
									.add(new RaidLevelList(
											9,
											JCRMUtil.nls("raid60RS"),
											JCRMUtil.nls("raid60RSDescription"),
											19)))
								LOGGER.trace("Added the element");
	
						}
					}
	
	
	
	
	
				// The first added level becomes the default; with none added, get(0) throws
				// IndexOutOfBoundsException, which is caught below.
				this.selectedLevel = this.raidLevels.get(0);
			}
	
	
	
			else // Selected array is existing array
			{
				// Only the first selected array is consulted, and the list must be non-empty or
				// get(0) throws.
				SelectArraysBean selectArraysBean = (SelectArraysBean)BackingBean.getBackingBean("selectArraysBean");
				ArrayList<CcodeArray> selectedDrivesList = selectArraysBean.getSelectedLDrives();
				CcodeArray array = selectedDrivesList.get(0);
				// RAID 0 needs one more condition here: either the adapter is in spare activation
				// mode, or the array's spare rebuild mode is not Auto Replace (ignoring case);
				// otherwise the omission is logged at info level.
				if(array.supports(8))
				{
					if(adapter.isSpareActivationMode())
					{
						if(this.raidLevels.add(new RaidLevelList(0, JCRMUtil.nls("raid0"), "Striping; 1 or more drives required; non-redundant", 0)))
							LOGGER.trace("Added the element");
					}
					else if(!array.getSpareRebuildMode().equalsIgnoreCase("Auto Replace")) // Spare rebuild != "Auto Replace"
					{
						if(this.raidLevels.add(new RaidLevelList(0, JCRMUtil.nls("raid0"), "Striping; 1 or more drives required; non-redundant", 0)))
							LOGGER.trace("Added the element");
					} else
					{
						if(this.getLogger() != null) {
							this.getLogger().info("Creation of RAID 0 logical device is not available due to the existing array has spare rebuild mode as auto replace and spare activation mode is failure");
						}
					}
				}
	
				// On an existing array there is no drive-count check, only the array's own feature
				// support; this path can also offer the raid1E and raid5EE entries, which the
				// new-array path never adds.
				if(array.supports(9))
					if(this.raidLevels.add(new RaidLevelList(1, JCRMUtil.nls("raid1"), JCRMUtil.nls("raid1Description"), 1)))
						LOGGER.trace("Added the element");
	
				if(array.supports(219))
					if(this.raidLevels.add(new RaidLevelList(14,"RAID 1 Triple", "Advanced data mirroring; 3 drives required; redundant",14)))
						LOGGER.trace("Added the element");
	
				if(array.supports(11))
					if(this.raidLevels.add(new RaidLevelList(3, JCRMUtil.nls("raid5"), JCRMUtil.nls("raid5Description"), 5)))
						LOGGER.trace("Added the element");
		
					if(array.supports(10))
						if(this.raidLevels.add(new RaidLevelList(4, JCRMUtil.nls("raid1E"), JCRMUtil.nls("raid1EDescription"), 11)))
							LOGGER.trace("Added the element");
		
					if(array.supports(29))
						if(this.raidLevels.add(new RaidLevelList(5, JCRMUtil.nls("raid5EE"), JCRMUtil.nls("raid5EEDescription"), 52)))
							LOGGER.trace("Added the element");
	
				if(array.supports(151))
					if(this.raidLevels.add(new RaidLevelList(6, JCRMUtil.nls("raid6RS"), JCRMUtil.nls("raid6RSDescription"), 18)))
						LOGGER.trace("Added the element");
	
				if(array.supports(20))
					if(this.raidLevels.add(new RaidLevelList(7, JCRMUtil.nls("raid10"), JCRMUtil.nls("raid10Description"), 110)))
						LOGGER.trace("Added the element");
	
	
					if (array.supports(220)) {
	
						
							if (this.raidLevels.add(new RaidLevelList(15,"RAID 10 Triple","Stripped mirrors in trios; Multiples of three drives required; redundant",15)))
								LOGGER.trace("Added the element");
						}
					
	
	
				if(array.supports(22))
					if(this.raidLevels.add(new RaidLevelList(8, JCRMUtil.nls("raid50"), JCRMUtil.nls("raid50Description"), 150)))
						LOGGER.trace("Added the element");
	
				if(array.supports(152))
					if(this.raidLevels.add(new RaidLevelList(9, JCRMUtil.nls("raid60RS"), JCRMUtil.nls("raid60RSDescription"), 19)))
						LOGGER.trace("Added the element");
	
				// The JBOD entry needs array feature 170, a free JBOD slot on the adapter, and
				// adapter support for 171 but not 190.
				if(array.supports(170) && adapter.hasJBODSlotAvailable())
					if (adapter.supports(171) && !adapter.supports(190))
						if(this.raidLevels.add(new RaidLevelList(10, JCRMUtil.nls("jbod"), JCRMUtil.nls("jbodDescription"), 13)))
							LOGGER.trace("Added the element");
	
					this.selectedLevel = this.raidLevels.get(0);
			}
	
			// Applies the default selection after either branch, so selectedLevel ends as the
			// first entry whenever the list is non-empty.
			this.selectedLevel = this.raidLevels.get(0);
		}
		catch (UnsupportedOperationException e) {
				if (getLogger() != null) {
					getLogger().error(e);
				}
			}
			catch (ClassCastException e) {
				if (getLogger() != null) {
					getLogger().error(e);
				}
			}
			catch (IllegalArgumentException e) {
				if (getLogger() != null) {
					getLogger().error(e);
				}
			}
			catch (IndexOutOfBoundsException e) {
				if (getLogger() != null) {
					getLogger().error(e);
				}
			}
	}
	
	public List<RaidLevelList> getRaidLevels() {
		return this.raidLevels;
	}

	public RaidLevelList getSelectedLevel() {
		return this.selectedLevel;
	}
	
	/**
	 * Starting at the page after the current one, clears each later page's visited flag and
	 * navigation image, so a new level makes those pages rebuild; if the nav list is shorter than
	 * the bean list, the exception is logged and changed is not set.
	 */
	public void onSelect(SelectEvent evt) {
		try{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
					.getCurrentBackingBeans().size(); i++) {
	
				if (wizardBean.getCurrentBackingBeans().get(i)
						.isVisited())
					wizardBean.getCurrentBackingBeans().get(i)
							.setVisited(false);
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		}
		catch (IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error(e);
			}
		}
	}
	
	public void setRaidLevels(List<RaidLevelList> raidLevels){
		this.raidLevels = null;
		if(raidLevels != null)
			this.raidLevels = raidLevels;
	}
	
	public void setSelectedLevel(RaidLevelList selectedLevel){
		this.selectedLevel = null;
		if(selectedLevel != null)
			this.selectedLevel = selectedLevel;
	}
}
