/*
 * Tests town searches by driving a BuscaTabla over LineaBuscaMunicipio inside an open transaction,
 * and then the DialogoBuscar opened from the form. Each test starts with 63 towns: three named
 * ones and sixty numbered 100 to 159. Filling runs on another thread, so busca waits for the read
 * counter and reads the table under the BuscaTabla lock. Every test ends by rolling its
 * transaction back.
 */
package CyvaTo;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 *	La búsqueda de poblaciones sobre LineaBuscaMunicipio, y su diálogo.
 */
public class BuscaTablaTest extends Prueba {

    Session em;
    BuscaTabla tabla;
    JTextField leidos = new JTextField();

    @Before
    public void llena() {
        guarda(5, "Ávila", 8, "Barcelona", 28, "Madrid");
        // Sixty code and name pairs, codes 100 to 159; together with the three above, the full
        // table has 63 rows.
        Object[] pueblos = new Object[120];
        for (int i = 0; i < 60; i++) {
            pueblos[2 * i] = 100 + i;
            pueblos[2 * i + 1] = "Pueblo " + (100 + i);
        }
        guarda(pueblos);
        em = fac.openSession();
        em.beginTransaction();
        tabla = new BuscaTabla(new LineaBuscaMunicipio(), em);
        tabla.setComponente(leidos);
    }

    @After
    public void termina() {
        tabla.parar();
        // Takes the same lock that busca reads under, so the session is never closed in the middle
        // of a locked table read.
        synchronized (tabla) {
            em.getTransaction().rollback();
            em.close();
        }
    }

    /** Hace la búsqueda, espera a que RellenaM acabe y da la primera fila. */
    String busca(Runnable busqueda) throws InterruptedException {
        // Clearing the counter first lets the loop below tell this search's result from the
        // previous one.
        tabla.setLeidos("");
        busqueda.run();
        while (tabla.getLeidos().isEmpty()) {
            Thread.sleep(20);
        }
        synchronized (tabla) {
            JTable t = tabla.getTabla();
            return t.getRowCount() == 0 ? "" : t.getValueAt(0, 0) + " " + t.getValueAt(0, 1);
        }
    }

    @Test
    public void listaTodasLasPoblacionesDeCincuentaEnCincuenta() throws Exception {
        assertEquals("5 Ávila", busca(tabla::inicio));
        // All 63 rows end up in the table, and the counter shows the same number.
        assertEquals(63, tabla.getTabla().getRowCount());
        assertEquals("63", leidos.getText());
    }

    @Test
    public void ordenaPorNombreEnLasDosDirecciones() throws Exception {
        assertEquals("8 Barcelona", busca(() -> tabla.setOrden("Nombre")));
        // En una base con orden C, la Á va detrás de las letras sin acento.
        assertEquals("5 Ávila", busca(() -> tabla.setDireccion(false)));
        assertEquals(63, tabla.getTabla().getRowCount());
    }

    @Test
    public void empiezaEnElCodigoTecleado() throws Exception {
        assertEquals("150 Pueblo 150", busca(() -> tabla.setInicio("150")));
        // Starting at 150 leaves codes 150 to 159: ten rows.
        assertEquals(10, tabla.getTabla().getRowCount());

        // Con condición, el inicio la conserva.
        tabla = new BuscaTabla(new LineaBuscaMunicipio() {
            public String getCondicion() {
                return " WHERE e.nombre NOT LIKE 'Pueblo%'";
            }
        }, em);
        tabla.setComponente(leidos);
        assertEquals("8 Barcelona", busca(() -> tabla.setInicio("6")));
        // The condition removes the sixty numbered towns, and start 6 skips Ávila (5), which
        // leaves Barcelona and Madrid.
        assertEquals(2, tabla.getTabla().getRowCount());
    }

    @Test
    public void encuentraLoQueContieneSinMirarMayusculasNiAcentos() throws Exception {
        // Lower-case "avila" with no accent still matches "Ávila", and only that row.
        assertEquals("5 Ávila", busca(() -> tabla.setContiene("avila")));
        assertEquals(1, tabla.getTabla().getRowCount());
    }

    @Test
    public void laEleccionDelDialogoLlegaAlFormulario() throws Exception {
        abreFormulario();
        DialogoBuscar dialogo = abreDialogo();
        enEdt(() -> dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING)));
        enEdt(() -> { });
        // Closing without a choice leaves the form on its new record, state 1.
        assertEquals(1, panel.getEstado());

        DialogoBuscar otro = abreDialogo();
        JTable t = panel.getPanel().getTabla();
        // Waits for the dialog's own search to load all 63 rows before selecting one.
        while (t.getRowCount() < 63) {
            Thread.sleep(20);
        }
        enEdt(() -> {
            // In code order, row 1 is 8 Barcelona; the double click chooses it through the
            // dialog's mouse listener.
            t.setRowSelectionInterval(1, 1);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        });
        enEdt(() -> { });
        assertFalse(otro.isShowing());
        assertEquals("Barcelona", nombre.getText());
        // State 4 means the chosen record was loaded into the form.
        assertEquals(4, panel.getEstado());
    }

    /** Pulsa Buscar y espera a que se vea el diálogo. */
    DialogoBuscar abreDialogo() throws InterruptedException {
        // The click is queued rather than run here, because the modal dialog blocks inside it; the
        // loop then polls the open windows until the dialog shows.
        SwingUtilities.invokeLater(panel.nav.Buscar::doClick);
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w instanceof DialogoBuscar && w.isShowing()) {
                    return (DialogoBuscar) w;
                }
            }
            Thread.sleep(20);
        }
    }
}
