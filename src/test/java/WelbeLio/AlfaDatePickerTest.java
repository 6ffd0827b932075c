/*
 * Checks that a typed European date, with or without slashes, parses to the same day and is shown
 * back with slashes.
 */
package WelbeLio;

import java.text.SimpleDateFormat;

import org.junit.Test;

import static org.junit.Assert.*;

public class AlfaDatePickerTest {

    @Test
    public void leeLasFechasEuropeasConYSinBarras() throws Exception {
        // Each spelling gets a fresh picker and must yield the same date and display.
        for (String tecleado : new String[]{"25/12/2026", "25122026"}) {
            AlfaDatePicker picker = new AlfaDatePicker();
            picker.getEditor().setText(tecleado);
            picker.commitEdit();
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-25"), picker.getDate());
            assertEquals("25/12/2026", picker.getEditor().getText());
        }
    }
}
