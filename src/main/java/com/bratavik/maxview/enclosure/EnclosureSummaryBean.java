/*
 * Supplies the enclosure summary view with property lists, state summaries and totals for the
 * enclosure chosen in the enterprise tree, plus flags and tooltip text for its active and
 * redundant paths. Every data getter calls getHelper, which reads the tree bean's current
 * selection on each call, so results follow the selection and nothing is cached in this bean. The
 * path checks split the device's ';'-separated path string: the count of parts drives the
 * multi-path icons, and the first part drives the single-path failure icon. The two failure checks
 * write one shared tooltip field. showRedundantPathDialog sets a localized dialog header before
 * handing the path name to the helper.
 */
package com.bratavik.maxview.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.model.TreeNode;

public class EnclosureSummaryBean {
    /**
     * Header text for the path detail dialog, chosen by showRedundantPathDialog; volatile so a
     * write is seen by the next read on any thread.
     */
    private volatile String dialogHeaderName;
    /**
     * Shared by the active and redundant failure checks. It starts empty and is written only when
     * a check finds a failure, never cleared by them, so it keeps the most recent failure text.
     */
    private volatile String activeOrRedundantPathFailureTooltip = "";

    /**
     * Fallback helper, used by getHelper only when the selected tree node does not carry an
     * enclosure helper; assigned only through setEnclosureHelper.
     */
    private EnclosureHelper enclosureHelper ;
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    public EnclosureSummaryBean() {

    }

    public String getActiveOrRedundantPathFailureTooltip() {
        return this.activeOrRedundantPathFailureTooltip;
    }

