package com.ibm.sysmgt.raidmgr.redfishclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.data.GUIDataModel;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The agent's event for an operation that the program waits for: the processor marks the
 * expected event as received, which lets the tree and the progress dialogs follow it.
 */
class RedfishEventProcessorTest {

    @AfterEach
    void reset() {
        // The model is a shared singleton, so without this reset the flags would leak into later
        // tests.
        final GUIDataModel model = GUIDataModel.getInstance();
        model.clearEventCodeListMap();
        model.setHideAjaxProgressDialog(false);
        model.setExpectedEventReceived(false);
        model.setExpectedEventReceivedBeforeClosingStatusDialog(false);
        model.setExpectedEventReceivedToCloseAjaxProgressDialog(false);
    }

    @Test
    void theEventAnOperationWaitsForIsReceived() throws Exception {
        final GUIDataModel model = GUIDataModel.getInstance();
        // The list holds the same address and name as those passed to parseEventInResponse below,
        // so the event matches the awaited entry.
        model.addEventCodeListMap(346, new ArrayList<>(Arrays.asList("127.0.0.1", "standin")));
        final RaidEvent event = JsonConfigParser.parseEventInResponse("standin", "127.0.0.1", new JSONObject(
                "{\"Events\":[{\"MessageId\":346,\"EventId\":1,\"Message\":\"Logical device 2 created on controller 0\"}]}")).get(0);

        RedfishEventProcessor.getInstance().addToEventCollection(event);

        assertTrue(model.isExpectedEventReceived());
        assertTrue(model.isExpectedEventReceivedBeforeClosingStatusDialog());
        assertTrue(model.isHideAjaxProgressDialog());
        // Once the event is received, the awaited entry is taken off, which leaves the map empty.
        assertTrue(model.getEventCodeListMap().isEmpty());
    }
}
