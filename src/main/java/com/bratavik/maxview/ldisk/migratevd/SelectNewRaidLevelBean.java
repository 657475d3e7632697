/*
 * Backs the wizard page where the user picks the target RAID level for migrating a logical drive.
 * customNext rebuilds the list of offered levels from the drive's per-level stripe size getters,
 * but only on adapters with capability 203; otherwise the list stays empty. The first offered
 * level becomes the default selection, which MigrateVDSummaryBean reads along with the current
 * level and size getters here. onSelect marks the pages after this one as not visited so they must
 * be redone, and shows a warning when RAID 0 is chosen for a drive with dedicated spares.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.primefaces.event.SelectEvent;

public class SelectNewRaidLevelBean extends WizBackingBean
{
  private volatile String currentRaidLevel;

  private volatile String currentSize;

  /**
   * Levels offered on the page, in insertion order; the first one becomes the default selection.
   */
  private List<RaidLevelList> raidLevels = new ArrayList<>();

  /**
   * The chosen level: set by customNext's default or by setSelectedLevel, and read by onSelect and
   * the summary page.
   */
  private RaidLevelList selectedLevel;

  @Override
  public void customNext()
  {
    try
    {
      setChanged(true);
      setVisited(true);
      // A new list on each visit, so levels offered on an earlier visit do not pile up.
      raidLevels = new ArrayList<>();
      WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
      CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((MaxViewNode) wizardBean.getNode().getData())
          .getRaidObject();
      CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter();

      if (adapter.supports(203))
      {

        // Each level is offered only when the drive's matching stripe size getter returns
        // non-null.
        if (lDrive.getRaid0WithStripeSize() != null)
        {
          CcodeArray ccodeArray = (CcodeArray) lDrive.getArray();
          // RAID 0 is always offered when spare activation mode is on. When it is off, RAID 0 is
          // offered if the drive is already RAID 0, or if its array exists and the array's spare
          // rebuild mode is not Auto Replace (case ignored). A null array short-circuits into the
          // logging branch, so getSpareRebuildMode is never called on null.
          if (!adapter.isSpareActivationMode())
          {
            if (lDrive.getRaidLevel() == 0)
            {
              if (raidLevels.add(
                  new RaidLevelList(0, JCRMUtil.nls("raid0"), JCRMUtil.nls("smartRaid0Description"), 0)))
              {
                if (getLogger() != null)
                  getLogger().trace("Added raidlevel to list");
              }
            }
            else if (ccodeArray == null
                || ccodeArray.getSpareRebuildMode().equalsIgnoreCase("Auto Replace"))
            {

              if (getLogger() != null)
                getLogger().info(
                    "Migration to RAID 0 is not available due to the existing array has spare rebuild mode as auto replace and spare activation mode is failure");
            }
            else
            {
              if (raidLevels.add(
                  new RaidLevelList(0, JCRMUtil.nls("raid0"), JCRMUtil.nls("smartRaid0Description"), 0)))
              {
                if (getLogger() != null)
                  getLogger().trace("Added raidlevel to list");
              }
            }

          }
          else
          {

            if (raidLevels.add(
                new RaidLevelList(0, JCRMUtil.nls("raid0"), JCRMUtil.nls("smartRaid0Description"), 0)))
            {
              if (getLogger() != null)
                getLogger().trace("Added raidlevel to list");
            }
          }
        }

        if (lDrive.getRaid1WithStripeSize() != null)
        {
          if (raidLevels
              .add(new RaidLevelList(1, JCRMUtil.nls("raid1"), JCRMUtil.nls("raid1Description"), 1)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid1ADMWithStripeSize() != null)
        {
          // Label and description here are literal strings, not looked up through JCRMUtil.nls
          // like most entries.
          if (raidLevels.add(new RaidLevelList(14, "RAID 1 Triple",
              "Advanced data mirroring; 3 drives required; redundant", 14)))
          {
            if (getLogger() != null)
              getLogger().trace("Added the raidlevel to list");
          }
        }

        // The first and last numeric arguments differ for RAID 5, 6RS, 10, 50, 60RS and 60. RAID 6
        // and 6RS share the first value 6, and RAID 60RS and 60 share 9.
        if (lDrive.getRaid5WithStripeSize() != null)
        {
          if (raidLevels
              .add(new RaidLevelList(3, JCRMUtil.nls("raid5"), JCRMUtil.nls("raid5Description"), 5)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid6WithStripeSize() != null)
        {
          if (raidLevels
              .add(new RaidLevelList(6, JCRMUtil.nls("raid6"), JCRMUtil.nls("raid6RSDescription"), 6)))
          {

            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid6RSWithStripeSize() != null)
        {
          if (raidLevels.add(
              new RaidLevelList(6, JCRMUtil.nls("raid6RS"), JCRMUtil.nls("raid6RSDescription"), 18)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid10WithStripeSize() != null)
        {
          if (raidLevels.add(
              new RaidLevelList(7, JCRMUtil.nls("raid10"), JCRMUtil.nls("raid10Description"), 110)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid10ADMWithStripeSize() != null)
        {
          if (raidLevels.add(new RaidLevelList(15, "RAID 10 Triple",
              "Stripped mirrors in trios; Multiples of three drives required; redundant", 15)))
          {
            if (getLogger() != null)
              getLogger().trace("Added the raidlevel to list");

          }
        }

        if (lDrive.getRaid50WithStripeSize() != null)
        {
          if (raidLevels.add(
              new RaidLevelList(8, JCRMUtil.nls("raid50"), JCRMUtil.nls("raid50Description"), 150)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid60RSWithStripeSize() != null)
        {
          if (raidLevels.add(
              new RaidLevelList(9, JCRMUtil.nls("raid60RS"), JCRMUtil.nls("raid60RSDescription"), 19)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

        if (lDrive.getRaid60WithStripeSize() != null)
        {
          if (raidLevels.add(
              new RaidLevelList(9, JCRMUtil.nls("raid60"), JCRMUtil.nls("raid60RSDescription"), 160)))
          {
            if (getLogger() != null)
              getLogger().trace("Added raidlevel to list");
          }
        }

      }

      // When nothing was offered, selectedLevel keeps whatever it held before.
      if (!raidLevels.isEmpty())
      {
        selectedLevel = raidLevels.get(0);
      }
      // Help text is set only when the list was built without an exception.
      wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("lDExpandMigrateRaidLevelSelectTabHelperTxt"));
    }
    catch (MissingResourceException | ClassCastException | IndexOutOfBoundsException e)
    {
      // Missing bundle keys, a node that is not a CcodeLogicalDrive, or an index error are logged
      // and swallowed; the page then keeps whatever partial list was built so far.
      if (getLogger() != null)
        getLogger().error(e);
    }
  }

  public String getCurrentRaidLevel()
  {
    WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
    CcodeLogicalDrive ldrive = (CcodeLogicalDrive) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
    // The label is built fresh on each call, so the field only holds a copy of the last result.
    currentRaidLevel = " RAID " + ldrive.getDisplayRaidLevel();
    return currentRaidLevel;
  }

  public String getCurrentSize()
  {
    WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
    CcodeLogicalDrive ldrive = (CcodeLogicalDrive) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
    // Read live from the drive on each call, like getCurrentRaidLevel.
    currentSize = ldrive.getDataSpaceSizeObject().getDisplayStringWithUnit();
    return currentSize;
  }

  public List<RaidLevelList> getRaidLevels()
  {
    return raidLevels;

  }

  public RaidLevelList getSelectedLevel()
  {
    return selectedLevel;
  }

  /**
   * Returns true only when searchRaidLevel is non-negative, validRaidLevels is non-null and the
   * array contains the value. The array is wrapped as the single row of a two-dimensional array
   * and that row is scanned in order. For example, {1,5,6} with 5 gives true, and -1 gives false
   * without scanning.
   */
  private boolean isValidRaidLevel(int[] validRaidLevels, int searchRaidLevel)
  {

    if (!(searchRaidLevel < 0 || validRaidLevels == null))
    {
      int[][] validRaidLevelsArray = { validRaidLevels };
      for (int validRaidLevel : validRaidLevelsArray[0])
      {
        if (validRaidLevel == searchRaidLevel)
        {
          return true;
        }
      }
    }
    else
    {
      if (getLogger() != null)
        getLogger().trace("searchRaidLevel or validRaidLevels is null");
    }
    return false;
  }

  public void onSelect(SelectEvent evt)
  {
    try
    {
      WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

      // Each page after the current one loses its visited flag and its navigation image, so
      // changing the level forces the later pages to be gone through again.
      for (int i = wizardBean.getCurrentPageIndex() + 1; i < wizardBean.getCurrentBackingBeans().size(); i++)
      {
        if (wizardBean.getCurrentBackingBeans().get(i).isVisited())
        {
          wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
        }
        ((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
      }
      setChanged(true);
      CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((MaxViewNode) wizardBean.getNode()
          .getData()).getRaidObject();

      CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();

      // Warning state is reset first, so a warning from an earlier RAID 0 pick disappears when
      // another level is chosen.
      wizardBean.setWarningIcon(false);
      wizardBean.setHelpImageURL("");
      wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("selectRaidLevelHelp"));

      // Warn when RAID 0 is chosen for a logical drive that has dedicated spares assigned
      if (ccodeAdapter.supports(203) && !ccodeAdapter.isSpareActivationMode()
          && ccodeLogicalDrive.getAssignedSpareCount() > 0)
      {
        // Only the RAID 0 entry built in customNext carries 0 in either numeric field, so this
        // test matches that entry.
        if (selectedLevel.getRaidLevel() == 0)
        {
          wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("migrateLogicalDeviceRaid0WarningMessage"));

          wizardBean.setWarningIcon(true);

          wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
        }
      }

    }
    catch (IndexOutOfBoundsException | MissingResourceException | ClassCastException e)
    {
      // Errors are logged and not rethrown to the caller.
      if (getLogger() != null)
        getLogger().error(e);
    }

  }

  public void setCurrentRaidLevel(String currentRaidLevel)
  {
    if (currentRaidLevel == null)
    {
      if (getLogger() != null)
        getLogger().trace("currentRaidLevel is null");

    }
    this.currentRaidLevel = currentRaidLevel;
  }

  public void setCurrentSize(String size)
  {
    if (size == null)
    {
      if (getLogger() != null)
        getLogger().trace("size is null");
    }
    this.currentSize = size;
  }

  public void setRaidLevels(List<RaidLevelList> raidLevels)
  {
    if (raidLevels == null)
    {
      if (getLogger() != null)
        getLogger().trace("raidLevels is null");

    }
    this.raidLevels = raidLevels;
  }

  public void setSelectedLevel(RaidLevelList selectedLevel)
  {
    if (selectedLevel == null)
    {
      if (getLogger() != null)
        getLogger().trace("selectedLevel is null");
    }
    // Null is traced and stored as given.
    this.selectedLevel = selectedLevel;
  }
}
