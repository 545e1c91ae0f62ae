/*
 * Binds one text field to a model value reached through a getter and setter pair. A
 * NAVAIDInputVerifier holds the last valid typed value and its unit. A user action writes that
 * value into the model, converted to the model's unit, then refreshes the subscribed controllers.
 * A refresh from the model loads the getter's value into the verifier and restores the field's
 * text from it.
 */
package selvinia.GUI.Controllers;

import GUI.NAVAIDInputVerifier;

import Units.AftrUnits;

import java.awt.event.ActionEvent;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.CTRL;
import selvinia.SELVINIAApp;

/**
 * A value of the model shown in a text field (e.g. a clearance array's offset, a flight's range).
 * The model keeps it in one unit; a length may be typed in any length unit the verifier takes.
 */
public class CLValue extends CTRL
{
    protected NAVAIDInputVerifier verifier;
    protected String unit;
    protected DoubleSupplier getter;
    protected DoubleConsumer setter;

    /**
     * Uses CTRL's no-argument constructor and sets the fields itself, because CTRL's other
     * constructor runs initializeDataStructWithGUI before verifier, getter and setter would be
     * assigned.
     */
    public CLValue(JComponent comp, NPPM navModel, NAVAIDInputVerifier verifier, String unit, DoubleSupplier getter, DoubleConsumer setter)
    {
        this.verifier = verifier;
        this.unit = unit;
        this.getter = getter;
        this.setter = setter;
        this.comp = comp;
        this.navModel = navModel;
        this.initializeDataStructWithGUI();
        ((JTextField)comp).addActionListener(this);
        comp.addFocusListener(this);
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
        JTextField txt = (JTextField) this.comp;
        // A rejected entry leaves the model untouched, but subscribers are still refreshed.
        if ( txt.getInputVerifier().shouldYieldFocus(txt) )
            this.syncGUItoDataStruct();
        this.notifySubscripedControllers(e);
    }

    @Override
    public void syncGUItoDataStruct() {
        if (this.DisableSyncGUItoDataStruct)
            return;
        double v = this.verifier.getLastValidValue();
        // Length conversion runs only when the typed unit differs from this field's unit, so a
        // value typed in the model's own unit is stored as is.
        this.setter.accept(this.unit.equals(this.verifier.getLastValidUnit()) ? v : AftrUnits.convertLengthValue(v, this.verifier.getLastValidUnit(), this.unit));
        SELVINIAApp.getSELVINIAView().onNPPMParameterModified(this);
    }

    @Override
    public void syncDataStructToGUI() {
        this.verifier.setLastValidValue(this.getter.getAsDouble());
        // The model's value is loaded under the model's unit, so the restored text always shows
        // that unit.
        this.verifier.setLastValidUnit(this.unit);
        this.verifier.restoreInputToLastValidValue();
    }

    @Override
    public void initializeDataStructWithGUI() {
        this.verifier.setTextField((JTextField) this.comp);
        this.comp.setInputVerifier(this.verifier);
        this.syncDataStructToGUI();
    }
}
