package com.ibm.sysmgt.raidmgr.agent.service;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A service served on an accepted connection: ServiceConnection hands it the connection's input
 * and output streams and closes the socket once runService returns.
 */
public interface ServiceIntf {

    void runService(InputStream in, OutputStream out);
}
