package selvinia.DataStructures.Scatterers;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
*	The table of a plate group's plates, one row a plate; subclasses choose the columns
*/
public abstract class SGTableModel extends AbstractTableModel
{
	/**
	 * The model starts with an empty group, so the row count is 0 until setScattererGroup.
	 */
	protected ScattererGroupPlates scatGroup = new ScattererGroupPlates();
	protected JTable parentTable;
	protected String[] colNames;

	public SGTableModel(JTable parentTable)
	{
		this.parentTable = parentTable;
		// This runs inside the constructor, before a subclass's field initializers. Overrides must
		// not rely on them.
		updateTableColumnNames();
	}

	/**
	*	installs this model in its table; subclasses then set the table's columns up
	*/
	public void onCreateAfterModelInit()
	{
		parentTable.setModel(this);
	}

	/**
	*	sets colNames (the units are the default ones)
	*/
	protected abstract void updateTableColumnNames();

	public abstract void removeRow(int row);

	public void setScattererGroup(ScattererGroupPlates g)
	{
		scatGroup = g;
		// Data changed rather than rows updated, because the new group may have a different number
		// of plates.
		fireTableDataChanged();
	}

	public ArrayList<SCPlate> getScattererPlates()
	{
		return scatGroup.getScattererPlates();
	}

	/**
	*	a plate changed: every row is shown again (the selection stays)
	*/
	public void onScattererGroupModified()
	{
		// This covers rows 0 to count-1 only, so the plate count must be unchanged. A plate added
		// or removed needs a data change event.
		fireTableRowsUpdated(0, getRowCount() - 1);
	}

	@Override
	public int getRowCount() { return scatGroup.getScattererCount(); }
	@Override
	public int getColumnCount() { return colNames.length; }
	@Override
	public String getColumnName(int col) { return colNames[col]; }
	@Override
	public boolean isCellEditable(int row, int col) { return true; }
}
