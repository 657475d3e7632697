/*
 * Feeds one Progress entry for a fully qualified host name into the GUIDataModel singleton, then
 * an empty list for the same host. It checks that the job map entry keyed by the short host name
 * goes from one job to none.
 */
package com.bratavik.maxview.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgt.storage.api.Progress;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The task list of a host that the agent names with its domain.
 */
class GUIDataModelTest {

    @Test
    void aFinishedTaskOfAHostNamedWithItsDomainLeavesTheList() {
        final GUIDataModel model = GUIDataModel.getInstance();
        final Progress progress = new Progress();
        progress.setTargetResourceURI("/redfish/v1/Systems/1/StorageServices/0x0001/Volumes/0x0002");
        progress.setTaskID(17);
        progress.setPriority("High");
        progress.setTaskType((byte) 1);
        progress.setTaskDescription("Verify");

        // The job map key is storage1, the host name without its domain.
        model.updateProgressList(new ArrayList<>(Arrays.asList(progress)), "storage1.example.com");
        assertEquals(1, model.getJobMap().get("storage1").size());

        // An empty list for the same host must empty that host's entry, which remains in the map.
        model.updateProgressList(new ArrayList<>(), "storage1.example.com");

        assertTrue(model.getJobMap().get("storage1").isEmpty());
    }
}
