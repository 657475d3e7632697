/*
 * Prepares the option values for the firmware-update wizard step and tracks the user's choices on
 * it. The customNext hook reads the selected tree node, the device type and the selected devices
 * from sibling backing beans. For a controller or accelerator it builds the flash-mode list and
 * the toggle and online-activation flags. For any other device it builds the chunk-size,
 * image-type and image-mode lists, picks their defaults and decides which of them are disabled.
 * The Ajax listeners then update these shared fields as boxes are ticked, and onOFADelaySeconds
 * checks the delay text and turns the wizard's Next button on or off.
 */
package com.bratavik.maxview.system.fwupdate;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprise.fwupdate.EnterpriseSelectDeviceBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.DeviceList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.event.AjaxBehaviorEvent;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.model.TreeNode;

/**
 * AttributesBean is used to display the attributes required for firmware
 * update.
 * 
 */

public class AttributesBean extends WizBackingBean {

    /**
     * Shared logger: trace entries record each list addition, and error entries record exceptions
     * swallowed in customNext.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Set on each customNext call from the tree bean. Its type string ("host", "enter",
     * "Controller", "Accelerator", "pdisks", "Enclosure") chooses which options get built.
     */
    private TreeNode node; // selected tree node object

    /**
     * POJO with getters and setters for Chunk Size IN KB
     */
    private List<String> chunkSizeList;

    /**
     * Chosen chunk size, held as one of the chunkSizeList strings. It is defaulted by list index
     * in customNext, and when no default branch matches it keeps its earlier value.
     */
    private volatile String chunkSizeInKB;
    /**
     * Set only on the non-controller path: true for enclosures and disk drives, false for
     * everything else.
     */
    private volatile boolean disableChunkSizeOption;

    /**
     * POJO with getters and setters for Image upgrade type
     */
    private List<String> imageUpgradeTypeList;

    /**
     * Defaults to the first imageUpgradeTypeList entry each time the non-controller path runs.
     */
    private volatile String imageUpgradeType;
    /**
     * Set true for enclosures only; disk drives and other devices leave the image type editable.
     */
    private volatile boolean disableImageUpgradeTypeOption;

    /**
     * POJO with getters and setters for Image upgrade Mode
     */
    private List<String> imageUpgradeModeList;

    /**
     * Defaults to the first imageUpgradeModeList entry on the non-controller path.
     */
    private volatile String imageUpgradeMode;
    /**
     * Never assigned inside this class except through its setter, so it stays false unless set
     * from outside.
     */
    private volatile boolean disableImageUpgradeModeOption;

    /**
     * POJO with getters and setters for Controller specific attributes, used to enable and disable the toggle option.
     */
    private volatile boolean toggleImage;
    /**
     * Reset to false on every customNext call. It becomes true only for an adapter that passes
     * supports(203), and it goes back to false when that adapter must be flashed once and also
     * passes supports(259).
     */
    private volatile boolean enableToggleOptions;
    /**
     * True only while the selected adapter passes supports(203); otherwise the controller options
     * stay hidden after the reset in customNext.
     */
    private volatile boolean renderControllerFWOptions;
    /**
     * POJO with getters and setters for Flash mode type
     */
    private volatile String flashModeType;
    /**
     * Rebuilt as a new list for every supported controller: one entry when the controller must be
     * flashed once, two entries otherwise.
     */
    private List<String> flashModeTypeList;
    /**
     * Mirrors toggleImage through onToggleImageSelect, and is reset to false at the start of
     * customNext.
     */
    private volatile boolean disableFlashModes;

    /**
     * POJO with getters and setters for Online Firmware Activation
     */
    private volatile String onlineFirmwareActivationMode;
    /**
     * State of the online-activation check box. It is cleared in customNext and read by
     * onOnlineFirmwareActivationSelect and onToggleImageSelect.
     */
    private volatile boolean onlineFirmwareActivation;
    /**
     * Delay kept as text so that empty or non-numeric input reaches onOFADelaySeconds, which
     * accepts only 1 to 65535. It is preset to "1" when online activation is supported.
     */
    private volatile String onlineFirmwareActivationDelay;
    /**
     * Set true when online activation is found to be supported. Of the four checkbox combinations,
     * onToggleImageSelect clears it only when online activation is on and toggle image is off.
     */
    private volatile boolean disableOFADelay;
    /**
     * True only when the adapter passes supports(252) and its driver also reports online
     * activation support.
     */
    private volatile boolean onlineFirmwareActivationSupport;

