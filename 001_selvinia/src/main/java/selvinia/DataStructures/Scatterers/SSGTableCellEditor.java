package selvinia.DataStructures.Scatterers;

import GUI.NAVAIDInputVerifier;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
*	The editor of a numeric column of the scatterer instances table: starts from the cell's value,
*	in the unit its verifier had when made
*/
public class SSGTableCellEditor extends SGTableCellEditor
{
	protected String unit;

	public SSGTableCellEditor(NAVAIDInputVerifier verifier)
	{
		// The unit is taken once, when the editor is made.
		super(null, verifier, 0, verifier.getLastValidUnit());
		unit = verifier.getLastValidUnit();
	}

	public JTextField getComp() { return textField; }

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// The cell value must be a Double; a null throws when unboxed.
		verifier.setLastValidValue((Double)value);
		// The unit is reset too, so each edit starts in the constructor's unit whatever the last
		// edit left.
		verifier.setLastValidUnit(unit);
		verifier.restoreInputToLastValidValue();
		return textField;
	}
}
