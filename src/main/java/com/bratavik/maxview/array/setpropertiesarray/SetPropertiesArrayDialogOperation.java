/*
 * Prepares the shared dialog template for changing the properties of the array selected in the
 * enterprise tree, then hands the change itself to the set-properties dialog bean. init reads the
 * array behind the selected node and copies fixed layout, labels and IDs into the template. It
 * then decides from adapter features, array status, type, interface and SED encryption state
 * whether the general tab is rendered and which help text and context-help key apply. operation
 * uses the bean field that init stores, so init must run first for each opening.
 */
package com.bratavik.maxview.array.setpropertiesarray;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.array.ArrayHelper;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

public class SetPropertiesArrayDialogOperation implements DialogIntf {

    /**
     * Set by init and reused by operation; it stays null until init has run.
     */
    private SetPropertiesArrayDialogBean setPropertiesArrayDialogBean;
    // Initialize Maxview Logger
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    @Override
    public void init(ActionEvent evt) {

        // The casts assume the selected tree node holds a MaxViewNode whose helper is an
        // ArrayHelper; any other node type fails here with a ClassCastException before the
        // template is touched.
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        TreeNode node = treeBean.getSelectedNode();
        ArrayHelper arrayHelper = (ArrayHelper)((MaxViewNode) node.getData()).getHelper();
        CcodeArray array = arrayHelper.getArray();

        setPropertiesArrayDialogBean = (SetPropertiesArrayDialogBean) BackingBean.getBackingBean("setPropertiesArrayDialogBean");

        // A null event is only logged, so currentOpt is skipped and whatever the bean already
        // holds stays in place.
        if(evt == null){
            LOGGER.trace("evt is null");
        }
        else{
            setPropertiesArrayDialogBean.currentOpt(evt);
        }

        DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
        dlgTemplateBean.setBigDialog(true);
        dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
        dlgTemplateBean.setDisplayPage("../array/setpropertiesarray/SetPropertiesArrayDialog.xhtml");
        dlgTemplateBean.setClosable(true);

        // This help text is only a default, since each of the three branches below overwrites it.
        dlgTemplateBean.setHelpText(setPropertiesArrayDialogBean.getHelpText());
        dlgTemplateBean.setOperationIconName("../resource/images/array-set-prop.png");
        dlgTemplateBean.setDeviceIconFilePath(setPropertiesArrayDialogBean.getDeviceIcon());
        dlgTemplateBean.setDeviceType(setPropertiesArrayDialogBean.getDeviceType());
        dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
        dlgTemplateBean.setFormID("setPropertiesArrayForm");
        dlgTemplateBean.setOperationBtnID("setPropertiesArrayDlgOKBtn");
        dlgTemplateBean.setCancelBtnID("setPropertiesArrayDlgCancelBtn");
        dlgTemplateBean.setHeaderPanelID("setPropertiesArrayHelpTextPanel");
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
        dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
        dlgTemplateBean.setErrorMessage(false);
        // The OK button's disabled state is copied from the bean once, when the dialog opens.
        dlgTemplateBean.setDisableOperationBtn(setPropertiesArrayDialogBean.isDisableOKButton());
        dlgTemplateBean.setValidationSuccessful("validSetPropArray");
        // Reset to 0 on every opening so a selection from an earlier opening is not carried over.
        setPropertiesArrayDialogBean.setSelectedIndex(0);

        // 325: consolidate space support
        boolean consolidateSpaceSupport = array.getAdapter().supports(325);

        // Status alone can enable consolidation: adapter support with status "OK" gives true,
        // status "Logical Drives Not Contiguous" gives true even without adapter support, and
        // support with status "Degraded" gives false.
        consolidateSpaceSupport = (consolidateSpaceSupport && array.getStatus().equalsIgnoreCase("OK"))
                || array.getStatus().equalsIgnoreCase("Logical Drives Not Contiguous");

        // The general tab is shown for consolidation only when all five tests pass: consolidation
        // allowed, gaps reported as "True", a Data array, no smart cache on the adapter, and a
        // true key from the battery and controller cache check.
        if(consolidateSpaceSupport && "True".equalsIgnoreCase(array.getArrayHasGaps())
                && array.getArrayType().equalsIgnoreCase("Data")
                && !((CcodeAdapter)array.getAdapter()).hasSmartCache()
                && MaxviewUtil.isTransformationSupportedBasedOnBatteryAndControllerCache((CcodeAdapter)array.getAdapter()).getKey()){
            //show general tab
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
            setPropertiesArrayDialogBean.setRenderGeneralTab(true);
            // With controller SED encryption, the context-help key depends on whether the array is
            // not yet SED-encrypted but has same-type SED members, or has a foreign SED status, or
            // neither.
            if(((CcodeAdapter)(array.getAdapter())).isControllerSEDEncryption()){
                if(!array.isSedBasedEncryptedArray() && array.isArrayConfiguredWithSED() && array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()){
                    //got options -- 1...Array converted from PLAIN->SED
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesConvertToEncryptDialogSmartGeneralTab"));
                }else if(MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED",array.getStatus())){
                    //got options -- 1...Foreign Import
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesImportForeignDialogSmartGeneralTab"));
                }else{
                    //got options -- 1...None
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"));
                }
            }else{
                //got options -- 1...None
                dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"));
            }
        }
        else if(array.getInterfaceTypeStr().toUpperCase().contains(MaxviewUtil.getMsgNls().getString("ssd"))){
            //show general tab
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
            setPropertiesArrayDialogBean.setRenderGeneralTab(true);
            if(((CcodeAdapter)(array.getAdapter())).isControllerSEDEncryption()){
                if(!array.isSedBasedEncryptedArray() && array.isArrayConfiguredWithSED() && array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()){
                    //got options -- 1...Array converted from PLAIN->SED
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesConvertToEncryptDialogSmartGeneralTab"));
                }else if(MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED",array.getStatus())){
                    //got options -- 1...Foreign Import
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesImportForeignDialogSmartGeneralTab"));
                }else{
                    //got options -- 1...None
                    dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"));
                }
            }else{
                //got options -- 1...None
                dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"));
            }
        }
        else{
            // Neither case applies, so only the crypto tab is offered, with its own help text and
            // context key.
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("maxCryptoOperation"));
            setPropertiesArrayDialogBean.setRenderGeneralTab(false);
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartMaxCryptoTab"));
        }

