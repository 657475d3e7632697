/*
 * Builds the summary page of a wizard that migrates or expands a logical drive, drawing its values
 * from the wizard's other backing beans. customNext runs when the page is entered. It reads the
 * selected tree node's CcodeLogicalDrive and the beans for operation type, new RAID level and
 * attributes. It then rebuilds a one-row drive list and two property columns: current values on
 * the left, new values on the right. getCurrentRaidLevel, getNewLDsize and getUiSize look those
 * beans up again on every call, so they show the latest choices, and they expect the earlier pages
 * to have set an operation type.
 */
package com.bratavik.maxview.ldisk.migratevd;

import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.ResourceNode;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.TreeNode;

public class MigrateVDSummaryBean extends WizBackingBean
{
  /**
   * Cache of the new size last read by getNewLDsize; it is written only there and in setNewLDsize.
   */
  private volatile String newLDsize;

  /**
   * Holds the value getCurrentRaidLevel returns; when the adapter lacks capability 203 that method
   * does not recompute it, so it keeps whatever was set earlier, possibly null.
   */
  private volatile String currentRaidLevel;

  /**
   * Set by customNext from adapter capability 192; the page reads it through isDisplayBlockSize.
   */
  private volatile boolean displayBlockSize;

  private List<Property> propertiesLeft;

  private List<Property> propertiesRight;

  /**
   * Holds the single drive row shown on the summary; customNext clears this list in place instead
   * of replacing it.
   */
  private List<ResourceNode> ldiskList = new ArrayList<>();

