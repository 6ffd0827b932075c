/*
 * Swing panel that loads search results from a Hibernate query into a read-only, striped table and
 * lets the user pick one row. The constructor builds the query from the LineaBuscable's base
 * query, condition and order clause, then initComponents binds an observable list to the table.
 * inicio calls refrescar to replace the table and empty list, then starts a RellenaM on this
 * panel. rellena pages rows into that list until the results run out or parar sets the stop flag.
 * setOrden, setInicio, setContiene and setDireccion each stop loading, rebuild the query string
 * and call inicio again.
 */
package CyvaTo;

import AlfaEntidades.LineaBuscaAbstracto;

import AlfaInterfaces.Buscable;
import AlfaInterfaces.Detallable;
import AlfaInterfaces.LineaBuscable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import org.hibernate.Query;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/**
 *	Panel que muestra los elementos buscados y deja seleccionar uno.
 */

public class BuscaTabla extends JPanel implements Buscable {

    private JComponent componente;
    private JScrollPane jScrollPane1;
    private JXTable jTable1;
    /**
     * Observable wrapper around aux; the table binding reads rows from it, so rows added in
     * rellena show up in the table.
     */
    private List<LineaBuscable> list1;
    private BindingGroup bindingGroup;
    private Detallable detalle;

    /**
     * The dialect is static, so every instance shares it, and each constructor overwrites it from
     * LineaBuscaAbstracto.
     */
    public static String getDialecto() {
        return dialecto;
    }

    public static void setDialecto(String aDialecto) {
        dialecto = aDialecto;
    }
    List aux = new ArrayList();
    private Session em;
    LineaBuscable linea;
    String query;
    /**
     * Stop flag checked by the paging loops in rellena; parar sets it, and rellena clears it when
     * it starts.
     */
    boolean para = false;
    Query q;
    ScrollableResults grupo;
    String elOrden; // POST: Para ordenar
    String laClave; // PRE: Para buscar
    /**
     * Text of the number of rows loaded so far, mirrored into componente by setLeidos.
     */
    private String leidos = "";
    private boolean direccion;
    /**
     * Suffix appended after the whole query, so " DESC" reverses only the last item of the order
     * clause.
     */
    private String asc_desc = "";
    private String contiene;
    private boolean iniciarAuto = true;
    private static String dialecto;

    /**
     *	Constructor que además asigna el detalle.
     */
    public BuscaTabla(LineaBuscable linea, Object mem, Detallable detalle) {
        this(linea, mem);
        this.setDetalle(detalle);
        dialecto = LineaBuscaAbstracto.getDialecto();
    }

    /**
     *	Constructor de la parte visual de la búsqueda.
     */
    public BuscaTabla(LineaBuscable linea, Object mem) {
        this.dialecto = LineaBuscaAbstracto.getDialecto();
        this.em = (Session) mem;
        this.linea = linea;
        this.iniciarAuto = linea.getIniciarAuto();
        this.query = linea.getQuery() + linea.getCondicion() + linea.getOrden();
        this.elOrden = linea.getOrden(); // Para ordenar
        this.laClave = this.linea.getInicio(); // Para buscar
        if ((this.laClave == null) || (this.laClave.trim().equals(""))) {
            // Drops the first ten characters of the order clause, so the clause must start with a
            // ten-character prefix before the field; for " ORDER BY e.nombre" the key becomes
            // "e.nombre".
            this.laClave = this.elOrden.substring(10); // Si no se ha puesto inicio
        }
        this.q = this.em.createQuery(this.query + this.asc_desc);
        this.q.setReadOnly(true);
        initComponents();
    }

