/*
 * Decides whether the home ribbon's add-system and delete-system links are enabled, and which
 * localized reason text explains a disabled link. The constructor runs setDisableLinks once. That
 * method reads the local managed system's access level, an agent property, the desktop and
 * local-IP modes captured when the bean is created, and the node selected in the enterprise tree.
 * The page then reads the resulting flags and reason strings through getters, and
 * isAllLinkDisabled combines the two flags.
 */
package com.bratavik.maxview.home;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterModel;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.MissingResourceException;
import java.util.Properties;

import org.primefaces.model.TreeNode;

public final class HomeRibbonBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * True greys out the delete link; set by setDisableLinks or disableAllLinks, the same as the
	 * add flag below.
	 */
	private boolean disableDeleteRibbonLink;

	private boolean disableAddRibbonLink;

	/**
	 * Both modes are read once when the bean is built and never reassigned, so later changes on
	 * the server facade do not reach this bean.
	 */
	private boolean localIPMode = ServerFacade.getInstance().isLocalIPMode();
	private boolean desktopApplicationMode = ServerFacade.getInstance().isDesktopApplication();
	/**
	 * Empty means no reason; setDisableLinks resets both reasons to empty before recomputing them.
	 */
	private String addSystemDisabledReason = "";

	private String deleteSystemDisabledReason = "";

	private boolean allLinkDisabled;

	/**
	 * Constructor To create an instance of HomeRibbonBean.
	 */
	public HomeRibbonBean() {
		setDisableLinks();
	}

	/**
	 * Disables both links without touching the reason strings, so any earlier reason text stays as
	 * it was.
	 */
	public void disableAllLinks() {
		setDisableDeleteRibbonLink(true);
		setDisableAddRibbonLink(true);
	}

	/**
	 * @return addSystemDisabledReason
	 */
	public String getAddSystemDisabledReason() {
		return addSystemDisabledReason;
	}

	/**
	 * @return deleteSystemDisabledReason
	 */
	public String getDeleteSystemDisabledReason() {
		return deleteSystemDisabledReason;
	}

	/**
	 * @return boolean
	 */
	public boolean isAllLinkDisabled() {
		// Recomputed on each call instead of returning the stored field, so the result is true
		// only when both the add and delete links are disabled at that moment.
		allLinkDisabled = false;
		if (isDisableDeleteRibbonLink() && isDisableAddRibbonLink()) {
			allLinkDisabled = true;
		}
		return allLinkDisabled;
	}

	public boolean isAutoDiscovery() {
		return RedfishAdapterModel.getInstance().isRunDiscovery();
	}

	/**
	 * Method to get disableAddRibbonLink value.
	 * @return disableAddRibbonLink
	 */
	public boolean isDisableAddRibbonLink() {
		return disableAddRibbonLink;
	}

	/**
	 * Method to get disableDeleteRibbonLink value.
	 * @return disableDeleteRibbonLink
	 */
	public boolean isDisableDeleteRibbonLink() {
		return disableDeleteRibbonLink;
	}

	/**
	 * @param addSystemDisabledReason String
	 */
	public void setAddSystemDisabledReason(String addSystemDisabledReason) {
		// A null argument leaves the reason null rather than empty.
		this.addSystemDisabledReason = null;
		if (addSystemDisabledReason != null) {
			this.addSystemDisabledReason = addSystemDisabledReason;
		}
	}

	/**
	 * @param allLinkDisabled boolean
	 */
	public void setAllLinkDisabled(boolean allLinkDisabled) {
		if (this.allLinkDisabled != allLinkDisabled) {
			this.allLinkDisabled = allLinkDisabled;
		}
	}

	/**
	 * @param deleteSystemDisabledReason String
	 */
	public void setDeleteSystemDisabledReason(String deleteSystemDisabledReason) {
		this.deleteSystemDisabledReason = null;
		if (deleteSystemDisabledReason != null) {
			this.deleteSystemDisabledReason = deleteSystemDisabledReason;
		}
	}

	/**
	 * Method to set disableAddRibbonLink value.
	 * @param disableAddRibbonLink boolean
	 */
	public void setDisableAddRibbonLink(boolean disableAddRibbonLink) {
		if (this.disableAddRibbonLink != disableAddRibbonLink) {
			this.disableAddRibbonLink = disableAddRibbonLink;
		}
	}

	/**
	 * Method to set disableDeleteRibbonLink value.
	 * @param disableDeleteRibbonLink boolean
	 */
	public void setDisableDeleteRibbonLink(boolean disableDeleteRibbonLink) {
		if (this.disableDeleteRibbonLink != disableDeleteRibbonLink) {
			this.disableDeleteRibbonLink = disableDeleteRibbonLink;
		}
	}

	/**
	 * Method to set disable Links based on the conditions.
	 */
	public final void setDisableLinks() {
		try {
			// Reset first so that a reason from an earlier run does not survive when the new
			// outcome enables a link.
			addSystemDisabledReason = "";
			deleteSystemDisabledReason = "";

			Properties agentProperties = null;
			boolean allowStandardUserAsAdmin = false;

			ManagedSystems managedSystems = GUIDataModel.getInstance().getManagedSystems();
			// On either early return the reasons are already empty and both flags keep their
			// current values; right after construction that means both links are enabled.
			if (managedSystems == null) {
				LOGGER.debug("Managed system value is null.");
				return;
			}
			ManagedSystem localManagedSystem = GUIDataModel.getInstance().getManagedSystems().findLocalManagedSystem();

			if (localManagedSystem == null) {
				LOGGER.debug("Local managed system value is null.");
				return;
			}

			agentProperties = JCRMUtil.getAgentParameters().getProperties();

			if (agentProperties != null) {
				// A missing property gives Boolean.valueOf(null), which is false, so standard
				// users stay standard unless the property reads true, in any letter case.
				allowStandardUserAsAdmin = Boolean.valueOf(agentProperties.getProperty("agent.allow.standardUserAsAdmin"));
			}

			// access level 1 is full access, 2 is a standard user
			int accessLevel;
			// Example: a local system at level 2 with the property set to true is treated as level
			// 1, while level 2 without it falls to the branch below that disables both links.
			if (JCRMAgentParameters.isSimulator()) {
				accessLevel = 1;
			}
			else if (localManagedSystem.getAccessLevel() == 2 && allowStandardUserAsAdmin) {
				accessLevel = 1;
			}
			else {
				accessLevel = localManagedSystem.getAccessLevel();
			}
			// Checks run in priority order: access level, then desktop mode, then local-IP mode.
			// Only when all three pass does the tree selection decide the delete link, and in that
			// case the add link is left as it was.
			if (accessLevel != 1) {
				setDisableDeleteRibbonLink(true);
				setDisableAddRibbonLink(true);
				addSystemDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
				deleteSystemDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
			}
			else if (desktopApplicationMode) {
				setDisableDeleteRibbonLink(true);
				setDisableAddRibbonLink(true);
				addSystemDisabledReason = MaxviewUtil.getMsgNls().getString("homeRibbonIconCommonDisabledReason3");
				deleteSystemDisabledReason = MaxviewUtil.getMsgNls().getString("homeRibbonIconCommonDisabledReason3");
			}
			else if (localIPMode) {
				setDisableDeleteRibbonLink(true);
				setDisableAddRibbonLink(true);
				addSystemDisabledReason = MaxviewUtil.getMsgNls().getString("homeRibbonIconCommonDisabledReason");
				deleteSystemDisabledReason = MaxviewUtil.getMsgNls().getString("homeRibbonIconCommonDisabledReason");
			}
			else {
				EnterPriseTreeBean treeBean =
						(EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
				TreeNode node = treeBean.getSelectedNode();
				// Selecting a host disables delete only when its hostname matches the local
				// system's, compared ignoring case, so the local system itself cannot be removed.
				if ("host".equals(node.getType())) {
					ManagedSystem managedSystem =
							(ManagedSystem) ((MaxViewNode) node.getData()).getRaidObject();
					if (localManagedSystem != null
							&& localManagedSystem.getHostname().equalsIgnoreCase(managedSystem.getHostname())) {
						deleteSystemDisabledReason = MaxviewUtil.getMsgNls()
								.getString("homeRibbonIconCommonDisabledReason1");
						setDisableDeleteRibbonLink(true);
					}
					else {
						setDisableDeleteRibbonLink(false);
					}
				}
				else if ("enter".equals(node.getType())) {
					// With the "enter" node selected, delete is enabled only when more than one
					// managed system is known; for example, a count of 1 disables it.
					if (GUIDataModel.getInstance().getManagedSystems().size() > 1) {
						setDisableDeleteRibbonLink(false);
					}
					else {
						setDisableDeleteRibbonLink(true);
						deleteSystemDisabledReason = MaxviewUtil.getMsgNls()
								.getString("homeRibbonIconCommonDisabledReason2");
					}
				}
				else {
					// Any other node type disables delete.
					setDisableDeleteRibbonLink(true);
					deleteSystemDisabledReason = MaxviewUtil.getMsgNls()
							.getString("systemRibbonIconCommonDisabledReason3");
				}
			}
		}
		catch (MissingResourceException | ClassCastException ex) {
			// Reached on a missing message key, or when the tree node's data is not of the
			// expected type; delete is disabled here without setting a reason.
			setDisableDeleteRibbonLink(true);
			LOGGER.error("DeleteRibbonLink is disabled : Exception caught ");
			setDisableAddRibbonLink(false);
		}
	}
}
