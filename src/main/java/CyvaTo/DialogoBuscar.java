/*
 * Builds a modal search dialog around a Buscable. The top row's controls pass order, direction,
 * start and contains values to the panel, and the panel's table sits in the centre. Because the
 * dialog is modal, setVisible blocks the constructor until the dialog is disposed, so callers read
 * getId right after construction. Cancelar and closing the window always end in cierra; Aceptar
 * and a double click do so only when a row is selected.
 */
package CyvaTo;

import AlfaInterfaces.Buscable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 *	Diálogo modal de búsqueda alrededor de un Buscable. getId() da la clave
 *	(primera columna) de la fila elegida, o null si se cierra sin elegir.
 */
public class DialogoBuscar extends JDialog {

    private Buscable panel;
    private Object id;

    public DialogoBuscar(Buscable panel) {
        this.panel = panel;
        setTitle("Buscar");
        setModal(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Lists the getIndices keys in that map's iteration order; choosing one passes its key as
        // the order name.
        JComboBox<Object> orden = new JComboBox<>(panel.getIndices().keySet().toArray());
        orden.addActionListener(a -> panel.setOrden((String) orden.getSelectedItem()));
        JCheckBox ascendente = new JCheckBox("Ascendente", true);
        ascendente.addActionListener(a -> panel.setDireccion(ascendente.isSelected()));
        JTextField desde = new JTextField(10);
        // A JTextField fires its ActionListener on Enter, so start and contains values reach the
        // panel only then.
        desde.addActionListener(a -> panel.setInicio(desde.getText()));
        JTextField contiene = new JTextField(10);
        contiene.addActionListener(a -> panel.setContiene(contiene.getText()));
        JTextField leidos = new JTextField(5);
        leidos.setEditable(false);
        // The panel writes its count of rows read into this read-only field.
        panel.setComponente(leidos);

        JPanel arriba = new JPanel();
        arriba.add(new JLabel("Orden:"));
        arriba.add(orden);
        arriba.add(ascendente);
        arriba.add(new JLabel("Desde:"));
        arriba.add(desde);
        arriba.add(new JLabel("Contiene:"));
        arriba.add(contiene);
        arriba.add(new JLabel("Leídos:"));
        arriba.add(leidos);

        JButton aceptar = new JButton("Aceptar");
        aceptar.addActionListener(a -> elige());
        JButton cancelar = new JButton("Cancelar");
        cancelar.addActionListener(a -> cierra());
        JPanel abajo = new JPanel();
        abajo.add(aceptar);
        abajo.add(cancelar);

        // BuscaTabla copia los oyentes de ratón a cada tabla nueva que crea.
        panel.getTabla().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    elige();
                }
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cierra();
            }
        });

        add(arriba, BorderLayout.NORTH);
        add((Component) panel, BorderLayout.CENTER);
        add(abajo, BorderLayout.SOUTH);
        // When the search starts by itself the table fills before the dialog shows; otherwise it
        // stays empty until a control triggers a search.
        if (panel.getIniciarAuto()) {
            panel.inicio();
        }
        pack();
        setLocationRelativeTo(null);
        // Blocks here until dispose, because the dialog is modal.
        setVisible(true);
    }

    private void elige() {
        JTable tabla = panel.getTabla();
        int fila = tabla.getSelectedRow();
        // With no selection the dialog stays open and id keeps its value.
        if (fila >= 0) {
            // Column 0 is taken as the record key.
            id = tabla.getValueAt(fila, 0);
            cierra();
        }
    }

    private void cierra() {
        // Lets the panel stop its work before the dialog is disposed.
        panel.parar();
        dispose();
    }

    public Object getId() {
        return id;
    }
}
