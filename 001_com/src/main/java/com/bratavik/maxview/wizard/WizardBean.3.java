package com.bratavik.maxview.wizard;

import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.controller.manageconfig.SelectConfigFileBean;
import com.bratavik.maxview.controller.manageconfig.SelectManageConfigTypeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.CloseEvent;
import org.primefaces.model.TreeNode;

/**
 * Wizard shell that forwards cancel, finish and list selection to the operation chosen in
 * currentOpt; state is 2 after failed validation, 4 while finishing and 1 after a finish that
 * returns true.
 */
public class WizardBean implements IWizard {

    private volatile String headerText;

    private volatile String headerImg;

    private volatile String deviceIcon;

    private volatile String deviceType;

    private volatile boolean warningIcon;

    private List navList = new ArrayList();

    private List<String> currentOptPages;

    private List<String> currentPageHelpText;

    private volatile String displayPage;

    private volatile int currentPageIndex;

    private volatile String optId;

    private IWizard currentOperation;

    private com.bratavik.maxview.helper.WizNavigation selectedListIndex;

    private volatile int totalPages;

    private volatile String helpText;

    private TreeNode node;

    private List<WizBackingBean> currentBackingBeans;

    private volatile String helpImageURL;

    private volatile boolean fwUpdateWizard = false;

    private volatile int state;

    private volatile int deviceTypeLength;

    private TreeNode selectedNode;

    @Override
    public boolean cancel() {

        // With no current operation, or when its cancel succeeds, this returns true. The result is
        // false only when the faces context is missing.
        if (currentOperation != null) {
            if (!currentOperation.cancel()) {
                FacesContext fc = FacesContext.getCurrentInstance();
                if (fc == null) {
                    if (getLogger() != null)
                        getLogger().error("faces context object is null.");
                    return false;
                }
                // drop the wizard bean from the faces context
                fc.getApplication()
                        .createValueBinding("#{wizardBean}")
                        .setValue(fc, null);
            }
        }
        return true;
    }

    public void clearHelpText() {
        this.helpText = "";
    }

    public void currentOpt(ActionEvent evt) {

        if (evt == null) {

            if (getLogger() != null)
                getLogger().info("evt is null, returning");

            return;
        }
        Object o = evt.getSource();
        if (o == null) {
            if (getLogger() != null)
                getLogger().error("source object is null.");
            return;
        }
        // Throws ClassCastException if the event source is not a CommandLink.
        String id = ((CommandLink) o).getId();
        if (id == null) {

            if (getLogger() != null)
                getLogger().error("id object is null.");
            return;
        }
        String operationIDModified = id;
        // Every "simplified-" is removed, in any case, so "Simplified-addArray" yields optId
        // "addArray".
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            operationIDModified = operationIDModified.replaceAll("(?i)" + "simplified-", "");
            optId = operationIDModified;
        } else {
            optId = id;
        }

