/*
 * Lets an entity act as its own Navegable by forwarding every interface method, with its arguments
 * unchanged, to a control object given through setControl. The entity adds no navigation logic of
 * its own. Results, including any null, come back exactly as the control returns them.
 */
package AlfaEntidades;

import AlfaInterfaces.Navegable;

import java.util.List;

/**
 *	Entidad que es su propio Navegable: pasa cada llamada a su control.
 */
public abstract class EntidadNavegable implements Navegable {

    /**
     * Marked transient, so neither Java serialization nor JPA field persistence keeps it. It stays
     * null until setControl runs, and any forwarding call made before then throws
     * NullPointerException.
     */
    private transient Navegable control;

    public void setControl(Navegable control) {
        this.control = control;
    }

    public Navegable irPrimero(Object mem) {
        return control.irPrimero(mem);
    }

    public Navegable irAnterior(Object mem, Navegable nav) {
        return control.irAnterior(mem, nav);
    }

    public Navegable irSiguiente(Object mem, Navegable nav) {
        return control.irSiguiente(mem, nav);
    }

    public Navegable irUltimo(Object mem) {
        return control.irUltimo(mem);
    }

    public Navegable irId(Object mem, Object clave) {
        return control.irId(mem, clave);
    }

    /**
     * Uses none of this entity's state: the control alone decides which new record comes back.
     */
    public Navegable nuevo() {
        return control.nuevo();
    }

    public void salvar(Object mem, Navegable nav) {
        control.salvar(mem, nav);
    }

    public Navegable borrar(Object mem, Navegable nav) {
        return control.borrar(mem, nav);
    }

    public boolean isEtereo(Object mem, Navegable nav) {
        return control.isEtereo(mem, nav);
    }

    public void iniTran(Object mem) {
        control.iniTran(mem);
    }

    public void finTran(Object mem) {
        control.finTran(mem);
    }

    public void anulaTran(Object mem) {
        control.anulaTran(mem);
    }

    public void refrescar(Object mem, Navegable nav) {
        control.refrescar(mem, nav);
    }

    public void modificado(Navegable nav, boolean estado) {
        control.modificado(nav, estado);
    }

    public List<String> verificaDatos(Navegable nav) {
        return control.verificaDatos(nav);
    }
}
