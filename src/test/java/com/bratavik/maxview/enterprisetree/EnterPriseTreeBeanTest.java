/*
 * Drives the enterprise tree bean inside a SimulatorSession. Nodes are taken from GUIDataModel's
 * root and selected by building the NodeSelectEvent a PrimeFaces tree would fire; the test then
 * reads the tab flags, the summary source and the navigation ribbon. One test rebuilds the data
 * model and checks that updateTree keeps a later bean's selection by node id. Another creates a
 * logical device through ServerCommunicator, rebuilds the model and checks the new array's summary
 * and ribbon, deleting the array in a finally block. ServerCommunicator and GUIDataModel are
 * reached through getInstance, so each test opens its own session and closes it afterwards.
 */
package com.bratavik.maxview.enterprisetree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.ArrayRibbonBean;
import com.bratavik.maxview.array.ArraySummaryBean;
import com.bratavik.maxview.banner.NavigationRibbonBean;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.summary.SummaryBean;
import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.ContainerParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.ChunkSpec;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.tree.Tree;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.TreeNode;

/**
 * The enterprise tree of the sample archive's systems: selecting a node shows its tabs, and the
 * back button returns to the node selected before; an array the simulator creates shows as any other.
 */
class EnterPriseTreeBeanTest {

    private SimulatorSession session;
    private EnterPriseTreeBean treeBean;

    @BeforeEach
    void start() throws Exception {
        session = new SimulatorSession();
        // The communicator is initialised after the session exists and before the tree bean is
        // fetched.
        ServerCommunicator.getInstance().init();
        treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    }

    @AfterEach
    void end() throws Exception {
        session.close();
    }

    private void select(TreeNode<?> node) {
        // The event is constructed through session.outside and the result is passed to
        // nodeSelected as if the tree had been clicked.
        treeBean.nodeSelected(session.outside(() -> new NodeSelectEvent(new Tree(), new AjaxBehavior(), node)));
    }

    @Test
    void controllerShowsItsTabsAndBackReturnsToTheHost() {
        // The root's first child is one level down; its first child is the host, and the host's
        // first child is the controller, as the two type assertions confirm.
        TreeNode<?> host = (TreeNode<?>) ((TreeNode<?>) GUIDataModel.getInstance().getRoot().getChildren().get(0))
                .getChildren().get(0);
        TreeNode<?> controller = host.getChildren().get(0);
        assertEquals("host", host.getType());
        assertEquals("Controller", controller.getType());

        // The host is selected first, so it is the node selected before the controller that
        // navigateToPrevious must return to.
        select(host);
        select(controller);

        assertSame(controller, treeBean.getSelectedNode());
        assertTrue(treeBean.isSummaryTab() && treeBean.isPropertyTab() && treeBean.isResourceTab()
                && treeBean.isConnectorsTab() && treeBean.isEventTab());
        // All five of the other tabs are on for a controller, but the smart tab must stay off.
        assertFalse(treeBean.isSmartTab());
        assertEquals("../controller/ControllerSummary.xhtml",
                ((SummaryBean) BackingBean.getBackingBean("summaryBean")).getSource());

        ((NavigationRibbonBean) BackingBean.getBackingBean("navigationRibbonBean")).navigateToPrevious(null);

        assertSame(host, treeBean.getSelectedNode());
    }

    @Test
    void anUpdateOfTheTreeKeepsTheNodeALaterSessionSelected() {
        // the systems' tree is built anew, then a later session's tree shows it
        GUIDataModel.getInstance().init(ServerCommunicator.getInstance());
        EnterPriseTreeBean later = new EnterPriseTreeBean();
        TreeNode<?> controller = ((TreeNode<?>) later.getRoot().getChildren().get(0)).getChildren().get(0).getChildren().get(0);
        // the page's tree moves the selection
        later.getSelectedNode().setSelected(false);
        // The node's own selected flag is moved by hand, as the page's tree would do, before the
        // bean is told through setSelectedNode with an empty second argument.
        controller.setSelected(true);
        later.setSelectedNode(controller, "");

        later.updateTree();

        // Only the Node ids are compared, so the check holds whether updateTree keeps the same
        // node object or puts a rebuilt one in its place.
        assertEquals(((Node) controller.getData()).getId(), ((Node) later.getSelectedNode().getData()).getId());
    }

    @Test
    void anArrayTheSimulatorCreatesShowsWhenSelected() {
        // The drive at channel 0, device 6 of sim-host1 supplies the adapter, and that adapter's
        // tree node is then found by identity.
        CcodeHardDrive drive = (CcodeHardDrive) ((MaxViewNode) SimulatorSession.physicalDevice("sim-host1", 0, 6).getData())
                .getRaidObject();
        CcodeAdapter adapter = (CcodeAdapter) drive.getAdapter();
        select(SimulatorSession.node(object -> object == adapter));
        // A single chunk on that one drive becomes the member list of the new container.
        Vector<ChunkSpec> chunks = new Vector<>(List.of(new ChunkSpec(drive.toDeviceID(), 0x7FFFFFFFL, 0x7FFFFFFFL, 0, 1)));
        assertTrue(ServerCommunicator.getInstance().createVD(adapter, new ContainerParms(adapter.getID(), chunks, 0x7FFFFFFF, 0,
                256, 1, "Scratch", 0, 0, 0, 1, 1, 0, 2, 0, false), false).isSuccessful());
        // The model is rebuilt after creation so the tree holds a node for the new array.
        GUIDataModel.getInstance().init(ServerCommunicator.getInstance());

        try {
            // The new array is looked up as array 2 of the same adapter.
            select(SimulatorSession.node(object -> object == adapter.getArray(2)));

            assertEquals("C", ((ArraySummaryBean) BackingBean.getBackingBean("arraySummaryBean")).getHelper().getArrayName());
            assertFalse(((ArrayRibbonBean) BackingBean.getBackingBean("arrayRibbonBean")).isDisableDeleteArrayLink());
        } finally {
            // Array 2 is deleted in finally, so the simulator loses it even when an assertion
            // above fails.
            ServerCommunicator.getInstance().deleteArray(new Vector<>(List.of(2)), adapter);
        }
    }
}
