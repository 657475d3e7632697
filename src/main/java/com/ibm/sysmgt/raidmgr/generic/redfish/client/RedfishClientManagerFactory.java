/*
 * Keeps one process-wide registry of RedfishClientManager instances keyed by id. The
 * ConcurrentHashMap lets threads add, look up and remove entries without extra locking, and get
 * returns null for an unknown id.
 */
package com.ibm.sysmgt.raidmgr.generic.redfish.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The hosts added through the REST API, by id.
 */
public enum RedfishClientManagerFactory {

    INSTANCE;

    private final Map<Long, RedfishClientManager> managers = new ConcurrentHashMap<>();

    public void add(final long id, final RedfishClientManager manager) {
        managers.put(id, manager);
    }

    public RedfishClientManager get(final long id) {
        return managers.get(id);
    }

    public RedfishClientManager remove(final long id) {
        return managers.remove(id);
    }
}