  @Override
  public void customNext()
  {
    // Each call rebuilds all three lists from scratch, so returning here after changing an earlier
    // page leaves no stale rows.
    ldiskList.clear();
    propertiesLeft = new ArrayList<>();
    propertiesRight = new ArrayList<>();
    setChanged(true);
    setVisited(true);
    WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
    // The wizard's selected tree node must hold a CcodeLogicalDrive, or this cast throws
    // ClassCastException, which customNext does not catch.
    CcodeLogicalDrive lDrive = (CcodeLogicalDrive) ((MaxViewNode) wizardBean.getNode().getData()).getRaidObject();
    SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean
        .getBackingBean("selectNewRaidLevelBean");

    MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean
        .getBackingBean("migrateVDAttributesBean");

    SelectOperationTypeBean selectOperationTypeBean = null;

    String operationType = null;

    TreeNode ldNode = null;

    ldNode = wizardBean.getNode();

    // The parent tree node is the drive's array; its display name and image are copied onto the
    // drive row.
    TreeNode arrayNode = ldNode.getParent();

    ResourceNode logicalDeviceResourceNode = new ResourceNode((MaxViewNode) ldNode.getData(), null);

    logicalDeviceResourceNode.setArrayName(((MaxViewNode) arrayNode.getData()).getDisplayName());

    logicalDeviceResourceNode.setArrayImageURL(((MaxViewNode) arrayNode.getData()).getImgURL());

    // getUiSize reads the operation type itself, so for an Expand with a new size entered the row
    // already shows the requested size and unit.
    logicalDeviceResourceNode.setLdSizeForMigrate(getUiSize(logicalDeviceResourceNode));

    if (ldiskList.add(logicalDeviceResourceNode))
    {
    if (getLogger() != null)
      getLogger().trace("Added the element");
    }

    selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
        .getBackingBean("selectOperationTypeBean");
    // The operation type is compared with equalsIgnoreCase below, so any letter case of Expand or
    // Migrate matches.
    operationType = selectOperationTypeBean.getSelectedType().getType();

    Property property = new Property();
    property.setName(MaxviewUtil.getMsgNls().getString("currentRAIDLevel"));

    // The left column gets three current values in a fixed order: RAID level, size, stripe size.
    property.setValue(selectNewRaidLevelBean.getCurrentRaidLevel());

    if (propertiesLeft.add(property))
    {
    if (getLogger() != null)
      getLogger().trace("Added property");
    }

    property = new Property();

    property.setName(MaxviewUtil.getMsgNls().getString("currentSize"));

    property.setValue(selectNewRaidLevelBean.getCurrentSize());

    if (propertiesLeft.add(property))
    {
    if (getLogger() != null)
      getLogger().trace("Added property");
    }

    property = new Property();

    property.setName(MaxviewUtil.getMsgNls().getString("currentStripeSize"));

    property.setValue(String.valueOf(lDrive.getStripeSize()) + " KB");

    if (propertiesLeft.add(property))
    {
    if (getLogger() != null)
      getLogger().trace("Added property");
    }

    property = new Property();

    // The right column lists new values in the same order as the left one.
    property.setName(MaxviewUtil.getMsgNls().getString("newRAIDLevel"));

    property.setValue(getCurrentRaidLevel());

    if (propertiesRight.add(property))
    {
    if (getLogger() != null)
      getLogger().trace("Added property");
    }

    property = new Property();

    property.setName(MaxviewUtil.getMsgNls().getString("newSize"));

    String arraySizeString = null;

    // A unit suffix is chosen only for an Expand on an adapter with capability 203; any sizeValue
    // other than MB or GB falls through to TB. In every other case arraySizeString stays null and
    // no unit is appended.
    if (lDrive.getAdapter().supports(203))
    {
      if (operationType.equalsIgnoreCase("Expand"))
      {
        if(migrateVDAttributesBean.getSizeValue().equalsIgnoreCase("MB"))
          {
              arraySizeString = "MB";
          }
        else if(migrateVDAttributesBean.getSizeValue().equalsIgnoreCase("GB"))
          {
              arraySizeString = "GB";
          }
        else
          {
              arraySizeString = "TB";
          }
      }
    }

    // Example: new size "500" with sizeValue "GB" during an Expand on a capability-203 adapter
    // gives "500 GB"; during a Migrate on that adapter the drive's data space size is shown
    // instead; without capability 203 the bare "500" is shown.
    if (getNewLDsize() != null)
    {
      if (lDrive.getAdapter().supports(203)
          && operationType.equalsIgnoreCase("Migrate"))
      {
        property.setValue(lDrive.getDataSpaceSizeObject().toString());
      }
      else
      {
        property.setValue(arraySizeString != null ? getNewLDsize() + " " + arraySizeString : getNewLDsize());
      }

    }
    else
    {

      // With no new size entered, both operation types show the current data space size; without
      // capability 203 the value is left unset.
      if (lDrive.getAdapter().supports(203))
      {
        if (operationType.equalsIgnoreCase("Migrate"))
        {
          property.setValue(lDrive.getDataSpaceSizeObject().toString());
        }

        else
        {
          property.setValue(lDrive.getDataSpaceSizeObject().toString());
        }
      }
    }

    if (propertiesRight.add(property))
    {
    if (getLogger() != null)
      getLogger().trace("Added property");
    }

    property = new Property();

    property.setName(MaxviewUtil.getMsgNls().getString("newStripeSize"));

    // A null stripe size from the attributes page means none was chosen, so the drive's current
    // stripe size is shown again.
    if ((migrateVDAttributesBean.getStripeSize()) == null)
    {
      property.setValue(lDrive.getStripeSize() + " KB");
    }
    else
    {
      property.setValue(migrateVDAttributesBean.getStripeSize() + " KB");
    }

    if (propertiesRight.add(property))
    {
    if (getLogger() != null)
      getLogger().trace("Added property");
    }

    CcodeAdapter adapter = (CcodeAdapter) lDrive.getAdapter();
    boolean support4k = adapter.supports(192);

    if (support4k)
    {
      setDisplayBlockSize(true);
    }
    else
    {
      setDisplayBlockSize(false);
    }

  }

  /**
   * Recomputed on each call when capability 203 is present: an Expand shows the drive's present
   * level with the same " RAID " prefix as the left column, and any other operation shows the type
   * of the level picked on the previous page.
   */
  public String getCurrentRaidLevel()
  {
    WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");

    CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) ((MaxViewNode) wizardBean.getNode().getData())
        .getRaidObject();

    SelectNewRaidLevelBean selectNewRaidLevelBean = (SelectNewRaidLevelBean) BackingBean
        .getBackingBean("selectNewRaidLevelBean");

