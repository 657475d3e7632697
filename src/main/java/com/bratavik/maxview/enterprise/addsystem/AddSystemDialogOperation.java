/*
 * Sets up the shared dialog template for the add-system dialog and hands the dialog's main action
 * to the addSystemDialogBean. init must run first because it fetches the bean that operation and
 * refreshDiscoveryTable then use. It passes the triggering event to that bean's currentOpt before
 * reading the bean's selected index, device icon and device type. It then fills the template with
 * the page paths, labels, button and form ids, and the context help that matches the selected tab.
 */
package com.bratavik.maxview.enterprise.addsystem;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

public class AddSystemDialogOperation implements DialogIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Set only in init. Until init has run, operation and refreshDiscoveryTable have no bean to
     * call.
     */
    private AddSystemDialogBean addSystemDialogBean;

    @Override
    public void init(final ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        final ActionEvent[] evts = new ActionEvent[]{
            evt
        };
        this.addSystemDialogBean = (AddSystemDialogBean)
                BackingBean.getBackingBean("addSystemDialogBean");
        // The event is passed on before any bean values are read, so the device icon, device type
        // and selected index below reflect that call.
        this.addSystemDialogBean.currentOpt(evts[0]);

        final DialogTemplateBean dlgTemplateBean = (DialogTemplateBean)
                BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("addSystem"));
        dlgTemplateBean.setBigDialog(true);
        // The big dialog frame is used as the template source. AddSystemDialog.xhtml is the page
        // shown inside it.
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../enterprise/addsystem/AddSystemDialog.xhtml");
        // Index 0 selects the AddSystemDialog context help. Any other index selects
        // AddNewSystemDialog, the same key that AddNewSystemDialogBean.init sets.
        if (this.addSystemDialogBean.getSelectedIndex() == 0) {
            dlgTemplateBean.setContextHelp("AddSystemDialog");
        } else {
            dlgTemplateBean.setContextHelp("AddNewSystemDialog");
        }
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setOperationIconName("../resource/images/host_add.png");
        dlgTemplateBean.setDeviceIconFilePath(this.addSystemDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(this.addSystemDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
        dlgTemplateBean.setFormID("addSystemForm");
        dlgTemplateBean.setOperationBtnID("addSystemDlgAddBtn");
        dlgTemplateBean.setCancelBtnID("cancelDlgButton");
        dlgTemplateBean.setSecondOptBtn(false);
        dlgTemplateBean.setHeaderPanelID("addSysHelpTextPanel");
        // The labels come from the message bundle, so a missing key throws
        // MissingResourceException here and is not caught.
        dlgTemplateBean.setOperationLabelAddAnother(MaxviewUtil.getMsgNls().getString("another"));
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("add"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        dlgTemplateBean.setValidationSuccessful("validAddSystem");
    }

    @Override
    public void operation() {
        // Runs the add on the bean stored by init.
        this.addSystemDialogBean.addSystem();
    }

    public void refreshDiscoveryTable() {
        this.addSystemDialogBean.refreshDiscoveryTable();
    }
}
