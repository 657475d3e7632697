/*
 * Fills the inventory PersonaBean with rows and columns, opens the export from the ribbon and runs
 * the operation. It then reads the CSV from the bean's export file. The current operation name on
 * the dialog template bean picks what is written. Export Current Fields writes the selected
 * columns under their display names. Export All Fields writes the rows' fields under their field
 * names.
 */
package com.bratavik.maxview.enterprise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.controller.ControllerTestContext;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.util.persona.PersonaData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Export of the inventory table: the rows with the shown columns (or every field) as CSV.
 */
class PersonaExportOperationTest {

    private ControllerTestContext context;

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void currentFieldsAreExportedAsCsv() throws Exception {
        context = new ControllerTestContext();
        PersonaBean personaBean = new PersonaBean();
        context.beans.put("personaBean", personaBean);
        // LinkedHashMap keeps insertion order, which fixes the column order in the CSV.
        Map<String, String> columns = new LinkedHashMap<>();
        columns.put("systemName", "System Name");
        columns.put("model", "Model");
        personaBean.setColumnMap(columns);
        personaBean.setSelectedColumns(new ArrayList<>(columns.keySet()));
        PersonaData row = new PersonaData("1");
        row.setSystemName("sim-host1");
        // A value with quotes, to check CSV escaping.
        row.setModel("Adapter \"8\"");
        personaBean.setPropertyList(new ArrayList<>(List.of(row)));
        PersonaExportOperation operation = new PersonaExportOperation();
        operation.init(context.click("exportInventoryData"));
        // The click leaves Export Current Fields as the current operation name.
        assertEquals("Export Current Fields", ((DialogTemplateBean) context.beans.get("dialogTemplateBean")).getCurrentOperationName());

        operation.operation();

        String csv = new String(personaBean.getExportFile().getStream().get().readAllBytes(), StandardCharsets.UTF_8);
        // Every field is quoted, inner quotes are doubled (Adapter "8" becomes "Adapter ""8"""),
        // and each line ends with CRLF.
        assertEquals("\"System Name\",\"Model\"\r\n\"sim-host1\",\"Adapter \"\"8\"\"\"\r\n", csv);
        assertEquals("InventoryData.csv", personaBean.getExportFile().getName());
        assertEquals("Export inventory data operation successful", context.statusMessages.get(0));
    }

    @Test
    void allFieldsHoldEveryTextFieldOfTheRows() throws Exception {
        context = new ControllerTestContext();
        PersonaBean personaBean = new PersonaBean();
        context.beans.put("personaBean", personaBean);
        PersonaData row = new PersonaData("1");
        row.setSystemName("sim-host1");
        personaBean.setPropertyList(new ArrayList<>(List.of(row)));
        PersonaExportOperation operation = new PersonaExportOperation();
        operation.init(context.click("exportInventoryData"));
        ((DialogTemplateBean) context.beans.get("dialogTemplateBean")).setCurrentOperationName("Export All Fields");

        operation.operation();

        String csv = new String(personaBean.getExportFile().getStream().get().readAllBytes(), StandardCharsets.UTF_8);
        // The header is the text up to the first CRLF.
        String header = csv.substring(0, csv.indexOf("\r\n"));
        // Headers here are field names, not display names; model appears even though this row
        // leaves it unset.
        assertTrue(header.contains("\"systemName\"") && header.contains("\"model\""), header);
        assertTrue(csv.contains("\"sim-host1\""), csv);
    }
}
