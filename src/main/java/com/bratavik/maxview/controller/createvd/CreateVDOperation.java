package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterFeatures;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveNameFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.BackupWarningDialogBean;
import com.bratavik.maxview.operationstatus.CacheMessageDialogBean;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import jakarta.faces.context.FacesContext;
import jakarta.faces.el.EvaluationException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.PatternSyntaxException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/**
 * Apart from the four per-run fields, the data lives in session beans that the methods fetch by
 * name each time they run, so results follow whatever the pages last stored there.
 */
public class CreateVDOperation implements IWizard {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Cached by init and read without a null check by back, next, validate, handleListSelection,
     * getReadyDriveCount, isValidSubArryCount and validateMaxCache, so those calls need init to
     * have run first; finish and several helpers fetch their own copy by name instead.
     */
    private WizardBean wizardBean;
    /**
     * Written by validate on page 2 for adapters without 203 support: it ends true only when at
     * least one drive is selected and every selected drive is non-spinning. validateOpt reads it
     * to decide whether to offer the all-SSD cache prompt.
     */
    private volatile boolean checkForSsd;
    /**
     * Set to true by init when the wizard was opened on an array node; the shown code only ever
     * sets it to true. next and back use it to tell the four-page list that init builds in that
     * case from the six-page list built for an adapter node.
     */
    private volatile boolean arraySelected;
    /**
     * Offset added to the page index in the 203 branch of validate. init resets it to 0 and sets
     * it to 2 when opened on an array, because the creation-type and array pages are then answered
     * automatically and left out of the list; adding 2 lets validate keep the six-page numbering
     * (0 creation type, 1 arrays, 2 RAID level, 3 members, 4 attributes, 5 summary).
     */
    private volatile int pageIndexStepUp;
    /**
     * Static, so getInterfaceType is serialized across every instance of this class and not just
     * within one wizard.
     */
    private static final Object LOCK = new Object();

    /**
     * Assign a group no. to each chunk spec, splitting the chunk specs evenly
     * over the selected sub-array count.
     *
     * @param chunkSpecs the chunk specs selected by the user for setting up the RAID.
     */
    private void assignGroups(Vector chunkSpecs) {

        // If the attributes bean is missing the specs keep whatever group they already had.
        final SetRaidAttributesBean setRaidAttributesBean
                = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
        if (setRaidAttributesBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
            return;
        }
        // Assume uniform chunksPerGroup
        final int chunksPerGroup = chunkSpecs.size() / setRaidAttributesBean.getSelectedSubArrayCount();
        for (int i = 0; i < chunkSpecs.size(); i++) {
            final ChunkSpec chunkSpec = (ChunkSpec) chunkSpecs.elementAt(i);
            // Index divided by group size gives the group: with 3 per group, indices 0 to 2 go to
            // group 0 and 3 to 5 to group 1. With 7 specs and 2 sub-arrays the size is still 3, so
            // index 6 lands in group 2.
            chunkSpec.setGroup(i / chunksPerGroup);
        }
    }

