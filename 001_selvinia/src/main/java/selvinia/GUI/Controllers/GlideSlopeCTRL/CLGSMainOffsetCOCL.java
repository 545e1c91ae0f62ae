/*
 * Connects a text field for the glideslope main offset to the facility's antenna array. Input
 * accepted by the field's NAVAIDInputVerifier is converted to feet and written to the course
 * array's offset and, when there is one, to the clearance array's offset. Each action then
 * notifies subscribers and asks the glideslope to recompute its positions.
 * initializeDataStructWithGUI installs the verifier and must run before either sync method, since
 * both read comp's verifier as a NAVAIDInputVerifier.
 */
package selvinia.GUI.Controllers.GlideSlopeCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLGSMainOffsetCOCL extends CTRL{

    public CLGSMainOffsetCOCL(JComponent comp, NPPM navModel)
    {
        super(comp, navModel);
    }
    
    /************************************************************************
     Listens for changes to text control, and updates the glideslope
     element positions
     ************************************************************************/
    @Override
    public void actionPerformed( ActionEvent e ) {
        JTextField txt = (JTextField) this.comp;

        //--- User action, so sync changes to the model ---
        if ( txt.getInputVerifier().shouldYieldFocus(txt) )
        {
            // Only a value the verifier accepts reaches the model; rejected input still leads to
            // notification and position updates, with the model unchanged.
            this.syncGUItoDataStruct();
        }
        
        // Subscribers get the original event, not a default one.
        this.notifySubscripedControllers(e);
        
        ( (FIGlideslope)
                SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()
            ).updateGlideslopePositionsOnOffsetChangeIfEnabled();
        
        ( (FIGlideslope)
                SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()
            ).updateOnScreenElementPositions();
    }

    @Override
    public void syncGUItoDataStruct() {
        double val = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
                getLastValidValue();
        
        String unit = ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
                getLastValidUnit();
        
        // Whatever length unit the user typed, the model always stores the offset in feet.
        val = AftrUnits.convertLengthValue(val, unit, "ft");
        ( (FILocalizerOrGlideslope)
                this.navModel.getFacilityInfo()
            ).getAntennaArray().getAADataCourse().setOffsetFt(val);
        
        //If there is a clearance array, then it's offset should be set as well
        if( ( (FILocalizerOrGlideslope)
                this.navModel.getFacilityInfo()
            ).getAntennaArray().hasClearanceArray() )
        {
            ( (FILocalizerOrGlideslope)
                    this.navModel.getFacilityInfo()
                ).getAntennaArray().getAADataClearance().setOffsetFt(val);
        }
        
        //-- mark model as modified ---
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).
                onNPPMParameterModified(this);
    }

    @Override
    public void syncDataStructToGUI() {
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidValue(
            ( (FILocalizerOrGlideslope)
                this.navModel.getFacilityInfo()
            ).getAntennaArray().getAADataCourse().getOffsetFt()
        );
        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).setLastValidUnit(
                "ft");

        ((NAVAIDInputVerifier)this.comp.getInputVerifier()).
                    restoreInputToLastValidValue();  
    }

    @Override
    public void initializeDataStructWithGUI() {
        
        // The verifier is created here, so any earlier input verifier on the field is replaced.
        this.comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) this.comp)  );

        this.syncDataStructToGUI();
    }
}
