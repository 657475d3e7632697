/*
 * Sets up the shared second-operation dialog template for scheduling a verify or synchronization
 * job on the selected logical drive, then hands the confirm action to the schedule dialog bean.
 * init looks up both backing beans, fills in the template's size, pages, labels and button IDs,
 * and copies the chosen operation title into the schedule bean. operation must follow init on the
 * same instance, because it uses the bean that init stored.
 */
package com.bratavik.maxview.shedule;

import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.SecondOperationDialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

public class ScheduleDialogOperation implements DialogIntf {

	private SheduleDialogBean sheduleDialogBean;

	@Override
	public void init(ActionEvent evt) {
		sheduleDialogBean = (SheduleDialogBean) BackingBean.getBackingBean("sheduleDialogBean");
		SecondOperationDialogTemplateBean secondOptDlgTemplateBean = (SecondOperationDialogTemplateBean) BackingBean
				.getBackingBean("secondOperationDialogTemplateBean");

		final String operationName = secondOptDlgTemplateBean.getCurrentOperationName();

		secondOptDlgTemplateBean.setHeight("200");
		secondOptDlgTemplateBean.setWidth("400");
		secondOptDlgTemplateBean.setSource("com/bratavik/maxview/dialog/SecondOperationDialogTemplate.xhtml");
		secondOptDlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("verifyLD"));
		secondOptDlgTemplateBean.setDisplayPage("../shedule/SheduleDialog.xhtml");
		secondOptDlgTemplateBean.setClosable(true);

		// The current operation name must not be null. Any name other than "Verify" gets the
		// verify-with-fix title, which shedule later turns into a synchronization job.
		if (operationName.equals("Verify")) {
			secondOptDlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("scheduleVerifyLD"));
		} else {
			secondOptDlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("scheduleVerifyFixLD"));
		}
		// This must come after the title is chosen, because shedule compares this name to pick the
		// job type.
		sheduleDialogBean.setOperationName(secondOptDlgTemplateBean.getOperationName());
		secondOptDlgTemplateBean.setDeviceType(sheduleDialogBean.getDeviceType());
		secondOptDlgTemplateBean.setOperationIconName("../resource/images/vd_verify.png");
		// Resets the date to now, sets the five-year date range and clears old error text.
		sheduleDialogBean.init();
		secondOptDlgTemplateBean.setFormID("sheduleForm");
		secondOptDlgTemplateBean.setOperationBtnID("mybutton");
		secondOptDlgTemplateBean.setCancelBtnID("scheduleCancelBtn");
		secondOptDlgTemplateBean.setContextHelp("scheduleTask");
		secondOptDlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
		secondOptDlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

	}

	/**
	 * Relies on init having set sheduleDialogBean; without it this throws NullPointerException.
	 */
	@Override
	public void operation() {
		sheduleDialogBean.shedule();

	}

}
