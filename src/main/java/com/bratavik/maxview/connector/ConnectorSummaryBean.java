/*
 * Serves a connector's property list, its warning-icon flags and its tooltips to a view, all read
 * from the helper attached to the node selected in the "treeBean" tree bean. Each getter calls
 * getHelper and copies the result into its field before returning it, so a value passed to a
 * setter lasts only until the matching getter runs next. getHelper uses the node's own helper when
 * it is a ConnectorHelper. Otherwise it falls back to the helper stored through
 * setConnectorHelper, and if none is stored it builds a new empty one.
 */
package com.bratavik.maxview.connector;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;

import java.util.List;

public class ConnectorSummaryBean {

	private static final MaxViewLogger g_logger = JCRMLogger
			.getMaxViewLogger();

	private volatile boolean renderDiscoveryProtocolWarningIcon;
	private volatile String discoveryProtocolWarningTooltip;
	private volatile String pendingNumberOfTargetsWarningTooltip;
	/**
	 * Fallback helper: getHelper reads it only when the selected node's helper is not a
	 * ConnectorHelper.
	 */
	private ConnectorHelper connectorHelper;
	private volatile boolean renderPCIeDataRateWarningIcon;
	private volatile String pcieDataRateWarningTooltip;

	public ConnectorSummaryBean() {
	}

	public boolean isRenderPCIeDataRateWarningIcon() {
		// Like the other getters, this reads the helper returned by getHelper, which falls back to
		// the stored helper or a new empty one.
		this.renderPCIeDataRateWarningIcon = this.getHelper().isRenderPCIeDataRateWarningIcon();
		return this.renderPCIeDataRateWarningIcon;
	}

	public void setRenderPCIeDataRateWarningIcon(boolean flag) {
		boolean tempFlag = flag;
		// The field changes only when it differs from flag, so either way it ends up equal to
		// flag.
		if(!this.renderPCIeDataRateWarningIcon == tempFlag) {
			this.renderPCIeDataRateWarningIcon = tempFlag;
		}
	}

	public String getPcieDataRateWarningTooltip() {
		this.pcieDataRateWarningTooltip =  this.getHelper().getPcieDataRateWarningTooltip();
		return this.pcieDataRateWarningTooltip;
	}

	public void setPcieDataRateWarningTooltip(String pcieDataRateWarningTooltip) {
		this.pcieDataRateWarningTooltip = null;
		if(pcieDataRateWarningTooltip != null) {
		this.pcieDataRateWarningTooltip = pcieDataRateWarningTooltip;
		}
	}

	/**
	 * Returns only the stored fallback, which may differ from the helper that the getters read.
	 */
	public ConnectorHelper getConnectorHelper() {
		return this.connectorHelper;
	}

	/**
	 * Unlike the other getters, this keeps no copy in a field.
	 */
	public List<Property> getConnectorProp() {
		return this.getHelper().getConnectorProp();
	}

	public String getDiscoveryProtocolWarningTooltip() {
		this.discoveryProtocolWarningTooltip =  this.getHelper().getDiscoveryProtocolWarningTooltip();
		return this.discoveryProtocolWarningTooltip;
	}

	/**
	 * Fails with an exception if the tree bean, its selected node or that node's data is missing,
	 * before any fallback is tried.
	 */
	public ConnectorHelper getHelper() {
		Object helper = ((MaxViewNode)((EnterPriseTreeBean)BackingBean
				.getBackingBean("treeBean")).getSelectedNode().getData())
				.getHelper();
		if(!(helper instanceof ConnectorHelper)) {
			if (this.connectorHelper != null) {
				return this.connectorHelper;
			}
			// A new instance is built on every such call and is not stored, so two calls return
			// different objects.
			return new ConnectorHelper(null, null);
		}
		return (ConnectorHelper)helper;
	}

	public String getPendingNumberOfTargetsWarningTooltip() {
		this.pendingNumberOfTargetsWarningTooltip = this.getHelper().getPendingNumberOfTargetsWarningTooltip();
		return this.pendingNumberOfTargetsWarningTooltip;
	}

	public boolean isRenderDiscoveryProtocolWarningIcon() {
		this.renderDiscoveryProtocolWarningIcon = this.getHelper().isRenderDiscoveryProtocolWarningIcon();
		return this.renderDiscoveryProtocolWarningIcon;
	}

	public void setConnectorHelper(ConnectorHelper connectorHelper) {
		// A null argument clears the fallback, so getHelper then builds new empty helpers.
		this.connectorHelper = null;
		if(connectorHelper != null) {
		this.connectorHelper = connectorHelper;
		}
	}

	public void setDiscoveryProtocolWarningTooltip(
			String discoveryProtocolWarningTooltip) {
		this.discoveryProtocolWarningTooltip = null;
		if(discoveryProtocolWarningTooltip != null) {
		this.discoveryProtocolWarningTooltip = discoveryProtocolWarningTooltip;
		}
	}

	public void setPendingNumberOfTargetsWarningTooltip(
			String pendingNumberOfTargetsWarningTooltip) {
		this.pendingNumberOfTargetsWarningTooltip = null;
		if(pendingNumberOfTargetsWarningTooltip != null) {
		this.pendingNumberOfTargetsWarningTooltip = pendingNumberOfTargetsWarningTooltip;
		}
	}

	public void setRenderDiscoveryProtocolWarningIcon(
			boolean renderDiscoveryProtocolWarningIcon) {
		if(!this.renderDiscoveryProtocolWarningIcon == renderDiscoveryProtocolWarningIcon) {
		this.renderDiscoveryProtocolWarningIcon = renderDiscoveryProtocolWarningIcon;
		}
	}
}
