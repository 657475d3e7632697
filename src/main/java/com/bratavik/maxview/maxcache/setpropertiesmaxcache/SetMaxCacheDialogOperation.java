/*
 * Opens the set-properties dialog for the tree's selected node and runs its OK action. init hands
 * the triggering event to the shared SetMaxCacheDialogBean, which reads the selection and fills
 * its icon, type, help text and OK-button state. init then copies those values, with fixed page
 * paths, component ids, labels and icons, into the shared DialogTemplateBean. The logical-drive
 * and array branches configure the template the same way, except that the array branch first
 * clears the import checkbox; any other node type leaves the template untouched. operation() is
 * the OK action and delegates to the bean's setMaxCache.
 */
package com.bratavik.maxview.maxcache.setpropertiesmaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

public class SetMaxCacheDialogOperation implements DialogIntf {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /** Member Variables for the bean */
    private SetMaxCacheDialogBean setMaxCacheDialogBean;

    /**
     * Initializes the dialog implementation
     *
     * @param evt
     *            ActionEvent
     * @return void
     */
    @Override
    public void init(ActionEvent evt) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The node type is read before currentOpt and decides which branch configures the template
        // below.
        RaidObject raidObject = (RaidObject) ((MaxViewNode) treeBean.getSelectedNode().getData()).getRaidObject();
        this.setMaxCacheDialogBean = (SetMaxCacheDialogBean) BackingBean.getBackingBean("setMaxCacheDialogBean");
        // Set the current operation in the backing bean
        if (evt == null) {
            // With a null event, currentOpt and the bean's init are skipped, so the values copied
            // below are whatever the bean held from its previous use.
            LOGGER.trace("evt is null");
        } else {
            this.setMaxCacheDialogBean.currentOpt(evt);
        }

        if (raidObject instanceof CcodeLogicalDrive) {
            DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
            // Frame page and inner content page that the template renders for this dialog.
            dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
            dlgTemplateBean.setDisplayPage("../maxcache/setpropertiesmaxcache/SetPropertiesMaxCacheDialog.xhtml");
            dlgTemplateBean.setBigDialog(true);
            dlgTemplateBean.setClosable(true);
            // Read after currentOpt so the template gets the help text, icon and type that the
            // bean's init just set.
            dlgTemplateBean.setHelpText(this.setMaxCacheDialogBean.getHelpText());
            dlgTemplateBean.setOperationIconName("../resource/images/maxCache_setting.png");
            dlgTemplateBean.setDeviceIconFilePath(this.setMaxCacheDialogBean.getDeviceIcon());
            dlgTemplateBean.setDeviceType(this.setMaxCacheDialogBean.getDeviceType());
            dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
            // These ids must match the components on SetPropertiesMaxCacheDialog.xhtml, such as
            // the form used in the field selectors in validateInputs.
            dlgTemplateBean.setFormID("setMaxCacheForm");
            dlgTemplateBean.setOperationBtnID("setPropertiesMaxCacheDlgOkBtn");
            dlgTemplateBean.setCancelBtnID("setPropertiesMaxCacheDlgCancelBtn");
            dlgTemplateBean.setHeaderPanelID("setPropertiesMaxCacheHelpTextPanel");
            dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
            dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            dlgTemplateBean.setErrorMessage(false);
            // The bean's init leaves OK disabled, so the dialog opens with OK disabled.
            dlgTemplateBean.setDisableOperationBtn(this.setMaxCacheDialogBean.isDisableOKButton());
            // Names the callback parameter that setMaxCache and validateInputs send to report
            // whether the operation passed validation.
            dlgTemplateBean.setValidationSuccessful("validSetMaxCache");
            
        } else if (raidObject instanceof CcodeArray) {
            // Runs after currentOpt and clears any earlier tick, so OK stays disabled until the
            // user ticks the box again.
            setMaxCacheDialogBean.setImportForeignSEDLogicalDeviceCheckbox(false);
            DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
            dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
            dlgTemplateBean.setDisplayPage("../maxcache/setpropertiesmaxcache/SetPropertiesMaxCacheDialog.xhtml");
            dlgTemplateBean.setBigDialog(true);
            dlgTemplateBean.setClosable(true);
            dlgTemplateBean.setHelpText(this.setMaxCacheDialogBean.getHelpText());
            dlgTemplateBean.setOperationIconName("../resource/images/maxCache_setting.png");
            dlgTemplateBean.setDeviceIconFilePath(this.setMaxCacheDialogBean.getDeviceIcon());
            dlgTemplateBean.setDeviceType(this.setMaxCacheDialogBean.getDeviceType());
            dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
            dlgTemplateBean.setFormID("setMaxCacheForm");
            dlgTemplateBean.setOperationBtnID("setPropertiesMaxCacheDlgOkBtn");
            dlgTemplateBean.setCancelBtnID("setPropertiesMaxCacheDlgCancelBtn");
            dlgTemplateBean.setHeaderPanelID("setPropertiesMaxCacheHelpTextPanel");
            dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
            dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
            dlgTemplateBean.setErrorMessage(false);
            dlgTemplateBean.setDisableOperationBtn(this.setMaxCacheDialogBean.isDisableOKButton());
            dlgTemplateBean.setValidationSuccessful("validSetMaxCache");
        }
    }

    @Override
    public void operation() {
        // OK action: the bean reads the selected node again and sends the request.
        this.setMaxCacheDialogBean.setMaxCache();
    }

}