    /**
     * Like each list, summary and total getter below, this resolves the helper again on every call
     * and delegates, so the values match whatever node is selected at that moment.
     */
    public List<Property> getAssetProps() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getAssetProps();
    }

    public String getDialogHeaderName() {
        return this.dialogHeaderName;
    }

    /**
     * Unlike getHelper, this never looks at the tree; without a stored helper it builds a new one
     * over a null device on each call and does not keep it.
     */
    public EnclosureHelper getEnclosureHelper() {
        if(this.enclosureHelper != null) {
            return this.enclosureHelper;
        }
        else {
            SESEnclosureDevice sesEnclosureDevice = null;
            return new EnclosureHelper(sesEnclosureDevice);
        }
    }

    public List<Property> getFanProps() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getFanProps();
    }

    public List<Property> getFanStateSummary() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getFanStateSummary();
    }

    /**
     * Returns the helper of the node selected in the tree, falling back to the
     * stored helper or an empty one.
     */
    public EnclosureHelper getHelper() {
        // The tree bean is looked up by the name "treeBean" on each call, so a change of selection
        // shows up on the next getter call.
        final EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        final TreeNode nodeSelected = enterPriseTreeBean.getSelectedNode();
        final MaxViewNode maxViewNode = (MaxViewNode) nodeSelected.getData();
        final Object nodeData = maxViewNode.getHelper();
        // instanceof is false for a null helper, so a node without a helper falls through to the
        // stored or empty fallback.
        if(nodeData instanceof EnclosureHelper) {
            return (EnclosureHelper) nodeData;
        }
        else {
            if(this.enclosureHelper != null) {
                return this.enclosureHelper;
            }
            else {
                SESEnclosureDevice sesEnclosureDevice = null;
                return new EnclosureHelper(sesEnclosureDevice);
            }
        }
    }

    public List<Property> getMultipleActivePathEnclosureInformationList() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getMultipleActivePathEnclosureInformationList();
    }

    public List<Property> getMultipleRedundantPathEnclosureInformationList() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getMultipleRedundantPathEnclosureInformationList();
    }

    public List<Property> getPowerProps() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getPowerProps();
    }

    public List<Property> getPowerSupplyStateSummary() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getPowerSupplyStateSummary();
    }

    public List<Property> getSlotProps() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getSlotProps();
    }

    public List<Property> getSlotStateSummary() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getSlotStateSummary();
    }

    public List<Property> getSpeakerProps() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getSpeakerProps();
    }

    public List<Property> getSpeakerStateSummary() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getSpeakerStateSummary();
    }

    public List<Property> getTempProps() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTempProps();
    }

    public List<Property> getTempSensorsStateSummary() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTempSensorsStateSummary();
    }

    public String getTotalFans() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTotalFans();
    }

    public String getTotalPowerSupplies() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTotalPowerSupplies();
    }

    public String getTotalSlots() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTotalSlots();
    }

    public String getTotalSpeakers() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTotalSpeakers();
    }

    public String getTotalTempSensors() {
        final EnclosureHelper enclosureHelper = getHelper();
        return enclosureHelper.getTotalTempSensors();
    }

    /**
     * @return true when the enclosure reports more than one ';'-separated active path
     */
    public boolean isActivePathIconRender() {
        // Example: "A;B" splits into 2 parts and gives true; "A" or "" gives 1 part and false.
        final String[] numberOfActivePathSplitString = ((SESEnclosureDevice)getHelper().getEnclosure()).getActivePath().split(";");
        if(numberOfActivePathSplitString.length  > 1) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isActivePathIconRenderForSingleStatus() {
        try {
            final String[] numberOfActivePathSplitString = ((SESEnclosureDevice)getHelper().getEnclosure()).getActivePath().split(";");
            // The length check guards index 0: ";" or ";;" splits to an empty array, while ""
            // gives one empty part. Only the first part is tested, case-insensitively, so
            // "Failed;OK" gives true and "OK;Failed" gives false.
            if((numberOfActivePathSplitString.length > 0) && (numberOfActivePathSplitString[0].toUpperCase().contains("FAIL"))) {
                // The tooltip is assigned only after the bundle lookup returns; if the key is
                // missing, the catch returns false and the earlier tooltip text stays.
                this.activeOrRedundantPathFailureTooltip = MaxviewUtil.getMsgNls().getString("enclosureActivePathFailureTooltip");
                return true;
            }
            else {
                return false;
            }
        }
        catch(MissingResourceException | ClassCastException e) {
            return false;
        }
    }

    /**
     * @return true when the enclosure reports more than one ';'-separated redundant path
     */
    public boolean isRedundantPathIconRender() {
        final String[] numberOfRedundantPathSplitString = ((SESEnclosureDevice)getHelper().getEnclosure()).getRedundantPath().split(";");
        if(numberOfRedundantPathSplitString.length > 1) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isRedundantPathIconRenderForSingleStatus() {
        try {
            final String[] numberOfRedundantPathSplitString = ((SESEnclosureDevice)getHelper().getEnclosure()).getRedundantPath().split(";");
            if((numberOfRedundantPathSplitString.length > 0) && (numberOfRedundantPathSplitString[0].toUpperCase().contains("FAIL"))) {
                // This writes the same field as the active-path check, so when both paths fail,
                // the check the page evaluates last decides the tooltip text.
                this.activeOrRedundantPathFailureTooltip = MaxviewUtil.getMsgNls().getString("enclosureRedundantPathFailureTooltip");
                return true;
            }
            else {
                return false;
            }
        }
        catch(MissingResourceException | ClassCastException e) {
            return false;
        }
    }

    /**
     * @param activeOrRedundantPathFailureTooltip
     */
    public void setActiveOrRedundantPathFailureTooltip(final String activeOrRedundantPathFailureTooltip) {
        // Net effect: the argument is stored as given, null included.
        this.activeOrRedundantPathFailureTooltip = null;
        if(activeOrRedundantPathFailureTooltip != null) {
            this.activeOrRedundantPathFailureTooltip = activeOrRedundantPathFailureTooltip;
        }
    }
    /**
     * The value is discarded; isActivePathIconRender always recomputes the flag from the
     * enclosure's active path.
     */
    public void setActivePathIconRender(final boolean activePathIconRender) {
    }
    /**
     * @param dialogHeaderName
     */
    public void setDialogHeaderName(final String dialogHeaderName) {
        this.dialogHeaderName = null;
        if(dialogHeaderName != null) {
            this.dialogHeaderName = dialogHeaderName;
        }
    }

    /**
     * @param enclosureHelper
     */
    public void setEnclosureHelper(final EnclosureHelper enclosureHelper) {
        // Net effect: the argument is stored as given, so null clears the fallback and getHelper
        // then builds empty helpers.
        this.enclosureHelper = null;
        if(enclosureHelper != null) {
            this.enclosureHelper = enclosureHelper;
        }
    }
    /**
     * The value is discarded; isRedundantPathIconRender always recomputes the flag from the
     * redundant path.
     */
    public void setRedundantPathIconRender(final boolean redundantPathIconRender) {
    }
    public void showRedundantPathDialog(final String name) {
        // The name is compared case-insensitively with the localized "activePath" label; any other
        // name, null included, gets the redundant-path header.
        if(name != null && name.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("activePath"))) {
            setDialogHeaderName(MaxviewUtil.getMsgNls().getString("activePathDetailOrs"));
        }
        else {
            setDialogHeaderName(MaxviewUtil.getMsgNls().getString("redundantPathDetailOrs"));
        }
        // The header is set before delegating, so it is already in place when the helper prepares
        // the dialog.
        final EnclosureHelper enclosureHelper = getHelper();
        enclosureHelper.showRedundantPathDialog(name);
    }
}
