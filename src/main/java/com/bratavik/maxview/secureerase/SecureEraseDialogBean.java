/*
 * Backs a dialog that lists the drives eligible for sanitize erase under the tree node currently
 * selected (one controller, a host, or the whole enterprise). It collects the sanitize methods and
 * the Restricted/Unrestricted choices those drives offer, and tracks which table rows the user has
 * selected. init(), reached from currentOpt, clears all state and loads every secure-erase drive
 * without filtering, then defaults erasePattern to the first collected method id.
 * onErasePatternChange and onSanitizePatternChange rebuild only pdiskList through
 * addSanitizeMethodForController with filtering on, using the current erasePattern and
 * strictTypeListSelected. The row events set the selected flag on pdiskList entries, then onSelect
 * enables or disables the dialog's operation button from getSelectedDrives.
 */
package com.bratavik.maxview.secureerase;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.SanitizeMethod;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;
import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.primefaces.PrimeFaces;
import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.event.SelectEvent;
import org.primefaces.event.ToggleSelectEvent;
import org.primefaces.event.UnselectEvent;
import org.primefaces.model.TreeNode;

/**
 * JBean to manage the Secure Erase dialog.
 */
public final class SecureEraseDialogBean {

    /**
     * Logger shared by all instances and fetched once when the class loads; getLogger below
     * fetches it again on each call instead.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger
            .getMaxViewLogger();
    /**
     * variable represents the operation ID of wizard
     */
    private volatile String optId;
    
    /**
     * Looks up the logger anew on each call; currentOpt is the only shown caller.
     */
    public static MaxViewLogger getLogger(){
        return JCRMLogger.getMaxViewLogger();
    }
    
    /**
     * Set to the controller being processed when a Controller node is handled, or when filtering
     * with a pattern. init passes this field back into addSanitizeMethodForController right after
     * setting it.
     */
    CcodeAdapter ccodeAdapter = null;

    /**
     * Reference to {@link DialogTemplateBean}
     */
    private DialogTemplateBean dlgTemplateBean;

    /**
     * EnterPriseTreeBean
     */
    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
            .getBackingBean("treeBean");

    /**
     * SelectNode
     */
    TreeNode selectedNode = treeBean.getSelectedNode();

    /**
     * Variable to manage the SanitizeEraseMethod values
     */
    private volatile String erasePattern;

    /**
     * Variable for Unrestricted support
     */
    private volatile boolean sanitizeUnrestrictedSupport;
    
    /**
     * Variable for Sanitize Erase support
     */
    private volatile boolean sanitizeEraseSupport;

    /**
     * Variable to display warning message for crypto ,block or overwrite
     * Sanitize method
     */
    private volatile String sanitizeWarningMessage;

    /**
     * Variable to display the warning message when particular sanitize method 
     * pattern is selected
     */
    private volatile boolean sanitizeErasePatternSelected;

    /**
     * Unrestricted is to active or deactivated
     */
    private volatile String sanitizeUnrestricted;

    /**
     * Sanitize Method List
     */
    List<SanitizeMethod> sanitizationMethodList = new ArrayList<>();

    /**
     * Strict Type List
     */
    List<String> strictTypeList = new ArrayList<>();

    /**
     * Selected Strict Type List
     */
    private volatile String strictTypeListSelected;

    /**
     * List of physical drive
     */
    private List<RaidMemberList> pdiskList = new CopyOnWriteArrayList<>();

    /**
     * Selected List of physical drive
     */
    private List<RaidMemberList> selectedPDiskList = new ArrayList<>();

    /**
     * Wizard display name
     */
    private volatile String displayName;

