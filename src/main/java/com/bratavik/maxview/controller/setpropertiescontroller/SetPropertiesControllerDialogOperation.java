/*
 * Prepares the Set Properties dialog for the controller or connector node selected in the
 * enterprise tree, then passes the OK action to the dialog's backing bean. init reads the selected
 * node and fills the shared dialog template bean with page paths, element IDs and labels. It then
 * hands the triggering event to SetPropertiesControllerDialogBean and picks the device details,
 * help text and operation icon from the node type and the adapter's capabilities. operation must
 * run after init, because it uses the backing bean that init looks up.
 */
package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

public final class SetPropertiesControllerDialogOperation implements DialogIntf {

    // logger
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    // setpropertiescontroller Backing Bean
    private SetPropertiesControllerDialogBean setPropertiesControllerDialogBean;

    // Maxview Treebean
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    // adapter object.
    private CcodeAdapter adapter;

    /**
     * Tree node that was selected when init last ran; its type decides between the connector
     * branch and the controller branch.
     */
    private TreeNode node;

    @Override
    public void init(final ActionEvent evt) {
        // A null event is only logged; init carries on and still passes the null to currentOpt
        // below.
        if (evt == null) {
            LOGGER.trace("ActionEvent is null");
        }

        node = treeBean.getSelectedNode();

        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
        dlgTemplateBean.setBigDialog(true);
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../controller/setpropertiescontroller/SetPropertiesControllerDialog.xhtml");
        dlgTemplateBean.setClosable(true);
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");

        dlgTemplateBean.setFormID("setPropertiesCtlrForm");
        dlgTemplateBean.setOperationBtnID("setPropertiesControllerDlgOkBtn");
        dlgTemplateBean.setCancelBtnID("setPropertiesControllerDlgCancelBtn");
        dlgTemplateBean.setHeaderPanelID("setPropertiesCtrlHelpTextPanel");

        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

        dlgTemplateBean.setErrorMessage(false);
        // The OK button starts disabled; nothing in this class enables it again.
        dlgTemplateBean.setDisableOperationBtn(true);
        dlgTemplateBean.setValidationSuccessful("validSetPropCtrl");
        setPropertiesControllerDialogBean = (SetPropertiesControllerDialogBean) BackingBean
                .getBackingBean("setPropertiesControllerDialogBean");

        // Runs before getDeviceIcon, getDeviceType and isSmartHBASupported are read from the same
        // bean further down.
        setPropertiesControllerDialogBean.currentOpt(evt);
        // Connector nodes take their settings from the backing bean alone and never look up an
        // adapter.
        if ("Connectors".equalsIgnoreCase(node.getType())) {

            dlgTemplateBean.setDeviceIconFilePath(setPropertiesControllerDialogBean.getDeviceIcon());
            dlgTemplateBean.setDeviceType(setPropertiesControllerDialogBean.getDeviceType());
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls()
                    .getString("connectorPropertyDialogGeneralTabHelperTxt"));
            if (setPropertiesControllerDialogBean.isSmartHBASupported()) {
                dlgTemplateBean.setOperationIconName("../resource/images/ctlr_blue_settings.png");
            } else {
                dlgTemplateBean.setOperationIconName("../resource/images/ctlr_settings.png");
            }
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("general"));

        } else {

            // Any node that is not a connector must carry a MaxViewNode whose helper is a
            // ControllerHelper, or this cast throws.
            ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node.getData()).getHelper();

            adapter = ctlrHelper.getAdapter();

            // With no adapter, init returns before the device icon, device type, help text and
            // operation icon are set by this call.
            if (adapter == null) {
                if (JCRMLogger.getMaxViewLogger() != null) {
                    JCRMLogger.getMaxViewLogger().debug("Adapter is null");
                }
                return;
            }

            dlgTemplateBean.setDeviceIconFilePath(setPropertiesControllerDialogBean.getDeviceIcon());
            dlgTemplateBean.setDeviceType(setPropertiesControllerDialogBean.getDeviceType());
            // If the adapter has optimal drives, the general help text is used. Otherwise the text
            // depends on capability 203; without it, no help text is set here. With 203, a
            // controller name containing "thor" in any case gets the connector text plus the
            // reboot note. Other names get the power management text, or the data protection text
            // if 231 or 230 is supported. For example, an adapter with no optimal drives, 203, no
            // "thor" and 230 gets the data protection text, unless 261 below replaces it.
            if (adapter.getOptimalDriveCollection().isEmpty()) {
                if (adapter.supports(203)) {
                    if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                        if (!adapter.supports(231) && !adapter.supports(230)) {
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                                    "ctlrPropertyDialogPowerMgmtTabHelperTxt"));
                        } else {
                            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                                    "ctlrPropertyDialogDataProtectTabHelperTxt"));
                        }
                    } else {
                        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                                "ctlrPropertyDialogConnectorTabHelperTxt")
                                + ". " + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                    }
                    // Capability 261 overrides whatever help text the checks above chose with the
                    // general text.
                    if (adapter.supports(261)) {
                        dlgTemplateBean
                                .setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
                    }
                }
            } else {
                dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogGeneralTabHelperTxt"));
            }

            // Same icon choice as in the connector branch: the blue settings icon only when
            // SmartHBA is supported.
            if (setPropertiesControllerDialogBean.isSmartHBASupported()) {
                dlgTemplateBean.setOperationIconName("../resource/images/ctlr_blue_settings.png");
            } else {
                dlgTemplateBean.setOperationIconName("../resource/images/ctlr_settings.png");
            }
        }

    }

    /**
     * Depends on init having set setPropertiesControllerDialogBean; before init that field is
     * still null.
     */
    @Override
    public void operation() {
        setPropertiesControllerDialogBean.setPropertiesController();
    }
}
