/*
 * Backs the dialog that removes the spare role from the physical drive selected in the enterprise
 * tree. currentOpt records the clicked link's id and runs init. init reads the selected node and
 * points the shared dialog bean at the global-spare page or the dedicated-spare page. For a
 * dedicated spare, init also gathers the logical drives the drive is a spare for into ldiskList
 * and preselects the first one. unAssign later uses the node and ldiskSelected stored by init,
 * calls the server communicator, and posts the outcome to the status dialog bean. closeDialog sets
 * the #{unAssignSpareDialogBean} binding to null.
 */
package com.bratavik.maxview.pdisk.unassignspare;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.LDisksList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * This class is used for the UnAssign dialog bean.
 * It has properties and methods which are used for UnAssign Dialog.
 */

public class UnAssignSpareDialogBean {

    /**
     * Fetched again on every call; every caller in this class null-checks the result before
     * logging.
     */
    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * The header icon and device type are set by assignDeviceLogo and passed unchanged to the
     * status dialog by unAssign.
     */
    private String deviceIcon;

    private String deviceType;

    private String optId;

    /**
     * Holds the tree node selected when init ran. unAssign reads the drive from it, so unAssign
     * assumes init has already run.
     */
    private TreeNode node;

    /**
     * init rebuilds this list for a dedicated spare. Each entry pairs an index string ("0", "1",
     * ...) with a logical drive's name and the drive object.
     */
    private List<LDisksList> ldiskList = new ArrayList<LDisksList>();

    /**
     * The logical drive that a dedicated spare is removed from. init defaults it to the first list
     * entry, and the page may replace it through the setter.
     */
    private LDisksList ldiskSelected;