    /**
     * POJO with getters and setters for Online Controller Firmware Activation
     */
    private volatile boolean OFASoftReset;
    /**
     * Starts true on every customNext call and is cleared only while the online-activation box is
     * ticked.
     */
    private volatile boolean disableSoftResetOption;
    /**
     * POJO with getters and setters for controller needs to be flashed once.
     */
    private volatile boolean controllerNeedsToBeFlashedOnce;

    /*
     * (non-Javadoc)
     * 
     * @see com.bratavik.maxview.wizard.WizBackingBean#customNext()
     */
    @Override
    public void customNext() {

        // Each listed runtime exception is logged and swallowed, so the step still advances.
        // Fields set before the failure keep their new values, and fields after it keep their old
        // ones.
        try {

            // Sibling beans are looked up by name. The enterprise bean supplies the selection when
            // the tree node type is "enter", and the other bean supplies it for "host".
            SelectDeviceTypeBean selectDeviceTypeBean = (SelectDeviceTypeBean) BackingBean.getBackingBean("selectDeviceTypeBean");
            SelectDeviceBean selectDeviceBean = (SelectDeviceBean) BackingBean.getBackingBean("selectDeviceBean");
            EnterpriseSelectDeviceBean enterpriseSelectDeviceBean = (EnterpriseSelectDeviceBean) BackingBean.getBackingBean("enterpriseSelectDeviceBean");

            // Marks this wizard step as visited and changed before any options are computed.
            setVisited(true);
            setChanged(true);

            // Controller-specific flags are reset on every pass, so choices from an earlier device
            // do not carry over to a device that lacks those features.
            setEnableToggleOptions(false);
            setRenderControllerFWOptions(false);

            setToggleImage(false);
            setDisableFlashModes(false);

            setOnlineFirmwareActivation(false);

            setOFASoftReset(false);
            // The soft-reset box stays disabled until the online-activation box is ticked, which
            // is handled by onOnlineFirmwareActivationSelect.
            setDisableSoftResetOption(true);

            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            // Reads the node currently selected in the tree; a null node here throws a
            // NullPointerException, which is not among the caught types.
            this.node = treeBean.getSelectedNode();

            RaidObject raidObject = null;

            // The controller path is taken for a host or enterprise node whose chosen device type
            // is Controller or Accelerator (compared ignoring case). It is also taken for a node
            // whose own type is exactly "Controller" or "Accelerator".
            if ((("host".equals(this.node.getType()) || "enter".equals(this.node.getType()))
                    && ("Controller".equalsIgnoreCase(selectDeviceTypeBean.getDeviceType()) || "Accelerator"
                            .equalsIgnoreCase(selectDeviceTypeBean.getDeviceType())))
                    || "Controller".equals(this.node.getType()) || "Accelerator".equals(this.node.getType())) {

                CcodeAdapter adapter = null;

                if ("Controller".equals(this.node.getType()) || "Accelerator".equals(this.node.getType())) {
                    // For a controller node, the adapter comes straight from the node's
                    // MaxViewNode data. A payload of another type throws ClassCastException, which
                    // is caught and logged below.
                    adapter = (CcodeAdapter) ((MaxViewNode) this.node.getData()).getRaidObject();
                } else {
                    if ("enter".equals(this.node.getType())) {
                        // Only the first selected device is used. An empty selection throws
                        // IndexOutOfBoundsException, which the catch below logs.
                        raidObject = (RaidObject) enterpriseSelectDeviceBean.getDevicesSelected().get(0).getRaidObject();
                    } else {
                        raidObject = (RaidObject) selectDeviceBean.getDevicesSelected().get(0).getRaidObject();
                    }

                    // Any object other than a CcodeAdapter leaves adapter null, so the whole
                    // options block is skipped and every flag keeps its reset value.
                    if (raidObject instanceof CcodeAdapter) {
                        adapter = (CcodeAdapter) raidObject;
                    }
                }

                if (adapter != null && adapter.supports(203)) {

                    setEnableToggleOptions(true);
                    setRenderControllerFWOptions(true);
                    // Cleared first, so that only the adapter's answer below can set it again.
                    this.setControllerNeedsToBeFlashedOnce(false);
                    // A new list is built on every pass instead of appending to the previous one,
                    // which would duplicate entries.
                    this.flashModeTypeList = new ArrayList<String>();

                    // A controller that must be flashed once is offered only the backup-ROM mode.
                    if (adapter.isControllerNeedsToBeFlashedOnce()) {
                        setControllerNeedsToBeFlashedOnce(true);

                        // only backup rom
                        if (this.flashModeTypeList.add("Flash Backup ROM")) {
                            LOGGER.trace("Added the element");
                        }

                        // For a flash-once controller that also passes supports(259), the toggle
                        // options are switched back off.
                        if (adapter.supports(259)) {
                            setEnableToggleOptions(false);
                        }

                    } else {
                        // active modes
                        if (this.flashModeTypeList.add("Flash Active ROM")) {
                            LOGGER.trace("Added the element");
                        }
                        if (this.flashModeTypeList.add("Flash Active and Backup ROM")) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    setFlashModeTypeList(this.flashModeTypeList);
                    // The default is the last entry. In the flash-once case the list has one
                    // entry, so index 0 gives "Flash Backup ROM"; otherwise it has two, so index 1
                    // gives "Flash Active and Backup ROM".
                    setFlashModeType(getFlashModeTypeList().get(getFlashModeTypeList().size() - 1));

                    // Check for OFA support.
                    if (adapter.supports(252)) {

                        // When supported, the delay is preset to "1" and its field starts
                        // disabled; onToggleImageSelect can enable it later.
                        if (adapter.isDriverSupportsOnlineFirmwareActivation()) {
                            setOnlineFirmwareActivationSupport(true);
                            setDisableOFADelay(true);
                            setOnlineFirmwareActivationDelay("1");
                        } else {
                            setOnlineFirmwareActivationSupport(false);
                        }

                    } else {
                        setOnlineFirmwareActivationSupport(false);
                    }

                }

            } else {

                // Create the POJO with getters and setters for Chunk Size
                // IN KB
                this.chunkSizeList = new ArrayList<String>();
                // Seven chunk sizes, powers of two from 1 to 64. Index 2 is "4" and index 5 is
                // "32", the two defaults chosen below.
                if (this.chunkSizeList.add("1")) {
                    LOGGER.trace("Added the element");
                }
                if (this.chunkSizeList.add("2")) {
                    LOGGER.trace("Added the element");
                }
                if (this.chunkSizeList.add("4")) {
                    LOGGER.trace("Added the element");
                }
                if (this.chunkSizeList.add("8")) {
                    LOGGER.trace("Added the element");
                }
                if (this.chunkSizeList.add("16")) {
                    LOGGER.trace("Added the element");
                }
                if (this.chunkSizeList.add("32")) {
                    LOGGER.trace("Added the element");
                }
                if (this.chunkSizeList.add("64")) {
                    LOGGER.trace("Added the element");
                }

                setChunkSizeList(this.chunkSizeList);

                // For a host node every adapter of the managed system is scanned. If any one
                // passes supports(203) the default is 32, otherwise it is 4.
                if ("host".equals(this.node.getType())) {

                    // The managed system comes from the wizard bean's node rather than from
                    // this.node.
                    ManagedSystem device = (ManagedSystem) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

                    RaidSystem raidSystem = device.getRaidSystemForTree();

                    Enumeration<?> adapterEnum = raidSystem.enumerateAdapters();

                    boolean flag = false;

                    // The scan stops at the first adapter that matches; with no adapters, flag
                    // stays false.
                    for (; adapterEnum.hasMoreElements();) {
                        Adapter ad = (Adapter) adapterEnum.nextElement();
                        if (ad.supports(203)) {
                            flag = true;
                            break;
                        }

                    }
                    if (flag) {
                        // Index 5 of the chunk list, which is "32".
                        setChunkSizeInKB(getChunkSizeList().get(5));
                    } else {
                        // Index 2 of the chunk list, which is "4".
                        setChunkSizeInKB(getChunkSizeList().get(2));
                    }
                } else if ("pdisks".equalsIgnoreCase(this.node.getType())) {
                    // The pdisks node type is matched ignoring case.
                    CcodeHardDrive drive = null;

                    if ("enter".equals(this.node.getType())) {
                        raidObject = (RaidObject) enterpriseSelectDeviceBean.getDevicesSelected().get(0).getRaidObject();
                    } else {
                        raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                    }

                    // If the object is not a CcodeHardDrive, or its adapter fails supports(203),
                    // chunkSizeInKB is not set here. It keeps its earlier value, which is null on
                    // the first pass.
                    if (raidObject instanceof CcodeHardDrive) {
                        drive = (CcodeHardDrive) raidObject;
                    }

                    if (drive != null && drive.getAdapter().supports(203)) {
                        setChunkSizeInKB(getChunkSizeList().get(5));
                    }

                } else {
                    // Every remaining node type, including "enter" and "Enclosure", is treated as
                    // an enclosure device here.
                    SESEnclosureDevice drive = null;

                    if ("enter".equals(this.node.getType())) {
                        // For an enterprise node only the first selected device is read; an empty
                        // selection throws IndexOutOfBoundsException, which is caught below.
                        raidObject = (RaidObject) enterpriseSelectDeviceBean.getDevicesSelected().get(0).getRaidObject();
                    } else {
                        raidObject = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                    }

                    if (raidObject instanceof SESEnclosureDevice) {
                        drive = (SESEnclosureDevice) raidObject;
                    }

                    // As with drives, a non-matching object or adapter leaves the chunk size
                    // untouched.
                    if (drive != null && drive.getAdapter().supports(203)) {
                        setChunkSizeInKB(getChunkSizeList().get(5));
                    }

                }

                // Create the POJO with getters and setters for Image
                // upgrade type
                this.imageUpgradeTypeList = new ArrayList<String>();
                // Three image types, with the first entry, "Firmware", as the default.
                if (this.imageUpgradeTypeList.add("Firmware")) {
                    LOGGER.trace("Added the element");
                }
                if (this.imageUpgradeTypeList.add("Manufacturer")) {
                    LOGGER.trace("Added the element");
                }
                if (this.imageUpgradeTypeList.add("CPLD")) {
                    LOGGER.trace("Added the element");
                }

                setImageUpgradeTypeList(this.imageUpgradeTypeList);
                setImageUpgradeType(getImageUpgradeTypeList().get(0));

                // Create the POJO with getters and setters for Image
                // Upgrade Mode
                this.imageUpgradeModeList = new ArrayList<String>();
                // Five upgrade modes, with the first entry, "04h - Microcode Data Only", as the
                // default.
                if (this.imageUpgradeModeList.add("04h - Microcode Data Only")) {
                    LOGGER.trace("Added the element");
                }
                if (this.imageUpgradeModeList.add("06h - Microcode with Offsets and Activate")) {
                    LOGGER.trace("Added the element");
                }
                if (this.imageUpgradeModeList.add("07h - Microcode with Offsets, Save and Activate")) {
                    LOGGER.trace("Added the element");
                }
                if (this.imageUpgradeModeList.add("0Eh - Microcode with Offsets, Save and Defer Activate")) {
                    LOGGER.trace("Added the element");
                }
                if (this.imageUpgradeModeList.add("0Fh - Activate Deferred Microcode")) {
                    LOGGER.trace("Added the element");
                }

                setImageUpgradeModeList(this.imageUpgradeModeList);
                setImageUpgradeMode(getImageUpgradeModeList().get(0));                    

                // For host and enterprise nodes the chosen device type decides the disabled
                // fields. "Enclosure" disables both fields, "Disk Drive" disables only the chunk
                // size, and any other type leaves both enabled.
                if ("host".equals(this.node.getType()) || "enter".equals(this.node.getType())) {

                    if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Enclosure")) {
                        setDisableChunkSizeOption(true);
                        setDisableImageUpgradeTypeOption(true);

                    } else if (selectDeviceTypeBean.getDeviceType().equalsIgnoreCase("Disk Drive")) {

                        setDisableChunkSizeOption(true);
                        setDisableImageUpgradeTypeOption(false);
                    } else {
                        setDisableChunkSizeOption(false);
                        setDisableImageUpgradeTypeOption(false);
                    }

                }

                else if ("pdisks".equalsIgnoreCase(this.node.getType())) {

                    // A drive node gets the same flags as choosing "Disk Drive" from a host node.
                    setDisableChunkSizeOption(true);
                    setDisableImageUpgradeTypeOption(false);
                }

                else if ("Enclosure".equals(this.node.getType())) {

                    // Matched with exact case, unlike "pdisks". It disables both the chunk size
                    // and the image type, as for an enclosure chosen from a host.
                    setDisableChunkSizeOption(true);
                    setDisableImageUpgradeTypeOption(true);
                }

                else {

                    // Any other node type leaves both fields enabled.
                    setDisableChunkSizeOption(false);
                    setDisableImageUpgradeTypeOption(false);
                }

            }

        } catch (NoSuchElementException noSuchElementException) {
            // Only the message is logged, as the second argument; the stack trace is not passed
            // on.
            LOGGER.error("Exception Occurred", noSuchElementException.getMessage());
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            LOGGER.error("Exception Occurred", indexOutOfBoundsException.getMessage());
        } catch (UnsupportedOperationException unsupportedOperationException) {
            LOGGER.error("Exception Occurred", unsupportedOperationException.getMessage());
        } catch (ClassCastException classCastException) {
            LOGGER.error("Exception Occurred", classCastException.getMessage());
        } catch (IllegalArgumentException illegalArgumentException) {
            LOGGER.error("Exception Occurred", illegalArgumentException.getMessage());
        }
    }