    /**
     * This method helps to the get the erase pattern list
     *
     * @param adapter - CcodeAdapter object
     * @param isInitialize - true when the selected erase pattern has to be ignored, as when called from init()
     */
    public void addSanitizeMethodForController(final CcodeAdapter adapter, final boolean isInitialize) {
        
        // A null adapter is only traced here; execution continues into the branches below.
        if(adapter == null){
            LOGGER.trace("adapter is null");
        }

        // erasePattern holds a numeric id as text, for example "1" to "6"; init fills it from the
        // first collected method's id.
        String eraseType = getErasePattern();
        
        /**
         * If the method is being called from init(), then the eraseType has to
         * be set as null because for every drive we can have different sanitize
         * methods. Otherwise the selected eraseType is used to filter the drives.
         */
        if(isInitialize){
            eraseType = null;
        }
            
        // Unfiltered path: every drive in the adapter's secure-erase list becomes a row, and its
        // methods are merged into the shared lists.
        if (eraseType == null) {
            for (CcodeHardDrive ccodeHardDrive : adapter.getSecureEraseDriveList()) {
                addDriveToList(ccodeHardDrive);
                addSanitizeMethodListForDrive(ccodeHardDrive);
            }
        } else {
            // Turns the pattern text into a SanitizeMethod; any unrecognised text falls back to
            // ZERO.
            SanitizeMethod sanitizeMethod = getSanitizeEraseMethodTypeForErasePattern(eraseType);

            if (adapter != null) {
                ccodeAdapter = adapter;
                for (CcodeHardDrive ccodeHardDrive : adapter.getSecureEraseDriveList()) {
                    // Drives whose method list lacks the chosen method are skipped entirely, so
                    // they get no row.
                    if (ccodeHardDrive.getSanitizeMethodList().contains(sanitizeMethod)) {
                        // Crypto scramble, block erase and overwrite also depend on sanitize erase
                        // support and on the strict type. For example, with pattern "5"
                        // (BLOCK_ERASE) and "Unrestricted" selected, a drive is listed only if it
                        // supports both sanitize erase and unrestricted sanitize.
                        if ((sanitizeMethod.equals(SanitizeMethod.BLOCK_ERASE)
                                || (sanitizeMethod.equals(SanitizeMethod.CRYPTO_SCRAMBLE))
                                || (sanitizeMethod.equals(SanitizeMethod.OVERWRITE)))) {
                            String strictMapType = getStrictTypeListSelected();
                            // When no strict type has been chosen yet, the code treats it as
                            // Restricted, which is the more permissive filter here.
                            if (strictMapType == null || strictMapType.isEmpty()) {
                                strictMapType = "Restricted";
                            }
                            if (ccodeHardDrive.isSanitizeEraseSupport()) {
                                // The match is case-insensitive, so "unrestricted" behaves the
                                // same as "Unrestricted".
                                if (strictMapType.equalsIgnoreCase("Unrestricted")) {
                                    if (ccodeHardDrive.isSanitizeUnrestrictedSupport()) {
                                        addSanitizeMethodListForDrive(ccodeHardDrive);
                                        addDriveToList(ccodeHardDrive);
                                    }
                                } else {
                                    // Any strict type other than Unrestricted admits every drive
                                    // that supports sanitize erase.
                                    addSanitizeMethodListForDrive(ccodeHardDrive);
                                    addDriveToList(ccodeHardDrive);
                                }
                            }
                        } else {
                            // The zero and random overwrite patterns need only the method to be
                            // present on the drive.
                            addSanitizeMethodListForDrive(ccodeHardDrive);
                            addDriveToList(ccodeHardDrive);
                        }
                    }
                }
            }
        }
    }

    /**
     * Method to add the drive to the list
     * @param ccodeHardDrive CcodeHardDrive object
     */
    private void addDriveToList(final CcodeHardDrive ccodeHardDrive) {

        // SMR zoned type values 1 to 3 select the SMR icon below; 0 and values of 4 or more do
        // not.
        final int smrDriveZonedType = ccodeHardDrive.getSMRDriveType();
        final PDiskHelper pDiskHelper = new PDiskHelper(ccodeHardDrive);
        // Passed to the status icon lookup so encrypted and non-encrypted drives can show
        // different icons.
        final boolean nonEncrypted = !ccodeHardDrive.isEncryptedDrive();
        final String totalSize = pDiskHelper.getTotalSize_With_String();
        final String unusedSize = pDiskHelper.getUnusedSize_With_String();
        final double uiTotalSize = pDiskHelper.getTotalSize();
        final String blockSize = ccodeHardDrive.getBlockSizeAsString();
        String enclosureID = null;
        String connectorname = ccodeHardDrive.getConnectorName();
        // Integer.MAX_VALUE marks an absent id. The code tries the enclosure id first, then the
        // backplane id, then the localized direct-attached text. For example, enclosure 2 gives
        // "2"; no enclosure but backplane 0 gives the localized backplane label followed by ": 0".
        if (ccodeHardDrive.getEnclosureID() != Integer.MAX_VALUE) {
            enclosureID = String.valueOf(ccodeHardDrive.getEnclosureID());
        } else if (ccodeHardDrive.getBackplaneID() != Integer.MAX_VALUE) {
            enclosureID = MaxviewUtil.getMsgNls().getString("backplane") + ": " + String.valueOf(ccodeHardDrive.getBackplaneID());
        } else {
            enclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
        }

        final RaidSystem system = ccodeHardDrive.getSystem();
        // A drive with no owning system is dropped here and never appears in pdiskList.
        if (system == null) {
            LOGGER.debug("drive.getSystem() method returns null value");
            return;
        }

        final String systemName = system.getServerName();
        String iconType = "HDD";

        // Non-spinning takes precedence over SMR; a drive that is neither keeps the HDD icon.
        if (ccodeHardDrive.isNonSpinning()) {
            iconType = "SSD";
        } else if ((smrDriveZonedType > 0) && (smrDriveZonedType < 4)) {
            iconType = "SMR";
        }

        final String displayName = MaxviewUtil.getTreeNodeName(
                ccodeHardDrive.getDisplayNameForSmartArrayController());

        // Builds the table row that wraps the drive, with its status icon, name, state, sizes and
        // block size.
        final RaidMemberList physicalDevice = new RaidMemberList(
                ccodeHardDrive,
                MaxviewUtil.getDeviceStatusIcon(
                iconType,
                ccodeHardDrive.getOverallStatus(),
                nonEncrypted),
                displayName,
                ccodeHardDrive.getDisplayState(), totalSize,
                unusedSize, false, true, blockSize);

        physicalDevice.setConnectorName(connectorname);
        physicalDevice.setEnclosureID(enclosureID);
        physicalDevice.setUiTotalSize(uiTotalSize);
        physicalDevice.setControllerName(ccodeHardDrive.getAdapter().getDisplayName());
        physicalDevice.setSystemName(systemName);
        // When the adapter supports feature id 259, the row shows the plain display name.
        // Otherwise the name is prefixed with connector and enclosure, as in "<connector>: 2:
        // <name>".
        if (ccodeHardDrive.getAdapter().supports(259)) {
            physicalDevice.setDisplayNameForPD(displayName);
        } else {
            physicalDevice.setDisplayNameForPD(connectorname + ": " + enclosureID + ": " + displayName);
        }
        // Duplicates are judged by RaidMemberList.equals, so processing the same drive twice
        // leaves one row. Each add copies the CopyOnWriteArrayList's backing array.
        if (!pdiskList.contains(physicalDevice) && pdiskList.add(physicalDevice)) {
            LOGGER.trace("Added the element");
        }
    }


