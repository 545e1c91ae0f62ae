package selvinia.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;

/**
 * A controller: keeps one GUI component and the model value it edits in sync.
 * The user's action (enter, selection, click, leaving the field) syncs the GUI to the model;
 * the controllers subscribed to this one then sync the model back to their GUI.
 */
public abstract class CTRL implements ActionListener, FocusListener
{
    protected JComponent comp;
    protected NPPM navModel;

    /** While true, syncGUItoDataStruct() does not write the GUI's value to the model. */
    protected boolean DisableSyncGUItoDataStruct = false;

    protected ArrayList<CTRL> subscribedControllers = new ArrayList<CTRL>();

    /**
     * Leaves comp and navModel null. A subclass using this must set them and register its own
     * listeners, as CLValue does.
     */
    public CTRL() {}

    /** Initializes the component from the model and listens to the user's actions on it. */
    public CTRL(JComponent comp, NPPM navModel)
    {
        this.comp = comp;
        this.navModel = navModel;
        // Runs inside the constructor, before a subclass's own fields are set. Overrides may rely
        // only on comp and navModel here.
        initializeDataStructWithGUI();
        // Only these three kinds get action events; any other component syncs on focus loss alone.
        if(comp instanceof JTextField)
            ((JTextField)comp).addActionListener(this);
        else if(comp instanceof JComboBox)
            ((JComboBox)comp).addActionListener(this);
        else if(comp instanceof AbstractButton)
            ((AbstractButton)comp).addActionListener(this);
        // Every component gets the focus listener, whatever its kind.
        comp.addFocusListener(this);
    }

    public JComponent getJComponent() { return comp; }

    public boolean disableSyncGUItoDataStruct() { return DisableSyncGUItoDataStruct; }
    public void disableSyncGUItoDataStruct(boolean b) { DisableSyncGUItoDataStruct = b; }

    /** c is refreshed from the model whenever this controller has changed it. */
    public void subscribe(CTRL c) { subscribedControllers.add(c); }

    /**
     * The event is not passed on. Subscribers are refreshed in subscription order, and one
     * subscribed twice is refreshed twice.
     */
    public void notifySubscripedControllers(ActionEvent e)
    {
        for(CTRL c : subscribedControllers)
            c.syncDataStructToGUI();
    }

    public void notifySubscripedControllersWithDefaultEvent()
    {
        notifySubscripedControllers(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "default"));
    }

    @Override
    public void focusGained(FocusEvent e) {}

    /** Leaving the component is a user action too. */
    @Override
    public void focusLost(FocusEvent e)
    {
        // Leaving the component takes the same path as pressing enter, so its value is written
        // then too. The event's source is comp, not this controller.
        actionPerformed(new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, "focusLost"));
    }

    /** Writes the component's value to the model. */
    public abstract void syncGUItoDataStruct();

    /** Shows the model's value in the component. */
    public abstract void syncDataStructToGUI();

    /** Sets the component up (verifier, choices) and shows the model's value. */
    public abstract void initializeDataStructWithGUI();
}
