/*
 * Tests the manage-configuration wizard for the restore, save, NVMe-slot-add and clear-encryption
 * choices. setUp creates a controller context and registers the wizard bean and every step bean
 * under its lookup name. Each test points the wizard at a host or controller node, calls init,
 * picks a type through choose, fills the step beans and then drives finish, next, back or
 * validate. Results are read from the request log and status messages, or from the wizard's
 * current page, help text and back flag.
 */
package com.bratavik.maxview.controller.manageconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.helper.OperationTypeList;
import com.bratavik.maxview.helper.RestoreOptionList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.TreeNode;

/**
 * The manage-configuration wizard: restore of a configuration file on a host and the NVMe slots
 * step of a controller.
 */
class ManageConfigOperationTest {

    private ControllerTestContext context;

    private WizardBean wizardBean;

    /**
     * All step beans are registered up front, so any of the wizard types can be driven from the
     * same setup.
     */
    @BeforeEach
    void setUp() throws Exception {
        context = new ControllerTestContext();
        wizardBean = new WizardBean();
        context.beans.put("wizardBean", wizardBean);
        context.beans.put("selectManageConfigTypeBean", new SelectManageConfigTypeBean());
        context.beans.put("selectConfigFileBean", new SelectConfigFileBean());
        context.beans.put("manageSystemSelectBean", new ManageSystemSelectBean());
        context.beans.put("restoreConfigBean", new RestoreConfigBean());
        context.beans.put("manageConfigSummaryBean", new ManageConfigSummaryBean());
        context.beans.put("selectNVMeSlotsBean", new SelectNVMeSlotsBean());
    }

    @AfterEach
    void tearDown() {
        context.close();
    }

    /**
     * Builds the selected type from an index and the localised text of typeKey. The tests use
     * index 0 for save, 1 for restore, 3 for clear encryption and 4 for NVMe slot add.
     */
    private SelectManageConfigTypeBean choose(String typeKey, int index) {
        SelectManageConfigTypeBean typeBean = (SelectManageConfigTypeBean) context.beans.get("selectManageConfigTypeBean");
        typeBean.setSelectedType(new OperationTypeList(index, MaxviewUtil.getMsgNls().getString(typeKey), "", false));
        return typeBean;
    }

    @Test
    void restoreSendsTheUploadedFileToTheFirstControllerOfTheHost() {
        TreeNode host = context.selectHost();
        // A controller node is placed under the host, so the host has a first controller for the
        // operation to target.
        context.select("Controller", context.controller, new ControllerHelper(context.controller), host);
        wizardBean.setNode(host);
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        choose("restoreConfig", 1);
        SelectConfigFileBean fileBean = (SelectConfigFileBean) context.beans.get("selectConfigFileBean");
        fileBean.setConfigFileName("saved.json");
        fileBean.setConfFileContent("{\"Controllers\":[]}".getBytes(StandardCharsets.UTF_8));
        ((RestoreConfigBean) context.beans.get("restoreConfigBean")).setRestoreOption(new RestoreOptionList(0, "", ""));

        assertTrue(operation.finish());

        // The file content appears in the request as the same UTF-8 text that was uploaded.
        assertEquals(List.of("RestoreConfiguration " + context.controller.getDisplayName() + " saved.json {\"Controllers\":[]}"),
                context.requests);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"));
    }

