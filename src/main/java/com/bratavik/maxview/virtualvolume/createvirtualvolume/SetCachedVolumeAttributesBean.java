package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.primefaces.model.TreeNode;

/**
 * Backing bean for creating a cached volume.
 */
public class SetCachedVolumeAttributesBean extends WizBackingBean {
    /**
     * This is set in customNext from the wizard's tree node. Pool lists and maximum sizes are read
     * from it.
     */
    private McpAdapter mcpAdapter;
    /** the Virtual Volume name */
    private String virtualVolumeName;
    /** fetch flush mode of virtual volume */
    private String fetchFlushMode;
    /** cache mode of virtual volume */
    private String cacheMode;
    /** the name of hdd virtual pool */
    private String selectedHddVPName;
    /** the name of ssd virtual pool */
    private String selectedSSDVirtualPoolName;
    /** the name of logical device */
    private String logicalDeviceName;
    /** the size unit of the logical device */
    private String logicalDeviceSizeUnit;
    /** the size unit of hdd virtual pool */
    private String hddVirtualPoolSizeUnit;
    /** the size unit of hdd virtual pool */
    private String currentHddVirtualPoolSizeUnit;
    /** the size unit of ssd virtual pool */
    private String ssdVirtualPoolSizeUnit;
    /** the size unit of ssd virtual pool */
    private String currentSsdVirtualPoolSizeUnit;
    /** the description of virtual volume */
    private String description;
    /** the size of ssd virtual pool */
    private double ssdPoolSize;
    /** the size of hdd virtual pool */
    private double hddPoolSize;
    /** the max size of ssd virtual pool */
    private double maxSSDPoolSize;
    /** the max size of hdd virtual pool */
    private double maxHDDPoolSize;
    /** the size of the logical device */
    private double logicalDeviceSize;
    /** the capacity of the hdd virtual pool part in sectors */
    private long hddPoolCapacity;
    /** the capacity of the ssd virtual pool part in sectors */
    private long ssdPoolCapacity;
    /** the maximum volume capacity in sectors */
    private long maxVolumeCapacityInSectors;
    /** the percent of ssd pool based on HDD pool size */
    private int ssdSizePercent;
    /** used size of selected hdd virtual pool */
    private long[] usedSizeInSectors;
    /** is cached logical device */
    private boolean isCachedLD;
    /** all ssd virtual pool names */
    private ArrayList<String> ssdVirtualPoolNames;
    /** all hdd virtual pool names */
    private ArrayList<String> hddVirtualPoolNames;
    /** all ssd virtual pools */
    private ArrayList<McpVirtualPool> ssdVirtualPools;
    /** all hdd virtual pools */
    private ArrayList<McpVirtualPool> hddVirtualPools;
    /** the selected logical device */
    private McpLogicalDevice selectedLogicalDevice;
    /** the selected virtual pool for hdd */
    private McpVirtualPool selectedHddVirtualPool;
    /** the selected virtual pool for ssd */
    private McpVirtualPool selectedSsdVirtualPool;
    /** the max volume size table. key : chunk size, value : maximum volume size */
    private Hashtable<String, Long> maxVolumeCapacityTable;

