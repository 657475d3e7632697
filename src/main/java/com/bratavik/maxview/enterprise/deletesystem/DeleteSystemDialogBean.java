/*
 * Backs the delete-system dialog: currentOpt records the link that opened it and calls init, which
 * reads the selected enterprise-tree node and builds the table of managed systems other than the
 * local one. Row-selection events switch the Delete button on or off. Each switch reaches the
 * shared dialog template bean through setDisableDeleteButton, and help text reaches it through
 * setHelpText. deleteSystem sends either the selected host alone or the table selection to the
 * server communicator, then fills the status dialog bean with the outcome. init must run before
 * any setter that touches dlgTemplateBean, since that field is assigned nowhere else and is null
 * until then.
 */
package com.bratavik.maxview.enterprise.deletesystem;

import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;

import jakarta.faces.event.ActionEvent;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

/**
 * This class is the backing bean of the deleteSystemDialog. It lists the
 * managed remote systems and deletes the selected ones.
 */
public class DeleteSystemDialogBean {

    /**
     * Image path shown as the device icon in the dialog and in the status dialog; init sets it to
     * the enterprise image.
     */
    private String deviceIcon;

    private String deviceType;

    /**
     * Id of the CommandLink that opened the dialog, stored by currentOpt.
     */
    private String optId;

    private boolean disabled;

    /**
     * Tree node selected when the dialog opened; deleteSystem does nothing while it is null, which
     * is also the state left after currentOpt fails.
     */
    private TreeNode node;

    /**
     * Rows offered for deletion, rebuilt by init on every opening with the local system left out.
     */
    private ArrayList systemTable;

    /**
     * Rows picked in the table; init resets it to null, so it stays null until the view sets a
     * selection.
     */
    private SystemTable selectedSystems[];

    private String userName;

    private String password;

    private String helpText;

    /**
     * Kept in step with the template's operation button through setDisableDeleteButton.
     */
    private boolean disableDeleteButton;

    /**
     * Shared dialog template bean, fetched in init and written to by setDisableDeleteButton and
     * setHelpText.
     */
    private DialogTemplateBean dlgTemplateBean;

    /**
     * Stores the id of the link that opened the dialog and initializes it.
     * 
     * @param evt
     */
    public void currentOpt(ActionEvent evt) {
        // Any failure here, including a ClassCastException from a source that is not a
        // CommandLink, clears node so a later deleteSystem does nothing.
        try {
            String id = ((CommandLink) evt.getSource()).getId();
            optId = id;
            init();
        } catch (Exception e) {
            node = null;
            e.printStackTrace();
        }
    }

