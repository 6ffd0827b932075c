/*
 * A Swing maintenance form that steps through the records of a Navegable, keeps its bound controls
 * pointed at the current record, and saves, deletes or creates records. Button handlers, wired in
 * the constructor, mostly call consulta first to settle unsaved edits, then ask master for another
 * record, swap it in, rebind through refrescar and set the state. Registered listeners get
 * antesCambio, cambiado and despuesCambio around each move, antesGuardar before each save, and
 * listar on the list button. setMaster must precede setEm, and setBindingGroup must precede any
 * refrescar, since those calls use the fields.
 */
package CyvaTo;

import Alfa.Beans.frmMantenimientoSimple;
import Alfa.Beans.pulsosEvent;

import AlfaEventos.NavegarTablaEvent;
import AlfaEventos.NavegarTablaListener;

import AlfaInterfaces.Buscable;
import AlfaInterfaces.Navegable;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;

public class PanelNavegarTabla extends frmMantenimientoSimple implements
		Serializable {
	private Object em;
	private Navegable master;
	private BindingGroup bindingGroup;
	private Buscable panel;
	/**
	 * Given this panel in the constructor and registered on the binding group by setBindingGroup.
	 */
	private Escuchador escucha = new Escuchador();
	/**
	 * Only state 2 makes consulta prompt for saving and makes setEstado flag master as modified.
	 */
	private int estado;

	/**
	 * Transient, so it is not serialized; add and remove swap in an edited clone rather than
	 * changing the vector in place.
	 */
	private transient Vector NavegarTablaListeners;

	/** Creates a new instance of PanelNavegarTabla */
	public PanelNavegarTabla() {
		this.addPulsosListener(new PanelNavegarTabla_this_pulsosAdapter(this));
		this.nav.pBuscar.setVisible(false);
		this.nav.Listar.setEnabled(true);
		escucha.setPanel(this);
		setEstado(1);
	}

	/**
	 * Returns -1 when the state is not 2; closing the dialog also falls to default and returns -1,
	 * which callers treat as leave to go on, since they stop only on CANCEL_OPTION.
	 */
	private int consulta() {
		if (estado == 2) {
			int vuelta = JOptionPane.showConfirmDialog(this,
					"Se ha modificado el registro, ¿Desea salvarlo?",
					"Modificación", JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE);

			switch (vuelta) {
			case JOptionPane.YES_OPTION:
				// If validation fails the errors dialog shows and CANCEL_OPTION is returned, so
				// the caller stays on the record.
				if (!muestraErrores()) {
					fireAntesGuardar(new NavegarTablaEvent(this));
					// Commit, then open a fresh transaction so later edits land in a new one.
					master.salvar(em, master);
					master.finTran(em);
					master.iniTran(em);
				} else {
					return JOptionPane.CANCEL_OPTION;
				}
				return JOptionPane.YES_OPTION;
			case JOptionPane.NO_OPTION:
				try {
					// NO reloads master from em, dropping the edits; any exception is swallowed so
					// the caller still moves on.
					master.refrescar(em, master);
				} catch (Exception e) {

				}
				return JOptionPane.NO_OPTION;
			case JOptionPane.CANCEL_OPTION:
				return JOptionPane.CANCEL_OPTION;
			default:
			}
		}
		return -1;
	}

	void this_botonsalir(pulsosEvent e) {
		if (consulta() == JOptionPane.CANCEL_OPTION) {
			return;
		}
		salir();

	}

	private void salir() {
		// Rolls back whatever the open transaction holds before the form is torn down.
		master.anulaTran(em);
		this.setVisible(false);
		// Borramos los componentes que se han creado para mostrar
		java.awt.Container ventana = this.getParent().getParent().getParent();
		ventana.remove(this.getParent().getParent());
		this.getParent().getParent().remove(this.getParent());
		this.getParent().remove(this);
		// Sin repintar, la ventana sigue enseñando el formulario quitado.
		ventana.repaint();
	}

	/**
	 * Deleting skips consulta; master becomes whatever borrar returns, and the form shows it in
	 * state 1.
	 */
	void this_botonborrar(pulsosEvent e) {
		if (JOptionPane.showConfirmDialog(this, "¿Desea borrar el registro?",
				"Borrar Registro", JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			master = master.borrar(em, master);
			master.finTran(em);
			master.iniTran(em);
			refrescar();
			setEstado(1);
		}
	}

	void this_botonlistar(pulsosEvent e) {
		fireListar(e);
	}

	/**
	 * A null index does nothing; if irId finds nothing, antesCambio has still fired but master,
	 * bindings and state stay as they were.
	 */
	public void irIndice(Object indice) {
		if (indice != null) {
			fireAntesCambio(new NavegarTablaEvent(this));
			Navegable otro = master.irId(em, indice);
			if (otro != null) {
				master = otro;
				fireCambiado(new NavegarTablaEvent(this));
				refrescar();
				fireDespuesCambio(new NavegarTablaEvent(this));
				setEstado(4);
			}
		}
	}

	void this_botonbuscar(pulsosEvent e) {
		if (consulta() == JOptionPane.CANCEL_OPTION) {
			return;
		}
		// The id the dialog returns goes straight to irIndice, which ignores null.
		DialogoBuscar busca = new DialogoBuscar(panel);
		Object indice = busca.getId();
		irIndice(indice);
	}

	/**
	 * Returns true when saving must be blocked; only a null list counts as valid, so an empty list
	 * still opens the errors dialog.
	 */
	boolean muestraErrores() {
		List<String> errores = master.verificaDatos(master);
		if (errores == null) {
			return false;
		}
		// Si hay errores no puede guardar
		new DialogoErrores(null, true, errores);
		return true;
	}

	/**
	 * Returns true when saved; the rebind and state 3 happen before the commit and the new
	 * transaction.
	 */
	public boolean this_botonguardar(pulsosEvent e) {
		if (!muestraErrores()) {
			fireAntesGuardar(new NavegarTablaEvent(this));
			master.salvar(em, master);
			refrescar();
			setEstado(3);
			master.finTran(em);
			master.iniTran(em);
			return true;
		}
		return false;
	}

	void this_botonprimero(pulsosEvent e) {
		if (consulta() == JOptionPane.CANCEL_OPTION) {
			return;
		}

		fireAntesCambio(new NavegarTablaEvent(this));
		// First and last need only em, while next and previous also take the current master as the
		// starting point.
		Navegable otro = master.irPrimero(em);
		if (otro != null) {
			master = otro;
			fireCambiado(new NavegarTablaEvent(this));
			refrescar();
			fireDespuesCambio(new NavegarTablaEvent(this));
			setEstado(4);
		}
	}

	void this_botonsiguiente(pulsosEvent e) {
		if (consulta() == JOptionPane.CANCEL_OPTION) {
			return;
		}

		fireAntesCambio(new NavegarTablaEvent(this));
		Navegable otro = master.irSiguiente(em, master);
		if (otro != null) {
			master = otro;
			fireCambiado(new NavegarTablaEvent(this));
			refrescar();
			fireDespuesCambio(new NavegarTablaEvent(this));
			setEstado(4);
		}
	}

	void this_botonanterior(pulsosEvent e) {
	if (consulta() == JOptionPane.CANCEL_OPTION) {
		return;
	}
	fireAntesCambio(new NavegarTablaEvent(this));
	Navegable otro = master.irAnterior(em, master);
	if (otro != null) {
		master = otro;
		fireCambiado(new NavegarTablaEvent(this));
		refrescar();
		fireDespuesCambio(new NavegarTablaEvent(this));
		setEstado(4);
	}
}
	void this_botonultimo(pulsosEvent e) {
		if (consulta() == JOptionPane.CANCEL_OPTION) {
			return;
		}

		fireAntesCambio(new NavegarTablaEvent(this));
		Navegable otro = master.irUltimo(em);
		if (otro != null) {
			master = otro;
			fireCambiado(new NavegarTablaEvent(this));
			refrescar();
			fireDespuesCambio(new NavegarTablaEvent(this));
			setEstado(4);
		}
	}

	public void this_botonnuevo(pulsosEvent e) {
		if (consulta() == JOptionPane.CANCEL_OPTION) {
			return;
		}
		fireAntesCambio(new NavegarTablaEvent(this));
		// A new record is not saved here; it only becomes master and is shown in state 1.
		master = master.nuevo();
		fireCambiado(new NavegarTablaEvent(this));
		refrescar();
		fireDespuesCambio(new NavegarTablaEvent(this));
		setEstado(1);
	}

	/**
	 * Bindings are retargeted only while unbound; a binding whose source has exactly master's
	 * class, not a subclass, is pointed at the new master, and others keep their source.
	 */
	public void refrescar() {
		this.bindingGroup.unbind();
		List<Binding> lista = bindingGroup.getBindings();
		for (Binding binding : lista) {
			if (binding.getSourceObject().getClass().equals(master.getClass())) {
				binding.setSourceObject(master);
			}
		}
		this.bindingGroup.bind();
	}

	public Object getEm() {
		return em;
	}

	public void setEm(Object em) {
		// Starts a transaction on the incoming em before storing it, so master must already be
		// set.
		master.iniTran(em);
		this.em = em;
	}

	public Navegable getMaster() {
		return master;
	}

	public void setMaster(Navegable master) {
		this.master = master;
	}

	public BindingGroup getBindingGroup() {
		return bindingGroup;
	}

	public void setBindingGroup(BindingGroup bindingGroup) {
		this.bindingGroup = bindingGroup;
		// The listener is added to each group passed in, so setting two groups leaves it on both.
		this.bindingGroup.addBindingListener(escucha);
	}

	public Buscable getPanel() {
		return panel;
	}

	public void setPanel(Buscable panel) {
		this.panel = panel;
	}

	public synchronized void addNavegarTablaListener(NavegarTablaListener l) {
		// Adding a listener already present changes nothing; otherwise a clone with it added
		// replaces the field.
		Vector v = NavegarTablaListeners == null ? new Vector(2)
				: (Vector) NavegarTablaListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			NavegarTablaListeners = v;
		}
	}

	public synchronized void removeNavegarTablaListener(NavegarTablaListener l) {
		if (NavegarTablaListeners != null
				&& NavegarTablaListeners.contains(l)) {
			Vector v = (Vector) NavegarTablaListeners.clone();
			v.removeElement(l);
			NavegarTablaListeners = v;
		}
	}

	protected void fireCambiado(NavegarTablaEvent e) {
		if (NavegarTablaListeners != null) {
			// Reads the field once, so listeners added or removed during the loop act from the
			// next fire.
			Vector listeners = NavegarTablaListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NavegarTablaListener) listeners.elementAt(i)).cambiado(e);
			}
		}
	}

	protected void fireAntesCambio(NavegarTablaEvent e) {
		if (NavegarTablaListeners != null) {
			Vector listeners = NavegarTablaListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NavegarTablaListener) listeners.elementAt(i))
						.antesCambio(e);
			}
		}
	}

	protected void fireDespuesCambio(NavegarTablaEvent e) {
		if (NavegarTablaListeners != null) {
			Vector listeners = NavegarTablaListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NavegarTablaListener) listeners.elementAt(i))
						.despuesCambio(e);
			}
		}
	}

	protected void fireAntesGuardar(NavegarTablaEvent e) {
		if (NavegarTablaListeners != null) {
			Vector listeners = NavegarTablaListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NavegarTablaListener) listeners.elementAt(i)).antesGuardar(e);
			}
		}
	}

	protected void fireListar(pulsosEvent e) {
		if (NavegarTablaListeners != null) {
			Vector listeners = NavegarTablaListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((NavegarTablaListener) listeners.elementAt(i)).listar(e);
			}
		}
	}

	/**
	 * 1 Nuevo 2 Modificado 3 Guardado 4 Cargado de navegador
	 */
	public int getEstado() {
		return estado;
	}

	/**
	 * 1 Nuevo 2 Modificado 3 Guardado 4 Cargado de navegador
	 */
	public void setEstado(int estado) {
		this.estado = estado;
		// beEstado reflects the state on screen.
		this.beEstado.setEstadoRegistro(estado);
		if (estado == 2){
			master.modificado(master, true);
		}
	}
}
