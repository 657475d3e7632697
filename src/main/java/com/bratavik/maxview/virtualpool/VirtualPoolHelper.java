/*
 * Turns one virtual pool into name/value lists for a summary view. The constructor fills four
 * lists once, in this order: the pool's own attributes, its state, the virtual volumes on the same
 * adapter that reference the pool, and the logical devices the pool contains. The getters then
 * return those stored lists. Volume and device membership is found by casting the pool's parent to
 * the adapter and matching IDs against the adapter's full collections. getResourceList repeats the
 * device match on each call and returns table rows instead of properties.
 */
package com.bratavik.maxview.virtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.VirtualPoolResourceTable;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;

public class VirtualPoolHelper extends BasicHelper implements IHelper {

	private McpVirtualPool virtualPool;
	private List<Property> virtualPoolProps;
	private List<Property> statusProp;
	private List<Property> virtualVolumesProp;
	private List<Property> logicalDevicesProp;
	/**
	 * Scratch reference reused by every init method. Each Property is added to its list before the
	 * field is reassigned, so in the end it points at whichever entry was built last.
	 */
	private Property prop;

	/**
	 * All lists are computed here and hold string values taken at construction. They do not follow
	 * later changes to the pool, so a new helper is needed to show fresh data.
	 */
	public VirtualPoolHelper(McpVirtualPool virtualPool) {
		this.virtualPool = virtualPool;
		initVirtualPoolProps();
		initVirtualPoolStatusProps();
		initVirtualVolumesResourceProps();
		initLogicalDevicesResourceProps();
	}

	private void initVirtualPoolProps() {
		try {
			// The list is created before any step that could throw. On failure it stays non-null
			// but holds only the properties added before the exception, which is printed and
			// swallowed.
			virtualPoolProps = new ArrayList<Property>();

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("id"));
			prop.setValue(String.valueOf(virtualPool.getID()));
			virtualPoolProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("name"));
			prop.setValue(virtualPool.getName());
			virtualPoolProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("description"));
			prop.setValue(virtualPool.getDescription());
			virtualPoolProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("tierlevel"));
			prop.setValue(String.valueOf(virtualPool.getTierLevel()));
			virtualPoolProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("chunksize"));
			// Chunk size goes through the utility conversion rather than being printed raw like
			// the other numeric values.
			prop.setValue(MaxviewUtil.convertChunkSizeInSectorsToUserValue(virtualPool.getChunkSize()));
			virtualPoolProps.add(prop);

			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("size"));
			prop.setValue(String.valueOf(virtualPool.getSizeForDisplay()));
			virtualPoolProps.add(prop);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initVirtualPoolStatusProps() {
		try {
			statusProp = new ArrayList<Property>();
			prop = new Property();
			prop.setName(MaxviewUtil.getMsgNls().getString("state"));
			prop.setValue(MaxviewUtil.getStringValueForState(virtualPool.getState()));
			statusProp.add(prop);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initVirtualVolumesResourceProps() {
		try {
			virtualVolumesProp = new ArrayList<Property>();

			// The pool's parent is cast to the adapter through Object. Volumes are listed per
			// adapter, so this pool's volumes are found by scanning them all.
			ArrayList<McpVirtualVolume> virtualVolumes = ((McpAdapter) (Object) virtualPool.getParent())
					.getVirtualVolumes();
			// With no volumes the list is left empty rather than null.
			if (virtualVolumes == null || virtualVolumes.isEmpty()) {
				return;
			}
			for (McpVirtualVolume virtualVolume : virtualVolumes) {
				long[] usedVirtualPoolIDs = virtualVolume.getAssociatedVPIDs();
				// A volume may reference several pools. It is added once for every entry in its ID
				// array equal to this pool's ID. For example, IDs {3, 5} with pool ID 5 give one
				// entry named after the volume, with its state text.
				for (long usedVirtualPoolID : usedVirtualPoolIDs) {
					if (usedVirtualPoolID == virtualPool.getID()) {
						prop = new Property();
						prop.setName(virtualVolume.getName());
						prop.setValue(MaxviewUtil.getStringValueForState(virtualVolume.getState()));
						virtualVolumesProp.add(prop);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLogicalDevicesResourceProps() {
		try {
			logicalDevicesProp = new ArrayList<Property>();

			ArrayList<McpLogicalDevice> logicalDevices = ((McpAdapter) (Object) virtualPool.getParent())
					.getLogicalDevices();

			// Membership comes from the pool's contained device IDs. An absent or empty ID array
			// ends the method with an empty list before the adapter's devices are scanned.
			int[] containedLogicalDeviceIDs = virtualPool.getContainedLogicalDevicesIDs();
			if (containedLogicalDeviceIDs == null || containedLogicalDeviceIDs.length == 0) {
				return;
			}

			// The outer loop runs over the adapter's devices, so entries appear in adapter order,
			// not in the order of the ID array. A device whose number is listed twice is added
			// twice.
			for (McpLogicalDevice logicalDevice : logicalDevices) {
				for (int containedLogicalDeviceID : containedLogicalDeviceIDs) {

					if (logicalDevice.getDeviceNumber() == containedLogicalDeviceID) {
						prop = new Property();
						prop.setName(logicalDevice.getLogicalDeviceName());
						prop.setValue(MaxviewUtil.getStringValueForState(logicalDevice.getState()));
						logicalDevicesProp.add(prop);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The getters return the stored list objects themselves, so callers share them with the
	 * helper.
	 */
	public List<Property> getVirtualPoolProp() {
		return virtualPoolProps;
	}

	public List<Property> getStatusProp() {
		return statusProp;
	}

	public List<Property> getVirtualVolumesProp() {
		return virtualVolumesProp;
	}

	public List<Property> getLogicalDevicesProp() {
		return logicalDevicesProp;
	}

	/**
	 * Builds a fresh list on every call, unlike the property lists above. Each row carries the
	 * device's state text, name, RAID level and display size. An adapter with no devices, or a
	 * pool with a zero-length ID array, returns an empty list.
	 */
	public List<VirtualPoolResourceTable> getResourceList() {
		ArrayList<VirtualPoolResourceTable> virtualPollResourceTableData = new ArrayList<VirtualPoolResourceTable>();

		McpAdapter adapter = (McpAdapter) (Object) virtualPool.getParent();
		ArrayList<McpLogicalDevice> logicalDeviceList = adapter.getLogicalDevices();
		if (logicalDeviceList == null || logicalDeviceList.isEmpty()) {
			return virtualPollResourceTableData;
		}
		int[] containedLogicalDeviceIDs = virtualPool.getContainedLogicalDevicesIDs();
		if (containedLogicalDeviceIDs.length < 1) {
			return virtualPollResourceTableData;
		}

		for (McpLogicalDevice logicalDevice : logicalDeviceList) {
			for (int containedLogicalDeviceID : containedLogicalDeviceIDs) {
				if (logicalDevice.getDeviceNumber() == containedLogicalDeviceID) {
					virtualPollResourceTableData.add(new VirtualPoolResourceTable(MaxviewUtil
							.getStringValueForState(logicalDevice.getState()), logicalDevice.getLogicalDeviceName(),
							logicalDevice.getRaidLevel(), String
									.valueOf(logicalDevice.getSizeForDisplay())));
				}
			}
		}
		return virtualPollResourceTableData;
	}

}