    /**
     * Deletes the selected host, or the systems selected in the table, and
     * shows the result in the status dialog.
     */
    public void deleteSystem() {
        if (node != null) {
            ServerCommunicator communicator = ServerCommunicator.getInstance();

            boolean status = false;
            int selectedSystemCount = 0;
            // A host node deletes just that host: a one-row SystemTable is built with its host
            // name in the second and fifth argument positions and the other text fields empty.
            if ("host".equalsIgnoreCase(node.getType())) {
                ManagedSystem managedSystem = (ManagedSystem) ((Node) node
                        .getData()).getRaidObject();
                SystemTable[] system = { new SystemTable(0, managedSystem
                        .getHostname(), "", "", managedSystem.getHostname(),
                        "", "") };
                // A count of one means a failure here always gets the single-system message.
                selectedSystemCount = 1;
                status = communicator.deleteSystem(system);
            }

            else {
                // Any other node type uses the table selection, but only after validateOpt passes;
                // if it fails, status stays false and the count stays 0, so the single-system
                // failure message is shown.
                if (validateOpt()) {
                    status = communicator.deleteSystem(selectedSystems); // call
                                                                         // delete

                    selectedSystemCount = selectedSystems.length;

                }
            }
            String delSystem = MaxviewUtil.getMsgNls().getString("delSystem");
            // Sentence-case form of the operation name, used as the prefix of every status text
            // below.
            String delSystemStatusDlgTxt = MaxviewUtil
                    .convertStringToSentenceCase(delSystem);

            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean
                    .getBackingBean("statusDialogBean");
            if (status) {
                statusDialogBean.setStatusDialog(
                        "../resource/images/host_del.png", delSystem,
                        deviceIcon, deviceType, delSystemStatusDlgTxt
                                + " operation successful");
            } else {
                // Example: three selected systems and a false result give the failure text
                // followed by the oneOrMoreSystems message; a count of one or zero gives the plain
                // failure text.
                if (selectedSystemCount > 1) {
                    statusDialogBean.setStatusDialog(
                            "../resource/images/host_del.png", delSystem,
                            deviceIcon, deviceType, delSystemStatusDlgTxt
                                    + " operation failed "
                                    + MaxviewUtil.getMsgNls().getString(
                                            "oneOrMoreSystems"));
                } else {
                    statusDialogBean.setStatusDialog(
                            "../resource/images/host_del.png", delSystem,
                            deviceIcon, deviceType, delSystemStatusDlgTxt
                                    + " operation failed");
                }
            }

            // The status dialog is set to close by itself after five seconds whatever the outcome.
            statusDialogBean.setCloseAjaxDialogAfter5Seconds(true);

        }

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

    public String getOptId() {
        return optId;
    }

    public String getPassword() {
        return password;
    }

    public SystemTable[] getSelectedSystems() {
        return selectedSystems;
    }

    public ArrayList getSystemTable() {
        return systemTable;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Resets the dialog for a new opening: picks up the template bean and the selected node, sets
     * the enterprise icon and type, and rebuilds the table.
     */
    private void init() {
        dlgTemplateBean = (DialogTemplateBean) BackingBean
                .getBackingBean("dialogTemplateBean");
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
                .getBackingBean("treeBean");
        node = treeBean.getSelectedNode();

        setDeviceIcon("../resource/images/enterprise.png");
        setDeviceType(MaxviewUtil.getMsgNls().getString("enterprise"));

        // Getting the discovered systems, leaving out the local one
        GUIDataModel dataModel = GUIDataModel.getInstance();
        ArrayList managedsystemTable = new ArrayList();

        // A managed system is kept unless its host name equals this machine's host name, or its IP
        // equals this machine's address or the localIP message value; for example, a row whose IP
        // equals JCRMNet.getHostAddress() is dropped.
        for (int systemCount = 0; systemCount < dataModel
                .getManagedSystemTable().size(); systemCount++) {
            SystemTable system = (SystemTable) dataModel
                    .getManagedSystemTable().get(systemCount);
            if (!(system.getHostName().equals(JCRMNet.getHostname())
                    || system.getIpAddress().equals(JCRMNet.getHostAddress()) || system
                    .getIpAddress().equals(
                            MaxviewUtil.getMsgNls().getString("localIP")))) {
                managedsystemTable.add(system);
            }
        }
        setSystemTable(managedsystemTable);
        String managedSys = MaxviewUtil.getMsgNls().getString("managedSys");
        setHelpText(managedSys);
        // Delete starts disabled and the old selection is cleared on each opening, so a choice
        // from an earlier opening is never reused.
        setDisableDeleteButton(true);
        setSelectedSystems(null);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isDisableDeleteButton() {
        return disableDeleteButton;
    }

    public void onClose() {
    }

    /**
     * Enables Delete whenever the table has at least one row; the length comparison is only
     * reached when the table is empty.
     */
    public void onRowSelect(SelectEvent event) {

        if ((getSystemTable().size() >= 1)
                || (getSelectedSystems().length == getSystemTable().size())) {
            setDisableDeleteButton(false);
        }
    }

    /**
     * Select-all toggle: Delete is enabled only if the resulting selection holds at least one row.
     */
    public void onRowToggleSelect(ToggleSelectEvent event) {

        if (selectedSystems.length < 1) {
            setDisableDeleteButton(true);
        } else {
            setDisableDeleteButton(false);
        }
    }

    /**
     * Unselecting a row disables Delete only once the last selected row is removed.
     */
    public void onRowUnSelect(UnselectEvent event) {
        if (getSelectedSystems().length < 1) {
            setDisableDeleteButton(true);
        }
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisableDeleteButton(boolean disableDeleteButton) {
        this.disableDeleteButton = disableDeleteButton;
        dlgTemplateBean.setDisableOperationBtn(disableDeleteButton);
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
        dlgTemplateBean.setHelpText(helpText);
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSelectedSystems(SystemTable[] selectedSystems) {
        this.selectedSystems = selectedSystems;
    }

    public void setSystemTable(ArrayList systemTable) {
        this.systemTable = systemTable;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Checks that at least one system is selected.
     * 
     * @return true if a system is selected, else false
     */
    public boolean validateOpt() {

        // The parameter is first set true and then overwritten with false on an empty selection,
        // so the client always receives the flag named in DeleteSystemDialogOperation as the
        // dialog's validation result.
        PrimeFaces.current().ajax()
                .addCallbackParam("validDeleteSystem", true);
        if (selectedSystems.length == 0) {
            PrimeFaces.current().ajax()
                    .addCallbackParam("validDeleteSystem", false);
            String selSysDel = MaxviewUtil.getMsgNls().getString("selSysDel");
            // Replaces the help text with a prompt to select a system, and pushes it to the
            // template through setHelpText.
            setHelpText(selSysDel);
            return false;
        } else
            return true;

    }

}