        // This second decision runs after the first and overrides it: an SED-encrypting controller
        // with an array configured with SED and not mixed with other SED types or non-SED drives
        // renders the general tab and replaces both help text and context key.
        if(((CcodeAdapter)(array.getAdapter())).isControllerSEDEncryption() && array.isArrayConfiguredWithSED() && !array.isConfiguredMixedSEDTypeOrNonSED()){
            //show general tab
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("arrayPropertyDialogGeneralTabHelperTxt"));
            setPropertiesArrayDialogBean.setRenderGeneralTab(true);
            if(!array.isSedBasedEncryptedArray() && array.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()){
                //got options -- 1...Array converted from PLAIN->SED
                dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesConvertToEncryptDialogSmartGeneralTab"));
            }else if(MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED",array.getStatus())){
                //got options -- 1...Foreign Import
                dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesImportForeignDialogSmartGeneralTab"));
            }else{
                //got options -- 1...None
                dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"));
            }
        }
        else if(((CcodeAdapter)(array.getAdapter())).isControllerSEDEncryption() && MaxviewUtil.containsIgnoreCase("Has Logical Drive with Foreign SED",array.getStatus())){
            // For a foreign SED status that misses the test above, only the context key and tab
            // flag change; the help text chosen earlier stays.
            dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesImportForeignDialogSmartGeneralTab"));
            setPropertiesArrayDialogBean.setRenderGeneralTab(true);
        }
        // These four flags are reset on every opening so edits or validation results from an
        // earlier use of the bean do not carry over.
        setPropertiesArrayDialogBean.setDisablePreserveExistingData(true);
        setPropertiesArrayDialogBean.setValidationViolated(false);
        setPropertiesArrayDialogBean.setMaxCryptoTabPropertiesModified(false);
        setPropertiesArrayDialogBean.setGeneralTabPropertiesModified(false);
    }

    @Override
    public void operation() {
        // Delegates the whole change to the bean that init fetched.
        setPropertiesArrayDialogBean.setPropertiesArray();
    }
}
