package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

/**
 * This Backing bean class is used to provide list of VD creation creation mode
 * 
 */
public class SelectCreationModeBean extends WizBackingBean {// NO_UCD

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    /** To hold creation message*/
    private String creationMode;
    /**To hold wizard bean reference*/
    private WizardBean wizardBean;
    /**To hold selected creation mode*/
    private CreationModeList selectedMode;


    /**
     * @return LOGGER Object for logging errors to file
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /** To store list of creation mode */
    private List<CreationModeList> creationModeList = new ArrayList<>();

    /**
     * This method fills the list of creation modes and selects the express
     * mode by default.
     * See Also {@link com.bratavik.maxview.wizard.WizBackingBean#customNext()}
     */
    @Override
    public void customNext() {
        try {
            // Get the Wizard backing bean
            wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                if (getLogger() != null) {
                    getLogger().error("BackingBean.getBackingBean('wizardBean') returns null value");
                }
                return;
            }
            // set the visited status
            setVisited(true);
            setChanged(true);
            // The list is rebuilt on each visit. If the message lookup on the next line throws
            // MissingResourceException, the list stays empty.
            creationModeList = new ArrayList<>();
            creationMode = MaxviewUtil.getMsgNls().getString("expressConfiguration");
            // Get the adapter node from Wizard bean
            TreeNode adapterNode = wizardBean.getNode();
            Object refObject = ((Node) adapterNode.getData()).getRaidObject();
            // Modes are added only for a CcodeAdapter. Otherwise the list stays empty and
            // selectedMode keeps any earlier value.
            if (refObject instanceof CcodeAdapter) {
                // Express must stay at index 0 and Custom at index 1, because setSelectedMode maps
                // those indexes to the express and custom message keys.
                creationModeList
                        .add(new CreationModeList(0, "Express Mode",
                                "Configure logical device(s) automatically"));
                creationModeList.add(new CreationModeList(1, "Custom Mode",
                        "Configure logical device manually"));
                // Express is selected by default, matching the creationMode text set above.
                selectedMode = creationModeList.get(0);
            }
            setChanged(true);
            setVisited(true);
        }
        catch (MissingResourceException | ClassCastException | IndexOutOfBoundsException e) {
            if (getLogger() != null) {
                getLogger().error(e);
            }
        }
    }

    /**
     * @return the creationMode
     */
    public String getCreationMode() {
        return creationMode;
    }

    /**
     * @return the creationModeList
     */
    public List<CreationModeList> getCreationModeList() {
        // Callers get a read-only view. Only the setter replaces the list.
        return Collections.unmodifiableList(creationModeList);
    }

    /**
     * @return the selectedMode
     */
    public CreationModeList getSelectedMode() {
        if (selectedMode == null) {
            return null;
        } else {
            // A new instance built from the stored mode is returned, never the stored object
            // itself. The result is null when no mode is set.
            return new CreationModeList(selectedMode);
        }
    }

    /**
     * This method will fire when user changes creation mode. It marks the
     * subsequent tabs as not visited.
     */
    public void onSelect() {
        try {
            // Get the Wizard backing bean
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                if (getLogger() != null) {
                    getLogger().error("BackingBean.getBackingBean('wizardBean') returns null value");
                }
                return;
            }
            // Every page after the current one is marked unvisited and its navigation icon hidden,
            // using the same index on both lists.
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < (wizardBean.getCurrentBackingBeans().size()); i++) {
                // disable next tab if the tab is already visited
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                // Remove icon
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
            }
            // Set the flag to notify that the page is changed
            setChanged(true);
        }
        catch (IndexOutOfBoundsException e) {
            getLogger().error(e);
        }
    }

    /**
     * @param creationMode
     *            the creationMode to set
     */
    public void setCreationMode(final String creationMode) {
        this.creationMode = creationMode;
    }

    /**
     * @param creationModeList
     *            the creationModeList to set
     */
    public void setCreationModeList(ArrayList<CreationModeList> creationModeList) {
        this.creationModeList = creationModeList;
    }

    /**
     * @param selectedMode
     *            the selectedMode to set
     */
    public void setSelectedMode(final CreationModeList selectedMode) {
        this.selectedMode = selectedMode;

        // indexOf compares with equals. A mode not found in the list (-1) leaves creationMode
        // unchanged, as does any index other than 0 or 1.
        if (creationModeList.indexOf(selectedMode) == 0) {
            creationMode = MaxviewUtil.getMsgNls().getString("expressConfiguration");
        }
        else if (creationModeList.indexOf(selectedMode) == 1) {
            creationMode = MaxviewUtil.getMsgNls().getString("customConfiguration");
        }
    }

}
