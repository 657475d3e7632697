/*
 * Backs a dialog for clearing the configuration of the device selected in the enterprise tree.
 * currentOpt is the entry point: it records the clicked link's id, then init points the shared
 * dialogBean at the clear-configuration page, captures the tree's selected node and picks an icon
 * and label for it. clearConfiguration later sends that node's RAID object to the server and fills
 * statusDialogBean with the outcome. onClose discards this bean so the next dialog starts from
 * fresh state.
 */
package com.bratavik.maxview.controller.clearconf;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.context.FacesContext;
import jakarta.faces.el.ValueBinding;
import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

@SuppressWarnings({"serial", "rawtypes", "unchecked"})
public class ClearConfDialogBean {
    private static final Logger LOGGER=JCRMLogger.getMaxViewLogger();
    private String deviceIcon;
    private String deviceType;
    private String optId ;
    // Only read and written through its accessors; nothing in this bean changes it.
    private boolean  disabled;
    // Tree node captured by init; clearConfiguration dereferences it, so init must run first.
    private TreeNode  node;            
    
    // Only the null check reads curOpt; its value does not pick the icon. deviceType is set from
    // the node's display name whatever the type. A type not in the list (matched
    // case-insensitively) leaves deviceIcon at its previous value, or null on a fresh bean.
    private void assignDeviceLogo(String curOpt) {
        if (node != null && curOpt != null) {
            deviceType = ((Node) node.getData()).getDisplayName();
            if (node.getType().equalsIgnoreCase("pdisks")) {
                deviceIcon = "../resource/images/sas_pd.png";
            }
            if (node.getType().equalsIgnoreCase("vdisks")) {
                deviceIcon = "../resource/images/vd_create.png";
            }
            if (node.getType().equalsIgnoreCase("Controller")) {
                deviceIcon = "../resource/images/ctlr_ok.png";
            }
            if (node.getType().equalsIgnoreCase("host")) {
                deviceIcon = "../resource/images/host.png";
            }
            if (node.getType().equalsIgnoreCase("enter")) {
                deviceIcon = "../resource/images/enterprise.png";
            }
        }
    }
    
    // Status text is the localized clearConfig string in sentence case plus " operation
    // successful" or " operation failed". On failure the server's return-code string is added as
    // the optional part of the message.
    public void clearConfiguration(ActionEvent e) {   
        ServerCommunicator serverCommunicator = ServerCommunicator.getInstance();
        StorRet status = serverCommunicator.clearConfiguration((RaidObject) ((Node) node.getData()).getRaidObject());
        StatusDialogBean statusDialogBean=(StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
        String StatusAndDialogText=MaxviewUtil.getMsgNls().getString("clearConfig");
        String StatusDlgText=MaxviewUtil.convertStringToSentenceCase(StatusAndDialogText);
        // Both branches pass the same header, icon and device fields; they differ only in outcome
        // text and the extra failure detail.
        if (status.isSuccessful()) {
            statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", StatusAndDialogText, deviceIcon, deviceType, StatusDlgText + " operation successful");
        } else {
            statusDialogBean.setStatusDialog("../resource/images/ctlr_clear_config.png", StatusAndDialogText, deviceIcon, deviceType, StatusDlgText + " operation failed");
            statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
        }           
    }
    
    // A null source logs an error and returns before init, so the dialog, node and icon stay as
    // they were.
    public void currentOpt(ActionEvent e) {
        Object src = e.getSource();
        if (null==src) 
        {
            LOGGER.error(new Object[]{"source object is null."});
            return;
        }else{
            // Assumes the event comes from a PrimeFaces CommandLink; any other source type fails
            // this cast.
            String searchId = ( ( CommandLink ) src ).getId();
            this.optId=searchId;
        }
        init();
    }
    
    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOptId() {
        return optId;
    }
      
    // Order matters: the node must be read from treeBean before assignDeviceLogo, which builds the
    // icon and label from it.
    private void init() {
        DialogBean dialb = (DialogBean) BackingBean.getBackingBean("dialogBean");
        dialb.setSource("com/bratavik/maxview/controller/clearconf/ClearConfDialog.xhtml");
        dialb.setHeight("200");
        dialb.setWidth("400");
        dialb.setClosable(true);
        EnterPriseTreeBean treeb = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        node = treeb.getSelectedNode();
        assignDeviceLogo(optId);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void onClose(){
        FacesContext context=FacesContext.getCurrentInstance();
        if(null==context){
            LOGGER.error(new Object[]{"current instance object is null."});
            return;
        }
        // Writing null to the clearConfDialogBean expression removes this instance, so a later
        // dialog gets none of its node, icon or optId.
        ValueBinding binding=context.getApplication().createValueBinding("#{clearConfDialogBean}");
        binding.setValue(context,null);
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

    public void setOptId(String optId) {
        this.optId = optId;
    }
}