    /*
     * (non-Javadoc)
     * @see com.bratavik.maxview.wizard.WizBackingBean#customNext()
     */
    @Override
    public void customNext() {
        // This runs each time the page is entered with Next. It rebuilds all defaults and
        // overwrites earlier edits on this page.
        try {
            setVisited(true);
            setChanged(true);
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            TreeNode node = wizBean.getNode();
            // The adapter comes from the node itself, or from its parent when the wizard starts at
            // the virtual volumes group. Any other node type keeps the earlier adapter.
            if (node.getType().equals("maxCachePro")) {
                mcpAdapter = (McpAdapter)(((Node)node.getData()).getRaidObject());
            } else if (node.getType().equals("Virtualvolumesgroup")) {
                mcpAdapter = (McpAdapter)(((Node)node.getParent().getData()).getRaidObject());
            }
            // get the maximum volume sizes
            maxVolumeCapacityTable = mcpAdapter.getSupportedMaxVolumeSizeInSectors();
            SelectVirtualVolumeTypeBean virtualVolumeType = (SelectVirtualVolumeTypeBean)BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
            // The selected type is compared with the localized label, so both must come from the
            // same message bundle.
            if (virtualVolumeType.getSelectedVolumeType().getType().equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
                // cached logical device
                SelectLDMemberBean member = (SelectLDMemberBean)BackingBean.getBackingBean("selectLDMemberBean");
                // Only the first selected logical device is used.
                selectedLogicalDevice = member.getSelectedLogicaDevices().get(0);
                this.logicalDeviceName = selectedLogicalDevice.getLogicalDeviceName();
                this.logicalDeviceSize = selectedLogicalDevice.getUserSize();
                this.logicalDeviceSizeUnit = selectedLogicalDevice.getSizeUnit();
                isCachedLD = true;
            } else {
                isCachedLD = false;
            }

            virtualVolumeName = mcpAdapter.getValidDefaultVirtualVolumeName();
            fetchFlushMode = MaxviewUtil.getStringValueForFetchFlushMode(2);
            // The default cache mode code differs between a cached logical device and other
            // volumes.
            if (isCachedLD) {
                cacheMode = String.valueOf(2);
            } else {
                cacheMode = String.valueOf(1);
            }
            description = "Description " + virtualVolumeName;

            processVirtualPools(mcpAdapter);
            // With no HDD pool, all HDD fields are zero or empty, so later SSD sizing starts from
            // 0.
            if (hddVirtualPools.isEmpty()) {
                selectedHddVPName = "";
                hddVirtualPoolSizeUnit = "";
                currentHddVirtualPoolSizeUnit = hddVirtualPoolSizeUnit;
                maxHDDPoolSize = 0;
                hddPoolSize = 0;
                hddPoolCapacity = 0;
            } else {
                selectedHddVPName = hddVirtualPools.get(0).getName();
                hddVirtualPoolSizeUnit = hddVirtualPools.get(0).getFreeSizeUnit();
                currentHddVirtualPoolSizeUnit = hddVirtualPoolSizeUnit;
                // Both the maximum and the initial size are the first pool's whole free size.
                maxHDDPoolSize = hddVirtualPools.get(0).getFreeSize();
                hddPoolSize = hddVirtualPools.get(0).getFreeSize();
                hddPoolCapacity = hddVirtualPools.get(0).getFreeCapacityInSectors();
            }

            if (ssdVirtualPools.isEmpty()) {
                selectedSSDVirtualPoolName = "";
                ssdVirtualPoolSizeUnit = "";
                currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;
                maxSSDPoolSize = 0;
                ssdPoolSize = 0;
                ssdPoolCapacity = 0;
            } else {
                selectedSSDVirtualPoolName = ssdVirtualPools.get(0).getName();
                // The 20 percent default is set only when an SSD pool exists. Otherwise the
                // percent keeps its earlier value, which is 0 on a fresh bean.
                ssdSizePercent = 20;
                maxSSDPoolSize = ssdVirtualPools.get(0).getFreeSize();
            }
            if  (isCachedLD) {
                // This call sets ssdPoolCapacity, and it may lower ssdSizePercent when the SSD pool
                // is too small.
                ssdPoolSize = calculateSSDPoolSize(selectedLogicalDevice.getCapacityInSectors());
                // The capacity stays as calculateSSDPoolSize set it, capped to the SSD pool's
                // free capacity.
                ssdVirtualPoolSizeUnit = MaxviewUtil.getUnitOfSize(ssdPoolCapacity);
                currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;
            } else {
                // With no HDD pool, hddPoolCapacity is 0 here, so the SSD capacity and size start
                // at 0.
                ssdPoolSize = calculateSSDPoolSize(hddPoolCapacity);
                // calculateSSDPoolSize has already set ssdVirtualPoolSizeUnit, and this copies it.
                currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;
                // ssdPoolCapacity keeps the value calculateSSDPoolSize set, capped to the SSD pool.
            }

            // The selected SSD pool is found by the name set above.
            maxSSDPoolSize = MaxviewUtil.getDisplaySize(getSelectedSsdVirtualPool().getFreeCapacityInSectors(), ssdVirtualPoolSizeUnit);
            // The table is keyed by chunk size as a string, so the key is built with
            // String.valueOf. A missing key makes get return null and longValue throw.
            maxVolumeCapacityInSectors = maxVolumeCapacityTable.get(String.valueOf(getSelectedSsdVirtualPool().getChunkSize())).longValue();
        } catch (Exception e) {
            // Any exception stops initialization and is only printed. Fields set before the
            // failure keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * When the virtual volume name changes, the following wizard pages are reset.
     */
    public void onNameChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            // The +1 keeps the current page's visited state. Only the pages after it are cleared.
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                // The navigation list is indexed with the same i, so it must have at least as many
                // entries as the backing-bean list.
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when the size unit of the SSD virtual pool is changed. <br>
     * The new size will be calculated based on the new unit.
     */
    public void onSsdVirtualPoolSizeUnitChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }

            // Units are compared as localized strings from the same message bundle. While the unit
            // is GB and the size is under 1024, a unit change is undone: the selection goes back
            // to GB, the page is marked unchanged and nothing is recomputed.
            if (currentSsdVirtualPoolSizeUnit.equals(MaxviewUtil.getMsgNls().getString("gb")) && ssdPoolSize < 1024.0) {
                setSsdVirtualPoolSizeUnit(MaxviewUtil.getMsgNls().getString("gb"));
                setChanged(false);
                return;
            }
            // The conversion starts from the sector count, not the displayed size, so repeated
            // unit switches do not pile up rounding.
            ssdPoolSize = MaxviewUtil.convertSizeByUnit(ssdPoolCapacity, ssdVirtualPoolSizeUnit);
            // currentSsdVirtualPoolSizeUnit is the unit the shown size is in.
            // ssdVirtualPoolSizeUnit is the unit just selected, and the check above reads the old
            // one.
            currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;
            maxSSDPoolSize = MaxviewUtil.getDisplaySize(getSelectedSsdVirtualPool().getFreeCapacityInSectors(), ssdVirtualPoolSizeUnit);
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when the size unit of the HDD virtual pool is changed. <br>
     * The new size will be calculated based on the new unit.
     */
    public void onHddVirtualPoolSizeUnitChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            // This is the same GB guard as for the SSD pool. The HDD selection goes back to GB
            // without recalculation.
            if (currentHddVirtualPoolSizeUnit.equals(MaxviewUtil.getMsgNls().getString("gb")) && hddPoolSize < 1024.0) {
                setHddVirtualPoolSizeUnit(MaxviewUtil.getMsgNls().getString("gb"));
                setChanged(false);
                return;
            }
            // The conversion starts from the HDD sector count, so switching units does not change
            // the capacity.
            hddPoolSize = MaxviewUtil.convertSizeByUnit(hddPoolCapacity, hddVirtualPoolSizeUnit);
            setHddPoolSize(hddPoolSize);
            maxHDDPoolSize = MaxviewUtil.convertSizeByUnit(getSelectedHddVirtualPool().getFreeCapacityInSectors(), hddVirtualPoolSizeUnit);
            currentHddVirtualPoolSizeUnit = hddVirtualPoolSizeUnit;
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the name of the virtual volume.
     * 
     * @return the name of the virtual volume.
     */
    public String getName() {
        return virtualVolumeName;
    }

    /**
     * Set the name of the virtual volume.
     * 
     * @param name the name of the virtual volume.
     */
    public void setName(String name) {
        this.virtualVolumeName = name;
    }

    /**
     * Get the size of the SSD virtual pool.
     * 
     * @return the size of the SSD virtual pool.
     */
    public double getSsdPoolSize() {
        return ssdPoolSize;
    }

    /**
     * Besides returning the display size, this sets ssdPoolCapacity, the SSD unit, the current SSD
     * unit and maxSSDPoolSize, and it may lower ssdSizePercent. Callers rely on these side
     * effects.
     */
    private double calculateSSDPoolSize(long hdd) {
        // The multiplication comes before the division so the percent is not cut to zero by long
        // division. Example: 1,000,000 * 20 / 100 = 200,000 sectors.
        ssdPoolCapacity = (hdd * ssdSizePercent / 100);
        // SSD capacity may not exceed the selected SSD pool's free capacity. Example: with 150,000
        // sectors free, 200,000 becomes 150,000 and the percent becomes round(15.0) = 15.
        if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
            ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
            setSsdSizePercent(Math.round(((float)((double)ssdPoolCapacity / (double)hdd * 100))));
        }
        // Size and unit are both derived from the same sector count, so the displayed number and
        // unit agree.
        ssdPoolSize = MaxviewUtil.getUserFaceSize(ssdPoolCapacity);
        this.ssdVirtualPoolSizeUnit = MaxviewUtil.getUnitOfSize(ssdPoolCapacity);
        currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;
        maxSSDPoolSize = MaxviewUtil.getDisplaySize(getSelectedSsdVirtualPool().getFreeCapacityInSectors(), currentSsdVirtualPoolSizeUnit);
        return ssdPoolSize;
    }