        // optId must be set before init() runs.
        setWizardOpened(true);
        init();

    }

    @Override
    public boolean finish() {

        try {
            // Only the page at currentPageIndex is validated before the operation finishes.
            if (!validate(currentPageIndex)) {
                // validation failed
                state = 2;
                return false;

            }
            else {
                // wizard finished
                state = 4;
                // State stays 4 if the operation throws, since the catch below leaves it
                // unchanged.
                boolean ret = currentOperation.finish();
                // A false result from the operation drops the bean but still ends in state 1 and a
                // true return.
                if (!ret) {
                    FacesContext fc = FacesContext.getCurrentInstance();
                    if (fc == null) {
                        if (getLogger() != null)
                            getLogger().error("faces context object is null.");
                        return false;
                    }
                    fc.getApplication()
                            .createValueBinding("#{wizardBean}")
                            .setValue(fc, null);
                }
            }

        } catch (IllegalStateException e) {
            if (getLogger() != null)
                getLogger().error("id object is null.", e.getMessage());
            // Clears the warning icon and help image so a failed finish leaves no stale
            // indicators.
            warningIcon = false;
            setHelpImageURL("");

            return false;
        }

        // reset the state back to its initial value after a successful finish
        state = 1;
        return true;
    }

    public List<WizBackingBean> getCurrentBackingBeans() {
        return this.currentBackingBeans;
    }

    public IWizard getCurrentOperation() {
        return this.currentOperation;
    }

    public List<String> getCurrentOptPages() {
        return this.currentOptPages;
    }

    public List<String> getCurrentPageHelpText() {
        return currentPageHelpText;
    }

    public int getCurrentPageIndex() {
        return this.currentPageIndex;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDeviceTypeLength() {
        return deviceTypeLength;
    }

    public String getDisplayPage() {
        return this.displayPage;
    }

    public boolean getFwUpdateWizard() {
        return this.fwUpdateWizard;
    }

    public String getHeaderImg() {
        return this.headerImg;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public String getHelpImageURL() {
        return helpImageURL;

    }

    public String getHelpText() {
        return this.helpText;
    }

    public List getNavList() {
        return this.navList;
    }

    public TreeNode getNode() {
        return this.node;
    }

    public String getOptId() {

        return this.optId;
    }

    public com.bratavik.maxview.helper.WizNavigation getSelectedListIndex() {

        // The default is built fresh on each call and never stored, so the field stays null.
        if (selectedListIndex != null)
            return this.selectedListIndex;
        else
            return new com.bratavik.maxview.helper.WizNavigation(false, "Init", 0);
    }

    public TreeNode getSelectedNode() {
        return selectedNode;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public void handleClose(CloseEvent evt) {

        // A null event is only traced; closing continues anyway.
        if (evt == null) {
            if (getLogger() != null)
                getLogger().trace("event is null");

        }
        // The cancel result is only logged, so the wizard closes even when cancel reports false.
        boolean ret = this.cancel();
        if (!ret) {
            if (getLogger() != null)
                getLogger().trace("return value is false");
        }

        // close the wizard

        setWizardOpened(false);

        // signal event processor to refresh the GUI
        RaidEvent fakeRedfishAlertMessage = new ClientRaidEvent("",
                1,
                "ALERT_EVENT_NO_SHOW_DIALOG_CLOSE", null,
                "Refresh the GUI on close using handleClose() of the dialog/wizard", -1, false,
                "", "",
                MaxviewUtil.getMsgNls().getString("na"));

        // The event's type string marks it to refresh the GUI without opening a dialog.
        RedfishEventProcessor.getInstance().addToEventCollection(fakeRedfishAlertMessage);
        setSelectedNode(null);
    }

    @Override
    public boolean handleListSelection() {

        SelectManageConfigTypeBean selectManageConfigTypeBean = (SelectManageConfigTypeBean) BackingBean
                .getBackingBean("selectManageConfigTypeBean");
        SelectConfigFileBean selectConfigFileBean = (SelectConfigFileBean) BackingBean
                .getBackingBean("selectConfigFileBean");

        // Reads the field directly, so a null selection throws here even though the getter would
        // supply a default.
        int selectedListId = selectedListIndex.getId();
        boolean ret = validateListSelection(selectedListId);
        if (ret) {
            if (selectConfigFileBean != null &&
                    selectManageConfigTypeBean != null) {
                if ((selectManageConfigTypeBean.getSelectedType() != null) &&
                        (selectManageConfigTypeBean.getSelectedType().getType()
                                .length() > 0) &&
                        (selectManageConfigTypeBean.getSelectedType().getType()
                                .equalsIgnoreCase("Restore Configuration") ||
                        selectManageConfigTypeBean.getSelectedType().getType()
                        .equalsIgnoreCase("Import System(s)"))) {
                    // Restore and import start with no chosen file, so the name is set to
                    // "Unknown" and page 1 is validated; that result is only traced.
                    selectConfigFileBean.setConfigFileName("Unknown");
                    if (!currentOperation.validate(1)) {
                        if (getLogger() != null) {
                            getLogger().trace("return value is false");
                        }
                    }
                }
                // continue on and call current operation

            }

            return currentOperation.handleListSelection();
        }
        else {

            // A rejected selection puts the navigation back on the entry for the current page.
            setSelectedListIndex((com.bratavik.maxview.helper.WizNavigation) getNavList()
                    .get(getCurrentPageIndex()));
        }
        return false;
    }

}
