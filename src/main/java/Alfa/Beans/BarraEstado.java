/*
 * Shows the record state as "Registro: " plus a name in a left-aligned label with an etched
 * border.
 */
package Alfa.Beans;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *	Barra de estado del registro: 1 Nuevo, 2 Modificado, 3 Guardado, 4 Cargado.
 */
public class BarraEstado extends JPanel {

    /**
     * Index 0 is blank, so states 1 to 4 index their names directly: setEstadoRegistro(3) shows
     * "Registro: Guardado".
     */
    private static final String[] ESTADOS = {"", "Nuevo", "Modificado", "Guardado", "Cargado"};
    private JLabel lEstado = new JLabel();

    public BarraEstado() {
        super(new FlowLayout(FlowLayout.LEFT));
        setBorder(BorderFactory.createEtchedBorder());
        add(lEstado);
    }

    public void setEstadoRegistro(int estado) {
        lEstado.setText("Registro: " + ESTADOS[estado]);
    }
}
