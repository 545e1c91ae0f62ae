package selvinia.DataStructures.Scatterers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
*	Shows a number of a scatterer table with up to 7 decimals (enough for latitudes and longitudes)
*/
public class SGTableCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Locale.ROOT always gives a '.' decimal point. The format keeps at least one decimal: 3 shows
	 * as "3.0", and 1.23456789 as "1.2345679".
	 */
	protected static final DecimalFormat FORMAT = new DecimalFormat("0.0######", DecimalFormatSymbols.getInstance(Locale.ROOT));

	/**
	*	@param parentTable the table whose numeric columns it shows
	*/
	public SGTableCellRenderer(JTable parentTable)
	{
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	@Override
	protected void setValue(Object value)
	{
		// DecimalFormat accepts only a Number here; a null or another type throws
		// IllegalArgumentException.
		setText(FORMAT.format(value));
	}
}
