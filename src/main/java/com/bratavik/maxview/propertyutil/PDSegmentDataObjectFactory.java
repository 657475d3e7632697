/*
 * Keeps a reusable pool of PDSegmentData objects for each PropertyObjectType, split into an unused
 * list and a used list. getPDSegmentDataObject moves an object from unused to used, or creates a
 * new one. swap turns everything handed out since the last swap into the new unused list. Both
 * methods synchronize on the single INSTANCE, which guards the plain ArrayLists held in the
 * concurrent maps.
 */
package com.bratavik.maxview.propertyutil;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.PDSegmentData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PDSegmentDataObjectFactory {
	
	INSTANCE;
	
	private Map<PropertyObjectType, List<PDSegmentData>> unUsedPDSegmentDataMap = new ConcurrentHashMap<>();
	private Map<PropertyObjectType, List<PDSegmentData>> usedPDSegmentDataMap = new ConcurrentHashMap<>();
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	static {
		// Runs after INSTANCE is constructed, so both maps exist; every type gets two empty lists,
		// so a lookup with any non-null type finds a list.
		for (PropertyObjectType type : PropertyObjectType.values()) {
			INSTANCE.unUsedPDSegmentDataMap.put(type, new ArrayList<>());
			INSTANCE.usedPDSegmentDataMap.put(type, new ArrayList<>());
		}
	}
	
	public synchronized PDSegmentData getPDSegmentDataObject(PropertyObjectType type) {
		if(type == null) {
			LOGGER.trace("type is null");
		}
		List<PDSegmentData> unUsedPDSegmentDataList = unUsedPDSegmentDataMap.get(type);
		if(type == null) {
			LOGGER.trace("type is null");
		}
		List<PDSegmentData> usedPDSegmentDataList = usedPDSegmentDataMap.get(type);
		if (unUsedPDSegmentDataList != null && unUsedPDSegmentDataList.size() > 0) {
			// Takes the oldest unused entry and clears it before handing it out again.
			PDSegmentData pdSegmentData = unUsedPDSegmentDataList.remove(0);
			pdSegmentData.clear();
			if(usedPDSegmentDataList.add(pdSegmentData)) {
				LOGGER.trace("Added the element");
			}
			return pdSegmentData;
		}
		PDSegmentData pdSegmentData = new PDSegmentData();
		if(usedPDSegmentDataList.add(pdSegmentData)) {
			LOGGER.trace("Added the element");
		}
		return pdSegmentData;
	}
	
	public synchronized void swap(PropertyObjectType type) {
		if(type == null) {
			LOGGER.trace("type is null");
		}
		List<PDSegmentData> unUsedPDSegmentDataList = unUsedPDSegmentDataMap.get(type);
		if(type == null) {
			LOGGER.trace("type is null");
		}
		List<PDSegmentData> usedPDSegmentDataList = usedPDSegmentDataMap.get(type);
		// Example: hand out three objects, then swap: unused holds those three in hand-out order
		// and used is empty, so the next call returns the first of them, cleared. Objects still
		// unused at swap time leave the pool, and callers must be done with handed-out objects
		// first, since they will be reissued.
		unUsedPDSegmentDataList.clear();
		if(unUsedPDSegmentDataList.addAll(usedPDSegmentDataList)) {
			LOGGER.trace("AddedAll the elements to the list");
		}
		usedPDSegmentDataList.clear();
	}
}