    /**
     * Set the size of the SSD virtual pool used when creating the cached volume.
     * 
     * @param size the size of the SSD virtual pool.
     */
    public void setSsdPoolSize(double size) {
        this.ssdPoolSize = size;
    }

    /**
     * Get the max size of the SSD virtual pool.
     * 
     * @return the max size of the SSD virtual pool.
     */
    public double getMaxSSDPoolSize() {
        return maxSSDPoolSize;
    }

    /**
     * Set the max size of the SSD virtual pool.
     * 
     * @param size the max size of the SSD virtual pool.
     */
    public void setMaxSSDPoolSize(double size) {
        this.maxSSDPoolSize = size;
    }

    public double getHddPoolSize() {
        return this.hddPoolSize;
    }

    public void setHddPoolSize(double size) {
        this.hddPoolSize = size;
    }

    public double getMaxHDDPoolSize() {
        return maxHDDPoolSize;
    }

    public void setMaxHDDPoolSize(double size) {
        this.maxHDDPoolSize = size;
    }

    /**
     * Get Fetch Flush Mode.
     * 
     * @return Fetch Flush Mode.
     */
    public String getFetchFlushMode() {
        return fetchFlushMode;
    }

    /**
     * Set Fetch Flush Mode.
     * 
     * @param fetchFlushMode Fetch Flush Mode.
     */
    public void setFetchFlushMode(String fetchFlushMode) {
        this.fetchFlushMode = fetchFlushMode;
    }

