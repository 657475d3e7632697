/*
 * Backs the wizard page where a user picks the logical drives that a chosen physical drive will
 * protect as a spare, or will stop protecting. customNext reads the drive from the wizard's
 * current node and the assign/remove choice from selectSpareTypeBean. It then fills ldiskSet with
 * the logical drives to list, filtering candidates through checkLD, isValid and, when the adapter
 * supports 192, block size. selectedDisk holds the current picks, and onSelect and onUnselect
 * respond to selection changes by warning on SMR/PMR mismatches and marking every later wizard
 * page unvisited. customNext must run before the getters or event handlers, since it creates the
 * lists and the selection array.
 */
package com.bratavik.maxview.pdisk.assignspare;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrives;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.SparedDisks;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;

import org.primefaces.event.SelectEvent;
import org.primefaces.event.UnselectEvent;

public class SelectLDisksSPBean extends WizBackingBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Logical drives shown for selection, rebuilt on each customNext. Each entry's ID is the count
     * of entries added before it, so IDs match positions in this list.
     */
    private List<SparedDisks> ldiskSet;

    /**
     * Logical drives the drive already protects, collected only when the user chose not to assign;
     * the same entries are preselected in selectedDisk.
     */
    private List<SparedDisks> protectedLogicalDevices;

    /**
     * Current selection. customNext sizes it to the adapter's logical drive count and fills the
     * leading slots with already-protected drives, leaving the rest null; onUnselect replaces it
     * with a shorter array.
     */
    private SparedDisks[] selectedDisk;

    /**
     * Checks whether the hard drive can be assigned as a spare for the logical drive.
     */
    private boolean checkLD(LogicalDrive ld, CcodeHardDrive hd) {
        // Each check starts as passing and is only cleared below. adapter stays null when either
        // argument is null, which makes the final expression false before hd is dereferenced.
        Adapter adapter = null;
        boolean diskSetChecksOK = true;
        boolean taskChecksOK = true;
        boolean memberChecksOK = true;
        boolean stateChecksOK = true;
        boolean tooSmall = false;

        if (ld != null && hd != null) {
            adapter = hd.getAdapter();
            //ToDo: need to change the logic to get the chunk from collection?
            long currentChunk = 0;
            long largestChunk = 0;
            // Finds the logical drive's largest chunk in sectors; with chunks of 100, 300 and 200
            // sectors, largestChunk ends at 300. An empty enumeration leaves it at 0.
            Enumeration e = ld.enumerateChunks();

            while (e.hasMoreElements()) {
                currentChunk = ((Chunk) e.nextElement()).getLongSectorCount();
                if (currentChunk > largestChunk) {
                    largestChunk = currentChunk;
                }
            }

            Chunk largestSpare = null;

            // Which free region counts depends on the drive state: for states 5 and 133 it is the
            // largest spare region, for 129 the largest hole; any other state yields no region.
            switch (hd.getState()) {
            case 5:
            case 133:
                largestSpare = hd.getLargestSpare();
                break;
            case 129:
                largestSpare = hd.getLargestHole();
                break;
            }
            // A zero-sized chunk stands in when no region was found, so the size comparison below
            // fails for any logical drive with a non-empty chunk.
            if (largestSpare == null) {
                largestSpare = new Chunk(hd.getChannel(), hd, 0, 0, 0); // size will be 0
            }

            // The disk must be as large as the largest chunk of the logical drive.
            if (largestChunk > largestSpare.getLongSectorCount()) {
                // For example, a largest chunk of 300 sectors against a 250-sector region marks
                // the drive too small; equal sizes pass.
                tooSmall = true;
            }

            // On clustered channels the drive needs an assigned disk set equal to the logical
            // drive's; elsewhere both sides must carry Integer.MAX_VALUE.
            if (hd.getChannel().isClustered()) {
                // the spare's disk set must not be unassigned,
                if (hd.getDiskSetID() == Integer.MAX_VALUE) {
                    diskSetChecksOK = false;
                } else {
                    // and the spare's disk set must match the logical's disk set
                    if (hd.getDiskSetID() != ld.getDiskSetID()) {
                        diskSetChecksOK = false;
                    }
                }
            } else {
                // non-clustered controllers: disk set IDs should all be unassigned
                if ((hd.getDiskSetID() != Integer.MAX_VALUE) || (ld.getDiskSetID() != Integer.MAX_VALUE)) {
                    diskSetChecksOK = false;
                }
            }

            // A logical drive in state 2 is only acceptable while its state flag 6 is set.
            if ((ld.getState() == 2) && !(ld.isStateFlagSet(6))) {
                stateChecksOK = false;
            }

            // Opcodes 0, 1, 5, 15 and 22 pass, and any other running task blocks the assignment. A
            // logical drive with no progress skips this check.
            if (ld.hasProgress()) {
                // Only some running tasks on the logical drive allow a spare to be assigned
                switch (ld.getProgress().getOpcode()) {
                case 0:
                case 1:
                case 5:
                case 15:
                case 22:
                    break;

                default: // the rest are not acceptable
                    taskChecksOK = false;
                    break;
                }
            }

            // a member of the logical drive cannot be its spare
            if (ld.getPhysicalDeviceCollection(null).contains(hd)) {
                memberChecksOK = false;
            }

        }

        // All checks must pass, the adapter must not be blocking actions, and the drive must not
        // already protect this logical drive, so a logical drive the drive already protects is
        // rejected here.
        return ((adapter != null) && diskSetChecksOK && !tooSmall && !adapter.shouldBlockAllActions() && taskChecksOK
                && stateChecksOK && memberChecksOK && !hd.isSpareForObject(ld));
    }

    /**
     * @see com.bratavik.maxview.wizard.WizBackingBean#customNext()
     */
    @Override
    public void customNext() {
        // Marks the page changed and visited, then rebuilds both lists from scratch so that
        // results from an earlier pass never linger.
        try {
            this.setChanged(true);
            this.setVisited(true);
            boolean support4k = false;
            SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
                    .getBackingBean("selectSpareTypeBean");
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            // The wizard's current node carries the physical drive the spare operation started on.
            // Any other object leaves both lists empty and selectedDisk unchanged.
            Object object = ((Node) wizardBean.getNode().getData()).getRaidObject();
            CcodeHardDrive hd = null;
            Adapter adapter = null;

            //List will be populated with valid Logicals when assign spare
            ldiskSet = new ArrayList<SparedDisks>();
            protectedLogicalDevices = new ArrayList<SparedDisks>();

            if (object instanceof CcodeHardDrive) {
                hd = (CcodeHardDrive) object;
                adapter = hd.getAdapter();
                // One slot per logical drive on the adapter, enough for every drive to be
                // preselected.
                setSelectedDisk(new SparedDisks[adapter.getLogicalDriveCount()]);
                LogicalDrives lDrives = adapter.getLogicalDrivesContainer();
                CcodeLogicalDrive ld = null;
                SparedDisks sparedDisks = null;
                LogicalDrive ldrive = null;
                int lDriveCount = 0;
                int spareDriveCount = 0;

                if (lDrives != null) {

                    // When the adapter supports 192, only logical drives whose first member has
                    // the same block size string as this drive are listed, and the help texts
                    // append that block size.
                    support4k = hd.getAdapter().supports(192);
                    for (Enumeration e2 = lDrives.enumerateChildren(); e2.hasMoreElements();) {
                        ldrive = (LogicalDrive) e2.nextElement();

                        if (!(ldrive instanceof CcodeLogicalDrive)) {
                            continue;
                        }

                        ld = (CcodeLogicalDrive) ldrive;

                        //skip this Logical if it is MaxCache Logical and disk is not SSD 
                        if (ld.isMaxCache() && !hd.isNonSpinning()) {
                            continue;
                        }

                        //Get the user selection from SelectSpareTypeBean page
                        if ((!selectSpareTypeBean.isAssignSpare()) && hd.isSpareForObject(ldrive)) {
                            sparedDisks = new SparedDisks(Integer.toString(lDriveCount), ld.getLogicalDriveName(), ld);
                            sparedDisks.setState(ld.getDisplayState());
                            sparedDisks.setSize(getSize(ld));
                            sparedDisks.setRaidLevel(ld.getDisplayRaidLevel());
                            sparedDisks.setDeviceType(ld.getDeviceType());
                            // spareDriveCount indexes selectedDisk separately from lDriveCount, so
                            // a protected drive dropped by the block size filter is still
                            // preselected.
                            selectedDisk[spareDriveCount] = sparedDisks;
                            spareDriveCount++;
                            protectedLogicalDevices.add(sparedDisks);

                            //Check to provide only logicals with same block size for list
                            if (support4k) {
                                // The block size comes from the logical drive's first physical
                                // device. A first member that is not a CcodeHardDrive excludes the
                                // logical drive.
                                if (ld.getPhysicalDeviceCollection(null).get(0) instanceof CcodeHardDrive
                                        && ((CcodeHardDrive) ld.getPhysicalDeviceCollection(null).get(0))
                                                .getBlockSizeAsString().equals(hd.getBlockSizeAsString())) {
                                    ldiskSet.add(sparedDisks);
                                    lDriveCount++;
                                }
                            } else {
                                ldiskSet.add(sparedDisks);
                                lDriveCount++;
                            }

                        } else if ((ld.getAssignedSpareCount() < adapter.getLimit(12))
                                && ld.hasFaultTolerance() && adapter.supportsAssignedSparesFor(ld)
                                && isValid(ld.getInterfaceType(), hd.getInterfaceType(), hd.getAdapter())
                                && checkLD(ld, hd)) {
                            sparedDisks = new SparedDisks(Integer.toString(lDriveCount), ld.getLogicalDriveName(), ld);
                            sparedDisks.setState(ld.getDisplayState());
                            sparedDisks.setSize(getSize(ld));
                            sparedDisks.setRaidLevel(ld.getDisplayRaidLevel());
                            sparedDisks.setDeviceType(ld.getDeviceType());

                            //Check to provide only logicals with same block size for list
                            if (support4k) {
                                if (ld.getPhysicalDeviceCollection(null).get(0) instanceof CcodeHardDrive
                                        && ((CcodeHardDrive) ld.getPhysicalDeviceCollection(null).get(0))
                                                .getBlockSizeAsString().equals(hd.getBlockSizeAsString())) {
                                    ldiskSet.add(sparedDisks);
                                    lDriveCount++;
                                }
                            } else {
                                ldiskSet.add(sparedDisks);
                                lDriveCount++;
                            }
                        }
                    }

                    // The null checks always pass, since the list was created above. A non-empty
                    // list changes the help text only with 4K support; an empty one always shows a
                    // no-logical message.
                    if ((ldiskSet != null) && (!ldiskSet.isEmpty())) {

                        if (support4k) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("assignSpareDedicatedHelpText")
                                    + " " + hd.getBlockSizeAsString());
                        }
                    } else if ((ldiskSet != null) && (ldiskSet.isEmpty())) {

                        if (support4k) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("assignSpareNoLogical4kErrorMessage")
                                    + " " + hd.getBlockSizeAsString());
                        } else {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("assignSpareNoLogicalErrorMessage"));
                        }
                    }
                }
            }
        } catch (MissingResourceException | NoSuchElementException ex) {
            // A missing message key or an exhausted enumeration is logged, and the lists stay as
            // built so far.
            LOGGER.error(new Object[]{ex});
        }
    }

    /**
     * Read-only view; ldiskSet is populated only by customNext or setLdiskSet.
     */
    public List<SparedDisks> getLdiskSet() {
        return Collections.unmodifiableList(ldiskSet);
    }

    public List<SparedDisks> getProtectedLogicalDevices() {
        return Collections.unmodifiableList(protectedLogicalDevices);
    }

    /**
     * @return the selectedDisk
     */
    public SparedDisks[] getSelectedDisk() {
        // Returns a copy so callers cannot change the bean's array, or an empty array before any
        // selection exists.
        return (selectedDisk == null) ? new SparedDisks[0] : selectedDisk.clone();
    }

    private String getSize(LogicalDrive ld) {
        // The size shown for a logical drive is its data space with its unit.
        return ld.getDataSpaceSizeObject().getDisplayStringWithUnit();
    }

    /**
     * Checks whether a spare of the given interface type fits a logical drive of the given interface type.
     */
    private boolean isValid(int lType, int sType, Adapter adapter) {

        // Interface compatibility by type code: a type 2 logical takes type 2 spares, and takes
        // type 5 spares when the adapter supports 127. Type 5 mirrors this, with type 2 spares
        // gated by 126.
        if (lType == 2) {
            if (sType == 2) {
                return true;
            }

            if (sType == 5) {
                return adapter.supports(127);
            }
            return false;
        }

        if (lType == 5) {
            if (sType == 5) {
                return true;
            }

            if (sType == 2) {
                return adapter.supports(126);
            }
            return false;
        }

        // Type 6 logical drives take spares of type 2 or 5 without any adapter check.
        if (lType == 6) {
            if ((sType == 5) || (sType == 2)) {
                return true;
            }
            return false;
        }

        // Any other logical type rejects spare types 2 and 5 and accepts everything else; for
        // example, lType 3 with sType 3 returns true.
        if ((sType == 5) || (sType == 2)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles a row selection by scanning all of selectedDisk for SMR kinds and warning when the
     * physical drive's SMR type does not match them.
     */
    public void onSelect(SelectEvent evt) {
        try {
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            SelectSpareTypeBean selectSpareTypeBean = (SelectSpareTypeBean) BackingBean
                    .getBackingBean("selectSpareTypeBean");
            Object object = ((Node) wizardBean.getNode().getData()).getRaidObject();
            if (object instanceof CcodeHardDrive) {
                CcodeHardDrive selectedDrive = (CcodeHardDrive) object;
                CreationModeList operation = selectSpareTypeBean.getSelectedAssignSpareOperation();
                String spareType;

                if (operation != null) {
                    spareType = operation.getType();

                    boolean smrLogicalSelected = false;
                    boolean smrWithPMRLogicalSelected = false;
                    // Stops scanning once both kinds are found. Each logical counts as SMR-only or
                    // SMR-with-PMR, never both.
                    for (SparedDisks element : selectedDisk) {
                        if (smrLogicalSelected && smrWithPMRLogicalSelected) {
                            break;
                        }

                        if (((LogicalDrive) element.getRaidObject()).isOnlySMRDevice()) {
                            smrLogicalSelected = true;
                        } else if (((LogicalDrive) element.getRaidObject()).isSMRWithPMRDevice()) {
                            smrWithPMRLogicalSelected = true;
                        }
                    }

                    // Dedicated and Pooled apply the same rule. A drive with SMR type above 0
                    // warns unless an SMR-only logical is selected, and a drive of type 0 warns if
                    // any SMR logical is selected. Other spare types get no warning, and a match
                    // leaves the previous help text in place.
                    if (spareType.equalsIgnoreCase("Dedicated")) {
                        // warn when the drive type does not match the selected logicals
                        if ((selectedDrive.getSMRDriveType() > 0) && (!smrLogicalSelected)) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtHotSpareSMRWarning"));
                            wizardBean.setWarningIcon(true);
                            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if ((selectedDrive.getSMRDriveType() == 0)
                                && ((smrLogicalSelected) || (smrWithPMRLogicalSelected))) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtHotSparePMRWarning"));
                            wizardBean.setWarningIcon(true);
                            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    } else if (spareType.equalsIgnoreCase("Pooled")) {
                        // warn when the drive type does not match the selected logicals
                        if ((selectedDrive.getSMRDriveType() > 0) && (!smrLogicalSelected)) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtHotSpareSMRWarning"));
                            wizardBean.setWarningIcon(true);
                            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if ((selectedDrive.getSMRDriveType() == 0)
                                && ((smrLogicalSelected) || (smrWithPMRLogicalSelected))) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtHotSparePMRWarning"));
                            wizardBean.setWarningIcon(true);
                            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }
                } else {
                    // Without an operation, no warning is evaluated, but later pages are still
                    // reset below.
                    LOGGER.error(new Object[]{"selectSpareTypeBean.getSelectedAssignSpareOperation() returns null"});
                }
            }

            //Reset the pages after this one so they have to be visited again
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < (wizardBean.getCurrentBackingBeans()).size(); i++) {

                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);

            }
            this.setChanged(true);
        } catch (MissingResourceException ex) {
            LOGGER.error(new Object[]{ex});
        }
    }

    /**
     * Rebuilds selectedDisk without the unselected row, matching by name and ignoring case, then
     * re-evaluates the SMR warning.
     */
    public void onUnselect(UnselectEvent evt) {
        try {
            WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            //If any logical devices are selected
            if (selectedDisk.length > 0) {
                if (evt != null) {
                    SparedDisks unselectedLogicalDevice = (SparedDisks) evt.getObject();
                    // The first row whose name matches is dropped, so three selected minus one gives
                    // two slots. The remaining rows keep their original order.
                    List<SparedDisks> previousSelectedLogicals = new ArrayList<SparedDisks>();
                    boolean unselectedRemoved = false;

                    for (SparedDisks element : selectedDisk) {
                        if (!unselectedRemoved && (unselectedLogicalDevice != null)
                                && element.getName().equalsIgnoreCase(unselectedLogicalDevice.getName())) {
                            unselectedRemoved = true;
                        } else {
                            previousSelectedLogicals.add(element);
                        }
                    }
                    selectedDisk = previousSelectedLogicals.toArray(new SparedDisks[0]);

                    Object object = ((Node) wizardBean.getNode().getData()).getRaidObject();
                    if (object instanceof CcodeHardDrive) {
                        CcodeHardDrive selectedDrive = (CcodeHardDrive) object;
                        // Unlike onSelect, only SMR-only logical drives count here, so
                        // SMR-with-PMR logical drives do not trigger the PMR warning.
                        boolean smrLogicalSelected = false;
                        for (SparedDisks element : selectedDisk) {
                            if (((LogicalDrive) element.getRaidObject()).isOnlySMRDevice()) {
                                smrLogicalSelected = true;
                                break;
                            }
                        }

                        if ((selectedDrive.getSMRDriveType() > 0) && (!smrLogicalSelected)) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtHotSpareSMRWarning"));
                            wizardBean.setWarningIcon(true);
                            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                        } else if ((selectedDrive.getSMRDriveType() == 0) && smrLogicalSelected) {
                            wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtHotSparePMRWarning"));
                            wizardBean.setWarningIcon(true);
                            wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
                        }
                    }
                } else {
                    LOGGER.error(new Object[]{"UnselectEvent evt is null"});
                }
            } else { //If no logical devices are selected
                // When selectedDisk was already empty, the default help text returns and the
                // warning icon is cleared.
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("spareMngtSelectLDiskHelp"));
                wizardBean.setWarningIcon(false);
            }
            // Resets later pages in the same way as onSelect.
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < (wizardBean.getCurrentBackingBeans()).size(); i++) {
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
            }
            this.setChanged(true);
        } catch (MissingResourceException ex) {
            LOGGER.error(new Object[]{ex});
        }
    }

    /**
     * Replaces the list reference directly; customNext overwrites it on its next run.
     */
    public void setLdiskSet(List<SparedDisks> ldiskSet) {
        this.ldiskSet = ldiskSet;
    }

    public void setProtectedLogicalDevices(List<SparedDisks> protectedLogicalDevices) {
        this.protectedLogicalDevices = protectedLogicalDevices;
    }

    /**
     * @param selectedDisk the selectedDisk to set
     */
    public void setSelectedDisk(SparedDisks[] selectedDisk) {
        this.selectedDisk = selectedDisk;
    }

}
