/*
 * Keeps the enabled state and the localized disabled reason of the controller ribbon links, and
 * recomputes both from the PrimeFaces tree node the user selected. assignDisabledReason branches
 * on the node type and resolves the controller or managed system behind the node. For any access
 * level other than 1 it applies the non-administrator texts; otherwise it runs blanket helpers and
 * per-link checkers, and later calls overwrite earlier ones. The set properties, clear
 * configuration, rescan and security checkers reset their reason to empty, and in a finally block
 * re-enable their link if it is still disabled with no reason. setDisableLinks is a second entry
 * point that takes a controller object, and logDisabledReasons logs every disabled link.
 */
package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.maxcache.MaxCacheRibbonBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.SortedSet;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 *
 * This class is used to bind ctrl ribbon UI link disabled reason value to the
 * .xhtml.
 */
public class CtrlRibbonBean {

    /**
     * Static, so the static logDisabledReason helper at the end of the class can use it as well.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * The disable flags start true, so a link is off until some check clears its flag. The
     * checkers never reset a flag when they start; they work from whatever value the previous call
     * left.
     */
    private volatile boolean disableSetPropLink = true;

    private volatile boolean disableClearConfLink = true;

    private volatile boolean disableRescanLink = true;

    private volatile boolean disableCtrlModeLink = true;

    private volatile boolean disableSaveConfLink = true;

    private volatile boolean disableRestoreConfLink = true;

    private volatile boolean disableDisableMaxCacheLink = true;

    /**
     * Set to true by disableAllLinks; otherwise it is written only through its setter.
     */
    private volatile boolean removeSimulatorControllerLink = true;

    private volatile boolean disableLicenseKeyMngtLink = true;

    private volatile boolean disableSetPropertiesEncryptionLink = true;

    /**
     * Unlike the disable flags, this render flag starts false, and only its setter changes it.
     */
    private volatile boolean renderPropertiesEncryptionLink = false;

    /**
     * Only its own setter and getter touch this flag; no check in this class reads it.
     */
    private volatile boolean disableControllerEncryption = true;

    /**
     * The reason fields start empty. A string setter given null stores null, not an empty string.
     */
    private volatile String setPropertiesControllerDisabledReason = "";
    
    private volatile String clearConfigurationControllerDisabledReason = "";
    
    private volatile String rescanControllerDisabledReason = "";

    /**
     * The alarm reason has no disable flag of its own. The lockup, accelerator, invalid-node and
     * non-admin helpers and setAllDisabledReasonAsEmpty write it, but none of the per-link
     * checkers resets it.
     */
    private volatile String controllerAlarmDisabledReason = "";

    private volatile String maxcryptoDisabledReason = "";

    /**
     * Holds the last result of isAllLinkDisabled, which recomputes it on every call.
     */
    private volatile boolean allLinkDisabled;

    /**
     * Written by maxCryptoSettingDisabledReason. It is true only when the controller supports
     * features 222 and 267 and has no crypto officer password configured.
     */
    private volatile boolean encryptionMethodOption;

