/*
 * Tests the towns form by clicking its bar buttons and checking field text, stored values and the
 * state shown: 1 new, 2 modified, 3 saved, 4 loaded. Towns are ordered by code, so after saving 41
 * Sevilla, 5 Ávila and 28 Madrid, Primero shows Ávila and Ultimo shows Sevilla. The answer to a
 * confirmation is prepared with responde before pressing the button that asks for it.
 */
package CyvaTo;

import Alfa.Beans.pulsosEvent;

import AlfaEventos.NavegarTablaEvent;
import AlfaEventos.NavegarTablaListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 *	El formulario de poblaciones pulsando sus botones.
 */
public class PoblacionesGUITest extends Prueba {

    @Before
    public void abre() throws Exception {
        abreFormulario();
    }

    static void pulsa(JButton boton) throws Exception {
        enEdt(boton::doClick);
    }

    @Test
    public void arrancaConLaBarraLosCamposYUnRegistroNuevo() {
        assertTrue(panel.nav.Guardar.isShowing());
        assertTrue(codigo.isShowing() && nombre.isShowing());
        assertEquals("", nombre.getText());
        assertEquals(1, panel.getEstado());
    }

    @Test
    public void guardaUnaPoblacionNuevaYDespuesSuCambio() throws Exception {
        pulsa(panel.nav.Nuevo);
        teclea(codigo, "28");
        teclea(nombre, "Madrid");
        pulsa(panel.nav.Guardar);
        // A successful save sets state 3, and typing afterwards switches it to 2.
        assertEquals(3, panel.getEstado());
        assertEquals("Madrid", enBase(28));
        teclea(nombre, "Madrid capital");
        assertEquals(2, panel.getEstado());
        pulsa(panel.nav.Guardar);
        assertEquals("Madrid capital", enBase(28));
    }

    @Test
    public void recorrePorOrdenDeCodigoYSeQuedaEnLosExtremos() throws Exception {
        guarda(41, "Sevilla", 5, "Ávila", 28, "Madrid");
        pulsa(panel.nav.Primero);
        assertEquals("Ávila", nombre.getText());
        // Al perder el foco el código se vuelve a formatear: no es un cambio del usuario.
        for (JTextField campo : new JTextField[]{codigo, nombre}) {
            // Focus is requested and then polled for up to about five seconds (250 waits of 20
            // ms).
            enEdt(campo::requestFocusInWindow);
            for (int i = 0; i < 250 && !campo.isFocusOwner(); i++) {
                Thread.sleep(20);
            }
            assertTrue(campo.isFocusOwner());
        }
        // Moving focus across both fields left the record at state 4, not 2.
        assertEquals(4, panel.getEstado());
        pulsa(panel.nav.Anterior);
        // Anterior on the first record stays on Ávila.
        assertEquals("Ávila", nombre.getText());
        pulsa(panel.nav.Siguiente);
        assertEquals("Madrid", nombre.getText());
        pulsa(panel.nav.Ultimo);
        // Siguiente past the last record keeps Sevilla, code 41.
        pulsa(panel.nav.Siguiente);
        assertEquals("Sevilla", nombre.getText());
        assertEquals("41", codigo.getText());
        assertEquals(4, panel.getEstado());
    }

    @Test
    public void preguntaAntesDeDejarUnCambio() throws Exception {
        guarda(5, "Ávila", 28, "Madrid");
        pulsa(panel.nav.Primero);
        teclea(nombre, "Otra");
        responde(JOptionPane.CANCEL_OPTION);
        // Cancel keeps the edit and the modified state.
        pulsa(panel.nav.Siguiente);
        assertEquals("Otra", nombre.getText());
        assertEquals(2, panel.getEstado());

        responde(JOptionPane.NO_OPTION);
        // No drops the edit and moves on; going back shows the stored Ávila.
        pulsa(panel.nav.Siguiente);
        assertEquals("Madrid", nombre.getText());
        pulsa(panel.nav.Anterior);
        assertEquals("Ávila", nombre.getText());

        teclea(nombre, "Ávila nueva");
        responde(JOptionPane.YES_OPTION);
        // Yes saves the pending edit before Nuevo clears the form.
        pulsa(panel.nav.Nuevo);
        assertEquals("Ávila nueva", enBase(5));
        assertEquals(1, panel.getEstado());
    }

    @Test
    public void borraSoloSiSeConfirma() throws Exception {
        guarda(5, "Ávila", 28, "Madrid");
        pulsa(panel.nav.Primero);
        responde(JOptionPane.NO_OPTION);
        // Answering No to the confirmation leaves the town stored and loaded.
        pulsa(panel.nav.Borrar);
        assertEquals("Ávila", enBase(5));
        assertEquals(4, panel.getEstado());

        responde(JOptionPane.YES_OPTION);
        pulsa(panel.nav.Borrar);
        assertNull(enBase(5));
        // After a confirmed delete, the form shows an empty new record.
        assertEquals("", nombre.getText());
        assertEquals(1, panel.getEstado());
        // Madrid is now the first record, and deleting it as well empties the table.
        pulsa(panel.nav.Primero);
        responde(JOptionPane.YES_OPTION);
        pulsa(panel.nav.Borrar);
        assertNull(enBase(28));
    }

    @Test
    public void avisaALosOyentes() throws Exception {
        guarda(5, "Ávila");
        List<String> oidos = new ArrayList<>();
        panel.addNavegarTablaListener(new NavegarTablaListener() {
            public void antesCambio(NavegarTablaEvent e) {
                oidos.add("antesCambio");
            }

            public void cambiado(NavegarTablaEvent e) {
                oidos.add("cambiado");
            }

            public void despuesCambio(NavegarTablaEvent e) {
                oidos.add("despuesCambio");
            }

            public void antesGuardar(NavegarTablaEvent e) {
                oidos.add("antesGuardar");
            }

            public void listar(pulsosEvent e) {
                oidos.add("listar");
            }
        });
        pulsa(panel.nav.Primero);
        pulsa(panel.nav.Guardar);
        pulsa(panel.nav.Listar);
        // Moving to a record fires antesCambio, cambiado and despuesCambio in that order; Guardar
        // fires antesGuardar and Listar fires listar.
        assertEquals(Arrays.asList("antesCambio", "cambiado", "despuesCambio", "antesGuardar", "listar"), oidos);
    }

    @Test
    public void salirDejaLoNoGuardadoCierraLaSesionYQuitaElFormulario() throws Exception {
        guarda(5, "Ávila");
        pulsa(panel.nav.Primero);
        teclea(nombre, "Otra");
        responde(JOptionPane.CANCEL_OPTION);
        // Cancel keeps the form inside its container.
        pulsa(panel.nav.Salir);
        assertSame(gui, panel.getParent());

        responde(JOptionPane.NO_OPTION);
        pulsa(panel.nav.Salir);
        // No removes the panel and the GUI from their parents and closes the session, without
        // saving "Otra".
        assertNull(panel.getParent());
        assertNull(gui.getParent());
        assertFalse(gui.getEm().isOpen());
        assertEquals("Ávila", enBase(5));
    }
}
