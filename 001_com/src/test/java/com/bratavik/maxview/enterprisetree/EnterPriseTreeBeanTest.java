package com.bratavik.maxview.enterprisetree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.banner.NavigationRibbonBean;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.summary.SummaryBean;
import com.bratavik.maxview.web.SimulatorSession;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.tree.Tree;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.model.TreeNode;

/**
 * The enterprise tree of the sample archive's systems: selecting a node shows its tabs, and the
 * back button returns to the node selected before.
 */
class EnterPriseTreeBeanTest {

    private SimulatorSession session;
    private EnterPriseTreeBean treeBean;

    @BeforeEach
    void start() throws Exception {
        session = new SimulatorSession();
        ServerCommunicator.getInstance().init();
        treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    }

    @AfterEach
    void end() throws Exception {
        session.close();
    }

    private void select(TreeNode<?> node) {
        treeBean.nodeSelected(session.outside(() -> new NodeSelectEvent(new Tree(), new AjaxBehavior(), node)));
    }

    @Test
    void controllerShowsItsTabsAndBackReturnsToTheHost() {
        TreeNode<?> host = (TreeNode<?>) ((TreeNode<?>) GUIDataModel.getInstance().getRoot().getChildren().get(0))
                .getChildren().get(0);
        TreeNode<?> controller = host.getChildren().get(0);
        assertEquals("host", host.getType());
        assertEquals("Controller", controller.getType());

        select(host);
        select(controller);

        assertSame(controller, treeBean.getSelectedNode());
        assertTrue(treeBean.isSummaryTab() && treeBean.isPropertyTab() && treeBean.isResourceTab()
                && treeBean.isConnectorsTab() && treeBean.isEventTab());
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
        controller.setSelected(true);
        later.setSelectedNode(controller, "");

        later.updateTree();

        assertEquals(((Node) controller.getData()).getId(), ((Node) later.getSelectedNode().getData()).getId());
    }
}
