/*
 * Prepares the Modify Task dialog by filling the shared second-operation template bean with size,
 * pages, ids and labels. It also stores the task dialog bean and initializes it from the selected
 * task. The operation method then asks that bean to apply the change, so init must run first.
 */
package com.bratavik.maxview.task;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.SecondOperationDialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

/**
 * The <code>ModifyTaskDialogOperation</code> sets up the Modify Task dialog
 *
 */
public class ModifyTaskDialogOperation implements DialogIntf {

    @Override
    public void init(ActionEvent evt) {
    	modifyTaskDialogBean = (ModifyTaskDialogBean) BackingBean.getBackingBean("modifyTaskDialogBean");
        SecondOperationDialogTemplateBean secondOptDlgTemplateBean = (SecondOperationDialogTemplateBean) BackingBean.getBackingBean(
        "secondOperationDialogTemplateBean");
    	secondOptDlgTemplateBean.setHeight("200");
 	    secondOptDlgTemplateBean.setWidth("400");
        secondOptDlgTemplateBean.setSource(
                "com/bratavik/maxview/dialog/SecondOperationDialogTemplate.xhtml");
        secondOptDlgTemplateBean.setContextHelp("Modify Task");
        secondOptDlgTemplateBean.setDisplayPage("../task/ModifyTaskDialog.xhtml");
        secondOptDlgTemplateBean.setClosable(true);
        secondOptDlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("modifyTask"));
        // The template's operation name is set on the line above, so the task bean copies the
        // localized text rather than an older value.
        modifyTaskDialogBean.setOperationName(secondOptDlgTemplateBean.getOperationName());
        secondOptDlgTemplateBean.setOperationIconName("../resource/images/task.png");
        // The bean's own init also writes to the template, setting whether the Ok button is
        // disabled.
        modifyTaskDialogBean.init(evt);
        // This replaces the context help set earlier in this method, so this value is the one the
        // template keeps.
        secondOptDlgTemplateBean.setContextHelp("modifyTaskDialog");
        secondOptDlgTemplateBean.setFormID("modifyTaskForm");
        secondOptDlgTemplateBean.setOperationBtnID("modifyTaskBtn");
        secondOptDlgTemplateBean.setCancelBtnID("modifyTaskCancelBtn");
        secondOptDlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        secondOptDlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
    }

    @Override
    public void operation() {
        modifyTaskDialogBean.modifyTask();
    }

    /**
     * Assigned in init and read by operation, which calls modifyTask on it.
     */
    private ModifyTaskDialogBean modifyTaskDialogBean;
}
