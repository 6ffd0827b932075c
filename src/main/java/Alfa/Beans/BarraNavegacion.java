package Alfa.Beans;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *	Barra de botones de un mantenimiento. Listar empieza desactivado.
 */
public class BarraNavegacion extends JPanel {

    public JButton Primero = new JButton("Primero");
    public JButton Anterior = new JButton("Anterior");
    public JButton Siguiente = new JButton("Siguiente");
    public JButton Ultimo = new JButton("Último");
    public JButton Nuevo = new JButton("Nuevo");
    public JButton Guardar = new JButton("Guardar");
    public JButton Borrar = new JButton("Borrar");
    public JButton Buscar = new JButton("Buscar");
    public JButton Listar = new JButton("Listar");
    public JButton Salir = new JButton("Salir");
    /** Panel de búsqueda de la barra, vacío; el formulario que no lo usa lo oculta. */
    public JPanel pBuscar = new JPanel();

    public BarraNavegacion() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        // Listar is disabled here; it fires nothing until someone enables it.
        Listar.setEnabled(false);
        // This array order is the order the buttons appear on screen.
        for (JButton boton : new JButton[]{Primero, Anterior, Siguiente, Ultimo, Nuevo, Guardar, Borrar, Buscar, Listar, Salir}) {
            // Not focusable, so a click leaves keyboard focus in the field being edited.
            boton.setFocusable(false);
            add(boton);
        }
        add(pBuscar);
    }
}
