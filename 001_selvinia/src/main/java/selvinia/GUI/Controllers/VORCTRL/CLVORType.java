/*
 * Keeps a VOR type combo box and the facility model in step. A user selection is written into the
 * facility info, the counterpoise radius may be switched to the new type's default, and the radius
 * controller and main view are refreshed before subscribed controllers are notified. The reverse
 * sync refills the combo from the model's valid types and selects the stored type.
 */
package selvinia.GUI.Controllers.VORCTRL;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLVORType extends CTRL
{
    /**
     * Radius controller that is refreshed after each type change; it must be non-null.
     */
    CLVORCounterpoiseRadius radius;
    
    public CLVORType(JComponent comp, NPPM navModel, CLVORCounterpoiseRadius radius)
    {
        super(comp, navModel);
        this.radius = radius;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The model is updated first so that notified controllers read the new type.
        syncGUItoDataStruct();
        
        // notify subscribers of change
        notifySubscripedControllers(e);
        
    }
    
    public void syncGUItoDataStruct()
    {
        // Assumes a String item is selected.
        String vorType = (String) ((JComboBox) comp).getSelectedItem();
        
        // update VOR type
        ((FIVOR) navModel.getFacilityInfo()).setVORType(vorType);
        
        // if VOR Type has changed, update Counterpoise Radius GUI with new default
        if (vorType.equals("Conventional") && (Math.abs(((FIVOR) navModel.getFacilityInfo()).getCounterpoisePosRadiusFt()-90.0) < 0.000001))
        {
			((FIVOR) navModel.getFacilityInfo()).setCounterpoisePosRadiusFt(26.0);
        }
        else if (vorType.equals("Doppler") && (Math.abs(((FIVOR) navModel.getFacilityInfo()).getCounterpoisePosRadiusFt()-26.0) < 0.000001))
        {
			((FIVOR) navModel.getFacilityInfo()).setCounterpoisePosRadiusFt(90.0);
        }
		// A radius still at the old type's default is swapped: Conventional with 90.0 ft becomes
		// 26.0 ft. A user-chosen value such as 50 ft is kept. The radius field is refreshed in
		// every case.
		radius.syncDataStructToGUI();
        
        // do all updates from newly change SELVINIA information
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);        
    }
        
    public void syncDataStructToGUI()
    {
        // re-load model values
        ((JComboBox) comp).setModel( new DefaultComboBoxModel(((FIVOR) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));
        
        // set current selected item from navmodel
        String vorTypeStr = ((FIVOR) navModel.getFacilityInfo()).getVORTypeStr();
        ((JComboBox) comp).setSelectedItem(vorTypeStr);
    }
    
    /**
     * Selects the model's default type, not its stored one.
     */
    public void initializeDataStructWithGUI()
    {
		// re-load model values
		((JComboBox) comp).setModel( new DefaultComboBoxModel(((FIVOR) navModel.getFacilityInfo()).getAllValidArrayTypes().toArray()));

		// set the default selected item (per NPPM)
		String s = ((FIVOR) navModel.getFacilityInfo()).getDefaultArrayTypeStr();
		((JComboBox) comp).setSelectedItem(s);
    }
}