    /**
     * @return the chunkSizeInKB
     */
    public String getChunkSizeInKB() {
        // Returns whatever customNext or the view last stored, possibly null.
        return this.chunkSizeInKB;
    }

    public List<String> getChunkSizeList() {
        // Returns the list held by the bean itself; it is null until the non-controller path has
        // run once.
        return this.chunkSizeList;
    }

    /**
     * @return the flashModeType
     */
    public String getFlashModeType() {
        return this.flashModeType;
    }

    /**
     * @return the flashModeTypeList
     */
    public List<String> getFlashModeTypeList() {
        // Null until an adapter passing supports(203) has been processed.
        return this.flashModeTypeList;
    }

    /**
     * @return the imageUpgradeMode
     */
    public String getImageUpgradeMode() {
        return this.imageUpgradeMode;
    }

    /**
     * @return the imageUpgradeModeList
     */
    public List<String> getImageUpgradeModeList() {
        // Null until the non-controller path has run.
        return this.imageUpgradeModeList;
    }

    /**
     * @return the imageUpgradeType
     */
    public String getImageUpgradeType() {
        return this.imageUpgradeType;
    }

    /**
     * @return the imageUpgradeTypeList
     */
    public List<String> getImageUpgradeTypeList() {
        return this.imageUpgradeTypeList;
    }

