/*
 * Exposes REST endpoints under /api/v1 for managing remote hosts. A POST builds a
 * RedfishClientManager from the raw request body and registers it in the shared static factory
 * under its own id. The GET endpoints look that manager up by numeric host id and return either
 * its UI tree or a single resource, and DELETE removes the manager and then cleans it. A host must
 * be added before it can be read or deleted, and MaxviewException failures become status codes
 * instead of propagating.
 */
package com.bratavik.maxview.web;

import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.generic.redfish.client.RedfishClientManager;
import com.ibm.sysmgt.raidmgr.generic.redfish.client.RedfishClientManagerFactory;
import jakarta.inject.Singleton;

import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Response;

@Path("/api/v1")
@Singleton
public class RedfishClientRestAPI
{
    private static RedfishClientManagerFactory INSTANCE = RedfishClientManagerFactory.INSTANCE;

    /**
     * Treats both null and the empty string as missing; only getResource uses it.
     */
    private static boolean isNull(String id) {
        if (null == id || id.isEmpty()) {
            return true;
        }
        return false;
    }

    @POST
    @Path("/host")
    public Response addHost(final String hostConfiguration)
    {
        try {
            RedfishClientManager m = new RedfishClientManager(hostConfiguration);
            // Registration happens before buildUITree, so if building the tree throws, the host
            // stays registered while the caller gets 500.
            INSTANCE.add(m.getId(), m);
            return Response.status(200).entity(m.buildUITree()).build();
        } catch (MaxviewException e) {
            return Response.status(500).entity(e.getMessage()).build();
        }
    }

    @DELETE
    @Path("/host/{hostid}")
    public Response deleteHost(@PathParam("hostid") final long hostid)
    {
        // The host is removed before clean() runs, so it is gone from the factory even when
        // cleanup fails.
        RedfishClientManager m = INSTANCE.remove(hostid);
        // Unknown ids answer 200 here, unlike the 400 the GET handlers return.
        if (null == m) {
            return Response.status(200).entity("Host '" + hostid + "' doesn't exists").build();
        }
        try {
            m.clean();
        } catch (MaxviewException e) {
            return Response.status(200).entity("Host '" + hostid + "' failed to deleted").build();
        }
        return Response.status(200).entity("Host '" + hostid + "' removed successfully").build();
    }

    @GET
    @Path("/host/{hostid}")
    public Response getConfig(@PathParam("hostid") final long hostid)
    {
        try {
            String hostInfo;
            RedfishClientManager m = INSTANCE.get(hostid);
            if (null == m) {
                return Response.status(400).entity("Host '" + hostid + "' not found").build();
            }
            hostInfo = m.buildUITree();
            return Response.status(200).entity(hostInfo).build();
        } catch (MaxviewException e) {
            return Response.status(500).entity(e.getMessage()).build();
        }
    }

    @GET
    @Path("/host/{hostid}/resource/{resourceType}")
    public Response getResource(@PathParam("hostid") final long hostid,
                                @PathParam("resourceType") final String type,
                                @QueryParam("resourceid") final String resourceid)
    {
        String respose;
        // Host id 0 counts as missing, so GET /api/v1/host/0/resource/x?resourceid=1 gets 400
        // before any lookup.
        if (isNull(type) || isNull(resourceid) || hostid == 0) {
            return Response.status(400).entity("Invalid request, one or more input parameters are empty.").build();
        }
        RedfishClientManager m = INSTANCE.get(hostid);
        if (null == m) {
            return Response.status(400).entity("Host '" + hostid + "' not found").build();
        }
        try {
            respose = m.getResource(resourceid, type);
        } catch (MaxviewException e) {
            // A failed resource lookup answers 400 here, whereas addHost and getConfig answer 500
            // for the same exception type.
            return Response.status(400).entity(e.getMessage()).build();
        }
        return Response.status(200).entity(respose).build();

    }
}
