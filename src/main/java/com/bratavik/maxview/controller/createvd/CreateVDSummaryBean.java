/*
 * Builds the summary step of the logical-device creation wizard. customNext reads the choices held
 * by the other wizard beans (creation type, RAID level, selected drives or arrays, and attributes)
 * and turns them into two name/value property lists plus a list of the chosen drives or existing
 * arrays. The adapter comes from the array selected in the enterprise tree when there is one,
 * otherwise from the wizard's node. Helper methods convert block and sector counts to megabytes,
 * coerce chunk sets to a common size, find global hot spares large enough to cover the smallest
 * chunk, and list valid initialization method codes per RAID level. Collaborating beans are looked
 * up by name through BackingBean.getBackingBean in each method that needs them; none are kept in
 * fields.
 */
package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterFeatures;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.NewLDiskList;
import com.bratavik.maxview.helper.NewRaidVolumeList;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Vector;

import org.primefaces.model.TreeNode;

/**
 * Every list and tree field starts as null and is assigned only by customNext or the setters, so
 * the list getters return null until one of those has run.
 */
public class CreateVDSummaryBean extends WizBackingBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Read and written only through its accessors in this class; nothing here fills it.
     */
    private List<NewLDiskList> ldisks;
    /**
     * Chunk groups that getSize appends to. getFinalChunks hands out a shallow copy, and
     * setFinalChunks replaces the whole vector.
     */
    private Vector finalChunks;
    /**
     * Like selectedLogicalDeviceTree, this is held for the view and changed only through its
     * setter.
     */
    private TreeNode selectedDeviceTree;
    /**
     * Filled by customNext on the new-array path with the selected hard-drive entries from the
     * members bean.
     */
    private List<RaidMemberList> selectedDeviceList;
    private TreeNode selectedLogicalDeviceTree;
    /**
     * Filled by customNext on the existing-array path with the arrays marked selected in the
     * arrays bean.
     */
    private List<NewRaidVolumeList> selectedArrayList;
    /**
     * Left column of summary rows. customNext replaces it with a new list on each pass, so rows
     * never pile up across passes.
     */
    List<Property> propertiesLeft;
    private List<Property> propertiesRight;
    /**
     * True only after customNext has taken the new-array path; reset to false at the start of each
     * pass.
     */
    private boolean displayPhysicalDeviceTable;
    private boolean diplayLogicalDevicesTable;
    /**
     * customNext resets this to false, and only setExpressConfig can make it true.
     */
    private boolean expressConfig;
    /**
     * Set by customNext on the new-array path: true when the selected level code is 16, false
     * otherwise.
     */
    private boolean arrayWithRaid0Selected;
    /**
     * Mirrors the adapter's answer for feature code 259, refreshed on each customNext pass that
     * gets past the feature-203 check.
     */
    private boolean softwareRaidSupported;
    /**
     * True only when the adapter supports both feature codes 329 and 330.
     */
    private boolean renderNUMANodeColumn;

    public CreateVDSummaryBean() {
    }

    /**
     * Rounds a requested size down to a whole number of blocks of the first selected drive and
     * returns it formatted in the same unit. Example: "1.001" in MB with 4096-byte blocks gives
     * 1.001 × 256 = 256.256 blocks, truncated to 256, which is shown as 1 MB again.
     */
    public String calculateFinalRaidSize(String givenSize, String unit) {
        if (givenSize == null) {
            LOGGER.trace("givenSize is null");
        }

        // A null unit returns "0" before any bean lookup or parsing; a null givenSize is only
        // logged and still passed on.
        if (unit == null) {
            LOGGER.trace("unit is null");
            return "0";
        }

        double newSizeMBInDouble = 0;
        long newSizeInLong = 0;
        int unitInInteger = 0;

        SelectRaidMembersBean selectRaidMembersBean = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
        if (selectRaidMembersBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
            return "0";
        }

        // At least one drive must be selected, because the first drive's block size stands for the
        // whole selection.
        ArrayList<CcodeHardDrive> raidMembersList = selectRaidMembersBean.getSelectedDrives();

        long selectedHardDriveBlockSize = raidMembersList.get(0).getBlockSize();

        // Anything other than GB or MB is read as terabytes; see getIntSizeForStringSize.
        unitInInteger = getIntSizeForStringSize(unit);

        // Normalises the input to megabytes so that a single conversion factor works for every
        // unit.
        newSizeMBInDouble = RaidObjectSize.parse(givenSize, unitInInteger, RaidObjectSize.MEGABYTES).doubleValue();

        // 1,048,576 bytes per MB divided by the block size gives blocks per MB, for example 2048
        // for 512-byte blocks, so 1024 MB becomes 2,097,152 blocks.
        double newSizeInDouble = newSizeMBInDouble * (1.048576E06 / selectedHardDriveBlockSize);

        // longValue truncates toward zero, which drops any partial block.
        newSizeInLong = Double.valueOf(newSizeInDouble).longValue();

        // Converts the whole-block count back to megabytes so the display reflects the size that
        // fits in blocks.
        double sizeBackInDouble = newSizeInLong * selectedHardDriveBlockSize / 1.048576E06;

        RaidObjectSize raidObjectSize = new RaidObjectSize(sizeBackInDouble);

        return raidObjectSize.getDisplayStringWithUnit(unitInInteger);

    }

    /**
     * Wraps each chunk in a NewChunk and gives every copy a temporary sector count equal to the
     * smallest original count. Example: chunks of 100, 80 and 120 sectors all get 80. An empty
     * input returns an empty vector.
     */
    private Vector coerceChunkSizes(Vector chunks) {
        Vector newChunks = new Vector();
        long minSectorCount = Long.MAX_VALUE;

        for (Enumeration e = chunks.elements(); e.hasMoreElements();) {
            Chunk chunk = (Chunk) e.nextElement();
            // A strict comparison keeps the running minimum; equal counts leave it unchanged.
            if (chunk.getLongSectorCount() < minSectorCount) {
                minSectorCount = chunk.getLongSectorCount();
            }
            NewChunk newChunk = new NewChunk(chunk);
            if (newChunks.add(newChunk)) {
                LOGGER.trace("newChunk is added to newChunks");
            }
        }

        // A second pass is needed because the minimum is known only after every chunk has been
        // seen.
        for (Enumeration e = newChunks.elements(); e.hasMoreElements();) {
            NewChunk chunk = (NewChunk) e.nextElement();
            chunk.setTemporarySectorCount(minSectorCount);
        }
        return newChunks;
    }

    @Override
    public void customNext() {
        try {
            // Marks the step as visited and changed before any early return, so those flags are
            // set even when nothing else is built.
            setVisited(true);
            setChanged(true);

            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
                return;
            }

            EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            if (enterPriseTreeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
                return;
            }
            // The selected tree node's data must be a MaxViewNode. When it holds an array, that
            // array's adapter is used; otherwise the wizard's node must hold the adapter itself.
            Object raidObject = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
            CcodeAdapter adapter;
            if (raidObject instanceof com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray) {
                CcodeArray array = (CcodeArray) raidObject;
                adapter = (CcodeAdapter) array.getAdapter();
            } else {

                adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
            }

            // Flags and property lists are reset before the bean and feature checks, so an early
            // return shows empty lists rather than the previous pass's rows.
            displayPhysicalDeviceTable = false;

            propertiesLeft = new ArrayList<Property>();
            propertiesRight = new ArrayList<Property>();
            expressConfig = false;
            SetRaidAttributesBean setRaidAttributesBean = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
            if (setRaidAttributesBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                return;
            }

            // Nothing is summarised for adapters lacking feature 203, the same check that
            // isSmartArrayController makes on the selected node.
            if (!adapter.supports(203)) {
                return;
            }

            if (adapter.supports(259)) {
                setSoftwareRaidSupported(true);
            } else {
                setSoftwareRaidSupported(false);
            }

            // Both feature codes must be present for the NUMA column to be shown.
            if (adapter.supports(329)
                    && adapter.supports(330)) {
                setRenderNUMANodeColumn(true);
            } else {
                setRenderNUMANodeColumn(false);
            }

            SelectCreationTypeBean selectCreationTypeBean = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
            if (selectCreationTypeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                return;
            }

            SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
            if (selectRaidLevelBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                return;
            }

            SelectRaidMembersBean selectRaidMembersBean = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
            if (selectRaidMembersBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
                return;
            }

            // The creation type is compared with the localised "onNewArray" label, so both sides
            // must come from the same message bundle; a missing key throws
            // MissingResourceException, which is caught below.
            if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {
                // Level code 16 gets a separate summary (drive count and the raid0 label) instead
                // of array name and size.
                if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) {
                    setArrayWithRaid0Selected(false);

                    ArrayList<CcodeHardDrive> raidMembersList = selectRaidMembersBean.getSelectedDrives();

                    double totalSize = 0.0;
                    double smallestSize = 0.0;
                    double freeSize = 0.0;

                    // Finds the smallest usable block count among the selected drives, because the
                    // array size here is that smallest count times the number of drives.
                    for (int itr = 0; itr < raidMembersList.size(); itr++) {
                        freeSize = Double.valueOf(String.valueOf(raidMembersList.get(itr).getNumOfUsableBlocks()));
                        // Counts that convert to infinity or NaN are skipped instead of becoming
                        // the minimum.
                        if (Double.isInfinite(freeSize) || Double.isNaN(freeSize)) {
                            continue;
                        }
                        if (itr == 0) {
                            smallestSize = freeSize;
                        } else if (freeSize < smallestSize) {
                            smallestSize = freeSize;
                        }
                    }

                    // Example: three drives whose smallest has 2,000,000 usable blocks give
                    // 6,000,000 blocks.
                    totalSize = smallestSize * raidMembersList.size();

                    // Converts blocks to megabytes using the first drive's block size: 6,000,000 /
                    // 1,048,576 × 512 = 2929.6875 MB.
                    totalSize = totalSize / (1.048576E06) * raidMembersList.get(0).getBlockSize();

                    RaidObjectSize raidObjectSize = new RaidObjectSize(totalSize);

                    String arraySizeStr;

                    // The array size uses the same unit the user chose for the logical device;
                    // anything other than MB or GB is shown in TB.
                    if (setRaidAttributesBean.getSizeVal().equalsIgnoreCase("MB")) {
                        arraySizeStr = raidObjectSize.getDisplayString(RaidObjectSize.MEGABYTES) + " MB";
                    } else if (setRaidAttributesBean.getSizeVal().equalsIgnoreCase("GB")) {
                        arraySizeStr = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES) + " GB";
                    } else {
                        arraySizeStr = raidObjectSize.getDisplayString(RaidObjectSize.TERABYTES) + " TB";
                    }

                    // The name is derived from the adapter's current array count, so with two
                    // existing arrays the new one is shown as "C".
                    String arrayName = getArrayName(adapter.getArrayCount());

                    Property property = new Property();
                    property.setName(MaxviewUtil.getMsgNls().getString("arrayName"));
                    property.setValue(arrayName);
                    if (propertiesLeft.add(property)) {
                        LOGGER.trace("Added the element");
                    }

                    property = new Property();
                    property.setName(MaxviewUtil.getMsgNls().getString("arraySize"));
                    property.setValue(arraySizeStr);
                    if (propertiesRight.add(property)) {
                        LOGGER.trace("Added the element");
                    }
                } else {

                    // For level 16 the left column shows how many drives were selected and the
                    // right column shows the raid0 label.
                    Property property = new Property();
                    property.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceCount"));
                    property.setValue("" + selectRaidMembersBean.getSelectedDrives().size());
                    if (propertiesLeft.add(property)) {
                        LOGGER.trace("Added the element");
                    }

                    property = new Property();
                    property.setName(MaxviewUtil.getMsgNls().getString("raidLevel"));
                    property.setValue(MaxviewUtil.getMsgNls().getString("raid0"));
                    if (propertiesRight.add(property)) {
                        LOGGER.trace("Added the element");
                    }

                    setArrayWithRaid0Selected(true);
                }
            }

            // Logical-device rows are added for every level except code 16, on both the new-array
            // and the existing-array paths.
            if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) {
                Property property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceName"));
                property.setValue(setRaidAttributesBean.getName());
                if (propertiesLeft.add(property)) {
                    LOGGER.trace("Added the element");
                }

                RaidObjectSize raidObjectSize = null;

                // Turns the entered size into megabytes, the unit the RaidObjectSize constructor
                // receives throughout this class. Example: "2" TB gives 2 × 1024 × 1024 =
                // 2,097,152 MB. A non-numeric size throws NumberFormatException, an
                // IllegalArgumentException that the catch below handles.
                double size;
                if (setRaidAttributesBean.getSizeVal().equalsIgnoreCase("GB")) {
                    size = Double.parseDouble(setRaidAttributesBean.getSize()) * 1024;
                    raidObjectSize = new RaidObjectSize(size);
                } else if (setRaidAttributesBean.getSizeVal().equalsIgnoreCase("MB")) {
                    size = Double.parseDouble(setRaidAttributesBean.getSize()) * 1;
                    raidObjectSize = new RaidObjectSize(size);
                } else {
                    size = Double.parseDouble(setRaidAttributesBean.getSize()) * 1024 * 1024;
                    raidObjectSize = new RaidObjectSize(size);
                }

                // The display unit matches the entered unit, so "2" GB comes back as a GB string.
                String logicalSizeStr;
                if (setRaidAttributesBean.getSizeVal().equalsIgnoreCase("MB")) {
                    logicalSizeStr = raidObjectSize.getDisplayString(RaidObjectSize.MEGABYTES) + " MB";
                } else if (setRaidAttributesBean.getSizeVal().equalsIgnoreCase("GB")) {
                    logicalSizeStr = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES) + " GB";
                } else {
                    logicalSizeStr = raidObjectSize.getDisplayString(RaidObjectSize.TERABYTES) + " TB";
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("logicalDeviceSize"));
                property.setValue(logicalSizeStr);
                if (propertiesRight.add(property)) {
                    LOGGER.trace("Added the element");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("raidLevel"));
                property.setValue(selectRaidLevelBean.getSelectedLevel().getType());
                if (propertiesRight.add(property)) {
                    LOGGER.trace("Added the element");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("initMethod"));
                property.setValue(setRaidAttributesBean.getInitMethodStr());
                if (propertiesRight.add(property)) {
                    LOGGER.trace("Added the element");
                }

                // The stripe size is shown as stored, with " KB" appended.
                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("stripeSize"));
                property.setValue(setRaidAttributesBean.getStripeSize() + " KB");
                if (propertiesLeft.add(property)) {
                    LOGGER.trace("Added the element");
                }

                property = new Property();
                property.setName(MaxviewUtil.getMsgNls().getString("blockSize"));
                // On a new array the block size comes from the first selected drive; on an
                // existing array it comes from the first selected logical drive's block-size
                // string.
                if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {
                    // Only an exact 4096-byte block size shows "4 KB"; every other value shows
                    // "512 Bytes".
                    if (selectRaidMembersBean.getSelectedDrives().get(0).getBlockSize() == 4096L) {
                        property.setValue("4 KB");
                    } else {
                        property.setValue("512 Bytes");
                    }
                } else {
                    SelectArraysBean selectArraysBean = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
                    // On this path the "4K" string is the only value that shows "4 KB".
                    if (selectArraysBean.getSelectedLDrives().get(0).getBlockSizeAsString().equals("4K")) {
                        property.setValue("4 KB");
                    } else {
                        property.setValue("512 Bytes");
                    }
                }

                if (propertiesLeft.add(property)) {
                    LOGGER.trace("Added the element");
                }
            }

            // Only one of the two lists is rebuilt per pass: drives for a new array, existing
            // arrays otherwise.
            if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {
                displayPhysicalDeviceTable = true;
                selectedDeviceList = new ArrayList<RaidMemberList>();
                if (selectRaidMembersBean.getPdiskList() != null && !selectRaidMembersBean.getPdiskList().isEmpty()) {
                    for (RaidMemberList physicalDevice : selectRaidMembersBean.getPdiskList()) {
                        // Only entries that wrap a CcodeHardDrive and are marked selected are
                        // listed.
                        if (physicalDevice.getRaidObject() instanceof CcodeHardDrive && physicalDevice.isSelected()) {
                            if (selectedDeviceList.add(physicalDevice)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    }
                }
            } else {
                displayPhysicalDeviceTable = false;
                // The existing-array list is created before the bean check, so a missing arrays
                // bean leaves it empty rather than null.
                selectedArrayList = new ArrayList<NewRaidVolumeList>();
                SelectArraysBean selectArraysBean = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
                if (selectArraysBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectArraysBean') returns null value");
                    return;
                }

                if (selectArraysBean.getExistingArrayList() != null && !selectArraysBean.getExistingArrayList().isEmpty()) {
                    for (NewRaidVolumeList array1 : selectArraysBean.getExistingArrayList()) {
                        if (array1.isSelected()) {
                            if (selectedArrayList.add(array1)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    }
                }
            }

        } catch (IllegalArgumentException | UnsupportedOperationException | ClassCastException | MissingResourceException | IndexOutOfBoundsException e) {
            // Rows added before the exception stay in the lists, so the summary can be partial;
            // the exception is only logged.
            LOGGER.error(e);
        }
    }

    // Letter-based name: 0 -> "A", 25 -> "Z", 26 -> "AA", ...
    private String getArrayName(int arrayCount) {
        // A negative count ends the recursion with an empty prefix.
        if (arrayCount < 0) {
            return "";
        }

        // Each level peels off one letter, most significant first. Example: 27 gives
        // getArrayName(0) + 'B' = "AB"; 701 gives "ZZ"; 702 gives getArrayName(26) + 'A' = "AAA".
        return getArrayName(arrayCount / 26 - 1) + (char) (65 + arrayCount % 26);
    }

    /**
     * Never returns null: an unset field gives a new empty vector.
     */
    public Vector getFinalChunks() {
        if (this.finalChunks == null) {
            return new Vector();
        }
        // Vector.clone copies only the vector, so callers can add or remove entries without
        // touching this bean, but they share the chunk objects.
        return (Vector) this.finalChunks.clone();
    }

    /**
     * Collects global spare drives that could protect the planned device. Each must have the first
     * selected drive's block size and an interface valid for the current CreateVDOperation, and
     * its largest free hole must be no smaller than the smallest chunk held by the attributes
     * bean.
     */
    private Vector getHotSpares() {
        Vector hotSpares = new Vector();

        SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
            return hotSpares;
        }

        SelectRaidMembersBean selectRaidMembersBean = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
        if (selectRaidMembersBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
            return hotSpares;
        }

        int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

        boolean isValidHotSpareInterfaceType = false;

        ArrayList<CcodeHardDrive> raidMembersList = selectRaidMembersBean.getSelectedDrives();

        // The first selected drive's block size is the value spares must match, so at least one
        // drive must be selected.
        long selectedHardDriveBlockSize = raidMembersList.get(0).getBlockSize();

        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return hotSpares;
        }

        CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        // Levels without fault tolerance get no spares, leaving the result empty.
        if (RaidLevel.hasFaultTolerance(raidLevel)) {
            // Walks the adapter's physical devices under filter code 0, keeping only hard drives.
            for (Enumeration e = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements(); e.hasMoreElements();) {
                RaidObject raidObject = (RaidObject) e.nextElement();
                if (raidObject instanceof CcodeHardDrive) {
                    CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
                    // The wizard's current operation must be a CreateVDOperation, because its
                    // interface type decides which spare interfaces are acceptable.
                    if (hardDrive.isGlobalSpare() && selectedHardDriveBlockSize == hardDrive.getBlockSize() && hardDrive.validHSPInterfaceType(((CreateVDOperation) wizardBean.getCurrentOperation()).getInterfaceType())) {
                        // The smallest chunk is looked up again for every candidate drive. If the
                        // attributes bean has no chunks, it is null and no drive qualifies.
                        Chunk smallestDataChunk = getSmallestChunk();
                        Chunk largestSpareHole = hardDrive.getLargestSpare();
                        if (smallestDataChunk != null && largestSpareHole != null) {
                            // A spare qualifies when its largest hole compares equal to or larger
                            // than the smallest data chunk.
                            if (largestSpareHole.compareTo(smallestDataChunk) >= 0) {
                                hotSpares.addElement(hardDrive);
                            }
                        }
                    }
                }
            }
        }
        return hotSpares;
    }

    /**
     * Works like getHotSpares, but uses the given level and chunks. It checks each drive's
     * interface against the drive's own type and matches the block size against the smallest given
     * chunk rather than the first selected drive.
     */
    private Vector getHotSparesForGivenRaid(int raidLevel, Vector chunks) {
        Vector hotSpares = new Vector();

        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return hotSpares;
        }

        CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        if (RaidLevel.hasFaultTolerance(raidLevel)) {
            for (Enumeration e = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements(); e.hasMoreElements();) {
                RaidObject raidObject = (RaidObject) e.nextElement();
                if (raidObject instanceof CcodeHardDrive) {
                    CcodeHardDrive hardDrive = (CcodeHardDrive) raidObject;
                    if (hardDrive.isGlobalSpare() && hardDrive.validHSPInterfaceType(hardDrive.getInterfaceType())) {
                        Chunk smallestDataChunk = getSmallestOfGivenChunks(chunks);
                        Chunk largestSpareHole = hardDrive.getLargestSpare();
                        if (smallestDataChunk != null && largestSpareHole != null) {
                            // The block-size match is tested only once both chunks exist, so
                            // drives with no spare hole are skipped before it.
                            if (hardDrive.getBlockSize() == smallestDataChunk.getHardDriveBlockSize() && largestSpareHole.compareTo(smallestDataChunk) >= 0) {
                                hotSpares.addElement(hardDrive);
                            }
                        }
                    }
                }
            }
        }
        return hotSpares;
    }

    /**
     * Maps a unit string to a RaidObjectSize unit, case-insensitively. Anything other than GB or
     * MB, including "KB", becomes TB, and a null string throws NullPointerException.
     */
    private int getIntSizeForStringSize(String sizeInString) {
        int sizeInInt = RaidObjectSize.TERABYTES;
        if (sizeInString.equalsIgnoreCase("GB")) {
            sizeInInt = RaidObjectSize.GIGABYTES;
        } else if (sizeInString.equalsIgnoreCase("MB")) {
            sizeInInt = RaidObjectSize.MEGABYTES;
        }
        return sizeInInt;
    }

    public List<NewLDiskList> getLdisks() {
        return ldisks;
    }

    public List<Property> getPropertiesLeft() {
        return propertiesLeft;
    }

    public List<Property> getPropertiesRight() {
        return propertiesRight;
    }

    public List<NewRaidVolumeList> getSelectedArrayList() {
        return selectedArrayList;
    }

    public List<RaidMemberList> getSelectedDeviceList() {
        return selectedDeviceList;
    }

    public TreeNode getSelectedDeviceTree() {
        return selectedDeviceTree;
    }

    public TreeNode getSelectedLogicalDeviceTree() {
        return selectedLogicalDeviceTree;
    }

    /**
     * Returns the usable size in MB of a RAID built from the given chunks. It coerces them to a
     * common size, needs at least the level's minimum drive count (otherwise 0), and appends the
     * coerced vector to finalChunks, which must therefore be set beforehand.
     */
    private long getSize(Vector chunks, int raidLevel) {
        if (raidLevel < 0) {
            LOGGER.trace("raidLevel is in negative");
        }

        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return 0;
        }
        CcodeAdapter adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        // Sizing works on the coerced copies, so every member counts as the smallest chunk.
        Vector newChunks = coerceChunkSizes(chunks);
        long blockSize = 0;

        long size = 0L;
        int chunkCount = 0;

        if (!newChunks.isEmpty()) {

            // Too few chunks for the level gives 0 without touching finalChunks.
            if (newChunks.size() >= RaidLevel.getMinimumDriveCount(raidLevel)) {
                for (Enumeration e = newChunks.elements(); e.hasMoreElements();) {
                    Chunk chunk = (Chunk) e.nextElement();

                    // addExact throws ArithmeticException on overflow instead of wrapping to a
                    // negative total.
                    size = java.lang.Math.addExact(size, chunk.getLongSectorCount());
                    // The block size kept is that of the last chunk, so all chunks are expected to
                    // share one block size.
                    blockSize = chunk.getHardDriveBlockSize();
                }

                // The whole coerced vector is added as a single element, so finalChunks holds one
                // vector per sizing call.
                if (finalChunks.add(newChunks)) {
                    LOGGER.trace("newChunks is added to finalChunks");
                }

                chunkCount = newChunks.size();

                // The capacity formula gets the summed sectors, the chunk count, the level, the
                // sub-array count from getSubArrayCount, and the adapter.
                long sectors = RaidLevel.calculateMaxDataSize(size, chunkCount, raidLevel, getSubArrayCount(raidLevel, chunkCount), adapter);
                // Integer division floors to whole megabytes. Example: 4,194,304 sectors × 512 /
                // 1,048,576 = 2048 MB.
                return sectors * blockSize / 1048576L;
            } else {
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    /**
     * Returns the chunk with the fewest sectors from the attributes bean's final chunks, or null
     * when the bean is missing or holds no chunks.
     */
    private Chunk getSmallestChunk() {
        long size = Long.MAX_VALUE;
        Chunk chunk;
        Chunk smallestChunk = null;

        SetRaidAttributesBean setRaidAttributesBean = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
        if (setRaidAttributesBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
            return smallestChunk;
        }

        for (Enumeration e = setRaidAttributesBean.getFinalChunks().elements(); e.hasMoreElements();) {
            chunk = (Chunk) e.nextElement();
            // Ties keep the earlier chunk, because only a strictly smaller count replaces it.
            if (chunk.getLongSectorCount() < size) {
                size = chunk.getLongSectorCount();
                smallestChunk = chunk;
            }
        }
        return smallestChunk;
    }

    /**
     * Same search as getSmallestChunk over a caller-supplied vector; an empty vector gives null.
     */
    private Chunk getSmallestOfGivenChunks(Vector chunks) {
        long size = Long.MAX_VALUE;
        Chunk chunk;
        Chunk smallestChunk = null;

        for (Enumeration e = chunks.elements(); e.hasMoreElements();) {
            chunk = (Chunk) e.nextElement();
            if (chunk.getLongSectorCount() < size) {
                size = chunk.getLongSectorCount();
                smallestChunk = chunk;
            }
        }
        return smallestChunk;

    }

    /**
     * Returns how many sub-arrays the capacity formula should assume. Codes 19, 150 and 160 use 2,
     * code 110 uses half the chunk count, and every other level uses 1. Negative inputs are only
     * logged.
     */
    public int getSubArrayCount(int raidLevel, int chunkCount) {

        if (raidLevel < 0) {
            LOGGER.trace("raidLevel is in negative");
        }

        if (chunkCount < 0) {
            LOGGER.trace("chunkCount is in negative");
        }

        int subArrayCount = 1;
        switch (raidLevel) {
            case 19:
            case 150:
            case 160:
                subArrayCount = 2;
                break;
            case 110:
                // Integer division: 6 chunks give 3, and 7 chunks also give 3.
                subArrayCount = chunkCount / 2;
                break;
            default:
                subArrayCount = 1;
                break;
        }
        return subArrayCount;
    }

    /**
     * Returns the initialization method codes offered for a level, in display order; unknown
     * levels get an empty array, as do missing beans.
     */
    public int[] getValidInitMethods(int raidLevel) {
        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return new int[]{};
        }
        TreeNode adapterNode = wizardBean.getNode();
        EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (enterPriseTreeBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('enterPriseTreeBean') returns null value");
            return new int[]{};
        }

        // Resolves the adapter the same way customNext does, preferring the selected array's
        // adapter.
        Object raidObject = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
        CcodeAdapter adapter;
        if (raidObject instanceof com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray) {
            CcodeArray array = (CcodeArray) raidObject;
            adapter = (CcodeAdapter) array.getAdapter();
        } else {
            adapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
        }

        int[] methods;
        CcodeAdapterFeatures features;
        switch (raidLevel) {
            case 0:
                methods = new int[]{2};
                break;
            case 1:
            case 11:
            case 110:
                features = adapter.getFeatures();
                // For the mirror codes 1, 11 and 110, method 2 is placed first when the adapter
                // reports fast mirror init; otherwise the order is 0, 1, 2.
                if (features.getMirrorFastInit() > 0) {
                    methods = new int[]{2, 0, 1};
                } else {
                    methods = new int[]{0, 1, 2};
                }
                break;
            case 5:
            case 6:
            case 18:
            case 19:
            case 52:
            case 150:
            case 160:
                methods = new int[]{0, 1, 2};
                break;
            default:
                methods = new int[]{};
        }
        return methods;
    }

    public boolean isArrayWithRaid0Selected() {
        return arrayWithRaid0Selected;
    }

    public boolean isDiplayLogicalDevicesTable() {
        return diplayLogicalDevicesTable;
    }

    public boolean isDisplayPhysicalDeviceTable() {
        return displayPhysicalDeviceTable;
    }

    public boolean isExpressConfig() {
        return expressConfig;
    }

    /**
     * True for level code 52 outright; otherwise true only when getHotSpares finds at least one
     * qualifying spare.
     */
    private boolean isHotSpareProtected() {
        SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return false;
        }

        int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

        // Code 52 returns before the spare search, so no drives or wizard node are needed for it.
        if (raidLevel == 52) {
            return true;
        }

        return !getHotSpares().isEmpty();
    }

    /**
     * True only when the tree's selected node holds a CcodeAdapter that supports feature 203; a
     * selected array or any other object gives false.
     */
    public boolean isSmartArrayController() {
        EnterPriseTreeBean enterPriseTreeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (enterPriseTreeBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
            return false;
        }

        TreeNode treeNode = enterPriseTreeBean.getSelectedNode();

        // With no selected node the answer is false rather than an exception.
        if (treeNode != null) {
            MaxViewNode selectedNode = (MaxViewNode) treeNode.getData();
            if (selectedNode.getRaidObject() instanceof CcodeAdapter) {
                CcodeAdapter ccodeAdapter = (CcodeAdapter) selectedNode.getRaidObject();
                if (ccodeAdapter.supports(203)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writing only on change gives the same result as a plain assignment; the other boolean
     * setters follow this pattern.
     */
    public void setArrayWithRaid0Selected(boolean arrayWithRaid0Selected) {
        if (this.arrayWithRaid0Selected != arrayWithRaid0Selected) {
            this.arrayWithRaid0Selected = arrayWithRaid0Selected;
        }
    }

    public void setDiplayLogicalDevicesTable(boolean diplayLogicalDevicesTable) {
        if (this.diplayLogicalDevicesTable != diplayLogicalDevicesTable) {
            this.diplayLogicalDevicesTable = diplayLogicalDevicesTable;
        }
    }

    public void setDisplayPhysicalDeviceTable(boolean displayPhyscialDeviceTable) {
        if (this.displayPhysicalDeviceTable != displayPhyscialDeviceTable) {
            this.displayPhysicalDeviceTable = displayPhyscialDeviceTable;
        }
    }

    public void setExpressConfig(boolean expressConfig) {
        if (this.expressConfig != expressConfig) {
            this.expressConfig = expressConfig;
        }
    }

    /**
     * Passing null clears the field, and getFinalChunks then returns an empty vector.
     */
    public void setFinalChunks(Vector finalChunks) {
        this.finalChunks = null;
        if (finalChunks != null) {
            this.finalChunks = finalChunks;
        }
    }

    /**
     * Like the other object setters below, a null argument leaves the field null and anything else
     * is stored as given, without a copy.
     */
    public void setLdisks(List<NewLDiskList> ldisks) {
        this.ldisks = null;
        if (ldisks != null) {
            this.ldisks = ldisks;
        }
    }

    public void setPropertiesLeft(List<Property> propertiesLeft) {

        this.propertiesLeft = null;
        if (propertiesLeft != null) {
            this.propertiesLeft = propertiesLeft;
        }

    }

    public void setPropertiesRight(List<Property> propertiesRight) {
        this.propertiesRight = null;
        if (propertiesRight != null) {
            this.propertiesRight = propertiesRight;
        }
    }

    public void setSelectedArrayList(List<NewRaidVolumeList> selectedArrayList) {
        this.selectedArrayList = null;
        if (selectedArrayList != null) {
            this.selectedArrayList = selectedArrayList;
        }
    }

    public void setSelectedDeviceList(List<RaidMemberList> selectedDeviceList) {
        this.selectedDeviceList = null;
        if (selectedDeviceList != null) {
            this.selectedDeviceList = selectedDeviceList;
        }
    }

    public void setSelectedDeviceTree(TreeNode selectedDeviceTree) {
        this.selectedDeviceTree = null;
        if (selectedDeviceTree != null) {
            this.selectedDeviceTree = selectedDeviceTree;
        }
    }

    public void setSelectedLogicalDeviceTree(TreeNode selectedLogicalDeviceTree) {
        this.selectedLogicalDeviceTree = null;
        if (selectedLogicalDeviceTree != null) {
            this.selectedLogicalDeviceTree = selectedLogicalDeviceTree;
        }
    }

    public boolean isSoftwareRaidSupported() {
        return softwareRaidSupported;
    }

    /**
     * Called by customNext on each pass that reaches the feature checks, so a value set here is
     * overwritten by the next pass.
     */
    public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
        if (this.softwareRaidSupported != softwareRaidSupported) {
            this.softwareRaidSupported = softwareRaidSupported;
        }
    }

    public boolean isRenderNUMANodeColumn() {
        return renderNUMANodeColumn;
    }

    /**
     * Also overwritten by customNext from the adapter's 329 and 330 feature checks.
     */
    public void setRenderNUMANodeColumn(boolean renderNUMANodeColumn) {
        if (this.renderNUMANodeColumn != renderNUMANodeColumn) {
            this.renderNUMANodeColumn = renderNUMANodeColumn;
        }
    }
}
