/*
 * Persistent town record with a Long key and a name; its navigation comes from EntidadNavegable.
 */
package AlfaEntidades;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 *	Población. El código lo teclea el usuario.
 */
@Entity
public class Poblaciones extends EntidadNavegable {

    @Id
    private Long id;
    private String nombre;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
