/*
 * Checks which controller ribbon links CtrlRibbonBean enables and which disabled reasons it gives.
 * Each test builds a fresh ControllerTestContext and selects a controller or connector node. It
 * passes that node to assignDisabledReason, or calls setDisableLinks directly, then reads the link
 * flags and reason strings. tearDown closes the context so no current Faces instance reaches the
 * next test.
 */
package com.bratavik.maxview.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.TreeNode;

/**
 * What the controller ribbon allows on a controller, for whom, and why not.
 */
class CtrlRibbonBeanTest {

    private ControllerTestContext context;

    private CtrlRibbonBean ribbon;

    /**
     * A new context per test re-parses the configuration, so changes such as the access level do
     * not carry over.
     */
    @BeforeEach
    void setUp() throws Exception {
        context = new ControllerTestContext();
        ribbon = new CtrlRibbonBean();
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void administratorMaySetPropertiesAndRescanAConfiguredController() {
        ribbon.assignDisabledReason(context.selectController());

        assertFalse(ribbon.isDisableSetPropLink());
        assertFalse(ribbon.isDisableRescanLink());
        assertFalse(ribbon.isDisableClearConfLink());
        // An enabled link carries an empty reason string, not null.
        assertEquals("", ribbon.getSetPropertiesControllerDisabledReason());
    }

    @Test
    void otherUsersGetNoControllerOperationAndTheReason() {
        // Raising the recorder's access level from 1 to 3 removes its administrator rights.
        context.dataProc.setAccesLevel(3);

        ribbon.assignDisabledReason(context.selectController());

        // Every link goes off together and the reasons share the common disabled text.
        assertTrue(ribbon.isAllLinkDisabled());
        assertEquals(MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason"),
                ribbon.getRescanControllerDisabledReason());
    }

    @Test
    void olderControllersAlsoGetTheConfigurationLicenceAndModeLinksUnlessDisabled() {
        context.selectController();

        // assignDisabledReason is not called here, so only the flag passed to setDisableLinks
        // decides these links.
        ribbon.setDisableLinks(false, context.controller);
        assertFalse(ribbon.isDisableSaveConfLink());
        assertFalse(ribbon.isDisableRestoreConfLink());
        assertFalse(ribbon.isDisableLicenseKeyMngtLink());
        assertFalse(ribbon.isDisableCtrlModeLink());

        // Passing true turns these links off and also sets the all-disabled flag.
        ribbon.setDisableLinks(true, context.controller);
        assertTrue(ribbon.isDisableSaveConfLink());
        assertTrue(ribbon.isDisableCtrlModeLink());
        assertTrue(ribbon.isAllLinkDisabled());
    }

    @Test
    void controllersWithFeature203KeepTheOlderConfigurationLicenceAndModeLinksOff() {
        // The sample controller has feature 203; its configuration goes through the
        // manage-configuration wizard (ctrlConfig), which follows the clear-configuration rule.
        ribbon.assignDisabledReason(context.selectController());

        // Through assignDisabledReason the same controller gets these four links off, although
        // setDisableLinks(false) alone turned them on above.
        assertTrue(ribbon.isDisableSaveConfLink());
        assertTrue(ribbon.isDisableRestoreConfLink());
        assertTrue(ribbon.isDisableLicenseKeyMngtLink());
        assertTrue(ribbon.isDisableCtrlModeLink());
        assertFalse(ribbon.isDisableClearConfLink());
    }

    @Test
    void aControllerWithARaidVolumeGetsItsLinksAndReasons() {
        // The sample's second controller holds a RAID volume over two logical devices, which
        // the SED check of clear configuration passes over; the controller lacks feature 203.
        CcodeAdapter second = (CcodeAdapter) context.system.getAdapter(1);
        // The helper is initialised by hand, as selectController does for the first controller,
        // and the node has no parent.
        ControllerHelper helper = new ControllerHelper(second);
        helper.initProperties();

        ribbon.assignDisabledReason(context.select("Controller", second, helper, null));

        assertFalse(ribbon.isDisableRescanLink());
        // Rescan stays available while clear configuration is off with the feature-not-supported
        // reason.
        assertTrue(ribbon.isDisableClearConfLink());
        assertEquals(MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported"),
                ribbon.getClearConfigurationControllerDisabledReason());
    }

    @Test
    void aConnectorWhoseModeCanChangeMaySetItsProperties() {
        // The configuration says the connector's mode can change (ConnectorModechangeSupported).
        SASConnector connector = context.controller.getSASConnectors().first();
        // The connector node gets a ConnectorHelper without initProperties.
        TreeNode node = context.select("Connectors", connector, new ConnectorHelper(context.controller, connector), null);

        ribbon.assignDisabledReason(node);

        assertFalse(ribbon.isDisableSetPropLink());
        // Confirms the configuration flag the test relies on.
        assertTrue(connector.isDiscoveryProtocolChangeOperationSupport());
    }
}
