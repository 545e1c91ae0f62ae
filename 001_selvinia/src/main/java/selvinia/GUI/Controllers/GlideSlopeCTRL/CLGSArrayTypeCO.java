/*
 * Keeps a combo box of glideslope antenna array types and the facility model's loaded antenna
 * array in step. Picking a type sets the antenna height ratio for that type, loads the matching
 * .gdu file from ./para, resyncs dependent controllers, and enables the clearance widgets only if
 * the loaded array has a clearance array. It then notifies subscribers and recomputes on-screen
 * element positions. A mouse-enter event is routed into actionPerformed as "UpdateFileListing",
 * which rebuilds the list of valid types while the popup is closed and restores the previous
 * selection with GUI-to-model sync suppressed. Construction fills the list, selects the default
 * type and loads its array at once.
 */
package selvinia.GUI.Controllers.GlideSlopeCTRL;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

public class CLGSArrayTypeCO 
        extends CTRL implements MouseListener{

    /**
     * Components of these widgets are enabled or disabled after each successful load, according to
     * whether the new array has a clearance array.
     */
    protected ArrayList<CTRL> clearanceWidgets = null;
    /**
     * After each successful load, syncDataStructToGUI is called on each of these controllers so
     * they show values from the newly loaded array.
     */
    protected ArrayList<CTRL> controllersToInvalidateOnArrayTypeChange = null;
    protected boolean updatingContents = false;
    
    /**
     * Fields are assigned before initializeDataStructWithGUI runs because that call reads comp and
     * navModel and, through syncGUItoDataStruct, walks both controller lists.
     */
    public CLGSArrayTypeCO
    (JComponent comp, NPPM navModel, ArrayList<CTRL> clearanceWidgets, ArrayList<CTRL> controllersToInvalidateOnArrayTypeChange)
    {
        this.comp                                    = comp;
        this.navModel                                = navModel;
        this.clearanceWidgets                        = clearanceWidgets;
        this.controllersToInvalidateOnArrayTypeChange= controllersToInvalidateOnArrayTypeChange;
        
        this.initializeDataStructWithGUI();
        this.comp.addFocusListener(this);
    }

    @Override
    public void mouseClicked( MouseEvent e ) {}

    @Override
    public void mouseEntered( MouseEvent e ) {
        
        //--- Generate the enter event ---
        ActionEvent updateEvent = 
            new ActionEvent(this, 0, 
                "UpdateFileListing");
        // Mouse entry reuses the refresh branch of actionPerformed, so the type list is rebuilt
        // from the current valid types each time the pointer enters.
        this.actionPerformed(updateEvent);
        
    }

    @Override
    public void mouseExited( MouseEvent e ) {}

    @Override
    public void mouseReleased( MouseEvent e ) {}

    @Override
    public void mousePressed( MouseEvent e ) {}

    @Override
    public void actionPerformed( ActionEvent e ) {
        //--- Refresh the list of array types while the popup is closed ---
        if ( e.getActionCommand().equals("UpdateFileListing") && 
             ((JComboBox)this.comp).isPopupVisible() == false
           )
        {
        
            // The current selection is saved before setModel swaps in a new model, so it can be
            // put back afterwards.
            Object item  = ( (JComboBox) this.comp ).getSelectedItem();
            
            ( (JComboBox) this.comp ).setModel(
                new DefaultComboBoxModel(
                     ( (FILocalizerOrGlideslope)
                          this.navModel.getFacilityInfo()
                     ).getAllValidArrayTypes().toArray()
                    )
            );
            
            // Sync is turned off while the old item is reselected, so any action event this fires
            // reaches syncGUItoDataStruct disabled and no file is reloaded. The previous flag
            // value is restored rather than forced to false, so an outer disable stays in effect.
            boolean oldVal = this.disableSyncGUItoDataStruct();
            this.disableSyncGUItoDataStruct(true);
                ((JComboBox) this.comp).getModel().setSelectedItem(item);
            this.disableSyncGUItoDataStruct(oldVal);
        


            System.out.println("Updated Gs Antenna Array Listing...");
            this.notifySubscripedControllersWithDefaultEvent();
            
            // Returning here means a refresh never goes on to change the height ratio or load a
            // file.
            return;
        }
        
        //--- Change the Y size and array width for wide/narrow arrays ---
        String arrayType = ((JComboBox)this.comp).getSelectedItem().toString();
        ( (FIGlideslope) this.navModel.getFacilityInfo() ).setAntennaHeightRatioBasedOnType(arrayType);
        
        //--- User action, so sync changes to the model ---
        this.syncGUItoDataStruct();
        // The height ratio is set from the type name before the file load, and on-screen positions
        // are updated last so they reflect both.
        this.notifySubscripedControllersWithDefaultEvent();
        
        ( (FIGlideslope) this.navModel.getFacilityInfo() ).updateOnScreenElementPositions();
    }

    @Override
    public void focusGained( FocusEvent e ) {}

    @Override
    public void focusLost( FocusEvent e ) {}

    @Override
    public void syncGUItoDataStruct() {
        
        // While disabled, no file is loaded, nothing is refreshed and the model is not marked
        // modified.
        if(this.DisableSyncGUItoDataStruct == true)
        {
            System.out.println(
                "Disabled invocation of CLGSArrayTypeCO::syncGUItoDataStruct");
            return;
        }
        
        // The selected type name maps directly to a file: selecting "M" loads "./para/M.gdu", a
        // path relative to the working directory.
        String filename = (String) ((JComboBox)this.comp).getSelectedItem();
        filename = "./para/" + filename + ".gdu";
        try {
            ( (FIGlideslope)
                    this.navModel.getFacilityInfo()
                    ).getAntennaArray().fromFile(filename);
            
            //--- Refresh the controllers that depend on the loaded array ---
            for(int i = 0; i < this.controllersToInvalidateOnArrayTypeChange.
                    size(); i++)
            {
                // This refresh runs only if fromFile returned without throwing.
                this.controllersToInvalidateOnArrayTypeChange.get(i).
                        syncDataStructToGUI();
            }
            
            //--- Disable/enable clearance fields as needed ---
            if( ( (FIGlideslope)
                    this.navModel.getFacilityInfo()
                 ).getAntennaArray().hasClearanceArray() )
            {
                
                // Enabled state follows the array just loaded, so switching between types with and
                // without a clearance array toggles these widgets each time.
                for(int i = 0; i < this.clearanceWidgets.size(); i++)
                {
                    this.clearanceWidgets.get(i).getJComponent().setEnabled(
                        true);
                }
            }else
            {
                
                for(int i = 0; i < this.clearanceWidgets.size(); i++)
                {
                    this.clearanceWidgets.get(i).getJComponent().setEnabled(
                        false);
                }    
            }
            
        } catch (Exception e) {
            // After a failed load the dependent controllers and clearance widgets keep their
            // previous state, but the model is still marked modified below.
            System.out.println("Failed to load gdu file '" + filename + "'...");
            e.printStackTrace();
        }        
        
        ((SELVINIAView) SELVINIAApp.getApplication().getMainView()).
                onNPPMParameterModified(this);

    }

    @Override
    public void syncDataStructToGUI() {
        String arrayName = ( (FILocalizerOrGlideslope)
                this.navModel.getFacilityInfo()
            ).getAntennaArray().getFileName();
        
        // The array's file name is reduced to a combo box entry: "./para/M.gdu" splits on a
        // case-insensitive ".gdu" into "./para/M", then on "/" to give "M".
        String[] temp = arrayName.split("\\.[gG][dD][uU]"); //remove the file suffix, and whatever else after that.
        // A name that is only the suffix yields no pieces, and the method returns without touching
        // the combo box.
        if(temp.length == 0)
        {
            System.out.println("GOT BAD FILE NAME FROM ((FILocalizer)this.navModel.getFacilityInfo()).getAntennaArray().getFileName(); in CLGSArrayTypeCO.java");
            return;
        }
        
        // Only the last suffix-separated piece is kept; a name with no suffix passes through whole
        // to the directory stripping.
        temp = temp[(temp.length - 1)].split("/");
        arrayName = temp[temp.length - 1];        
        
        /* Update the combo box just incase something gets added in at runtime */       
        ( (JComboBox) this.comp ).setModel(
                new DefaultComboBoxModel(
                    ( (FILocalizerOrGlideslope)
                         this.navModel.getFacilityInfo()
                 ).getAllValidArrayTypes().toArray()
                )
        );
        
        ( (JComboBox) this.comp ).setSelectedItem(arrayName);
       
    }

    @Override
    //Select the default array type and load its antenna array when
    //initialization is performed.
    public void initializeDataStructWithGUI() {
        /* Update the combo box just incase something gets added in at runtime */       
        ( (JComboBox) this.comp ).setModel(
                new DefaultComboBoxModel( ( (FILocalizerOrGlideslope)
                         this.navModel.getFacilityInfo()
                ).getAllValidArrayTypes().toArray() )
        );
        
        ( (JComboBox) this.comp ).setSelectedItem( 
            ( (FILocalizerOrGlideslope) this.navModel.getFacilityInfo() ).
                getDefaultArrayType()
        );
        
        // This calls syncGUItoDataStruct directly, not actionPerformed, so it loads the array and
        // marks the model modified during construction but does not set the height ratio or update
        // on-screen positions.
        this.syncGUItoDataStruct();

    }
    
}
