/*
 * Backs a small locate dialog for the drive selected in the enterprise tree. A link click runs
 * currentOpt, which records the link id and configures the shared dialogBean. It then reads the
 * drive's identify flag to choose between "Locate" and "Stop", and calls locateAction straight
 * away. locateAction sends a start or stop locate request through the ServerCommunicator. On
 * success it flips the button label, the message and the drive object's identify flag, so the next
 * click does the opposite; on failure only the message changes. The node, button label and message
 * fields are shared between init and locateAction, so init must run first.
 */
package com.bratavik.maxview.pdisk.locatepd;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;

import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class LocatePDDialogBean {
    private static final String LOCATE_MESSAGE = " Click the Locate button to start locate.";
    private static final String STOP_LOCATE_MESSAGE = "The device LED is blinking, click Stop to stop the blinking";
    private static final String LOCATE_FAILURE = "Locate Disk Operation Failed";
    private static final String STOP_LOCATE_FAILURE = " Stop Locate Disk Operation Failed";
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }
    /**
     * Selected tree node, set only by init; locateAction dereferences it without a null check.
     */
    private TreeNode node;
    private String deviceType;
    private String deviceIcon;
    /**
     * Either "Locate" or "Stop"; locateAction compares it with "Stop" to pick the request
     * direction.
     */
    private String locateButton;
    private String message;
    private String optId;


    /** Assigns the device type and icon of the selected tree node.
     * @param optId id of the operation link */
    private void assignDeviceLogo(String optId) {
        // When either value is null, deviceType and deviceIcon keep whatever they held before.
        if ((node != null) && (optId != null)) {
            deviceType = ((Node)node.getData()).getDisplayName();
            // The type checks are separate ifs; a node type matching none of them leaves the
            // previous icon in place.
            if (node.getType().equals("pdisks"))
                deviceIcon = "../resource/images/sas_pd.png";
             if (node.getType().equals("vdisks"))
                deviceIcon = "../resource/images/vd_create.png";
             if (node.getType().equals("Controller"))
                deviceIcon = "../resource/images/ctlr_ok.png";
             if (node.getType().equals("host")) deviceIcon = "../resource/images/host.png";
             if (node.getType().equals("enter")) deviceIcon = "../resource/images/enterprise.png";
        }
    }


    /** Close dialog. */
    public  void closeDialog() {}


    /** Determines the operation from the clicked link, then runs the locate action.
     * @param evt event of the clicked link */
    public void currentOpt(ActionEvent evt) {
        // The event source must be a CommandLink, or the cast throws ClassCastException.
        String id = ((CommandLink)evt.getSource()).getId();
        this.optId = id;
        // init runs before locateAction because locateAction reads the node and button label that
        // init sets.
        init();
        this.locateAction(evt);
    }

    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLocateButton() {
        return locateButton;
    }

    public String getMessage() {
        return message;
    }

    public String getOptId() {
        return optId;
    }


    /** Handles the close dialog. */
    public void handleClose() {
        closeDialog();
    }


    /** Initializes the dialog, the operation text and the icon for the current operation. */
    private void init() {
        DialogBean dialogBean = ((DialogBean)BackingBean.getBackingBean("dialogBean"));
        dialogBean.setSource("com/bratavik/maxview/pdisk/locatepd/LocatePDDialog.xhtml");
        dialogBean.setHeight("200");
        dialogBean.setWidth("400");
        dialogBean.setClosable(false);
        EnterPriseTreeBean treeBean = ((EnterPriseTreeBean)BackingBean.getBackingBean("treeBean"));
        this.node = treeBean.getSelectedNode();
        assignDeviceLogo(optId);
        // A non-drive raid object leaves hardDrive null, which is handled the same as a drive that
        // is not identifying.
        Object object = ((Node)node.getData()).getRaidObject();
        CcodeHardDrive hardDrive = null;
        if (object instanceof CcodeHardDrive) {
            hardDrive = (CcodeHardDrive)object;
        }

        // The identify flag alone picks the labels: true shows "Stop" with the blinking message,
        // and false or non-drive shows "Locate".
        if ((hardDrive != null) && (hardDrive.getIdentify() == true)) {
            setLocateButton("Stop");
            setMessage(STOP_LOCATE_MESSAGE);
        } else {
            setLocateButton("Locate");
            setMessage(LOCATE_MESSAGE);
        }
    }


    /** The action of the Locate/Stop button.
     * @param evt event */
    public void locateAction(ActionEvent evt) {
        ServerCommunicator communicator = getCommunicator();
        Object object = ((Node)node.getData()).getRaidObject();
        CcodeHardDrive hardDrive = null;
        if (object instanceof CcodeHardDrive) {
            hardDrive = (CcodeHardDrive)object;
        }

        // Stop is sent only when the drive is identifying and the button reads "Stop". Every other
        // combination, including a non-drive object, sends a start request.
        if ((hardDrive != null) && (hardDrive.getIdentify() == true) && (locateButton.equals("Stop"))) {
            StorRet ret = communicator.stopLocatePD((RaidObject)object);
            if (ret.isSuccessful()) {
                setMessage(LOCATE_MESSAGE);
                setLocateButton("Locate");
                if (object instanceof CcodeHardDrive) {
                    // Clearing the local flag lets the next init or click see the drive as not
                    // identifying without a refresh.
                    hardDrive.setIdentify(false);
                }
            } else {
                // The failure text is suffixed with the controller code string, giving " Stop
                // Locate Disk Operation Failed : " followed by that code.
                setMessage(STOP_LOCATE_FAILURE + " : " + ret.getCcodeReturnCodeString());
            }
        } else {
            StorRet ret = communicator.locatePD((RaidObject)object, 0);
            if (ret.isSuccessful()) {
                setMessage(STOP_LOCATE_MESSAGE);
                setLocateButton("Stop");
                // In this branch hardDrive can be null, so the instanceof guard keeps setIdentify
                // from being called on a non-drive object.
                if (object instanceof CcodeHardDrive) {
                    hardDrive.setIdentify(true);
                }

            } else {
                // Button and flag stay unchanged on failure, so the next click retries the start
                // request.
                setMessage(LOCATE_FAILURE + " : " + ret.getCcodeReturnCodeString());
            }
        }
    }


    /** The action of the close button.
     * @param evt event */
    public void onClose(ActionEvent evt) {
        closeDialog();
    }


    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLocateButton(String locateButton) {
        this.locateButton = locateButton;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

}