    /**
     *	Rehace la tabla con una lista vacía, conservando sus oyentes.
     */
    public synchronized void refrescar() {

        // Bindings are unbound before the source list and target table are swapped, then bound
        // again further down.
        bindingGroup.unbind();
        aux = new ArrayList();
        // The listeners are copied from the old table so they still fire on the new one; getTabla
        // returns a different table after every call.
        MouseListener[] eventos = jTable1.getMouseListeners();
        KeyListener[] teclas = jTable1.getKeyListeners();
        jTable1 = new JXTable();
        list1 = ObservableCollections.observableList(aux);
        List<Binding> lista = bindingGroup.getBindings();
        JTableBinding bind = null;
        // Takes the last JTableBinding in the group; initComponents adds exactly one.
        for (Binding b: lista) {
            if (b instanceof JTableBinding) {
                bind = (JTableBinding) b;
            }
        }
        bind.setSourceObject(list1);
        bind.setTargetObject(jTable1);
        jScrollPane1.setViewportView(jTable1);
        int i = 0;
        for (i = 0; i < eventos.length; i++) {
            jTable1.addMouseListener(eventos[i]);
        }
        for (i = 0; i < teclas.length; i++) {
            jTable1.addKeyListener(teclas[i]);
        }
        bindingGroup.bind();
        // Enter is mapped, for both focus conditions, to an action that does nothing.
        jTable1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "SOME_ACTION");
        jTable1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "SOME_ACTION");
        jTable1.getActionMap().put("SOME_ACTION", new AbstractAction() {

            public void actionPerformed(ActionEvent ae) {
                /* do nothing */
            }
        });
        // Para el TAB
        jTable1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "TAB_ACTION");
        jTable1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "TAB_ACTION");
        // Tab moves focus out of the table instead of moving between cells.
        jTable1.getActionMap().put("TAB_ACTION", new AbstractAction() {

            public void actionPerformed(ActionEvent ae) {
                jTable1.transferFocus();
            }
        });
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingGroup = new BindingGroup();
        list1 = ObservableCollections.observableList(aux);
        jScrollPane1 = new JScrollPane ();
        jTable1 = new JXTable ();
        setLayout(new BorderLayout());
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ, list1, jTable1);
        // A TreeMap sorts the column keys, so the key order sets the column order; each key's text
        // after the first ';' names the bound property, and the map value is the header. For
        // "01;nombre" mapped to "Name", the column shows ${nombre} under "Name". A key without ';'
        // is used whole, because indexOf returns -1.
        TreeMap columnas = new TreeMap(linea.getColumnas());
        Set claves = columnas.keySet();
        Iterator it = claves.iterator();
        while (it.hasNext()) {
            String clave = (String) it.next();
            String campo = clave.substring(clave.indexOf(';') + 1);
            JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${" + campo + "}"));
            String valor = (String) columnas.get(clave);
            columnBinding.setColumnName(valor);

            // Every column is shown as a non-editable String, and the READ strategy copies values
            // only from the list to the table.
            columnBinding.setColumnClass(String.class);

            columnBinding.setEditable(false);
        }
        bindingGroup.addBinding(jTableBinding);

        jTableBinding.bind();

        jTable1.setGridColor(java.awt.Color.LIGHT_GRAY);
        jTable1.setHighlighters(new Highlighter[]{HighlighterFactory.createSimpleStriping()});
        jScrollPane1.setViewportView(jTable1);

        this.add(jScrollPane1, BorderLayout.CENTER);

        bindingGroup.bind();
    }//GEN-END:initComponents

    /**
     * Clears the table first so the load that RellenaM starts adds rows to an empty list.
     */
    public synchronized void inicio() {
        this.refrescar();
        RellenaM rel = new RellenaM(this);
        rel.start();
    }

/**
 *	Para saber con qué tabla estamos trabajando
 */
    public JTable getTabla() {
        return this.jTable1;
    }

