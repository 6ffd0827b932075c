package AlfaInterfaces;

import javax.swing.JComponent;

/**
 *	Formulario que muestra el detalle de un registro elegido por su clave.
 */
public interface Detallable {

    /**
     * indice is the key of the record to show.
     */
    void irIndice(Object indice);

    JComponent getFondo();
}
