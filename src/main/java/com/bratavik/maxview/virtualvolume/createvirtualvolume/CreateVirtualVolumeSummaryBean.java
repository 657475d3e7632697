/*
 * Summary page of the create-virtual-volume wizard, which builds a one-row list describing the
 * volume about to be created. customNext reads the chosen type from "selectVirtualVolumeTypeBean"
 * and matches it against the localized type names. It then takes the name, the size with its unit,
 * and the fetch/flush mode from the tiered attributes bean or the cached attributes bean. Cached
 * volumes report the HDD pool size, and cached-LD volumes report the logical device size.
 */
package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.NewVirtualVolumesList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;

import java.util.ArrayList;

public class CreateVirtualVolumeSummaryBean extends WizBackingBean
{
	private ArrayList<NewVirtualVolumesList> virtualVolumes;
	
	public void customNext()
	{
		try 
		{
			setVisited(true);
			setChanged(true);
			// The list is rebuilt on every call so rows never pile up; if the type matches none of
			// the three names, it stays empty.
			virtualVolumes = new ArrayList<NewVirtualVolumesList>();
			
			SelectVirtualVolumeTypeBean selectVirtualVolumeTypeBean = (SelectVirtualVolumeTypeBean) BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
			String volumeType = selectVirtualVolumeTypeBean.getSelectedVolumeType().getType();
			
			// Types are compared as localized strings taken from the same keys
			// SelectVirtualVolumeTypeBean uses to build its options, so both beans depend on the
			// same message bundle.
			if (volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) 
			{
				SetTieredVolumeAttributesBean setTieredVolumeAttributesBean = (SetTieredVolumeAttributesBean) BackingBean.getBackingBean("setTieredVolumeAttributesBean");
				// Size and unit are joined with a space, for example 100 and "GB" give "100 GB";
				// the row index is always 0.
				virtualVolumes.add(new NewVirtualVolumesList(0,
															 setTieredVolumeAttributesBean.getName(),	
															 setTieredVolumeAttributesBean.getTotalSize() + " " + setTieredVolumeAttributesBean.getTotalSizeUnit(),
															 volumeType,
															 setTieredVolumeAttributesBean.getFetchFlushMode()));	
			}
			else if (volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) 
			{
				SetCachedVolumeAttributesBean setCachedVolumeAttributesBean = (SetCachedVolumeAttributesBean) BackingBean.getBackingBean("setCachedVolumeAttributesBean");
				// A cached volume is described by its HDD virtual pool size.
				virtualVolumes.add(new NewVirtualVolumesList(0,
															 setCachedVolumeAttributesBean.getName(),
															 String.valueOf(setCachedVolumeAttributesBean.getHddPoolSize()) + " " + setCachedVolumeAttributesBean.getHddVirtualPoolSizeUnit(),
															 volumeType,
															 setCachedVolumeAttributesBean.getFetchFlushMode()));
			}
			else if (volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) 
			{
				SetCachedVolumeAttributesBean setCachedVolumeAttributesBean = (SetCachedVolumeAttributesBean) BackingBean.getBackingBean("setCachedVolumeAttributesBean");
				// A cached-LD volume reads the same cached attributes bean but reports the logical
				// device size instead.
				virtualVolumes.add(new NewVirtualVolumesList(0,
															 setCachedVolumeAttributesBean.getName(),
															 String.valueOf(setCachedVolumeAttributesBean.getLogicalDeviceSize()) + " " + setCachedVolumeAttributesBean.getLogicalDeviceSizeUnit(),
															 volumeType,
															 setCachedVolumeAttributesBean.getFetchFlushMode()));	
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	
	public ArrayList<NewVirtualVolumesList> getVirtualVolumes() {
		return virtualVolumes;
	}

	public void setVirtualVolumes(ArrayList<NewVirtualVolumesList> virtualVolumes) {
		this.virtualVolumes=virtualVolumes;
	}

	/**
	 * The description is always read from the tiered attributes bean, whatever type was chosen.
	 */
	public String getDescription() 
	{
		SetTieredVolumeAttributesBean setTieredVolumeAttributesBean = (SetTieredVolumeAttributesBean) BackingBean.getBackingBean("setTieredVolumeAttributesBean");
		return setTieredVolumeAttributesBean.getDescription();
	}
}