    /**
     * Method to add SanitizeMethod to the List
     * @param ccodeHardDrive {@link CcodeHardDrive}
     */
    public void addSanitizeMethodListForDrive(final CcodeHardDrive ccodeHardDrive) {
        
        // The guard returns before any flag or list is touched.
        if(ccodeHardDrive == null){
            LOGGER.trace("ccodeHardDrive is null");
            return;
        }
        // Local to this call, so it is either 0 or 1 when checked below.
        int sanitizeEraseSupportedDrivesCount = 0;
        
        // Restricted (and Unrestricted, if the drive supports it) is offered only when the drive
        // supports sanitize erase. The adapter's current and pending sanitize lock settings must
        // also both differ from 1.
        if ((ccodeHardDrive != null) && ccodeHardDrive.isSanitizeEraseSupport() && (((CcodeAdapter) ccodeHardDrive.getAdapter()).getSanitizeLockSetting() != 1)
                && (((CcodeAdapter) ccodeHardDrive.getAdapter()).getPendingSanitizeLockSetting() != 1)) { // Freeze and Anti Freeze condition
            // Restricted is always added before Unrestricted, so it sits at index 0 whenever the
            // list has entries.
            if (!strictTypeList.contains("Restricted") && strictTypeList.add("Restricted")) {
                LOGGER.trace("added the element to the list");
            }
            // These flags reflect the last drive processed, not all drives. For example, drive A
            // supports unrestricted and drive B does not: the flag ends false after B, yet
            // "Unrestricted" stays in strictTypeList.
            if (ccodeHardDrive.isSanitizeUnrestrictedSupport()) {
                setSanitizeUnrestrictedSupport(true);
                if (!strictTypeList.contains("Unrestricted") && strictTypeList.add("Unrestricted")) {
                    LOGGER.trace("added the element to the list");
                }
            } else {
                setSanitizeUnrestrictedSupport(false);
            }
            setSanitizeEraseSupport(true);
            // Math.addExact would throw ArithmeticException on overflow; here the counter only
            // moves from 0 to 1.
            sanitizeEraseSupportedDrivesCount = Math.addExact(sanitizeEraseSupportedDrivesCount, 1);
        } else {
            setSanitizeEraseSupport(false);
        }

        // Merges this drive's usable methods into the shared list without duplicates, keeping the
        // order they were first seen. The method list is merged even when the drive failed the
        // support check above.
        for (final SanitizeMethod sanitizeMethod : getSanitizeMethodListForEachDrive(ccodeHardDrive)) {
            if (!sanitizationMethodList.contains(sanitizeMethod) && sanitizationMethodList.add(sanitizeMethod)) {
                LOGGER.trace("added the element to the list");
            }
        }
        // The counter is local and reaches at most 1 per call. The selected strict type is set to
        // strictTypeList.get(0) only when none is selected or the selection is not in the list.
        if (sanitizeEraseSupportedDrivesCount > 0) {
            setSanitizeEraseSupport(true);
            // Right after init clears the selection, the first capable drive sets it to
            // "Restricted", because that entry is always at index 0.
            if (getStrictTypeListSelected() == null || !strictTypeList.contains(getStrictTypeListSelected())) {
                setStrictTypeListSelected(strictTypeList.get(0));
            }
        }
    }

    /**
     * Method to get the source of CommandLink and return the optId. If the
     * CommandLink id contains "simplified" then "simplified-" has to be removed
     * and assigned to optId
     * @param evt An ActionEvent object
     */
    public void currentOpt(final ActionEvent evt) {
        
        // A null event returns without changing optId or reinitialising.
        if(evt == null){
            LOGGER.trace("evt is null");
            return;
        }
        

        if (evt.getSource() == null) {
            if(getLogger() !=null){
                getLogger().info("Event source is null");
            }
            
            return;
        }
        // Assumes the source is a PrimeFaces CommandLink; any other source component throws
        // ClassCastException here.
        final String id = ((CommandLink) evt.getSource()).getId();
        String operationIDModified = id;
        
        /**
         * If the CommandLink id contains "simplified", then "simplified-" has
         * to be removed and assigned to the optId variable
         */
        if (MaxviewUtil.containsIgnoreCase("simplified", id)) {
            // The "(?i)" flag makes removal case-insensitive. For example,
            // "Simplified-secureErase" becomes "secureErase". An id that contains "simplified" but
            // no "simplified-" is stored unchanged.
            operationIDModified = operationIDModified.replaceAll("(?i)simplified-", "");
            setOptId(operationIDModified);
        } else {
            setOptId(id);
        }
        
        // Runs after optId is set, rebuilding every list for the node selected in the tree.
        init();
    }