    if (ccodeLogicalDrive.getAdapter().supports(203))
    {
      SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
          .getBackingBean("selectOperationTypeBean");

      String operationType = selectOperationTypeBean.getSelectedType().getType();

      if (operationType.equalsIgnoreCase("Expand"))
      {
        currentRaidLevel = " RAID " + ccodeLogicalDrive.getDisplayRaidLevel();
      }
      else
      {
        currentRaidLevel = selectNewRaidLevelBean.getSelectedLevel().getType();
      }
    }
    return currentRaidLevel;
  }

  /**
   * Copies the attributes bean's new size into the cached field on each call; when that size is
   * null, null is returned and the field keeps its previous value.
   */
  public String getNewLDsize()
  {
    MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean
        .getBackingBean("migrateVDAttributesBean");
    if (migrateVDAttributesBean.getNewSize() != null)
    {
      newLDsize = migrateVDAttributesBean.getNewSize();
      return newLDsize;
    }
    else
      return null;
  }

  /**
   * Before customNext has run, a fresh empty list is returned, so rows added to it are not kept.
   */
  public List<Property> getPropertiesLeft()
  {
    if (propertiesLeft == null)
    {
      return new ArrayList<>();
    }
    else
    {
      return propertiesLeft;
    }
  }

  public List<Property> getPropertiesRight()
  {
    if (propertiesRight == null)
    {
      return new ArrayList<>();
    }
    else
    {
      return propertiesRight;
    }
  }

  /**
   * For an array, the usable block count times the block size is divided by 1024*1024; for example
   * "2048000" blocks of "512" gives 1000 before RaidObjectSize formats it, and a non-numeric
   * string makes Long.parseLong throw NumberFormatException. For a logical drive, an Expand with a
   * new size shows that size and unit as typed, and anything else shows the data space size. Any
   * other object gives an empty string.
   */
  private String getUiSize(ResourceNode node)
  {
    if (node == null)
    {
      if (getLogger() != null)
        getLogger().trace("node is null");

    }
    Object obj = node.getRaidObject();
    String logicalDeviceSize = "";

    MigrateVDAttributesBean migrateVDAttributesBean = (MigrateVDAttributesBean) BackingBean
        .getBackingBean("migrateVDAttributesBean");

    SelectOperationTypeBean selectOperationTypeBean = (SelectOperationTypeBean) BackingBean
        .getBackingBean("selectOperationTypeBean");
    String operationType = selectOperationTypeBean.getSelectedType().getType();

    if (obj instanceof CcodeArray)
    {
      CcodeArray array = (CcodeArray) node.getRaidObject();
      logicalDeviceSize = new RaidObjectSize(
          (Long.parseLong(array.getTotalUsableSize()) * Long.parseLong(array.getBlockSize())) / (1024 * 1024))
              .getDisplayStringWithUnit();

    }
    else if (obj instanceof LogicalDrive)
    {
      if (operationType.equalsIgnoreCase("Expand"))
      {
        if (migrateVDAttributesBean.getNewSize() != null)
        {
          logicalDeviceSize = migrateVDAttributesBean.getNewSize() + " "
              + migrateVDAttributesBean.getSizeValue();
        }
        else
        {
          logicalDeviceSize = ((LogicalDrive) obj).getDataSpaceSizeObject().getDisplayStringWithUnit();
        }
      }
      else
      {
        logicalDeviceSize = ((LogicalDrive) obj).getDataSpaceSizeObject().getDisplayStringWithUnit();
      }

    }
    else
    {
      logicalDeviceSize = "";
    }

    return logicalDeviceSize;
  }

  public boolean isDisplayBlockSize()
  {
    return displayBlockSize;

  }

  /**
   * Selecting a tree node on this page has no effect.
   */
  public void onSelection(NodeSelectEvent event)
  {
	  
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

  public void setDisplayBlockSize(boolean displayBlockSize)
  {
    if (displayBlockSize)
    {
      if (getLogger() != null)
        getLogger().trace("displayBlockSize is false");

    }
    this.displayBlockSize = displayBlockSize;
  }

  public void setNewLDsize(String newLDsize)
  {
    if (newLDsize == null)
    {
      if (getLogger() != null)
        getLogger().trace("newLDsize is null");
    }
    this.newLDsize = newLDsize;
  }

  public void setPropertiesLeft(ArrayList<Property> propertiesLeft)
  {
    if (propertiesLeft == null)
    {
      if (getLogger() != null)
        getLogger().trace("propertiesLeft is null");
    }
    this.propertiesLeft = propertiesLeft;
  }

  public void setPropertiesRight(ArrayList<Property> propertiesRight)
  {
    if (propertiesRight == null)
    {
      if (getLogger() != null)
        getLogger().trace("propertiesRight is null");
    }
    this.propertiesRight = propertiesRight;
  }

  /**
   * Falls back to a fresh empty list only if setLdiskList stored null.
   */
  public List<ResourceNode> getLdiskList()
  {
    if (ldiskList != null)
    {
      return ldiskList;
    }

    else
    {
      return new ArrayList<>();
    }
  }

  public void setLdiskList(List<ResourceNode> ldiskList)
  {
    if (ldiskList == null)
    {
      if (getLogger() != null)
        getLogger().trace("ldiskList is null");
    }
    this.ldiskList = ldiskList;
  }

}
