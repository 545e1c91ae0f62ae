/*
 * Edits the facility threshold longitude through a text field in decimal degrees. When the field's
 * input verifier accepts a value, it is stored as the threshold longitude, the optional parent
 * table is refreshed, and the model is marked modified. initializeDataStructWithGUI installs a
 * seven-decimal-place degree verifier and fills the field from the model, so it must precede the
 * sync methods.
 */
package selvinia.GUI.Controllers.SGEditor;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.JTablePerCellEditorSGModel2PointsLatLng;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLSGEdLongitudeDecDeg extends CTRL{

    /**
     * Optional table that is refreshed by hand after each longitude change; when null that refresh
     * is skipped.
     */
    JTablePerCellEditorSGModel2PointsLatLng parentTable = null;

    public CLSGEdLongitudeDecDeg(JComponent comp, NPPM navModel)
    {
        super(comp, navModel);
    }
    
    public void setTable(JTablePerCellEditorSGModel2PointsLatLng newTable)
    {
        this.parentTable = newTable;
    }    
    
    @Override
    public void actionPerformed( ActionEvent e ) {
        JTextField txt = (JTextField) this.comp;

        //--- User action, so sync changes to the model ---
        if ( txt.getInputVerifier().shouldYieldFocus(txt) )
        {
            // Rejected input leaves the model untouched and triggers no table refresh.
            this.syncGUItoDataStruct();
        }
    }

    @Override
    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
                getLastValidValue();

        // The verifier's value is stored as-is, in decimal degrees.
        this.navModel.getFacilityInfo().getThresholdLatLng().setLongitude( val );
        
        //--- Does not sync GUI in editor, so must do so manually ---
        if ( this.parentTable != null )
        {
            // Cell values are copied into the editor before fireTableDataChanged so the redraw
            // reads the new longitude.
            this.parentTable.syncCellValuesToEditor();
            ( (AbstractTableModel) this.parentTable.getModel() ).
                fireTableDataChanged();
        }        
        
        //-- mark model as modified ---
        ( (SELVINIAView) SELVINIAApp.getApplication().getMainView() ).
                onNPPMParameterModified(this);        
    }

    @Override
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue(
                this.navModel.getFacilityInfo().getThresholdLatLng().
                    getLongitude() 
            );
        
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
                setLastValidUnit( "deg" );
        
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
                    restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        SELVINIADegreeInputVerifier verifier = 
                new SELVINIADegreeInputVerifier((JTextField) this.comp);
        
        // Seven decimal places keeps the same precision as the latitude field.
        verifier.setNumDecimalPlaces(7);
        
        this.comp.setInputVerifier(verifier);

        // Initialization reads the model into the field; it never writes the field back to the
        // model.
        this.syncDataStructToGUI();
    }
}
