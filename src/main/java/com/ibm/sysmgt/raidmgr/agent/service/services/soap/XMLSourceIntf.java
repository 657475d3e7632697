package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

/**
 * An object that writes itself as an XML element of a SOAP response.
 */
public interface XMLSourceIntf {

    /**
     * @param includeHeader prefix the XML declaration (only for a top level object)
     * @param recurse write the contained objects as child elements
     */
    String toXML(boolean includeHeader, boolean recurse);
}
