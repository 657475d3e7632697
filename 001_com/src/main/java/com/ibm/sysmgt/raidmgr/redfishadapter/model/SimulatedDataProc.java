package com.ibm.sysmgt.raidmgr.redfishadapter.model;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
public class SimulatedDataProc extends AbstractDataProc {}
