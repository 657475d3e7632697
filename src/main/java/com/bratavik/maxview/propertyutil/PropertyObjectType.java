/*
 * Keys for the object pools; each constant gets its own used and unused lists in both factories.
 */
package com.bratavik.maxview.propertyutil;

public enum PropertyObjectType {
	
	ENTERPRISE,
	SYSTEM,
	CONTROLLER,
	MAXCACHE_ARRAY,
	MAXCACHE_LOGICAL,
	ARRAY,
	LOGICAL_DEVICE,
	ENCLOSURE,
	CONNECTOR,
	PHYSICAL_DEVICE,
	ARRAY_AND_LOGICAL_GROUP,
	MAXCACHE_GROUP,
	PHYSICAL_DEVICE_GROUP,
	OTHER_DEVICE,
	BACKPLANE,
	ACCELERATOR,
	NVME_PCI_ADDRESS,
	RAID_VOLUME;
	
}
