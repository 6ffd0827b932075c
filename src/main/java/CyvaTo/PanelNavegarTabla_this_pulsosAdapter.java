/*
 * Bridges pulsosListener to PanelNavegarTabla. Each of the ten button callbacks passes its event
 * straight to the panel method with the same name prefixed by this_, so registering one instance
 * with the form routes every bar button to the panel.
 */
package CyvaTo;

import Alfa.Beans.pulsosEvent;
import Alfa.Beans.pulsosListener;

/**
 *	Lleva cada botón de la barra al método this_boton del PanelNavegarTabla.
 */
class PanelNavegarTabla_this_pulsosAdapter implements pulsosListener {

    /**
     * The panel that receives every call; the adapter keeps no other state.
     */
    private PanelNavegarTabla adaptee;

    PanelNavegarTabla_this_pulsosAdapter(PanelNavegarTabla adaptee) {
        this.adaptee = adaptee;
    }

    public void botonprimero(pulsosEvent e) {
        adaptee.this_botonprimero(e);
    }

    public void botonanterior(pulsosEvent e) {
        adaptee.this_botonanterior(e);
    }

    public void botonsiguiente(pulsosEvent e) {
        adaptee.this_botonsiguiente(e);
    }

    public void botonultimo(pulsosEvent e) {
        adaptee.this_botonultimo(e);
    }

    public void botonnuevo(pulsosEvent e) {
        adaptee.this_botonnuevo(e);
    }

    public void botonguardar(pulsosEvent e) {
        adaptee.this_botonguardar(e);
    }

    public void botonborrar(pulsosEvent e) {
        adaptee.this_botonborrar(e);
    }

    public void botonbuscar(pulsosEvent e) {
        adaptee.this_botonbuscar(e);
    }

    public void botonlistar(pulsosEvent e) {
        adaptee.this_botonlistar(e);
    }

    public void botonsalir(pulsosEvent e) {
        adaptee.this_botonsalir(e);
    }
}
