/*
 * Turns either a virtual volume or a pass-through logical device into lists of name/value Property
 * rows for display: general properties, status properties, associated pool states, resource table
 * rows and advanced statistics. The constructor records which kind it got and builds the three
 * Property lists once; their getters return those stored lists, while getResourceList and
 * getAdvancedStatsDataProp build new lists on each call. A non-null logicalDevice marks the
 * pass-through case and selects pass-through values throughout. With a null argument nothing is
 * built, and the stored lists stay null.
 */
package com.bratavik.maxview.virtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.VirtualVolumeResourceTable;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class VirtualVolumeHelper extends BasicHelper implements IHelper
{

	/**
	 * Set only when the helper was built for a virtual volume; it stays null in the pass-through
	 * case.
	 */
	private McpVirtualVolume virtualVolume;
	// below variable is for passthrough logical disk.
	private McpLogicalDevice logicalDevice;

	/**
	 * General, status and pool-state rows, each filled once by the constructor's init methods.
	 */
	private List<Property> virtualVolumeSProps;
	private List<Property> statusProp;
	private List<Property> virtualVolumesResourceProp;
	/**
	 * Scratch field that the init methods reuse for the row being built; each row is added to its
	 * list before the field is given a new Property.
	 */
	private Property prop;

	/**
	 * For a RaidObject of any other type both references stay null; each init method then throws
	 * on its first dereference, and its catch prints the error and keeps any rows already added.
	 */
	public VirtualVolumeHelper(RaidObject obj)
	{
		if (obj == null) {
			return;
		}
		if (obj instanceof McpVirtualVolume) {
			this.virtualVolume = (McpVirtualVolume) obj;
		}
		else if (obj instanceof McpLogicalDevice) {
			logicalDevice = (McpLogicalDevice) obj;
		}
		// Each init method creates its own list and its own Property objects, so the calling order
		// does not change the results.
		this.initVirtualVolumeProps();
		this.initVirtualPoolsResourceProps();
		this.initVirtualVolumeStatusProps();
	}

	/**
	 * Rows in order: id, name, device name (pass-through only), description, size and type, with
	 * labels taken from the message bundle.
	 */
	private void initVirtualVolumeProps()
	{
		try {
			this.virtualVolumeSProps = new ArrayList<Property>();
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("id"));
			if (logicalDevice == null) {
				prop.setValue(String.valueOf((virtualVolume.getID())));
			}
			else {
				prop.setValue(String.valueOf((logicalDevice.getID())));
			}
			this.virtualVolumeSProps.add(prop);
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("name"));
			if (logicalDevice == null) {
				prop.setValue(virtualVolume.getName());
			}
			else {
				// For pass-through devices the name row uses the logical device name, while
				// getName feeds the separate device name row below.
				prop.setValue(logicalDevice.getLogicalDeviceName());
			}
			this.virtualVolumeSProps.add(prop);

			// customized name property for pass-through logical disk.
			if (logicalDevice != null) {
				prop = new Property();
				prop.setName(MaxviewUtil.getMsgNls().getString("deviceName"));
				prop.setValue(logicalDevice.getName());
				this.virtualVolumeSProps.add(prop);
			}

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("description"));
			if (logicalDevice == null) {
				prop.setValue(virtualVolume.getDescription());
			}
			else {
				// passthrough disk does not have description.
				prop.setValue("");
			}
			this.virtualVolumeSProps.add(prop);
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("size"));
			if (logicalDevice == null) {
				prop.setValue(virtualVolume.getSizeForDisplay());
			}
			else {
				prop.setValue(logicalDevice.getSizeForDisplay());
			}
			this.virtualVolumeSProps.add(prop);
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("type"));
			if (logicalDevice == null) {
				prop.setValue(MaxviewUtil.getStringValueForVolumeType(virtualVolume.getType()));
			}
			else {
				// The pass-through type is a fixed bundle label, not one derived from a volume
				// type code.
				prop.setValue(MaxviewUtil.getMsgNls().getString("passthrough"));
			}
			this.virtualVolumeSProps.add(prop);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two rows: state, and fetch/flush mode, which shows the bundle's na text for pass-through
	 * devices.
	 */
	private void initVirtualVolumeStatusProps()
	{
		try {
			statusProp = new ArrayList<Property>();
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("state"));

			if (logicalDevice == null) {
				prop.setValue(MaxviewUtil.getStringValueForState(virtualVolume.getState()));
			}
			else {
				prop.setValue(MaxviewUtil.getStringValueForState(logicalDevice.getState()));
			}
			this.statusProp.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("fetchFlushMode"));
			if (logicalDevice == null) {
				prop.setValue(MaxviewUtil.getStringValueForFetchFlushMode(virtualVolume.getFetchFlushMode()));
			}
			else {
				prop.setValue(MaxviewUtil.getMsgNls().getString("na"));
			}
			this.statusProp.add(prop);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one row per associated pool ID that matches a pool on the adapter, in the order of the
	 * IDs, holding the pool name and its state text. The break stops at the first pool with that
	 * ID, and an ID with no match adds nothing. Empty pool or ID lists leave the list empty.
	 */
	private void initVirtualPoolsResourceProps()
	{
		try {
			// The list is created before the early returns, so for pass-through devices and empty
			// inputs the getter returns an empty list, not null.
			this.virtualVolumesResourceProp = new ArrayList<Property>();

			if (logicalDevice != null) {
				// passthrough Disk has no vps.
				return;
			}

			McpAdapter mcpAdapter = (McpAdapter) virtualVolume.getParent();
			ArrayList<McpVirtualPool> virtualPools = mcpAdapter.getVirtualPools();
			long[] associatedVirtualPoolIDs = virtualVolume.getAssociatedVPIDs();

			if (virtualPools == null || virtualPools.isEmpty())
				return;
			if (associatedVirtualPoolIDs == null || associatedVirtualPoolIDs.length == 0)
				return;
			for (long associatedVirtualPoolID : associatedVirtualPoolIDs) {
				for (McpVirtualPool virtualPool : virtualPools) {
					if (virtualPool.getID() == associatedVirtualPoolID) {
						prop = new Property();
						prop.setName(virtualPool.getName());

						prop.setValue(MaxviewUtil.getStringValueForState(virtualPool.getState()));
						this.virtualVolumesResourceProp.add(prop);
						break;
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<Property> getVirtualVolumeProp()
	{
		return this.virtualVolumeSProps;
	}

	public List<Property> getStatusProp()
	{
		return this.statusProp;
	}

	public List<Property> getVirtualVolumesResourceProp()
	{
		return this.virtualVolumesResourceProp;
	}

	/**
	 * Unlike initVirtualPoolsResourceProps, rows follow the adapter's pool order, and a pool is
	 * added once for each matching ID, so an ID listed twice gives two rows. Each row holds state
	 * text, name, tier level, display size and the raw chunk size, all as text.
	 */
	public List<VirtualVolumeResourceTable> getResourceList()
	{
		ArrayList<VirtualVolumeResourceTable> virtualVolumeResourceData = new ArrayList<VirtualVolumeResourceTable>();
		// a helper built without a virtual volume has no resources
		if (logicalDevice != null || virtualVolume == null) {
			return virtualVolumeResourceData;
		}
		McpAdapter adapter = (McpAdapter) virtualVolume.getParent();
		ArrayList<McpVirtualPool> virtualPoolList = adapter.getVirtualPools();
		if (virtualPoolList == null || virtualPoolList.isEmpty()) {
			return virtualVolumeResourceData;
		}

		long[] virtualPoolIDs = virtualVolume.getAssociatedVPIDs();

		for (McpVirtualPool virtualPool : virtualPoolList) {
			for (long virtualPoolID : virtualPoolIDs) {
				if (virtualPool.getID() == virtualPoolID) {

					VirtualVolumeResourceTable resourceRow = new VirtualVolumeResourceTable(
							MaxviewUtil.getStringValueForState(virtualPool.getState()), virtualPool.getName(),
							String.valueOf(virtualPool.getTierLevel()), String.valueOf(virtualPool.getSizeForDisplay()),
							String.valueOf(virtualPool.getChunkSize()));

					virtualVolumeResourceData.add(resourceRow);
				}
			}
		}

		return virtualVolumeResourceData;
	}

	/**
	 * Counts associated pool IDs, including any that match no pool on the adapter; pass-through
	 * devices report zero.
	 */
	public int getNumberOfPools()
	{
		if (logicalDevice != null) {
			return 0;
		}
		return virtualVolume.getAssociatedVPIDs().length;
	}

	/**
	 * Reads virtualVolume directly, so it applies only to virtual volumes. Each value is looked up
	 * by a fixed key, and a missing key leaves that row's value null, except for chunk size, where
	 * Long.parseLong throws and nothing here catches it.
	 */
	public List<Property> getAdvancedStatsDataProp()
	{
		Hashtable<String, String> statsData = virtualVolume.getAdvancedStatsData();
		List<Property> advancedStatsProp = new ArrayList<Property>();
		Property prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("ssdVirtualVolumeTotalChunks"));
		prop.setValue(statsData.get("SSD_VDTotalChunks"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("ssdVirtualVolumeExtraChunks"));
		prop.setValue(statsData.get("SSD_VDExtraChunks"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("hddVirtualVolumeTotalChunks"));
		prop.setValue(statsData.get("HDD_VDTotalChunks"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("readIOCount"));
		prop.setValue(statsData.get("ReadIO_Count"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("writeIOCount"));
		prop.setValue(statsData.get("WriteIO_Count"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("sequentialIOCount"));
		prop.setValue(statsData.get("SeqIO_Count"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("randomIOCount"));
		prop.setValue(statsData.get("RanIO_Count"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("ssdReadIOCount"));
		prop.setValue(statsData.get("SSD_RIO_Count"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("ssdWriteIOCount"));
		prop.setValue(statsData.get("SSD_WIO_Count"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("virtualVolumeChunkSize"));
		// Chunk size is converted from sectors to a display value, while every other statistic is
		// passed through as stored text.
		prop.setValue(MaxviewUtil.convertChunkSizeInSectorsToUserValue(Long.parseLong(statsData.get("VD_ChunkSize"))));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("virtualVolumeTotalChunks"));
		prop.setValue(statsData.get("VD_TotalChunks"));
		advancedStatsProp.add(prop);

		prop = new Property();
		prop.setName(MaxviewUtil.getMsgNls().getString("virtualVolumeFeature"));
		prop.setValue(statsData.get("VD_Feature"));
		advancedStatsProp.add(prop);

		return advancedStatsProp;
	}
}
