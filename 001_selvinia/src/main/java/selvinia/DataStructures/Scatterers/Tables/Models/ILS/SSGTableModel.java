package selvinia.DataStructures.Scatterers.Tables.Models.ILS;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;

/**
*	The table of a model's scatterer group instances, one row an instance; subclasses choose the columns
*/
public abstract class SSGTableModel extends AbstractTableModel
{
	protected JTable parentTable;
	protected NPPM navModel;
	protected String[] colNames;

	public SSGTableModel(JTable parentTable, NPPM navModel)
	{
		this.parentTable = parentTable;
		this.navModel = navModel;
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

	public ArrayList<ScattererGroupInstanceILS> getScattererGroups()
	{
		// Rows are read live from the model's list, so changes show after the next table event.
		return navModel.getScattererGroupInstances();
	}

	/**
	*	an instance changed: every row is shown again (the selection stays)
	*/
	public void onScattererGroupModified()
	{
		// This covers rows 0 to count-1 only, so the instance count must be unchanged.
		fireTableRowsUpdated(0, getRowCount() - 1);
	}

	@Override
	public int getRowCount() { return getScattererGroups().size(); }
	@Override
	public int getColumnCount() { return colNames.length; }
	@Override
	public String getColumnName(int col) { return colNames[col]; }

	/**
	*	the class of the column's values (check boxes for the flags)
	*/
	@Override
	public Class<?> getColumnClass(int col)
	{
		// Boolean values in row 0 make check boxes. With no rows every column is Object. Row 0's
		// values must not be null.
		return getRowCount() > 0 ? getValueAt(0, col).getClass() : Object.class;
	}
}
