/*
 * Builds the single summary row for the create-virtual-pool wizard from values held by the
 * attributes page bean and the member-selection page bean, both fetched by name through
 * BackingBean. customNext must run after those pages have filled their values, and getDescription
 * reads the attributes bean again on every call rather than keeping a copy.
 */
package com.bratavik.maxview.virtualpool.createvirtualpool;

import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.NewVirtualPoolsList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;

import java.util.ArrayList;

public class CreateVirtualPoolSummaryBean extends WizBackingBean {
    private ArrayList<NewVirtualPoolsList> virtualPoolList;

    @Override
    public void customNext() {
        try {
            setVisited(true);
            setChanged(true);

            // A new list on every customNext, so returning to this page replaces the row instead
            // of adding a second one.
            virtualPoolList = new ArrayList<NewVirtualPoolsList>();
            SetVirtualPoolAttributesBean setVirtualPoolAttributesBean = (SetVirtualPoolAttributesBean) 
                    BackingBean.getBackingBean("setVirtualPoolAttributesBean");
            SelectVirtualPoolLogicalDeviceMembersBean selectVirtualPoolLogicalDeviceMembersBean = 
                    (SelectVirtualPoolLogicalDeviceMembersBean) BackingBean.getBackingBean(
                            "selectVirtualPoolLogicalDeviceMembersBean");

            // Chunk size is kept as a decimal string of sectors, parsed here and converted for
            // display; the size column is the string onSelect built, which is empty when nothing
            // was selected.
            virtualPoolList.add(new NewVirtualPoolsList(0, setVirtualPoolAttributesBean.getName(), setVirtualPoolAttributesBean.getTierLevel(), MaxviewUtil.convertChunkSizeInSectorsToUserValue(Long.parseLong(setVirtualPoolAttributesBean.getChunkSize())), selectVirtualPoolLogicalDeviceMembersBean.getDisplayTotalSize()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<NewVirtualPoolsList> getVirtualPools() {
        return virtualPoolList;
    }

    public void setVirtualPools(ArrayList<NewVirtualPoolsList> virtualPools) {
        virtualPoolList = virtualPools;
    }

    public String getDescription() {
        SetVirtualPoolAttributesBean setVirtualPoolAttributesBean = (SetVirtualPoolAttributesBean) 
                BackingBean.getBackingBean("setVirtualPoolAttributesBean");
        return setVirtualPoolAttributesBean.getDescription();
    }

}
