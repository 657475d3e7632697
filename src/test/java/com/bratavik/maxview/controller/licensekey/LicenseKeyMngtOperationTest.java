/*
 * Tests that editing a license key row and running the license-key operation forwards the new key
 * to the controller. The first test swaps the system's dp GUI field for an AbstractDataProc
 * subclass that records each key passed to addFeatureKey. The second relies on the context's
 * request log instead and also checks the status message. In both tests the dialog bean is
 * registered before init, and a row's key is edited and committed through onRowEdit before the
 * operation runs.
 */
package com.bratavik.maxview.controller.licensekey;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.helper.LicenseKeyList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.parms.AdapterParms;
import com.ibm.sysmgt.storage.api.StorRet;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.datatable.DataTable;
import org.primefaces.event.RowEditEvent;

class LicenseKeyMngtOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void theEditedKeyIsForwardedToTheController() throws Exception {
        context = new ControllerTestContext();
        List<String> keys = new ArrayList<>();
        // getConfig returns the test's own system, and addFeatureKey records the key and returns a
        // StorRet built with 0 instead of sending anything.
        context.system.setGUIfield("dp", new AbstractDataProc(null) {
            @Override
            public RaidSystem getConfig() {
                return context.system;
            }

            @Override
            public StorRet addFeatureKey(AdapterParms params, String featureKey) {
                keys.add(featureKey);
                return new StorRet(0);
            }
        });
        context.selectController();
        context.beans.put("licenseKeyMngtDialogBean", new LicenseKeyMngtDialogBean());
        LicenseKeyMngtOperation operation = new LicenseKeyMngtOperation();
        operation.init(context.click("licenseKeyMngtCtrl"));
        LicenseKeyMngtDialogBean bean = (LicenseKeyMngtDialogBean) context.beans.get("licenseKeyMngtDialogBean");
        // get(1) needs at least two rows in the bean's list, or it throws
        // IndexOutOfBoundsException.
        LicenseKeyList row = bean.getControllerLicenseKeyList().get(1);
        row.setKey("ABCD-EFGH-1234");
        // The edited row is handed to onRowEdit inside a RowEditEvent, as a table edit would do,
        // before the operation runs.
        bean.onRowEdit(context.outside(() -> new RowEditEvent<>(new DataTable(), new AjaxBehavior(), row)));

        operation.operation();

        // Only the edited key reaches addFeatureKey; the one-element list rules out keys from the
        // other rows.
        assertEquals(List.of("ABCD-EFGH-1234"), keys);
    }

    @Test
    void anAgentGetsTheKeyForItsControllerAndTheResultIsShown() throws Exception {
        context = new ControllerTestContext();
        context.selectController();
        context.beans.put("licenseKeyMngtDialogBean", new LicenseKeyMngtDialogBean());
        LicenseKeyMngtOperation operation = new LicenseKeyMngtOperation();
        operation.init(context.click("licenseKeyMngtCtrl"));
        LicenseKeyMngtDialogBean bean = (LicenseKeyMngtDialogBean) context.beans.get("licenseKeyMngtDialogBean");
        // get(2) needs at least three rows in the list.
        LicenseKeyList row = bean.getControllerLicenseKeyList().get(2);
        row.setKey("WXYZ-0000");
        bean.onRowEdit(context.outside(() -> new RowEditEvent<>(new DataTable(), new AjaxBehavior(), row)));

        operation.operation();

        // The request names the controller by its display name and carries the key as featureKey.
        // The status message is the sentence-cased licenseKeyMngt text followed by operation
        // successful.
        assertEquals(List.of("AddFeatureKey " + context.controller.getDisplayName() + " {featureKey=WXYZ-0000}"), context.requests);
        assertEquals(List.of(MaxviewUtil.convertStringToSentenceCase(MaxviewUtil.getMsgNls().getString("licenseKeyMngt"))
                + " operation successful"), context.statusMessages);
    }
}
