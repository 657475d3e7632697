package com.bratavik.maxview.ldisk.setpropertiesvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * This class is responsible for initializing and performing the set properties
 * VD operation.
 * It uses the {@link DialogIntf} interface to manage the initialization and
 * operation of the set properties VD dialog.
 */
public class SetPropertiesVDDialogOperation implements DialogIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private SetPropertiesVDDialogBean setPropertiesVDDialogBean;

    /**
     * {@inheritDoc}
     * 
     * This method initializes the {@link SetPropertiesVDDialogBean} and
     * {@link DialogTemplateBean} with necessary configuration for the set
     * properties VD dialog.
     * It sets various properties such as operation name, dialog type, source
     * page, display page, closable status, help text, operation icon, device
     * icon, device type, help message icon, form ID, operation button ID,
     * cancel button ID, header panel ID, operation label, close label, and
     * button disable status.
     * It also sets up the validation success method and initializes the
     * validation and property modification flags to false.
     */
    @Override
    public void init(final ActionEvent evt) {

        if (evt == null) {

            LOGGER.trace("evt is null");
        }

        // The bean is looked up again on every init, so operation() acts on whatever instance the
        // latest init resolved. init must run before operation(), because until then this field is
        // null.
        this.setPropertiesVDDialogBean = (SetPropertiesVDDialogBean) BackingBean
                .getBackingBean("setPropertiesVDDialogBean");

        // This runs before the template copies help text, device icon, device type and OK-button
        // state from the bean. Moving it below those reads would copy values set before this call.
        this.setPropertiesVDDialogBean.currentOpt(evt);

        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
        dlgTemplateBean.setBigDialog(true);
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../ldisk/setpropertiesvd/SetPropertiesVDDialog.xhtml");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setHelpText(this.setPropertiesVDDialogBean.getHelpText());
        dlgTemplateBean.setOperationIconName("../resource/images/vd_set.png");
        dlgTemplateBean.setDeviceIconFilePath(this.setPropertiesVDDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(this.setPropertiesVDDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
        dlgTemplateBean.setFormID("setPropertiesVDForm");
        dlgTemplateBean.setOperationBtnID("setPropertiesVDDlgOKBtn");
        dlgTemplateBean.setCancelBtnID("setPropertiesVDDlgCancelBtn");
        dlgTemplateBean.setHeaderPanelID("setPropertiesVDHelpTextPanel");
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        dlgTemplateBean.setDisableOperationBtn(this.setPropertiesVDDialogBean.isDisableOKButton());
        dlgTemplateBean.setValidationSuccessful("validSetPropVD");
        // These three flags are reset to false on every opening, so validation or modification
        // state from an earlier opening does not carry into this one.
        this.setPropertiesVDDialogBean.setValidationViolated(false);
        this.setPropertiesVDDialogBean.setMaxCryptoTabPropertiesModified(false);
        this.setPropertiesVDDialogBean.setGeneralTabPropertiesModified(false);
    }

    /**
     * {@inheritDoc}
     * 
     * This method executes the set properties VD operation.
     * It calls the {@link SetPropertiesVDDialogBean#setPropertiesVD()} method
     * to perform the operation.
     */
    @Override
    public void operation() {

        // This relies on init having stored the bean first.
        this.setPropertiesVDDialogBean.setPropertiesVD();
    }
}
