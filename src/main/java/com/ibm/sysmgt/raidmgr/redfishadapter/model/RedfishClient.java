/*
 * Declares the calls a data processor makes on one agent connection: connect, then postConnect to
 * start watching (the adapter data processor also calls it after a failed login when addFailed is
 * set), requests on object URIs that answer a RedfishClientResponse or throw MaxviewException, and
 * clean to stop watching.
 */
package com.ibm.sysmgt.raidmgr.redfishadapter.model;

import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.storage.api.StorRet;

import java.util.Map;

import org.apache.wink.json4j.JSONObject;

/**
 * A connection to one Redfish server (a host's storage agent): login, watchdog and event
 * watching, and the requests the data processor sends. Object URIs are relative to the base URL.
 */
public interface RedfishClient {

    /**
     * The adapter data processor calls this only while its monitoring flag is set and clears the
     * flag first, so a second clean on the processor does not reach the client.
     */
    void clean();

    StorRet connect(ManagedSystem managedSystem);

    RedfishClientResponse deleteResource(String objectURI) throws MaxviewException;

    RedfishClientResponse doGetRequest(String objectURI) throws MaxviewException;

    /**
     * objectURI is an action path, for example SYSTEM_URI + "/Actions/Microsemi.AddFeatureKey"
     * with {"featureKey": key} as params.
     */
    RedfishClientResponse doOperation(String objectURI, JSONObject params) throws MaxviewException;

    RedfishClientResponse executeArcconfCommand(String objectURI, JSONObject params) throws MaxviewException;

    Map<String, byte[]> getBaseCodeLogsForSmartStorageCore(String objectURI, JSONObject params) throws MaxviewException;

    String getBaseURL();

    /**
     * The data processor treats the answer as failed unless its status is "Success" and its JSON
     * body exists and has no "Error" key.
     */
    RedfishClientResponse getConfig(String objectURI) throws MaxviewException;

    RedfishClientResponse getLogs(String objectURI, JSONObject params) throws MaxviewException;

    Map<String, Object> getManagerProperties() throws MaxviewException;

    RaidSystem getRaidSystem(String objectURI) throws MaxviewException;

    String getSubscriptionID();

    RedfishClientResponse getTask(String objectURI) throws MaxviewException;

    RedfishClientResponse getTaskCollection(String objectURI) throws MaxviewException;

    RedfishClientResponse importSPDMCertificateOperation(String objectURI, String fileName, JSONObject params) throws MaxviewException;

    /**
     * hostName is the cached configuration's server name, or the system's host name when no
     * configuration is cached.
     */
    void postConnect(String hostName, String hostIpAddress, ManagedSystem managedSystem);

    RedfishClientResponse refreshConfiguration(String objectURI) throws MaxviewException;

    RedfishClientResponse restoreConfiguration(String objectURI, String fileName, byte[] content, JSONObject params) throws MaxviewException;

    boolean setManagerProperties(Map<String, Object> properyMap) throws MaxviewException;

    /**
     * One response covers all the PATCHed properties; the data processor copies it into one
     * StorRet per property name.
     */
    RedfishClientResponse setProperties(String objectURI, JSONObject params) throws MaxviewException;

    RedfishClientResponse updateFirmware(String objectURI, String fileName, JSONObject params) throws MaxviewException;

    void wakeUpWatchDogThread();
}
