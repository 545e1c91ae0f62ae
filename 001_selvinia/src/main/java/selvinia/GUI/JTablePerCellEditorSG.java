package selvinia.GUI;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import selvinia.SGEditor;

/**
*	A table of a scatterer group editor with an editor of its own for each numeric cell
*	(cellEditors: one list a row)
*/
public abstract class JTablePerCellEditorSG extends JTable
{
	protected SGEditor parent;
	/**
	 * Filled by updateCellEditors. A row's list, once made, is kept.
	 */
	protected ArrayList<ArrayList<TableCellEditor>> cellEditors = new ArrayList<ArrayList<TableCellEditor>>();

	public JTablePerCellEditorSG(SGEditor parent)
	{
		this.parent = parent;
	}

	/**
	*	makes the cell editors of the rows that have none yet
	*/
	protected abstract void updateCellEditors();
}
