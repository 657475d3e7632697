/*
 * Opens the controller-mode dialog from the ribbon and checks the SetProperties request sent to
 * the simulated agent. In the first test, choosing HBA mode sends nothing from the mode dialog
 * itself; the request goes out only when the message dialog's confirm call runs. The second test
 * loops over two modes. It extracts the functionalMode number from the request, writes it into a
 * copy of the sample agent configuration and parses it. The controller helper must then report the
 * expected mode string, so the number sent round-trips to the label shown.
 */
package com.bratavik.maxview.controller.setcontrollermode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogBean;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.redfishclient.dataproc.JsonConfigParser;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Setting the controller mode: HBA mode asks for confirmation first, then goes to the controller as
 * functional mode 2.
 */
class SetControllerModeDialogBeanTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void hbaModeIsSentAfterTheConfirmation() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        SetControllerModeDialogBean bean = new SetControllerModeDialogBean();
        // Both dialog beans are placed in the context's bean map before the click, under their
        // bean names.
        context.beans.put("setControllerModeDialogBean", bean);
        MessageDialogBean messageDialogBean = new MessageDialogBean();
        context.beans.put("messageDialogBean", messageDialogBean);
        bean.currentOpt(context.click("setControllerMode"));
        // The click must have pointed the shared dialog bean at the mode dialog's page.
        assertEquals("com/bratavik/maxview/controller/setcontrollermode/SetControllerModeDialog.xhtml",
                ((DialogBean) context.beans.get("dialogBean")).getSource());
        bean.setSelectedMode("HBA Mode");

        // With HBA Mode chosen, the mode dialog's own action must leave the request list empty.
        bean.setControllerMode(null);
        assertTrue(context.requests.isEmpty(), context.requests.toString());
        // Only this confirmation sends the request, with HBA Mode as functionalMode=2.
        messageDialogBean.setControllerMode(null);

        assertEquals(List.of("SetProperties " + context.controller.getDisplayName() + " {functionalMode=2}"),
                context.requests);
        assertTrue(context.statusMessages.get(0).endsWith("operation successful"), context.statusMessages.toString());
    }

    @Test
    void theControllerThenShowsTheModeChosenAndTheSetPropertiesDialogNumbersItSo() throws Exception {
        // Each pair holds the label chosen in the dialog and the mode string the helper is
        // expected to report after the round trip.
        String[][] modes = { { "Auto Volume", "Auto volume" }, { "Default RAID", "RAID (Expose RAW)" } };
        for (String[] mode : modes) {
            context = new ControllerTestContext();
            context.selectController();
            SetControllerModeDialogBean bean = new SetControllerModeDialogBean();
            context.beans.put("setControllerModeDialogBean", bean);
            bean.currentOpt(context.click("setControllerMode"));
            bean.setSelectedMode(mode[0]);

            bean.setControllerMode(null);

            // Keeps only the digits after functionalMode= in the first request, so "SetProperties
            // x {functionalMode=2}" becomes "2".
            String sent = context.requests.get(0).replaceAll(".*functionalMode=(\\d+).*", "$1");
            // The number sent must equal the number JCRMUtil assigns to the expected mode string.
            assertEquals(JCRMUtil.getControllerFunctionalModeFromString(mode[1]), Integer.parseInt(sent));
            // The agent reports the mode it was sent in the configuration (FuncMode).
            RaidSystem system = new RaidSystem("sim-host1", "Linux", "5");
            try (InputStream in = getClass().getResourceAsStream("/simulator/Storlib/arcconfig-sim-host1.json")) {
                // Replaces the sample's "FuncMode": 3 entry with the number just sent, so the
                // parsed adapter carries the new mode.
                JsonConfigParser.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        .replace("\"FuncMode\": 3", "\"FuncMode\": " + sent), system, false);
            }
            ControllerHelper helper = new ControllerHelper((CcodeAdapter) system.getAdapter(0));
            helper.initProperties();
            assertEquals(mode[1], helper.getControllerModeStr());
            // Each pass builds its own context, so it is closed before the next pass replaces it.
            context.close();
        }
    }
}
