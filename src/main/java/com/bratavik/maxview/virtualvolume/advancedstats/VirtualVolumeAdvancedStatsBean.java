/*
 * Prepares the advanced-statistics dialog for the selected tree node. A PrimeFaces CommandLink
 * action calls currentOpt, which records the link id and then runs init. init sets up the shared
 * "dialogBean" (page source, 650 by 450, closable), captures the tree selection, and picks the
 * display name and icon. Statistic rows come from the selected node's VirtualVolumeHelper.
 * isRenderAdvancedStats hides the statistics for logical devices.
 */
package com.bratavik.maxview.virtualvolume.advancedstats;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.virtualvolume.VirtualVolumeHelper;

import java.util.List;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class VirtualVolumeAdvancedStatsBean
{
	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	private String helpText;
	private boolean renderAdvancedStats;
	
	public void currentOpt(ActionEvent evt) 
	{
		try
		{
			// The cast expects the event source to be a CommandLink; any other source throws, the
			// exception is printed, and init does not run.
			String id = ((CommandLink) evt.getSource()).getId();
			optId = id;
			init();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	private void init() 
	{	
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/virtualvolume/advancedstats/VirtualVolumeAdvancedStatsDialog.xhtml");
		dialogBean.setHeight("450");
		dialogBean.setWidth("650");
		dialogBean.setClosable(true);
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		// This must follow the capture of node, because assignDeviceLogo reads that field.
		assignDeviceLogo(optId);
		// Help text is cleared each time the dialog is opened.
		setHelpText("");
	}

	private void assignDeviceLogo(String optId) 
	{
		// With no selection or no link id, the icon and type from the previous opening are kept.
		if (node == null || optId == null)
			return;
		deviceType = ((Node) node.getData()).getDisplayName();
		// Only a "Virtualvolume" node gets the ok icon; any other type, such as a group node, gets
		// the warning icon.
		if (node.getType().equals("Virtualvolume"))
			deviceIcon = "../resource/images/vv_ok_16.png";
		else
			deviceIcon = "../resource/images/warning-icon.png";
	}
	
	public void onClose() 
	{
		// Sets the value of the #{clearConfDialogBean} expression to null through the older
		// ValueBinding API.
		FacesContext.getCurrentInstance().getApplication().createValueBinding("#{clearConfDialogBean}").setValue(FacesContext.getCurrentInstance(), null);
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getOptId() {
		return optId;
	}

	public void setOptId(String optId) {
		this.optId = optId;
	}
	
	/**
	 * Same lookup as the summary bean: null unless the selected node's helper is a
	 * VirtualVolumeHelper.
	 */
	private VirtualVolumeHelper getHelper() {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode selectedNode = treeBean.getSelectedNode();
		Node node = (Node) selectedNode.getData();
		Object helper = null;
		if (node != null) {
			helper = node.getHelper();
			if (helper instanceof VirtualVolumeHelper) {
				return (VirtualVolumeHelper) helper;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}
	
	public List<Property> getAdvancedStatsData() {
		return getHelper().getAdvancedStatsDataProp();
	}
	
	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}
	
	public boolean isRenderAdvancedStats() {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// As a side effect, this also replaces the node field with the current selection.
		node = treeBean.getSelectedNode();
		// Logical devices get no advanced statistics, so rendering is turned off for them.
		if(((Node)node.getData()).getRaidObject() instanceof McpLogicalDevice)
		{
			return false;
		}
		return true;
	}

	public void setAdvancedStats(boolean renderAdvancedStats) {
		this.renderAdvancedStats = renderAdvancedStats;
	}
}
