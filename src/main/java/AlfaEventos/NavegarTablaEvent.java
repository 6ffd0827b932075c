package AlfaEventos;

import java.util.EventObject;

/**
 *	Evento de un PanelNavegarTabla alrededor de cada cambio de registro.
 */
public class NavegarTablaEvent extends EventObject {

    /**
     * One event type for every notification; the method called tells which one it is.
     */
    public NavegarTablaEvent(Object source) {
        super(source);
    }
}