    /**
     * Get cache mode when creating a cached volume.
     * 
     * @return the cache mode.
     */
    public String getCacheMode() {
        return cacheMode;
    }

    /**
     * Set cache mode when creating a cached volume.
     * 
     * @param mode the cache mode.
     */
    public void setCacheMode(String mode) {
        this.cacheMode = mode;
    }

    /**
     * Is cached logical device or not.
     * @return {@code true} for cached logical device; {@code false} otherwise
     */
    public boolean isCachedLD() {
        return isCachedLD;
    }

    /**
     * Set property isCachedLD.
     * @param isCachedLD {@code true} iff the logical device is a cached logical device
     */
    public void setCacheLD(boolean isCachedLD) {
        this.isCachedLD = isCachedLD;
    }

    /**
     * Is Cache or not.
     * @return {@code true} for Cache; {@code false} otherwise
     */
    public boolean isCached() {
        // This is the inverse of isCachedLD, with no field of its own.
        return !isCachedLD;
    }
    /**
     * Set Cache or not.
     * @param isCache {@code true} iff the volume is not a cached logical device
     */
    public void setCache(boolean isCache) {
        // This stores the inverse into isCachedLD, so it also changes what isCachedLD returns.
        this.isCachedLD = !isCache;
    }

    /**
     * Get the selected logical device.
     * 
     * @return the selected logical device.
     */
    public McpLogicalDevice getSelectedLogicalDevice() {
        return this.selectedLogicalDevice;
    }

    /**
     * Set the selected logical device.
     * 
     * @param logicalDevice the selected logical device.
     */
    public void setSelectedLogicalDevice(McpLogicalDevice logicalDevice) {
        this.selectedLogicalDevice = logicalDevice;
    }

    /**
     * Get the size of the selected logical device.
     * 
     * @return the size of the selected logical device.
     */
    public double getLogicalDeviceSize() {
        return this.logicalDeviceSize;
    }

    /**
     * Set the size of the selected logical device.
     * 
     * @param size the size of the selected logical device.
     */
    public void setLogicalDeviceSize(double size) {
        this.logicalDeviceSize = size;
    }

    /**
     * Get the name of the logical device.
     * 
     * @return the name of the logical device.
     */
    public String getLogicalDeviceName() {
        return this.logicalDeviceName;
    }

    /**
     * Set the name of the logical device.
     * 
     * @param name the name of the logical device.
     */
    public void setLogicalDeviceName(String name) {
        this.logicalDeviceName = name;
    }

    /**
     * Get the size unit of the logical device.
     * 
     * @return the size unit of the logical device.
     */
    public String getLogicalDeviceSizeUnit() {
        return this.logicalDeviceSizeUnit;
    }

    /**
     * Set the size unit of the logical device.
     * 
     * @param unit the size unit of the logical device.
     */
    public void setLogicalDeviceSizeUnit(String unit) {
        this.logicalDeviceSizeUnit = unit;
    }

    /**
     * Get used size of selected hdd virtual pool.
     * @return used size of selected hdd virtual pool.
     */
    public long[] getUsedSizeInSectors() {
        return usedSizeInSectors;
    }

    /**
     * Set used size of selected hdd virtual pool.
     * @param usedSizeInSectors used size of selected hdd virtual pool in sectors.
     */
    public void setUsedSizeInSectors(long[] usedSizeInSectors) {
        this.usedSizeInSectors = usedSizeInSectors;
    }

    /**
     * Get HDD Virtual pools.
     * 
     * @return the HDD Virtual pools.
     */
    public ArrayList<McpVirtualPool> getHddVirtualPools() {
        return this.hddVirtualPools;
    }

    /**
     * Set the HDD virtual pools.
     * 
     * @param virtualPools the HDD virtual pools.
     */
    public void setHddVirtualPools(ArrayList<McpVirtualPool> virtualPools) {
        this.hddVirtualPools = virtualPools;
    }

    /**
     * Get SSD Virtual pools.
     * 
     * @return the SSD Virtual pools.
     */
    public ArrayList<McpVirtualPool> getSsdVirtualPools() {
        return this.ssdVirtualPools;
    }

    /**
     * Set the SSD virtual pools.
     * 
     * @param ssdVirtualPools the SSD virtual pools.
     */
    public void setSsdVirtualPools(ArrayList<McpVirtualPool> ssdVirtualPools) {
        this.ssdVirtualPools = ssdVirtualPools;
    }

