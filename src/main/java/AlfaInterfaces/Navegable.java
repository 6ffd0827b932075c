package AlfaInterfaces;

import java.util.List;

/**
 *	Navegación y persistencia de un registro sobre la sesión de base de datos
 *	que se pasa como Object.
 */
public interface Navegable {

    /**
     * mem is the session; in the tests it is a Hibernate Session.
     */
    Navegable irPrimero(Object mem);

    Navegable irAnterior(Object mem, Navegable nav);

    Navegable irSiguiente(Object mem, Navegable nav);

    Navegable irUltimo(Object mem);

    Navegable irId(Object mem, Object clave);

    Navegable nuevo();

    void salvar(Object mem, Navegable nav);

    /** Devuelve el registro que se muestra después de borrar. */
    Navegable borrar(Object mem, Navegable nav);

    boolean isEtereo(Object mem, Navegable nav);

    /**
     * The tests put salvar and borrar between iniTran and finTran; anulaTran drops what is still
     * pending.
     */
    void iniTran(Object mem);

    void finTran(Object mem);

    void anulaTran(Object mem);

    void refrescar(Object mem, Navegable nav);

    void modificado(Navegable nav, boolean estado);

    /** Lista de errores del registro, null si es correcto. */
    List<String> verificaDatos(Navegable nav);
}
