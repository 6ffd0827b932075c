package CyvaTo;

/**
 *	Hilo que rellena la tabla de un BuscaTabla.
 */
public class RellenaM extends Thread {

    private BuscaTabla tabla;

    public RellenaM(BuscaTabla tabla) {
        this.tabla = tabla;
    }

    @Override
    public void run() {
        // Runs outside the event thread, so the dialog stays responsive while rows load.
        tabla.rellena();
    }
}
