package selvinia.GUI.Controllers.VORCTRL.FPVORCTRL;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
 * Stores the selected flight's type and enables only the controller group matching it: orbital,
 * radial, rnav or fixed.
 */
public class CLVORFPFlightType extends CTRL
{    
    protected JList list = null;
	
	protected ArrayList<CTRL> orbitalCTRLs = null;
	protected ArrayList<CTRL> radialCTRLs = null;
	protected ArrayList<CTRL> RNAVCTRLs = null;
	protected ArrayList<CTRL> fixCTRLs = null;
	
	
	public CLVORFPFlightType(JComponent comp, NPPM navModel, JList FPVORFlightList, ArrayList<CTRL> orbitalCTRLs, ArrayList<CTRL> radialCTRLs, ArrayList<CTRL> RNAVCTRLs, ArrayList<CTRL> fixCTRLs)
    {
		this.comp = comp;  // set so we can get values directly from GUI text field in functions
	    this.navModel = navModel;  // set to point to data structures

	    // add the flight parameters list from the VIEW
		list = FPVORFlightList;
		
		this.orbitalCTRLs = orbitalCTRLs;
		this.radialCTRLs = radialCTRLs;
		this.RNAVCTRLs = RNAVCTRLs;
		this.fixCTRLs = fixCTRLs;
			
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
	 * sets the selected flight's type from the GUI and enables the matching controllers
	 */
	public void syncGUItoDataStruct()
	{
		int i = list.getSelectedIndex();
		
		// if nothing selected, just return
		if(i < 0) return;
		
		// extract GUI param
		String outputParam = ((JComboBox)comp).getSelectedItem().toString().toLowerCase();
		
		// update model
		((FPVOR) navModel.getFlightParameters()).getFlights().get(i).setFlightType(outputParam.toLowerCase());
    	
        // enable appropriate CTRLs
        
        // first, disable all controllers
        for (CTRL e : orbitalCTRLs)
		{
			// Every group is disabled first, so after a type change only the new type's group
			// stays enabled. A controller listed in two groups ends enabled only if one of them is
			// the chosen group.
			e.getJComponent().setEnabled(false);
		}
        for (CTRL e : radialCTRLs)
		{
			e.getJComponent().setEnabled(false);
		}
        for (CTRL e : RNAVCTRLs)
		{
			e.getJComponent().setEnabled(false);
		}
        for (CTRL e : fixCTRLs)
		{
			e.getJComponent().setEnabled(false);
		}
		
		// then enable appropratie controller
		if(outputParam.equals("orbital"))
		{
			for (CTRL e : orbitalCTRLs)
			{
				e.getJComponent().setEnabled(true);
			}
		}
		else if(outputParam.equals("radial"))
		{
			// A radial flight keeps a single bearing: after enabling its controls, the end radial
			// is copied from the start radial.
			for (CTRL e : radialCTRLs)
			{
				e.getJComponent().setEnabled(true);
			}
			// for radial flights, set end radial to start radial bearing
			((FPVOR) navModel.getFlightParameters()).getFlights().get(i).setEndRadialDeg(((FPVOR) navModel.getFlightParameters()).getFlights().get(i).getStartRadialDeg());			
		}
		else if(outputParam.equals("rnav"))
		{
			// allow users to enter start and end bearings for an arc
			for (CTRL e : RNAVCTRLs)
			{
				e.getJComponent().setEnabled(true);
			}
		}
		else if(outputParam.equals("fixed"))
		{
			for (CTRL e : fixCTRLs)
			{
				e.getJComponent().setEnabled(true);
			}
		}
		else
		{
			// An unknown type leaves every group disabled, yet the string was already stored on
			// the flight above.
			System.out.println("ERROR: Invalid VORFP Flight Type value '" + outputParam + "'...");
		}
        
        // update table preview
        ((SELVINIAView)SELVINIAApp.getApplication().getMainView()).syncFPVORListElementWithUpdatedFPVORFlight(i);
		
		// show updates
		((SELVINIAView)SELVINIAApp.getApplication().getMainView()).onNPPMParameterModified(this);
    }
    
    /**
	 * selects the selected flight's type in the GUI
	 */
            
	public void syncDataStructToGUI()
	{
		int i = list.getSelectedIndex();
		
		// if nothing selected or no flights to select, just return
		if(i < 0 || ((FPVOR) navModel.getFlightParameters()).getFlights().isEmpty()) return; 
		
		String s = ((FPVOR) navModel.getFlightParameters()).getFlights().get(i).getFlightTypeStr();
		
		// This placeholder is not in the model. Unless the combo box is editable, selecting it
		// leaves the current selection unchanged when no valid type matches.
		String t = "INVALID FPVORFlightType";
		for(String type : FPVORFlight.getAllValidVORFlightTypes())
		{
			// Compared case-insensitively because setFlightType is given the lowercased name. The
			// list's own spelling is what gets selected, so "radial" selects the entry whose
			// lowercase is "radial".
			if(type.toLowerCase().equals(s.toLowerCase()))
			{
            	System.out.println("'" + type + "' '" + s + "'");
				t = type;
			}
		}
		
		// set in GUI
		((JComboBox)comp).setSelectedItem(t);
	}
	
	public void initializeDataStructWithGUI()
	{
		// load valid flight types into the GUI's model
		((JComboBox)comp).setModel(new DefaultComboBoxModel(FPVORFlight.getAllValidVORFlightTypes().toArray()));

		// set default selection
		((JComboBox)comp).setSelectedItem(FPVORFlight.getFlightType(1)); // Orbital, a new flight's type
	}

}
