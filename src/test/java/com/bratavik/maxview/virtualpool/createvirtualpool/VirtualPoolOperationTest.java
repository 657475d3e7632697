/*
 * Drives the create-virtual-pool wizard end to end against the test context. The wizard node is
 * set on the maxCache Pro adapter, and the page beans are registered under the names the operation
 * looks them up by. Then init fills the first page, and finish sends one createVirtualPool call
 * that the context records. The beans must be in the context's map before init, because init reads
 * them from there.
 */
package com.bratavik.maxview.virtualpool.createvirtualpool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.virtualpool.McpTestContext;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

class VirtualPoolOperationTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void finishCreatesThePoolOfTheCheckedDevicesInWholeChunks() {
        WizardBean wizardBean = new WizardBean();
        wizardBean.setNode(context.select("maxCachePro", context.adapter, "maxCache Pro"));
        context.beans.put("wizardBean", wizardBean);
        SetVirtualPoolAttributesBean attributes = new SetVirtualPoolAttributesBean();
        SelectVirtualPoolLogicalDeviceMembersBean members = new SelectVirtualPoolLogicalDeviceMembersBean();
        context.beans.put("setVirtualPoolAttributesBean", attributes);
        context.beans.put("selectVirtualPoolLogicalDeviceMembersBean", members);
        context.beans.put("createVirtualPoolSummaryBean", new CreateVirtualPoolSummaryBean());
        VirtualPoolOperation operation = new VirtualPoolOperation();
        operation.init();
        // the first page proposes the first free default name
        assertEquals("VirtualPool3", attributes.getName());
        // The chunk size is given as text. Finish rounds the member capacity down to a multiple of
        // it, so the recorded size 20971520 is 480 sectors below the 20972000 the device holds.
        attributes.setChunkSize("2048");
        // The member tree has a root, one group and one device leaf carrying the pass-through
        // device, which is the shape finish walks to collect the pool members.
        TreeNode root = new DefaultTreeNode("root", null);
        TreeNode others = new DefaultTreeNode("Others", null, root);
        new DefaultTreeNode("McpLD", new RaidMemberList(context.passThrough, "", "HDD2", "", "", "", true, true), others);
        members.setLogicalDeviceTree(root);

        assertTrue(operation.finish());

        // 20972000 sectors hold 10240 whole chunks of 2048 sectors
        assertEquals(List.of("createVirtualPool [VirtualPool3, Description VirtualPool3, 1, [13], 20971520, 2048, 0]"),
                context.calls);
        assertTrue(context.statusMessages.get(0).endsWith("Operation Successful"));
    }
}
