package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;

import selvinia.DataStructures.Scatterers.SCPlate;
import selvinia.DataStructures.Scatterers.SGTableCellEditor;
import selvinia.DataStructures.Scatterers.SGTableModel;
import selvinia.SGEditor;

public class JTablePerCellEditorSGModel2PointsLatLng extends JTablePerCellEditorSG{

    public JTablePerCellEditorSGModel2PointsLatLng(SGEditor parent){
        super(parent);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int col) {
		
        if( col < 2 || col == 9 ){
            //First 2 columns and column 9 use the default editor.
            return super.getCellEditor(row, col);
        }
        else{
            col -= 2;
            updateCellEditors();
            return cellEditors.get(row).get(col);
        }
	}

    public void syncCellValuesToEditor(){
        updateCellEditors();

        for(int j=0; j<this.getRowCount(); ++j){

            for( int i=0; i<cellEditors.get(j).size(); ++i ){
                Object v = ((SGTableModel)this.getModel()).getValueAt(j, i + 2);
                ((SGTableCellEditor)(cellEditors.get(j).get(i))).getInputVerifier().setLastValidValue((Double)v);
                ((SGTableCellEditor)(cellEditors.get(j).get(i))).getInputVerifier().restoreInputToLastValidValue();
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
            for( int i=2; i < numCols - 4; ++i ){
                plate = (SCPlate)((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
                v =  ((SGTableModel)this.getModel()).getValueAt(numVerRows, i);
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
            
            plate = (SCPlate)((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
            v =  ((SGTableModel)this.getModel()).getValueAt(numVerRows, 6);

            if( v instanceof Double ){
                cellEditors.get(numVerRows).add(
                        new SGTableCellEditor((SGTableModel)this.getModel(), 
                        new NAVAIDInputVerifier(), 
                        ((Double)v).doubleValue(), 
                        plate.getDistUnit() )
                );
            }            

            plate = (SCPlate)((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
            v =  ((SGTableModel)this.getModel()).getValueAt(numVerRows, 7);

            if( v instanceof Double ){
                cellEditors.get(numVerRows).add(
                        new SGTableCellEditor((SGTableModel)this.getModel(), 
                        new NAVAIDInputVerifier(), 
                        ((Double)v).doubleValue(), 
                        plate.getDistUnit() )
                );
            }

            plate = (SCPlate)((SGTableModel)this.getModel()).getScattererPlates().get(numVerRows);
            v =  ((SGTableModel)this.getModel()).getValueAt(numVerRows, 8);

            if( v instanceof Double ){
                cellEditors.get(numVerRows).add(
                        new SGTableCellEditor((SGTableModel)this.getModel(), 
                        new SELVINIADegreeInputVerifier(), 
                        ((Double)v).doubleValue(), 
                        plate.getDistUnit() )
                );
            }
            
            numVerRows = cellEditors.size();
        }
    }
}