    /**
     * This method assigns the device icon and device type based on the selected
     * tree node and it updates those values on dialog UI.
     */
    private void assignDeviceLogo(String optId) {
        // Both a node and an operation id are required; without them, deviceType and deviceIcon
        // keep their earlier values.
        if (node != null && optId != null) {
            deviceType = ((Node)node.getData()).getDisplayName();
            // The type checks are independent. A node type not listed here still sets deviceType
            // but leaves deviceIcon unchanged.
            if (node.getType().equals("pdisks")) {
                deviceIcon = "../resource/images/sas_pd.png";
            }
            if (node.getType().equals("vdisks")) {
                deviceIcon = "../resource/images/vd_create.png";
            }
            if (node.getType().equals("Controller")) {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }
            if (node.getType().equals("host")) {
                deviceIcon = "../resource/images/host.png";
            }
            if (node.getType().equals("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }

    /**
     * This method closes the dialog that is taking the form input.
     */
    public void closeDialog() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext != null) {
            // Writing null through the bean's EL expression drops this instance from its stored
            // scope.
            facesContext.getApplication()
                    .createValueBinding("#{unAssignSpareDialogBean}")
                    .setValue(facesContext, null);
        } else {
            if(getLogger() != null)
                getLogger().error("faces context is null");
        }
    }

    /**
     * This method retrieves the current operation.
     * 
     * @param evt
     *            An ActionEvent instance.
     */
    public void currentOpt(ActionEvent evt) {
        // The event source must be a PrimeFaces CommandLink; any other source throws
        // ClassCastException here, before init runs.
        CommandLink commandLink = (CommandLink)evt.getSource();
        String id = commandLink.getId();
        optId = id;
        init();
    }

    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    /**
     * This method returns device icon.
     * 
     * @return String device icon
     */
    public String getDeviceIcon() {
        return deviceIcon;
    }

    /**
     * This method returns device type.
     * 
     * @return String deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * This method returns ldiskList.
     * 
     * @return List ldiskList
     */
    public List<LDisksList> getLdiskList() {
        // Callers get a read-only view, so the list can only be replaced through setLdiskList. A
        // null list gives a new empty list.
        return ldiskList == null ? new ArrayList<LDisksList>()
                : Collections.unmodifiableList(ldiskList);
    }

    /**
     * This method returns ldiskSelected.
     * 
     * @return LDisksList ldiskSelected
     */
    public LDisksList getLdiskSelected() {
        // Returns a new LDisksList built from the stored selection, not the stored object itself.
        return new LDisksList(ldiskSelected);
    }

    /**
     * This method returns opt id.
     * 
     * @return String optId
     */
    public String getOptId() {
        return optId;
    }

    /**
     * This method closes the dialog that hold the 
     * unassign pd operation page dialog.
     */
    public void handleClose() {
        closeDialog();
    }

    /**
     * This method initializes the dialog and gets the data from UI and set the
     * values.
     */
    private void init() {
        try {
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean
                    .getBackingBean("treeBean");
            // The node is captured when the dialog opens and kept for unAssign.
            node = treeBean.getSelectedNode();
            Object object = ((Node)node.getData()).getRaidObject();
            CcodeHardDrive drive = null;
            DialogBean dialogBean = (DialogBean)BackingBean
                    .getBackingBean("dialogBean");
            // The list is reset on every init so entries from an earlier drive do not carry over.
            ldiskList = new ArrayList<LDisksList>();
            if (object instanceof CcodeHardDrive) {
                drive = (CcodeHardDrive)object;
            }
            if (drive != null) {
                // A global spare gets the shorter page with no drive list. Otherwise the taller
                // dedicated page is used, and it needs the list of logical drives.
                if (drive.isGlobalSpare()) {
                    dialogBean
                            .setSource("com/bratavik/maxview/pdisk/unassignspare/UnAssignSpareDialog.xhtml");
                    dialogBean.setHeight("200");
                    dialogBean.setWidth("400");
                    dialogBean.setClosable(true);
                } else {
                    dialogBean
                            .setSource("com/bratavik/maxview/pdisk/unassignspare/UnAssignDedicatedSpareDialog.xhtml");
                    dialogBean.setHeight("300");
                    dialogBean.setWidth("400");
                    dialogBean.setClosable(true);
                    // The counter advances only on a match, so ids stay contiguous. For example,
                    // matches on the second and fourth logical drives get ids "0" and "1".
                    int i = 0;
                    Adapter adapter = drive.getAdapter();
                    LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
                    CcodeLogicalDrive ld = null;
                    if (lDrives != null) {
                        for (Enumeration children = lDrives
                                .enumerateChildren(); children
                                .hasMoreElements();) {
                            LogicalDrive ldrive = (LogicalDrive)children
                                    .nextElement();
                            // Only Ccode logical drives for which this drive is a spare are
                            // listed.
                            if (ldrive instanceof CcodeLogicalDrive) {
                                ld = (CcodeLogicalDrive)ldrive;
                                if (drive.isSpareForObject(ld)) {
                                    LDisksList ldisk = new LDisksList(Integer
                                            .toString(i), ld.getName(), ld);
                                    ldiskList.add(ldisk);
                                    i++;
                                }
                            }
                        }
                        // If nothing matched, ldiskSelected keeps whatever value it had before.
                        if (ldiskList != null && !ldiskList.isEmpty()) {
                            setLdiskSelected(ldiskList.get(0));

                        }
                    }
                }
            }
            // Runs whatever the selected object is, so the header is set even when the object is
            // not a hard drive.
            assignDeviceLogo(optId);
        } catch (NoSuchElementException e) {
            // Each listed runtime exception is only logged. Fields assigned before the throw keep
            // their new values.
            if(getLogger() != null)
                getLogger().error(e);
        } catch (UnsupportedOperationException e) {
            if(getLogger() != null)
                getLogger().error(e);
        } catch (ClassCastException e) {
            if(getLogger() != null)
                getLogger().error(e);
        } catch (IllegalArgumentException e) {
            if(getLogger() != null)
                getLogger().error(e);
        } catch (IndexOutOfBoundsException e) {
            if(getLogger() != null)
                getLogger().error(e);
        }
    }

    /**
     * This method closes the dialog holding the UnAssign dialog. 
     * 
     * @param evt
     *            An ActionEvent instance.
     */
    public void onClose(ActionEvent evt) {
        closeDialog();
    }

    /**
     * This method sets device icon.
     * 
     * @param deviceIcon
     *            The device icon.
     */
    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    /**
     * This method sets device type.
     * 
     * @param deviceType
     *            The device type.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * This method sets ldisk list.
     * 
     * @param ldiskList
     *            list of disk.
     */
    public void setLdiskList(List<LDisksList> ldiskList) {
        this.ldiskList = ldiskList;
    }

    /**
     * This method sets ldisk selected.
     * 
     * @param ldiskSelected
     *            Ldisk that is selected.
     */
    public void setLdiskSelected(LDisksList ldiskSelected) {
        this.ldiskSelected = ldiskSelected;
    }

    /**
     * This method sets opt id.
     * 
     * @param optId
     *            The id of the operation.
     */
    public void setOptId(String optId) {
        this.optId = optId;
    }

    /**
     * This method send the data to server and gets result.
     * 
     * @param evt
     *            An ActionEvent instance.
     */
    public void unAssign(ActionEvent evt) {
        try {
            ServerCommunicator communicator = getCommunicator();
            Object object = ((Node)node.getData()).getRaidObject();
            CcodeHardDrive drive = null;
            // Default status used unchanged when no unassign call is made, as for a dedicated
            // spare without a Ccode logical drive selected.
            StorRet status = new StorRet(0);
            // A missing message key throws MissingResourceException, which is caught below; no
            // status is posted in that case.
            String unAssignSpare = MaxviewUtil.getMsgNls().getString(
                    "unAssignSpare");

            StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean
                    .getBackingBean("statusDialogBean");
            if (object instanceof CcodeHardDrive) {
                drive = (CcodeHardDrive)object;
            }
            if (drive != null) {
                // A global spare is unassigned with the drive alone. A dedicated spare is
                // unassigned from the one selected logical drive.
                if (drive.isGlobalSpare()) {
                    status = communicator
                            .unAssignSpare((RaidObject)((Node)node.getData())
                                    .getRaidObject());
                } else {
                    if (ldiskSelected != null) {
                        RaidObject raidObject = ldiskSelected.getRaidObject();
                        if (raidObject instanceof CcodeLogicalDrive) {
                            CcodeLogicalDrive ld = (CcodeLogicalDrive)raidObject;
                            status = communicator.unAssignSpare(
                                    (RaidObject)((Node)node.getData())
                                            .getRaidObject(), ld);
                        }
                    }
                }
                // A null status from the communicator is reported as a failure.
                if (status != null
                        && status.isSuccessful()) {
                    statusDialogBean.setStatusDialog(
                            "../resource/images/pd_spare.png", unAssignSpare,
                            deviceIcon, deviceType, unAssignSpare
                                    + " operation successful");
                } else {
                    statusDialogBean.setStatusDialog(
                            "../resource/images/pd_spare.png", unAssignSpare,
                            deviceIcon, deviceType, unAssignSpare
                                    + " operation failed");
                }
            } else {
                // If the selected object is not a Ccode hard drive, failure is reported without
                // contacting the server.
                statusDialogBean
                        .setStatusDialog("../resource/images/pd_spare.png",
                                unAssignSpare, deviceIcon, deviceType,
                                unAssignSpare + " operation failed");
            }
        } catch (MissingResourceException e) {
            // These exceptions are logged only, and the status dialog is left untouched.
            if(getLogger() != null)
                getLogger().error(e);
        } catch (ClassCastException e) {
            if(getLogger() != null)
                getLogger().error(e);
        } catch (SecurityException e) {
            if(getLogger() != null)
                getLogger().error(e);
        }
    }
}
