package CyvaTo;

import AlfaEntidades.LineaBuscaAbstracto;
import AlfaEntidades.Poblaciones;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 *	Lo común de las pruebas: la base alfa_pruebas vacía antes de cada prueba,
 *	el formulario en su ventana como lo abre Principal, y las respuestas a
 *	los diálogos.
 */
public abstract class Prueba {

    static SessionFactory fac;
    JFrame ventana;
    PoblacionesGUI gui;
    PanelNavegarTabla panel;
    JFormattedTextField codigo;
    JTextField nombre;

    @BeforeClass
    public static void fabrica() {
        // The factory is static and built only once, so test classes run in the same JVM share it
        // and the form's static configuration.
        if (fac == null) {
            Configuration cfg = new Configuration().configure().setProperty(
                    "hibernate.connection.url", "jdbc:postgresql://localhost:5432/alfa_pruebas");
            fac = cfg.buildSessionFactory();
            PoblacionesGUI.setFac(fac);
            LineaBuscaAbstracto.setDialecto(cfg.getProperty("hibernate.dialect"));
        }
    }

    @Before
    public void vacia() {
        try (Session s = fac.openSession()) {
            s.beginTransaction();
            // Listing all three tables in one TRUNCATE lets PostgreSQL empty them even where they
            // reference each other.
            s.createNativeQuery("TRUNCATE poblaciones, postalpoblacion, postalpoblacion_poblaciones").executeUpdate();
            s.getTransaction().commit();
        }
    }

    @After
    public void cierra() throws Exception {
        if (ventana != null) {
            enEdt(ventana::dispose);
            // The form's open transaction is rolled back only while its entity manager is still
            // open.
            if (gui.getEm().isOpen()) {
                panel.getMaster().anulaTran(gui.getEm());
            }
        }
    }

    void abreFormulario() throws Exception {
        enEdt(() -> {
            ventana = Principal.ventana();
            // This relies on the window's layout: the form is the content pane's first child, and
            // the navigation panel is the form's first child.
            gui = (PoblacionesGUI) ventana.getContentPane().getComponent(0);
            panel = (PanelNavegarTabla) gui.getComponent(0);
            for (Component c : gui.getFondo().getComponents()) {
                // JFormattedTextField extends JTextField, so it must be tested first.
                if (c instanceof JFormattedTextField) {
                    codigo = (JFormattedTextField) c;
                } else if (c instanceof JTextField) {
                    nombre = (JTextField) c;
                }
            }
        });
    }

    /** Guarda poblaciones en otra sesión: código, nombre, código, nombre... */
    static void guarda(Object... datos) {
        try (Session s = fac.openSession()) {
            s.beginTransaction();
            // Values come in pairs, so an odd count throws at the last name. Codes are taken as
            // Number so int literals work.
            for (int i = 0; i < datos.length; i += 2) {
                Poblaciones p = new Poblaciones();
                p.setId(((Number) datos[i]).longValue());
                p.setNombre((String) datos[i + 1]);
                s.persist(p);
            }
            s.getTransaction().commit();
        }
    }

    /** El nombre que tiene en la base una población, leído en otra sesión; null si no está. */
    static String enBase(long id) {
        try (Session s = fac.openSession()) {
            Poblaciones p = s.get(Poblaciones.class, id);
            return p == null ? null : p.getNombre();
        }
    }

    /**
     * invokeAndWait throws if called on the event thread itself.
     */
    static void enEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Escribe en un campo como el usuario. */
    static void teclea(JTextField campo, String texto) throws Exception {
        enEdt(() -> campo.setText(texto));
    }

    /**
     * Contesta con opcion al próximo JOptionPane que se muestre. Al mostrarse, el JOptionPane
     * vuelve a poner su valor sin iniciar, así que se contesta hasta que se cierra.
     */
    static void responde(int opcion) {
        Thread t = new Thread(() -> {
            boolean visto = false;
            // It waits at most 400 × 50 ms = 20 s, and stops once a dialog seen earlier is gone.
            for (int i = 0; i < 400; i++) {
                JOptionPane p = pregunta();
                if (p != null) {
                    visto = true;
                    SwingUtilities.invokeLater(() -> p.setValue(opcion));
                } else if (visto) {
                    return;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon thread, it never keeps the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
    }

    static JOptionPane pregunta() {
        for (Window w : Window.getWindows()) {
            Container c = w instanceof JDialog ? ((JDialog) w).getContentPane() : null;
            if (w.isShowing() && c != null && c.getComponentCount() > 0
                    && c.getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) c.getComponent(0);
            }
        }
        return null;
    }
}
