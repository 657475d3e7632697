/*
 * Holds the name, tier level, chunk size and description of the virtual pool being created.
 * customNext resets them to defaults each time the page is entered, using the McpAdapter behind
 * the wizard's selected node for the default name. onNameChange and onSizeChange mark later wizard
 * pages as not visited. getValidCapacityInSector combines this page's chunk size with the member
 * bean's selection to give the usable pool capacity.
 */
package com.bratavik.maxview.virtualpool.createvirtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;

import org.primefaces.model.TreeNode;

/**
 * Backing Bean for set virtual pool attributes page to store the validated
 * input parameters
 */

public class SetVirtualPoolAttributesBean extends WizBackingBean {
	private String		name;
	private String		tierLevel;
	/**
	 * Decimal string of sectors; the summary bean and getValidCapacityInSector parse it with
	 * Long.parseLong, so it must stay numeric.
	 */
	private String		chunkSize;
	private String		description;
	
	@Override
	public void customNext() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean
			        .getBackingBean("wizardBean");
			TreeNode selectedNode = wizardBean.getNode();
			McpAdapter mcpAdapter = null;
			// When the node is neither type, mcpAdapter stays null, the default-name call throws,
			// and the catch leaves name, tier level and description as they were.
			if (selectedNode.getType().equals("maxCachePro")) {
				mcpAdapter = (McpAdapter) ((Node) selectedNode
				        .getData()).getRaidObject();
			} else if (selectedNode.getType().equals(
			        "Virtualpoolsgroup")) {
				mcpAdapter = (McpAdapter) ((Node) selectedNode
				        .getParent().getData()).getRaidObject();
			}
			
			setVisited(true);
			setChanged(true);
			
			// Defaults overwrite any earlier input each time customNext runs: 512 sectors, tier 0
			// and the adapter's suggested name.
			chunkSize = String.valueOf(512);
			name = mcpAdapter.getValidDefaultVirtualPoolName();
			tierLevel = String.valueOf(0);
			description = "Description " + name;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Marks every page after the current one as not visited and hides its navigation image so
	 * later pages are rebuilt; onSizeChange does the same.
	 */
	public void onNameChange() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean
			        .getBackingBean("wizardBean");
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
			        .getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i)
					        .setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onSizeChange() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean
			        .getBackingBean("wizardBean");
			for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean
			        .getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i)
					        .setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(String tLevel) {
        tierLevel = tLevel;
    }

    public String getDescription() {
		return description;
	}
	
	public void setDescription(String desc) {
		description = desc;
	}
	
	public String getChunkSize() {
		return chunkSize;
	}
	
	public void setChunkSize(String size) {
		this.chunkSize = size;
	}

	/**
	 * Rounds each selected device down to a whole number of chunks and sums the results; e.g. with
	 * chunk size 512, a 1300-sector device leaves 276 as remainder and adds 1024. A chunk size of
	 * 0 or a non-numeric one throws here uncaught.
	 */
	public long getValidCapacityInSector() {
		long chunkSizeInSectors = Long.parseLong(getChunkSize());
		long totalCapacityInSectors = 0;
		SelectVirtualPoolLogicalDeviceMembersBean selectVirtualPoolLogicalDeviceMembersBean = (SelectVirtualPoolLogicalDeviceMembersBean)BackingBean
				.getBackingBean("selectVirtualPoolLogicalDeviceMembersBean");
		ArrayList<McpLogicalDevice> selectedLogicalDevices = selectVirtualPoolLogicalDeviceMembersBean.getSelectedLogicalDevices();
		
		for (McpLogicalDevice logicalDevice : selectedLogicalDevices) {
	    	long capacityInsectors = logicalDevice.getCapacityInSectors();
	    	long mod = capacityInsectors % chunkSizeInSectors;
	    	totalCapacityInSectors += capacityInsectors - mod;
		}
		
		return totalCapacityInSectors;
	}
}
