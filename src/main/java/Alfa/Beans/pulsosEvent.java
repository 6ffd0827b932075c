package Alfa.Beans;

import java.util.EventObject;

/**
 *	Pulsación de un botón de la barra de navegación.
 */
public class pulsosEvent extends EventObject {

    /**
     * frmMantenimientoSimple passes itself as source, not the button pressed.
     */
    public pulsosEvent(Object source) {
        super(source);
    }
}