    /**
     * @return the onlineFirmwareActivationDelay
     */
    public String getOnlineFirmwareActivationDelay() {
        // Text as last entered, or "1" from customNext. onOFADelaySeconds checks it.
        return this.onlineFirmwareActivationDelay;
    }

    /**
     * @return the onlineFirmwareActivationMode
     */
    public String getOnlineFirmwareActivationMode() {
        return this.onlineFirmwareActivationMode;
    }

    /**
     * @return the disableChunkSizeOption
     */
    public boolean isDisableChunkSizeOption() {
        return this.disableChunkSizeOption;
    }

    /**
     * @return the disableFlashModes
     */
    public boolean isDisableFlashModes() {
        return this.disableFlashModes;
    }

    /**
     * @return the disableImageUpgradeModeOption
     */
    public boolean isDisableImageUpgradeModeOption() {
        return this.disableImageUpgradeModeOption;
    }

    /**
     * @return the disableImageUpgradeTypeOption
     */
    public boolean isDisableImageUpgradeTypeOption() {
        return this.disableImageUpgradeTypeOption;
    }

    /**
     * @return the disableOFADelay
     */
    public boolean isDisableOFADelay() {
        return this.disableOFADelay;
    }

    /**
     * @return the disableSoftResetOption
     */
    public boolean isDisableSoftResetOption() {
        return this.disableSoftResetOption;
    }

