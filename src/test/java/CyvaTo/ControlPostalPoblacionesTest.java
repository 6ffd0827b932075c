/*
 * Tests ControlPostalPoblaciones called directly with a session, the way another form would call
 * it. Setup saves three towns and three postal codes (28001 with two towns, 08001 with one, 41001
 * with none), commits them, and opens a new transaction. Each test ends by rolling that
 * transaction back.
 */
package CyvaTo;

import AlfaEntidades.Poblaciones;
import AlfaEntidades.PostalPoblacion;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 *	Los códigos postales como los llama otro formulario.
 */
public class ControlPostalPoblacionesTest extends Prueba {

    ControlPostalPoblaciones control = new ControlPostalPoblaciones();
    Session em;

    @Before
    public void guardaPostales() {
        guarda(1, "Madrid", 2, "Alcobendas", 8, "Barcelona");
        em = fac.openSession();
        control.iniTran(em);
        postal("28001", 1L, 2L);
        postal("08001", 8L);
        postal("41001");
        // The commit makes the codes visible to the separate sessions the tests open.
        control.finTran(em);
        control.iniTran(em);
    }

    void postal(String cod, Long... poblaciones) {
        PostalPoblacion p = control.nuevo();
        p.setCodPostal(cod);
        for (Long id : poblaciones) {
            p.getPoblaciones().add(em.get(Poblaciones.class, id));
        }
        control.salvar(em, p);
    }

    @After
    public void cierraSesion() {
        control.anulaTran(em);
    }

    @Test
    public void guardaConSusPoblacionesYRecorrePorCodigo() {
        // A second session reads from the database, which proves that the many-to-many links were
        // stored.
        try (Session otra = fac.openSession()) {
            assertEquals(2, otra.get(PostalPoblacion.class, "28001").getPoblaciones().size());
        }
        PostalPoblacion p = control.irPrimero(em);
        // Codes are strings, so 08001 comes first and 41001 last.
        assertEquals("08001", p.getCodPostal());
        // There is no record before the first or after the last, so the result is null.
        assertNull(control.irAnterior(em, p));
        assertEquals("28001", control.irSiguiente(em, p).getCodPostal());
        p = control.irUltimo(em);
        assertEquals("41001", p.getCodPostal());
        assertNull(control.irSiguiente(em, p));
    }

    @Test
    public void daElCodigoYSuPrimeraPoblacion() {
        assertEquals(2, control.idPostal(em, "28001").getPoblaciones().size());
        assertNull(control.idPostal(em, "99999"));
        assertEquals("Barcelona", control.idPoblacion(em, "08001").getNombre());
        assertNull(control.idPoblacion(em, "99999"));
        // A code with no towns gives null rather than failing.
        assertNull(control.idPoblacion(em, "41001"));
    }

    @Test
    public void irIdBuscaElCodigoConSusCeros() {
        assertEquals("08001", ((PostalPoblacion) control.irId(em, "08001")).getCodPostal());
    }

    @Test
    public void refrescaYBorra() {
        PostalPoblacion p = control.idPostal(em, "28001");
        p.getPoblaciones().clear();
        // Refreshing reloads the stored state and restores the two cleared towns.
        control.refrescar(em, p);
        assertEquals(2, p.getPoblaciones().size());
        control.borrar(em, p);
        // Committed so that the other session sees the deletion.
        control.finTran(em);
        control.iniTran(em);
        try (Session otra = fac.openSession()) {
            assertNull(otra.get(PostalPoblacion.class, "28001"));
        }
    }
}
