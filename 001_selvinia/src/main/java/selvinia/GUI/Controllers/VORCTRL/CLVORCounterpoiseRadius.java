package selvinia.GUI.Controllers.VORCTRL;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * The counterpoise radius of a VOR facility, kept in the model in ft. The model's facility info
 * must be an FIVOR, or the casts fail.
 */
public class CLVORCounterpoiseRadius extends CTRL
{
    public CLVORCounterpoiseRadius(JComponent comp, NPPM navModel)
    {
        super(comp, navModel);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // get invalid/valid input information
        JTextField txt = (JTextField) comp;
        InputVerifier iv = txt.getInputVerifier();
        
        // sync data structures, if needed
        if(iv.shouldYieldFocus(txt)) syncGUItoDataStruct();
        
        // notify other controllers
        notifySubscripedControllers(e);
    }
    
    public void syncGUItoDataStruct()
    {
        // get model values
        NAVAIDInputVerifier iv = (NAVAIDInputVerifier) comp.getInputVerifier();
        // Always converted, even when the typed unit is already ft.
        double valFt = AftrUnits.convertLengthValue(iv.getLastValidValue(), iv.getLastValidUnit(), "ft");
        
        // update data structure
        ((FIVOR) navModel.getFacilityInfo()).setCounterpoisePosRadiusFt(valFt);
        
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }
    
    public void syncDataStructToGUI()
    {
        // load model values into input verifier
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIVOR) navModel.getFacilityInfo()).getCounterpoisePosRadiusFt());
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidUnit("ft");
        
        // set GUI values with updated data structure values
        ((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }
    
    /**
     * Called from the CTRL constructor, so this controller makes its own verifier instead of
     * taking one.
     */
    public void initializeDataStructWithGUI()
    {
        // set input verifier so GUI can access data structures and verify user-input
        comp.setInputVerifier(new NAVAIDInputVerifier((JTextField) comp));
        
        // load the current data structure value into the text field
        syncDataStructToGUI();
    }
}
