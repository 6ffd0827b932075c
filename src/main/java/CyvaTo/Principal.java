package CyvaTo;

import AlfaEntidades.LineaBuscaAbstracto;

import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.hibernate.cfg.Configuration;

/**
 *	Arranque: la fábrica de sesiones según hibernate.cfg.xml y el formulario
 *	de poblaciones en una ventana.
 */
public class Principal {

    public static void main(String[] args) {
        // Set before any Swing component is built.
        Locale.setDefault(new Locale("es", "ES"));
        Configuration cfg = new Configuration().configure();
        // The factory and the dialect are both set before invokeLater, so they are ready when the
        // window is built on the event thread.
        PoblacionesGUI.setFac(cfg.buildSessionFactory());
        LineaBuscaAbstracto.setDialecto(cfg.getProperty("hibernate.dialect"));
        SwingUtilities.invokeLater(Principal::ventana);
    }

    /** La ventana con un PoblacionesGUI; cerrarla termina el programa. */
    static JFrame ventana() {
        JFrame ventana = new JFrame("Poblaciones");
        ventana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ventana.add(new PoblacionesGUI());
        ventana.pack();
        ventana.setVisible(true);
        return ventana;
    }
}
