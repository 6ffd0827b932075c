/*
 * Persistent postal code, keyed by its text and linked many-to-many to the towns that share it.
 */
package AlfaEntidades;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

/**
 *	Código postal con las poblaciones que lo tienen.
 */
@Entity
public class PostalPoblacion extends EntidadNavegable {

    /**
     * A String key keeps leading zeros, as in 08001.
     */
    @Id
    private String codPostal;
    @ManyToMany
    private Set<Poblaciones> poblaciones = new HashSet<>();

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    /**
     * Returns the live set, so adding to it or clearing it changes the mapped relation.
     */
    public Set<Poblaciones> getPoblaciones() {
        return poblaciones;
    }
}
