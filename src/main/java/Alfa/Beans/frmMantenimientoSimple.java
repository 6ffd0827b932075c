package Alfa.Beans;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 *	Mantenimiento simple: barra de navegación arriba, los campos del registro
 *	(el fondo) en el centro y la barra de estado abajo. Cada botón se avisa a
 *	todos los pulsosListener.
 */
public class frmMantenimientoSimple extends JPanel {

    public BarraNavegacion nav = new BarraNavegacion();
    public BarraEstado beEstado = new BarraEstado();
    /**
     * Copy-on-write lets a listener be added while a click is being delivered without breaking the
     * loop.
     */
    private List<pulsosListener> pulsosListeners = new CopyOnWriteArrayList<>();

    public frmMantenimientoSimple() {
        super(new BorderLayout());
        add(nav, BorderLayout.NORTH);
        add(beEstado, BorderLayout.SOUTH);
        avisa(nav.Primero, pulsosListener::botonprimero);
        avisa(nav.Anterior, pulsosListener::botonanterior);
        avisa(nav.Siguiente, pulsosListener::botonsiguiente);
        avisa(nav.Ultimo, pulsosListener::botonultimo);
        avisa(nav.Nuevo, pulsosListener::botonnuevo);
        avisa(nav.Guardar, pulsosListener::botonguardar);
        avisa(nav.Borrar, pulsosListener::botonborrar);
        avisa(nav.Buscar, pulsosListener::botonbuscar);
        avisa(nav.Listar, pulsosListener::botonlistar);
        avisa(nav.Salir, pulsosListener::botonsalir);
    }

    /**
     * Each click builds one pulsosEvent with this panel as source and calls the given method on
     * every listener, in the order they were added.
     */
    private void avisa(JButton boton, BiConsumer<pulsosListener, pulsosEvent> metodo) {
        boton.addActionListener(a -> {
            pulsosEvent e = new pulsosEvent(this);
            for (pulsosListener l : pulsosListeners) {
                metodo.accept(l, e);
            }
        });
    }

    public void addPulsosListener(pulsosListener l) {
        pulsosListeners.add(l);
    }

    /** Pone en el centro el panel con los campos del registro. */
    public void setFondo(JComponent fondo) {
        // Calling it again adds another component to CENTER; BorderLayout lays out only the last
        // one added there.
        add(fondo, BorderLayout.CENTER);
    }
}
