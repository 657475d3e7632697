/*
 * Logs in to one Redfish host when constructed and then answers requests over that login: a tree
 * of the host's configuration, single resources by type and ID, and logout. The constructor builds
 * the base URL from the JSON host configuration, checks the service root, finds the session
 * service, then authenticates and authorizes. It throws MaxviewException at the first step that
 * fails, so a constructed instance has passed authorization. Both reading methods go through
 * request, which prefixes the base URL and turns a status other than "Success", an I/O error or a
 * JSON error into MaxviewException.
 */
package com.ibm.sysmgt.raidmgr.generic.redfish.client;

import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishClientService;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.redfishclient.util.RedfishClientResponse;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.apache.wink.json4j.JSONObject;

/**
 * One host added through the REST API: a session on its Redfish server, given as
 * {"hostname", "port", "protocol" (https when absent), "username", "password"}.
 */
public class RedfishClientManager {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRedfishClientLogger();
    /**
     * Shared by all instances and seeded with the start time in milliseconds; incrementAndGet
     * gives concurrent constructions distinct ids, so a seed of 1000 yields 1001, then 1002.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    /**
     * Field initializers run before the constructor body, so an id is taken even when the login
     * later fails.
     */
    private final long id = NEXT_ID.incrementAndGet();
    private final String baseURL;
    private final RedfishClientService service = new RedfishClientService();

    public RedfishClientManager(final String hostConfiguration) throws MaxviewException {
        try {
            final JSONObject host = new JSONObject(hostConfiguration);
            baseURL = host.optString("protocol", "https") + "://" + host.getString("hostname") + ":" + host.getInt("port");
            final RedfishClientResponse root = service.checkRedfishReachability(baseURL, "/redfish/v1", false);
            final String sessionURL = service.verifySessionService(baseURL, root);
            // The string "Server Not Found" is treated like null: the host has no session service.
            if (sessionURL == null || "Server Not Found".equals(sessionURL)) {
                throw new MaxviewException("No redfish session service on " + baseURL);
            }
            final RedfishClientResponse login = service.authentication(baseURL, sessionURL, host.getString("username"), host.getString("password"));
            final String status = service.authorization(baseURL, sessionURL, login);
            // Only the exact status "Success" counts; any other value, null included, ends
            // construction.
            if (!"Success".equals(status)) {
                throw new MaxviewException("Login to " + baseURL + " failed: " + status);
            }
        } catch (JSONException | IllegalArgumentException e) {
            // Only the message is kept; the caught exception is not passed on as a cause.
            throw new MaxviewException("Invalid host configuration: " + e.getMessage());
        }
    }

    public long getId() {
        return id;
    }

    /**
     * The host's configuration as a tree of {name, type, status, uri, children}; the root also
     * has the host's id, by which the REST API names it.
     */
    public String buildUITree() throws MaxviewException {
        final RedfishClientResponse response = request("POST", RedfishAdapterDataProc.SYSTEM_URI + "/Actions/Microsemi.GetConfiguration");
        final RaidSystem system = new RaidSystem("", "", "");
        try {
            JsonConfigParser.parse(response.getJsonResponse(), system, false);
            // Only the root gets the id, because this put runs on the finished tree's top node
            // alone.
            return toNode(system).put("id", id).toString();
        } catch (JSONException e) {
            throw new MaxviewException(e);
        }
    }

    /**
     * Copies the object tree depth-first. A null enumeration counts as no children, and an object
     * without a URI still gets a node, just without the "uri" key.
     */
    private static JSONObject toNode(final RaidObject raidObject) throws JSONException {
        final JSONObject node = new JSONObject();
        node.put("name", raidObject.getDisplayName());
        node.put("type", raidObject.getClass().getSimpleName());
        node.put("status", raidObject.getOverallStatus());
        try {
            node.put("uri", RedfishAdapterDataProc.getObjectURI(raidObject));
        } catch (IllegalArgumentException e) {
            LOGGER.trace("No URI for " + raidObject.getDisplayName());
        }
        final JSONArray children = new JSONArray();
        for (Enumeration<?> e = raidObject.enumerateChildren(); e != null && e.hasMoreElements();) {
            children.add(toNode((RaidObject) e.nextElement()));
        }
        node.put("children", children);
        return node;
    }

    /**
     * GET of /redfish/v1/{resourceType}/{resourceId}.
     */
    public String getResource(final String resourceId, final String resourceType) throws MaxviewException {
        return request("GET", "/redfish/v1/" + resourceType + "/" + resourceId).getJsonResponse();
    }

    private RedfishClientResponse request(final String method, final String uri) throws MaxviewException {
        try {
            // For a malformed base URL and path, new URL throws MalformedURLException, an
            // IOException, which the catch turns into MaxviewException.
            final RedfishClientResponse response = service.executeRequest(null, method, new URL(baseURL + uri), null, "application/json", null, null);
            if (!"Success".equals(response.getStatus())) {
                throw new MaxviewException(method + " " + uri + " failed: " + response.getError());
            }
            return response;
        } catch (IOException | JSONException e) {
            throw new MaxviewException(e);
        }
    }

    /**
     * Ends the session on the host.
     */
    public void clean() throws MaxviewException {
        final RedfishClientResponse response = service.logout();
        // A null response is taken as success; only a response whose status is not "Success"
        // fails.
        if (response != null && !"Success".equals(response.getStatus())) {
            throw new MaxviewException("Logout from " + baseURL + " failed: " + response.getError());
        }
    }
}
