package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;

import java.util.Iterator;

/**
 * A device slot element of a SAS enclosure, with the SAS specific part of its status: the bay, the
 * element index and the phys of the device in the slot.
 */
public interface SESDeviceElementSASIntf extends SESDeviceElementIntf
{
    void addPhy(SASPhy phy);

    int getBayNumber();

    int getElementIndex();

    Iterator getPhys();

    boolean isEIP();

    boolean isInvalid();

    boolean isNotAllPhys();
}
