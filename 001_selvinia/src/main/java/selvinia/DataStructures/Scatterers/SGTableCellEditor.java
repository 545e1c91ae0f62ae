package selvinia.DataStructures.Scatterers;

import GUI.NAVAIDInputVerifier;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.StrValPair;
import selvinia.GUI.SELVINIADegreeInputVerifier;

/**
*	Edits a number of a scatterer table in a text field checked by its verifier; an entry that is
*	not valid puts the last valid value back. Gives back the value with its unit (StrValPair).
*/
public class SGTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
	protected JTextField textField = new JTextField();
	protected NAVAIDInputVerifier verifier;

	/**
	*	@param model the table model edited
	*	@param value the value first shown
	*	@param unit the unit of a length (angles stay in degrees)
	*/
	public SGTableCellEditor(SGTableModel model, NAVAIDInputVerifier verifier, double value, String unit)
	{
		this.verifier = verifier;
		verifier.setTextField(textField);
		textField.setInputVerifier(verifier);
		// Enter commits the edit.
		textField.addActionListener(e -> stopCellEditing());
		verifier.setLastValidValue(value);
		// A degree verifier gets no unit, so angle cells stay in degrees.
		if(!(verifier instanceof SELVINIADegreeInputVerifier))
			verifier.setLastValidUnit(unit);
		// The field starts out showing the initial value.
		verifier.restoreInputToLastValidValue();
	}

	public NAVAIDInputVerifier getInputVerifier() { return verifier; }

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// The cell's value is ignored; the field shows what the verifier last restored.
		return textField;
	}

	@Override
	public boolean stopCellEditing()
	{
		// Verifying first puts the last valid value back after a bad entry, before
		// getCellEditorValue reads it. Editing stops whatever the verifier returns.
		verifier.shouldYieldFocus(textField);
		return super.stopCellEditing();
	}

	@Override
	public Object getCellEditorValue()
	{
		return new StrValPair(verifier.getLastValidUnit(), verifier.getLastValidValue());
	}
}
