package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

import java.io.Serializable;

/**
 * Common type of the SAS topology objects of an adapter (connectors, lanes and phys), which are
 * kept and serialized with the adapter.
 */
public interface SASConstants extends Serializable
{
}
