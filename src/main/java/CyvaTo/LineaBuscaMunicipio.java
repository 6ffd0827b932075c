/*
 * Describes the town search for BuscaTabla: an HQL constructor query over Poblaciones that builds
 * one LineaBuscaMunicipio per row, with no condition, an order by code or by name, and two
 * columns. When the order is by code, the typed start value is converted to a number.
 */
package CyvaTo;

import AlfaEntidades.LineaBuscaAbstracto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 *	Búsqueda de poblaciones por código y nombre. Cada fila de la consulta es
 *	una LineaBuscaMunicipio.
 */
public class LineaBuscaMunicipio extends LineaBuscaAbstracto {

    private static final String POR_CODIGO = " ORDER BY e.id";
    /**
     * Sorted by key, so the "position;property" strings fix the column order: "1;id" comes before
     * "2;nombre".
     */
    private static final Map COLUMNAS = new TreeMap();
    /**
     * Insertion order fixes the order names as offered: Código, then Nombre.
     */
    private static final Map INDICES = new LinkedHashMap();

    static {
        COLUMNAS.put("1;id", "Código");
        COLUMNAS.put("2;nombre", "Nombre");
        INDICES.put("Código", POR_CODIGO);
        INDICES.put("Nombre", " ORDER BY e.nombre");
    }

    private Long id;
    private String nombre;

    public LineaBuscaMunicipio() {
    }

    public LineaBuscaMunicipio(Long id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public Long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public boolean getIniciarAuto() {
        return true;
    }

    public String getQuery() {
        // The constructor expression relies on the public two-argument constructor above.
        return "SELECT new CyvaTo.LineaBuscaMunicipio(e.id, e.nombre) FROM Poblaciones e";
    }

    public String getCondicion() {
        return "";
    }

    public String getOrden() {
        return POR_CODIGO;
    }

    public String getInicio() {
        return null;
    }

    /** El código se busca como número; uno mal escrito vale 0, como en ControlPoblaciones.irId. */
    public Object getInicio(String inicio, String orden) {
        // Only the code order converts the value; for the name order the text goes through
        // unchanged.
        if (!POR_CODIGO.equals(orden)) {
            return inicio;
        }
        try {
            // " 150 " gives 150L and "abc" gives 0L. A null inicio throws NullPointerException
            // from trim, which is not caught.
            return Long.parseLong(inicio.trim());
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    public Map getColumnas() {
        return COLUMNAS;
    }

    public Map getIndices() {
        return INDICES;
    }

    public Map getInicios() {
        return Collections.EMPTY_MAP;
    }

    public Map getBusquedas() {
        return Collections.EMPTY_MAP;
    }
}
