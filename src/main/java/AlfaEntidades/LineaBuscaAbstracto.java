package AlfaEntidades;

import AlfaInterfaces.LineaBuscable;

/**
 *	Base de las líneas de búsqueda: guarda el dialecto de Hibernate que el
 *	arranque lee de la configuración.
 */
public abstract class LineaBuscaAbstracto implements LineaBuscable {

    /**
     * One dialect shared by every search line; it stays null until Principal sets it.
     */
    private static String dialecto;

    public static String getDialecto() {
        return dialecto;
    }

    public static void setDialecto(String aDialecto) {
        dialecto = aDialecto;
    }
}
