/*
 * Backs the dialog for adding one remote system by name, user name and password to the list held
 * by the addSystemDialogBean. currentOpt records which button opened the dialog and calls init,
 * which resets the fields, reads the selected tree node and picks the device icon and type for the
 * dialog header. onFocusText enables the add button once both names hold non-blank text.
 * addNewSystem then runs validate, which rejects the local machine and any system already in the
 * enterprise summary. Only if that passes does it put a new row at the top of the system table and
 * select it.
 */
package com.bratavik.maxview.enterprise.addsystem;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SystemTable;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprise.EnterpriseHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.EnterpriseSummaryTable;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.net.InetAddress;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.model.TreeNode;

@SuppressWarnings("checkstyle:hideutilityclassconstructor")
public final class AddNewSystemDialogBean {

    /**
     * One shared logger. Every caught exception in this class is logged here and then dropped, so
     * the dialog keeps its current state.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private volatile String sysName;

    private volatile String password;

    private volatile String userName;

    private volatile String helpText;

    private volatile boolean disableAddButton = true;

    private volatile String optId;

    private volatile TreeNode node;

    private volatile String deviceIcon;

    private volatile String deviceType;

    /**
     * Static, so onFocusText is serialized across every instance of this bean, not just this one.
     */
    private static final Object LOCK = new Object();

    /**
     * @param evt Action Event
     */
    public void addNewSystem(final ActionEvent evt) {
        try {
            final AddSystemDialogBean addSystemDialogBean = (AddSystemDialogBean)
                    BackingBean.getBackingBean("addSystemDialogBean");
            // When validate returns false it has already set the help text and the
            // validAddNewSystem callback parameter, so nothing more is done here.
            if (this.validate()) {
                // The row is numbered size + 1 before it is inserted at position 0. With 3 rows,
                // the new one gets 4 and sits first. The user name is trimmed here and the system
                // name was already trimmed by validate().
                addSystemDialogBean.getSystemTable().add(0, new SystemTable(
                        (addSystemDialogBean.getSystemTable().size() + 1),
                        this.sysName,
                        this.userName.trim(),
                        this.password,
                        this.sysName,
                        this.userName.trim(),
                        this.password));

                // The boolean from add only decides whether the trace line is logged. The row
                // added is the one just put at index 0.
                if (addSystemDialogBean.getSelectedSystems().add(
                        addSystemDialogBean.getSystemTable().get(0))) {

                    LOGGER.trace("Added the element");
                }
                // After a successful insert the other bean's help text switches to the
                // discoveredSystem message, and its error flag is cleared.
                addSystemDialogBean.setHelpText(MaxviewUtil.getMsgNls().getString("discoveredSystem"));
                addSystemDialogBean.setErrorMessage(false);
            }
        } catch (final UnsupportedOperationException e) {
            // These four exception types are logged and swallowed, so a failed insert leaves the
            // table as it was with no message to the user.
            LOGGER.error(e);
        } catch (final ClassCastException c) {
            LOGGER.error(c);
        } catch (final IllegalArgumentException i) {
            LOGGER.error(i);
        } catch (final IndexOutOfBoundsException e) {
            LOGGER.error(e);
        }
    }

    // Picks the device type and icon from the selected tree node's type.
    private void assignDeviceLogo(final String optId) {
        // If nothing is selected in the tree, or optId is null, deviceType and deviceIcon keep
        // their earlier values.
        if (this.node != null) {
            if (optId != null) {
                this.deviceType = ((MaxViewNode) this.node.getData()).getDisplayName();

                // Each type is matched case-insensitively, so "VDISKS" gets vd_create.png. A type
                // that matches none of the five keeps the icon already set.
                if (this.node.getType().equalsIgnoreCase("pdisks")) {
                    this.deviceIcon = "../resource/images/sas_pd.png";
                }
                if (this.node.getType().equalsIgnoreCase("vdisks")) {
                    this.deviceIcon = "../resource/images/vd_create.png";
                }
                if (this.node.getType().equalsIgnoreCase("Controller")) {
                    this.deviceIcon = "../resource/images/ctlr_ok.png";
                }
                if (this.node.getType().equalsIgnoreCase("host")) {
                    this.deviceIcon = "../resource/images/host.png";
                }
                if (this.node.getType().equalsIgnoreCase("enter")) {
                    this.deviceIcon = "../resource/images/enterprise.png";
                }
            }
        }
    }