    /**
     * @return the enableToggleOptions
     */
    public boolean isEnableToggleOptions() {
        return this.enableToggleOptions;
    }

    /**
     * @return the OFASoftReset
     */
    public boolean isOFASoftReset() {
        return this.OFASoftReset;
    }

    /**
     * @return the onlineFirmwareActivation
     */
    public boolean isOnlineFirmwareActivation() {
        return this.onlineFirmwareActivation;
    }

    /**
     * @return the onlineFirmwareActivationSupport
     */
    public boolean isOnlineFirmwareActivationSupport() {
        return this.onlineFirmwareActivationSupport;
    }

    /**
     * @return the toggleImage
     */
    public boolean isToggleImage() {
        return this.toggleImage;
    }

    /**
     * @return the controllerNeedsToBeFlashedOnce
     */
    public boolean isControllerNeedsToBeFlashedOnce() {
        return this.controllerNeedsToBeFlashedOnce;
    }

    /**
     * @return the renderControllerFWOptions
     */
    public boolean isRenderControllerFWOptions() {
        return this.renderControllerFWOptions;
    }

    /**
     * This method is used to set the AJAX listener for the OFA delay seconds
     * 
     * @param evt
     *            AjaxBehaviorEvent
     */
    public void onOFADelaySeconds(AjaxBehaviorEvent evt) {

        // Fetched before the try block so that every catch block can update the same wizard state.
        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

        try {

            // A null delay is treated as valid: the warning is cleared and Next is enabled.
            if (getOnlineFirmwareActivationDelay() != null) {

                // Empty text shows the warning icon and tooltip and blocks Next.
                if (getOnlineFirmwareActivationDelay().isEmpty()) {

                    wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                    wizardBean.setWarningIcon(true);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDelaySecondsInformationTooltip"));
                    wizardBean.setDisableNext(true);

                } else if (Integer.parseInt(getOnlineFirmwareActivationDelay()) >= 1
                        && Integer.parseInt(getOnlineFirmwareActivationDelay()) <= 65535) {

                    // Reached for values from 1 to 65535 inclusive. For example "30" lands here,
                    // while "0" or "70000" go to the else branch and "abc" throws
                    // NumberFormatException.
                    wizardBean.setHelpImageURL("");
                    wizardBean.setWarningIcon(false);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareFlashOption"));
                    wizardBean.setDisableNext(false);

                } else {

                    // Out-of-range numbers get the same warning and disabled Next as empty text.
                    wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                    wizardBean.setWarningIcon(true);
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDelaySecondsInformationTooltip"));
                    wizardBean.setDisableNext(true);
                }

            } else {

                wizardBean.setHelpImageURL("");
                wizardBean.setWarningIcon(false);
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("firmwareFlashOption"));
                wizardBean.setDisableNext(false);
            }

        } catch (NumberFormatException exception) {
            // Non-numeric text, or a number too large for an int such as "99999999999", ends up
            // here with Next disabled.
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
            wizardBean.setWarningIcon(true);
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDelaySecondsInformationTooltip"));
            wizardBean.setDisableNext(true);
        } catch (ClassCastException exception) {
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
            wizardBean.setWarningIcon(true);
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDelaySecondsInformationTooltip"));
            wizardBean.setDisableNext(true);
        } catch (MissingResourceException exception) {
            // Raised when a message key is missing. This handler looks up the tooltip key again,
            // and any exception from that lookup leaves the method.
            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
            wizardBean.setWarningIcon(true);
            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("onlineFirmwareActivationDelaySecondsInformationTooltip"));
            wizardBean.setDisableNext(true);
        }
    }

    /**
     * The event listener method for OFA image selection. Does nothing.
     * 
     * @param actionEvent
     */
    public void onOFAImageSelect(AjaxBehaviorEvent actionEvent) {
    }

    /**
     * Event listener triggered when the user clicks on the OFA check box.
     * Enables the soft reset check box if the OFA check box is selected,
     * otherwise clears and disables it.
     */
    public void onOnlineFirmwareActivationSelect() {

        // Reads onlineFirmwareActivation as already stored on this bean when the listener runs.
        if (this.isOnlineFirmwareActivation()) {
            setDisableSoftResetOption(false);
        } else {
            // Clearing the soft-reset choice as well means it cannot stay set while its box is
            // disabled.
            setOFASoftReset(false);
            setDisableSoftResetOption(true);
        }
    }

    /**
     * AjaxBehavior method definition when one menu is selected
     */
    public void onOneMenuSelect() {
        // Only logs; any selection value has already been stored through the setters.
        LOGGER.debug("OneMenu is selected");
    }

    /**
     * This method is invoked when the toggle Image checkbox is selected. If the
     * toggle image is selected then disable the flash modes. and vice versa.
     * Also disable the OFA delay if the "Toggle Image before flash" is
     * selected.
     */
    public void onToggleImageSelect() {

        // The flash-mode selector is disabled exactly while toggle image is ticked.
        if (this.isToggleImage()) {
            setDisableFlashModes(true);
        } else {
            setDisableFlashModes(false);
        }

        // Of the four combinations, only online activation on with toggle off enables the delay;
        // the other three disable it. For example, ticking toggle while activation is on disables
        // the delay again.
        if (this.isOnlineFirmwareActivation() && isToggleImage()) {
            setDisableOFADelay(true);
        } else if (this.isOnlineFirmwareActivation() && !isToggleImage()) {
            setDisableOFADelay(false);
        } else if (!this.isOnlineFirmwareActivation() && isToggleImage()) {
            setDisableOFADelay(true);
        } else {
            setDisableOFADelay(true);
        }
    }

    /**
     * @param chunkSizeInKB
     *            the chunkSizeInKB to set
     */
    public void setChunkSizeInKB(String chunkSizeInKB) {
        // Equivalent to plain assignment: a null argument leaves null, and any other value is
        // stored as given. The other String and List setters below follow the same pattern.
        this.chunkSizeInKB = null;
        if (chunkSizeInKB != null) {
            this.chunkSizeInKB = chunkSizeInKB;
        }
    }

    /**
     * @param chunkSizeList
     *            the chunkSizeList to set
     */
    public void setChunkSizeList(List<String> chunkSizeList) {
        // Stores the reference itself, so later changes to the caller's list are visible through
        // getChunkSizeList.
        this.chunkSizeList = null;
        if (chunkSizeList != null) {
            this.chunkSizeList = chunkSizeList;
        }
    }

    /**
     * @param disableChunkSizeOption
     *            the disableChunkSizeOption to set
     */
    public void setDisableChunkSizeOption(boolean disableChunkSizeOption) {
        // Writes only when the value changes; the result is the same as plain assignment. The
        // other boolean setters below follow the same pattern.
        if (this.disableChunkSizeOption != disableChunkSizeOption) {
            this.disableChunkSizeOption = disableChunkSizeOption;
        }
    }

    /**
     * @param disableFlashModes
     *            the disableFlashModes to set
     */
    public void setDisableFlashModes(boolean disableFlashModes) {
        if (this.disableFlashModes != disableFlashModes) {
            this.disableFlashModes = disableFlashModes;
        }
    }

    /**
     * @param disableImageUpgradeModeOption
     *            the disableImageUpgradeModeOption to set
     */
    public void setDisableImageUpgradeModeOption(boolean disableImageUpgradeModeOption) {
        if (this.disableImageUpgradeModeOption != disableImageUpgradeModeOption) {
            this.disableImageUpgradeModeOption = disableImageUpgradeModeOption;
        }
    }

    /**
     * @param disableImageUpgradeTypeOption
     *            the disableImageUpgradeTypeOption to set
     */
    public void setDisableImageUpgradeTypeOption(boolean disableImageUpgradeTypeOption) {
        if (this.disableImageUpgradeTypeOption != disableImageUpgradeTypeOption) {
            this.disableImageUpgradeTypeOption = disableImageUpgradeTypeOption;
        }
    }

    /**
     * @param disableOFADelay
     *            the disableOFADelay to set
     */
    public void setDisableOFADelay(boolean disableOFADelay) {
        if (this.disableOFADelay != disableOFADelay) {
            this.disableOFADelay = disableOFADelay;
        }
    }

    /**
     * @param disableSoftResetOption
     *            the disableSoftResetOption to set
     */
    public void setDisableSoftResetOption(boolean disableSoftResetOption) {
        if (this.disableSoftResetOption != disableSoftResetOption) {
            this.disableSoftResetOption = disableSoftResetOption;
        }
    }

    /**
     * @param enableToggleOptions
     *            the enableToggleOptions to set
     */
    public void setEnableToggleOptions(boolean enableToggleOptions) {
        if (this.enableToggleOptions != enableToggleOptions) {
            this.enableToggleOptions = enableToggleOptions;
        }
    }

    /**
     * @param flashModeType
     *            the flashModeType to set
     */
    public void setFlashModeType(String flashModeType) {
        // Holds the chosen flash mode; customNext defaults it to the last list entry.
        this.flashModeType = null;
        if (flashModeType != null) {
            this.flashModeType = flashModeType;
        }
    }

    /**
     * @param flashModeTypeList
     *            the flashModeTypeList to set
     */
    public void setFlashModeTypeList(List<String> flashModeTypeList) {
        // customNext passes its own new list here, so the field ends up with the same reference.
        this.flashModeTypeList = null;
        if (flashModeTypeList != null) {
            this.flashModeTypeList = flashModeTypeList;
        }
    }

    /**
     * @param imageUpgradeMode
     *            the imageUpgradeMode to set
     */
    public void setImageUpgradeMode(String imageUpgradeMode) {
        // A value from the view is stored as given; it is not checked against
        // imageUpgradeModeList.
        this.imageUpgradeMode = null;
        if (imageUpgradeMode != null) {
            this.imageUpgradeMode = imageUpgradeMode;
        }
    }

    /**
     * @param imageUpgradeModeList
     *            the imageUpgradeModeList to set
     */
    public void setImageUpgradeModeList(List<String> imageUpgradeModeList) {
        this.imageUpgradeModeList = null;
        if (imageUpgradeModeList != null) {
            this.imageUpgradeModeList = imageUpgradeModeList;
        }
    }

    /**
     * @param imageUpgradeType
     *            the imageUpgradeType to set
     */
    public void setImageUpgradeType(String imageUpgradeType) {
        // Not checked against imageUpgradeTypeList; any string is accepted.
        this.imageUpgradeType = null;
        if (imageUpgradeType != null) {
            this.imageUpgradeType = imageUpgradeType;
        }
    }

    /**
     * @param imageUpgradeTypeList
     *            the imageUpgradeTypeList to set
     */
    public void setImageUpgradeTypeList(List<String> imageUpgradeTypeList) {
        this.imageUpgradeTypeList = null;
        if (imageUpgradeTypeList != null) {
            this.imageUpgradeTypeList = imageUpgradeTypeList;
        }
    }

    /**
     * @param oFASoftReset
     *            the oFASoftReset to set
     */
    public void setOFASoftReset(boolean oFASoftReset) {
        // Cleared by customNext and by unticking online activation.
        if (OFASoftReset != oFASoftReset) {
            OFASoftReset = oFASoftReset;
        }

    }

    /**
     * @param onlineFirmwareActivation
     *            the onlineFirmwareActivation to set
     */
    public void setOnlineFirmwareActivation(boolean onlineFirmwareActivation) {
        if (this.onlineFirmwareActivation != onlineFirmwareActivation) {
            this.onlineFirmwareActivation = onlineFirmwareActivation;
        }
    }

    /**
     * @param onlineFirmwareActivationDelay
     *            the onlineFirmwareActivationDelay to set
     */
    public void setOnlineFirmwareActivationDelay(String onlineFirmwareActivationDelay) {
        // Any text is stored; range checking happens only in onOFADelaySeconds.
        this.onlineFirmwareActivationDelay = null;
        if (onlineFirmwareActivationDelay != null) {
            this.onlineFirmwareActivationDelay = onlineFirmwareActivationDelay;
        }
    }

    /**
     * @param onlineFirmwareActivationMode
     *            the onlineFirmwareActivationMode to set
     */
    public void setOnlineFirmwareActivationMode(String onlineFirmwareActivationMode) {
        // Set only through this setter; no method in this class reads the mode.
        this.onlineFirmwareActivationMode = null;
        if (onlineFirmwareActivationMode != null) {
            this.onlineFirmwareActivationMode = onlineFirmwareActivationMode;
        }
    }

    /**
     * @param onlineFirmwareActivationSupport
     *            the onlineFirmwareActivationSupport to set
     */
    public void setOnlineFirmwareActivationSupport(boolean onlineFirmwareActivationSupport) {
        // Set by customNext after the adapter and driver checks; it is reset only along the
        // controller path.
        if (this.onlineFirmwareActivationSupport != onlineFirmwareActivationSupport) {
            this.onlineFirmwareActivationSupport = onlineFirmwareActivationSupport;
        }
    }

    /**
     * @param toggleImage
     *            the toggleImage to set
     */
    public void setToggleImage(boolean toggleImage) {
        // onToggleImageSelect reads this value, so it must be stored before that listener runs.
        if (this.toggleImage != toggleImage) {
            this.toggleImage = toggleImage;
        }
    }

    /**
     * @param controllerNeedsToBeFlashedOnce
     *            the controllerNeedsToBeFlashedOnce to set
     */
    public void setControllerNeedsToBeFlashedOnce(boolean controllerNeedsToBeFlashedOnce) {
        // Cleared on every supported-controller pass before the adapter is asked.
        if (this.controllerNeedsToBeFlashedOnce != controllerNeedsToBeFlashedOnce) {
            this.controllerNeedsToBeFlashedOnce = controllerNeedsToBeFlashedOnce;
        }
    }

    /**
     * @param renderControllerFWOptions
     *            the renderControllerFWOptions to set
     */
    public void setRenderControllerFWOptions(boolean renderControllerFWOptions) {
        // customNext resets it to false before deciding, so a device without controller options
        // hides them.
        if (this.renderControllerFWOptions != renderControllerFWOptions) {
            this.renderControllerFWOptions = renderControllerFWOptions;
        }
    }
}
