/*
 * Supplies per-cell editors for a scatterer table whose rows carry two lat/lng points. Editors
 * live in cellEditors, one list per row, and that list is grown by updateCellEditors each time
 * getCellEditor or syncCellValuesToEditor runs. Editor i in a row serves column LNG1 + i. Columns
 * before LNG1 and the COMMENT column fall back to the parent's default editor.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGTableCellEditor;
import selvinia.DataStructures.Scatterers.SGTableModel;
import selvinia.DataStructures.Scatterers.SGTableModel2PointsLatLng;
import selvinia.SGEditor;

public class JTablePerCellEditorSGModel2PointsLatLng extends JTablePerCellEditorSG{

    public JTablePerCellEditorSGModel2PointsLatLng(SGEditor parent){
        super(parent);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int col) {
		
        if( col < SGTableModel2PointsLatLng.LNG1 || col == SGTableModel2PointsLatLng.COMMENT ){
            //First 2 columns and column 9 use the default editor.
            return super.getCellEditor(row, col);
        }
        else{
            // Turns a table column into a position in the row's editor list. This lines up only
            // because updateCellEditors appends editors in column order starting at LNG1.
            col -= SGTableModel2PointsLatLng.LNG1;
            // Growing the editor lists before the lookup ensures that a newly added row has a list
            // to index.
            updateCellEditors();
            return cellEditors.get(row).get(col);
        }
	}

    /**
     * Resets each editor's verifier to the model's current value so the editor text matches the
     * model. Each model value read here must be a Double, or the cast fails.
     */
    public void syncCellValuesToEditor(){
        updateCellEditors();

        for(int j=0; j<this.getRowCount(); ++j){

            for( int i=0; i<cellEditors.get(j).size(); ++i ){
                Object v = this.getModel().getValueAt(j, i + SGTableModel2PointsLatLng.LNG1);
                ((SGTableCellEditor)(cellEditors.get(j).get(i))).getInputVerifier().setLastValidValue((Double)v);
                ((SGTableCellEditor)(cellEditors.get(j).get(i))).getInputVerifier().restoreInputToLastValidValue();
                // The restored text is echoed to standard output.
                String s = ((SGTableCellEditor)(cellEditors.get(j).get(i))).getInputVerifier().getTextFieldText();
                System.out.println(s);
            }   
        }
    }
    
    @Override
    protected void updateCellEditors() {
        int numRows = this.getRowCount();
        int numCols = this.getColumnCount();
        Object v;
        SCPlate plate;
        int numVerRows = cellEditors.size();
        while( numVerRows < numRows ){
            cellEditors.add(new ArrayList<>());
            // Columns from LNG1 up to numCols - 5 get degree editors with 7 decimal places. A cell
            // whose value is not a Double gets no editor, which shifts every later editor in that
            // row down one slot.
            for( int i=SGTableModel2PointsLatLng.LNG1; i < numCols - 4; ++i ){
                plate = ((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
                v =  this.getModel().getValueAt(numVerRows, i);
                if( v instanceof Double ){
                    SELVINIADegreeInputVerifier verifier = new SELVINIADegreeInputVerifier();
                    verifier.setNumDecimalPlaces(7);
                    cellEditors.get(numVerRows).add(
                            new SGTableCellEditor(
                            (SGTableModel)this.getModel(), 
                            verifier, ((Double)v).doubleValue(), 
                            plate.getDistUnit() )
                    );
                }
            }
            
            // Base elevation, height and tilt editors are appended after the coordinate editors.
            // The first two use NAVAIDInputVerifier, and tilt uses a degree verifier at its
            // default precision.
            plate = ((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
            v =  this.getModel().getValueAt(numVerRows, SGTableModel2PointsLatLng.BASE_ELEVATION);

            if( v instanceof Double ){
                cellEditors.get(numVerRows).add(
                        new SGTableCellEditor((SGTableModel)this.getModel(), 
                        new NAVAIDInputVerifier(), 
                        ((Double)v).doubleValue(), 
                        plate.getDistUnit() )
                );
            }            

            plate = ((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
            v =  this.getModel().getValueAt(numVerRows, SGTableModel2PointsLatLng.HEIGHT);

            if( v instanceof Double ){
                cellEditors.get(numVerRows).add(
                        new SGTableCellEditor((SGTableModel)this.getModel(), 
                        new NAVAIDInputVerifier(), 
                        ((Double)v).doubleValue(), 
                        plate.getDistUnit() )
                );
            }

            plate = ((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
            v =  this.getModel().getValueAt(numVerRows, SGTableModel2PointsLatLng.TILT_ANGLE);

            if( v instanceof Double ){
                cellEditors.get(numVerRows).add(
                        new SGTableCellEditor((SGTableModel)this.getModel(), 
                        new SELVINIADegreeInputVerifier(), 
                        ((Double)v).doubleValue(), 
                        plate.getDistUnit() )
                );
            }
            
            // Re-reading the size moves the loop on to the next unbuilt row.
            numVerRows = cellEditors.size();
        }
    }
}
