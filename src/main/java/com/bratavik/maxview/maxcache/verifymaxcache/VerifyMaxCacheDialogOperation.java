/*
 * Opens the verify dialog. init resolves the VerifyMaxCacheDialogBean and lets it read the clicked
 * link and the selected drive. It then fills the shared DialogTemplateBean with size, page paths,
 * element ids, labels, and the bean's help text, device icon and device type. operation later
 * delegates to the bean's verify.
 */
package com.bratavik.maxview.maxcache.verifymaxcache;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * This file has initialize the values for VerifyMaxCache Page
 * Based on the requirement, page header, body, footer, message text,
 * buttons name are configured in this file
 */
public class VerifyMaxCacheDialogOperation implements DialogIntf {

    /**
     * Resolved in init and used again by operation, so init must run first.
     */
    private VerifyMaxCacheDialogBean verifyMaxCacheDialogBean;

    /**
     * Sets the common values for all device types in Verify MaxCache DialogBean
     * @param evt
     */
    @Override
    public void init(ActionEvent evt) {

        verifyMaxCacheDialogBean = (VerifyMaxCacheDialogBean) BackingBean.getBackingBean("verifyMaxCacheDialogBean");
        // Runs before the template is filled, because the help text, device icon and device type
        // read below are set by it.
        verifyMaxCacheDialogBean.currentOpt(evt);

        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("verifymaxcache"));
        dlgTemplateBean.setHeight("200");
        dlgTemplateBean.setWidth("400");
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/DialogTemplate.xhtml");
        dlgTemplateBean.setContextHelp("VerifyMaxCache");
        dlgTemplateBean.setDisplayPage("../maxcache/verifymaxcache/VerifyMaxCache.xhtml");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setBodyMessage(verifyMaxCacheDialogBean.getHelpText());
        dlgTemplateBean.setMessageIconName("../resource/images/info.png");
        dlgTemplateBean.setConfirmMessage(MaxviewUtil.getMsgNls().getString("doYouWantToProceedString"));
        dlgTemplateBean.setDialogBodyMsgID("dlgBody");
        dlgTemplateBean.setOperationIconName("../resource/images/maxcache_verify.png");
        dlgTemplateBean.setDeviceIconFilePath(verifyMaxCacheDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(verifyMaxCacheDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/info.png");
        dlgTemplateBean.setFormID("verifyMCform");
        dlgTemplateBean.setOperationBtnID("verifyId");
        dlgTemplateBean.setCancelBtnID("verifyMaxCachePageCancelBtn");
        dlgTemplateBean.setHeaderPanelID("verifyMaxCacheDlgHelpPanel");
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        // Clears any error flag left in the shared template by an earlier dialog.
        dlgTemplateBean.setErrorMessage(false);

    }

    /**
     * On clicking the Verify MaxCache button the operation is invoked
     */
    @Override
    public void operation() {
        // Runs with the opType set during init and the state left by any later option selection.
        verifyMaxCacheDialogBean.verify();
    }

}
