/*
 * Prepares the virtual volume set-properties dialog. init() fetches the set-properties bean, lets
 * it handle the triggering event, then fills the shared dialog template bean with title, page,
 * size, help key, icons, form id and validation name. operation() later calls the same bean's
 * setVirtualVolume with a null argument.
 */
package com.bratavik.maxview.virtualvolume.setpropertiesvirtualvolume;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * Dialog hook of the virtual volume "Set Properties" ribbon link (setPropVV). The bean's own
 * currentOpt reads the selected volume; the operation dialog then shows the bean's page, whose OK
 * button sets the properties.
 */
public class SetVirtualVolumeOperation implements DialogIntf {

    /**
     * Assigned only in init(), so calling operation() before init() throws NullPointerException.
     */
    private SetVirtualVolumeDialogBean setVirtualVolumeDialogBean;

    @Override
    public void init(ActionEvent evt) {
        setVirtualVolumeDialogBean = (SetVirtualVolumeDialogBean) BackingBean.getBackingBean("setVirtualVolumeDialogBean");
        // Runs before the template is filled, so the icon and device type read below come from the
        // bean after it has handled this event.
        setVirtualVolumeDialogBean.currentOpt(evt);
        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setvirtualvolumeproperties"));
        dlgTemplateBean.setSource("com/bratavik/maxview/virtualvolume/setpropertiesvirtualvolume/SetPropertiesVirtualVolumeDialog.xhtml");
        // Width and height are passed as strings, not numbers.
        dlgTemplateBean.setWidth("650");
        dlgTemplateBean.setHeight("450");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtualVolumeSetPropDlg"));
        dlgTemplateBean.setOperationIconName("../resource/images/vv_set_properties.png");
        dlgTemplateBean.setDeviceIconFilePath(setVirtualVolumeDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(setVirtualVolumeDialogBean.getDeviceType());
        dlgTemplateBean.setFormID("setVirtualVolumeForm");
        dlgTemplateBean.setValidationSuccessful("validSetVirtualVolumeProp");
    }

    @Override
    public void operation() {
        setVirtualVolumeDialogBean.setVirtualVolume(null);
    }
}