    /**
     * Close the dialog.
     */
    public void closeDialog() {
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext == null) {
            LOGGER.error("faces context is null");
        } else {
            // Writes null through the #{addNewSystemDialogBean} expression, dropping the stored
            // bean so the next lookup gets a new one with default field values.
            facesContext.getApplication().createValueBinding("#{addNewSystemDialogBean}").setValue(
                    FacesContext.getCurrentInstance(), null);
        }

    }

    /**
     * @param evt AJAX Action Event
     */
    public void currentOpt(final ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        final ActionEvent[] evts = new ActionEvent[]{
            evt
        };
        // The source is cast to CommandButton, so this handler expects to be bound to a PrimeFaces
        // command button.
        final Object source = evts[0].getSource();
        if (source != null) {
            final String id = ((CommandButton) source).getId();
            String operationIDModified = id;

            if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
                // Removes every "simplified-" case-insensitively. For example, an id
                // "Simplified-addSys" becomes "addSys", which is stored as optId.
                operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
                this.optId = operationIDModified;
            } else {
                this.optId = id;

            }
            // init runs after optId is set because assignDeviceLogo reads it.
            this.init();
        } else {
            LOGGER.error("evt.getSource() returns null value");
        }

    }

    /**
     * @return String
     */
    public String getDeviceIcon() {
        return this.deviceIcon;
    }

    /**
     * @return String
     */
    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * @return String
     */
    public String getHelpText() {
        return this.helpText;
    }

    /**
     * @return String
     */
    public String getOptId() {
        return this.optId;
    }

    /**
     * @return String
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * @return String
     */
    public String getSysName() {
        return this.sysName;
    }

    /**
     * @return String
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * Handle the close.
     */
    public void handleClose() {
        this.closeDialog();
    }

    private void init() {
        // Runs the page-side script that clears the input fields, so the browser matches the
        // server fields reset below.
        PrimeFaces.current().executeScript("clearAddNewSystemDialogFields()");
        final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialogBean.setContextHelp("AddNewSystemDialog");

        final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The node must be stored before assignDeviceLogo, which reads this.node.
        this.node = treeBean.getSelectedNode();
        this.assignDeviceLogo(this.optId);
        // Only the system name, password and help text are reset. userName and disableAddButton
        // keep their values from the previous use.
        this.sysName = "";
        this.password = "";
        this.helpText = "";
    }

    /**
     * @return boolean
     */
    public boolean isDisableAddButton() {
        return this.disableAddButton;
    }

    /**
     * @param evt Action Event
     */
    public void onClose(final ActionEvent evt) {
        this.closeDialog();
    }

    /**
     * This method will call on focus text box event based on this event button
     * will be enabled.
     */
    public void onFocusText() {
        synchronized (LOCK) {
            // If either field is null the button state is left unchanged.
            if (this.sysName != null && this.userName != null) {
                // The button is enabled only when both trimmed values are non-empty. For example,
                // sysName "  " with userName "admin" keeps it disabled.
                if (this.sysName.trim().length() != 0 && this.userName.trim().length() != 0) {
                    this.setDisableAddButton(false);
                } else {
                    this.setDisableAddButton(true);
                }
            }
        }
    }

    /**
     * @param deviceIcon String
     */
    public void setDeviceIcon(final String deviceIcon) {
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }

    /**
     * @param deviceType String
     */
    public void setDeviceType(final String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    /**
     * @param disableAddButton boolean
     */
    public void setDisableAddButton(final boolean disableAddButton) {
        // The volatile field is written only when the value actually changes.
        if (this.disableAddButton != disableAddButton) {
            this.disableAddButton = disableAddButton;
        }
    }

    /**
     * @param helpText String
     */
    public void setHelpText(final String helpText) {
        this.helpText = null;
        if (helpText != null) {
            this.helpText = helpText;
        }
    }

    /**
     * @param optId String
     */
    public void setOptId(final String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;
        }
    }

    /**
     * @param password String
     */
    public void setPassword(final String password) {
        this.password = null;
        if (password != null) {
            this.password = password;
        }
    }

    /**
     * @param sysName String
     */
    public void setSysName(final String sysName) {
        this.sysName = null;
        if (sysName != null) {
            this.sysName = sysName;
        }
    }

    /**
     * @param userName String
     */
    public void setUserName(final String userName) {
        this.userName = null;
        if (userName != null) {
            this.userName = userName;
        }

    }

    /**
     * Checks that the system name is neither the local system nor a system
     * that is already added.
     *
     * @return boolean boolean
     */
    public boolean validate() {
        try {
            List details;
            EnterpriseSummaryTable table;
            boolean alreadyAdded = false;
            TreeNode enterNode;
            final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            final TreeNode root = treeBean.getRoot();
            // A null root returns false without setting any help text or callback parameter.
            if (root != null) {
                if (root.getChildCount() == 0) {
                    return false;
                }
                // The first child of the root is taken as the enterprise node. Its helper's
                // details list holds the systems already added.
                enterNode = (TreeNode) root.getChildren().get(0);

                final EnterpriseHelper enterHelper = (EnterpriseHelper) ((MaxViewNode) enterNode.getData()).getHelper();
                details = enterHelper.getDetails();
                // Sent as true up front. Each rejection below adds it again as false.
                PrimeFaces.current().ajax().addCallbackParam("validAddNewSystem", true);
                // The trimmed name is stored back, so addNewSystem uses the trimmed value.
                this.sysName = this.sysName.trim();
                // Both comparisons ignore case, so "LocalHost" is rejected as the local system.
                if ((!this.sysName.equalsIgnoreCase("localhost")) && (!this.sysName.equalsIgnoreCase(JCRMUtil.getLocalIpAddress()))) {
                    for (int i = 0; i < details.size(); i++) {
                        table = (EnterpriseSummaryTable) details.get(i);

                        // The scan stops at the first row with a null system name, so rows after
                        // it are not checked.
                        if (table.getSystemName() == null) {
                            break;
                        } else if (table.getSystemName().equalsIgnoreCase(this.sysName)
                                || table.getIpAddress().equalsIgnoreCase(this.sysName)) {

                            alreadyAdded = true;
                            break;
                        }
                    }
                    // The add button is disabled whether or not the name is accepted, so
                    // onFocusText must run again to enable it.
                    this.setDisableAddButton(true);
                    final InetAddress[] systemIps = JCRMNet.getAll();
                    for (final InetAddress inetAddress : systemIps) {
                        // This check compares exactly, with case, against each address of this
                        // machine that JCRMNet reports.
                        if (this.sysName.equals(inetAddress.getHostAddress())) {
                            alreadyAdded = true;
                            break;
                        }
                    }
                    if (alreadyAdded) {
                        final String sysAlreadyAdded = MaxviewUtil.getMsgNls().getString("sysAlreadyAdded");
                        PrimeFaces.current().ajax().addCallbackParam("validAddNewSystem", false);
                        this.setHelpText(sysAlreadyAdded);
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    PrimeFaces.current().ajax().addCallbackParam("validAddNewSystem", false);
                    final String localSysAlreadyAdded = MaxviewUtil.getMsgNls().getString("localSysAlreadyAdded");
                    this.setHelpText(localSysAlreadyAdded);
                    return false;

                }
            }
            return false;
        } catch (final MissingResourceException e) {
            LOGGER.error(e);
        } catch (final ClassCastException c) {
            LOGGER.error(c);
        } catch (final IndexOutOfBoundsException e) {
            LOGGER.error(e);
        }
        return false;
    }
}
