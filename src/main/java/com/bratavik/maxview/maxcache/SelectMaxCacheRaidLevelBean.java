/*
 * Builds the list of RAID levels offered on a wizard page and holds the one chosen. When the user
 * moves on, customNext reads the raid object of the wizard's current tree node and resolves its
 * adapter. If the adapter has a smart cache, the list is filled from the capabilities of the
 * adapter's cache array. Otherwise it is filled from adapter capabilities, each level filtered by
 * addRaidLevel against the largest group of ready SSD drives. The first entry becomes the
 * selection, and onSelect marks this page changed while making every later wizard page unvisited.
 */
package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import org.primefaces.event.SelectEvent;
import org.primefaces.model.TreeNode;

/**
 * Backing bean to select Raid level
 *
 */
public class SelectMaxCacheRaidLevelBean extends WizBackingBean {
    
    /**
     * Shared by all instances; additions are logged at trace level and caught exceptions at error
     * level.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Null until customNext or the setter runs; insertion order decides which level customNext
     * picks as the default.
     */
    private List<RaidLevelList> raidLevels;

    /**
     * After a completed customNext this is the list's first entry, or null when no level was
     * added.
     */
    private RaidLevelList selectedLevel;

    /**
     * Adds the raid level
     *
     * @param maximunReadyDriveCount
     * @param raidLevelList
     */
    private void addRaidLevel(int maximunReadyDriveCount, RaidLevelList raidLevelList) {

        if (maximunReadyDriveCount < 0) {
            LOGGER.trace("maximumReadyDrive count is negative");
        }
        
        if (raidLevelList == null) {
            LOGGER.trace("raidLevelList is null");
        }


        // The minimum drive count for the level comes from RaidLevel's smart array table, keyed by
        // the level's RAID value.
        int minimumDriveCount = RaidLevel.getSmartArrayMinimumDriveCount(raidLevelList.getRaidLevel());

        // A level is kept only when enough ready drives exist and an equal entry is not already
        // listed; with maximunReadyDriveCount 2 and a minimum of 3 the level is dropped, with 3 it
        // is added.
        if (maximunReadyDriveCount >= minimumDriveCount && !this.raidLevels.contains(raidLevelList)) {
            if (this.raidLevels.add(raidLevelList)) {
                LOGGER.trace("Added the element");
            }
        }
    }

