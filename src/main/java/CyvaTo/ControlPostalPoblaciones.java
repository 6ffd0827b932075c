/*
 * Navigates and stores PostalPoblacion records keyed by postal code through a Hibernate Session
 * that callers pass in as Object. First and last are chosen by id, while previous and next filter
 * on the postal code bound as a query parameter. Each move takes the first row of a forward-only
 * scroll and attaches this controller to the record. idPostal loads a record by code, idPoblacion
 * and irId build on it, and the transaction methods share utx, which iniTran sets, with finTran
 * and anulaTran.
 */
package CyvaTo;

import AlfaEntidades.Poblaciones;
import AlfaEntidades.PostalPoblacion;

import AlfaInterfaces.Navegable;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 *
 *	Control de navegación y persistencia de los códigos postales sobre la
 *	sesión de base de datos.
 */
public class ControlPostalPoblaciones implements Navegable {

    Transaction utx;

    public PostalPoblacion irPrimero(Object mem) {
        Session em = (Session) mem;
        Query q = em.createQuery("SELECT e " +
                "FROM PostalPoblacion e " +
                "ORDER BY e.id");
       q.setFetchSize(1);
       ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
       if (grupo.next()){
            PostalPoblacion aux= (PostalPoblacion) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
       } else{ // Si no hay ninguna
           grupo.close();
           return null;
       }
    }

    /**
     * Keeps the codes below the current one, sorts them by id in descending order and takes the
     * first row.
     */
    public PostalPoblacion irAnterior(Object mem, Navegable nav) {
        Session em = (Session) mem;
        PostalPoblacion old= (PostalPoblacion) nav;
        Query q = em.createQuery("SELECT e " +
                "FROM PostalPoblacion e "  +
                "WHERE e.codPostal < :codPostal " +
                "ORDER BY e.id DESC");
        q.setParameter("codPostal", old.getCodPostal());
        q.setFetchSize(1);
        ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
        if (grupo.next()){
            PostalPoblacion aux= (PostalPoblacion) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
        } else{ // Si no hay ninguna
            grupo.close();
            return null;
        }
    }

    /**
     * Keeps the codes above the current one and takes the smallest of them.
     */
    public PostalPoblacion irSiguiente(Object mem, Navegable nav) {
        Session em = (Session) mem;
        PostalPoblacion old= (PostalPoblacion) nav;
        Query q = em.createQuery("SELECT e " +
                "FROM PostalPoblacion e " +
                "WHERE e.codPostal > :codPostal " +
                "ORDER BY e.codPostal");
        q.setParameter("codPostal", old.getCodPostal());
        q.setFetchSize(1);
        ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
        if (grupo.next()){
            PostalPoblacion aux= (PostalPoblacion) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
        } else{ // Si no hay ninguna
            grupo.close();
            return null;
        }
    }

    public PostalPoblacion irUltimo(Object mem) {
        Session em = (Session) mem;
        Query q = em.createQuery("SELECT e " +
                "FROM PostalPoblacion e "  +
                "ORDER BY e.id DESC");
        q.setFetchSize(1);
        ScrollableResults grupo=q.scroll(ScrollMode.FORWARD_ONLY);
        if (grupo.next()){
            PostalPoblacion aux= (PostalPoblacion) grupo.get(0);
            aux.setControl(this);
            grupo.close();
            return aux;
        } else{ // Si no hay ninguna
            grupo.close();
            return null;
        }
    }

    public PostalPoblacion nuevo() {
        PostalPoblacion aux=new PostalPoblacion();
        aux.setControl(this);
        return aux;
    }

    public void salvar(Object mem, Navegable nav) {
        Session em = (Session) mem;
        PostalPoblacion old= (PostalPoblacion) nav;
        em.persist(old);
    }

    public Navegable borrar(Object mem, Navegable nav) {
        Session em = (Session) mem;
        PostalPoblacion old = (PostalPoblacion) nav;
        em.delete(old);
        return this.nuevo();
    }

    public boolean isEtereo(Object mem, Navegable nav) {
        PostalPoblacion old = (PostalPoblacion) nav;
        // A record with no postal code counts as blank.
        if (old.getCodPostal() == null) {
            return true;
        }
        return false;
    }

    /**
     *	@param cod El código postal
     *	@return El objeto PostalPoblación con todos los datos
     */
    public PostalPoblacion idPostal(Object mem, String cod){
        Session em = (Session) mem;
        // Returns null instead of querying when the session is closed; otherwise get returns null
        // for an unknown code.
        if (em.isOpen()){
            return em.get(PostalPoblacion.class, cod);
        } else {
            return null;
        }
    }

    /**
     *	@param cod El código postal que relaciona la población
     *	@return El objeto Población primero de la lista de relaciones
     */
    public Poblaciones idPoblacion(Object mem, String cod){
        // Null when the code is unknown or the session is closed. Otherwise it returns the first
        // population in the set's iteration order, or null when the set is empty.
        PostalPoblacion postal = this.idPostal(mem, cod);
        if (postal == null) return null;
        Set<Poblaciones> lista = postal.getPoblaciones();
        Iterator<Poblaciones> iterator = lista.iterator();
        if(iterator.hasNext()){
            return iterator.next();
        } else {
            return null;
        }
    }

    public Navegable irId(Object mem, Object clave){
		// The key is turned into text and trimmed, so 28001 and " 28001 " look up the same code; a
		// null key becomes the text "null".
		PostalPoblacion aux = this.idPostal(mem, String.valueOf(clave).trim());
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
        PostalPoblacion old=(PostalPoblacion) nav;
        em.refresh(old);
    }

    public void modificado(Navegable nav, boolean estado) {
    }

    public List verificaDatos(Navegable old) {
        return null;
    }

    public void anulaTran(Object mem) {
        Session em = (Session) mem;
        // Rolling back also closes the session.
        this.utx.rollback();
        em.close();
    }
}// Fin de la clase: ControlPostalPoblaciones
