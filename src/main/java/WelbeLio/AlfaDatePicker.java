/*
 * Date picker that shows dates as day/month/year and also accepts eight digits typed without
 * separators.
 */
package WelbeLio;

import java.util.Date;

import org.jdesktop.swingx.JXDatePicker;

/**
 *
 *	Picker de fechas para el formato europeo
 *
 */

public class AlfaDatePicker extends JXDatePicker {

    public static String[] formatos={"dd/MM/yyyy","ddMMyyyy"};

    public AlfaDatePicker() {
        this.setFormats(formatos);
    }

	public void setDate(Date fecha){
		 super.setDate(fecha);
	}

}