    /**
     * This method is called when we click next
     */
    @Override
    public void customNext() {

        try {

            // The page is flagged visited and changed before any lookup, so the flags hold even
            // when the method returns early.
            this.setVisited(true);
            this.setChanged(true);

            // A fresh list each time discards levels computed on an earlier visit.
            this.raidLevels = new ArrayList<>();
            // The wizard bean is looked up by name; its current tree node carries the object the
            // RAID level is chosen for.
            final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            final TreeNode adapterNode = wizardBean.getNode();

            // The node's data is cast to MaxViewNode to reach the underlying raid object.
            final Object object = ((MaxViewNode) adapterNode.getData()).getRaidObject();

            CcodeLogicalDrive ccodeLogicalDrive = null;
            CcodeAdapter adapter = null;
            CcodeArray ccodeArray = null;

            // A logical drive or array is resolved to its owning adapter; any other object is cast
            // to an adapter directly.
            if (object instanceof CcodeLogicalDrive) {
                ccodeLogicalDrive = (CcodeLogicalDrive) object;
                adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
            } else if (object instanceof CcodeArray) {
                ccodeArray = (CcodeArray) object;
                adapter = (CcodeAdapter) ccodeArray.getAdapter();
            } else {
                adapter = (CcodeAdapter) object;
            }

            // For other object types the method returns with raidLevels empty and selectedLevel
            // left at its earlier value.
            if (!(object instanceof CcodeAdapter || object instanceof CcodeLogicalDrive || object instanceof CcodeArray)) {
                return;
            }

            // Without capability 203 neither branch runs, so the list stays empty and the
            // selection becomes null.
            if (adapter.supports(203)) {
                // MAXCACHE
                if (adapter.hasSmartCache()) {
                    // retrieve cache smart array
                    CcodeArray cacheArray = null;

                    @SuppressWarnings("unchecked")
                    Enumeration<SmartArray> arrayEnumeration = adapter.getArraysContainer().enumerateChildren();

                    // The scan stops at the first CcodeArray whose type matches "Cache" ignoring
                    // case; other array kinds are skipped.
                    while (arrayEnumeration.hasMoreElements()) {
                        SmartArray array = arrayEnumeration.nextElement();
                        if (array instanceof CcodeArray) {
                            CcodeArray candidate = (CcodeArray) array;
                            if (candidate.getArrayType().equalsIgnoreCase("Cache")) {
                                cacheArray = candidate;
                                break;
                            }
                        }
                    }

                    // With no cache array the list stays empty; otherwise RAID 0, 1, 5 and 10 are
                    // added in that order, each gated only by a capability of the cache array and
                    // not by any drive count.
                    if (cacheArray != null) {
                        // Determine what RAID levels are supported by the
                        // smart array

                        // RAID 0
                        if (cacheArray.supports(8) && this.raidLevels.add(new RaidLevelList(0, JCRMUtil.nls("raid0"),
                                "Striping; 1 or more drives required; non-redundant", 0))) {
                            LOGGER.trace("Added the element");
                        }

                        // RAID 1
                        if (cacheArray.supports(9) && this.raidLevels.add(new RaidLevelList(1, JCRMUtil.nls("raid1"),
                                JCRMUtil.nls("raid1Description"), 1))) {
                            LOGGER.trace("Added the element");
                        }

                        // RAID 5
                        if (cacheArray.supports(11) && this.raidLevels.add(new RaidLevelList(3, JCRMUtil.nls("raid5"),
                                JCRMUtil.nls("raid5Description"), 5))) {
                            LOGGER.trace("Added the element");
                        }

                        // RAID 10
                        if (cacheArray.supports(20) && this.raidLevels.add(new RaidLevelList(7, JCRMUtil.nls("raid10"),
                                JCRMUtil.nls("raid10Description"), 110))) {
                            LOGGER.trace("Added the element");
                        }
                    }
                } else {

                    // Both counts start at zero, so with no SSD entries every level whose minimum
                    // is above zero is left out.
                    int maximunReadyDriveCount = 0;
                    int maximumSEDReadyDriveCount = 0;

                    /* Get the ready drives list by iterating the complete ready drives list maintained for the adapter */

                    final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList =
                            adapter.getCompleteReadyDriveMap();

                    /* iterate the ready drive list maintained for the adapter */
                    for (Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet()) {
                        // Map keys are interface type names; only keys containing "SSD", ignoring
                        // case, are counted.
                        String interfaceType = entry.getKey();
                        if (MaxviewUtil.containsIgnoreCase("SSD", interfaceType)) {
                            final List<CcodeHardDrive> readyDriveList = entry.getValue();
                            // The largest single group wins, not the sum: groups of 2 and 4 ready
                            // SSDs give 4.
                            final int readyDriveCount = readyDriveList.size();
                            if (readyDriveCount > maximunReadyDriveCount) {
                                maximunReadyDriveCount = readyDriveCount;
                            }
                            // Keys also containing "SED" feed a separate maximum, used when only
                            // encrypted drives qualify.
                            if (MaxviewUtil.containsIgnoreCase("SED", interfaceType) && readyDriveCount > maximumSEDReadyDriveCount) {
                                maximumSEDReadyDriveCount = readyDriveCount;
                            }
                        }
                    }

                    // Because && binds tighter than ||, the SED count is used when every array is
                    // SED-encrypted or the chosen logical drive is SED-based; an adapter with zero
                    // arrays also matches, since 0 equals 0.
                    if (adapter.getSEDEncryptedArrayCount() == adapter.getArrayCount() || ccodeLogicalDrive != null
                            && ccodeLogicalDrive.isSedBasedEncryptedLogicalDevice()) {
                        maximunReadyDriveCount = maximumSEDReadyDriveCount;
                    }

                    // Each capability code gates one level, and the order of these calls sets the
                    // list order, so RAID 0 becomes the default when it qualifies.
                    if (adapter.supports(209)) {
                        addRaidLevel(maximunReadyDriveCount, new RaidLevelList(0, JCRMUtil.nls("raid0"), JCRMUtil.nls("smartRaid0Description"), 0));
                    }

                    if (adapter.supports(210)) {
                        addRaidLevel(maximunReadyDriveCount,
                                new RaidLevelList(1, JCRMUtil.nls("raid1"), JCRMUtil.nls("raid1Description"), 1));
                    }

                    if (adapter.supports(212)) {
                        addRaidLevel(maximunReadyDriveCount,
                                new RaidLevelList(3, JCRMUtil.nls("raid5"), JCRMUtil.nls("raid5Description"), 5));
                    }

                    if (adapter.supports(214)) {
                        addRaidLevel(maximunReadyDriveCount,
                                new RaidLevelList(6, JCRMUtil.nls("raid6RS"), JCRMUtil.nls("raid6RSDescription"), 18));
                    }

                    if (adapter.supports(211)) {
                        addRaidLevel(maximunReadyDriveCount,
                                new RaidLevelList(7, JCRMUtil.nls("raid10"), JCRMUtil.nls("raid10Description"), 110));
                    }

                    if (adapter.supports(213)) {
                        addRaidLevel(maximunReadyDriveCount,
                                new RaidLevelList(8, JCRMUtil.nls("raid50"), JCRMUtil.nls("raid50Description"), 150));
                    }

                    if (adapter.supports(215)) {
                        addRaidLevel(maximunReadyDriveCount,
                                new RaidLevelList(9, JCRMUtil.nls("raid60RS"), JCRMUtil.nls("raid60RSDescription"), 19));
                    }

                }
            }

            // always set as selected
            this.selectedLevel = this.raidLevels.isEmpty() ? null : this.raidLevels.get(0);

        } catch (NoSuchElementException | IndexOutOfBoundsException e) {
            // The enumeration above ends here. When no level was added (no cache array found, no
            // supported level, or too few ready drives), selectedLevel is cleared above instead.
            LOGGER.error(e);
        }
    }