/**
 *	Carga en memoria todos los elementos de acuerdo con la query y la condición
 */
    public synchronized void rellena() {
        // Returns without loading anything when the session is closed.
        if (!em.isOpen()) {
            return;
        }
        ListSelectionModel msf = this.jTable1.getSelectionModel();
        // Resets the selection and scrolls to the first row; any exception here is ignored so
        // loading still goes ahead.
        try {
            msf.clearSelection();
            this.jTable1.clearSelection();
            Rectangle rect = jTable1.getCellRect(0, -1, true);
            this.jTable1.scrollRectToVisible(rect);
        } catch (Exception e) {
        }
        int i = 0;
        int k = 0;
        this.para = false;
        boolean sigue = true;
        q.setFetchSize(50);
        q.setMaxResults(50);
        // Each pass queries one page of 50 rows starting at k*50. The loop stops only after a page
        // returns no rows or parar is called. With 120 rows, pages at 0, 50 and 100 return 50, 50
        // and 20 rows, the page at 150 is empty, and the count is shown at 50, 100 and finally
        // 120.
        while (!this.para && sigue) { // Se pagina de 50 en 50
            sigue = false;
            q.setFirstResult(k++ * 50);
            grupo = q.scroll();
            while (grupo.next() && !this.para) {
                sigue = true;
                list1.add((LineaBuscable) grupo.get(0));
                i++;
                if (i % 50 == 0) {
                    this.setLeidos("" + i);
                }
            }
            grupo.close();
        }
        this.setLeidos("" + i);
    }

    /**
     * Devuelve a partir de las columnas indicadas, los tipos que se buscan.
     */
    public Map getIndices() {
        return linea.getIndices();
    }

    /**
     *	Para cambiar el orden de búsqueda.
     */
    public void setOrden(String orden) {
        // Stops the current load, takes the order clause mapped to the chosen name, and derives
        // the search key by dropping its first ten characters, unless an inicios map is
        // configured.
        this.parar();
        Map indices = linea.getIndices();
        this.elOrden = (String) indices.get(orden);
        this.laClave = ((String) indices.get(orden)).substring(10);
        if (! this.linea.getInicios().isEmpty()) {
            this.laClave = (String) linea.getInicios().get(orden);
        }
        // Rebuilds from the base query, so any start or contains filter set earlier is dropped.
        this.query = this.linea.getQuery() + this.linea.getCondicion() + this.elOrden;
        this.q = this.em.createQuery(this.query + this.asc_desc);
        this.inicio();
    }

    public void setInicio(String inicio) {
        this.parar();
        String ini = "";
        // The keyword check is case-sensitive and covers both the base query and the condition.
        // With a base query "SELECT e FROM X e" and key e.nombre, the result is "SELECT e FROM X e
        // WHERE e.nombre >= :inicio" followed by the order clause.
        if ((this.linea.getQuery() + this.linea.getCondicion()).indexOf("WHERE") < 0) {
            ini = " WHERE ";
        } else {
            ini = " AND ";
        }
        this.query = this.linea.getQuery() + this.linea.getCondicion() + ini + this.laClave + " >= :inicio" + this.elOrden;
        // The typed text is turned into the parameter value by the LineaBuscable, with the current
        // order clause.
        this.q = this.em.createQuery(this.query + this.asc_desc).setParameter("inicio", this.linea.getInicio(inicio, this.elOrden));
        this.inicio();
    }

    /**
     * Para buscar que contenga el valor pasado.
     */
    public void setContiene(String contiene) {
        this.parar();
        this.contiene = contiene;
        boolean busca = false;
        Map indices = this.linea.getIndices();
        // Fields come from getBusquedas, used as they are, when that map is not empty; otherwise
        // they come from the index order clauses, with their first ten characters dropped.
        if (!linea.getBusquedas().isEmpty()) {
            indices = linea.getBusquedas();
            busca = true;
        }
        Set claves = indices.keySet();
        Iterator it = claves.iterator();
        this.query = this.linea.getQuery() + this.linea.getCondicion();
        boolean hay = false;

        String todas = "";
        // Used for any dialect other than SQL Server, null included. Each field becomes an
        // upper-cased, ASCII-converted text LIKE test joined by OR, and single quotes in the text
        // are doubled. For field e.nombre and "ana" this gives " WHERE
        // ((UPPER(to_ascii(cast(e.nombre as text),'LATIN1')) LIKE '%ANA%') )".
        if (!(this.dialecto != null && this.dialecto.equals("org.hibernate.dialect.SQLServerDialect"))) {
            // la búsqueda en postgres
            todas = " WHERE ((UPPER(to_ascii(cast(";
            if (this.query.indexOf("WHERE") > 0) {
                todas = " AND ((UPPER(to_ascii(cast(";
            }
            while (it.hasNext()) {
                String var = (String) indices.get(it.next());
                if (!busca) {
                    var = var.substring(10);
                }
                if (it.hasNext()) {
                    todas += var + " as text),'LATIN1')) LIKE '%"
                            + contiene.toUpperCase().replace("'", "''") + "%') OR (UPPER(to_ascii(cast(";
                } else {
                    todas += var + " as text),'LATIN1')) LIKE '%"
                            + contiene.toUpperCase().replace("'", "''") + "%') ";
                }
            }
            todas += ")";
        }
        // Runs only when the dialect is exactly the SQL Server dialect, so exactly one of the two
        // branches fills todas. Here each field is only upper-cased; the outer parenthesis opened
        // with AND is closed when the query already has a WHERE.
        if (!(this.dialecto == null || !this.dialecto.equals("org.hibernate.dialect.SQLServerDialect"))) {
            // la búsqueda en SQL Server
            todas = " WHERE (UPPER(";
            if (this.query.indexOf("WHERE") > 0) {
                todas = " AND ((UPPER(";
                hay = true;
            }
            while (it.hasNext()) {
                String var = (String) indices.get(it.next());
                if (!busca) {
                    var = var.substring(10);
                }
                if (it.hasNext()) {
                    todas += var + " ) LIKE '%"
                            + contiene.toUpperCase().replace("'", "''") + "%') OR (UPPER(";
                } else {
                    todas += var + " ) LIKE '%"
                            + contiene.toUpperCase().replace("'", "''") + "%') ";
                }
            }
            if (hay) {
                todas += ")";
            }
        }

        this.query += todas + this.elOrden;

        this.q = this.em.createQuery(this.query + this.asc_desc);
        this.inicio();
    }

    public Session getEm() {
        return em;
    }

    /**
     * Rebuilds q from the stored query string for the new session, but does not start a new load.
     */
    public void setEm(Session em) {
        this.em = em;
        this.q = em.createQuery(this.query + this.asc_desc);
    }

    public String getLeidos() {
        return leidos;
    }

    public void setLeidos(String leidos) {
        this.leidos = leidos;
        // Shows the count only when componente is a text field; any other component is left
        // untouched.
        if (this.componente instanceof JTextField || this.componente instanceof JFormattedTextField) {
            JTextField texto = (JTextField) this.componente;
            texto.setText(leidos);
        }
    }

    public int getFuente() {
        return this.jTable1.getFont().getSize();
    }

    public void setFuente(int tamano) {
        Font fuente = this.jTable1.getFont();
        fuente = new Font(fuente.getFontName(), fuente.getStyle(), tamano);
        this.jTable1.setFont(fuente);
        // The row height follows the font size: a size of 12 gives rows 16 pixels high.
        this.jTable1.setRowHeight(tamano + 4);
    }

    public JComponent getComponente() {
        return componente;
    }

    public void setComponente(JComponent com) {
        this.componente = com;
    }

    public void parar() {
        // Only raises the flag; rellena stops after the row it is reading.
        this.para = true;
    }

    public Detallable getDetalle() {
        return detalle;
    }

    public void setDetalle(Detallable detalle) {
        this.detalle = detalle;
    }

    public boolean isDireccion() {
        return direccion;
    }

    public void setDireccion(boolean direccion) {
        this.parar();
        this.direccion = direccion;
        // true means ascending, with an empty suffix; false appends " DESC". The query is rebuilt
        // without any start or contains filter.
        if (direccion) {
            this.asc_desc = "";
        } else {
            this.asc_desc = " DESC";
        }
        this.query = this.linea.getQuery() + this.linea.getCondicion() + this.elOrden;
        this.q = this.em.createQuery(this.query + this.asc_desc);
        this.inicio();
    }

    public String getContiene() {
        return contiene;
    }

    public boolean getIniciarAuto() {
        return iniciarAuto;
    }

    public void setIniciarAuto(boolean iniciarAuto) {

        this.iniciarAuto = iniciarAuto;
    }
}