    /**
     * Method to get the list of the drives in all the adapters
     * for enterprise view 
     */
    private void generateSecureErasePhysicalDevicesForErase() {
        // Only the rows are cleared; sanitizationMethodList and strictTypeList keep their entries,
        // and the add methods never remove from them.
        pdiskList.clear();
        // Replaces the selectedNode field with the tree's current selection, which the other
        // handlers then reuse.
        treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        selectedNode = treeBean.getSelectedNode();
        // Only an enterprise node is expanded: each system child, then each child of that system.
        // Unlike init, a child's node type is not checked before its data is cast to MaxViewNode.
        if (selectedNode.getType().equalsIgnoreCase("enter")) {
            final List<TreeNode> systems = selectedNode.getChildren();
            for (final TreeNode system : systems) {
                
                for (int i = 0; i < system.getChildCount(); i++) {
                    final TreeNode adapterNode = (TreeNode) system.getChildren().get(i);
                    final RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    
                    if ((raidObject instanceof CcodeAdapter)) {
                        CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                        if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
                            // Passes false so the current erasePattern and strict type filter the
                            // drives.
                            addSanitizeMethodForController(ccodeAdapter, false);
                        }

                    }
                }
            }
        }
    }

    /**
     * Gets displayName.
     *
     * @return Value of displayName.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Gets erasePattern.
     *
     * @return Value of erasePattern.
     */
    public String getErasePattern() {
        return erasePattern;
    }

    /**
     * Gets optId.
     *
     * @return Value of optId.
     */
    public String getOptId() {
        return optId;
    }

    /**
     * Gets pdiskList.
     *
     * @return Value of pdiskList.
     */
    public List<RaidMemberList> getPdiskList() {
        
        // Returns the live list, so changes made through it change the bean's rows.
        return pdiskList;
    }
    
    /**
     * Method to convert the erase pattern to the sanitize method
     * @param eraseType
     * @return {@link SanitizeMethod} object
     */
    private SanitizeMethod getSanitizeEraseMethodTypeForErasePattern(final String eraseType){
        SanitizeMethod sanitizeMethod = null;
        // A switch on a null String throws NullPointerException; the only caller reaches this
        // after its null check. For example, "4" maps to CRYPTO_SCRAMBLE and "7" falls to the
        // default, ZERO.
        switch(eraseType){
            case "1": 
                sanitizeMethod = SanitizeMethod.ZERO; 
                break;
            case "2":
                sanitizeMethod = SanitizeMethod.RANDOM_ZERO; 
                break;
            case "3":
                sanitizeMethod = SanitizeMethod.RANDOM_RANDOM_ZERO; 
                break;
            case "4":
                sanitizeMethod = SanitizeMethod.CRYPTO_SCRAMBLE; 
                break;
            case "5":
                sanitizeMethod = SanitizeMethod.BLOCK_ERASE; 
                break;
            case "6": 
                sanitizeMethod = SanitizeMethod.OVERWRITE; 
                break;
            default : 
                sanitizeMethod = SanitizeMethod.ZERO; 
                break;
        }
        return sanitizeMethod;
    }

    /**
     * Gets List<SanitizeMethod>.
     *
     * @return Value of List<SanitizeMethod>.
     */
    public List<SanitizeMethod> getSanitizeMethodList() {
        
        return sanitizationMethodList;
    }

    /**
     * Gets the sanitize methods of the drive, without crypto scramble,
     * block erase and overwrite when the sanitize lock is set.
     *
     * @param ccodeHardDrive CcodeHardDrive object
     * @return {@link SanitizeMethod} ArrayList
     */
    private List<SanitizeMethod> getSanitizeMethodListForEachDrive(final CcodeHardDrive ccodeHardDrive) {
        

        // A drive that supports neither freeze nor anti-freeze locking returns its own method
        // list, with nothing removed.
        if ((!ccodeHardDrive.isSanitizeLockFreezeSupport() && !ccodeHardDrive.isSanitizeLockAntiFreezeSupport())){//don't need iterate
            return ccodeHardDrive.getSanitizeMethodList();
        }else{
            // If the adapter's lock setting, the drive's lock setting, or the adapter's pending
            // lock setting equals 1, the loop strips crypto scramble, block erase and overwrite.
            // It finds them by comparing each method name to the localized labels.
            if ((((CcodeAdapter) ccodeHardDrive.getAdapter()).getSanitizeLockSetting() == 1)
                    || (ccodeHardDrive.getSanitizeLockSetting() == 1)
                    || (((CcodeAdapter) ccodeHardDrive.getAdapter()).getPendingSanitizeLockSetting() == 1)) {
                final List<SanitizeMethod> sanitizationMethodListForEachDrive = ccodeHardDrive.getSanitizeMethodList();
                // The size is re-read on every pass, so the loop bound shrinks as entries are
                // removed.
                for (int methodType = 0; methodType < ccodeHardDrive.getSanitizeMethodList().size(); methodType++) {
                    if (ccodeHardDrive.getSanitizeMethodList().get(methodType).getName().equalsIgnoreCase(JCRMUtil.nls("hardDriveEraseCryptoScramble"))) {
                        // Removal goes through the drive object. Stepping the index back makes the
                        // next pass re-examine the same position, so when later entries shift down
                        // after a removal, none is skipped.
                        ccodeHardDrive.removeSanitizeMethodList(methodType);
                        methodType--;
                    } else if (ccodeHardDrive.getSanitizeMethodList().get(methodType).getName().equalsIgnoreCase(JCRMUtil.nls("hardDriveEraseBlockErase"))) {
                        ccodeHardDrive.removeSanitizeMethodList(methodType);
                        methodType--;
                    } else if (ccodeHardDrive.getSanitizeMethodList().get(methodType).getName().equalsIgnoreCase(JCRMUtil.nls("hardDriveEraseOverwrite"))) {
                        ccodeHardDrive.removeSanitizeMethodList(methodType);
                        methodType--;
                    }
                }
                return sanitizationMethodListForEachDrive;
            } else {
                return ccodeHardDrive.getSanitizeMethodList();
            }
        }
    }

    /**
     * Gets sanitizeUnrestricted.
     *
     * @return Value of sanitizeUnrestricted.
     */
    public String getSanitizeUnrestricted() {
        return sanitizeUnrestricted;
    }

    /**
     * Gets sanitizeWarningMessage.
     *
     * @return Value of sanitizeWarningMessage.
     */
    public String getSanitizeWarningMessage() {
        return sanitizeWarningMessage;
    }

    /**
     * Method to collect the drives selected by the user
     * @return list of selected drive
     */
    public ArrayList<CcodeHardDrive> getSelectedDrives() {

        // Built fresh on each call from the selected flags on pdiskList rows, not from
        // selectedPDiskList.
        final ArrayList<CcodeHardDrive> selectedDrives = new ArrayList<CcodeHardDrive>();
        if (pdiskList != null) {
            for (final RaidMemberList physicalDevice : pdiskList) {
                // Rows wrapping anything other than a CcodeHardDrive are ignored.
                if (physicalDevice.getRaidObject() instanceof CcodeHardDrive) {
                    CcodeHardDrive drive = null;
                    if (physicalDevice.isSelected()) {
                        drive = (CcodeHardDrive) physicalDevice.getRaidObject();
                        // The same drive appearing in two selected rows is added only once.
                        if (!selectedDrives.isEmpty()) {
                            if (!selectedDrives.contains(drive) && selectedDrives.add(drive)) {
                                LOGGER.trace("Added the element");
                            }
                        } else {
                            if (selectedDrives.add(drive)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    } else {
                        // An unselected row removes its drive if an earlier selected row added it.
                        // So for a drive shown in two rows, the later row decides: selected then
                        // unselected drops it, and unselected then selected keeps it.
                        if (!selectedDrives.isEmpty()) {                            
                            drive = (CcodeHardDrive) physicalDevice.getRaidObject();
                            if (selectedDrives.contains(drive)) {
                                if (!physicalDevice.isSelected()) {
                                    if (selectedDrives.remove(drive)) {
                                        LOGGER.trace("drive is removed from selectedDrives");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Empty when pdiskList is null or no row is selected.
        return selectedDrives;
    }

    /**
     * Gets selectedPDiskList.
     *
     * @return Value of selectedPDiskList.
     */
    public List<RaidMemberList> getSelectedPDiskList() {
        
        return selectedPDiskList;
    }

    /**
     * Gets strictTypeList.
     *
     * @return Value of strictTypeList.
     */
    public List<String> getStrictTypeList() {
        
        return strictTypeList;
    }

    /**
     * Gets strictTypeListSelected.
     *
     * @return Value of strictTypeListSelected.
     */
    public String getStrictTypeListSelected() {
        return strictTypeListSelected;
    }
    
        
    /**
     * Resets the dialog and reloads it for the selected tree node. Every drive is loaded without
     * pattern filtering, so the method list shows all methods the drives offer, and erasePattern
     * then defaults to the first one.
     */
    public void init() {
        try {
            // All lists are cleared first, because the add methods skip entries already present
            // and never remove stale ones.
            selectedPDiskList.clear();
            pdiskList.clear();
            sanitizationMethodList.clear();
            strictTypeList.clear();
            // Clearing the selection lets addSanitizeMethodListForDrive default it to the first
            // strict type found.
            setStrictTypeListSelected(null);
            dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
            treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            selectedNode = treeBean.getSelectedNode();
            // Assumes the node data is a MaxViewNode; a ClassCastException is caught and logged
            // below.
            Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
            CcodeAdapter adapter = null;
            setSanitizeErasePatternSelected(false);

            // A Controller node loads that adapter only; a host node loads each direct Controller
            // child; an enterprise node loads each Controller under each system. Any other node
            // type loads nothing.
            if (selectedNode.getType().equalsIgnoreCase("Controller")) {
                if ((object instanceof CcodeAdapter)) {
                    adapter = (CcodeAdapter) object;                    
                    ccodeAdapter = adapter;
                    // Controllers with no secure-erase drives are skipped.
                    if (adapter.getSecureEraseDriveList().size() > 0) {
                        addSanitizeMethodForController(ccodeAdapter, true);
                    }
                }
            } else if (selectedNode.getType().equalsIgnoreCase("host")) {
                for (int i = 0; i < selectedNode.getChildCount(); i++) {
                    final TreeNode adapterNode = (TreeNode) selectedNode.getChildren().get(i);
                    if (adapterNode.getType().equalsIgnoreCase("Controller")) {
                        final RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                        if ((raidObject instanceof CcodeAdapter)) {

                            // This local shadows the field, so the host and enterprise paths leave
                            // the ccodeAdapter field unchanged.
                            CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                            if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
                                addSanitizeMethodForController(ccodeAdapter, true);
                            }
                        }
                    }
                }
            } else if (selectedNode.getType().equalsIgnoreCase("enter")) {
                for (int i = 0; i < selectedNode.getChildCount(); i++) {
                    TreeNode system = (TreeNode) selectedNode.getChildren().get(i);

                    for (int j = 0; j < system.getChildCount(); j++) {
                        TreeNode adapterNode = (TreeNode) system.getChildren().get(j);
                        if (adapterNode.getType().equalsIgnoreCase("Controller")) {
                            final RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                            if ((raidObject instanceof CcodeAdapter)) {
                                CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                                if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
                                    addSanitizeMethodForController(ccodeAdapter, true);
                                }

                            }
                        }
                    }
                }
            }
            // For example, if the first collected method has id 3, erasePattern becomes "3". With
            // no methods collected, erasePattern keeps whatever value it held before.
            if (sanitizationMethodList.size() > 0) {
                setErasePattern("" + sanitizationMethodList.get(0).getId());
                
            }
        } catch (IndexOutOfBoundsException | UnsupportedOperationException | ClassCastException | IllegalArgumentException e) {
            LOGGER.error(e);
        }
        
    }

    /**
     * Gets sanitizeErasePatternSelected.
     *
     * @return Value of sanitizeErasePatternSelected.
     */
    public boolean isSanitizeErasePatternSelected() {
        return sanitizeErasePatternSelected;
    }

    /**
     * Gets sanitizeEraseSupport.
     *
     * @return Value of sanitizeEraseSupport.
     */
    public boolean isSanitizeEraseSupport() {
        return sanitizeEraseSupport;
    }

    /**
     * Gets sanitizeUnrestrictedSupport.
     *
     * @return Value of sanitizeUnrestrictedSupport.
     */
    public boolean isSanitizeUnrestrictedSupport() {
        return sanitizeUnrestrictedSupport;
    }

    /**
     * Method to check if the selected option has change to show the warning
     * for 'Crypto Scramble','Block Erase','Overwrite'
     * and also call the method to get the drive
     * @param event The ajax event
     */
    public void onErasePatternChange(final AjaxBehaviorEvent event) {

        // Uses the selectedNode field as last set by init or the enterprise helper; the tree is
        // not re-read here.
        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
        CcodeAdapter adapter = null;

        // parseInt throws NumberFormatException for a null or non-numeric pattern. Per the
        // mapping, 4, 5 and 6 are crypto scramble, block erase and overwrite, which raise the
        // warning.
        if (Integer.parseInt(getErasePattern()) == 4 || Integer.parseInt(getErasePattern()) == 5
                || Integer.parseInt(getErasePattern()) == 6) {
            setSanitizeWarningMessage(MaxviewUtil.getMsgNls().getString("secureEraseSanitizeWarning"));
            setSanitizeErasePatternSelected(true);
            // Stored as the text "true" or "false", not as a boolean.
            setSanitizeUnrestricted("true");
            setStrictTypeListSelected(getStrictTypeListSelected());
        } else {
            setSanitizeWarningMessage("");
            setSanitizeErasePatternSelected(false);
            setSanitizeUnrestricted("false");
        }
        // Only the rows are rebuilt; the method and strict-type lists keep what init gathered. Row
        // objects are recreated, so earlier selected flags are not carried over.
        pdiskList.clear();
        if (selectedNode.getType().equalsIgnoreCase("Controller")) {            
            if ((object instanceof CcodeAdapter)) {
                adapter = (CcodeAdapter) object;                
                ccodeAdapter = adapter;
                if (adapter.getSecureEraseDriveList().size() > 0) {
                    // false makes the new pattern and the strict type filter the drives.
                    addSanitizeMethodForController(adapter, false);
                }
            }
        } else if (selectedNode.getType().equalsIgnoreCase("host")) {
            for (int i = 0; i < selectedNode.getChildCount(); i++) {
                final TreeNode adapterNode = (TreeNode) selectedNode.getChildren().get(i);
                if (adapterNode.getType().equalsIgnoreCase("Controller")) {
                    final RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    if ((raidObject instanceof CcodeAdapter)) {

                        CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                        if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
                            addSanitizeMethodForController(ccodeAdapter, false);
                        }
                    }
                }
            }
        } else if (selectedNode.getType().equalsIgnoreCase("enter")) {
            // The enterprise case delegates to the helper, which also re-reads selectedNode from
            // the tree bean.
            generateSecureErasePhysicalDevicesForErase();
        }
        // Adds validEraseDrive=false to the response of the current PrimeFaces ajax request.
        PrimeFaces.current().ajax().addCallbackParam("validEraseDrive", false);
    }

    /**
     * Method is called when the drive is selected
     * @param event An Ajax event
     */
    public void onRowSelect(final SelectEvent<RaidMemberList> event) {

        // A null event is only traced; onSelect below still recomputes the button state.
        if(event == null){
            LOGGER.trace("event is null");
        }
        // Flags only the first row equal to the event's object; the labelled break stops the
        // search there.
        if (event != null && event.getObject() instanceof RaidMemberList) {
            findMember:
            {
                final RaidMemberList raidMemberList = event.getObject();
                for (final RaidMemberList eachRaidMemberList : pdiskList) {
                    if (eachRaidMemberList.equals(raidMemberList)) {
                        eachRaidMemberList.setSelected(true);
                        break findMember;
                    }
                }
            }
            
        }

        // Recomputes the operation button state from the updated flags.
        onSelect(event);
    }

    /**
     * Method is called when the user want to select all the drives
     * @param event ToggleSelectEvent
     */
    public void onRowToggleSelect(final ToggleSelectEvent event) {
        
        if(event == null){
            LOGGER.trace("event is null");
        }
        

        // A null event, or a toggle to unselected, clears the flag on every row.
        if ((event != null) && (event.isSelected())) {
            for (final RaidMemberList eachRaidMemberList : pdiskList) {
                eachRaidMemberList.setSelected(true);
            }
        } else {
             for (final RaidMemberList eachRaidMemberList : pdiskList) {
                eachRaidMemberList.setSelected(false);
            }
        }

        // Runs after the flags change so the button reflects the new selection.
        onSelect(event);

    }

    /**
     * Method is called when the drive is not selected
     * @param event UnselectEvent
     */
    public void onRowUnSelect(final UnselectEvent<RaidMemberList> event) {

        if(event == null){
            LOGGER.trace("event is null");
        }
        
        // Clears the flag on the first matching row only, mirroring onRowSelect.
        if (event != null && event.getObject() instanceof RaidMemberList) {
            findMember:
            {
                final RaidMemberList raidMemberList = event.getObject();
                for (final RaidMemberList eachRaidMemberList : pdiskList) {
                    if (eachRaidMemberList.equals(raidMemberList)) {
                        eachRaidMemberList.setSelected(false);
                        break findMember;
                    }
                }
            }
            
        }

        onSelect(event);
    }

    /**
     * Method to change the sanitize pattern type when the Sanitize
     * method type is changed(Restricted/Unrestricted).
     */
    public void onSanitizePatternChange() {

        dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
        Object object = ((MaxViewNode) selectedNode.getData()).getRaidObject();
        CcodeAdapter adapter = null;
        
        // Reassigns the current value, leaving the strict type selection as the view submitted it.
        setStrictTypeListSelected(getStrictTypeListSelected());
        // Rebuilds rows with the current pattern under the newly chosen strict type; warning
        // fields are left untouched here.
        pdiskList.clear();
        if (selectedNode.getType().equalsIgnoreCase("Controller")) {
            if ((object instanceof CcodeAdapter)) {
                adapter = (CcodeAdapter) object;                
                ccodeAdapter = adapter;
                if (adapter.getSecureEraseDriveList().size() > 0) {
                    addSanitizeMethodForController(adapter, false);
                }
            }
        } else if (selectedNode.getType().equalsIgnoreCase("host")) {
            for (int i = 0; i < selectedNode.getChildCount(); i++) {
                final TreeNode adapterNode = (TreeNode) selectedNode.getChildren().get(i);
                if (adapterNode.getType().equalsIgnoreCase("Controller")) {
                    final RaidObject raidObject = (RaidObject) ((MaxViewNode) adapterNode.getData()).getRaidObject();
                    if ((raidObject instanceof CcodeAdapter)) {

                        CcodeAdapter ccodeAdapter = (CcodeAdapter) raidObject;
                        if (ccodeAdapter.getSecureEraseDriveList().size() > 0) {
                            addSanitizeMethodForController(ccodeAdapter, false);
                        }
                    }
                }
            }
        } else if (selectedNode.getType().equalsIgnoreCase("enter")) {
            generateSecureErasePhysicalDevicesForErase();
        }
    }
    
    /**
     * Method to handle the ajax event when the user select the 
     * drive to sanitize.
     * @param event The AjaxBehavior event
     */
    public void onSelect(final AjaxBehaviorEvent event){
        
        try{
            dlgTemplateBean  = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

            /**
             * If any one of the drive is selected in the view then it 
             * has to proceed with the current process
             */
            if(getSelectedDrives().size() > 0){
                dlgTemplateBean.setDisableOperationBtn(false);
            }else{
                dlgTemplateBean.setDisableOperationBtn(true);
            }
        }catch(IndexOutOfBoundsException e){
            LOGGER.error(e);
        }
       
    }

    /**
     * Sets displayName.
     *
     * @param displayName Value to set to displayName.
     */
    public void setDisplayName(final String displayName) {
        // The end result is a plain assignment: a null argument leaves the field null.
        this.displayName = null;
        if (displayName != null) {
            this.displayName = displayName;
        }
    }

    /**
     * Sets erasePattern.
     *
     * @param erasePattern Value to set to erasePattern.
     */
    public void setErasePattern(final String erasePattern) {
        this.erasePattern = null;
        if (erasePattern != null) {
            this.erasePattern = erasePattern;
        }
    }

    /**
     * Sets optId.
     *
     * @param optId Value to set to optId.
     */
    public void setOptId(final String optId) {
        this.optId = null;
        if (optId != null) {
            this.optId = optId;
        }
    }

    /**
     * Sets pdiskList.
     *
     * @param pdiskList Value to set to pdiskList.
     */
    public void setPdiskList(final List<RaidMemberList> pdiskList) {
        
        if(pdiskList == null){
            LOGGER.trace("pdiskList is null");
        }
        
        // A null list is stored as given; getSelectedDrives then returns an empty list.
        this.pdiskList = pdiskList;
    }

    /**
     * Sets sanitizeErasePatternSelected.
     *
     * @param sanitizeErasePatternSelected Value to set to
     * sanitizeErasePatternSelected.
     */
    public void setSanitizeErasePatternSelected(final boolean sanitizeErasePatternSelected) {
        
        // The inequality check does not change the outcome; the field always ends equal to the
        // argument.
        if (this.sanitizeErasePatternSelected != sanitizeErasePatternSelected) {
            this.sanitizeErasePatternSelected = sanitizeErasePatternSelected;
        }
    }

    /**
     * Sets sanitizeEraseSupport.
     *
     * @param sanitizeEraseSupport Value to set to sanitizeEraseSupport.
     */
    public void setSanitizeEraseSupport(final boolean sanitizeEraseSupport) {
        if (this.sanitizeEraseSupport != sanitizeEraseSupport) {
            this.sanitizeEraseSupport = sanitizeEraseSupport;
        }
    }

    /**
     * Sets sanitizeUnrestricted.
     *
     * @param sanitizeUnrestricted Value to set to sanitizeUnrestricted.
     */
    public void setSanitizeUnrestricted(final String sanitizeUnrestricted) {
        this.sanitizeUnrestricted = null;
        if (sanitizeUnrestricted != null) {
            this.sanitizeUnrestricted = sanitizeUnrestricted;
        }
    }

    /**
     * Sets sanitizeUnrestrictedSupport.
     *
     * @param sanitizeUnrestrictedSupport Value to set to
     * sanitizeUnrestrictedSupport.
     */
    public void setSanitizeUnrestrictedSupport(final boolean sanitizeUnrestrictedSupport) {
        if (this.sanitizeUnrestrictedSupport != sanitizeUnrestrictedSupport) {
            this.sanitizeUnrestrictedSupport = sanitizeUnrestrictedSupport;
        }
    }

    /**
     * Sets sanitizeWarningMessage.
     *
     * @param sanitizeWarningMessage Value to set to sanitizeWarningMessage.
     */
    public void setSanitizeWarningMessage(final String sanitizeWarningMessage) {
        this.sanitizeWarningMessage = null;
        if (sanitizeWarningMessage != null) {
            this.sanitizeWarningMessage = sanitizeWarningMessage;
        }
    }

    /**
     * Sets selectedPDiskList
     * @param selectedPDiskList List of the selected physical drive
     */
    public void setSelectedPDiskList(final List<RaidMemberList> selectedPDiskList) {
        this.selectedPDiskList = null;
        if (selectedPDiskList != null) {
            this.selectedPDiskList = selectedPDiskList;
        }
    }

    /**
     * Sets strictTypeList.
     *
     * @param strictTypeList Value to set to strictTypeList.
     */
    public void setStrictTypeList(final List<String> strictTypeList) {
        this.strictTypeList = null;
        if (strictTypeList != null) {
            this.strictTypeList = strictTypeList;
        }
    }

    /**
     * Sets strictTypeListSelected.
     *
     * @param strictTypeListSelected Value to set to strictTypeListSelected.
     */
    public void setStrictTypeListSelected(final String strictTypeListSelected) {
        // init passes null here so the next capable drive picks the default strict type.
        this.strictTypeListSelected = null;
        if (strictTypeListSelected != null) {
            this.strictTypeListSelected = strictTypeListSelected;
        }
    }

}