    /**
     * Compares node.getType() against fixed type names, ignoring case, and runs the first branch
     * that matches. A type that matches no branch changes nothing except the maxCache flag. Inside
     * a branch, the access level of the node's raid system decides the path: any value other than
     * 1 calls nonAdminDisabledReason. Otherwise the blanket helpers disable all four main links
     * first, and the checkers that run after them may re-enable one link.
     */
    public void assignDisabledReason(TreeNode node) {
        if (null == node) {
            LOGGER.trace("treeNode is null");
        }
        final TreeNode tnode[] = {node};
        // Disable maxCache acts on a controller only: off on any other node, one no branch matches too.
        setDisableDisableMaxCacheLink(true);
        // Enterprise root. The access check uses only the local managed system. With no local
        // system, or with no raid system on it, the method leaves every reason and flag as it was.
        if (tnode[0].getType().equalsIgnoreCase("enter")) {
            ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
            ManagedSystem ms = managedSystems.findLocalManagedSystem();
            if (null != ms) {
                RaidSystem raidSystem = ms.getRaidSystemForTree();
                if (null == raidSystem) {
                    LOGGER.error("raid system value is null");
                    return;
                }
                int userType = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
                if (userType != 1) {
                    nonAdminDisabledReason();
                } else {
                    // The administrator path scans every managed system and stops at the first one
                    // whose raid system has controllers other than Falcon ones. Example: with two
                    // systems, where only the second has another kind of controller, the flag is
                    // true and set properties gets CommonDisabledReason1. With no managed systems
                    // the flag stays false and the text is CommonDisabledReason2.
                    ManagedSystems managedSystems1 = Launch.getLaunch().getManagedSystems();
                    boolean nonFalconControllerFound = false;
                    if (managedSystems1 != null && managedSystems1.size() > 0) {
                        for (ManagedSystem ms2 : managedSystems1.getManagedSystems()) {
                            raidSystem = ms2.getRaidSystemForTree();
                            if (raidSystem != null) {
                                if (!(raidSystem.hasOnlyFalconController())) {
                                    nonFalconControllerFound = true;
                                    break;
                                }
                            }
                        }
                    }
                    invalidSelectedNodeDisabledReason(nonFalconControllerFound);
                }
            }
        } else if (tnode[0].getType().equalsIgnoreCase("host")) {
            // A host node carries its ManagedSystem as the raid object, and that system's raid
            // system gives the access level.
            ManagedSystem ms = (ManagedSystem) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            RaidSystem raidSystem = ms.getRaidSystemForTree();
            if (null == raidSystem) {
                LOGGER.error("raid system value is null");
                return;
            }
            int userType = ServerCommunicator.getInstance().getAccessLevel(raidSystem);
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                // The order matters here. invalidSelectedNodeDisabledReason first disables all
                // four links. rescanDisabledReason then clears the rescan reason, so when no
                // system-level condition holds, its finally block re-enables rescan while the
                // other three links stay disabled.
                invalidSelectedNodeDisabledReason(!(raidSystem.hasOnlyFalconController()));
                rescanDisabledReason(ms);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("Controller")) {
            // A controller node's raid object is the CcodeAdapter itself, and every check in this
            // branch works on it.
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ro;
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                // The waiting-on-password status wins over every other controller check. All four
                // links are disabled with the password text. Then maxCryptoSettingDisabledReason
                // recomputes only the security link, which its finally block can re-enable while
                // the other three stay disabled.
                if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                    waitingOnControllerPasswordReason(ccodeAdapter.getControllerSEDEncryptionStatus());
                    maxCryptoSettingDisabledReason(ccodeAdapter);
                }
                else if(ccodeAdapter.isUnconfiguredPCIeNVMeDriveRebootRequired() 
                        || ccodeAdapter.isConfiguredPCIeNVMeDriveRebootRequired() 
                        || ccodeAdapter.isNvmeDriveCongigurationChangedRebootReason()){
                    // If any of the three NVMe reboot flags is set, the same reboot text goes to
                    // four reasons and four links are disabled. The maxCache flag keeps the true
                    // value it was given on entry.
                    managedNVMeDrivesRebootReason();
                }else{
                    // The normal path gives each link its own checker. Passing ro as the third
                    // argument sends setPropertiesDisabledReason into its controller branch rather
                    // than its connector branch.
                    setPropertiesDisabledReason(ccodeAdapter, null, ro);
                    clearConfigurationDisabledReason(ccodeAdapter);
                    rescanDisabledReason(ro);
                    maxCryptoSettingDisabledReason(ccodeAdapter);
                    // Disable maxCache needs a maxCache on the controller.
                    setDisableDisableMaxCacheLink(!new MaxCacheRibbonBean().hasMaxCacheContainer(ccodeAdapter));
                }
            }
            // This check runs after the access-level split, so a display name containing "Lockup
            // Error" or "Failed" replaces even the non-admin texts. "Lockup Error" is tested
            // first, so a name containing both words gets the lockup message. The maxCache flag is
            // left as the branch above set it.
            if (MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName()) 
                    || MaxviewUtil.containsIgnoreCase("Failed", ccodeAdapter.getDisplayName())){
                String disabledReason = null;
                if(MaxviewUtil.containsIgnoreCase("Lockup Error", ccodeAdapter.getDisplayName())){
                    disabledReason = MaxviewUtil.getMsgNls().getString("controllerLockupErrorDisabledReason");
                }else{
                    disabledReason = MaxviewUtil.getMsgNls().getString("controllerFailedDisabledReason");
                }
                controllerLockupErrorOrFailedDisabledReason(disabledReason);
            }
            // This check also runs for every access level. Feature 259 with additional status 0
            // puts the accelerator-offline text on all reasons. rescanDisabledReason(ro) then
            // replaces the rescan reason with its own controller checks, so rescan can end enabled
            // when none of them match.
            if (ccodeAdapter.supports(259) && ccodeAdapter.getControllerAdditionalStatus() == 0){
                acceleratorOfflineDisabledReason(MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
                rescanDisabledReason(ro);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("Array")) {
            // An array node reaches its controller through getAdapter. Without feature 259, set
            // properties gets CommonDisabledReason1; with it, CommonDisabledReason2. In both cases
            // all four links are disabled.
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            CcodeArray cArray = (CcodeArray) ro;
            CcodeAdapter ccodeAdapter = (CcodeAdapter) cArray.getAdapter();
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(!(ccodeAdapter.supports(259)));
                // The security link is already disabled by the line above, so this call can only
                // replace the maxcrypto text with the feature-not-supported message when the
                // controller lacks the needed features.
                featureNotSupportedDisabledReason(ccodeAdapter);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("vdisks")) {
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            // A logical drive node is handled exactly like an array node, reaching the controller
            // through getAdapter.
            CcodeLogicalDrive cld = (CcodeLogicalDrive) ro;
            CcodeAdapter ccodeAdapter = (CcodeAdapter) cld.getAdapter();
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(!(ccodeAdapter.supports(259)));
                featureNotSupportedDisabledReason(ccodeAdapter);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("pdisks")) {
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            // A physical drive node gets no feature check, so the maxcrypto reason keeps the
            // CommonDisabledReason2 text from invalidSelectedNodeDisabledReason.
            CcodeHardDrive ch = (CcodeHardDrive) ro;
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ch.getAdapter();
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(!(ccodeAdapter.supports(259)));
            }
        } else if (tnode[0].getType().equalsIgnoreCase("Enclosure")) {
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            // An enclosure node always counts as invalid, so set properties gets
            // CommonDisabledReason1 whatever the controller supports.
            com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice ch = (com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice) ro;
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ch.getAdapter();
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(true);
                featureNotSupportedDisabledReason(ccodeAdapter);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("Backplane")) {
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            // A backplane node is handled like an enclosure: always invalid, with the maxcrypto
            // text then refined by the feature check.
            BackPlane ch = (BackPlane) ro;
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ch.getAdapter();
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(true);
                featureNotSupportedDisabledReason(ccodeAdapter);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("Connectors")) {
            // A connector node carries a ConnectorHelper instead of a raid object; both the
            // controller and the connector come from it.
            ConnectorHelper helper = (ConnectorHelper) ((MaxViewNode) tnode[0].getData()).getHelper();
            CcodeAdapter ccodeAdapter = helper.getAdapter();
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(true);
                featureNotSupportedDisabledReason(ccodeAdapter);
                // With a connector and a null raid object, the checker takes its connector branch.
                // When no connector rule applies, its finally block re-enables set properties,
                // which the line before disabled.
                setPropertiesDisabledReason(ccodeAdapter, helper.getConnector(), null);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("otherdevice")) {
            RaidObject ro = (RaidObject) ((MaxViewNode) tnode[0].getData()).getRaidObject();
            // An "otherdevice" node's raid object is cast straight to CcodeAdapter, the same as
            // for a controller node.
            CcodeAdapter ccodeAdapter = (CcodeAdapter) ro;
            int userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(true);
                featureNotSupportedDisabledReason(ccodeAdapter);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("MaxCachePool")) {
            // userType starts at 1. When the parent is not a controller, the node therefore takes
            // the administrator path with no adapter: it is marked invalid and the feature check
            // is skipped.
            CcodeAdapter ccodeAdapter = null;
            int userType = 1;
            TreeNode parent = tnode[0].getParent();
            if (parent.getType().equalsIgnoreCase("Controller")) {
                RaidObject ro = (RaidObject) ((MaxViewNode) parent.getData()).getRaidObject();
                ccodeAdapter = (CcodeAdapter) ro;
                userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (userType != 1) {
                nonAdminDisabledReason();
            } else {
                invalidSelectedNodeDisabledReason(true);
                if (ccodeAdapter != null) {
                    featureNotSupportedDisabledReason(ccodeAdapter);
                }
            }
        } else if (tnode[0].getType().equalsIgnoreCase("Arrays")) {
            // A grouping node only has a controller when its parent is one. With a controller it
            // is treated like an array node. Without one, it is always marked invalid.
            CcodeAdapter ccodeAdapter = null;
            int userType = 1;
            TreeNode parent = tnode[0].getParent();
            if (parent.getType().equalsIgnoreCase("Controller")) {
                RaidObject ro = (RaidObject) ((MaxViewNode) parent.getData()).getRaidObject();
                ccodeAdapter = (CcodeAdapter) ro;
                userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (userType != 1) {
                nonAdminDisabledReason();
            } else if (ccodeAdapter != null) {
                invalidSelectedNodeDisabledReason(!(ccodeAdapter.supports(259)));
                featureNotSupportedDisabledReason(ccodeAdapter);
            } else {
                invalidSelectedNodeDisabledReason(true);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("LogicalDevices")) {
            // Uses the same parent lookup and the same rules as the Arrays grouping node.
            CcodeAdapter ccodeAdapter = null;
            int userType = 1;
            TreeNode parent = tnode[0].getParent();
            if (parent.getType().equalsIgnoreCase("Controller")) {
                RaidObject ro = (RaidObject) ((MaxViewNode) parent.getData()).getRaidObject();
                ccodeAdapter = (CcodeAdapter) ro;
                userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (userType != 1) {
                nonAdminDisabledReason();
            } else if (ccodeAdapter != null) {
                invalidSelectedNodeDisabledReason(!(ccodeAdapter.supports(259)));
                featureNotSupportedDisabledReason(ccodeAdapter);
            } else {
                invalidSelectedNodeDisabledReason(true);
            }
        } else if (tnode[0].getType().equalsIgnoreCase("PhysicalDevices")) {
            // Uses the same parent lookup and the same rules as the Arrays grouping node.
            CcodeAdapter ccodeAdapter = null;
            int userType = 1;
            TreeNode parent = tnode[0].getParent();
            if (parent.getType().equalsIgnoreCase("Controller")) {
                RaidObject ro = (RaidObject) ((MaxViewNode) parent.getData()).getRaidObject();
                ccodeAdapter = (CcodeAdapter) ro;
                userType = ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem());
            }
            if (userType != 1) {
                nonAdminDisabledReason();
            } else if (ccodeAdapter != null) {
                invalidSelectedNodeDisabledReason(!(ccodeAdapter.supports(259)));
                featureNotSupportedDisabledReason(ccodeAdapter);
            } else {
                invalidSelectedNodeDisabledReason(true);
            }
        }
    }
    
    /**
     * Puts the one reason into all five reason fields; a null reason also leaves set properties
     * null. It disables the four main links and does not touch save, restore, maxCache or the
     * other flags.
     */
    private void controllerLockupErrorOrFailedDisabledReason(String reason){
        this.setPropertiesControllerDisabledReason = null;
        if (reason != null) {
            this.setPropertiesControllerDisabledReason = reason;
        }
        this.clearConfigurationControllerDisabledReason = reason;
        this.rescanControllerDisabledReason = reason;
        this.controllerAlarmDisabledReason = reason;
        this.maxcryptoDisabledReason = reason;
        setDisableClearConfLink(true);
        setDisableRescanLink(true);
        setDisableSetPropLink(true);
        setDisableSetPropertiesEncryptionLink(true);
    }
    
    /**
     * Same effect as the lockup helper: one reason goes into all five fields and the four main
     * links are disabled.
     */
    private void acceleratorOfflineDisabledReason(String reason){
        this.setPropertiesControllerDisabledReason = null;
        if (reason != null) {
            this.setPropertiesControllerDisabledReason = reason;
        }
        this.clearConfigurationControllerDisabledReason = reason;
        this.rescanControllerDisabledReason = reason;
        this.controllerAlarmDisabledReason = reason;
        this.maxcryptoDisabledReason = reason;
        setDisableClearConfLink(true);
        setDisableRescanLink(true);
        setDisableSetPropLink(true);
        setDisableSetPropertiesEncryptionLink(true);
    }
    
    /**
     * Chceks controller state and enables/disable the clear configuration 
     * ribbon icon with the proper failure reason.
     * 
     * @param ccodeAdapter 
     */
    private void clearConfigurationDisabledReason(CcodeAdapter ccodeAdapter) {
        // The reason starts empty so the finally block can tell whether any branch supplied a
        // text.
        try{
            clearConfigurationControllerDisabledReason = "";
            boolean logicalDriveExpansionDirective = false;
            Vector<LogicalDrive> lDrives = ccodeAdapter.getLogicalDriveCollection(null);
            Iterator iter = lDrives.iterator();
            while (iter.hasNext()) {
                Object nextLD = iter.next();
                if (nextLD instanceof LogicalDrive) {
                    LogicalDrive lDrive = (LogicalDrive) nextLD;
                    if (lDrive.getState() == 5
                            || lDrive.getState() == 20
                            || lDrive.getState() == 9) {
                        logicalDriveExpansionDirective = true;
                        break;
                    }
                }
            }
            // Precedence follows the else-if order. First comes a controller whose display name
            // equals the localized not-responding label built from its display ID, then status 14,
            // then encrypted SED volumes while a password or master key is awaited. Only after
            // these does the feature tree run.
            if (ccodeAdapter.getDisplayName().equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond", new Object[]{ccodeAdapter.getDisplayID()}))) {
                setDisableClearConfLink(true);
                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason0");
            }
            else if (ccodeAdapter.getStatus() == 14) {
                setDisableClearConfLink(true);
                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason4");
            }
            else if (ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption() 
                    && (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus()) 
                        || MaxviewUtil.containsIgnoreCase("Waiting On Master Key", ccodeAdapter.getControllerSEDEncryptionStatus()))) {
                setDisableClearConfLink(true);
                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconClearConfigSEDLDAndKMSInActive");
            } else {
                // With features 203 and 222, the functional mode and the crypto officer password
                // decide. Example: mode 3, no password and 0 arrays gives
                // ClearConfigDisabledReason3. With 1 array no branch matches, the reason stays
                // empty, and the finally block enables the link.
                if (ccodeAdapter.supports(203)) {
                    if (ccodeAdapter.supports(222)) {
                        if (ccodeAdapter.getFuncMode() == 2) {
                            if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                                setDisableClearConfLink(true);
                                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason1");
                            } else {
                                // In mode 2 with the password configured, the link is disabled
                                // only when both the primary and the secondary boot volume read
                                // "None".
                                if (ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None") && ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")) {
                                    setDisableClearConfLink(true);
                                    clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason2");
                                }
                            }
                        } else if (ccodeAdapter.getFuncMode() == 3) {
                            if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && ccodeAdapter.getArrayCount() == 0) {
                                setDisableClearConfLink(true);
                                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason3");
                            }
                        } else {
                            if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured() && ccodeAdapter.getArrayCount() == 0) {
                                if (ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None") && ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")) {
                                    setDisableClearConfLink(true);
                                    clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason4");
                                }
                            }
                        }
                    } else {
                        // Feature 203 without 222 but with 259 enables the link directly and
                        // returns. The finally block still runs but changes nothing, since the
                        // flag is already false.
                        if(ccodeAdapter.supports(259)){
                            setDisableClearConfLink(false);
                            return;
                        }
                        // Without 222 the password is not looked at. Example: mode 2 with no
                        // physical drives gives ClearConfigDisabledReason5. With drives, the link
                        // is disabled only when no primary or secondary boot volume is set.
                        if (ccodeAdapter.getFuncMode() == 2) {
                            if (ccodeAdapter.getTotalPhysicalDriveCount() == 0) {
                                setDisableClearConfLink(true);
                                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason5");
                            } else {
                                if (ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None") && ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")) {
                                    setDisableClearConfLink(true);
                                    clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason2");
                                }
                            }
                        } else if (ccodeAdapter.getFuncMode() == 3) {
                            if (ccodeAdapter.getArrayCount() == 0) {
                                setDisableClearConfLink(true);
                                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason6");
                            }
                        } else {
                            // In any other mode, all three conditions are needed: no arrays, and
                            // both boot volumes "None". Otherwise the link ends enabled.
                            if (ccodeAdapter.getArrayCount() == 0 && ccodeAdapter.getPrimaryBootVolume().equalsIgnoreCase("None") && ccodeAdapter.getSecondaryBootVolume().equalsIgnoreCase("None")) {
                                setDisableClearConfLink(true);
                                clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconClearConfigDisabledReason7");
                            }
                        }
                    }
                } else {
                    // A controller without feature 203 never gets clear configuration.
                    setDisableClearConfLink(true);
                    clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                }
            }
            
        } finally {
            // A branch that matches nothing leaves the flag as the previous call left it. This
            // block turns such a disabled, reasonless link back on and logs a debug note, so every
            // path ends either enabled or disabled with a text.
            if(disableClearConfLink == true && clearConfigurationControllerDisabledReason.isEmpty()) {
                setDisableClearConfLink(false);
                LOGGER.debug("Message for developers: Add clear configuration ribbon icon disabled reason");
            }
        }
    }

    /**
     * Sets every link flag this class has to true, including the simulator-removal flag. Four
     * reasons get fixed texts; the alarm reason is left unchanged.
     */
    public void disableAllLinks() {
        setDisableClearConfLink(true);
        setDisableCtrlModeLink(true);
        setDisableRescanLink(true);
        setDisableSetPropLink(true);
        setDisableSaveConfLink(true);
        setDisableRestoreConfLink(true);
        setDisableDisableMaxCacheLink(true);
        setRemoveSimulatorControllerLink(true);
        setDisableLicenseKeyMngtLink(true);

        setDisableSetPropertiesEncryptionLink(true);

        // These are the same texts that invalidSelectedNodeDisabledReason(true) assigns, so set
        // properties reads CommonDisabledReason1 here.
        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason1");
        clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason2");
        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason3");
        maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason2");
    }

    /**
     * Disables the maxcrypto setting ribbon icon when the controller does not
     * support the feature.
     *
     * @param ccodeAdapter
     */
    private void featureNotSupportedDisabledReason(CcodeAdapter ccodeAdapter) {
        // A null adapter is only traced. The rest of the method still reads the adapter.
        if (null == ccodeAdapter) {
            LOGGER.trace("ccodeAdapter is null");
        }
        final CcodeAdapter adapt[] = {ccodeAdapter};
        // The link keeps its state when the controller has feature 203 together with 222 or 267.
        // Example: 203 and 267 without 222 changes nothing. Every other combination disables the
        // link with the feature-not-supported text. This method never enables the link.
        if (adapt[0].supports(203) == true) {
            if (adapt[0].supports(222) == true || adapt[0].supports(267) == true) {

            } else {
                setDisableSetPropertiesEncryptionLink(true);
                maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            }
        } else {
            setDisableSetPropertiesEncryptionLink(true);
            maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
        }
    }

    /**
     * The page reads these getters. A value may be an empty string, or null after a string setter
     * was given null.
     */
    public String getClearConfigurationControllerDisabledReason() {
        return clearConfigurationControllerDisabledReason;
    }

    public String getControllerAlarmDisabledReason() {
        return controllerAlarmDisabledReason;
    }

    public String getMaxcryptoDisabledReason() {
        return maxcryptoDisabledReason;
    }

    public String getRescanControllerDisabledReason() {
        return rescanControllerDisabledReason;
    }

    public String getSetPropertiesControllerDisabledReason() {
        return setPropertiesControllerDisabledReason;
    }

    /**
     * Sets the ribbon icon's disabled reason value which is passed by the
     * assignDisabledReason function and used as a param for this method.
     *
     * @param invalid :suggests whether the node is valid or invalid.
     */
    private void invalidSelectedNodeDisabledReason(boolean invalid) {
        // Only the set properties text depends on invalid. The other four reasons always get the
        // same fixed keys, and the four main links are disabled while the remaining flags keep
        // their values.
        if (invalid) {
            setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason1");
        } else {
            setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason2");
        }
        clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason2");
        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason3");
        controllerAlarmDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason2");
        maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason2");

        setDisableClearConfLink(true);
        setDisableRescanLink(true);
        setDisableSetPropLink(true);
        setDisableSetPropertiesEncryptionLink(true);
    }

    /**
     * Counts the connectors whose functional mode, turned into a string by MaxviewUtil, equals
     * "HBA" ignoring case. It returns true when that count equals the set size, so a controller
     * with no SAS connectors also gives true (0 == 0). Math.addExact would throw
     * ArithmeticException on int overflow.
     */
    private boolean isAllConnectorsAreInHBAMode(final CcodeAdapter ccodeAdapter) {
        SortedSet<SASConnector> sasConnectors = null;
        Iterator connectorsIt = null;
        SASConnector connector = null;
        int connectorsCount = 0;
        sasConnectors = ccodeAdapter.getSASConnectors();
        connectorsIt = sasConnectors.iterator();
        while (connectorsIt != null && connectorsIt.hasNext()) {
            connector = (SASConnector) connectorsIt.next();
            if (MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()).equalsIgnoreCase("HBA")) {
                connectorsCount = Math.addExact(connectorsCount, 1);
            }
        }
        if (connectorsCount == sasConnectors.size()) {
            return true;
        }
        return false;
    }

    /**
     * Only the four main flags count here; the save, restore, maxCache and licence flags do not.
     * The result is also stored in allLinkDisabled.
     */
    public boolean isAllLinkDisabled() {
        allLinkDisabled = false;
        if (isDisableClearConfLink() && isDisableRescanLink() && isDisableSetPropLink() && isDisableSetPropertiesEncryptionLink()) {
            allLinkDisabled = true;
        }
        return allLinkDisabled;
    }

    public boolean isDisableClearConfLink() {
        return disableClearConfLink;
    }

    public boolean isDisableControllerEncryption() {
        return disableControllerEncryption;
    }

    public boolean isDisableCtrlModeLink() {
        return disableCtrlModeLink;
    }

    public boolean isDisableDisableMaxCacheLink() {
        return disableDisableMaxCacheLink;
    }

    public boolean isDisableLicenseKeyMngtLink() {
        return disableLicenseKeyMngtLink;
    }

    public boolean isDisableRescanLink() {
        return disableRescanLink;
    }

    public boolean isDisableRestoreConfLink() {
        return disableRestoreConfLink;
    }

    public boolean isDisableSaveConfLink() {
        return disableSaveConfLink;
    }

    public boolean isDisableSetPropertiesEncryptionLink() {
        return disableSetPropertiesEncryptionLink;
    }

    public boolean isDisableSetPropLink() {
        return disableSetPropLink;
    }

    public boolean isEncryptionMethodOption() {
        return encryptionMethodOption;
    }

    /**
     * Checks whether the controller of the selected tree node is in functional
     * mode 2 and none of its connectors can be changed to RAID or mixed mode.
     */
    public boolean isPureHBAController() {
        // The controller is taken from the node currently selected in the "treeBean" backing bean,
        // not from an argument. Callers that also hold an adapter therefore rely on that selection
        // being the same controller. A selected object that is not a CcodeAdapter gives false.
        boolean raidMode = false;
        boolean mixMode = false;
        boolean controllerMode = true;
        EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        Object object = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
        if (object instanceof CcodeAdapter) {
            CcodeAdapter ccodeAdapter = (CcodeAdapter) object;
            SortedSet<SASConnector> sasConnectors = ccodeAdapter.getSASConnectors();
            Iterator connectorsIt = sasConnectors.iterator();
            if (ccodeAdapter.supports(203)) {
                if (ccodeAdapter.getFuncMode() == 2) {
                    while (connectorsIt != null && connectorsIt.hasNext()) {
                        SASConnector sasConnector = (SASConnector) connectorsIt.next();
                        // The conditional operator binds less tightly than ||, and &= is the
                        // loosest of all. Each test therefore becomes controllerMode =
                        // controllerMode & (bit test). Once any test fails, controllerMode stays
                        // false and no later test can set a mode. Examples: bitmap 0x4 fails the
                        // first test, so neither mode is set and the method returns true. Bitmaps
                        // 0x5 and 0x0 set both modes and give false.
                        if (controllerMode &= (sasConnector.getSupportedBitMap() & 0x1) != 0 || sasConnector.getSupportedBitMap() == 0x0 ? true : false) {
                            raidMode = true;
                        }
                        if (controllerMode &= (sasConnector.getSupportedBitMap() & 0x4) != 0 || sasConnector.getSupportedBitMap() == 0x0 ? true : false) {
                            mixMode = true;
                        }
                    }
                    // This returns true only in functional mode 2 when no connector set either
                    // mode. An empty connector set in mode 2 also returns true.
                    if (!mixMode && !raidMode) {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isRemoveSimulatorControllerLink() {
        return removeSimulatorControllerLink;
    }

    public boolean isRenderPropertiesEncryptionLink() {
        return renderPropertiesEncryptionLink;
    }

    /**
     * Checks controller state and enables/disables the maxcrypto setting
     * ribbon icon with the proper disabled reason.
     *
     * @param ccodeAdapter
     */
    private void maxCryptoSettingDisabledReason(CcodeAdapter ccodeAdapter) {
        // The reason is cleared but the flag is not, so the finally block decides between the
        // previous flag value and an empty reason.
        maxcryptoDisabledReason = "";
        try {
            // The option is recomputed from scratch on each call: false unless features 222 and
            // 267 are both present and no crypto officer password is configured.
            encryptionMethodOption = false;
            if ((ccodeAdapter.supports(222)) && (ccodeAdapter.supports(267))) {
                if (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                    if ((ccodeAdapter.getControllerSEDEncryptionMode() == 1)
                            || (ccodeAdapter.getControllerSEDEncryptionMode() == 2)) {
                    }

                    encryptionMethodOption = true;

                }
            }
            // The not-responding and status-14 checks come before every feature check, just as in
            // the clear configuration checker.
            if (ccodeAdapter.getDisplayName().equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond", new Object[]{ccodeAdapter.getDisplayID()}))) {
                setDisableSetPropertiesEncryptionLink(true);
                maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason0");
            }
            else if (ccodeAdapter.getStatus() == 14) {
                setDisableSetPropertiesEncryptionLink(true);
                maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason4");
            } else {
                // Feature 203 is required, then 222 and 267 select a sub-tree, and SED encryption
                // mode 2 splits each sub-tree again. Feature 282, checked after the sub-trees,
                // overrides their outcome.
                if (ccodeAdapter.supports(203) == true) {
                    if (ccodeAdapter.supports(222) == true) {
                        if (ccodeAdapter.supports(267) == true) {
                            if (ccodeAdapter.getControllerSEDEncryptionMode() == 2) {

                                String controllerSEDEncryptionStatus = ccodeAdapter.getControllerSEDEncryptionStatus();
                                // The inner password test only runs when the status already
                                // contains "Waiting On ReKey". It picks the password text only
                                // when the same status also contains "Waiting On Controller
                                // Password"; otherwise it uses the rekey text.
                                if (ccodeAdapter.isControllerSEDEncryption()
                                        && ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption()
                                        && MaxviewUtil.containsIgnoreCase("Waiting On ReKey", controllerSEDEncryptionStatus)) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", controllerSEDEncryptionStatus)) {
                                        maxcryptoDisabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
                                    } else {
                                        maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason");
                                    }
                                } else if (!ccodeAdapter.isControllerPasswordStatusSEDEncryption()
                                        && ccodeAdapter.hasAtLeastOneSEDDrivesOwnedByMCHP()
                                        && MaxviewUtil.containsIgnoreCase("KMS Not Active", controllerSEDEncryptionStatus)) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("remoteSEDStatusKMSNotActiveAtleast1MCHPOwnedControllerPasswordNotConfiguredDisabledReason");
                                } else {
                                    // This enables the link explicitly with an empty reason, so
                                    // the finally block has nothing left to do.
                                    setDisableSetPropertiesEncryptionLink(false);
                                    maxcryptoDisabledReason = "";
                                }
                            } else {
                                // Outside mode 2, the link is blocked when SED encryption and a
                                // controller password are on, no unlock attempts are left, and an
                                // SED-encrypted volume exists. Example: all four hold and attempts
                                // left is 0, so the link is disabled.
                                if (ccodeAdapter.isControllerSEDEncryption()
                                        && ccodeAdapter.isControllerPasswordStatusSEDEncryption()
                                        && ccodeAdapter.getControllerPasswordAttemptsLeftSEDEncryption() == 0
                                        && ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption()) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("maxCryptoRibbonIconNoControllerPasswordUnlockAttemptLeftDiabledReason");
                                } else if (!ccodeAdapter.isControllerSEDEncryption()
                                        && (!ccodeAdapter.isEncryptionCryptoOfficerPasswordConfigured())
                                        && (isAllConnectorsAreInHBAMode(ccodeAdapter)
                                        || (isPureHBAController() && ccodeAdapter.getFuncMode() == 2))
                                        && MaxviewUtil.containsIgnoreCase("Incompatible Pending Firmware", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                                    // The firmware text applies only when SED encryption is off,
                                    // no crypto officer password is set, the connectors are all in
                                    // HBA mode or the controller is pure HBA in mode 2, and the
                                    // status contains "Incompatible Pending Firmware".
                                    setDisableSetPropertiesEncryptionLink(true);
                                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconSEDIncompatibleFirmwareAndMaxCryptoHBADisabledReason");
                                } else {
                                    setDisableSetPropertiesEncryptionLink(false);
                                    maxcryptoDisabledReason = "";
                                }
                            }
                        } else {
                            // With 222 but without 267, the HBA checks alone decide. When neither
                            // applies, no branch sets the flag, and the finally block enables the
                            // link if it was disabled.
                            if (isAllConnectorsAreInHBAMode(ccodeAdapter)) {
                                setDisableSetPropertiesEncryptionLink(true);
                                maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconMaxCryptoAndSpareDisabledReason1");
                            } else if (isPureHBAController() && ccodeAdapter.getFuncMode() == 2) {
                                setDisableSetPropertiesEncryptionLink(true);
                                maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconMaxCryptoAndSpareDisabledReason2");
                            }
                        }
                    } else {
                        // With 267 but without 222, the same mode 2 and non-mode-2 rules apply,
                        // minus the HBA firmware rule. That case is handled separately just below.
                        if (ccodeAdapter.supports(267) == true) {
                            if (ccodeAdapter.getControllerSEDEncryptionMode() == 2) {

                                String controllerSEDEncryptionStatus = ccodeAdapter.getControllerSEDEncryptionStatus();
                                if (ccodeAdapter.isControllerSEDEncryption()
                                        && ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption()
                                        && MaxviewUtil.containsIgnoreCase("Waiting On ReKey", controllerSEDEncryptionStatus)) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", controllerSEDEncryptionStatus)) {
                                        maxcryptoDisabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
                                    } else {
                                        maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("remoteKMSSEDRekeyOperationDisabledReason");
                                    }
                                } else if (!ccodeAdapter.isControllerPasswordStatusSEDEncryption()
                                        && ccodeAdapter.hasAtLeastOneSEDDrivesOwnedByMCHP()
                                        && MaxviewUtil.containsIgnoreCase("KMS Not Active", controllerSEDEncryptionStatus)) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("remoteSEDStatusKMSNotActiveAtleast1MCHPOwnedControllerPasswordNotConfiguredDisabledReason");
                                } else {
                                    setDisableSetPropertiesEncryptionLink(false);
                                    maxcryptoDisabledReason = "";
                                }

                            } else {
                                if (ccodeAdapter.isControllerSEDEncryption()
                                        && ccodeAdapter.isControllerPasswordStatusSEDEncryption()
                                        && ccodeAdapter.getControllerPasswordAttemptsLeftSEDEncryption() == 0
                                        && ccodeAdapter.hasAtleastOneEncryptedLogicalDeviceWithSEDBasedEncryption()) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("maxCryptoRibbonIconNoControllerPasswordUnlockAttemptLeftDiabledReason");
                                } else {
                                    setDisableSetPropertiesEncryptionLink(false);
                                    maxcryptoDisabledReason = "";
                                }
                            }
                            // This runs after the mode checks and overrides them. Example: status
                            // "Incompatible Pending Firmware" with SED encryption off disables the
                            // link, and the lowercase status "incompatible pending firmware" is
                            // passed as the message argument.
                            if (!ccodeAdapter.isControllerSEDEncryption()) {
                                if (MaxviewUtil.containsIgnoreCase("Incompatible Pending Firmware", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                                    setDisableSetPropertiesEncryptionLink(true);
                                    String[] args = new String[]{ccodeAdapter.getControllerSEDEncryptionStatus().toLowerCase()};
                                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls("ribbonIconSecurityRibbonIncompatibleFirmwareDisabledReason", args);
                                }
                            }
                        } else {
                            // A controller with 203 but neither 222 nor 267 gets the
                            // feature-not-supported text.
                            setDisableSetPropertiesEncryptionLink(true);
                            maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                        }
                    }
                    // Feature 282 enables the link whatever the sub-trees above decided, but only
                    // inside the feature 203 branch.
                    if (ccodeAdapter.supports(282)) {
                        setDisableSetPropertiesEncryptionLink(false);
                        maxcryptoDisabledReason = "";
                    }
                } else {
                    setDisableSetPropertiesEncryptionLink(true);
                    maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                }
            }
        }finally{
            // Same finally rule as the other checkers: a disabled link with an empty reason is
            // re-enabled and a debug note is logged.
            if(disableSetPropertiesEncryptionLink == true && maxcryptoDisabledReason.isEmpty()) {
                setDisableSetPropertiesEncryptionLink(false);
                LOGGER.debug("Message for developers: Add maxCrypto setting ribbon icon disabled reason");
            }
        }
    }

    /**
     * Assigns a disabled reason to the ribbon icons.
     */
    private void nonAdminDisabledReason() {
        // The same common text goes into all five reasons, and the four main links are disabled;
        // the other flags keep their values.
        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        controllerAlarmDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
        maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");

        setDisableClearConfLink(true);
        setDisableRescanLink(true);
        setDisableSetPropLink(true);
        setDisableSetPropertiesEncryptionLink(true);
    }

    /**
     * Checks controller state and enables/disable the rescan ribbon icon with
     * the proper failure reason. Here raidOject is nothing but the selected
     * node object(either managed System or adapter)
     *
     * @param raidOject
     */
    private void rescanDisabledReason(Object raidOject) {
        final Object ro[] = {raidOject};
        try {
            // Reset so that the finally block can see whether any rule below supplied a text.
            rescanControllerDisabledReason = "";
            // For a controller, the first matching rule wins: not responding, status 1 or 9,
            // status 14, then feature 203 with the password-waiting status. When none match, the
            // finally block enables rescan.
            if (ro[0] instanceof com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter) {
                CcodeAdapter ccodeAdapter = (CcodeAdapter) ro[0];
                if (ccodeAdapter.getDisplayName().equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond", new Object[]{ccodeAdapter.getDisplayID()}))) {
                    setDisableRescanLink(true);
                    rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason0");
                } else if (ccodeAdapter.getStatus() == 1 || ccodeAdapter.getStatus() == 9) {
                    setDisableRescanLink(true);
                    rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason10");
                } else if (ccodeAdapter.getStatus() == 14) {
                    setDisableRescanLink(true);
                    rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason4");
                } else if (ccodeAdapter.supports(203) == true && MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                    setDisableRescanLink(true);
                    rescanControllerDisabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
                }
            } else if (ro[0] instanceof ManagedSystem) {
                // For a managed system, the rules look at all of its CcodeAdapter controllers
                // together and compare each count against raidSystem.getAdapterCount().
                ManagedSystem ms = (ManagedSystem) ro[0];
                RaidSystem raidSystem = ms.getRaidSystemForTree();
                if (null != raidSystem) {
                    Enumeration adapters = ms.getRaidSystemForTree().enumerateAdapters();
                    long noRESPControllerCount = 0;
                    long waitingOnControllerPasswordCount = 0;
                    long noOfNVMeDriveConfigurationChangedRebootFlag = 0;

                    // Collections.list drains the enumeration into a list first, so the for-each
                    // loop can be used.
                    for (Object object : Collections.list(adapters)) {
                        if (object instanceof CcodeAdapter ) {
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) object;
                            // A controller that is both not responding and in status 1 or 9 is
                            // counted once, because of the else-if.
                            if (ccodeAdapter.getDisplayName().equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond", new Object[]{ccodeAdapter.getDisplayID()}))) {
                            noRESPControllerCount = Math.addExact(noRESPControllerCount, 1);
                            } else if (ccodeAdapter.getStatus() == 1 || ccodeAdapter.getStatus() == 9) {
                                noRESPControllerCount = Math.addExact(noRESPControllerCount, 1);
                            }
                            // The password count and the NVMe count are kept apart from the
                            // not-responding count, so one controller can add to all three.
                            if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())) {
                                waitingOnControllerPasswordCount = Math.addExact(waitingOnControllerPasswordCount, 1);
                            }
                            if(ccodeAdapter.supports(259) && MaxviewUtil.containsIgnoreCase("NVMe drive configuration changed", ccodeAdapter.getRebootStatus())){
                                noOfNVMeDriveConfigurationChangedRebootFlag = Math.incrementExact(noOfNVMeDriveConfigurationChangedRebootFlag);
                            }
                        }
                    } 

                    // Rules are applied in order: unreachable system, no controller status ok, no
                    // controllers, then all controllers not responding, all waiting on a password,
                    // or all needing an NVMe reboot. Example: two controllers, both waiting on a
                    // password: the not-responding count 0 does not equal 2, so the password text
                    // is chosen.
                    if (ms.isReachable() == false) {
                        setDisableRescanLink(true);
                        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason6");
                        //No controller status is ok
                    } else if (MaxviewUtil.isAllControllerStatusNotOk(ms)) {
                        setDisableRescanLink(true);
                        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason7");
                    } //none of controller are present in the system
                    else if (raidSystem.getAdapterCount() == 0) {
                        setDisableRescanLink(true);
                        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason8");
                    }//All controllers are not responding or in status 1 or 9.
                    else if (noRESPControllerCount == raidSystem.getAdapterCount()) {
                        setDisableRescanLink(true);
                        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("systemRibbonIconCommonDisabledReason10");
                    } else if (waitingOnControllerPasswordCount == raidSystem.getAdapterCount()) {
                        //All controllers are in waiting on controller password state.
                        setDisableRescanLink(true);
                        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("commonRibbonIconAllSEDWaitingOnPasswordDisabledReason");
                    } else if (noOfNVMeDriveConfigurationChangedRebootFlag == raidSystem.getAdapterCount()) {
                        setDisableRescanLink(true);
                        rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
                    }
                } else {
                    // With no raid system the reason stays empty, so the finally block re-enables
                    // rescan if it was disabled.
                    LOGGER.error("Raid system object is null");
                }
            }
        } finally {
            // Same finally rule as the other checkers: a disabled link with no reason is turned
            // back on.
            if(disableRescanLink == true && rescanControllerDisabledReason.isEmpty()) {
                setDisableRescanLink(false);
                LOGGER.debug("Message for developers: Add rescan ribbon icon disabled reason");
            }
        }
    }

    /**
     * Sets all the disabled reason for ribbon icons as empty.
     */
    public void setAllDisabledReasonAsEmpty() {
        // Clears all five reasons but leaves every flag unchanged. A link disabled before this
        // call stays disabled with an empty reason.
        setPropertiesControllerDisabledReason = "";
        clearConfigurationControllerDisabledReason = "";
        rescanControllerDisabledReason = "";
        controllerAlarmDisabledReason = "";
        maxcryptoDisabledReason = "";
    }

    /**
     * isAllLinkDisabled recomputes this field, so a value set here lasts only until that getter is
     * next called.
     */
    public void setAllLinkDisabled(boolean allLinkDisabled) {
        if (this.allLinkDisabled != allLinkDisabled) {
            this.allLinkDisabled = allLinkDisabled;
        }
    }

    /**
     * A null argument stores null. The checkers reset their reason to an empty string before
     * testing it, but logDisabledReasons would then log the word null.
     */
    public void setClearConfigurationControllerDisabledReason(String clearConfigurationControllerDisabledReason) {
        this.clearConfigurationControllerDisabledReason = null;
        if (clearConfigurationControllerDisabledReason != null) {
            this.clearConfigurationControllerDisabledReason = clearConfigurationControllerDisabledReason;
        }
    }

    public void setControllerAlarmDisabledReason(String controllerAlarmDisabledReason) {
        this.controllerAlarmDisabledReason = null;
        if (controllerAlarmDisabledReason != null) {
            this.controllerAlarmDisabledReason = controllerAlarmDisabledReason;
        }
    }

    /**
     * The flag setters write only when the value changes; the resulting state is the same as an
     * unconditional write.
     */
    public void setDisableClearConfLink(boolean disableClearConfLink) {
        if (this.disableClearConfLink != disableClearConfLink) {
            this.disableClearConfLink = disableClearConfLink;
        }
    }

    public void setDisableControllerEncryption(boolean disableControllerEncryption) {
        if (this.disableControllerEncryption != disableControllerEncryption) {
            this.disableControllerEncryption = disableControllerEncryption;
        }
    }

    public void setDisableCtrlModeLink(boolean disableCtrlModeLink) {
        if (this.disableCtrlModeLink != disableCtrlModeLink) {
            this.disableCtrlModeLink = disableCtrlModeLink;
        }
    }

    public void setDisableDisableMaxCacheLink(boolean disableDisableMaxCacheLink) {
        if (this.disableDisableMaxCacheLink != disableDisableMaxCacheLink) {
            this.disableDisableMaxCacheLink = disableDisableMaxCacheLink;
        }
    }

    public void setDisableLicenseKeyMngtLink(boolean disableLicenseKeyMngtLink) {
        if (this.disableLicenseKeyMngtLink != disableLicenseKeyMngtLink) {
            this.disableLicenseKeyMngtLink = disableLicenseKeyMngtLink;
        }
    }

    public void setDisableRescanLink(boolean disableRescanLink) {
        if (this.disableRescanLink != disableRescanLink) {
            this.disableRescanLink = disableRescanLink;
        }
    }

    public void setDisableRestoreConfLink(boolean disableRestoreConfLink) {
        if (this.disableRestoreConfLink != disableRestoreConfLink) {
            this.disableRestoreConfLink = disableRestoreConfLink;
        }
    }

    public void setDisableSaveConfLink(boolean disableSaveConfLink) {
        if (this.disableSaveConfLink != disableSaveConfLink) {
            this.disableSaveConfLink = disableSaveConfLink;
        }
    }

    public void setDisableSetPropertiesEncryptionLink(boolean disableSetPropertiesEncryptionLink) {
        if (this.disableSetPropertiesEncryptionLink != disableSetPropertiesEncryptionLink) {
            this.disableSetPropertiesEncryptionLink = disableSetPropertiesEncryptionLink;
        }
    }

    public void setDisableSetPropLink(boolean disableSetPropLink) {
        if (this.disableSetPropLink != disableSetPropLink) {
            this.disableSetPropLink = disableSetPropLink;
        }
    }

    public void setEncryptionMethodOption(boolean encryptionMethodOption) {
        if (this.encryptionMethodOption != encryptionMethodOption) {
            this.encryptionMethodOption = encryptionMethodOption;
        }
    }

    public void setMaxcryptoDisabledReason(String maxcryptoDisabledReason) {
        this.maxcryptoDisabledReason = null;
        if (maxcryptoDisabledReason != null) {
            this.maxcryptoDisabledReason = maxcryptoDisabledReason;
        }
    }

    /**
     * Checks controller or connector state and enables/disables the set
     * properties ribbon icon with the proper disabled reason.
     *
     * @param ccodeAdapter :controller of the selected node
     * @param connector :null if the selected node is a controller
     * @param raidObject :null if the selected node is a connector
     */
    private void setPropertiesDisabledReason(CcodeAdapter ccodeAdapter, SASConnector connector, Object raidObject) {        
        // The one-element arrays only hold the arguments; the checks below read them through index
        // 0.
        final SASConnector sasConnector[] = {connector};
        final Object ro[] = {raidObject};
        
        try {
            // Cleared so that the finally block can tell whether a rule below supplied a text.
            setPropertiesControllerDisabledReason = "";
            // A CcodeAdapter raid object selects the controller rules. Otherwise a non-null
            // connector selects the connector rules. When both are absent the reason stays empty,
            // and the finally block enables the link.
            if (ro[0] instanceof com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter) {
                if (ccodeAdapter.getDisplayName().equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond", new Object[]{ccodeAdapter.getDisplayID()}))) {
                    setDisableSetPropLink(true);
                    setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason0");
                } else if (ccodeAdapter.getStatus() == 14) {
                    // Status 14 with adapter state 1 or 2 sets nothing. The reason stays empty, so
                    // the finally block enables set properties. Any other adapter state disables
                    // it with CommonDisabledReason4.
                    if ((ccodeAdapter.getAdapterState() == 1)
                            || (ccodeAdapter.getAdapterState() == 2)) {
                        
                    } else {
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason4");
                    }
                } else if (ccodeAdapter.supports(203) == true && isPureHBAController() && ccodeAdapter.getFuncMode() == 2 && !ccodeAdapter.supports(233)) {
                    // This depends on isPureHBAController, which reads the controller from the
                    // tree selection rather than from ccodeAdapter.
                    setDisableSetPropLink(true);
                    setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason5");
                }
            } else if (sasConnector[0] != null) {
                // For a connector, the controller-wide rules come first: not responding, status
                // 14, waiting on a password. After them come abnormal volumes, unless the
                // connector supports changing the discovery protocol.
                if (ccodeAdapter.getDisplayName().equalsIgnoreCase(JCRMUtil.nls("treeControllerNotRespond", new Object[]{ccodeAdapter.getDisplayID()}))) {
                    setDisableSetPropLink(true);
                    setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason0");
                } else if (ccodeAdapter.getStatus() == 14) {
                    if ((ccodeAdapter.getAdapterState() == 1)
                            || (ccodeAdapter.getAdapterState() == 2)) {
                        
                    } else {
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason4");
                    }
                }
                else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password", ccodeAdapter.getControllerSEDEncryptionStatus())){
                    setDisableSetPropLink(true);
                    setPropertiesControllerDisabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(ccodeAdapter.getControllerSEDEncryptionStatus());
                }
                else if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState() && !sasConnector[0].isDiscoveryProtocolChangeOperationSupport()) {
                    setDisableSetPropLink(true);
                    // Both texts keep the link disabled; failed dirty-cache flushes only choose
                    // the more specific message.
                    if(ccodeAdapter.isDirtyCacheFlushFailures()) {
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                    }
                    else {
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                    }
                } else if (ccodeAdapter.supports(203) == true) {
                    // With feature 203, the connector rules run in order: 259 means not supported,
                    // then missing 260 and mode change, then 260 with neither discovery change nor
                    // mode change, and so on.
                    if (ccodeAdapter.supports(259)) {
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                    } else if (!ccodeAdapter.supports(260) && !sasConnector[0].isConnectorModechangeSupported()) {
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconConnectorModeDisabledReason1");
                    } else if (ccodeAdapter.supports(260) && !sasConnector[0].isDiscoveryProtocolChangeOperationSupport() && !sasConnector[0].isConnectorModechangeSupported()) {
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconCommonDisabledReason6");
                    } else if (sasConnector[0].isConnectorModechangeSupported() != true) {
                        // Reaching this rule with mode change unsupported means the two rules
                        // above did not match, which requires feature 260 and discovery protocol
                        // support. Example: 260 present, discovery supported, mode change
                        // unsupported: the link ends enabled with an empty reason.
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconConnectorModeDisabledReason");
                        // Discovery protocol change keeps the link enabled
                        if (ccodeAdapter.supports(260) && sasConnector[0].isDiscoveryProtocolChangeOperationSupport()) {
                            setDisableSetPropLink(false);
                            setPropertiesControllerDisabledReason = "";
                        }
                    } else if (ccodeAdapter.supports(234) && sasConnector[0].isConnectorIsInDualDomainPath()) {
                        // A connector that supports mode change is still blocked when feature 234
                        // is present and the connector is on a dual-domain path.
                        setDisableSetPropLink(true);
                        setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("controllerRibbonIconDualDomainPathDisabledReason");
                    }
                } else {
                    // Without feature 203, connector set properties is never offered.
                    setDisableSetPropLink(true);
                    setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
                }
            }
        } finally {
            // Same finally rule as the other checkers: a disabled link with an empty reason is
            // re-enabled.
            if(disableSetPropLink == true && setPropertiesControllerDisabledReason.isEmpty()) {
                setDisableSetPropLink(false);
                LOGGER.debug("Message for developers: Add set properties ribbon icon disabled reason");
            }
        }
    }

    public void setRemoveSimulatorControllerLink(boolean removeSimulatorControllerLink) {
        if (this.removeSimulatorControllerLink != removeSimulatorControllerLink) {
            this.removeSimulatorControllerLink = removeSimulatorControllerLink;
        }
    }

    public void setRenderPropertiesEncryptionLink(boolean renderPropertiesEncryptionLink) {
        if (this.renderPropertiesEncryptionLink != renderPropertiesEncryptionLink) {
            this.renderPropertiesEncryptionLink = renderPropertiesEncryptionLink;
        }
    }

    public void setRescanControllerDisabledReason(String rescanControllerDisabledReason) {
        this.rescanControllerDisabledReason = null;
        if (rescanControllerDisabledReason != null) {
            this.rescanControllerDisabledReason = rescanControllerDisabledReason;
        }
    }

    public void setSetPropertiesControllerDisabledReason(String setPropertiesControllerDisabledReason) {
        this.setPropertiesControllerDisabledReason = null;
        if (setPropertiesControllerDisabledReason != null) {
            this.setPropertiesControllerDisabledReason = setPropertiesControllerDisabledReason;
        }
    }
    
    private void waitingOnControllerPasswordReason(String controllerSEDEncryptionStatus) {
        // One text, built by MaxviewUtil from the status, goes into four reasons; the alarm reason
        // is left unchanged. All four main links are disabled.
        String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
        this.setPropertiesControllerDisabledReason = disabledReason;
        this.rescanControllerDisabledReason = disabledReason;
        this.clearConfigurationControllerDisabledReason = disabledReason;
        this.maxcryptoDisabledReason = disabledReason;
        setDisableClearConfLink(true);
        setDisableRescanLink(true);
        setDisableSetPropLink(true);
        setDisableSetPropertiesEncryptionLink(true);
    }
    
    private void managedNVMeDrivesRebootReason() {
        try {
            // All four reasons use the same reboot key. The flags are set only after the lookups
            // succeed, so a failed lookup leaves every flag unchanged.
            setPropertiesControllerDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
            rescanControllerDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
            clearConfigurationControllerDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
            maxcryptoDisabledReason = MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
            setDisableClearConfLink(true);
            setDisableRescanLink(true);
            setDisableSetPropLink(true);
            setDisableSetPropertiesEncryptionLink(true);
        }
        catch (MissingResourceException | ClassCastException e) {
            // ResourceBundle.getString throws MissingResourceException for an absent key and
            // ClassCastException when the value is not a string. Either one is logged here instead
            // of propagating.
            LOGGER.error("Exception occurred while assigning the disabled reason for array ribbon icon when user is non admin: ",e);
        }
    }

    /**
     * Link state of the older controllers (without feature 203): with disableLink, for another
     * object or for a non-administrator every link is disabled; else the controller checks of
     * assignDisabledReason decide set properties, clear configuration, rescan and encryption, and
     * the links these controllers add (save and restore configuration, licence keys, controller
     * mode) are enabled.
     *
     * @param disableLink true to disable the controller links
     * @param raidObject the object of the selected node
     */
    public void setDisableLinks(boolean disableLink, Object raidObject) {
        // A disableLink of true, a null, or a non-controller object such as a ManagedSystem all
        // take this path. In that case only disableAllLinks runs and no checker is called.
        if (disableLink || !(raidObject instanceof CcodeAdapter)) {
            disableAllLinks();
            return;
        }
        CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
        // For a non-administrator, disableAllLinks runs first; nonAdminDisabledReason then
        // replaces the four reasons and also sets the alarm reason.
        if (ServerCommunicator.getInstance().getAccessLevel(ccodeAdapter.getRaidSystem()) != 1) {
            disableAllLinks();
            nonAdminDisabledReason();
            return;
        }
        // The checkers run after the access check, each starting from the flag state that earlier
        // calls left. Each one ends with its link enabled or disabled with a text.
        setPropertiesDisabledReason(ccodeAdapter, null, ccodeAdapter);
        clearConfigurationDisabledReason(ccodeAdapter);
        rescanDisabledReason(ccodeAdapter);
        maxCryptoSettingDisabledReason(ccodeAdapter);
        // These four links are enabled without any check once the user passes the access test.
        setDisableSaveConfLink(false);
        setDisableRestoreConfLink(false);
        setDisableLicenseKeyMngtLink(false);
        setDisableCtrlModeLink(false);
        // A new MaxCacheRibbonBean is created for each call. The maxCache link is enabled only
        // when it finds a maxCache container on the controller.
        setDisableDisableMaxCacheLink(!new MaxCacheRibbonBean().hasMaxCacheContainer(ccodeAdapter));
    }

    /**
     * Logs why each disabled link of the controller ribbon is disabled.
     */
    public void logDisabledReasons() {
        // Only links whose flag is true are logged at info level, and the alarm reason is never
        // logged.
        logDisabledReason(disableSetPropLink, "Set properties", setPropertiesControllerDisabledReason);
        logDisabledReason(disableClearConfLink, "Clear configuration", clearConfigurationControllerDisabledReason);
        logDisabledReason(disableRescanLink, "Rescan", rescanControllerDisabledReason);
        logDisabledReason(disableSetPropertiesEncryptionLink, "Security settings", maxcryptoDisabledReason);
    }

    /**
     * Static, so it only uses the values it is given; concatenating a null reason prints the word
     * null.
     */
    private static void logDisabledReason(boolean disabled, String link, String reason) {
        if (disabled) {
            LOGGER.info("Controller ribbon: " + link + " is disabled: " + reason);
        }
    }
}
