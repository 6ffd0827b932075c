/*
 * Lists a record's error messages in a scrolling list with an Aceptar button that disposes the
 * dialog. With modal true, the constructor blocks at setVisible until the dialog closes.
 */
package CyvaTo;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *	Muestra la lista de errores de un registro.
 */
public class DialogoErrores extends JDialog {

    public DialogoErrores(Frame owner, boolean modal, List<String> errores) {
        super(owner, "Errores", modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The messages are copied into an array, so later changes to errores are not shown; a null
        // list throws NullPointerException.
        add(new JScrollPane(new JList<>(errores.toArray(new String[0]))), BorderLayout.CENTER);
        JButton aceptar = new JButton("Aceptar");
        aceptar.addActionListener(a -> dispose());
        JPanel botones = new JPanel();
        botones.add(aceptar);
        add(botones, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
        setVisible(true);
    }
}
