/*
 * Receives one call per navigation-bar button. frmMantenimientoSimple invokes the matching method
 * on each registered listener and passes a new pulsosEvent whose source is the form.
 */
package Alfa.Beans;

import java.util.EventListener;

/**
 *	Oyente de la barra de navegación: un método por botón.
 */
public interface pulsosListener extends EventListener {

    void botonprimero(pulsosEvent e);

    void botonanterior(pulsosEvent e);

    void botonsiguiente(pulsosEvent e);

    void botonultimo(pulsosEvent e);

    void botonnuevo(pulsosEvent e);

    void botonguardar(pulsosEvent e);

    void botonborrar(pulsosEvent e);

    void botonbuscar(pulsosEvent e);

    void botonlistar(pulsosEvent e);

    void botonsalir(pulsosEvent e);
}
