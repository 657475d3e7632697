/*
 * Prepares the shared dialog template bean to show the notification settings page and passes the
 * dialog's confirm action on to the notification bean. init looks up the notification, tree and
 * template beans by name. When the enterprise-level node is selected, it points the notification
 * bean at that node's first child. It then lets that bean take the current operation from the
 * event, picks context help for Redfish, agent or local-IP mode, and fills in the fixed page
 * paths, labels, icons and element ids. operation works only after init, because it uses the bean
 * that init stored.
 */
package com.bratavik.maxview.system.notification;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

public class NotificationDialogOperation implements DialogIntf {

    public NotificationDialogOperation() {
    }

    public void init(final ActionEvent evt) {

        // A null event is only logged; init carries on and still passes the null on to currentOpt.
        if (null == evt) {
            LOGGER.trace("evt is null");
        }
        notificationDialogBean = (NotificationDialogBean) BackingBean.getBackingBean("notificationDialogBean");
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // When the enterprise-level node ("enter") is selected, the dialog works on its first
        // child instead; with no children the bean keeps whatever node it already had.
        if (treeBean.getSelectedNode().getType().equals("enter")) {
            if (treeBean.getSelectedNode().getChildCount() > 0) {
                notificationDialogBean.setNode((TreeNode) treeBean.getSelectedNode().getChildren().get(0));
            }
        }
        notificationDialogBean.currentOpt(evt);
        final DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        // Redfish help is chosen only when the bean reports Redfish and the agent runs on the
        // Redfish server port. Otherwise the help depends on local-IP mode and, outside it, on
        // whether the enterprise node is selected.
        if (notificationDialogBean.isRedfish() && JCRMAgentParameters.isRedfishServerPort()) {
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("redfishServerPortContextHelpText"));
        } else {
            if (!ServerFacade.getInstance().isLocalIPMode()) {
                if (treeBean.getSelectedNode().getType().equals("enter")) {
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab"));
                } else {
                    dlgTemplateBean.setContextHelp("contextHelpKeyNotificationDialogAgentTab-System");
                }
            } else {
                dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("standAloneModeSystemSettingGeneralTabContextHelp"));
            }
        }
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("systemSettings"));
        dlgTemplateBean.setBigDialog(true);
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../system/notification/NotificationDialog.xhtml");
        dlgTemplateBean.setClosable(true);
        // Help text, device icon and device type are read after currentOpt, so they show whatever
        // that call prepared for this operation.
        dlgTemplateBean.setHelpText(notificationDialogBean.getHelpText());
        dlgTemplateBean.setOperationIconName("../resource/images/sys_settings.png");
        dlgTemplateBean.setDeviceIconFilePath(notificationDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(notificationDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
        dlgTemplateBean.setFormID("notificationForm");
        dlgTemplateBean.setSystemSetBtnID("notificationDlgdOkBtn");
        dlgTemplateBean.setSystemSetApplyBtnID("notificationDlgdApplyBtn");
        dlgTemplateBean.setCancelBtnID("cancelDlgButton");
        dlgTemplateBean.setHeaderPanelID("setPropertiesSysHelpTextPanel");
        dlgTemplateBean.setApplyBtnLabel(MaxviewUtil.getMsgNls().getString("apply"));
        dlgTemplateBean.setSystemSetBtnLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        dlgTemplateBean.setErrorMessage(false);
        // The OK button starts disabled and the apply button is switched on.
        dlgTemplateBean.setDisableOperationBtn(true);
        dlgTemplateBean.setApplyBtn(true);
    }

    /**
     * Uses the bean stored by init, so init must run on this instance first.
     */
    public void operation() {
        notificationDialogBean.configureNotification();
    }

    private NotificationDialogBean      notificationDialogBean;
    private static final MaxViewLogger  LOGGER = JCRMLogger.getMaxViewLogger();

}
