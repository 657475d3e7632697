package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

/**
 * A device slot element of an SES enclosure: the protocol of the device in the slot and whether
 * the slot is empty.
 */
public interface SESDeviceElementIntf
{
    int getProtocolIdentifier();

    boolean isOff();
}