    @Test
    void saveOffersTheConfigurationOfTheHostsFirstController() throws Exception {
        TreeNode host = context.selectHost();
        context.select("Controller", context.controller, new ControllerHelper(context.controller), host);
        wizardBean.setNode(host);
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        context.select(host);
        choose("saveConfig", 0);

        // After next, the wizard must be on the summary page. The saved file is read from the
        // summary bean, and the request log must hold only GetLogs SaveConfiguration.
        assertTrue(operation.next());

        assertEquals("controller/manageconfig/ManageConfigSummary.xhtml",
                wizardBean.getCurrentOptPages().get(wizardBean.getCurrentPageIndex()));
        StreamedContent file = ((ManageConfigSummaryBean) context.beans.get("manageConfigSummaryBean")).getConfigFile();
        assertEquals(List.of("GetLogs SaveConfiguration"), context.requests);
        // The file is named ControllerConf.xml, and its UTF-8 content is the text log
        // SaveConfiguration.
        assertEquals("ControllerConf.xml", file.getName());
        assertEquals("log SaveConfiguration", new String(file.getStream().get().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void addedNVMeSlotsAreSentAsPciAddressAndSlot() {
        wizardBean.setNode(context.selectController());
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        choose("xlrManagedNVMeSlotAdd", 4);
        ((SelectNVMeSlotsBean) context.beans.get("selectNVMeSlotsBean")).setNvmePCISlotInfo("0000:3b:00.1 5, 0000:3b:00.1 5");

        assertTrue(operation.finish());

        // Duplicates are sent once; the PCI address parts are hexadecimal, the slot decimal.
        assertEquals(List.of("ConfigureXLRNVMeSlot " + context.controller.getDisplayName()
                + " {Label=, Slots=[{\"Bus\":59,\"Function\":1,\"Device\":0,\"Slot\":5,\"Segment\":0}], operationType=1}"),
                context.requests);
    }

    @Test
    void anNVMeSlotThatIsNoNumberIsRefusedBeforeFinish() {
        wizardBean.setNode(context.selectController());
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        choose("xlrManagedNVMeSlotAdd", 4);
        ((SelectNVMeSlotsBean) context.beans.get("selectNVMeSlotsBean")).setNvmePCISlotInfo("0000:3b:00.1 five");
        // Page 1 is the NVMe slots page, the page that back returns to in the next test.
        wizardBean.setCurrentPageIndex(1);

        // The text five is not a number, so validation fails and the warning is placed in the
        // wizard's help text.
        assertFalse(operation.validate(1));

        assertEquals(MaxviewUtil.getMsgNls().getString("nvmeSlotInfoTextFieldInvalidWarningMessage"), wizardBean.getHelpText());
    }

    @Test
    void backToTheNVMeSlotsPageLeavesBackEnabled() {
        wizardBean.setNode(context.selectController());
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        choose("xlrManagedNVMeSlotAdd", 4);
        // Starting from page 2, the page after the slots page, back must return to page 1.
        wizardBean.setCurrentPageIndex(2);

        assertTrue(operation.back());

        assertEquals(1, wizardBean.getCurrentPageIndex());
        // Back must stay enabled once the wizard is on the slots page.
        assertFalse(wizardBean.isDisableBack());
    }

    @Test
    void clearEncryptionConfigurationIsSentToTheController() {
        wizardBean.setNode(context.selectController());
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        choose("encryptionClearEncryptionConfiguration", 3);

        assertTrue(operation.finish());

        // With no encryption state set on the controller, finish sends the clear request with an
        // empty parameter set.
        assertEquals(List.of("ClearEncryptionConfiguration " + context.controller.getDisplayName() + " {}"), context.requests);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"), context.statusMessages.toString());
    }

    @Test
    void clearEncryptionConfigurationWaitsUntilNoLogicalDeviceIsEncrypted() {
        // With the crypto officer password marked as configured, validate on page 0 refuses the
        // clear. The expected help text is the clearMaxCryptoLogicalEncryptedHelpText message.
        context.controller.setEncryptionCryptoOfficerPasswordConfigured(true);
        wizardBean.setNode(context.selectController());
        ManageConfigOperation operation = new ManageConfigOperation();
        operation.init();
        choose("encryptionClearEncryptionConfiguration", 3);

        assertFalse(operation.validate(0));

        assertEquals(MaxviewUtil.getMsgNls().getString("clearMaxCryptoLogicalEncryptedHelpText"), wizardBean.getHelpText());
    }
}
