/*
 * Checks how the resources view of an array groups its physical drives. The test selects array B
 * in the tree that DeviceTestSupport builds and asks the bean to load. It then compares the node
 * types level by level, so each drive's place shows whether it landed under an enclosure or
 * directly under its connector.
 */
package com.bratavik.maxview.array;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.TreeNode;

/**
 * The physical devices an array's resources view shows.
 */
class ArrayResourceBeanTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void eachDriveOfTheArrayShowsUnderItsOwnEnclosureOrConnector() throws Exception {
        // drive 3 of array B hangs on the connector itself, drives 2 and 4 on the enclosure
        DeviceTestSupport devices = new DeviceTestSupport(DeviceTestSupport.sample()
                .replaceFirst("(\"DeviceID\": 3,[^{}]*?\"EnclosureID\": )1", "$19"));
        devices.selectInTree((CcodeArray) devices.adapter.getArray(1));
        ArrayResourceBean bean = new ArrayResourceBean();

        bean.getInitRequest();

        TreeNode pdisks = bean.getPdisks();
        // The first connector holds one enclosure with two drives, and the second holds one drive
        // directly.
        assertEquals(List.of("Connectors", "Connectors"), types(pdisks));
        assertEquals(List.of("Enclosure"), types(child(pdisks, 0)));
        assertEquals(List.of("pdisks", "pdisks"), types(child(child(pdisks, 0), 0)));
        assertEquals(List.of("pdisks"), types(child(pdisks, 1)));
    }

    private static TreeNode child(TreeNode node, int index) {
        return (TreeNode) node.getChildren().get(index);
    }

    private static List<String> types(TreeNode node) {
        // Each child is cast, because getChildren is read here as a raw list.
        return ((List<?>) node.getChildren()).stream().map(child -> ((TreeNode) child).getType()).collect(Collectors.toList());
    }
}