    /**
     * Get the HDD virtual pool matching the selected HDD virtual pool name.
     * 
     * @return the HDD virtual pool.
     */
    public McpVirtualPool getSelectedHddVirtualPool() {
        // The lookup is by name and the first match wins. If the list is empty or nothing matches,
        // the previously selected pool is returned, which may be null.
        selectedHddVPName = getSelectedHddVirtualPoolName();
        if (!hddVirtualPools.isEmpty()) {
            for (McpVirtualPool vp : hddVirtualPools) {
                if (vp.getName().equals(selectedHddVPName)) {
                    selectedHddVirtualPool = vp;
                    break;
                }
            }
        }
        return selectedHddVirtualPool;
    }

    /**
     * Set the selected HDD virtual pool.
     * 
     * @param virtualPool the selected HDD virtual pool.
     */
    public void setSelectedHddVirtualPool(McpVirtualPool virtualPool) {
        this.selectedHddVirtualPool = virtualPool;
    }

    /**
     * Get the SSD virtual pool matching the selected SSD virtual pool name.
     * 
     * @return the SSD virtual pool.
     */
    public McpVirtualPool getSelectedSsdVirtualPool() {
        // The lookup is by name and the first match wins. If nothing matches, the previously
        // cached SSD pool, possibly null, is returned.
        selectedSSDVirtualPoolName = getSelectedSsdVirtualPoolName();
        if (!ssdVirtualPools.isEmpty()) {
            for (McpVirtualPool vp : ssdVirtualPools) {
                if (vp.getName().equals(selectedSSDVirtualPoolName)) {
                    selectedSsdVirtualPool = vp;
                    break;
                }
            }
        }
        return selectedSsdVirtualPool;
    }

    /**
     * Set the selected SSD virtual pool.
     * 
     * @param virtualPool the selected SSD virtual pool.
     */
    public void setSelectedSsdVirtualPool(McpVirtualPool virtualPool) {
        this.selectedSsdVirtualPool = virtualPool;
    }

    /**
     * Get the name of the selected HDD virtual pool.
     * 
     * @return the name of the selected HDD pool.
     */
    public String getSelectedHddVirtualPoolName() {
        return this.selectedHddVPName;
    }

    /**
     * Set the name of the selected HDD virtual pool.
     * 
     * @param name the name of the selected HDD virtual pool.
     */
    public void setSelectedHddVirtualPoolName(String name) {
        this.selectedHddVPName = name;
    }

    /**
     * Get the name of the selected SSD virtual pool.
     * 
     * @return the name of the selected SSD virtual pool.
     */
    public String getSelectedSsdVirtualPoolName() {
        return this.selectedSSDVirtualPoolName;
    }

    /**
     * Set the name of the selected SSD virtual pool.
     * 
     * @param name the name of the selected SSD virtual pool.
     */
    public void setSelectedSsdVirtualPoolName(String name) {
        this.selectedSSDVirtualPoolName = name;
    }

    /**
     * Get the size unit of the HDD virtual pool.
     * 
     * @return the size unit of the HDD virtual pool.
     */
    public String getHddVirtualPoolSizeUnit() {
        return this.hddVirtualPoolSizeUnit;
    }

    /**
     * Set the size unit of the HDD virtual pool.
     * 
     * @param unit the size unit of the HDD virtual pool.
     */
    public void setHddVirtualPoolSizeUnit(String unit) {
        this.hddVirtualPoolSizeUnit = unit;
    }

    /**
     * Get the size unit of the SSD virtual pool.
     * 
     * @return the size unit of the SSD virtual pool.
     */
    public String getSsdVirtualPoolSizeUnit() {
        return this.ssdVirtualPoolSizeUnit;
    }

    /**
     * Set the size unit of the SSD virtual pool.
     * 
     * @param unit the size unit of the SSD virtual pool.
     */
    public void setSsdVirtualPoolSizeUnit(String unit) {
        this.ssdVirtualPoolSizeUnit = unit;
    }

    /**
     * Get the percent of ssd pool based on HDD pool size.
     * 
     * @return the percent of ssd pool based on HDD pool size.
     */
    public int getSsdSizePercent() {
        // The stored percent is recomputed from the capacities on every read, so a value stored by
        // setSsdSizePercent lasts only until the next read. Example: 150,000 of 1,000,000 sectors
        // reads as 15. A zero divisor with zero capacity gives NaN, which Math.round turns into 0.
        if (isCachedLD) {
            ssdSizePercent = Math.round(((float)(ssdPoolCapacity / (double)selectedLogicalDevice.getCapacityInSectors() * 100)));
        } else {
            ssdSizePercent = Math.round(((float)(ssdPoolCapacity / (double)hddPoolCapacity * 100)));
        }
        return ssdSizePercent;
    }

    /**
     * Set the percent of ssd pool based on HDD pool size.
     * 
     * @param ssdSizePercent the percent of ssd pool based on HDD pool size.
     */
    public void setSsdSizePercent(int ssdSizePercent) {
        this.ssdSizePercent = ssdSizePercent;
    }

