/*
 * First page of the create-virtual-volume wizard, where the user picks a volume type. customNext
 * builds three options, tiered, cached and cached on a logical device, with ids 0 to 2, localized
 * names and explanations, and preselects tiered. onSelect marks every later page as not visited
 * and hides its navigation image, so those pages are rebuilt for the new type.
 * CreateVirtualVolumeSummaryBean later compares the selected type's name with the same localized
 * strings.
 */
package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.VolumeTypeList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;

import org.primefaces.event.SelectEvent;

public class SelectVirtualVolumeTypeBean extends WizBackingBean
{
	private ArrayList<VolumeTypeList> volumeTypes;
	private VolumeTypeList selectedVolumeType;
	
	public void customNext()
	{
		
		try
		{
			setVisited(true);
			setChanged(true);
			// The list is rebuilt on each call, and the selection is reset to the first option.
			volumeTypes=new ArrayList<VolumeTypeList>();
			WizardBean wizardBean=(WizardBean) BackingBean.getBackingBean("wizardBean");
			volumeTypes.add(new VolumeTypeList(0,MaxviewUtil.getMsgNls().getString("typeTiered"),MaxviewUtil.getMsgNls().getString("explainTiered")));
			volumeTypes.add(new VolumeTypeList(1,MaxviewUtil.getMsgNls().getString("typeCached"),MaxviewUtil.getMsgNls().getString("explainCached")));
			volumeTypes.add(new VolumeTypeList(2,MaxviewUtil.getMsgNls().getString("typeCachedLD"),MaxviewUtil.getMsgNls().getString("explainCachedLD")));
			// Tiered, at index 0, is the default choice.
			selectedVolumeType=volumeTypes.get(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	public void onSelect(SelectEvent evt)
	{
		try
		{
			WizardBean wizardBean=(WizardBean) BackingBean.getBackingBean("wizardBean");
			// Resets visited marks from the page after the current one to the last page; for
			// example, at index 0 of 5 pages, pages 1 to 4 are reset.
			for(int i=wizardBean.getCurrentPageIndex()+1;i<wizardBean.getCurrentBackingBeans().size();i++)
			{
				if(wizardBean.getCurrentBackingBeans().get(i).isVisited())
				{
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			// The page is marked as changed so the wizard treats the new type as a changed choice.
			setChanged(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public ArrayList<VolumeTypeList> getVolumeTypes() {
		return volumeTypes;
	}

	public void setVolumeTypes(ArrayList<VolumeTypeList> volumeTypes) {
		this.volumeTypes=volumeTypes;
	}
	
	public VolumeTypeList getSelectedVolumeType() {
		return selectedVolumeType;
	}

	public void setSelectedVolumeType(VolumeTypeList type) {
		this.selectedVolumeType = type;
	}

}
