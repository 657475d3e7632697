package com.ibm.sysmgt.raidmgr.agent.service.services;

import java.io.BufferedReader;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * A service that MultiplexorService forwards a request to once it has read the request line and
 * the headers; the reader is left at the start of the body. Failures are answered by throwing
 * HTTPException.
 */
public interface MultiplexedServiceIntf {

    void runService(String httpRequestLine, Hashtable httpHeaders, BufferedReader fromReader, OutputStream out);
}