    /**
     * Returns false on every path; its only effect is lowering the page index one extra step where
     * next() skipped a page going forward, so going back passes over the same page. An adapter
     * without 203 support, or a node holding neither an adapter nor an array, gets no adjustment.
     */
    @Override
    public boolean back() {

        // Snapshot taken before any change; every branch compares against this value, while the
        // setters re-read the live index.
        int currentPageIndex = wizardBean.getCurrentPageIndex();

        // init replaces an array node with its grandparent, so after init the wizard node is
        // expected to hold the adapter; the CcodeArray branch covers a node that still holds an
        // array.
        final RaidObject raidObject
                = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
        if (raidObject instanceof CcodeAdapter) {
            final CcodeAdapter adapter = (CcodeAdapter) raidObject;
            if (adapter.supports(203)) {
                // For smart controller
                final SelectCreationTypeBean selectCreationTypeBean
                        = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
                if (selectCreationTypeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                    return false;
                }
                final SelectRaidLevelBean selectRaidLevelBean
                        = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
                if (selectRaidLevelBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                    return false;
                }
                // Both creation types are matched case-insensitively against localized message
                // strings, so the test follows the current resource bundle; a creation type
                // matching neither leaves the index unchanged.
                String creationType = selectCreationTypeBean.getCreationType();
                if (creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {
                    // On the new-array path next() moves from page 0 straight to page 2, passing
                    // over the array selection page, so leaving page 2 must step over page 1 as
                    // well.
                    if (currentPageIndex == 2) {
                        wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
                        return false;
                    } else if (currentPageIndex == 5) {
                        // RAID level 16 skipped the page before
                        if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 16) {
                            // Mirrors next() at page 3, which for level 16 jumps from the members
                            // page to the summary page 5; the extra decrement brings the user back
                            // over the attributes page 4.
                            wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
                            return false;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else if (creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "createLogicalOnExistingArray"))) {
                    // The displayed page name is tested instead of an index because, when opened
                    // on an array, init builds only four pages (RAID level, members, attributes,
                    // summary) whose indices differ from the six-page layout; next() skips the
                    // members page there, so going back from attributes skips it too.
                    if (arraySelected && wizardBean.getDisplayPage().contains("SetRaidAttributes")) {
                        wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
                        return false;
                    } else if (currentPageIndex == 4 && !arraySelected) {
                        // Six-page layout on an existing array: next() jumps from page 2 (RAID
                        // level) to page 4 (attributes) because no members are picked, so leaving
                        // page 4 backwards steps over page 3.
                        wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
                        return false;
                    } else {
                        return false;
                    }
                }
                return false;
            }
            return false;
        } else if (raidObject instanceof CcodeArray) {
            // For a node still holding an array, leaving page 2 also skips one page; other pages
            // are left unchanged.
            if (currentPageIndex == 2) {
                wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() - 1);
            } else {
                return false;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Discards this run's selections by setting five session beans to null through their EL
     * bindings: creation mode, RAID level, members, attributes and summary. The creation-type and
     * array beans are not in the list, so they keep their values, which init reads on the next
     * run. Returns true without clearing anything when the creation-mode bean or the FacesContext
     * is missing, and false after clearing.
     */
    @Override
    public boolean cancel() {
        final SelectCreationModeBean selectCreationModeBean
                = (SelectCreationModeBean) BackingBean.getBackingBean("selectCreationModeBean");
        if (selectCreationModeBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
            return true;
        }

        FacesContext faceContext = FacesContext.getCurrentInstance();
        if (faceContext == null) {
            LOGGER.debug("faceContext is null");
            return true;
        }

        faceContext.getApplication().createValueBinding("#{selectCreationModeBean}")
                .setValue(faceContext, null);
        faceContext.getApplication().createValueBinding("#{selectRaidLevelBean}")
                .setValue(faceContext, null);
        faceContext.getApplication().createValueBinding("#{selectRaidMembersBean}")
                .setValue(faceContext, null);
        faceContext.getApplication().createValueBinding("#{setRaidAttributesBean}")
                .setValue(faceContext, null);
        faceContext.getApplication().createValueBinding("#{createVDSummaryBean}")
                .setValue(faceContext, null);
        return false;
    }

    /**
     * Wraps every Chunk in a NewChunk and sets each one's temporary sector count to the smallest
     * count found, so all chunks end up the same size. Example: chunks of 1000, 800 and 1200
     * sectors give three NewChunks set to 800. A null input returns an empty Vector, as does an
     * empty one; every element must be a Chunk or the cast throws ClassCastException.
     */
    public Vector coerceChunkSizes(Vector chunks) {
        final Vector newChunks = new Vector();
        if (chunks == null) {
            LOGGER.trace("chunks is null");
            return newChunks;
        }

        // Starting at Long.MAX_VALUE makes the first chunk always become the minimum.
        long minSectorCount = Long.MAX_VALUE;
        final Enumeration e = chunks.elements();
        while (e.hasMoreElements()) {
            final Chunk chunk = (Chunk) e.nextElement();
            if (chunk.getLongSectorCount() < minSectorCount) {
                minSectorCount = chunk.getLongSectorCount();
            }

            final NewChunk newChunk = new NewChunk(chunk);
            if (newChunks.add(newChunk)) {
                LOGGER.trace("Added the element");
            }
        }
        // The second pass runs only once the minimum over all chunks is known; setting it inside
        // the first loop would give earlier chunks a larger value.
        final Enumeration e1 = newChunks.elements();
        while (e1.hasMoreElements()) {
            final NewChunk chunk = (NewChunk) e1.nextElement();
            chunk.setTemporarySectorCount(minSectorCount);
        }

        return newChunks;
    }

    /**
     * Commits the sector count of each NewChunk and returns them in a new Vector holding the same
     * objects. A null input returns null rather than an empty Vector, and so does a Vector with
     * any element that is not a NewChunk.
     */
    public Vector commitChunkSizes(Vector newChunks) {
        final Vector commitedChunks = new Vector();
        if (newChunks == null) {
            LOGGER.trace("newChunks is null");
            return null;
        }

        // The type check covers the whole Vector before any commit, so a mixed Vector is rejected
        // with no chunk committed instead of being partly committed.
        Enumeration e = newChunks.elements();
        while (e.hasMoreElements()) {
            if (!(e.nextElement() instanceof NewChunk)) {
                return null;
            }
        }
        e = newChunks.elements();
        while (e.hasMoreElements()) {
            final NewChunk chunk = (NewChunk) e.nextElement();
            chunk.commitSectorCount();
            if (commitedChunks.add(chunk)) {
                LOGGER.trace("Added the element");
            }
        }
        return commitedChunks;
    }

    /**
     * Sends the create request only for adapters supporting 203; for others nothing is sent and
     * the result comes from the initial StorRet. A missing bean makes it return false early. The
     * status dialog bean gets a success or failure message, and the finally block clears the same
     * five beans as cancel on every exit, including exceptions.
     */
    @Override
    public boolean finish() {

        // Holds the value returned at the end; it keeps this initial value only when the 203
        // branch is skipped, since every other path either replaces it with the createVD result or
        // returns false directly.
        StorRet ret = new StorRet(0);
        // Localized title used as the dialog header; its sentence-case copy begins the success and
        // failure texts.
        String createLD = MaxviewUtil.getMsgNls().getString("createLD");
        String createLDStatusDlgTxt
                = MaxviewUtil.convertStringToSentenceCase(createLD);

        try {

            // to show status dialog when the wizard finishes
            PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);

            // The showStatusDialog callback parameter is added before any check, so the client
            // receives it even when this method returns false early. This local copy shadows the
            // field only inside the try block; the catch block below reads the field cached by
            // init.
            final WizardBean wizardBean
                    = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
                return false;
            }

            CcodeAdapter adapter = null;
            // The node type is compared with the localized controller string. When the wizard node
            // is the controller its object is the adapter; otherwise the adapter comes from the
            // tree's selected node, through getAdapter when that node holds an array.
            if (wizardBean.getNode().getType().equals(MaxviewUtil.getMsgNls().getString("controller"))) {
                adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
            } else {
                final EnterPriseTreeBean enterPriseTreeBean
                        = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                if (enterPriseTreeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
                    return false;
                }

                final Object raidObject
                        = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
                if (raidObject instanceof CcodeArray) {
                    adapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
                } else {
                    adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
                }
            }

            // Only checked for presence; the creation-mode bean is not read again in this method.
            final SelectCreationModeBean selectCreationModeBean
                    = (SelectCreationModeBean) BackingBean.getBackingBean("selectCreationModeBean");
            if (selectCreationModeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectCreationModeBean') returns null value");
                return false;
            }

            final ServerCommunicator communicator = ServerCommunicator.getInstance();

            // Every bean lookup, parse and request below runs only for adapters supporting 203.
            if (adapter.supports(203)) {
                final SelectRaidLevelBean selectRaidLevelBean
                        = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
                if (selectRaidLevelBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                    return false;
                }

                final SelectRaidMembersBean selectRaidMembersBean
                        = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
                if (selectRaidMembersBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
                    return false;
                }

                final SetRaidAttributesBean setRaidAttributesBean
                        = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                if (setRaidAttributesBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                    return false;
                }

                final SelectCreationTypeBean selectCreationTypeBean
                        = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
                if (selectCreationTypeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                    return false;
                }

                final SelectArraysBean selectArraysBean
                        = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
                if (selectArraysBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectArraysBean') returns null value");
                    return false;
                }
                // The attributes page's formatter decides which decimal separator the original
                // size string uses; the symbols are read and set back unchanged, and only the
                // separator character is kept.
                DecimalFormat format = (DecimalFormat) setRaidAttributesBean.getFormatter();
                DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                format.setDecimalFormatSymbols(symbols);
                char decimalSeperator = symbols.getDecimalSeparator();
                String decimalSeperatorInString = Character.toString(decimalSeperator);
                // Starts as two null entries; for level 16 it is never replaced, which is why each
                // size comparison that reads it is guarded by a level-16 test.
                String splitValueBasedOnDecimalSeparator[] = new String[2];
                // Size in blocks sent to the controller; it stays 0 in every case below that does
                // not convert a user-entered size.
                long sizeInLong = 0L;
                final Vector chunkSpecs = new Vector();
                // Default block size, replaced by the first selected drive's block size on a new
                // array or by the last selected array's on an existing one.
                long blockSize = 512L;

                // Split the original size at the decimal separator, or at the space before the unit
                if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) {
                    // With '.' as separator, '1.5 GB' splits into '1' and '5 GB', while '300 GB'
                    // has no dot and splits on the space into '300' and 'GB'; either way element 0
                    // holds the integer part.
                    if (decimalSeperatorInString.equals(".")) {
                        if (setRaidAttributesBean.getOrigSize().contains(".")) {
                            // String.split takes a regular expression, so the dot is escaped; an
                            // unescaped dot would match every character and yield an empty array.
                            splitValueBasedOnDecimalSeparator = setRaidAttributesBean.getOrigSize().split("\\" + decimalSeperatorInString);
                        } else {
                            splitValueBasedOnDecimalSeparator = setRaidAttributesBean.getOrigSize().split(" ");
                        }
                    } else {
                        if (setRaidAttributesBean.getOrigSize().contains(decimalSeperatorInString)) {
                            // Other separators, such as ',', are used as a pattern without
                            // escaping, so '1,5 GB' splits into '1' and '5 GB'. A
                            // PatternSyntaxException from this split is among the exceptions
                            // caught at the end of the method.
                            splitValueBasedOnDecimalSeparator = setRaidAttributesBean.getOrigSize().split(decimalSeperatorInString);
                        } else {
                            splitValueBasedOnDecimalSeparator = setRaidAttributesBean.getOrigSize().split(" ");
                        }
                    }
                }

                if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "onNewArray"))) {
                    // New array: the selected physical drives become the members, one ChunkSpec
                    // each.
                    final ArrayList<CcodeHardDrive> raidMembersList
                            = selectRaidMembersBean.getSelectedDrives();

                    // An empty selection throws IndexOutOfBoundsException here, which is not in
                    // the catch list and leaves finish once the finally block has run.
                    blockSize = raidMembersList.get(0).getBlockSize();

                    // Add all selected members to chunkSpecs
                    for (int i = 0; i < raidMembersList.size(); i++) {
                        final CcodeHardDrive hd = raidMembersList.get(i);
                        // Each ChunkSpec is keyed by the drive's device ID and carries the
                        // sub-array count from the attributes bean; the other arguments are the
                        // same fixed values for every drive.
                        chunkSpecs.addElement
                                (new ChunkSpec(hd.toDeviceID(), 0x7FFFFFFFL, 0x7FFFFFFFL, 0,
                                               setRaidAttributesBean.getSubArrayCount()));
                    }

                    // Set size for new sub-array
                    if (setRaidAttributesBean.isMaxSize() || !setRaidAttributesBean
                            .isSizeChangedFromDefault()) {
                        // Size 0 is sent when the maximum size is chosen or the size field was
                        // left at its default; the two cases below also send 0 instead of a
                        // converted value.
                        sizeInLong = 0L;
                    } else if ((selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) && (Double.parseDouble(format.
                                parse(splitValueBasedOnDecimalSeparator[0]).toString())) == (Double.parseDouble(
                                format.parse(setRaidAttributesBean.getSize()).toString())) && (setRaidAttributesBean
                                .getSizeVal().equalsIgnoreCase("MB"))) {
                        // Reached when the integer part of the original size equals the entered
                        // size and the unit is MB. Example: an original of '1024.50 MB' gives
                        // element '1024', parsed as 1024, so an entered '1024' with unit MB lands
                        // here.
                        sizeInLong = 0L;
                    } else if ((selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) && (Double.parseDouble(format.
                                parse(setRaidAttributesBean.getSize()).toString())) == (Double.parseDouble(format.
                                                parse(setRaidAttributesBean.getOrigSize()).toString()))) {
                        // Reached when the entered size equals the whole original size.
                        // DecimalFormat.parse reads the leading number and stops at the unit, so
                        // an original of '300 GB' parses to 300 and an entered '300' matches.
                        sizeInLong = 0L;
                    } else {
                        // Otherwise the entered value is converted to MB and then to blocks.
                        String sizeUnit = (setRaidAttributesBean.getSizeVal());
                        // This parse uses the default-locale NumberFormat, not the attributes
                        // page's formatter used in the comparisons above.
                        Number numberFormattedSize = NumberFormat.getInstance().parse(setRaidAttributesBean.
                                getSize());
                        Double inputSizeInDouble = numberFormattedSize.doubleValue();
                        Double sizeInDouble = 0.0;
                        // GB is multiplied by 1024 to give MB, MB is taken as is, and any other
                        // unit is treated as 1024 × 1024 MB.
                        if (sizeUnit.equalsIgnoreCase("GB")) {
                            sizeInDouble = inputSizeInDouble;
                            sizeInDouble = sizeInDouble * (1024);
                        } else if (sizeUnit.equalsIgnoreCase("MB")) {
                            sizeInDouble = inputSizeInDouble;
                        } else {
                            sizeInDouble = inputSizeInDouble;
                            sizeInDouble = sizeInDouble * (1024) * (1024);
                        }

                        // MB to bytes, then divided by the first drive's block size and truncated
                        // by longValue. Example: 2 GB gives 2048 MB, and 2048 × 1,048,576 bytes /
                        // 512 gives 4,194,304 blocks.
                        sizeInLong = Double.valueOf((sizeInDouble * 1024 * 1024) / (raidMembersList.get(0).
                                getBlockSize())).longValue();
                    }
                } else {
                    // Existing array: each selected array becomes one ChunkSpec identified by its
                    // array ID.
                    final ArrayList<CcodeArray> raidMembersList
                            = selectArraysBean.getSelectedLDrives();

                    CcodeArray array = null;

                    for (int i = 0; i < raidMembersList.size(); i++) {
                        // After the loop this variable holds the last selected array, whose block
                        // size is used below.
                        array = raidMembersList.get(i);
                        chunkSpecs.addElement
                                (new ChunkSpec(0x7FFFFFFFL, 0x7FFFFFFFL, 0, 0x7FFFFFFF, array.getID()));
                    }

                    if (array != null) {
                        // The block size is held as a string; a non-numeric value throws
                        // NumberFormatException, which the catch below handles.
                        blockSize = Long.parseLong(array.getBlockSize());
                    }

                    // Set size for new sub-array
                    if (setRaidAttributesBean.isMaxSize() || !setRaidAttributesBean
                            .isSizeChangedFromDefault()) {
                        // Same maximum-size and default rules as for a new array, without the
                        // extra comparisons against the original size.
                        sizeInLong = 0L;
                    } else {
                        String sizeUnit = (setRaidAttributesBean.getSizeVal());
                        Number numberFormattedSize = NumberFormat.getInstance().parse(setRaidAttributesBean.
                                getSize());
                        Double inputSizeInDouble = numberFormattedSize.doubleValue();
                        Double sizeInDouble = 0.0;
                        if (sizeUnit
                                .equalsIgnoreCase("GB")) {
                            sizeInDouble = inputSizeInDouble;
                            sizeInDouble = sizeInDouble * (1024);
                        } else if (sizeUnit
                                .equalsIgnoreCase("MB")) {
                            sizeInDouble = inputSizeInDouble;
                        } else {
                            sizeInDouble = inputSizeInDouble;
                            sizeInDouble = sizeInDouble * (1024) * (1024);
                        }

                        // With no selected array or a zero block size the size stays 0; otherwise
                        // the same MB-to-blocks conversion applies. Example: 100 MB with 4096-byte
                        // blocks gives 100 × 1,048,576 / 4096 = 25,600 blocks.
                        if (array != null && blockSize != 0) {
                            sizeInLong = Double.valueOf((sizeInDouble * 1024 * 1024) / blockSize).
                                    longValue();
                        }
                    }
                }
                // Defaults used for level 16, whose attributes page next() skips; only other
                // levels read the attributes bean below, so for level 16 these values, including
                // the name 'Unknown' and stripe size '0', go to the controller.
                int cache = 0;
                int subArrayCount = 2;
                int controllerCaching = 1;
                int initMethod = 6;
                String stripeSize = "0";
                String logicalDeviceName;
                boolean ssdOverProvisioningOptimization = false;
                boolean SSDIOBypass = false;
                logicalDeviceName = "Unknown";
                if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 16) {
                    cache = 0;
                    // The cache flag becomes 1 only when the cache setting reads 'Disabled'; the
                    // same value is passed twice to ContainerParms.
                    if (setRaidAttributesBean.getCacheString().equalsIgnoreCase("Disabled")) {
                        cache = 1;
                    }
                    // Controller caching starts at 1 and every later check can only move it to 2,
                    // so any single condition is enough to turn it off.
                    controllerCaching = 1;
                    if (setRaidAttributesBean.isDisableControllerCaching()) {
                        controllerCaching = 2;
                    } else if (setRaidAttributesBean.getCacheString().equalsIgnoreCase("Disabled")
                            && !setRaidAttributesBean.isLogicalCreatedOnSSD()) {
                        controllerCaching = 2;
                    }

                    if (setRaidAttributesBean.isDisableCaching()) {
                        controllerCaching = 2;
                    }

                    // New array: only the first selected drive is checked for being non-spinning,
                    // and caching is turned off unless the acceleration method equals the
                    // localized controller-cache text.
                    if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                            "onNewArray")) && (selectRaidMembersBean.getSelectedDrives().get(0).isNonSpinning())
                            && !(setRaidAttributesBean.getAccelerationMethod().equalsIgnoreCase(MaxviewUtil
                                            .getMsgNls().getString("controllerCache")))) {
                        controllerCaching = 2;
                    }

                    // Existing array: only the first selected array's interface string is compared
                    // with the two SSD labels.
                    if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                            "createLogicalOnExistingArray")) && ((selectArraysBean.getSelectedLDrives().get(0).
                            getInterfaceTypeStr().equalsIgnoreCase("SATA SSD")) || (selectArraysBean.getSelectedLDrives().get(
                                            0).getInterfaceTypeStr().equalsIgnoreCase("SAS SSD"))) && !(setRaidAttributesBean
                                            .getAccelerationMethod().equalsIgnoreCase("Controller Cache"))) {
                        controllerCaching = 2;
                    }

                    // Over-provisioning optimization is requested only when the option is not
                    // disabled on the page and its string reads 'Enabled'.
                    if (!setRaidAttributesBean.isDisableSSDOPO() && (setRaidAttributesBean.getSsdOPOStr().
                            equalsIgnoreCase("Enabled"))) {
                        ssdOverProvisioningOptimization = true;
                    }

                    final String initMethodStr = setRaidAttributesBean.getInitMethodStr();
                    // Mapping from the page's label: Quick gives 2, Clear 1, 'Build (RPI)' 5, None
                    // 4, anything else 0. The supports(203) test always passes here because this
                    // code sits inside the 203 branch.
                    initMethod = 0;
                    if (initMethodStr.equalsIgnoreCase("Quick")) {
                        initMethod = 2;
                    } else if (initMethodStr.equalsIgnoreCase("Clear")) {
                        initMethod = 1;
                    } else if (initMethodStr.equalsIgnoreCase("Build (RPI)")) {
                        if (adapter.supports(203)) {
                            initMethod = 5;
                        }
                    } else if (initMethodStr.equalsIgnoreCase("None")) {
                        initMethod = 4;
                    }

                    // Levels 150, 160 and 19 take the count the user selected; every other level
                    // takes getSubArrayCount.
                    subArrayCount = 2;
                    if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() != 150 && selectRaidLevelBean.
                            getSelectedLevel().getRaidLevel() != 160 && selectRaidLevelBean.getSelectedLevel().
                            getRaidLevel() != 19) {
                        subArrayCount = setRaidAttributesBean.getSubArrayCount();
                    } else {
                        subArrayCount = setRaidAttributesBean.getSelectedSubArrayCount();
                    }
                    stripeSize = setRaidAttributesBean.getStripeSize();
                    logicalDeviceName = setRaidAttributesBean.getName();
                    // SSD IO bypass is turned on only by that exact acceleration label, compared
                    // case-insensitively.
                    if (setRaidAttributesBean.getAccelerationMethod()
                            .equalsIgnoreCase("SSD IO Bypass")) {
                        SSDIOBypass = true;
                    }
                }
                ContainerParms parms = null;
                // Levels below -1 are refused before any request is built; -1 and above pass on
                // both paths.
                int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
                if (selectCreationTypeBean.getCreationType()
                        .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {

                    if (raidLevel < -1) {
                        LOGGER.error("Invalid Raid level. Raid level = " + raidLevel);
                        return false;
                    }

                    // The stripe size must be an integer string; Integer.parseInt throws
                    // NumberFormatException otherwise, which the catch turns into a failed status.
                    // The literal arguments are the same on both creation paths.
                    parms
                            = new ContainerParms(adapter.getID(), chunkSpecs, 0x7FFFFFFF,
                                                 raidLevel, Integer.parseInt(stripeSize),
                                                 subArrayCount, logicalDeviceName,
                                                 cache, cache, controllerCaching, 1, 1,
                                                 0, 2, initMethod, SSDIOBypass);

                    // The logical type is set only on the new-array path: 2 for level 16, 3 when
                    // the first selected drive is on the boot connector, 0 otherwise.
                    if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 16) {
                        parms.setLogicalType(2);
                    } else if (selectRaidMembersBean.getSelectedDrives().get(0).isDriveOnBootConnector()) {
                        parms.setLogicalType(3);
                    } else {
                        parms.setLogicalType(0);
                    }
                } else {
                    if (raidLevel < -1) {
                        LOGGER.error("Invalid Raid level. Raid level = " + raidLevel);
                        return false;
                    }

                    // The existing-array request differs from the new-array one only in its chunk
                    // specs and in leaving the logical type unset.
                    parms = new ContainerParms(adapter.getID(), chunkSpecs, 0x7FFFFFFF,
                                               raidLevel, Integer.parseInt(stripeSize),
                                               subArrayCount, logicalDeviceName,
                                               cache, cache, controllerCaching, 1, 1,
                                               0, 2, initMethod, SSDIOBypass);
                }
                // These setters apply to both paths; the size is the block count computed above,
                // or 0 in the cases chosen there.
                parms.setBlockSize(blockSize);

                parms.setSSDOverProvisioningOptimization(ssdOverProvisioningOptimization);

                parms.setSectorsPerTrack(32);
                parms.setSize(sizeInLong);

                // Plain-text volumes are forced on for level 16 when the adapter supports 267, has
                // controller SED encryption on, and at least one selected drive is
                // self-encrypting; otherwise the flag validate stored on the attributes bean is
                // sent.
                if (raidLevel == 16 && adapter.supports(267) && adapter.isControllerSEDEncryption() && hasSEDDrive(
                        selectRaidMembersBean)) {
                    parms.setAllowPlainTextVolumes(true);
                } else {
                    parms.setAllowPlainTextVolumes(setRaidAttributesBean.isAllowPlainTextVolumes());
                }

                // The only point where the controller is asked to create the drive; its StorRet
                // decides both the dialog text and the value finish returns.
                ret = communicator.createVD(adapter, parms, false);

                // Used without a null check for both outcomes.
                final StatusDialogBean statusDialogBean
                        = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");

                if (ret.isSuccessful()) {
                    statusDialogBean.setStatusDialog("../resource/images/vd_create.png",
                                                     createLD, wizardBean.getDeviceIcon(), wizardBean.
                                                             getDeviceType(), createLDStatusDlgTxt + " operation successful");
                    statusDialogBean.setConfigChange(true);
                } else {
                    // On failure the controller's return code string becomes the optional part of
                    // the message, and a log form of it is written at info level.
                    statusDialogBean.setStatusDialog("../resource/images/vd_create.png", createLD,
                                                     wizardBean.getDeviceIcon(), wizardBean.getDeviceType(),
                                                     createLDStatusDlgTxt + " operation failed");
                    LOGGER.info("Received createLD return code as: "
                            + ret.getCcodeReturnCodeStringForLog());
                    statusDialogBean.setStatusMessageOptionalPart(ret.getCcodeReturnCodeString());
                }
            }
        } catch (final MissingResourceException | NoSuchElementException | ParseException
                               | NumberFormatException | PatternSyntaxException e) {
            // Only missing-resource, missing-element, parse, number-format and pattern errors are
            // caught; they produce the failed dialog and a false result. This branch reads the
            // wizardBean field, not the local declared in the try block.
            final StatusDialogBean statusDialogBean
                    = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            statusDialogBean.setStatusDialog("../resource/images/vd_create.png", createLD,
                                             wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), createLDStatusDlgTxt + " operation failed");
            LOGGER.error(e);
            return false;
        } finally {
            // Runs on every exit, including the early returns and uncaught exceptions, so the five
            // beans are cleared even after a failed request; an EvaluationException while clearing
            // is logged and not rethrown.
            final FacesContext facesContext = FacesContext.getCurrentInstance();
            if (facesContext != null) {
                try {
                    facesContext.getApplication().createValueBinding("#{selectCreationModeBean}")
                            .setValue(facesContext, null);
                    facesContext.getApplication().createValueBinding("#{selectRaidLevelBean}")
                            .setValue(facesContext, null);
                    facesContext.getApplication().createValueBinding("#{selectRaidMembersBean}")
                            .setValue(facesContext, null);
                    facesContext.getApplication().createValueBinding("#{setRaidAttributesBean}")
                            .setValue(facesContext, null);
                    facesContext.getApplication().createValueBinding("#{createVDSummaryBean}")
                            .setValue(facesContext, null);
                } catch (EvaluationException evaluationException) {
                    LOGGER.error("EvaluationException occured while binding the value to facesContext", evaluationException);
                }
            }
        }
        // Reached when no early return or caught exception happened: the createVD result, or the
        // initial StorRet when the adapter lacks 203 support.
        return ret.isSuccessful();
    }

    /**
     * Folds the interface types of the selected drives into one value: equal types keep that type,
     * types 2 and 5 together give 6, and any other mix gives 0x7FFFFFFF. A missing members bean
     * returns Integer.MAX_VALUE, which is the same number, and an empty selection returns it too.
     * Example: drives of types 2, 5, 5 give 2, then 6, then 6; types 2 then 3 give 0x7FFFFFFF and
     * stop the scan.
     */
    public int getInterfaceType() {
        // Returns the common interface type of the selected drives.

        synchronized (LOCK) {
            final SelectRaidMembersBean selectRaidMembersBean
                    = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");

            if (selectRaidMembersBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
                return Integer.MAX_VALUE;
            }

            final ArrayList<CcodeHardDrive> selectedDrives
                    = selectRaidMembersBean.getSelectedDrives();
            // 0x7FFFFFFF means no type known yet at the start and a mismatch later on; the first
            // non-null drive replaces it.
            int type = 0x7FFFFFFF;
            for (int i = 0; i < selectedDrives.size(); i++) {
                final HardDrive hDrive = selectedDrives.get(i);

                final int hdType;

                // A null entry reuses the current type, so it neither changes the result nor stops
                // the loop.
                if (hDrive == null) {
                    hdType = type;
                } else {
                    hdType = hDrive.getInterfaceType();
                }

                switch (type) {
                    case 0x7FFFFFFF:
                        // type is unknow at first, set type based on hdType
                        type = hdType;
                        break;

                    // Type 2 accepts another 2 and combines with 5 into 6; any other type is a
                    // mismatch.
                    case 2:
                        if (hdType != 2) {
                            type = 0x7FFFFFFF;
                            if (hdType == 5) {
                                type = 0x6;
                            }
                        }
                        break;

                    case 5:
                        if (hdType != 5) {
                            type = 0x7FFFFFFF;
                            if (hdType == 2) {
                                type = 0x6;
                            }
                        }
                        break;

                    // Once combined, further drives of type 2 or 5 keep the value 6; anything else
                    // is a mismatch.
                    case 0x6:
                        if (hdType != 2 && hdType != 5) {
                            type = 0x7FFFFFFF;
                        }
                        break;

                    // Every other type must match exactly.
                    default:
                        if (type != hdType) {
                            type = 0x7FFFFFFF;
                        } else {
                            type = hdType;
                        }
                }
                // After a mismatch the mix stays marked; the next drive must not seed it again.
                if (type == 0x7FFFFFFF && hDrive != null) {
                    break;
                }
            }
            return type;
        }
    }

    /**
     * To get the maximum number of drives allowed for a particular raid level.
     *
     * @return max allowed drives.
     */
    public int getMaxDrivesAllowed() {
        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return 0;
        }

        // The adapter is read from the wizard node without a type check, and the limits come from
        // its CcodeAdapterLimits.
        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        final CcodeAdapterLimits limits
                = (CcodeAdapterLimits) adapter.getLimits();

        final SelectRaidLevelBean selectRaidLevelBean
                = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return 0;
        }

        // Levels 1 and 14 have fixed caps of 2 and 3 and levels 13 and 15 a fixed 0x80 (128);
        // levels 150, 160 and 19 take the smaller of the per-array device limit and their own
        // member limit; level 16 is capped by the maximum logical drive count. An unlisted level
        // or a missing bean gives 0, which validate's 203 path replaces with 128.
        switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {
            case 0:
                return limits.getiMaxRaid0Members();
            case 1:
                return 0x2;
            case 11:
                return limits.getiMaxRaid1EMembers();
            case 5:
                return limits.getiMaxRaid5Members();
            case 52:
                return limits.getiMaxRaid5EEMembers();
            case 150:
                // Example: a per-array limit of 32 and a level limit of 24 give 24.
                return Math.min(limits.getiMaxDevicesPerArray(), limits.getiMAXRAID50Members());
            case 6:
            case 18:
                return limits.getiMaxRaid6Members();
            case 19:
            case 160:
                return Math.min(limits.getiMaxDevicesPerArray(), limits.getiMaxRaid60Members());
            case 110:
                return limits.getiMaxDevicesPerArray();
            case 14:
                return 0x3;
            case 13:
            case 15:
                return 0x80;
            case 16:
                return limits.getiMaxLogicalDrives();
            default:
                return 0;
        }
    }

    /**
     * Largest data size, in sectors, for the current final chunks: their getLongSectorCount values
     * are summed and passed with the chunk count, RAID level, sub-array count and adapter to
     * RaidLevel.calculateMaxDataSize. Example: four chunks of 1,000,000 sectors give a total of
     * 4,000,000 for that calculation. A missing bean returns 0.
     */
    public long getMaxPossibleSize() {

        final SetRaidAttributesBean setRaidAttributesBean
                = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
        if (setRaidAttributesBean == null) {
            LOGGER.error("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
            return 0L;
        }

        // getFinalChunks is used without a null check, and every element is cast to NewChunk.
        final Vector chunks
                = setRaidAttributesBean.getFinalChunks();

        final int subArrayCount = setRaidAttributesBean.getSelectedSubArrayCount();

        final SelectRaidLevelBean selectRaidLevelBean
                = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return 0L;
        }
        int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return 0L;
        }
        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        long sectors;
        long maxTotalSize = 0L;

        final Enumeration e = chunks.elements();
        while (e.hasMoreElements()) {
            final NewChunk chunk = (NewChunk) e.nextElement();
            // Math.addExact throws ArithmeticException on long overflow instead of wrapping to a
            // negative total.
            maxTotalSize = Math.addExact(maxTotalSize, chunk.getLongSectorCount());
        }

        int chunkCount = chunks.size();

        sectors = RaidLevel.calculateMaxDataSize(maxTotalSize, chunkCount, raidLevel, subArrayCount, adapter);

        return sectors;
    }

    /**
     * Free space in MB left on the first selected array, reduced for levels that use up drives per
     * sub-array. It computes a value only on the existing-array path and returns 0 for a new
     * array, a missing bean, or an unused-space value that parses to infinity or NaN.
     */
    public int getMaxSizeUsingSubArrayCount() {
        final SelectCreationTypeBean selectCreationTypeBean
                = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
        if (selectCreationTypeBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
            return 0;
        }

        final SelectArraysBean selectArraysBean
                = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
        if (selectArraysBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectArraysBean') returns null value");
            return 0;
        }

        final SelectRaidLevelBean selectRaidLevelBean
                = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return 0;
        }

        final SetRaidAttributesBean setRaidAttributesBean
                = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
        if (setRaidAttributesBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
            return 0;
        }

        if (selectCreationTypeBean.getCreationType().equals(MaxviewUtil.getMsgNls().getString(
                "createLogicalOnExistingArray"))) {
            final CcodeArray array
                    = selectArraysBean.getSelectedLDrives().get(0);
            // Unused space is a string parsed as a double; a non-numeric value throws
            // NumberFormatException, which this method does not catch.
            double unUsedSpace
                    = Double.parseDouble(array.getUnUsedSpace());

            if (Double.isInfinite(unUsedSpace)) {
                LOGGER.trace("unUsedSpace is infine");
                return 0;
            }

            if (Double.isNaN(unUsedSpace)) {
                LOGGER.trace("unUsedSpace is not a number");
                return 0;
            }

            final int numberOfDrives
                    = array.getPhysicalDeviceCollection(null).size();


            // Level 150 loses one drive's share per sub-array and levels 19 and 160 lose two;
            // other levels keep the whole space. Example: 600,000,000 unused blocks on 6 drives
            // with 2 sub-arrays at level 150 gives 600,000,000 / 6 × 4 = 400,000,000.
            switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {
                case 150:
                    unUsedSpace
                            = (unUsedSpace / numberOfDrives) * (numberOfDrives - setRaidAttributesBean
                                                                .getSelectedSubArrayCount());
                    break;
                case 19:
                case 160:
                    unUsedSpace
                            = (unUsedSpace / numberOfDrives) * (numberOfDrives - setRaidAttributesBean
                                                                .getSelectedSubArrayCount() * 2);
                    break;
                default:
                    break;
            }

            final int blockSize
                    = Integer.parseInt(array.getBlockSize());

            // Blocks times block size in bytes, brought down to MB and truncated by the int cast.
            // Continuing the example with 512-byte blocks: 400,000,000 / 1,048,576 × 512 =
            // 195,312.5, returned as 195312.
            final int sizeInMB
                    = (int) (unUsedSpace / 1024 / 1024 * blockSize);

            return sizeInMB;
        } else {
            return 0;
        }
    }

    /**
     * To get the no. of drives available ready drives not in a logical drive.
     *
     * @return ready drives.
     */
    private int getReadyDriveCount() {

        // Counts ready drives that can still take part in a new logical drive, capped by how many
        // more drives the adapter may configure. Example: 5 ready drives, 2 already holding
        // chunks, on an adapter without 81 support leaves 3; with a maximum of 2 more configured
        // drives it returns 2.
        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        final Vector readyDrivesNotInLD
                = adapter.getReadyDrives();
        // Removal goes through the iterator so the Vector can shrink during the loop without a
        // ConcurrentModificationException.
        final Iterator iter = readyDrivesNotInLD.iterator();
        while (iter.hasNext()) {
            HardDrive drive = (HardDrive) iter.next();
            final int chunkCount
                    = drive.getChunkCount();
            // Without 81 support any drive that already has a chunk is dropped; with it, a drive
            // is dropped only once its chunk count reaches the adapter's limit 14.
            if (!adapter.supports(81)) {
                if (chunkCount > 0) {
                    iter.remove();
                }
            } else {
                if (chunkCount >= adapter.getLimit(14)) {
                    iter.remove();
                }
            }
        }
        // The smaller of the adapter's remaining capacity and the filtered count is returned.
        final int readyDrives
                = Math.min(adapter.getMaxAdditionalConfiguredDrives(), readyDrivesNotInLD.size());
        return readyDrives;
    }

    /**
     * Init method codes allowed for the RAID level held in the RAID level bean, in display order.
     * Levels 1, 11 and 110 put 2 first when the adapter reports mirror fast init above 0 and last
     * otherwise; level 0 allows only 2; the parity levels get 0, 1, 2; any other level, or a
     * missing bean, gives an empty array.
     */
    public int[] getValidInitMethods() {
        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");

        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return new int[0];
        }

        final TreeNode adapterNode
                = wizardBean.getNode();

        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();

        final SelectRaidLevelBean selectRaidLevelBean
                = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");

        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return new int[0];
        }

        final int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

        switch (raidLevel) {
            case 0:
                return new int[]{2};
            case 1:
            case 11:
            case 110: {
                final CcodeAdapterFeatures features
                        = adapter.getFeatures();
                if (features.getMirrorFastInit() > 0) {
                    return new int[]{2, 0, 1};
                } else {
                    return new int[]{0, 1, 2};
                }
            }
            case 5:
            case 6:
            case 18:
            case 19:
            case 52:
            case 150:
            case 160:
                return new int[]{0, 1, 2};
            default:
                return new int[0];
        }
    }

    /**
     * Same table as the no-argument version, but for a level passed by the caller instead of the
     * one in the RAID level bean; the adapter is still taken from the wizard node.
     */
    public int[] getValidInitMethods(int raidLevel) {
        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");

        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return new int[0];
        }

        final TreeNode adapterNode
                = wizardBean.getNode();

        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();

        switch (raidLevel) {
            case 0:
                return new int[]{2};
            case 1:
            case 11:
            case 110: {
                final CcodeAdapterFeatures features
                        = adapter.getFeatures();
                if (features.getMirrorFastInit() > 0) {
                    return new int[]{2, 0, 1};
                } else {
                    return new int[]{0, 1, 2};
                }
            }
            case 5:
            case 6:
            case 18:
            case 19:
            case 52:
            case 150:
            case 160:
                return new int[]{0, 1, 2};
            default:
                return new int[0];
        }
    }

    /**
     * Jumps straight to the page picked in the navigation list and sets the buttons for that
     * position: the first page disables Back and Finish, the last page disables Next and enables
     * Finish, any other page enables Back and Next. The list ids match page indices because init
     * numbers them with the same counter. Example: with six pages, id 5 shows the summary with
     * Finish on.
     */
    @Override
    public boolean handleListSelection() {

        try {
            int selectedListId = 0;
            selectedListId = wizardBean.getSelectedListIndex().getId();

            // An id outside the page list makes get throw IndexOutOfBoundsException before
            // anything is set, so the current page stays and false is returned.
            if (selectedListId == 0) {
                wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
                wizardBean.setCurrentPageIndex(selectedListId);
                wizardBean.setDisableBack(true);
                wizardBean.setDisableFinish(true);
                wizardBean.setDisableNext(false);
            } else if (selectedListId == (wizardBean.getTotalPages() - 1)) {
                wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
                wizardBean.setCurrentPageIndex(selectedListId);
                wizardBean.setDisableBack(false);
                wizardBean.setDisableFinish(false);
                wizardBean.setDisableNext(true);
            } else {
                wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
                wizardBean.setCurrentPageIndex(selectedListId);
                wizardBean.setDisableBack(false);
                wizardBean.setDisableFinish(true);
                wizardBean.setDisableNext(false);
            }
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(e);
            return false;
        }
        return true;
    }

    /**
     * True when isBLBUPresent holds with a BLBU status other than 4, or isSuperCap holds with a
     * super-cap status other than 0. validate uses a false result to set the write cache to
     * 'disabled' on page 2 and to show the backup warning on page 3 for adapters without 203
     * support.
     */
    private boolean hasBackupUinitInstalled(CcodeAdapter adapter) {
        if ((adapter.isBLBUPresent() && (adapter.getBLBUStatus() != 4))
                || (adapter.isSuperCap() && (adapter.getSuperCapBUStatus() != 0))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True as soon as one selected member reports isSelfEncryptingDrive; an empty selection gives
     * false. finish uses it when deciding the plain-text flag for level 16.
     */
    private boolean hasSEDDrive(SelectRaidMembersBean selectRaidMembersBean) {
        final ArrayList<CcodeHardDrive> raidMembersList
                = selectRaidMembersBean.getSelectedDrives();
        Iterator iterator = raidMembersList.iterator();
        while (iterator.hasNext()) {
            final CcodeHardDrive hardDrive
                    = (CcodeHardDrive) iterator.next();
            if (hardDrive.isSelfEncryptingDrive()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check if the specified name is unique among the existing VDs in an
     * adapter.
     *
     * @param name the name to be checked for uniqueness.
     * @return true if the name is unique, false otherwise.
     */
    public boolean hasUniqueName(String name) {
        // A null name is only logged; it is still passed to the name filter below.
        if (name == null) {
            LOGGER.trace("name is null");
        }

        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");

        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return false;
        }

        final TreeNode adapterNode
                = wizardBean.getNode();

        final EnterPriseTreeBean enterPriseTreeBean
                = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        if (enterPriseTreeBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
            return false;
        }

        // The adapter is resolved as in finish: the selected tree node's array's adapter,
        // otherwise the wizard node's object.
        CcodeAdapter codeAdapter = null;
        final Object raidObject
                = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
        if (raidObject instanceof CcodeArray) {
            codeAdapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
        } else {
            codeAdapter = (CcodeAdapter) ((MaxViewNode) adapterNode.getData()).getRaidObject();
        }

        /*
         * Use the more efficient lookup on this adapter if it is supported.
         */
        if (codeAdapter.supports(113)) {
            // With 113 support only this adapter's logical drives are searched, and the name is
            // unique when none match.
            Vector nameMatchedLDs = codeAdapter
                    .getLogicalDriveCollection(new LogicalDriveNameFilter(name, false));
            return nameMatchedLDs.size() == 0;
        } // Otherwise traverse all adapters of the same adapter type to see
        // if a duplicate name exists. If none exists, return true.
        else {
            final RaidSystem system
                    = codeAdapter.getRaidSystem();
            int totalNameCount = 0;
            // Without it, every adapter of the same type in the RAID system is searched, skipping
            // null slots; one adapter with a match is enough to report the name as taken. Example:
            // three adapters of that type, one holding a drive with the name, give a count of 1
            // and a false result.
            for (int i = 0; i < system.getAdapterCount(); i++) {
                final Adapter adapter
                        = system.getAdapter(i);

                if (adapter != null && adapter.getAdapterType() == codeAdapter.getAdapterType()) {
                    final int dupNameCount = adapter
                            .getLogicalDriveCollection(new LogicalDriveNameFilter(name, false))
                            .size();
                    if (dupNameCount > 0) {
                        totalNameCount++;
                    }
                }
            }

            return totalNameCount > 0 ? false : true;
        }
    }

    /**
     * Builds the wizard for the clicked node. For an adapter supporting 203 it fills WizardBean
     * with page files, help texts, backing beans and navigation entries, kept index-aligned
     * because next, validate and handleListSelection address them by the same page number. An
     * adapter node gets six pages; an array node gets four, with the creation-type and array pages
     * answered in advance. Other adapters get only the header, and the exceptions caught at the
     * end are logged, leaving the wizard partly built.
     */
    @Override
    public void init() {

        try {
            LOGGER.info("Started preparing for creating logical drive");
            // Reset first, so a step-up of 2 from a run opened on an array does not shift validate
            // in a run opened on an adapter.
            pageIndexStepUp = 0;
            // Stored in the field that back, next, validate and the helpers read; if it is
            // missing, init stops before any page is set up.
            wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            if (wizardBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
                return;
            }

            String createLD = MaxviewUtil.getMsgNls().getString("createLD");
            wizardBean.setHeaderText(createLD);
            wizardBean.setHeaderImg("../resource/images/vd_create.png");

            final ArrayList<String> currentOptPages = new ArrayList<>();

            // The pages depend on what the adapter supports.
            final RaidObject raidObject
                    = (RaidObject) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
            CcodeAdapter adapter = null;
            LOGGER.info("Selected node's raidObject is " + raidObject.getClass().getSimpleName());
            LOGGER.info("Selected node type during the operation is " + wizardBean.getNode().getType());
            if (raidObject instanceof CcodeAdapter) {
                LOGGER.info("Selected node raidObject is Adapter");
                adapter = (CcodeAdapter) raidObject;
            } else if (raidObject instanceof CcodeArray) {
                // Change the wizard node to adapter
                wizardBean.setNode(wizardBean.getNode().getParent().getParent());
                LOGGER.info("Changing the wizard node to adapter");
                // From here on the wizard works against the adapter, and this flag lets next and
                // back recognise the four-page layout.
                arraySelected = true;
                final CcodeArray array = (CcodeArray) raidObject;
                adapter = (CcodeAdapter) array.getAdapter();
            }

            if (adapter != null) {
                if (adapter.supports(203)) {
                    // Counts navigation entries: each WizNavigation takes the current value as its
                    // id, and the final value becomes the total page count, 6 or 4.
                    int i = 0;
                    wizardBean.setSmartArrayController(true);

                    final ArrayList<String> currentPageHelpText = new ArrayList<>();
                    final ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<>();
                    final ArrayList navList = new ArrayList<>();

                    final SelectCreationTypeBean selectCreationTypeBean
                            = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");

                    final SelectArraysBean selectArraysBean
                            = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");

                    final SelectRaidLevelBean selectRaidLevelBean
                            = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");

                    final SelectRaidMembersBean selectRaidMembersBean
                            = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");

                    final SetRaidAttributesBean setRaidAttributesBean
                            = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");

                    final CreateVDSummaryBean createVDSummaryBean
                            = (CreateVDSummaryBean) BackingBean.getBackingBean("createVDSummaryBean");

                    // Set when the array in use reports gaps and the adapter supports 325; it
                    // appends the gap message to the attributes page help text.
                    boolean showContigiousSpaceMessage = false;

                    // Adapter node: the creation-type and array pages come first, each with a
                    // matching help text, backing bean and navigation entry.
                    if (raidObject instanceof CcodeAdapter) {
                        if (currentOptPages.add("controller/createvd/SelectCreationType.xhtml")) {
                            LOGGER.trace("Added the element");
                        }
                        if (currentOptPages.add("controller/createvd/SelectArrays.xhtml")) {
                            LOGGER.trace("Added the element");
                        }

                        if (currentPageHelpText.add("Select creation mode and click 'Next' to continue")) {
                            LOGGER.trace("Added the element");
                        }

                        if (currentPageHelpText.add("Select an array and click 'Next' to continue")) {
                            LOGGER.trace("Added the element");
                        }

                        if (currentBackingBeans.add(selectCreationTypeBean)) {
                            LOGGER.trace("Added the element");
                        }

                        if (currentBackingBeans.add(selectArraysBean)) {
                            LOGGER.trace("Added the element");
                        }

                        if (navList.add(new WizNavigation(false, "Creation Mode", i++))) {
                            LOGGER.trace("Added Creation Mode to navList");
                        }
                        if (navList.add(new WizNavigation(false, "Arrays", i++))) {
                            LOGGER.trace("Added Arrays to navList");
                        }

                        if (adapter.supports(325)) {
                            CreationModeList creationModeList = selectCreationTypeBean.getSelectedType();

                            // The gap message depends on what selectCreationTypeBean and
                            // selectArraysBean already hold when init runs; after a Cancel that may be no array.
                            if (creationModeList != null && MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray").equalsIgnoreCase(creationModeList.getType())
                                    && !selectArraysBean.getSelectedLDrives().isEmpty()) {
                                // Only the first selected array is tested, and getArrayHasGaps is
                                // compared with 'True' ignoring case.
                                CcodeArray ccodeArray = selectArraysBean.getSelectedLDrives().get(0);

                                if (ccodeArray != null && "True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                                    showContigiousSpaceMessage = true;
                                }

                            }

                        }
                    } else if (raidObject instanceof CcodeArray) {
                        // Array node: the two leading beans are prepared and given their answers
                        // without being added to the lists, so the user starts on the RAID level
                        // page.
                        selectCreationTypeBean.customNext();
                        selectCreationTypeBean.autoSelect(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"));
                        selectArraysBean.customNext();
                        selectArraysBean.autoSelect((CcodeArray) raidObject);
                        // Makes validate number the four pages 2 to 5, matching the six-page
                        // layout.
                        pageIndexStepUp = 2;

                        if (adapter.supports(325)) {
                            CcodeArray ccodeArray = (CcodeArray) raidObject;

                            if (ccodeArray != null && "True".equalsIgnoreCase(ccodeArray.getArrayHasGaps())) {
                                showContigiousSpaceMessage = true;
                            }

                        }

                    }

                    // The last four pages are common to both layouts, in this order: RAID level,
                    // members, attributes, summary.
                    if (currentOptPages.add("controller/createvd/SelectRaidLevel.xhtml")) {
                        LOGGER.trace("Added the element");
                    }
                    if (currentOptPages.add("controller/createvd/SelectRaidMembers.xhtml")) {
                        LOGGER.trace("Added the element");
                    }
                    if (currentOptPages.add("controller/createvd/SetRaidAttributes.xhtml")) {
                        LOGGER.trace("Added the element");
                    }

                    if (currentOptPages.add("controller/createvd/Summary.xhtml")) {
                        LOGGER.trace("Added the element");
                    }

                    wizardBean.setCurrentOptPages(currentOptPages);

                    if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("selectRaidLevelHelp"))) {
                        LOGGER.trace("Added the element");
                    }
                    if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString(
                            "selectSmartRaidMembersHelp"))) {
                        LOGGER.trace("Added the element");
                    }

                    // The attributes page help text depends on 208 support and the backup power
                    // status: any of the four listed states adds the power-failure warning after
                    // the size-optimization warning, joined by an HTML line break, and the gap
                    // message can follow either form.
                    if (adapter.supports(208)) {
                        if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")
                                || adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
                                || adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Battery Not Connected")
                                || adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging")) {

                            String message = MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning") + "<br />"
                                    + MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning");

                            if (showContigiousSpaceMessage) {
                                message = message + "<br />" + MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage");
                            }
                            if (currentPageHelpText.add(message)) {
                                LOGGER.trace("Added the element");
                            }
                        } else {
                            String message = MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning");

                            if (showContigiousSpaceMessage) {
                                message = message + "<br />" + MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage");
                            }
                            if (currentPageHelpText.add(message)) {
                                LOGGER.trace("Added the element");
                            }
                        }
                    } else {
                        String message = MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning");

                        if (showContigiousSpaceMessage) {
                            message = message + "<br />" + MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage");
                        }

                        if (currentPageHelpText.add(message)) {
                            LOGGER.trace("Added the element");
                        }
                    }

                    if (currentPageHelpText.add(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSummaryHelp"))) {
                        LOGGER.trace("Added the element");
                    }

                    wizardBean.setCurrentPageHelpText(currentPageHelpText);

                    if (currentBackingBeans.add(selectRaidLevelBean)) {
                        LOGGER.trace("Added the element");
                    }
                    if (currentBackingBeans.add(selectRaidMembersBean)) {
                        LOGGER.trace("Added the element");
                    }
                    if (currentBackingBeans.add(setRaidAttributesBean)) {
                        LOGGER.trace("Added the element");
                    }
                    if (currentBackingBeans.add(createVDSummaryBean)) {
                        LOGGER.trace("Added the element");
                    }

                    wizardBean.setCurrentBackingBeans(currentBackingBeans);

                    if (navList.add(new WizNavigation(false, "RAID Level", i++))) {
                        LOGGER.trace("RAID Level is added to navList");
                    }
                    if (navList.add(new WizNavigation(false, "RAID Members", i++))) {
                        LOGGER.trace("RAID Members is added to navList");
                    }
                    if (navList.add(new WizNavigation(false, "RAID Attributes", i++))) {
                        LOGGER.trace("RAID Attributes is added to navList");
                    }
                    if (navList.add(new WizNavigation(false, "Summary", i++))) {
                        LOGGER.trace("Summary is added to navList");
                    }

                    wizardBean.setNavList(navList);

                    // Starts on page 0 with Back and Finish off; customNext is called on the first
                    // page's bean before that page is shown.
                    wizardBean.setCurrentPageIndex(0);
                    wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
                    wizardBean.setDisableBack(true);
                    wizardBean.setDisableFinish(true);
                    wizardBean.setDisableNext(false);
                    wizardBean.getCurrentBackingBeans().get(0).customNext();
                    // The total page count equals the number of navigation entries counted above.
                    wizardBean.setTotalPages(i);
                }
            } else {
                LOGGER.info("Adapter object is null during create logical device");
            }
        } catch (IndexOutOfBoundsException | ClassCastException | MissingResourceException e) {
            // Only index, cast and missing-resource errors are caught here; any other exception
            // propagates to the caller.
            LOGGER.error("Failed during initialization of create logical drive", e);
        }

    }

    /**
     * Checks whether the selected drives split into equal sub-arrays for levels 150, 160 and 19:
     * it tries each count from 2 up to subArrayCount and returns true on the first that divides
     * the drive count and keeps each sub-array within the level's limit. Other levels, and
     * adapters supporting none of 0x0016, 160 and 19, give false. Example: 8 drives at level 160
     * with subArrayCount 4 succeed at 2 (4 per sub-array); 7 drives fail at 2, 3 and 4.
     */
    public boolean isValidSubArryCount(int subArrayCount, int raidLevel) {

        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        final SelectRaidMembersBean selectRaidMembersBean
                = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
        if (selectRaidMembersBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
            return false;
        }

        if (adapter.supports(0x0016) || adapter.supports(160) || adapter.supports(19)) {
            int arrayCount = 0x00000002;
            while (arrayCount <= subArrayCount) {
                if (raidLevel == 150) {
                    // Level 150 limits each sub-array to the adapter's getiMaxRaid5Members value;
                    // levels 160 and 19 use a fixed 0x10 (16).
                    if (!(selectRaidMembersBean.getSelectedDrives().size() % arrayCount == 0 && selectRaidMembersBean
                            .getSelectedDrives().size() / arrayCount
                                                                      <= ((CcodeAdapterLimits) adapter.getLimits())
                            .getiMaxRaid5Members())) {
                        arrayCount++;
                        continue;
                    }
                    return true;
                } else if (raidLevel == 160 || raidLevel == 19) {
                    if (!(selectRaidMembersBean.getSelectedDrives().size() % arrayCount == 0 && selectRaidMembersBean
                            .getSelectedDrives().size() / arrayCount
                                                                      <= 0x10)) {
                        arrayCount++;
                        continue;
                    }
                    return true;
                }
                // Any other level just walks the counts without a check and falls through to
                // false.
                arrayCount++;
            }
        }
        return false;
    }

    /**
     * Always returns false; its work is adjusting the page index and calling customNext on the
     * bean of the page about to be shown. Where a page is not needed it adds one extra to the
     * index and calls customNext on the bean two positions ahead; otherwise the next bean's
     * customNext runs only when the current bean reports a change. The current bean's changed flag
     * is cleared on every path that reaches a 203 adapter with a recognised creation type.
     */
    @Override
    public boolean next() {
        final WizardBean wizardBean = this.wizardBean;

        int currentPageIndex = wizardBean.getCurrentPageIndex();

        CcodeAdapter adapter = null;

        // On pages 0, 2 and 3 of a controller node the adapter comes from the wizard node;
        // otherwise it is resolved through the tree's selected node as in finish.
        if ((currentPageIndex == 0 || currentPageIndex == 2 || currentPageIndex == 3)
                && wizardBean.getNode().getType().equals(MaxviewUtil.getMsgNls().getString("controller"))) {
            adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
        } else {
            final EnterPriseTreeBean enterPriseTreeBean
                    = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            if (enterPriseTreeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
                return false;
            }

            final Object raidObject
                    = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
            if (raidObject instanceof CcodeArray) {
                adapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
            } else {
                adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
            }
        }

        if (adapter.supports(203)) {

            final SelectCreationTypeBean selectCreationTypeBean
                    = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
            if (selectCreationTypeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                return false;
            }
            // Not null-checked; it is read only on page 3 of the new-array path.
            final SelectRaidLevelBean selectRaidLevelBean
                    = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");

            String creationType = selectCreationTypeBean.getCreationType();

            if (creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {
                // Page 0 on a new array: the array selection page 1 is skipped, so the RAID level
                // bean at index 2 gets customNext.
                if (currentPageIndex == 0) {
                    wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                    return false;
                } else if (currentPageIndex == 3) {
                    // For RAID level 16 the next page is skipped
                    if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 16) {
                        // The index moves from 3 to 4 and the summary bean at index 5 gets
                        // customNext, so the attributes page is passed over; back() takes the same
                        // extra step in reverse.
                        wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
                        wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
                        wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                        return false;
                    } else {
                        // customNext on the following bean runs only when this page's bean reports
                        // a change.
                        if (wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
                            wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
                        }
                        wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                        return false;
                    }
                } else {
                    if (wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
                        wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
                    }
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                    return false;
                }
            } else if (creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                    "createLogicalOnExistingArray"))) {
                // In the four-page array layout the members page follows RAID level and is
                // skipped, so the bean two positions ahead, attributes, gets customNext.
                if (arraySelected && wizardBean.getDisplayPage().contains("SelectRaidLevel")) {
                    wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                    return false;
                } else if (currentPageIndex == 2 && !arraySelected) {
                    // Six-page layout on an existing array: from page 2 the members page 3 is
                    // skipped and the attributes bean at index 4 gets customNext.
                    wizardBean.setCurrentPageIndex(wizardBean.getCurrentPageIndex() + 1);
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex + 2).customNext();
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                    return false;
                } else {
                    if (wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
                        wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
                    }
                    wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Calls rollbackSectorCount on every final chunk, but only when all of them are NewChunk; a
     * single other element leaves every chunk unchanged. setTemporaryDataSpace calls it before
     * scaling so the scaling starts from the rolled-back counts.
     */
    public void rollbackChunkSizes() {
        final SetRaidAttributesBean setRaidAttributesBean
                = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
        if (setRaidAttributesBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
            return;
        }

        final Vector chunks
                = setRaidAttributesBean.getFinalChunks();

        Enumeration e = chunks.elements();
        while (e.hasMoreElements()) {
            if (!(e.nextElement() instanceof NewChunk)) {
                return;
            }
        }
        e = chunks.elements();
        while (e.hasMoreElements()) {
            final NewChunk chunk = (NewChunk) e.nextElement();
            chunk.rollbackSectorCount();
        }
    }

    /**
     * Rounds each chunk's sector count down to a multiple of 2048 sectors, or of a larger multiple
     * for levels 6, 160, 18 and 19, and stores the result with setTemporarySectorCount. The null
     * and negative checks only log; a null chunks Vector still throws when it is used. Example:
     * 1,000,000 sectors leaves a remainder of 576 and becomes 999,424, which is 488 × 2048.
     */
    public void roundChunksToStripeSize(CcodeAdapter adapter, Vector chunks,
            int raidLevel) {
        if (adapter == null) {
            LOGGER.trace("adapter is null");
        }
        if (chunks == null) {
            LOGGER.trace("chunks is null");
        }
        if (raidLevel < 0) {
            LOGGER.trace("railLevel is negative");
        }


        final SelectCreationModeBean selectCreationModeBean
                = (SelectCreationModeBean) BackingBean.getBackingBean("selectCreationModeBean");
        if (selectCreationModeBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectCreationModeBean') returns null value");
            return;
        }

        // The creation mode picks where the sub-array count comes from: the attributes bean for a
        // custom configuration, the summary bean for an express one, and 0 for any other mode,
        // which turns off the scaling below.
        final String creationMode = selectCreationModeBean.getCreationMode();

        int subArrayCount = 0;
        if (creationMode.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("customConfiguration"))) {
            final SetRaidAttributesBean setRaidAttributesBean
                    = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
            if (setRaidAttributesBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                return;
            }

            subArrayCount = setRaidAttributesBean.getSelectedSubArrayCount();
        } else if (creationMode.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                "expressConfiguration"))) {
            final CreateVDSummaryBean createVDSummaryBean
                    = (CreateVDSummaryBean) BackingBean.getBackingBean("createVDSummaryBean");
            if (createVDSummaryBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('createVDSummaryBean') returns null value");
                return;
            }

            subArrayCount = createVDSummaryBean.getSubArrayCount(raidLevel, chunks.size());
        }

        // 2048 sectors is 1 MiB when sectors are 512 bytes.
        int sectorSizeMultiple = 2048;

        if (raidLevel == 6 || raidLevel == 160 || raidLevel == 18
                || raidLevel == 19) {
            final int chunkCount = chunks.size();
            // Scaling applies only with a non-zero sub-array count, at least the level's minimum
            // drive count, and a chunk count that divides evenly into sub-arrays.
            if (subArrayCount != 0 && chunkCount >= RaidLevel
                    .getMinimumDriveCount(raidLevel) && chunkCount % subArrayCount == 0) {
                final int numDrivesPerLeg = chunkCount / subArrayCount;
                final double dataStripes = adapter.getMinorDataStripesPerMajorCycle(numDrivesPerLeg, raidLevel);
                final double parityStripes = adapter.getMinorParityStripesPerMajorCycle(numDrivesPerLeg, raidLevel);
                final double spareStripes = adapter.getMinorSpareStripesPerMajorCycle(numDrivesPerLeg, raidLevel);
                // Average stripes per drive over one major cycle of a leg. Example: data, parity
                // and spare stripes summing to 6 over 4 drives per leg give 1.5, so the multiple
                // becomes 3072; the int cast drops any fraction.
                final double localCycle = (dataStripes + parityStripes + spareStripes) / numDrivesPerLeg;

                if (localCycle > 0) {
                    sectorSizeMultiple = (int) (sectorSizeMultiple * localCycle);
                }
            }
        }

        final Enumeration e = chunks.elements();
        while (e.hasMoreElements()) {
            final NewChunk chunk = (NewChunk) e.nextElement();
            final int remainder = (int) (chunk.getLongSectorCount() % (long) sectorSizeMultiple);
            // Chunks already on a multiple are left untouched; the others lose only their
            // remainder, which is smaller than the multiple and so fits in an int.
            if (remainder > 0) {
                chunk.setTemporarySectorCount(chunk.getLongSectorCount() - remainder);
            }
        }
    }

    /**
     * Resizes the final chunks for a requested logical drive size and returns the Vector from
     * getFinalChunks with its chunks changed in place. The target is turned into blocks and capped
     * at getMaxPossibleSize, then spread over the chunks either as one uniform chunk size or by
     * scaling each chunk, and finally rounded by roundChunksToStripeSize. A missing bean returns a
     * new empty Vector.
     */
    public Vector setTemporaryDataSpace(String newSizeStringIN, int unit) {
        // Both argument checks only log; a null size string is still parsed when the size was
        // changed from its default.
        if (newSizeStringIN == null) {
            LOGGER.trace("newSizeStringIN is null");
        }

        if (unit < 0) {
            LOGGER.trace("unit is true");
        }

        final SetRaidAttributesBean setRaidAttributesBean
                = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
        if (setRaidAttributesBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
            return new Vector();
        }

        final Vector chunks
                = setRaidAttributesBean.getFinalChunks();

        final int subArrayCount = setRaidAttributesBean.getSelectedSubArrayCount();

        final SelectRaidLevelBean selectRaidLevelBean
                = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return new Vector();
        }

        final int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return new Vector();
        }
        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();

        final SelectRaidMembersBean selectRaidMembersBean
                = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
        if (selectRaidMembersBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
            return new Vector();
        }

        final ArrayList<CcodeHardDrive> raidMembersList
                = selectRaidMembersBean.getSelectedDrives();

        // The first selected drive's block size converts MB to blocks; an empty selection throws
        // IndexOutOfBoundsException.
        long selectedHardDriveBlockSize = raidMembersList.get(0).getBlockSize();

        long newSizeInLong = 0;
        if (setRaidAttributesBean.isMaxSize()) {
            // Maximum size: the full value getMaxPossibleSize reports.
            newSizeInLong = getMaxPossibleSize();
        } else {
            double newSizeMBInDouble = 0.0;

            // A changed size is parsed in the given unit and converted to MB by RaidObjectSize; an
            // unchanged one uses the original size in MB stored on the attributes bean.
            if (setRaidAttributesBean.isSizeChangedFromDefault()) {
                newSizeMBInDouble = RaidObjectSize.parse(newSizeStringIN, unit, RaidObjectSize.MEGABYTES).doubleValue();
            } else {
                newSizeMBInDouble = Double.valueOf(setRaidAttributesBean.getOrigSizeInMB());
            }
            // MB to blocks: 1,048,576 bytes per MB over the block size. Example: 10,240 MB with
            // 512-byte blocks gives 10,240 × 2048 = 20,971,520 blocks.
            final double newSizeInDouble
                    = newSizeMBInDouble * (1024.0 * 1024.0 / selectedHardDriveBlockSize);
            // The request is capped at the maximum possible size; each call to getMaxPossibleSize
            // here re-reads its beans and re-sums the chunks.
            if (Double.valueOf(newSizeInDouble).longValue() > getMaxPossibleSize()) {
                newSizeInLong = getMaxPossibleSize();
            } else {
                newSizeInLong = Double.valueOf(newSizeInDouble).longValue();
            }
        }

        // This total uses the committed counts, while getMaxPossibleSize sums getLongSectorCount;
        // maxSize from it is the base for the proportional scaling below.
        long maxTotalSize = 0L;

        Enumeration e = chunks.elements();
        while (e.hasMoreElements()) {
            final NewChunk chunk = (NewChunk) e.nextElement();
            maxTotalSize = Math.addExact(maxTotalSize, chunk.getCommittedSectorCount());
        }

        int chunkCount = chunks.size();
        long maxSize
                = RaidLevel.calculateMaxDataSize(maxTotalSize, chunkCount, raidLevel, subArrayCount, adapter);

        // Levels that need equal chunks get one size from RaidLevel.getChunkSize for the requested
        // total, set on every chunk.
        if (RaidLevel.requiresUniformChunkSize(raidLevel)) {
            final long newChunkSize
                    = RaidLevel.getChunkSize(raidLevel, newSizeInLong, chunks.size(), subArrayCount, adapter);

            e = chunks.elements();
            while (e.hasMoreElements()) {
                final NewChunk chunk = (NewChunk) e.nextElement();
                chunk.setTemporarySectorCount(newChunkSize);
            }
        } else {
            // Other levels are rolled back first, then each chunk is scaled by requested size over
            // maxSize. Example: maxSize 40,000,000 and a request of 20,000,000 give 0.5, so a
            // 30,000,000-sector chunk becomes 15,000,000. With maxSize 0 the chunks keep their
            // rolled-back counts.
            rollbackChunkSizes();
            if (maxSize != 0) {
                double scale = (double) newSizeInLong / maxSize;
                e = chunks.elements();
                while (e.hasMoreElements()) {
                    final NewChunk chunk = (NewChunk) e.nextElement();
                    chunk.setTemporarySectorCount(Double.valueOf(chunk.getLongSectorCount() * scale)
                            .longValue());
                }
            }
        }

        // Rounding runs last on both paths, so the temporary counts end on the stripe multiple.
        roundChunksToStripeSize(adapter, chunks, raidLevel);

        return chunks;
    }

    /**
     * Checks the page being left and writes any problem to the wizard's help text with the warning
     * icon; true lets the wizard move on. Adapters supporting 203 use the six-page numbering
     * shifted by pageIndexStepUp; other adapters use a numbering where page 0 checks the
     * creation-mode bean, 1 the RAID level, 2 the members and 3 the attributes. Several pages also
     * store settings on the attributes bean or add callback parameters for client dialogs, so a
     * call has side effects even when it returns true.
     */
    @Override
    public boolean validate(int pageIndex) {
        boolean valid = true;

        CcodeAdapter adapter = null;

        // The adapter is resolved the same way as in next.
        if ((pageIndex == 0 || pageIndex == 2 || pageIndex == 3)
                && wizardBean.getNode().getType().equals(MaxviewUtil.getMsgNls().getString("controller"))) {
            adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
        } else {
            final EnterPriseTreeBean enterPriseTreeBean
                    = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            if (enterPriseTreeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
                return false;
            }

            final Object raidObject
                    = ((MaxViewNode) enterPriseTreeBean.getSelectedNode().getData()).getRaidObject();
            if (raidObject instanceof CcodeArray) {
                adapter = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
            } else {
                adapter = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
            }
        }

        if (adapter.supports(203)) {

            // Opened on an array, page 0 of the four-page list is the RAID level page, which the
            // six-page numbering calls 2.
            pageIndex += pageIndexStepUp;

            if (pageIndex == 0) {
                final SelectCreationTypeBean selectCreationTypeBean
                        = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
                if (selectCreationTypeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                    return false;
                }

                String creationType = selectCreationTypeBean.getCreationType();

                boolean arrayHasSpace = false;
                // Page 0 with an existing array: at least one usable array must have more than 16
                // MB of unused space.
                if (creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "createLogicalOnExistingArray"))) {
                    if (adapter.getArrayCount() > 0) {
                        final Vector arrays = adapter.getArrayCollection(null);
                        Iterator iter = arrays.iterator();
                        while (iter.hasNext()) {
                            CcodeArray array = (CcodeArray) iter.next();
                            // Arrays with these two statuses or the three split-mirror types are
                            // passed over.
                            String state = array.getStatus();
                            if (state.equalsIgnoreCase("Spare Drive Size Too Small")) {
                                continue;
                            }

                            if (state.equalsIgnoreCase("Has Failed Physical Drive")) {
                                continue;
                            }

                            if (array.getArrayType().equals("Split Mirror Set Primary")) {
                                continue;
                            }

                            if (array.getArrayType().equals("Split Mirror Set Backup")) {
                                continue;
                            }

                            if (array.getArrayType().equals("Split Mirror Set Backup Orphan")) {
                                continue;
                            }

                            Long arrayBlockSize = 0L;
                            if (!"0".equals(array.getBlockSize())) {
                                arrayBlockSize
                                        = Long.parseLong(array.getBlockSize());
                            }

                            // 16 MB is turned into blocks: with 512-byte blocks the limit is
                            // 16,777,216 / 512 = 32,768, so the array needs more than 32,768
                            // unused blocks. A block size of '0' leaves arrayBlockSize at 0 and
                            // the array is skipped.
                            if (arrayBlockSize != 0 && Long.parseLong(array.getUnUsedSpace()) > (16 * 1024 * 1024) / arrayBlockSize) {
                                arrayHasSpace = true;
                                break;
                            }
                        }
                    }

                    if (!arrayHasSpace) {
                        String noSuffDrv = "No sufficient array exists";
                        wizardBean.setHelpText(noSuffDrv);
                        wizardBean.setWarningIcon(true);

                        return false;
                    }
                }

            }

            // Page 1 with an existing array: exactly one array must be selected.
            if (pageIndex == 1) {
                final SelectCreationTypeBean selectCreationTypeBean
                        = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
                if (selectCreationTypeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                    return false;
                }

                String creationType = selectCreationTypeBean.getCreationType();

                if (creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "createLogicalOnExistingArray"))) {
                    final SelectArraysBean selectArraysBean
                            = (SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
                    if (selectArraysBean == null) {
                        LOGGER.debug("BackingBean.getBackingBean('selectArraysBean') returns null value");
                        return false;
                    }

                    final int selectedNoOfArrays
                            = selectArraysBean.getSelectedLDrives().size();

                    if (selectedNoOfArrays == 0) {
                        String noSuffDrv = "No array selected";
                        wizardBean.setHelpText(noSuffDrv);
                        wizardBean.setWarningIcon(true);

                        return false;
                    } else if (selectedNoOfArrays > 1) {
                        String noSuffDrv = "More than one array selected";
                        wizardBean.setHelpText(noSuffDrv);
                        wizardBean.setWarningIcon(true);

                        return false;
                    } else {
                        wizardBean.setHelpText("");
                        wizardBean.setShowHelpImageURL(false);
                    }
                }
            } else if (pageIndex == 2) {
                final SelectCreationTypeBean selectCreationTypeBean
                        = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
                if (selectCreationTypeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                    return false;
                }

                String creationType = selectCreationTypeBean.getCreationType();

                // Page 2 on a new array: some group in the complete ready drive map must hold at
                // least the minimum drive count for the level, which levels 0 and 16 set to 1.
                if (!creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "createLogicalOnExistingArray"))) {
                    final SelectRaidLevelBean selectRaidLevelBean
                            = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
                    if (selectRaidLevelBean == null) {
                        LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                        return false;
                    }

                    final int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
                    final int minAdditionalDrives;

                    if (raidLevel == 0 || raidLevel == 16) {
                        minAdditionalDrives = 1;
                    } else {
                        minAdditionalDrives = Math.max(0, RaidLevel.getMinimumDriveCount(raidLevel));
                    }

                    boolean hasValidDrive = false;
                    // One group alone must have enough drives; counts from different groups are
                    // not added together.
                    final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList
                            = adapter.getCompleteReadyDriveMap();

                    for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
                        List<CcodeHardDrive> readyDriveList = entry.getValue();
                        int readyDriveCount = readyDriveList.size();

                        if (readyDriveCount >= minAdditionalDrives) {
                            hasValidDrive = true;
                            break;
                        }
                    }

                    // If there are enough ready drives in the adapter
                    valid = hasValidDrive;

                    if (!valid) {
                        String noSuffDrv = MaxviewUtil.getMsgNls().getString("noSuffDrv");
                        wizardBean.setHelpText(noSuffDrv);
                        wizardBean.setWarningIcon(true);
                    } else {
                        wizardBean.setHelpText("");
                        wizardBean.setShowHelpImageURL(false);
                    }
                }
                // The encryption settings below are stored for both creation types, here and again
                // on page 3.
                final SetRaidAttributesBean setRaidAttributesBean
                        = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                if (setRaidAttributesBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                    return false;
                }

                // With 222 support the mixed-volumes state is read first: 'Not Applicable' without
                // a crypto officer password or with toggle value 0, otherwise 'Enabled' for value
                // 1 and 'Disabled' for value 0; any other value leaves the string empty.
                if (adapter.supports(222)) {
                    String allowPlainTextVolumes = "";

                    if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                        allowPlainTextVolumes = "Not Applicable";
                    } else {
                        if (adapter.getEnryptionToggleSettingValue() == 0) {
                            allowPlainTextVolumes = "Not Applicable";
                        } else {
                            if (adapter.getEncryptionMixedVolumesValue() == 1) {
                                allowPlainTextVolumes = "Enabled";
                            } else if (adapter.getEncryptionMixedVolumesValue() == 0) {
                                allowPlainTextVolumes = "Disabled";
                            }
                        }
                    }

                    // The bean is then set as follows: no password sets only the plain-text flag
                    // to false; a login status of 'Not Logged In' or 'Timeout' allows plain text,
                    // disables the volume check and marks not logged in; when logged in,
                    // 'Disabled' allows plain text with the check disabled, 'Enabled' allows it
                    // with the check enabled, and anything else refuses it with the check enabled.
                    // finish later sends the plain-text flag.
                    if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                        setRaidAttributesBean.setAllowPlainTextVolumes(false);
                    } else if (adapter.getEncryptionLoginStatus().equalsIgnoreCase("Not Logged In")
                            || adapter.getEncryptionLoginStatus().equalsIgnoreCase("Timeout")) {
                        setRaidAttributesBean.setAllowPlainTextVolumes(true);
                        setRaidAttributesBean.setDisableEncryptionVolumeCheck(true);
                        setRaidAttributesBean.setEncryptionLoggedIn(false);
                    } else {
                        if (allowPlainTextVolumes.equalsIgnoreCase("Disabled")) {
                            setRaidAttributesBean.setAllowPlainTextVolumes(true);
                            setRaidAttributesBean.setDisableEncryptionVolumeCheck(true);
                            setRaidAttributesBean.setEncryptionLoggedIn(true);
                        } else if (allowPlainTextVolumes.equalsIgnoreCase("Enabled")) {
                            setRaidAttributesBean.setAllowPlainTextVolumes(true);
                            setRaidAttributesBean.setDisableEncryptionVolumeCheck(false);
                            setRaidAttributesBean.setEncryptionLoggedIn(true);
                        } else {
                            setRaidAttributesBean.setAllowPlainTextVolumes(false);
                            setRaidAttributesBean.setDisableEncryptionVolumeCheck(false);
                            setRaidAttributesBean.setEncryptionLoggedIn(true);
                        }
                    }
                } else {
                    // Without 222 support plain text is refused, the check stays enabled and the
                    // login is treated as done.
                    setRaidAttributesBean.setAllowPlainTextVolumes(false);
                    setRaidAttributesBean.setDisableEncryptionVolumeCheck(false);
                    setRaidAttributesBean.setEncryptionLoggedIn(true);
                }
            } else if (pageIndex == 3) {
                final SelectCreationTypeBean selectCreationTypeBean
                        = (SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
                if (selectCreationTypeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectCreationTypeBean') returns null value");
                    return false;
                }

                String creationType = selectCreationTypeBean.getCreationType();

                // Page 3 on a new array: the drive count is checked against the selected level.
                if (!creationType.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString(
                        "createLogicalOnExistingArray"))) {
                    final SelectRaidLevelBean selectRaidLevelBean
                            = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
                    if (selectRaidLevelBean == null) {
                        LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                        return false;
                    }

                    final int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

                    final SelectRaidMembersBean selectRaidMembersBean
                            = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
                    if (selectRaidMembersBean == null) {
                        LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
                        return false;
                    }

                    final int minAdditionalDrives;

                    if (raidLevel == 0 || raidLevel == 16) {
                        minAdditionalDrives = 1;
                    } else {
                        minAdditionalDrives = Math.max(0, RaidLevel.getMinimumDriveCount(raidLevel));
                    }

                    int selectedNoOfDrives = 0;

                    selectedNoOfDrives = selectRaidMembersBean.getSelectedDrives().size();

                    valid
                            = selectedNoOfDrives >= minAdditionalDrives;

                    int maxAllowedDrives = getMaxDrivesAllowed();

                    // getMaxDrivesAllowed gives 0 for unlisted levels or a missing bean; 128 is
                    // used instead so the limit checks below still apply.
                    if (maxAllowedDrives == 0) {
                        maxAllowedDrives = 128;
                    }

                    if (!valid) {
                        String noSuffDrvSel;
                        // The message names the level: 0, 1, 5, 6, 150, 160 with 19, 14, 18 and 15
                        // have their own text, level 18 reuses the raid6 text, and other levels
                        // get the generic message.
                        switch (raidLevel) {
                            case 0:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid0");
                                break;
                            case 1:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid1");
                                break;
                            case 5:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid5");
                                break;
                            case 6:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid6");
                                break;
                            case 150:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid50");
                                break;
                            case 19:
                            case 160:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid60");
                                break;
                            case 14:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid1ADM");
                                break;
                            case 18:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid6");
                                break;
                            case 15:
                                noSuffDrvSel
                                        = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected") + " " + MaxviewUtil
                                        .getMsgNls().getString("raid10ADM");
                                break;
                            default:
                                noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");
                        }

                        wizardBean.setHelpText(noSuffDrvSel);
                        wizardBean.setWarningIcon(true);
                        return valid;
                    }
                    // For level 16 the cap is the adapter's maximum logical drive count less the
                    // logical drives already present: a cap of 64 with 60 existing allows 4
                    // selected drives.
                    if (selectedNoOfDrives > (maxAllowedDrives - adapter.getLogicalDriveCount())
                            && raidLevel == 16) {
                        String tooManyDrivesSelected
                                = MaxviewUtil.getMsgNls().getString("manyDrvSel");
                        valid = false;
                        wizardBean.setHelpText(tooManyDrivesSelected);
                        wizardBean.setWarningIcon(true);
                        return valid;
                    }

                    if (selectedNoOfDrives > maxAllowedDrives) {
                        String manyDrvSel
                                = MaxviewUtil.getMsgNls().getString("manyDrvSel");
                        valid = false;
                        wizardBean.setHelpText(manyDrvSel);
                        wizardBean.setWarningIcon(true);
                        return valid;
                    }
                    // Hierarchical levels add shape rules: level 15 needs a multiple of 3 drives,
                    // levels 150, 160 and 19 need a valid sub-array split, and any other
                    // hierarchical level needs an even count.
                    if (RaidLevel.isHierarchical(raidLevel)) {
                        final SetRaidAttributesBean setRaidAttributesBean
                                = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                        if (setRaidAttributesBean == null) {
                            LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                            return false;
                        }

                        if (raidLevel == 15) {
                            if (!(selectedNoOfDrives % 3 == 0)) {
                                String selectDrvivesMultipleOfThree
                                        = MaxviewUtil.getMsgNls().getString("selectDrvivesMultipleOfThree");
                                valid = false;
                                wizardBean.setHelpText(selectDrvivesMultipleOfThree);
                                wizardBean.setWarningIcon(true);
                                return valid;
                            }
                        } else if (raidLevel == 150 || raidLevel == 160
                                || raidLevel == 19) {
                            if (!isValidSubArryCount(setRaidAttributesBean.getSubArrayCount(), raidLevel)) {
                                String selDrvMulTwo = "";
                                switch (raidLevel) {
                                    case 150:
                                        selDrvMulTwo = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected");
                                        selDrvMulTwo += " ".concat(MaxviewUtil.getMsgNls().getString("raid50"));
                                        break;
                                    case 19:
                                    case 160:
                                        selDrvMulTwo = MaxviewUtil.getMsgNls().getString("invalidNumberOfDrivesSelected");
                                        selDrvMulTwo += " ".concat(MaxviewUtil.getMsgNls().getString("raid60"));
                                        break;
                                    default:
                                        break;
                                }
                                valid = false;
                                wizardBean.setHelpText(selDrvMulTwo);
                                wizardBean.setWarningIcon(true);
                                return valid;
                            } else {
                                wizardBean.setHelpText("");
                                wizardBean.setShowHelpImageURL(false);
                            }
                        } else if (!(selectedNoOfDrives % 2 == 0)) {
                            String selDrvMulTwo
                                    = MaxviewUtil.getMsgNls().getString("selDrvMulTwo");
                            valid = false;
                            wizardBean.setHelpText(selDrvMulTwo);
                            wizardBean.setWarningIcon(true);
                            return valid;
                        } else {
                            wizardBean.setHelpText("");
                            wizardBean.setShowHelpImageURL(false);
                        }
                    } else {
                        wizardBean.setHelpText("");
                        wizardBean.setShowHelpImageURL(false);
                    }
                }
                // Same encryption handling as on page 2, applied whichever creation type is in
                // use.
                final SetRaidAttributesBean setRaidAttributesBean
                        = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                if (setRaidAttributesBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                    return false;
                }

                if (adapter.supports(222)) {
                    String allowPlainTextVolumes = "";

                    if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                        allowPlainTextVolumes = "Not Applicable";
                    } else {
                        if (adapter.getEnryptionToggleSettingValue() == 0) {
                            allowPlainTextVolumes = "Not Applicable";
                        } else {
                            if (adapter.getEncryptionMixedVolumesValue() == 1) {
                                allowPlainTextVolumes = "Enabled";
                            } else if (adapter.getEncryptionMixedVolumesValue() == 0) {
                                allowPlainTextVolumes = "Disabled";
                            }
                        }
                    }

                    if (!adapter.isEncryptionCryptoOfficerPasswordConfigured()) {
                        setRaidAttributesBean.setAllowPlainTextVolumes(false);
                    } else if (adapter.getEncryptionLoginStatus().equalsIgnoreCase("Not Logged In")
                            || adapter.getEncryptionLoginStatus().equalsIgnoreCase("Timeout")) {
                        setRaidAttributesBean.setAllowPlainTextVolumes(true);
                        setRaidAttributesBean.setDisableEncryptionVolumeCheck(true);
                        setRaidAttributesBean.setEncryptionLoggedIn(false);
                    } else {
                        if (allowPlainTextVolumes.equalsIgnoreCase("Disabled")) {
                            setRaidAttributesBean.setAllowPlainTextVolumes(true);
                            setRaidAttributesBean.setDisableEncryptionVolumeCheck(true);
                            setRaidAttributesBean.setEncryptionLoggedIn(true);
                        } else if (allowPlainTextVolumes.equalsIgnoreCase("Enabled")) {
                            setRaidAttributesBean.setAllowPlainTextVolumes(true);
                            setRaidAttributesBean.setDisableEncryptionVolumeCheck(false);
                            setRaidAttributesBean.setEncryptionLoggedIn(true);
                        } else {
                            setRaidAttributesBean.setAllowPlainTextVolumes(false);
                            setRaidAttributesBean.setDisableEncryptionVolumeCheck(false);
                            setRaidAttributesBean.setEncryptionLoggedIn(true);
                        }
                    }
                } else {
                    setRaidAttributesBean.setAllowPlainTextVolumes(false);
                    setRaidAttributesBean.setDisableEncryptionVolumeCheck(false);
                    setRaidAttributesBean.setEncryptionLoggedIn(true);
                }
            } else if (pageIndex == 4) {
                // Page 4 (attributes): the name must be unique, at most 64 characters and not
                // empty, and a stripe size must be present.
                final SelectRaidLevelBean selectRaidLevelBean
                        = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
                if (selectRaidLevelBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                    return false;
                }

                final SetRaidAttributesBean setRaidAttributesBean
                        = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                if (setRaidAttributesBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                    return false;
                }

                // Uniqueness is checked first, using the same adapter resolution as finish.
                if (!hasUniqueName(setRaidAttributesBean.getName())) {
                    valid = false;
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("logicalDeviceNameAlreadyExists"));
                    wizardBean.setWarningIcon(true);
                    return valid;
                }

                // Inside this branch supports(203) always holds, so any name longer than 64
                // characters is refused.
                if (adapter.supports(203) && setRaidAttributesBean.getName().length() > 64) {
                    String nameRestrictLD = MaxviewUtil.getMsgNls().getString("nameSmartArrayRestrictLD");
                    valid = false;
                    wizardBean.setHelpText(nameRestrictLD);
                    wizardBean.setWarningIcon(true);
                    return valid;
                }

                if (((setRaidAttributesBean.getName() == null) || (setRaidAttributesBean.getName().
                        length() == 0))) {
                    valid = false;
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("nameReqLD"));
                    wizardBean.setWarningIcon(true);
                    return valid;
                }
                if (setRaidAttributesBean.getStripeSize() == null || setRaidAttributesBean.getStripeSize().
                        trim().isEmpty()) {
                    valid = false;
                    wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("invalidStripeSize"));
                    wizardBean.setWarningIcon(true);
                    return valid;
                }
                if (adapter.supports(222)) {
                    // A pending encryption login shows a warning but still returns true, so it
                    // does not block the page; without 222 support the help text is cleared.
                    if (adapter.getEncryptionLoginStatus().equalsIgnoreCase("Not Logged In")
                            || adapter.getEncryptionLoginStatus().equalsIgnoreCase("Timeout")) {
                        wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString(
                                "createlogicalForEncryptionHelpText"));
                        wizardBean.setWarningIcon(true);
                        return true;
                    }
                } else {
                    wizardBean.setHelpText("");
                    wizardBean.setShowHelpImageURL(false);
                }
            }
            return valid;
        }
        // Pages for adapters without 203 support; pageIndexStepUp is not applied here.
        if (pageIndex == 0) {
            SelectCreationModeBean selectCreationModeBean
                    = (SelectCreationModeBean) BackingBean.getBackingBean("selectCreationModeBean");
            if (selectCreationModeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectCreationModeBean') returns null value");
                return false;
            }
        } else if (pageIndex == 1) {
            final SelectRaidLevelBean selectRaidLevelBean
                    = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
            if (selectRaidLevelBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                return false;
            }

            final int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

            final int minAdditionalDrives;

            minAdditionalDrives = Math.max(0, RaidLevel.getMinimumDriveCount(raidLevel));

            // Level 13 needs at least one device matching state filter 129; other levels need a
            // non-zero ready count of at least the level's minimum.
            if (raidLevel == 13) {
                valid = !adapter.getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(129)).isEmpty();
            } else {
                // If there are ready drives in the adapter
                // minAdditionalDrives is the number of drives to be
                // added and getReadyDriveCount() returns the number of
                // ready drives in the adapter
                valid = getReadyDriveCount() != 0 && getReadyDriveCount() >= minAdditionalDrives;
            }
            if (!valid) {
                String noSuffDrv = MaxviewUtil.getMsgNls().getString("noSuffDrv");
                wizardBean.setHelpText(noSuffDrv);
                wizardBean.setWarningIcon(true);
            } else {
                wizardBean.setHelpText("");
                wizardBean.setShowHelpImageURL(false);
            }
        } else if (pageIndex == 2) {
            final SelectRaidLevelBean selectRaidLevelBean
                    = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
            if (selectRaidLevelBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                return false;
            }

            final int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();

            final SelectRaidMembersBean selectRaidMembersBean
                    = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
            if (selectRaidMembersBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
                return false;
            }

            final int minAdditionalDrives;

            minAdditionalDrives = Math.max(0, RaidLevel.getMinimumDriveCount(raidLevel));

            int selectedNoOfDrives = 0;

            final ArrayList<CcodeHardDrive> selectedDrives
                    = selectRaidMembersBean.getSelectedDrives();
            // Reset before the scan so an earlier visit cannot leave it true; it ends true only
            // when every selected drive is non-spinning and stays false for an empty selection.
            checkForSsd = false;

            for (int i = 0; i < selectedDrives.size(); i++) {
                HardDrive harddrive = selectedDrives.get(i);

                if (!harddrive.isNonSpinning()) {
                    checkForSsd = false;
                    break;
                } else {
                    checkForSsd = true;
                }
            }

            selectedNoOfDrives = selectRaidMembersBean.getSelectedDrives().size();

            valid = selectedNoOfDrives >= minAdditionalDrives;

            final int maxAllowedDrives = getMaxDrivesAllowed();

            if (!valid) {
                String noSuffDrvSel = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");
                wizardBean.setHelpText(noSuffDrvSel);
                wizardBean.setWarningIcon(true);
                return valid;
            }
            if (selectedNoOfDrives > maxAllowedDrives) {
                String manyDrvSel = MaxviewUtil.getMsgNls().getString("manyDrvSel");
                valid = false;
                wizardBean.setHelpText(manyDrvSel);
                wizardBean.setWarningIcon(true);
                return valid;
            }
            // The interface mix is checked after the count checks; the combined type 6 needs 125
            // support.
            if (!validInterfaceCombination()) {
                String invalidDrvComb
                        = MaxviewUtil.getMsgNls().getString("invalidDrvComb");
                valid = false;
                wizardBean.setHelpText(invalidDrvComb);
                wizardBean.setWarningIcon(true);
                return valid;
            }
            if (RaidLevel.isHierarchical(raidLevel)) {
                final SetRaidAttributesBean setRaidAttributesBean
                        = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                if (setRaidAttributesBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                    return false;
                }

                // Level 150 is exempt from the even-count rule; levels 150 and 19 then need a
                // valid sub-array split, which is not checked here for 160.
                if (raidLevel != 150 && !(selectedNoOfDrives % 2 == 0)) {
                    String selDrvMulTwo = MaxviewUtil.getMsgNls().getString("selDrvMulTwo");
                    valid = false;
                    wizardBean.setHelpText(selDrvMulTwo);
                    wizardBean.setWarningIcon(true);
                    return valid;
                }
                wizardBean.setHelpText("");
                wizardBean.setShowHelpImageURL(false);

                if (raidLevel == 150 || raidLevel == 19) {
                    if (!isValidSubArryCount(setRaidAttributesBean.getSubArrayCount(), raidLevel)) {
                        String selDrvMulTwo = MaxviewUtil.getMsgNls().getString("noSuffDrvSel");
                        valid = false;
                        wizardBean.setHelpText(selDrvMulTwo);
                        wizardBean.setWarningIcon(true);
                        return valid;
                    } else {
                        wizardBean.setHelpText("");
                        wizardBean.setShowHelpImageURL(false);
                    }
                }
            } else {
                wizardBean.setHelpText("");
                wizardBean.setShowHelpImageURL(false);
            }

            // With an all-SSD selection validateOpt has set the cacheconfirm parameter to true,
            // and the cache dialog bean is filled with the prompt text; the page still validates
            // as true.
            if (valid && validateOpt()) {
                final EnterPriseTreeBean treeBean
                        = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
                if (treeBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
                    return false;
                }

                final TreeNode node = treeBean.getSelectedNode();
                String deviceType = ((MaxViewNode) node.getData()).getDisplayName();
                String createLD = MaxviewUtil.getMsgNls().getString("createLD");
                String MEESSAGE_CONFIRM = "For arrays with all SSD drives, caching is not recommended.  Disable all cache settings?";

                final CacheMessageDialogBean cacheMessageDialogBean
                        = (CacheMessageDialogBean) BackingBean.getBackingBean("cacheMessageDialogBean");
                if (cacheMessageDialogBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('cacheMessageDialogBean') returns null value");
                    return false;
                }

                cacheMessageDialogBean.setCacheMessageDialog("../resource/images/vd_create.png", createLD,
                                                             "../resource/images/ctlr.png", deviceType, MEESSAGE_CONFIRM);

            }
            // Without a backup unit the write cache setting on the attributes bean is set to
            // 'disabled'.
            if (!hasBackupUinitInstalled(adapter)) {
                final SetRaidAttributesBean setRaidAttributesBean
                        = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
                if (setRaidAttributesBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                    return false;
                }
                setRaidAttributesBean.setWriteCacheStr("disabled");
            }
        } else if (pageIndex == 3) {
            final EnterPriseTreeBean treeBean
                    = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            if (treeBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('treeBean') returns null value");
                return false;
            }
            final SelectRaidLevelBean selectRaidLevelBean
                    = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
            if (selectRaidLevelBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
                return false;
            }

            final SetRaidAttributesBean setRaidAttributesBean
                    = (SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
            if (setRaidAttributesBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('setRaidAttributesBean') returns null value");
                return false;
            }
            final TreeNode node = treeBean.getSelectedNode();
            // An enabled write cache without a backup unit sets the backupconfirm parameter and
            // fills the warning dialog; otherwise the parameter is sent as false.
            if (!hasBackupUinitInstalled(adapter) && setRaidAttributesBean.getWriteCacheStr().equals("enabled")) {
                PrimeFaces.current().ajax().addCallbackParam("backupconfirm", true);
                String deviceType = ((MaxViewNode) node.getData()).getDisplayName();
                String createLD = MaxviewUtil.getMsgNls().getString("createLD");

                final BackupWarningDialogBean backupWarningDialogBean
                        = (BackupWarningDialogBean) BackingBean.getBackingBean("backupWarningDialogBean");
                if (backupWarningDialogBean == null) {
                    LOGGER.debug("BackingBean.getBackingBean('backupWarningDialogBean') returns null value");
                    return false;
                }
                backupWarningDialogBean.setCacheMessageDialog("../resource/images/vd_create.png", createLD,
                                                              "../resource/images/ctlr.png", deviceType, MaxviewUtil.getMsgNls().getString(
                                                                      "backupwarning"));
            } else {
                PrimeFaces.current().ajax().addCallbackParam("backupconfirm", false);
            }
            if (!hasUniqueName(setRaidAttributesBean
                               .getName())) {
                valid = false;
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("logicalDeviceNameAlreadyExists"));
                wizardBean.setWarningIcon(true);
                return valid;
            }
            if (((setRaidAttributesBean.getName() == null) || (setRaidAttributesBean
                    .getName()
                    .length() == 0))) {
                valid = false;
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("nameReqLD"));
                wizardBean.setWarningIcon(true);
                return valid;
            }
            // A failed maxCache check shows a message chosen by 176 or 184 support but still
            // returns true, so the warning does not block the page.
            if (!validateMaxCache(setRaidAttributesBean.getMaxCacheStr())) {
                valid = true;

                if (adapter.supports(176)) {
                    String addDrvMaxCachePool = MaxviewUtil.getMsgNls().getString("addDrvMaxCachePool");
                    wizardBean.setHelpText(addDrvMaxCachePool);
                    wizardBean.setWarningIcon(true);
                } else if (adapter.supports(184)) {
                    String createMaxCacheContainer = MaxviewUtil.getMsgNls().getString("createMaxCacheContainer");
                    wizardBean.setHelpText(createMaxCacheContainer);
                    wizardBean.setWarningIcon(true);
                } else {
                    String maxCacheNotSupp = MaxviewUtil.getMsgNls().getString("maxCacheNotSupp");
                    wizardBean.setHelpText(maxCacheNotSupp);
                    wizardBean.setWarningIcon(true);
                }

                return valid;
            } else {
                wizardBean.setHelpText("");
                wizardBean.setShowHelpImageURL(false);
            }

        }
        return valid;
    }

    /**
     * False only when maxCache is 'enabled' and, with 176 support, no drives are assigned to the
     * ITP cache pool, or, with 184 support, no logical drive reports isMaxCache. Any other setting
     * or adapter gives true. Example: 'enabled' on a 184 adapter whose logical drives all report
     * isMaxCache false gives false.
     */
    private boolean validateMaxCache(String maxCacheStr) {
        if (maxCacheStr.equals("enabled")) {
            final CcodeAdapter adapter
                    = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
            if (adapter.supports(176)) { //For ITP Cache
                final int noOfDrivesinPool
                        = adapter.getNumOfITPCacheAssignedDrives();
                if (noOfDrivesinPool == 0) {
                    return false;
                } else {
                    return true;
                }
            } //For maxCache logical drives
            else if (adapter.supports(184)) {
                final Vector lDrives
                        = adapter.getLogicalDriveCollection(null);
                boolean maxCacheVDExists = false;

                for (int i = 0; i < lDrives.size(); i++) {
                    // Elements that are not CcodeLogicalDrive are skipped instead of cast.
                    if (lDrives.get(i) instanceof CcodeLogicalDrive) {
                        CcodeLogicalDrive lDrive
                                = (CcodeLogicalDrive) lDrives.get(i);
                        if (lDrive.isMaxCache()) {
                            maxCacheVDExists = true;
                            break;
                        }
                    }
                }
                if (!maxCacheVDExists) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Tells the client whether to offer the all-SSD cache prompt: cacheconfirm is first set to
     * true, and when checkForSsd is false it is overwritten with false, the members bean's SSD
     * flag is cleared and false is returned. It relies on validate having just set checkForSsd on
     * page 2.
     */
    public boolean validateOpt() {
        PrimeFaces.current().ajax().addCallbackParam("cacheconfirm", true);
        if (!checkForSsd) {
            final SelectRaidMembersBean selectRaidMembersBean
                    = (SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
            if (selectRaidMembersBean == null) {
                LOGGER.debug("BackingBean.getBackingBean('selectRaidMembersBean') returns null value");
                return false;
            }

            PrimeFaces.current().ajax().addCallbackParam("cacheconfirm", false);

            selectRaidMembersBean.setCheckForSsdDrive(false);
            return false;
        }

        return true;

    }

    /**
     * Only the combined interface value 6 from getInterfaceType is restricted, and it passes only
     * when the adapter supports 125; every other value passes. Example: drives of types 2 and 5 on
     * an adapter without 125 support give false. A missing RAID level or wizard bean also gives
     * false, though the level is not otherwise read.
     */
    private boolean validInterfaceCombination() {
        final SelectRaidLevelBean selectRaidLevelBean
                = (SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return false;
        }

        final WizardBean wizardBean
                = (WizardBean) BackingBean.getBackingBean("wizardBean");
        if (wizardBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('wizardBean') returns null value");
            return false;
        }
        final CcodeAdapter adapter
                = (CcodeAdapter) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
        int type = getInterfaceType();
        if (type == 6) // Mixed drive interface types?
        {
            if (adapter.supports(125)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

}
