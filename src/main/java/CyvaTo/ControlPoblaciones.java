/*
 * Navigates and stores Poblaciones records through a Hibernate Session that callers pass in as
 * Object. Each move runs an HQL query ordered by id, reads forward only, takes the first row and
 * attaches this controller to the record; it returns null when there is no row. iniTran keeps the
 * transaction in utx, so it must run before finTran commits it or anulaTran rolls it back and
 * closes the session.
 */
package CyvaTo;

import AlfaEntidades.Poblaciones;

import AlfaInterfaces.Navegable;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 *
 *	Control de navegación y persistencia de las poblaciones sobre la sesión
 *	de base de datos.
 */
public class ControlPoblaciones implements Navegable {

    /**
     * Transaction opened by iniTran and used by finTran and anulaTran; it is null until iniTran
     * has run.
     */
    Transaction utx;

    public Poblaciones irPrimero(Object mem) {
        Session em = (Session) mem;
        Query q = em.createQuery("SELECT e " +
                "FROM Poblaciones e " +
                "ORDER BY e.id");
       q.setFetchSize(1);
       ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
       if (grupo.next()){
            Poblaciones aux=(Poblaciones) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
       } else{ // Si no hay ninguna
           grupo.close();
           return null;
       }
    }

    /**
     * Finds the previous record by keeping ids below the current one, sorting them in descending
     * order and taking the first row.
     */
    public Poblaciones irAnterior(Object mem, Navegable nav) {
        Session em = (Session) mem;
        Poblaciones old=(Poblaciones) nav;
        Query q = em.createQuery("SELECT e " +
                "FROM Poblaciones e "  +
                "WHERE e.id < '" +
                old.getId()+ "' " +
                "ORDER BY e.id DESC");
        q.setFetchSize(1);
        ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
        if (grupo.next()){
            Poblaciones aux=(Poblaciones) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
        } else{ // Si no hay ninguna
            grupo.close();
            return null;
        }
    }

    /**
     * Finds the next record: the smallest id above the current one.
     */
    public Poblaciones irSiguiente(Object mem, Navegable nav) {
        Session em = (Session) mem;
        Poblaciones old=(Poblaciones) nav;
        Query q = em.createQuery("SELECT e " +
                "FROM Poblaciones e " +
                "WHERE e.id > '" +
                old.getId()+ "' " +
                "ORDER BY e.id");
        q.setFetchSize(1);
        ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
        if (grupo.next()){
            Poblaciones aux=(Poblaciones) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
        } else{ // Si no hay ninguna
            grupo.close();
            return null;
        }
    }

    public Poblaciones irUltimo(Object mem) {
        Session em = (Session) mem;
        Query q = em.createQuery("SELECT e " +
                "FROM Poblaciones e "  +
                "ORDER BY e.id DESC");
        q.setFetchSize(1);
        ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
        if (grupo.next()){
            Poblaciones aux=(Poblaciones) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
        } else{ // Si no hay ninguna
            grupo.close();
            return null;
        }
    }

    public Poblaciones nuevo() {
        Poblaciones aux=new Poblaciones();
        aux.setControl(this);
        return aux;
    }

    /**
     * Only calls persist; a transaction must be running and committed through finTran.
     */
    public void salvar(Object mem, Navegable nav) {
        Session em = (Session) mem;
        Poblaciones old=(Poblaciones) nav;
        em.persist(old);
    }

    public Navegable borrar(Object mem, Navegable nav) {
        Session em = (Session) mem;
        Poblaciones old = (Poblaciones) nav;
        em.delete(old);
        // A new blank record, already bound to this controller, is returned to replace the deleted
        // one.
        return this.nuevo();
    }

    public boolean isEtereo(Object mem, Navegable nav) {
        Poblaciones old = (Poblaciones) nav;
        // A record with no name counts as blank.
        if (old.getNombre() == null) {
            return true;
        }
        return false;
    }

    public Navegable irId(Object mem, Object clave){
		Session em=(Session) mem;
		Long lid = 0L;
		// A string key is trimmed and parsed, so " 42 " gives 42; non-numeric text or a key that
		// is neither text nor a number looks up id 0. get returns null when there is no match, and
		// only a found record gets this controller attached.
		if (clave instanceof String) {
			try {
				lid=Long.parseLong(((String) clave).trim());
			} catch (NumberFormatException ex){
				lid=0L;
			}
		}
		if (clave instanceof Number){
			lid= ((Number) clave).longValue();
		}
		Poblaciones aux=em.get(Poblaciones.class,lid);
		if (aux != null) {
		    aux.setControl(this);
		}
		return aux;
    }

    public void iniTran(Object mem) {
        Session em = (Session) mem;
        this.utx = em.beginTransaction();
    }

    public void finTran(Object mem) {
        utx.commit();
    }

    public void refrescar(Object mem, Navegable nav) {
        Session em = (Session) mem;
        Poblaciones old = (Poblaciones) nav;
        em.refresh(old);
    }

    public void modificado(Navegable nav, boolean estado) {
    }

    public List verificaDatos(Navegable old) {
        return null;
    }

    public void anulaTran(Object mem) {
        Session em = (Session) mem;
        this.utx.rollback();
        // Rolling back also closes the session, so the caller cannot go on using it.
        em.close();
    }
}// Fin de la clase: ControlPoblaciones
