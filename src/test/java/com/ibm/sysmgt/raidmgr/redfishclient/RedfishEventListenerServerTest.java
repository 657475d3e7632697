package com.ibm.sysmgt.raidmgr.redfishclient;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

/**
 * The web app's shutdown stops the event listener; in simulator mode it was never started.
 */
class RedfishEventListenerServerTest {

    @Test
    void aListenerNeverStartedStops() {
        assertDoesNotThrow(new RedfishEventListenerServer()::shutdownServer);
    }
}
