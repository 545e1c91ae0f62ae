package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Drives the magnetic-north radio button for the flight selected in the list. The flight stores a
 * true-north flag, so the value is inverted in both directions.
 */
public class CLVORFPFlightMagneticNorth extends CTRL
{
    protected JList list = null;
	
	/**
	 * Sets comp and navModel itself rather than through the CTRL constructor, then registers as
	 * focus listener; both focus handlers do nothing.
	 */
	public CLVORFPFlightMagneticNorth(JComponent comp, NPPM navModel, JList FPVORFlightList)
    {
		this.comp = comp;  // set so we can get values directly from GUI text field in functions
	    this.navModel = navModel;  // set to point to data structures

	    // add the flight parameters list from the VIEW
		list = FPVORFlightList;
					
		initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }
	
	public void actionPerformed(ActionEvent e)
    {
		syncGUItoDataStruct();
    }
	
	public void focusGained(FocusEvent e)
	{
		
	}
	
	public void focusLost(FocusEvent e)
	{
		
	}
		
	/**
	 * sets the selected flight's north reference from the magnetic north radio button
	 */
	public void syncGUItoDataStruct()
	{
		// The list index addresses getFlights() directly, so the list must keep the flights'
		// order.
		int i = list.getSelectedIndex();
	
		// if nothing selected or no flights to select, just return
		if(i < 0 || ((FPVOR) navModel.getFlightParameters()).getFlights().isEmpty()) return; 
			
		FPVORFlight fp = ((FPVOR) navModel.getFlightParameters()).getFlights().get(i);
		fp.setTrueNorth(!((JRadioButton)comp).isSelected());	
		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).sendVORFlight();
    }
    
    /**
	 * sets the magnetic north radio button from the selected flight
	 */
            
	public void syncDataStructToGUI()
	{		
		int i = list.getSelectedIndex();
	
		// if nothing selected or no flights to select, just return
		if(i < 0 || ((FPVOR) navModel.getFlightParameters()).getFlights().isEmpty()) return; 
			
        FPVORFlight fp = ((FPVOR) navModel.getFlightParameters()).getFlights().get(i);

			// selected when the flight does not use true north
			((JRadioButton)comp).setSelected(!fp.getTrueNorth());
			
	}
	
	public void initializeDataStructWithGUI()
	{


	}

}
