package CyvaTo;

import java.awt.EventQueue;
import java.awt.event.FocusEvent;

import org.jdesktop.beansbinding.AbstractBindingListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;

/**
 *	Pone el panel en estado Modificado cuando el usuario cambia un campo
 *	enlazado. Cargar un registro por los enlaces no avisa del cambio, y un
 *	JFormattedTextField que se vuelve a formatear al perder el foco reescribe
 *	su texto sin que el usuario lo haya cambiado.
 */
public class Escuchador extends AbstractBindingListener {

    private PanelNavegarTabla panel;

    /**
     * Must be set before any bound field changes, or targetChanged throws.
     */
    public void setPanel(PanelNavegarTabla panel) {
        this.panel = panel;
    }

    @Override
    public void targetChanged(Binding binding, PropertyStateEvent event) {
        // Looking at the current AWT event separates a typed change from a reformat when focus is
        // lost. If the state is already 2, there is nothing to set again.
        if (!(EventQueue.getCurrentEvent() instanceof FocusEvent) && panel.getEstado() != 2) {
            panel.setEstado(2);
        }
    }
}
