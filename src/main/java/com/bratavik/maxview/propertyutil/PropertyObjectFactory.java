/*
 * Pools Property objects for each PropertyObjectType in two lists: unused objects ready for reuse
 * and used objects handed out since the last swap. getPropertyObject reuses the first unused
 * object after clearing it, or creates one, and records it as used. swap replaces the unused list
 * with the used one and empties the used list. Both methods lock the single INSTANCE because the
 * lists themselves are plain ArrayLists.
 */
package com.bratavik.maxview.propertyutil;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.system.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PropertyObjectFactory {

	INSTANCE;
	
	private Map<PropertyObjectType, List<Property>> unUsedPropertyObjectMap = new ConcurrentHashMap<>();
	private Map<PropertyObjectType, List<Property>> usedPropertyObjectMap = new ConcurrentHashMap<>();
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	static {
		// Enum constants are built before this block runs, so the maps exist; each type starts
		// with two empty lists.
		for (PropertyObjectType type : PropertyObjectType.values()) {
			INSTANCE.unUsedPropertyObjectMap.put(type, new ArrayList<>());
			INSTANCE.usedPropertyObjectMap.put(type, new ArrayList<>());
		}
	}
	
	public synchronized Property getPropertyObject(PropertyObjectType type) {
		if(type == null) {
			LOGGER.trace("type is null");
		}
		List<Property> unUsedPropertyObjectList = unUsedPropertyObjectMap.get(type);
		if(type == null) {
			LOGGER.trace("type is null");
		}
		List<Property> usedPropertyObjectList = usedPropertyObjectMap.get(type);
		if (unUsedPropertyObjectList != null && unUsedPropertyObjectList.size() > 0) {
			// Reuse is first-in first-out: remove(0) returns the object handed out earliest before
			// the last swap.
			Property property = unUsedPropertyObjectList.remove(0);
			property.clear();
			if(usedPropertyObjectList.add(property)) {
				LOGGER.trace("Added the element");
			}
			return property;
		}
		Property property = new Property();
		if(usedPropertyObjectList.add(property)) {
			LOGGER.trace("Added the element");
		}
		return property;
	}

	public synchronized void swap(PropertyObjectType type) {
		 if(type == null) {
			LOGGER.trace("type is null");
		 }
		 List<Property> unUsedPropertyObjectList = unUsedPropertyObjectMap.get(type);
		 if(type == null) {
			LOGGER.trace("type is null");
		 }
		List<Property> usedPropertyObjectList = usedPropertyObjectMap.get(type);
		// Any objects not reissued since the previous swap are discarded here; handed-out objects
		// become reusable, so callers must not keep using them afterwards.
		unUsedPropertyObjectList.clear();
		if(unUsedPropertyObjectList.addAll(usedPropertyObjectList)) {
			LOGGER.trace("AddedAll elements to the list");
		}
		usedPropertyObjectList.clear();
    }
}
