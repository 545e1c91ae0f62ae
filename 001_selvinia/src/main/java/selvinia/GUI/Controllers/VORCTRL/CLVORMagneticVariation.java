package selvinia.GUI.Controllers.VORCTRL;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ActionEvent;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.GUI.SELVINIADegreeInputVerifier;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORMagneticVariation extends CTRL
{
    public CLVORMagneticVariation(JComponent comp, NPPM navModel)
    {
        super(comp, navModel);
    }
    
    /**
     * Subscribers are notified even when the verifier rejects the text; only the model update is
     * skipped.
     */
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
    
    /**
     * Reads the verifier's last valid value, not the raw text, so rejected input never reaches the
     * facility info. The model is set first, then the same value goes out over the network.
     */
    public void syncGUItoDataStruct()
    {
        // get model values
        double valDegrees = ((NAVAIDInputVerifier) comp.getInputVerifier()).getLastValidValue();
        
        // update data structure
        ((FIVOR) navModel.getFacilityInfo()).setMagneticVariationDegrees(valDegrees);
        
        // send update over network
		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).ssc.sendMessageToSTEAMiE("NetMsgMagVar", new Object[]{valDegrees});
        
        // send VORFlight data structures
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).sendVORFlight();
    }
    
    public void syncDataStructToGUI()
    {
        // load model values into input verifier
        ((NAVAIDInputVerifier) comp.getInputVerifier()).setLastValidValue(((FIVOR) navModel.getFacilityInfo()).getMagneticVariationDegrees());
        
        // set GUI values with updatd data structure values
		((NAVAIDInputVerifier) comp.getInputVerifier()).restoreInputToLastValidValue();
    }
    
    /**
     * syncDataStructToGUI casts the installed verifier to NAVAIDInputVerifier, so the verifier has
     * to be set before it runs.
     */
    public void initializeDataStructWithGUI()
    {
		// set input verifier so GUI can access data structures and verify user-input
		comp.setInputVerifier(new SELVINIADegreeInputVerifier((JTextField) comp));
		
		// load the current data structure value into the text field
		syncDataStructToGUI();
    }
}
