/*
 * Backs a set-properties dialog for two kinds of tree node: a logical drive, where the user picks
 * a write cache policy and a flush-and-fetch rate, and an array, where the user can import a
 * foreign SED-encrypted array with a master key and, where applicable, a reset key. currentOpt
 * stores the clicked link's id and runs init, which reads the tree's selected node, picks the
 * device icon and sets which tab and options render. While the user edits,
 * setDisablePropertiesMaxCacheDlgOkBtn re-checks the input and sets the OK button, help text and
 * error flag. setMaxCache then validates, sends the request through ServerCommunicator and fills
 * the status dialog. The setters for help text, error flag, OK button and context help also push
 * their value into the shared DialogTemplateBean, so init must have fetched that bean before any
 * of them is called.
 */
package com.bratavik.maxview.maxcache.setpropertiesmaxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class SetMaxCacheDialogBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Icon and display name of the selected device, set by assignDeviceLogo and passed to the
     * status dialog after the operation.
     */
    private volatile String deviceIcon;
    private volatile String deviceType;
    private volatile String optId;
    private TreeNode node;
    /**
     * Rate bound to the form; setMaxCache passes it unchanged to configureMaxCache and it stays
     * null until the form sets it.
     */
    private volatile String flushandFetchRate = null;
    private volatile String helpText;
    private volatile boolean disableOKButton;
    private DialogTemplateBean dlgTemplateBean;
    private volatile boolean smartArraySupported;
    /**
     * Policy held as display text such as "Write-Back" or "Write-Through"; init loads it from the
     * drive's helper, and the OK-button check and setMaxCache compare it case-insensitively.
     */
    private volatile String cachingWritePolicy = null;
    private volatile boolean errorMessage;
    private volatile String contextHelpURLName;

    private volatile boolean maxCacheFlushAndFetchChanged;
    private volatile boolean renderImportForeignMaxCacheArrayOption;
    private volatile boolean renderMaxCacheGeneralTab;
    /**
     * Import checkbox state. It gates both enabling OK for arrays and the key checks in
     * validateInputs, and SetMaxCacheDialogOperation clears it each time an array dialog opens.
     */
    private volatile boolean importForeignSEDLogicalDeviceCheckbox;
    private volatile String foreignSEDMasterKey;
    private volatile boolean renderImportForeignResetKeySEDLogicalDeviceTextbox;
    private volatile String foreignSEDResetKey;

    /**
     * Assigns the icon for the corresponding device.
     *
     * @param String - optId
     * @return void
     */
    private void assignDeviceLogo(String optId) {
        // Acts only when both node and optId are set; otherwise icon and type keep their earlier
        // values. "vdisks" and "Array" nodes (case-insensitive) use the node's own image and any
        // other type gets the warning icon.
        if ((node != null) && (optId != null)) {
            deviceType = ((MaxViewNode) node.getData()).getDisplayName();
            if (node.getType().equalsIgnoreCase("vdisks")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else if(node.getType().equalsIgnoreCase("Array")) {
                deviceIcon = ((MaxViewNode) node.getData()).getImgURL();
            } else {
                deviceIcon = "../resource/images/warning-icon.png";
            }
        }
    }

    /**
     * Called when the operation dialog is closed; does nothing.
     *
     * @return void
     */
    public void closeDialog() {
    
      
    }
    
    /**
     * Get the current operation.
     *
     * @return void
     */
    public void currentOpt(ActionEvent evt) {

        // The source is cast to CommandLink, so an event from any other component type throws
        // ClassCastException.
        if (evt != null && evt.getSource() != null) {
            Object source = evt.getSource();
            if (source == null) {
                LOGGER.debug("source object is null");
                return;
            }
            String id = ((CommandLink) source).getId();
            String operationIDModified = id;

            // Example: id "Simplified-setMaxCache" becomes "setMaxCache"; the (?i) pattern removes
            // every "simplified-" in the id, whatever its case.
            if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
                operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
                optId = operationIDModified;
            } else {
                optId = id;
            }
            // Runs after optId is set, because assignDeviceLogo does nothing while optId is null.
            init();
        } else {
            LOGGER.trace("Event source is null");
        }
    }

    public String getCachingWritePolicy() {
        return cachingWritePolicy;
    }

    public String getContextHelpURLName() {
        return contextHelpURLName;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFlushandFetchRate() {
        return flushandFetchRate;
    }
    public String getForeignSEDMasterKey() {
        return foreignSEDMasterKey;
    }
    
    public String getForeignSEDResetKey() {
        return foreignSEDResetKey;
    }
    
    /**
     * Returns helpText
     *
     * @return helpText
     */
    public String getHelpText() {
        return helpText;
    }

    public String getOptId() {
        return optId;
    }

    /**
     * Handle the close
     * 
     * @return void
     */
    public void handleClose() {
        // Both close handlers delegate to closeDialog, which leaves every field as it is until the
        // next init overwrites it.
        closeDialog();
    }
    
    /**
     * Initializes the dialog state for the selected tree node.
     *
     * @return void
     */
    private void init() {
        // Fetched first because setDisableOKButton, setHelpText and setContextHelpURLName below
        // forward to this bean.
        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        // OK starts disabled; only setDisablePropertiesMaxCacheDlgOkBtn turns it back on once the
        // input qualifies.
        setDisableOKButton(true);
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        node = treeBean.getSelectedNode();

        assignDeviceLogo(optId);

        Adapter adapter = null;
        Object object = ((MaxViewNode) this.node.getData()).getRaidObject();
        CcodeLogicalDrive logicalDrive = null;
        CcodeArray ccodeArray = null;
        // Both render flags are cleared first so an earlier opening on another node leaves neither
        // set.
        setRenderImportForeignMaxCacheArrayOption(false);
        setRenderMaxCacheGeneralTab(false);
        
        // Logical drive: the general tab is shown, and the write policy and smart-array context
        // help are loaded only when the adapter supports capability 203.
        if (object instanceof CcodeLogicalDrive) {
            setRenderMaxCacheGeneralTab(true);
            logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
            adapter = logicalDrive.getAdapter();
            LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) this.node.getData()).getHelper();
            if (adapter != null && adapter.supports(203)) {
                setSmartArraySupported(true);
                setCachingWritePolicy(ldiskHelper.getMaxCacheWriteCacheStr());
                setContextHelpURLName(
                        MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCacheSetPropertiesDialogSmartGeneralTab"));                
            }
            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
        } else if (object instanceof CcodeArray) {
            setRenderMaxCacheGeneralTab(false);
            ccodeArray = (CcodeArray) ((MaxViewNode) this.node.getData()).getRaidObject();
            // Assumes the array's adapter is a CcodeAdapter; any other type throws
            // ClassCastException.
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();          
            // The import option appears only when the controller supports SED encryption and this
            // array is SED-based.
            if (ccodeAdapter.isControllerSEDEncryption() && ccodeArray.isSedBasedEncryptedArray()) {
                setRenderImportForeignMaxCacheArrayOption(true);
            }           
            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
            // The foreign-import context help is chosen only when the array's status text mentions
            // a logical drive with a foreign SED.
            if (MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", ccodeArray.getStatus()) ) {
                setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesImportForeignDialogSmartGeneralTab"));
            }
        }
    }


    public boolean isDisableOKButton() {
        return disableOKButton;
    }

    public boolean isErrorMessage() {
        return errorMessage;
    }

    public boolean isImportForeignSEDLogicalDeviceCheckbox() {
        return importForeignSEDLogicalDeviceCheckbox;
    }

    public boolean isMaxCacheFlushAndFetchChanged() {
        return maxCacheFlushAndFetchChanged;
    }

    public boolean isRenderImportForeignMaxCacheArrayOption() {
        return renderImportForeignMaxCacheArrayOption;
    }

    public boolean isRenderImportForeignResetKeySEDLogicalDeviceTextbox() {
        return renderImportForeignResetKeySEDLogicalDeviceTextbox;
    }
    public boolean isRenderMaxCacheGeneralTab() {
        return renderMaxCacheGeneralTab;
    }
    
    public boolean isSmartArraySupported() {
        return smartArraySupported;
    }

    /**
     * Handles close button
     * 
     * @return void
     */
    public void onClose(ActionEvent evt) {
        closeDialog();
    }
    
    public void setCachingWritePolicy(String cachingWritePolicy) {
        // Net effect is a plain assignment, null included; the same pattern recurs in the string
        // setters below.
        this.cachingWritePolicy = null;
        if (cachingWritePolicy != null) {
            this.cachingWritePolicy = cachingWritePolicy;       
        }
    }

    /**
     * Sets the contextHelpURLName
     * 
     * @return void
     */
    public void setContextHelpURLName(String contextHelpURLName) {
        this.contextHelpURLName = null;
        if (contextHelpURLName != null) {
            this.contextHelpURLName = contextHelpURLName;
        }
        // Forwards the argument, even null, to the template bean, so init must have run first.
        dlgTemplateBean.setContextHelp(contextHelpURLName);
    }

    /**
     * Sets the device icon.
     *
     * @return void
     */
    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = null;
        if (deviceIcon != null) {
            this.deviceIcon = deviceIcon;
        }
    }

    /**
     * Sets the deviceType.
     *
     * @param deviceType
     * @return void
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = null;
        if (deviceType != null) {
            this.deviceType = deviceType;
        }
    }

    public void setDisableOKButton(boolean disableOKButton) {
        // Only the local field is guarded; the template bean is updated on every call.
        if (this.disableOKButton != disableOKButton) {
            this.disableOKButton = disableOKButton;
        }
        dlgTemplateBean.setDisableOperationBtn(disableOKButton);

    }

    /**
     * Called as the user edits. Like init, it reads the tree's current selection again, so both
     * assume the selection has not changed since the dialog opened.
     */
    public void setDisablePropertiesMaxCacheDlgOkBtn() {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        node = treeBean.getSelectedNode();
        Object object = ((MaxViewNode) this.node.getData()).getRaidObject();
        
        if (object instanceof CcodeLogicalDrive) {
            LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) this.node.getData()).getHelper();
            LogicalDrive drive = ldiskHelper.getDrive();
            // Help text and error flag are reset first, so a warning from an earlier edit goes
            // away when the input no longer calls for it.
            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
            setErrorMessage(false);
            if (drive.getAdapter().supports(203)) {
                // Picking the drive's current policy again leaves OK disabled; any other choice
                // enables it. getCachingWritePolicy() must be non-null here, which init ensures
                // for adapters with capability 203.
                if (getCachingWritePolicy().equals(ldiskHelper.getMaxCachePolicyStr())) {
                    setDisableOKButton(true);
                } else {
                    // Example: current "Write-Through", user picks "Write-Back": help text becomes
                    // the write-back tooltip, the error flag is set and OK is still enabled, so
                    // the flag marks a warning rather than blocking the change.
                    if (getCachingWritePolicy().equalsIgnoreCase("Write-Back")) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("maxCacheWriteBackTooltip"));
                        setErrorMessage(true);
                    } else if (getCachingWritePolicy().equalsIgnoreCase("Write-Through")
                            && drive.getRaidLevel() == 5) {
                        setHelpText(MaxviewUtil.getMsgNls().getString("maxCachePerformanceWarningMessage"));
                        setErrorMessage(true);
                    }
                    setDisableOKButton(false);
                }
            }

        }
        
        else if (object instanceof CcodeArray)
        {
            // Array: OK stays disabled unless the adapter supports capability 203, the status
            // mentions a foreign SED drive and the import checkbox is ticked. The key text is
            // checked later, in validateInputs.
            setDisableOKButton(true);
            CcodeArray ccodeArray = (CcodeArray) object;
            setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
            setErrorMessage(false);
            if (ccodeArray.getAdapter().supports(203) &&
                    MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED", ccodeArray.getStatus()) && isImportForeignSEDLogicalDeviceCheckbox()) {
                
                setDisableOKButton(false);
            }           
        }
    }

    public void setErrorMessage(boolean errorMessage) {
        if (this.errorMessage != errorMessage) {
            this.errorMessage = errorMessage;
        }
        dlgTemplateBean.setErrorMessage(errorMessage);
    }

    public void setFlushandFetchRate(String ffRate) {
        this.flushandFetchRate = null;
        if (ffRate != null) {
            this.flushandFetchRate = ffRate;        
        }       
    }

    public void setForeignSEDMasterKey(String foreignSEDMasterKey) {
        this.foreignSEDMasterKey = null;
        if (foreignSEDMasterKey != null) {
            this.foreignSEDMasterKey = foreignSEDMasterKey;
        }
    }

    public void setForeignSEDResetKey(String foreignSEDResetKey) {
        this.foreignSEDResetKey = null;
        if (foreignSEDResetKey != null) {
            this.foreignSEDResetKey = foreignSEDResetKey;
        }
    }
    
    /**
     * Sets the help text.
     * 
     * @return void
     */
    public void setHelpText(String helpText) {
        this.helpText = null;
        if (helpText != null) {
            this.helpText = helpText;
        }
        dlgTemplateBean.setHelpText(helpText);
    }

    public void setImportForeignSEDLogicalDeviceCheckbox(boolean importForeignSEDLogicalDeviceCheckbox) {
        if (this.importForeignSEDLogicalDeviceCheckbox != importForeignSEDLogicalDeviceCheckbox) {
            this.importForeignSEDLogicalDeviceCheckbox = importForeignSEDLogicalDeviceCheckbox;
        }
    }
    /**
     * Execute configureMaxCache for a logical drive, or import a foreign SED array
     *
     * @return void
     */
    public void setMaxCache() {
        StorRet status = null;
        ServerCommunicator communicator = ServerCommunicator.getInstance();
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        node = treeBean.getSelectedNode();
        Object object = ((MaxViewNode) this.node.getData()).getRaidObject();
        
        if (object instanceof CcodeLogicalDrive) {
            CcodeLogicalDrive logicalDrive = (CcodeLogicalDrive) ((MaxViewNode) this.node.getData()).getRaidObject();
            LDiskHelper ldiskHelper = (LDiskHelper) ((MaxViewNode) this.node.getData()).getHelper();
           
            // Maps the policy text to the number sent: "Write-Through" to 3 and "Write-Back" to 1.
            // Any other text, or an adapter without capability 203, sends 0.
            int cachingWritePolicy = 0;

            if (logicalDrive.getAdapter().supports(203)) {
                if (getCachingWritePolicy().equalsIgnoreCase("Write-Through")) {
                    cachingWritePolicy = 3;
                } else if (getCachingWritePolicy().equalsIgnoreCase("Write-Back")) {
                    cachingWritePolicy = 1;
                }
                // Cleared only on the capability-203 path.
                setMaxCacheFlushAndFetchChanged(false);
            }
            status = communicator.configureMaxCache(logicalDrive, flushandFetchRate, cachingWritePolicy, logicalDrive);
        }
        else if (object instanceof CcodeArray)
        {           
            CcodeArray ccodeArray = (CcodeArray) ((MaxViewNode) this.node.getData()).getRaidObject();
            // On a failed check, validateInputs has already sent validSetMaxCache=false and shown
            // the error, so the method returns before the status dialog and the true callback.
            if(!validateInputs(ccodeArray))
            {
                return;         
            }           
            
            // The reset key is sent only when the array reports it applicable; otherwise the
            // literal "Not Applicable" goes in its place.
            if (ccodeArray.isSEDForeignResetKeyApplicable()) 
            {               
                status = communicator.importForeignSEDArray(ccodeArray.getAdapter(), ccodeArray.getAdapter().getID(),
                        ccodeArray.getID(), getForeignSEDMasterKey(), getForeignSEDResetKey());
            } 
            else 
            {              
                status = communicator.importForeignSEDArray(ccodeArray.getAdapter(), ccodeArray.getAdapter().getID(),
                        ccodeArray.getID(), getForeignSEDMasterKey(), "Not Applicable");  
            }
        }
        StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");      
        String setProperties = MaxviewUtil.getMsgNls().getString("setProperties");
        // The sentence-case label starts the outcome message, for example "<label> operation
        // successful".
        String setPropertiesStatusDlgTxt = MaxviewUtil.convertStringToSentenceCase(setProperties);
        // A null status, from a node that is neither a drive nor an array, leaves the status
        // dialog untouched, yet the true callback below is still sent.
        if(status != null)        
        {
            if(status.isSuccessful())
            {               
                statusDialogBean.setStatusDialog("../resource/images/maxCache_setting.png", setProperties, deviceIcon, deviceType,
                     setPropertiesStatusDlgTxt + " operation successful");
            }
            else
            {
                statusDialogBean.setStatusDialog("../resource/images/maxCache_setting.png", setProperties, deviceIcon, deviceType,
                        setPropertiesStatusDlgTxt + " operation failed");             
                // With no return code text, the optional part is empty at 15px. Otherwise it holds
                // "operation: code" plus two CRLF line breaks at 50px.
                if (status.getCcodeReturnCodeString().equals("")) {                   
                    statusDialogBean.setStatusMessageOptionalPart("", "15px");
                } else {
                    String statusText = status.getOperationName() + ": " + status.getCcodeReturnCodeString() + "\r\n\r\n";
                    statusDialogBean.setStatusMessageOptionalPart(statusText, "50px");                    
                }
            }
        }       
        // The parameter name must match the one SetMaxCacheDialogOperation registers with
        // setValidationSuccessful, so the client treats the request as validated.
        PrimeFaces.current().ajax().addCallbackParam("validSetMaxCache", true); 
    }

    /**
     * Set value to maxCacheFlushAndFetchChanged.
     * 
     * @return void
     */
    public void setMaxCacheFlushAndFetchChanged(boolean maxCacheFlushAndFetchChanged) {
        if (this.maxCacheFlushAndFetchChanged != maxCacheFlushAndFetchChanged) {
            this.maxCacheFlushAndFetchChanged = maxCacheFlushAndFetchChanged;
        }
    }

    /**
     * Sets the optId.
     * 
     * @param String - optId
     * @return void
     */
    public void setOptId(String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;     
        }
    }
    
    public void setRenderImportForeignMaxCacheArrayOption(boolean renderImportForeignMaxCacheArrayOption) {
        if (this.renderImportForeignMaxCacheArrayOption != renderImportForeignMaxCacheArrayOption){
            this.renderImportForeignMaxCacheArrayOption = renderImportForeignMaxCacheArrayOption;
        }
    }

    public void setRenderImportForeignResetKeySEDLogicalDeviceTextbox(boolean renderImportForeignResetKeySEDLogicalDeviceTextbox) {
        if (this.renderImportForeignResetKeySEDLogicalDeviceTextbox != renderImportForeignResetKeySEDLogicalDeviceTextbox) {
            this.renderImportForeignResetKeySEDLogicalDeviceTextbox = renderImportForeignResetKeySEDLogicalDeviceTextbox; 
        }
    }

    public void setRenderMaxCacheGeneralTab(boolean renderMaxCacheGeneralTab) {
        if (this.renderMaxCacheGeneralTab != renderMaxCacheGeneralTab) {
            this.renderMaxCacheGeneralTab = renderMaxCacheGeneralTab;
        }
    }
    /**
     * Sets the smartArraySupport flag.
     * 
     * @return void
     */
    public void setSmartArraySupported(boolean smartArraySupported) {
        if (this.smartArraySupported != smartArraySupported) {
            this.smartArraySupported = smartArraySupported;
        }

    }   
    
    /**
     * Checks the keys only when the import checkbox is ticked; both getters must return non-null
     * text then. A key that trims to empty, for example "   ", fails.
     */
    private boolean validateInputs(CcodeArray array)
    {
        if(isImportForeignSEDLogicalDeviceCheckbox())
        {          
            if(getForeignSEDMasterKey().trim().length() == 0)
            {
                // On failure it sends validSetMaxCache=false, highlights the empty field through a
                // jQuery addClass call, and shows an error help text.
                PrimeFaces.current().ajax().addCallbackParam("validSetMaxCache", false);
                // The selector must match the client id the page renders for the master key field,
                // or nothing is highlighted.
                PrimeFaces.current().executeScript("$('#setMaxCacheForm_setPropMaxCacheTab_sedMasterKeyImportForeignLDMCValueID').addClass('showColor')");
                setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignKeyEmptyMessage")); 
                setErrorMessage(true);
                return false;
            }
            // The reset key is required only when the adapter is present and the array reports a
            // reset key as applicable.
            if(array.getAdapter() != null && array.isSEDForeignResetKeyApplicable())
            {
                if(getForeignSEDResetKey().trim().length() == 0)
                {
                    PrimeFaces.current().ajax().addCallbackParam("validSetMaxCache", false);
                    PrimeFaces.current().executeScript("$('#setMaxCacheForm_setPropMaxCacheTab_sedMasterKeyImportForeignResetLDMCValueID').addClass('showColor')");               
                    setHelpText(MaxviewUtil.getMsgNls().getString("sedForeignResetKeyEmptyMessage")); 
                    setErrorMessage(true);
                    return false;
                }
            }
        }
        // An unticked checkbox skips both key checks and passes.
        return true;
    } 
}
