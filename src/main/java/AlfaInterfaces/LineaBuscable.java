package AlfaInterfaces;

import java.util.Map;

/**
 *	Línea de una búsqueda: su consulta, sus órdenes y sus columnas. Las filas
 *	que devuelve la consulta son también LineaBuscable.
 */
public interface LineaBuscable {

    /**
     * True starts the search without waiting. The condition and order strings begin with a space
     * so they can follow the query directly, as in "... FROM Poblaciones e ORDER BY e.id".
     */
    boolean getIniciarAuto();

    /** La consulta HQL sin condición ni orden. */
    String getQuery();

    /** La condición, "" o " WHERE ...". */
    String getCondicion();

    /** El orden inicial, " ORDER BY campo". */
    String getOrden();

    /** El campo de inicio, null para tomarlo del orden. */
    String getInicio();

    /** El valor tecleado con el tipo del campo del orden dado. */
    Object getInicio(String inicio, String orden);

    /** "posición;propiedad" -> título de la columna. */
    Map getColumnas();

    /** Nombre del orden -> " ORDER BY campo". */
    Map getIndices();

    /** Nombre del orden -> campo de inicio; vacío para tomarlo del orden. */
    Map getInicios();

    /** Nombre -> campo en que se busca lo contenido; vacío para usar los índices. */
    Map getBusquedas();
}
