/*
 * Turns one McpAdapter into display data: label/value Property lists for adapter info, the caching
 * and tiering features, and per-state counts of virtual volumes, virtual pools and logical
 * devices, plus a pie chart of capacity. The adapter constructor runs initProperties, which builds
 * each list in turn. Each count list is built right after its populate method fills the matching
 * counter fields. The shared prop field is reused as a scratch entry by every builder, and an
 * exception inside one list builder is printed, leaving that list partial while later builders
 * still run.
 */
package com.bratavik.maxview.maxcachepro;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.primefaces.model.chart.PieChartModel;

public class MaxCacheProHelper extends BasicHelper implements IHelper,
		Serializable {

	/**
	 * Not read by any other method in this class; callers set and read it.
	 */
	private String id = null;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Source of every value shown; it stays null when the no-argument constructor is used.
	 */
	private McpAdapter mcpAdapter;
	private List<Property> maxCacheProInfoProps = new ArrayList<Property>();
	private List<Property> virtualVolumeStateCountsProp = new ArrayList<Property>();
	private List<Property> virtualPoolStateCountsProp = new ArrayList<Property>();
	private List<Property> logicalDeviceStateCountsProp = new ArrayList<Property>();
	private List<Property> featuresProp = new ArrayList<Property>();
	private PieChartModel pieModel;
	/**
	 * Scratch reference overwritten for each new entry; each Property is added to its list before
	 * prop is reassigned, so list entries stay distinct.
	 */
	private Property prop;

	// Virtual volume state counts (including available logical devices)
	private int onlineCounts_VirtualVolume;
	/**
	 * Besides virtual volumes, these counters also include available logical devices, which only
	 * add to the online and offline counters.
	 */
	private int sub_optCounts_VirtualVolume;
	private int offlineCounts_VirtualVolume;

	// Virtual pool state counts
	private int onlineCounts_VirtualPool;
	private int offlineCounts_VirtualPool;

	// Logical device state counts
	private int onlineCounts_LogicalDevice;
	private int offlineCounts_LogicalDevice;

	/**
	 * Leaves the adapter null, the lists empty and pieModel null until an adapter is supplied some
	 * other way.
	 */
	public MaxCacheProHelper() {
	}

	public MaxCacheProHelper(McpAdapter adapter) {
		this.mcpAdapter = adapter;

		// A null adapter skips all building, so the getters return empty lists and getPieModel
		// returns null.
		if (adapter != null) {
			initProperties();
		}
	}

	/**
	 * The lists are never cleared, so a second call appends another full set of entries. The
	 * counters and pieModel are reset and rebuilt. createPieModel sits outside any try block, so
	 * an exception there reaches the caller.
	 */
	public void initProperties() {
		initMaxCacheProInfoProps();
		initTypeProps();
		initVirualVolumeStateCountsAndSettings();
		initVirtualPoolStateCounts();
		initLogicalDeviceStateCounts();
		createPieModel();
	}

	public List<Property> getMaxCacheProInfoProps() {
		return this.maxCacheProInfoProps;
	}

	public List<Property> getVirtualVolumeStateCountsProps() {
		return this.virtualVolumeStateCountsProp;
	}

	public List<Property> getVirtualPoolStateCountsProps() {
		return this.virtualPoolStateCountsProp;
	}

	public List<Property> getLogicalDeviceStateCountsProps() {
		return this.logicalDeviceStateCountsProp;
	}

	public List<Property> getFeatureProps() {
		return this.featuresProp;
	}

	private void initMaxCacheProInfoProps() {
		try {
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("name"));
			prop.setValue(this.mcpAdapter.getName());
			this.maxCacheProInfoProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("version"));
			// For example, major 1, minor 2 and build 345 give "1.2 (345)".
			prop.setValue(this.mcpAdapter.getMajorRev() + "."
					+ this.mcpAdapter.getMinorRev() + " ("
					+ this.mcpAdapter.getBuildNumber() + ")");
			this.maxCacheProInfoProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("maxtierlevels"));
			prop.setValue(String.valueOf(this.mcpAdapter.getMaxTierLevels()));
			this.maxCacheProInfoProps.add(prop);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initTypeProps() {
		try {
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("cachingFeature"));
			prop.setValue(this.getCachingType());
			this.featuresProp.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("tieringFeature"));
			prop.setValue(this.getTieringFeature());
			this.featuresProp.add(prop);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives the localized "enabled" text only when the feature map has entries and
	 * MCP_FEATURE_CACHE maps to 1. A null or empty map gives "disabled". If the key is absent, get
	 * returns null and intValue throws; initTypeProps catches this, so neither feature entry is
	 * added.
	 */
	private String getCachingType() {
		Hashtable<String, Integer> features = this.mcpAdapter
				.getSupportedFeatures();

		if ((features == null) || (features.isEmpty())) {
			return MaxviewUtil.getMsgNls().getString("disabled");
		}

		if (features.get("MCP_FEATURE_CACHE").intValue() == 1) {
			return MaxviewUtil.getMsgNls().getString("enabled");
		}
		return MaxviewUtil.getMsgNls().getString("disabled");
	}

	/**
	 * Same rule as getCachingType, but for MCP_FEATURE_TIER. Because it runs second, a throw here
	 * leaves only the caching entry in featuresProp.
	 */
	private String getTieringFeature() {
		Hashtable<String, Integer> features = this.mcpAdapter
				.getSupportedFeatures();

		if ((features == null) || (features.isEmpty())) {
			return MaxviewUtil.getMsgNls().getString("disabled");
		}

		if (features.get("MCP_FEATURE_TIER").intValue() == 1) {
			return MaxviewUtil.getMsgNls().getString("enabled");
		}
		return MaxviewUtil.getMsgNls().getString("disabled");
	}

	/**
	 * Counts available logical devices as volumes too. For example, 3 virtual volumes and 2
	 * available devices give 5, and a null volume list gives just 2.
	 */
	public int getVirtualVolumesCount() {
		ArrayList<McpVirtualVolume> virtualVolumes = this.mcpAdapter
				.getVirtualVolumes();

		if (virtualVolumes == null) {
			return MaxviewUtil.getAvailableLDs(mcpAdapter).size();
		}

		return virtualVolumes.size()
				+ MaxviewUtil.getAvailableLDs(mcpAdapter).size();
	}

	/**
	 * A null pool list reads as zero pools.
	 */
	public int getVirtualPoolsCount() {
		ArrayList<McpVirtualPool> virtualPools = this.mcpAdapter
				.getVirtualPools();

		if (virtualPools == null) {
			return 0;
		}

		return virtualPools.size();
	}

	/**
	 * A null device list reads as zero devices.
	 */
	public int getLogicalDevicesCount() {
		ArrayList<McpLogicalDevice> logicalDevices = this.mcpAdapter
				.getLogicalDevices();

		if (logicalDevices == null) {
			return 0;
		}

		return logicalDevices.size();
	}

	private void initVirualVolumeStateCountsAndSettings() {
		try {
			// Counters must be filled before the entries are built, or the entries would show
			// values from a previous run or zero.
			populateStateCountsAndSettingsForVirtualVolume();

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("online"));
			prop.setValue(String.valueOf(this.onlineCounts_VirtualVolume));
			this.virtualVolumeStateCountsProp.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("suboptimal"));
			prop.setValue(String.valueOf(this.sub_optCounts_VirtualVolume));
			this.virtualVolumeStateCountsProp.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("offline"));
			prop.setValue(String.valueOf(this.offlineCounts_VirtualVolume));
			this.virtualVolumeStateCountsProp.add(prop);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initVirtualPoolStateCounts() {
		try {
			populateStateCountsForVirtualPool();

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("online"));
			prop.setValue(String.valueOf(this.onlineCounts_VirtualPool));
			this.virtualPoolStateCountsProp.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("offline"));
			prop.setValue(String.valueOf(this.offlineCounts_VirtualPool));
			this.virtualPoolStateCountsProp.add(prop);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLogicalDeviceStateCounts() {
		try {
			populateStateCountsForLogicalDevice();

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("online"));
			prop.setValue(String.valueOf(this.onlineCounts_LogicalDevice));
			this.logicalDeviceStateCountsProp.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("offline"));
			prop.setValue(String.valueOf(this.offlineCounts_LogicalDevice));
			this.logicalDeviceStateCountsProp.add(prop);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets the counters first, so repeated runs do not accumulate. State 1 counts as online, 2
	 * as sub-optimal and 0 as offline. Any other state is skipped, so the three counters can add
	 * up to less than getVirtualVolumesCount.
	 */
	private void populateStateCountsAndSettingsForVirtualVolume() {
		this.onlineCounts_VirtualVolume = 0;
		this.sub_optCounts_VirtualVolume = 0;
		this.offlineCounts_VirtualVolume = 0;

		ArrayList<McpVirtualVolume> virtualVolumeList = this.mcpAdapter
				.getVirtualVolumes();

		// A null list is swapped for an empty one, so the available-device pass below still runs.
		if (virtualVolumeList == null) {
			virtualVolumeList = new ArrayList<McpVirtualVolume>();
		}

		for (McpVirtualVolume virtualVolume : virtualVolumeList) {
			if (virtualVolume.getState() == 1) {
				this.onlineCounts_VirtualVolume += 1;
			} else if (virtualVolume.getState() == 2) {
				this.sub_optCounts_VirtualVolume += 1;
			} else if (virtualVolume.getState() == 0) {
				this.offlineCounts_VirtualVolume += 1;
			}
		}
		
		// Available devices have no sub-optimal bucket here. For example, two volumes in state 1
		// and 2 plus one device in state 1 give online 2, sub-optimal 1, offline 0.
		ArrayList<McpLogicalDevice> availLogicalDevces = MaxviewUtil.getAvailableLDs(mcpAdapter);
		
		if(availLogicalDevces == null || availLogicalDevces.isEmpty()){
			return;
		}
		
		for(McpLogicalDevice logicalDevice : availLogicalDevces){
			if(logicalDevice.getState() == 1){
				this.onlineCounts_VirtualVolume += 1;
			}else if (logicalDevice.getState() == 0){
				this.offlineCounts_VirtualVolume += 1;
			}
		}
	}

	/**
	 * On a null list the counters stay at zero from the reset above.
	 */
	private void populateStateCountsForVirtualPool() {
		this.onlineCounts_VirtualPool = 0;
		this.offlineCounts_VirtualPool = 0;

		ArrayList<McpVirtualPool> virtualPoolList = this.mcpAdapter
				.getVirtualPools();

		if (virtualPoolList == null) {
			return;
		}

		for (McpVirtualPool virtualPool : virtualPoolList) {
			if (virtualPool.getState() == 1) {
				this.onlineCounts_VirtualPool += 1;
			} else if (virtualPool.getState() == 0) {
				this.offlineCounts_VirtualPool += 1;
			}
		}
	}

	/**
	 * Counts all logical devices from the adapter, not just available ones. Only states 1 and 0
	 * are counted.
	 */
	private void populateStateCountsForLogicalDevice() {
		this.onlineCounts_LogicalDevice = 0;
		this.offlineCounts_LogicalDevice = 0;

		ArrayList<McpLogicalDevice> logicalDeviceList = this.mcpAdapter
				.getLogicalDevices();

		if (logicalDeviceList == null) {
			return;
		}

		for (McpLogicalDevice logicalDevice : logicalDeviceList) {
			if (logicalDevice.getState() == 1) {
				this.onlineCounts_LogicalDevice += 1;
			} else if (logicalDevice.getState() == 0) {
				this.offlineCounts_LogicalDevice += 1;
			}
		}
	}

	public PieChartModel getPieModel() {
		return pieModel;
	}

	/**
	 * Adds one slice per virtual pool, labelled with the pool name, the localized text and "used /
	 * free" in GB, and sized by used plus free. Then it adds one pass-through slice. With no
	 * pools, only the pass-through slice exists.
	 */
	public void createPieModel() {
		pieModel = new PieChartModel();

		double freeSize;
		double usedSize;
		ArrayList<McpVirtualPool> virtualPools = mcpAdapter.getVirtualPools();

		if (virtualPools != null && virtualPools.size() > 0) {
			for (McpVirtualPool virtualPool : virtualPools) {
				freeSize = MaxviewUtil.getSizeInGB(virtualPool
						.getFreeCapacityInSectors());
				usedSize = MaxviewUtil.getSizeInGB(virtualPool
						.getUsedCapacityInSectors());
				pieModel.set(virtualPool.getName()
						+ " "
						+ MaxviewUtil.getMsgNls()
								.getString("usedAndFreeSizeInGB") + usedSize
						+ " / " + freeSize, (usedSize + freeSize));
			}
		}

		ArrayList<McpLogicalDevice> availableLogicalDevices = MaxviewUtil
				.getAvailableLDs(mcpAdapter);
		// Sectors are summed as a long and converted to GB once, so the device capacities are
		// added before any GB conversion.
		long passthroughSize = 0;

		if (availableLogicalDevices != null && availableLogicalDevices.size() > 0) {
			for (McpLogicalDevice mcpLogicalDevice : availableLogicalDevices) {
				passthroughSize += mcpLogicalDevice.getCapacityInSectors();
			}
		}

		// This slice is added even when there are no available devices, with the size from
		// getSizeInGB(0).
		pieModel.set(MaxviewUtil.getMsgNls().getString("passThroughSizeInGB")
				+ MaxviewUtil.getSizeInGB(passthroughSize),
				MaxviewUtil.getSizeInGB(passthroughSize));
	}
}
