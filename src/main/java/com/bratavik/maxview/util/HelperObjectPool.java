/*
 * Enum singleton that pools IHelper objects per HelperObjectType, keeping two lists for each type:
 * helpers handed out and helpers ready for reuse. getHelper reuses a ready helper after clearing
 * it, or else builds a new one through the type's no-argument constructor, and records it as
 * handed out. swap moves every handed-out helper back to the ready lists, so callers must stop
 * using helpers they got earlier before it runs. Both methods synchronize on one static lock.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.IHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum HelperObjectPool {

	/*
	 * create one singleton instance
	 */
	INSTANCE;

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private transient Map<HelperObjectType, List<IHelper>> usedMap;

	private transient Map<HelperObjectType, List<IHelper>> unusedMap;
	
	/**
	 * Every type gets both lists up front, so the map lookups in getHelper and swap never return
	 * null for a type.
	 */
	HelperObjectPool() {
		usedMap = new ConcurrentHashMap<>();
		unusedMap = new ConcurrentHashMap<>();
		for (HelperObjectType type : HelperObjectType.values()) {
			usedMap.put(type, new LinkedList<>());
			unusedMap.put(type, new LinkedList<>());
		}
	}
	
	private static final Object LOCK = new Object();

	public IHelper getHelper(final HelperObjectType type) {
		synchronized (LOCK) {
			if (type == null) {
				LOGGER.trace("type is null");
				return null;
			}
			final List<IHelper> unUsedList = unusedMap.get(type);
			final List<IHelper> usedList = usedMap.get(type);
			// Ready helpers are taken from the front of the list and cleared before reuse.
			if (unUsedList.size() > 0) {
				/*
				 * There are ready to use items
				 */
				final IHelper helper = unUsedList.remove(0);
				/*
				 * clears the helper internal data structures if any
				 */
				helper.clear();
				if (usedList.add(helper)) {
					LOGGER.trace("Added the element");
				}
				return helper;
			}
			final Class<?> clazz = type.getClazz();
			try {
				SecurityManager securityManager = System.getSecurityManager();
				if (securityManager != null) {
					securityManager.checkPackageAccess("Safe");
				}
				// Requires a declared no-argument constructor. Any failure is logged and null is
				// returned, so callers must handle null.
				final Constructor<?> constructor = clazz.getDeclaredConstructor(new Class[] {});
				final IHelper instance = (IHelper) constructor.newInstance();
				if (usedList.add(instance)) {
					LOGGER.trace("Added the element");
				}
				return instance;
			} catch (IllegalArgumentException | ClassCastException | UnsupportedOperationException
					| IllegalAccessException | InstantiationException | NoSuchMethodException | SecurityException t) {
				LOGGER.error("Error while creating instance of " + type, t);
			} catch (InvocationTargetException e) {
				LOGGER.error("Error while creating instance of " + type, e);
			}
			return null;
		}
	}

	public void swap() {
		synchronized (LOCK) {
		// Clearing the ready lists first drops helpers that were not handed out since the last
		// swap. Then every used helper becomes ready, and the used lists are emptied. Example: a
		// type with 2 used and 1 ready helper ends with 2 ready and 0 used.
		for (Map.Entry<HelperObjectType, List<IHelper>> entry : unusedMap.entrySet()) {
			HelperObjectType type = entry.getKey();
			unusedMap.get(type).clear();
		}
		for (Map.Entry<HelperObjectType, List<IHelper>> entry : usedMap.entrySet()) {
			final HelperObjectType type = entry.getKey();
			final List<IHelper> list = entry.getValue();
			if (unusedMap.get(type).addAll(list)) {
				LOGGER.trace("Added the element");
			}
		}
		for (Map.Entry<HelperObjectType, List<IHelper>> entry : usedMap.entrySet()) {
			HelperObjectType t = entry.getKey();
			usedMap.get(t).clear();
		}
		}
	}
}
