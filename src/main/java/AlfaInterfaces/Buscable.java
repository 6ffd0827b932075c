/*
 * DialogoBuscar drives this type: its controls feed the setters, getTabla gives the chosen row,
 * inicio starts a search and parar stops it on close.
 */
package AlfaInterfaces;

import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 *	Panel de búsqueda que se muestra en un DialogoBuscar.
 */
public interface Buscable {

    void inicio();

    void parar();

    JTable getTabla();

    Map getIndices();

    void setOrden(String orden);

    void setDireccion(boolean direccion);

    void setInicio(String inicio);

    void setContiene(String contiene);

    void setComponente(JComponent com);

    boolean getIniciarAuto();
}