    /**
     * Returns the list built by customNext or set through setRaidLevels, possibly null.
     */
    public List<RaidLevelList> getRaidLevels() {
        return this.raidLevels;
    }

    /**
     * Returns the current choice, which may be null when no level qualified.
     */
    public RaidLevelList getSelectedLevel() {
        return this.selectedLevel;
    }

    /**
     * Raid level is selected
     *
     * @param evt
     */
    public void onSelect(SelectEvent evt) {

        try {
            final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

            // Pages after the current one are walked using the backing bean list's size; the
            // navigation list is indexed in parallel, and a shorter navigation list ends in the
            // caught IndexOutOfBoundsException.
            for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
                // Only visited pages need resetting, but every later page has its navigation image
                // hidden.
                if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
                    // set current change for those visited pages and further
                    // pages, make them unvisited
                    wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                // also hide the navigation image of further pages
                ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
            }

            // Marking the page changed tells the wizard that a new level was picked.
            this.setChanged(true);
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(e);
        }
    }

    /**
     * The net effect is to store the argument as given, null included.
     */
    public void setRaidLevels(List<RaidLevelList> raidLevels) {
        this.raidLevels = null;
        if (raidLevels != null) {
            this.raidLevels = raidLevels;
        }
    }

    /**
     * As with setRaidLevels, the argument is stored as given, so a null clears the selection.
     */
    public void setSelectedLevel(RaidLevelList selectedLevel) {
        this.selectedLevel = null;
        if (selectedLevel != null) {
            this.selectedLevel = selectedLevel;
        }
    }
}