    public void setselectedSsdVirtualPoolName(String ssdName) {
        selectedSSDVirtualPoolName = ssdName;
    }

    /**
     * All ssd virtual pool names.
     * 
     * @return the ssdVirtualPoolNames.
     */
    public ArrayList<String> getSsdVirtualPoolNames() {
        // A new list is built on every call, so callers never share it with an earlier result.
        ssdVirtualPoolNames = new ArrayList<String>();
        if (!ssdVirtualPools.isEmpty()) {
            for (McpVirtualPool vvirtualPoolp : ssdVirtualPools) {
                ssdVirtualPoolNames.add(vvirtualPoolp.getName());
            }
        }
        return ssdVirtualPoolNames;
    }

    /**
     * All hdd virtual pool names.
     * 
     * @return the hddVirtualPoolNames.
     */
    public ArrayList<String> getHddVirtualPoolNames() {
        hddVirtualPoolNames = new ArrayList<String>();
        if (!hddVirtualPools.isEmpty()) {
            for (McpVirtualPool vp : hddVirtualPools) {
                hddVirtualPoolNames.add(vp.getName());
            }
        }
        return hddVirtualPoolNames;
    }

    /**
     * Get the description of virtual volume.
     * 
     * @return the description of virtual volume.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Set the description of virtual volume.
     * 
     * @param description the description of virtual volume.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * When the selected HDD virtual pool is changed, initialize other attributes
     */
    public void onHddNameChange() {
        selectedHddVPName = getSelectedHddVirtualPoolName();
        if (!hddVirtualPools.isEmpty()) {
            for (McpVirtualPool vp : hddVirtualPools) {
                if (vp.getName().equals(selectedHddVPName)) {
                    selectedHddVirtualPool = vp;
                    break;
                }
            }
        }
        // These steps run outside the try block, so exceptions here reach the caller. If no pool
        // matches the name, the previously selected pool is used.
        hddPoolSize = selectedHddVirtualPool.getFreeSize();
        maxHDDPoolSize = hddPoolSize;
        hddVirtualPoolSizeUnit = selectedHddVirtualPool.getFreeSizeUnit();
        currentHddVirtualPoolSizeUnit = hddVirtualPoolSizeUnit;
        hddPoolCapacity = selectedHddVirtualPool.getFreeCapacityInSectors();

        // calculateSSDPoolSize sets the capacity and may lower the percent when the SSD pool is
        // too small.
        ssdPoolSize = calculateSSDPoolSize(hddPoolCapacity);

        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onHddPoolSizeChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
            hddPoolSize = getHddPoolSize();
            // The new volume size can't be larger than the largest size
            if (hddPoolSize >= maxHDDPoolSize) {
                hddPoolCapacity = MaxviewUtil.converToCapacityInSectors(maxHDDPoolSize,
                                                                               getSelectedHddVirtualPool().getChunkSize(),
                                                                               hddVirtualPoolSizeUnit);
                hddPoolSize = MaxviewUtil.getDisplaySize(hddPoolCapacity, hddVirtualPoolSizeUnit);
            } else if (hddPoolSize < 1.0) {
                // User entered a number less than one, adjust the size unit of hdd and ssd virtual pool
                if (hddVirtualPoolSizeUnit.equals(MaxviewUtil.getMsgNls().getString("tb"))) {
                    // Below 1/1024 TB, which is under 1 GB, the size becomes 1 GB and the unit
                    // switches to GB. Example: 0.0005 * 1024 = 0.512, so the size becomes 1 GB.
                    if (hddPoolSize * 1024.0 < 1.0) {
                        hddPoolSize = 1.0;
                        hddVirtualPoolSizeUnit = MaxviewUtil.getMsgNls().getString("gb");
                        currentHddVirtualPoolSizeUnit = hddVirtualPoolSizeUnit;
                        hddPoolCapacity = MaxviewUtil.converToCapacityInSectors(1.0,
                                                                                       getSelectedHddVirtualPool().getChunkSize(),
                                                                                       hddVirtualPoolSizeUnit);
                    } else {
                        hddPoolCapacity = MaxviewUtil.converToCapacityInSectors(hddPoolSize,
                                                                                       getSelectedHddVirtualPool().getChunkSize(),
                                                                                       hddVirtualPoolSizeUnit);
                    }
                } else {
                    // In any unit other than TB, a value under 1 is raised to 1 of that unit.
                    hddPoolSize = 1.0;
                    hddPoolCapacity = MaxviewUtil.converToCapacityInSectors(1.0,
                                                                                   getSelectedHddVirtualPool().getChunkSize(),
                                                                                   hddVirtualPoolSizeUnit);
                }
                // The SSD part follows the new HDD capacity at the current percent. Its unit is
                // chosen afresh from the resulting capacity.
                ssdPoolCapacity = (hddPoolCapacity * ssdSizePercent / 100);
                ssdPoolSize = MaxviewUtil.getUserFaceSize(ssdPoolCapacity);
                ssdVirtualPoolSizeUnit = MaxviewUtil.getUnitOfSize(ssdPoolCapacity);
                currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;
            } else {
                hddPoolCapacity = MaxviewUtil.converToCapacityInSectors(hddPoolSize,
                                                                               getSelectedHddVirtualPool().getChunkSize(),
                                                                               hddVirtualPoolSizeUnit);
                ssdPoolCapacity = (hddPoolCapacity * ssdSizePercent / 100);

                // The SSD part never exceeds the HDD part. Example: 120 percent of 1,000,000
                // sectors is 1,200,000, which becomes 1,000,000.
                if (ssdPoolCapacity > hddPoolCapacity) {
                    ssdPoolCapacity = hddPoolCapacity;
                }
                if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
                    ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
                }

                // In this branch the SSD size is shown in the SSD unit already selected, not a
                // newly chosen one.
                ssdPoolSize = MaxviewUtil.getDisplaySize(ssdPoolCapacity, ssdVirtualPoolSizeUnit);
            }
            // The maximum uses currentHddVirtualPoolSizeUnit, which the TB-to-GB step above may
            // have changed.
            maxHDDPoolSize = MaxviewUtil.getDisplaySize(getSelectedHddVirtualPool().getFreeCapacityInSectors(),
                                                                       currentHddVirtualPoolSizeUnit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the selected SSD virtual pool is changed, initialize other attributes
     */
    public void onSSDNameChange() {
        selectedSSDVirtualPoolName = getSelectedSsdVirtualPoolName();
        if (!ssdVirtualPools.isEmpty()) {
            for (McpVirtualPool vp : ssdVirtualPools) {
                if (vp.getName().equals(selectedSSDVirtualPoolName)) {
                    selectedSsdVirtualPool = vp;
                    break;
                }
            }
        }
        if (isCachedLD) {
            // The percent is kept and the capacity is recomputed for the newly selected pool. If
            // the pool is too small, the capacity is capped at its free capacity and the percent
            // is lowered to match.
            ssdPoolCapacity = (getSelectedLogicalDevice().getCapacityInSectors() * ssdSizePercent / 100);
            if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
                ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
                ssdSizePercent = Math.round(((float)(ssdPoolCapacity / (double)getSelectedLogicalDevice().getCapacityInSectors() * 100)));
            }
        } else {
            // Outside the cached logical device case, the base is the selected HDD pool's whole
            // free capacity, not hddPoolCapacity.
            ssdPoolCapacity = (getSelectedHddVirtualPool().getFreeCapacityInSectors() * ssdSizePercent / 100);
            if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
                ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
                ssdSizePercent = Math.round(((float)(ssdPoolCapacity / (double)selectedHddVirtualPool.getFreeCapacityInSectors() * 100)));
            }
        }
        ssdPoolSize = MaxviewUtil.getUserFaceSize(ssdPoolCapacity);
        ssdVirtualPoolSizeUnit = MaxviewUtil.getUnitOfSize(ssdPoolCapacity);
        currentSsdVirtualPoolSizeUnit = ssdVirtualPoolSizeUnit;

