package com.bratavik.maxview.advancedstats;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import org.primefaces.model.TreeNode;

/**
 * Backing bean for the advanced statistics tabs of the tree node selected at init.
 */
public class AdvancedStatsBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private TreeNode node;

	private volatile String generalTab;

	private volatile String maxCacheTab;

	private volatile String ioStatsTab;

	private volatile String source;

	private volatile boolean renderGeneralTab;

	private volatile int tabIndex;

	private volatile boolean refresh;

	public String getGeneralTab() {
		return generalTab;
	}

	public String getIoStatsTab() {
		return ioStatsTab;
	}

	public String getMaxCacheTab() {
		return maxCacheTab;
	}

	public String getSource() {
		return source;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public void init() {
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();// get the selected node information
		// Refresh stays true after refreshComponents until the next init, so later renders keep
		// refreshing the configuration.
		setRefresh(false);
		renderComponents();
	}

	public boolean isRefresh() {
		return refresh;
	}

	public boolean isRenderGeneralTab() {
		return renderGeneralTab;
	}

	/**
	 * Reuses the node captured by init; it throws NullPointerException if init has not run.
	 */
	public void refreshComponents() {
		setRefresh(true);
		renderComponents();
	}

	private void renderComponents() {
		// Cleared first so that a non-vdisk node or an unsupported adapter hides a General tab,
		// and a logical device that names none shows no page, left over from an earlier render.
		setRenderGeneralTab(false);
		setGeneralTab(null);

		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		if (node.getType().equalsIgnoreCase("vdisks")) {

			LogicalDrive logicalDrive = (LogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
			// The general tab is shown only when the adapter supports feature 203
			if (logicalDrive.getAdapter().supports(203)) {
				String logicalDeviceType = "";
				// Assumes every logical drive on an adapter supporting feature 203 is a
				// CcodeLogicalDrive; any other type throws ClassCastException.
				CcodeLogicalDrive logiDrive = (CcodeLogicalDrive) logicalDrive;
				logicalDeviceType = logiDrive.getDriveType();// Here we will know about
				// the type(Cachedrive)

				setRenderGeneralTab(true);
				// The configuration is refreshed only on an explicit refresh or for Cache LDs
				if (isRefresh() || logicalDeviceType.equalsIgnoreCase("Cache")) {

					RaidObject raidObject = (RaidObject) ((MaxViewNode) node.getData()).getRaidObject();
					RaidSystem sys = raidObject.getSystem();

					if (sys != null) {
						// A false result is only traced; the tree update and tab selection still
						// go ahead.
						if (!ServerCommunicator.getInstance()
								.systemRefreshConfiguration(MaxviewUtil.getManagedSystem(sys))) {
							LOGGER.trace("return value is false");
						}

						if (treeBean != null) {
							treeBean.updateTree();
						}
					} else {
						LOGGER.debug("raidObject.getSystem() is returning null");
					}

					// The tab path and index are set only in this branch; otherwise no page is named and
					// the index keeps its previous value.
					setGeneralTab("../ldisk/advancedstats/MaxCacheStatistic.xhtml");
					setTabIndex(0);
				}
			}
		}
	}

	public void setGeneralTab(String generalTab) {
		this.generalTab = null;
		if (generalTab != null) {
			this.generalTab = generalTab;
		}
	}

	public void setIoStatsTab(String ioStatsTab) {
		this.ioStatsTab = null;
		if (ioStatsTab != null) {
			this.ioStatsTab = ioStatsTab;
		}
	}

	public void setMaxCacheTab(String maxCacheTab) {
		this.maxCacheTab = null;
		if (maxCacheTab != null) {
			this.maxCacheTab = maxCacheTab;
		}
	}

	public void setRefresh(boolean refresh) {
		if (this.refresh != refresh) {
			this.refresh = refresh;
		}
	}

	public void setRenderGeneralTab(boolean renderGeneralTab) {
		if (this.renderGeneralTab != renderGeneralTab) {
			this.renderGeneralTab = renderGeneralTab;
		}
	}

	public void setSource(String source) {
		this.source = null;
		if (source != null) {
			this.source = source;
		}
	}

	public void setTabIndex(int tabIndex) {
		if (this.tabIndex != tabIndex) {
			this.tabIndex = tabIndex;
		}
	}
}
