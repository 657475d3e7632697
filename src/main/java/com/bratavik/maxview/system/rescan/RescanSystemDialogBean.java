/*
 * Backs the dialog that rescans a system's controllers. init lists the selected system's eligible
 * controllers. The user then picks single controllers (onSelect) or toggles all of them
 * (selectMultiCheckBox), and rescan sends one rescan request per picked controller and reports the
 * combined outcome in the status dialog. The selection lives only in the selected flag of each
 * DeviceList in controllerList, and getSelectedControllers rebuilds the picked subset from those
 * flags on every call. Help text and OK-button state are copied into the shared dialog template
 * bean, which init must fetch before any of those setters runs. A toggle counter guarded by LOCK
 * decides, by its parity, whether select-all selects or clears.
 */
package com.bratavik.maxview.system.rescan;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.system.SystemHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.primefaces.model.TreeNode;

public class RescanSystemDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Eligible controllers in the order the system enumerates them; the selected flags of these
     * entries are the dialog's selection state.
     */
    private List<DeviceList>           controllerList;

    /**
     * Replaced by a freshly built list each time getSelectedControllers runs.
     */
    private List<DeviceList>           selectedControllers;

    /**
     * The tree node selected when init ran; its data must be a MaxViewNode whose helper is a
     * SystemHelper.
     */
    private TreeNode                   node;

    private volatile String            deviceIcon;

    private volatile String            deviceType;

    private volatile String            helpText;

    private volatile boolean           disableOKButton;

    private volatile String            warningIcon;

    private DialogTemplateBean         dialogTemplateBean;

    private volatile boolean           selectAll;

    /**
     * Net count of select-all toggles and full-selection changes. Apart from the constructor, it
     * is read and written only while holding LOCK, and its parity steers selectMultiCheckBox.
     */
    private int selectAllCheckBoxCount;

    private final Object               LOCK;

    public RescanSystemDialogBean() {
        selectAllCheckBoxCount = 0;
        LOCK = new Object();
    }

    public void closeDialog() {
    }

    public List<DeviceList> getControllerList() {
        return controllerList;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getHelpText() {
        return helpText;
    }

    public int getSelectAllCheckBoxCount() {
        synchronized (LOCK) {
            return selectAllCheckBoxCount;
        }
    }

    /**
     * Walks the whole controllerList on each call and returns the selected entries in list order,
     * so init must have filled controllerList first.
     */
    public List<DeviceList> getSelectedControllers() {
        selectedControllers = new ArrayList();
        for (int controllerCount = 0; controllerCount < controllerList.size(); ++controllerCount) {
            if (controllerList.get(controllerCount).isSelected() &&
                selectedControllers.add(controllerList.get(controllerCount))) {
                LOGGER.trace("Added the element");
            }
        }
        return selectedControllers;
    }

    public String getWarningIcon() {
        return warningIcon;
    }

    public void handleClose() {
        closeDialog();
    }

    public void init(final ActionEvent evt) {
        dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        controllerList = new ArrayList();
        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeBean.getSelectedNode();
        final SystemHelper systemHelper = (SystemHelper) ((MaxViewNode) node.getData()).getHelper();
        final ManagedSystem managedSystem = systemHelper.getManagedSystem();
        CcodeAdapter adapter = null;
        // Each time the dialog opens, the select-all box starts checked and the toggle counter
        // starts at zero.
        setSelectAll(true);
        setSelectAllCheckBoxCount(0);
        boolean icon = false;
        boolean status = false;
        final RaidSystem raidSystem = managedSystem.getRaidSystemForTree();
        final Enumeration adapters = raidSystem.enumerateChildren();
        int adapterCount = 0;
        Object obj = null;
        while (adapters.hasMoreElements()) {
            obj = adapters.nextElement();
            if (obj != null && obj instanceof CcodeAdapter) {
                adapter = (CcodeAdapter) obj;
                // Adapters with status 1 or 9 are left out. So are adapters that support feature
                // 259 and whose reboot status mentions a changed NVMe drive configuration.
                if (adapter.getStatus() != 1 && adapter.getStatus() != 9) {
                    if (adapter.supports(259) &&
                        MaxviewUtil.containsIgnoreCase("NVMe drive configuration changed", adapter.getRebootStatus())) {
                        continue;
                    }
                    icon = true;
                    status = true;
                    final DeviceList controllerDevice = new DeviceList(adapter, adapter.getDisplayName(),
                            adapter.getDisplayIconFilename(), adapter.getAdapterTypeName(), null, icon, status);
                    // The serial number is set before the password check, and adapterCount only
                    // grows after an add, so listed controllers get serials 0, 1, 2... in a row.
                    // For example, with A listed, B waiting on its password and C listed: A gets
                    // 0, B is built with 1 and dropped, and C also gets 1.
                    controllerDevice.setSno(adapterCount);
                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", adapter.getControllerSEDEncryptionStatus())) {
                        continue;
                    }
                    if (controllerList.add(controllerDevice)) {
                        LOGGER.trace("Added the element");
                    }
                    // addExact throws ArithmeticException on int overflow instead of wrapping
                    // around.
                    adapterCount = Math.addExact(adapterCount, 1);
                }
            }
        }
    }

    public boolean isDisableOKButton() {
        return disableOKButton;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void onClose(final ActionEvent evt) {
        closeDialog();
    }

    /**
     * Runs after a single controller checkbox changes. A non-empty selection enables OK. If any
     * picked adapter has smart-poll setting 2 or 3, the help becomes a three-part warning and the
     * error flag is set. An empty selection disables OK and shows the warning icon. Finally, a
     * full selection checks select-all and adds 1 to the counter, and anything less unchecks it
     * and subtracts 1. For example, with 3 controllers and the counter at 0, unticking one gives
     * -1.
     */
    public void onSelect() {
        if (getSelectedControllers() != null && getSelectedControllers().size() != 0) {
            boolean smartPollingDisabled = false;
            for (int controllerCount = 0; controllerCount < getSelectedControllers().size(); ++controllerCount) {
                if (getSelectedControllers().get(controllerCount).isSelected()) {
                    // The cast holds because init wraps only CcodeAdapter objects in the
                    // DeviceLists it lists.
                    final CcodeAdapter adapter = (CcodeAdapter) getSelectedControllers().get(controllerCount).getRaidObject();
                    if (adapter.getSmartPollSetting() == 3 || adapter.getSmartPollSetting() == 2) {
                        smartPollingDisabled = true;
                        break;
                    }
                }
            }
            if (smartPollingDisabled) {
                setHelpText(MaxviewUtil.getMsgNls().getString("smartPollDisabledOnTheSystemLevel") + "." +
                            MaxviewUtil.getMsgNls().getString("rescanWarningMessageAtSystemLevel") +
                            MaxviewUtil.getMsgNls().getString("rescanAllWarning"));
                setDisableOKButton(false);
                this.dialogTemplateBean.setErrorMessage(true);
            } else {
                setHelpText(MaxviewUtil.getMsgNls().getString("rescanAllHelpText"));
                setDisableOKButton(false);
                this.dialogTemplateBean.setErrorMessage(false);
            }
        } else {
            setHelpText(MaxviewUtil.getMsgNls().getString("selectAtleastOneControllerError"));
            setDisableOKButton(true);
            this.dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
            this.dialogTemplateBean.setErrorMessage(true);
        }
        if (getSelectedControllers().size() == controllerList.size()) {
            synchronized (LOCK) {
                setSelectAll(true);
                selectAllCheckBoxCount = Math.addExact(selectAllCheckBoxCount, 1);
            }
        } else {
            synchronized (LOCK) {
                setSelectAll(false);
                selectAllCheckBoxCount = Math.subtractExact(selectAllCheckBoxCount, 1);
            }
        }
    }

    /**
     * Rescans the picked controllers one by one through the ServerCommunicator singleton. A
     * controller counts as failed only when a non-null StorRet reports no success, so a null
     * return counts as success. Failed display names are joined, each followed by a space. For
     * example, if C1 and C2 fail, the message reads "... for controllers C1 C2  operation failed"
     * with two spaces before "operation". Only a run with no failures marks the configuration as
     * changed in the status dialog.
     */
    public void rescan() {
        RaidObject controllerObject = null;
        final ServerCommunicator communicator = ServerCommunicator.getInstance();
        final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        String failedControllers = "";
        if (getSelectedControllers() != null && getSelectedControllers().size() > 0) {
            final List<DeviceList> selectedDevices = getSelectedControllers();
            final int controllerCount = selectedDevices.size();
            for (int i = 0; i < controllerCount; ++i) {
                controllerObject = (RaidObject) selectedDevices.get(i).getRaidObject();
                final StorRet returnValue = communicator.rescan(controllerObject);
                if (returnValue != null && !returnValue.isSuccessful()) {
                    failedControllers = failedControllers.concat(((CcodeAdapter) controllerObject).getDisplayName() + " ");
                }
            }
        }
        // The raw rescanAll text is the status title, and its sentence-case form starts the
        // message body.
        final String rescanAll = MaxviewUtil.getMsgNls().getString("rescanAll");
        final String rescanAllStatusDlgText = MaxviewUtil.convertStringToSentenceCase(rescanAll);
        if (failedControllers.equals("")) {
            statusDialogBean.setStatusDialog("../resource/images/sys-rescan.png", rescanAll, deviceIcon, deviceType,
                    rescanAllStatusDlgText + " operation successful");
            statusDialogBean.setConfigChange(true);
        } else {
            statusDialogBean.setStatusDialog("../resource/images/sys-rescan.png", rescanAll, deviceIcon, deviceType,
                    rescanAllStatusDlgText + " for controllers " + failedControllers + " operation failed");
        }
    }

    /**
     * Runs when the select-all box is clicked. The counter goes up first. An even value turns
     * select-all on. An odd value turns it on and bumps the counter back to even when not all
     * controllers are picked, or turns it off when all are picked. Trace: the counter is 0 and all
     * are picked, a click makes it 1 and clears every entry, and the next click makes it 2 and
     * selects them all. If onSelect has pushed the counter to 0 or below, the parity step is
     * skipped and select-all keeps its value.
     */
    public void selectMultiCheckBox() {
        synchronized (LOCK) {
            selectAllCheckBoxCount = Math.addExact(selectAllCheckBoxCount, 1);
            if (selectAllCheckBoxCount > 0) {
                if (selectAllCheckBoxCount % 2 == 0) {
                    setSelectAll(true);
                } else {
                    if (getSelectedControllers().size() != controllerList.size()) {
                        setSelectAll(true);
                        selectAllCheckBoxCount = Math.addExact(selectAllCheckBoxCount, 1);
                    } else {
                        setSelectAll(false);
                    }
                }
            }

            if (controllerList != null && !controllerList.isEmpty()) {
                for (final DeviceList DeviceListObj : controllerList) {
                    if (isSelectAll()) {
                        // Both branches leave the entry selected, so with select-all on every
                        // controller ends up selected.
                        if (!DeviceListObj.isSelected()) {
                            DeviceListObj.setSelected(true);
                        } else if (DeviceListObj.isSelected() &&
                                   getSelectedControllers().size() != controllerList.size()) {
                            DeviceListObj.setSelected(true);
                        }
                        // Help text and button state are set inside the loop, so with an empty
                        // controller list they stay as they were.
                        setHelpText(MaxviewUtil.getMsgNls().getString("rescanAllHelpText"));
                        setDisableOKButton(false);
                        this.dialogTemplateBean.setErrorMessage(false);
                    } else {
                        DeviceListObj.setSelected(false);
                        setHelpText(MaxviewUtil.getMsgNls().getString("selectAtleastOneControllerError"));
                        setDisableOKButton(true);
                        this.dialogTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
                        this.dialogTemplateBean.setErrorMessage(true);
                    }
                }
            }
        }
    }

    /**
     * A null argument leaves the field null.
     */
    public void setControllerList(final List<DeviceList> controllerList) {
        this.controllerList = null;
        if (null != controllerList) {
            this.controllerList = controllerList;
        }
    }

    public void setDeviceIcon(final String deviceIcon) {
        this.deviceIcon = null;
        if (null != deviceIcon) {
            this.deviceIcon = deviceIcon;
        }
    }

    public void setDeviceType(final String deviceType) {
        this.deviceType = null;
        if (null != deviceType) {
            this.deviceType = deviceType;
        }
    }

    /**
     * Always forwards the value to the template bean, even when it is unchanged, so init must have
     * stored dialogTemplateBean.
     */
    public void setDisableOKButton(final boolean disableOKButton) {
        if (this.disableOKButton != disableOKButton) {
            this.disableOKButton = disableOKButton;
        }
        this.dialogTemplateBean.setDisableOperationBtn(disableOKButton);
    }

    /**
     * Forwards the argument to the template bean unchanged, including null, and this also needs
     * the bean stored by init.
     */
    public void setHelpText(final String helpText) {
        this.helpText = null;
        if (null != helpText) {
            this.helpText = helpText;
        }
        this.dialogTemplateBean.setHelpText(helpText);
    }

    public void setSelectAll(final boolean selectAll) {
        if (this.selectAll != selectAll) {
            this.selectAll = selectAll;
        }
    }

    public void setSelectAllCheckBoxCount(final int selectAllCheckBoxCount) {
        synchronized (LOCK) {
            if (this.selectAllCheckBoxCount != selectAllCheckBoxCount) {
                this.selectAllCheckBoxCount = selectAllCheckBoxCount;
            }
        }
    }

    /**
     * A null list is only logged and is still stored; the next getSelectedControllers call
     * replaces it anyway.
     */
    public void setSelectedControllers(final ArrayList<DeviceList> selectedControllers) {
        if (null == selectedControllers) {
            LOGGER.trace("selectedControllers is null");
        }
        this.selectedControllers = selectedControllers;
    }

    public void setWarningIcon(final String warningIcon) {
        this.warningIcon = null;
        if (null != warningIcon) {
            this.warningIcon = warningIcon;
        }
    }
}