        maxSSDPoolSize = MaxviewUtil.getDisplaySize(getSelectedSsdVirtualPool().getFreeCapacityInSectors(),
                                                                   ssdVirtualPoolSizeUnit);
        // The maximum volume capacity depends on the SSD pool's chunk size, so it is refreshed
        // whenever the SSD pool changes.
        maxVolumeCapacityInSectors = maxVolumeCapacityTable.get(String.valueOf(getSelectedSsdVirtualPool().getChunkSize())).longValue();

        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when the SSD pool size is changed.
     */
    public void onSsdPoolSizeChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }

            // The entered size is turned into sectors using the SSD pool's chunk size and the
            // selected SSD unit.
            ssdPoolCapacity = MaxviewUtil.converToCapacityInSectors(getSsdPoolSize(), getSelectedSsdVirtualPool().getChunkSize(), ssdVirtualPoolSizeUnit);
            // Only one cap applies: the SSD pool's free capacity is checked first, and the HDD
            // pool's free capacity only if the first cap did not apply.
            if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
                ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
            } else if (getSelectedHddVirtualPool() != null && ssdPoolCapacity > getSelectedHddVirtualPool().getFreeCapacityInSectors()) {
                ssdPoolCapacity = getSelectedHddVirtualPool().getFreeCapacityInSectors();
            } else {
                ssdPoolCapacity = MaxviewUtil.converToCapacityInSectors(getSsdPoolSize(), getSelectedSsdVirtualPool().getChunkSize(), ssdVirtualPoolSizeUnit);
            }

            // A further cap applies, to the logical device or to the HDD part. The percent is then
            // derived from the result. Example: 250,000 of 1,000,000 sectors gives 25.
            if (isCachedLD) {
                if (ssdPoolCapacity > getSelectedLogicalDevice().getCapacityInSectors()) {
                    ssdPoolCapacity = getSelectedLogicalDevice().getCapacityInSectors();
                }
                ssdSizePercent = Math.round(((float)(ssdPoolCapacity / (double)getSelectedLogicalDevice().getCapacityInSectors() * 100)));
            } else {
                if (ssdPoolCapacity > hddPoolCapacity) {
                    ssdPoolCapacity = hddPoolCapacity;
                }
                ssdSizePercent = Math.round(((float)(ssdPoolCapacity / (double)hddPoolCapacity * 100)));
            }
            // The size is shown again after the caps, so the field displays the value actually
            // used.
            ssdPoolSize = MaxviewUtil.getDisplaySize(ssdPoolCapacity, ssdVirtualPoolSizeUnit);
            maxSSDPoolSize = MaxviewUtil.getDisplaySize(getSelectedSsdVirtualPool().getFreeCapacityInSectors(), ssdVirtualPoolSizeUnit);
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when the SSD pool size percentage is changed.
     */
    public void onSsdPercentChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This calculation runs after and outside the try block, so exceptions from it reach the
        // caller.
        if (isCachedLD) {
            // the percentage is relative to the capacity of the selected logical device
            ssdPoolCapacity = (getSelectedLogicalDevice().getCapacityInSectors() * ssdSizePercent / 100);
            // Example: 30 percent of 2,000,000 sectors is 600,000. With 500,000 free, the capacity
            // becomes 500,000 and the percent becomes 25.
            if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
                ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
                setSsdSizePercent(Math.round(((float)(ssdPoolCapacity / (double)getSelectedLogicalDevice().getCapacityInSectors() * 100))));
            }
            // The unit is not changed here. The size is shown in the unit already displayed.
            ssdPoolSize = MaxviewUtil.getDisplaySize(ssdPoolCapacity, currentSsdVirtualPoolSizeUnit);
        } else {
            ssdPoolCapacity = (hddPoolCapacity * ssdSizePercent / 100);
            if (ssdPoolCapacity > getSelectedSsdVirtualPool().getFreeCapacityInSectors()) {
                ssdPoolCapacity = getSelectedSsdVirtualPool().getFreeCapacityInSectors();
                setSsdSizePercent(Math.round(((float)(ssdPoolCapacity / (double)hddPoolCapacity * 100))));
            }
            ssdPoolSize = MaxviewUtil.getDisplaySize(ssdPoolCapacity, currentSsdVirtualPoolSizeUnit);
        }
    }

    /**
     * When cache mode is changed, initialize other attributes
     */
    public void onCacheModeChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When fetch flush mode is changed, initialize other attributes
     */
    public void onFetchFlushModeChange() {
        try {
            WizardBean wizBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
            int currentIndex = wizBean.getCurrentPageIndex() + 1;

            // reset the status of all of the wizard backing beans behind the current page.
            for (int i = currentIndex;  i < wizBean.getCurrentBackingBeans().size(); i++) {
                if (wizBean.getCurrentBackingBeans().get(i).isVisited()) {
                    wizBean.getCurrentBackingBeans().get(i).setVisited(false);
                }
                ((WizNavigation)wizBean.getNavList().get(i)).setShowImage(false);
            }
            setChanged(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Process virtual pools.
     */
    private void processVirtualPools(McpAdapter controller) {
        // Both lists are replaced on every call. A null or empty pool list leaves them empty, and
        // pool order is kept so the first pool becomes the default.
        ssdVirtualPools = new ArrayList<McpVirtualPool>();
        hddVirtualPools = new ArrayList<McpVirtualPool>();
        ArrayList<McpVirtualPool> virtualPools = controller.getVirtualPools();
        if ((virtualPools != null) && !virtualPools.isEmpty()) {
            for (McpVirtualPool vp : virtualPools) {
                // Tier level 1 pools are HDD and tier 0 pools are SSD. Pools without free space
                // and pools of any other tier are left out.
                if ((vp.getTierLevel() == 1) && (vp.getFreeSize() > 0)) {
                    hddVirtualPools.add(vp);
                } else if ((vp.getTierLevel() == 0) && (vp.getFreeSize() > 0)) {
                    ssdVirtualPools.add(vp);
                }
            }
        }
    }

    /**
     * Get the maximum volume capacity
     * @return the maximum volume capacity
     */
    public long getMaxVolumeCapacityInSectors() {
        return maxVolumeCapacityInSectors;
    }

    /**
     * Get virtual volume capacity
     * @return virtual volume capacity
     */
    public long getVirtualVolumeCapacity() {
        // A cached logical device takes its whole capacity. Otherwise the volume capacity is the
        // HDD part.
        if (isCachedLD) {
            return getSelectedLogicalDevice().getCapacityInSectors();
        } else {
            return hddPoolCapacity;
        }
    }
}
