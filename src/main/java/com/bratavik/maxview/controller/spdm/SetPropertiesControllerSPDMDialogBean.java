/*
 * Imports a certificate file into one of the selected controller's free SPDM slots. currentOpt
 * must run first: it takes the controller from the tree bean, fills the slot list, preselects the
 * first slot and drops any earlier upload. handleCertificateUpload keeps the upload in a temporary
 * file and enables OK only when both a file and a slot exist. setPropertiesSPDMCertificate sends
 * that file's path to the server communicator, reports the outcome in the status dialog and then
 * deletes the file. removeCertificateFile is the one place that clears the file and its name.
 */
package com.bratavik.maxview.controller.spdm;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.operationstatus.StatusDialogBean;

import jakarta.faces.event.ActionEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.primefaces.PrimeFaces;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.TreeNode;
import org.primefaces.model.file.UploadedFile;

/**
 * Backs the SPDM page of the controller security settings
 * (../controller/spdm/SetPropertiesControllerSPDMDialog.xhtml): one of the controller's free
 * certificate slots and a certificate file; OK imports the file into that slot.
 */
public class SetPropertiesControllerSPDMDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private CcodeAdapter adapter;
    private String deviceIcon;
    private String deviceType;
    private List<String> slotList = new ArrayList<>();
    private String selectedSlot;
    private String certificateFileName;
    /**
     * Temporary copy of the latest upload. It is null until a copy succeeds, and null again after
     * OK or after a failed copy.
     */
    private File certificateFile;

    /**
     * Takes the controller selected in the tree and offers its free certificate slots.
     */
    public void currentOpt(ActionEvent evt) {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        TreeNode node = treeBean.getSelectedNode();
        MaxViewNode maxViewNode = (MaxViewNode) node.getData();
        adapter = (CcodeAdapter) maxViewNode.getRaidObject();
        deviceType = maxViewNode.getDisplayName();
        deviceIcon = maxViewNode.getImgURL();
        // Copied into a new list. With no free slot, selectedSlot becomes null, so OK stays
        // invalid until a slot exists.
        slotList = new ArrayList<>(adapter.getSpdmAvailableSlotStatusList());
        selectedSlot = slotList.isEmpty() ? null : slotList.get(0);
        // Discards a file uploaded during an earlier opening of the dialog.
        removeCertificateFile();
    }

    /**
     * Keeps the uploaded certificate in a temporary file until OK (or the next upload).
     */
    public void handleCertificateUpload(FileUploadEvent event) {
        UploadedFile uploadedFile = event.getFile();
        // The previous temporary file is deleted before copying, so each bean keeps at most one.
        removeCertificateFile();
        try (InputStream in = uploadedFile.getInputStream()) {
            certificateFile = File.createTempFile("spdm", ".cert");
            Files.copy(in, certificateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Only the final path segment is kept, so "C:\certs\a.pem" is shown as "a.pem".
            certificateFileName = FilenameUtils.getName(uploadedFile.getFileName());
        } catch (IOException e) {
            LOGGER.error("Unable to keep the uploaded certificate", e);
            // A partly written copy is deleted, and certificateFile ends null, which keeps the
            // button disabled.
            removeCertificateFile();
        }
        DialogTemplateBean dialogTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dialogTemplateBean.setDisableOperationBtn(certificateFile == null || selectedSlot == null);
    }

    /**
     * Imports the certificate into the selected slot and reports the result in the status dialog.
     */
    public void setPropertiesSPDMCertificate() {
        boolean valid = certificateFile != null && selectedSlot != null;
        // The flag is sent with the ajax response even when the method returns early without an
        // import.
        PrimeFaces.current().ajax().addCallbackParam("validSetPropSPDMCertificateCtrl", valid);
        if (!valid) {
            return;
        }
        String operationName = "Security Protocol and Data Model (SPDM)";
        StorRet ret = ServerCommunicator.getInstance().importSPDMCertificate(adapter, selectedSlot,
                certificateFile.getAbsolutePath());
        StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
        // A null result is treated as a failure. Only a non-null failure adds its return code text
        // to the message.
        if (ret != null && ret.isSuccessful()) {
            statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png", operationName, deviceIcon,
                    deviceType, "Import SPDM certificate operation successful");
            // Only a successful import marks the configuration as changed.
            statusDialogBean.setConfigChange(true);
        } else {
            statusDialogBean.setStatusDialog("../resource/images/encryption_settings.png", operationName, deviceIcon,
                    deviceType, "Import SPDM certificate operation failed");
            if (ret != null) {
                statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
            }
        }
        // Runs after every attempted import, whether it succeeded or failed, so another OK needs a
        // new upload.
        removeCertificateFile();
    }

    private void removeCertificateFile() {
        // A failed delete is only traced. The fields are cleared anyway, so the bean stops
        // tracking that file.
        if (certificateFile != null && !certificateFile.delete()) {
            LOGGER.trace("Unable to delete " + certificateFile.getAbsolutePath());
        }
        certificateFile = null;
        certificateFileName = null;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public List<String> getSlotList() {
        return slotList;
    }

    public String getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(String selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    public String getCertificateFileName() {
        return certificateFileName;
    }
}
