package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

/**
 * An object filled field by field from the arguments of a parsed SOAP request.
 */
public interface XMLTargetIntf {

    void setField(String fieldName, Object value);

    boolean isFullyInitialized();
}
