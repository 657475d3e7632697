/*
 * Sets up the dialog for changing a virtual pool's properties. init looks up the properties bean
 * by name and lets it read the selection from the event. It then fills the shared dialog template
 * with the properties page, size, help key, icons, device details, form ID and a validation name.
 * operation passes null to the bean's setVirtualPool, using the instance init stored.
 */
package com.bratavik.maxview.virtualpool.setpropertiesvirtualpool;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * Dialog hook of the virtual pool "Set Properties" ribbon link (setvpPropVP). The bean's own
 * currentOpt reads the selected pool; the operation dialog then shows the bean's page, whose OK
 * button sets the properties.
 */
public class SetVirtualPoolOperation implements DialogIntf {

    private SetVirtualPoolDialogBean setVirtualPoolDialogBean;

    @Override
    public void init(ActionEvent evt) {
        setVirtualPoolDialogBean = (SetVirtualPoolDialogBean) BackingBean.getBackingBean("setVirtualPoolDialogBean");
        // Must come before the template setters, because the device icon and type below are taken
        // from this bean after it has read the event.
        setVirtualPoolDialogBean.currentOpt(evt);
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setVirtualPoolProperties"));
        dlgTemplateBean.setSource("com/bratavik/maxview/virtualpool/setpropertiesvirtualpool/SetPropertiesVirtualPoolDialog.xhtml");
        dlgTemplateBean.setWidth("650");
        dlgTemplateBean.setHeight("450");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtualPoolSetPropDlg"));
        dlgTemplateBean.setOperationIconName("../resource/images/vp_set_properties.png");
        dlgTemplateBean.setDeviceIconFilePath(setVirtualPoolDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(setVirtualPoolDialogBean.getDeviceType());
        dlgTemplateBean.setFormID("setVirtualPoolForm");
        dlgTemplateBean.setValidationSuccessful("validSetVirtualPoolProp");
    }

    @Override
    public void operation() {
        // Uses the field set in init. Without a prior init it is null and this throws
        // NullPointerException.
        setVirtualPoolDialogBean.setVirtualPool(null);
    }
}
