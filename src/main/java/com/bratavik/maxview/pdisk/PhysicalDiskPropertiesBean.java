/*
 * Feeds a physical device properties page with four property lists (general, settings, SED
 * settings, SSD settings) and a flag for rendering a third output panel. Each getter asks
 * getHelper for a PDiskHelper and returns that helper's current value, storing a copy of the
 * reference in the matching field. The helper comes from the selected enterprise tree node when
 * that node holds a PDiskHelper. Otherwise a helper injected through setPhysicalDeviceHelper is
 * used, and only when none is injected is a new helper without a drive built. So an injected
 * helper takes effect only while the selected node carries no PDiskHelper of its own.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;

import java.util.ArrayList;
import java.util.List;

public class PhysicalDiskPropertiesBean  {

    /**
     * Stays null until setPhysicalDeviceHelper is called; getHelper consults it only after the
     * node's own helper.
     */
    private PDiskHelper physicalDeviceHelper;
    /**
     * These four list fields hold whatever the last getter or setter stored; every getter
     * overwrites its field from the helper before returning.
     */
    private List<Property> physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = new ArrayList();
    private List<Property> physicalDevicePropertiesTabChangeableSettingPropertiesList = new ArrayList();
    private List<Property> physicalDevicePropertiesTabChangeableSEDSettingPropertiesList =new ArrayList();
    private List<Property> physicalDevicePropertiesTabChangeableSSDSettingPropertiesList =new ArrayList();
    private boolean renderThirdOutputPanel;
    private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();


    /**
     * The getHelper method
     * @return   the helper of the selected tree node, the stored helper, or a helper without a drive
     */
    public PDiskHelper getHelper() {
        EnterPriseTreeBean tb = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The tree bean must have a selected node; its data is read without a null check.
        MaxViewNode mNode = (MaxViewNode) tb.getSelectedNode().getData();

        Object tmp = mNode.getHelper();
        if (tmp instanceof PDiskHelper) {
            return (PDiskHelper) tmp;
        } else {
            // Order matters: the node's helper wins over the stored one, which wins over an empty
            // fallback.
            if(physicalDeviceHelper!=null){
                return physicalDeviceHelper;
            }
            // This fallback is built anew on each call and never stored, so nothing set on it
            // outlasts the call.
            CcodeHardDrive hd = null;
            return new PDiskHelper(hd);
        }
    }
    public PDiskHelper getPhysicalDeviceHelper() {
        return physicalDeviceHelper;
    }
    /**
     * The getPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList method
     */
    public List<Property> getPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList() {

        // Each call goes back to the helper, so the page sees the helper's current list and not a
        // value given to the matching setter.
        physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = getHelper().getPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList();
        return physicalDevicePropertiesTabChangeableSEDSettingPropertiesList;
    }
    /**
     * The getPhysicalDevicePropertiesTabChangeableSettingPropertiesList method
     */
    public List<Property> getPhysicalDevicePropertiesTabChangeableSettingPropertiesList() {

        // Same pattern as the SED list: refetched from the helper on each read.
        physicalDevicePropertiesTabChangeableSettingPropertiesList  = getHelper().getPhysicalDevicePropertiesTabChangeableSettingPropertiesList();
        return physicalDevicePropertiesTabChangeableSettingPropertiesList;
    }

    /**
     * The getPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList method
     */
    public List<Property> getPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList() {

        // Refetched from the helper on each read, like the other lists.
        physicalDevicePropertiesTabChangeableSSDSettingPropertiesList  = getHelper().getPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList();
        return physicalDevicePropertiesTabChangeableSSDSettingPropertiesList;
    }
    /**
     * The getPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList method
     */
    public List<Property> getPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList() {

        // Refetched from the helper on each read, like the other lists.
        physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = getHelper().getPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList();
        return physicalDevicePropertiesTabNonChangeableGeneralPropertiesList;
    }

    /**
     * Returns the value of the isRenderThirdOutputPanel property.
     *
     * @return Returns the value of property renderThirdOutputPanel.
     */
    public boolean isRenderThirdOutputPanel() {
        // The flag is taken from the helper on each read, so setRenderThirdOutputPanel does not
        // change what this returns.
        this.renderThirdOutputPanel = getHelper().isRenderThirdOutputPanel();
        return this.renderThirdOutputPanel;
    }

    /**
     * The setPhysicalDeviceHelper method
     *
     * @param pdiskHelper The helper to set.
     */
    public void setPhysicalDeviceHelper(
        PDiskHelper pdiskHelper) {
        // A null argument clears any injected helper, after which getHelper falls back to a new
        // helper without a drive.
        this.physicalDeviceHelper = null;
        if (pdiskHelper != null) {
            this.physicalDeviceHelper = pdiskHelper;
        }
    }

    /**
     * The setPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList method
     *
     * @param lst The list to set.
     */
    public void setPhysicalDevicePropertiesTabChangeableSEDSettingPropertiesList(List<Property> lst) {
        // A null argument leaves the field null; the next getter call replaces it from the helper
        // anyway.
        this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = null;
        if (lst != null) {
            this.physicalDevicePropertiesTabChangeableSEDSettingPropertiesList = lst;
        }
    }

    /**
     * The setPhysicalDevicePropertiesTabChangeableSettingPropertiesList method
     *
     * @param lst The list to set.
     */
    public void setPhysicalDevicePropertiesTabChangeableSettingPropertiesList(List<Property> lst) {
        this.physicalDevicePropertiesTabChangeableSettingPropertiesList = null;
        if (lst != null) {
            this.physicalDevicePropertiesTabChangeableSettingPropertiesList = lst;
        }
    }

    /**
     * The setPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList method
     *
     * @param lst The list to set.
     */
    public void setPhysicalDevicePropertiesTabChangeableSSDSettingPropertiesList(List<Property> lst) {
        this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList = null;
        if (lst != null) {
            this.physicalDevicePropertiesTabChangeableSSDSettingPropertiesList = lst;
        }
    }

    /**
     * The setPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList method
     *
     * @param lst The list to set.
     */
    public void setPhysicalDevicePropertiesTabNonChangeableGeneralPropertiesList(List<Property> lst) {
        this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = null;
        if (lst != null) {
            this.physicalDevicePropertiesTabNonChangeableGeneralPropertiesList = lst;
        }
    }

    /**
     * Sets the value of the renderThirdOutputPanel property.
     *
     * @param renderThirdOutputPanel The value for the renderThirdOutputPanel property.
     */
    public void setRenderThirdOutputPanel(boolean renderThirdOutputPanel) {
        // Assigns only when the value differs; either way, the next isRenderThirdOutputPanel call
        // replaces it from the helper.
        if (this.renderThirdOutputPanel != renderThirdOutputPanel) {
            this.renderThirdOutputPanel = renderThirdOutputPanel;
        }
    }
}
