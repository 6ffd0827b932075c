package AlfaEventos;

import Alfa.Beans.pulsosEvent;

import java.util.EventListener;

/**
 *	Oyente de los cambios de registro de un PanelNavegarTabla.
 */
public interface NavegarTablaListener extends EventListener {

    /**
     * Moving to a record calls antesCambio, cambiado and despuesCambio, in that order.
     */
    void antesCambio(NavegarTablaEvent e);

    void cambiado(NavegarTablaEvent e);

    void despuesCambio(NavegarTablaEvent e);

    void antesGuardar(NavegarTablaEvent e);

    void listar(pulsosEvent e);
}
