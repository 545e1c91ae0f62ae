package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.GUI.Controllers.CLValue;

/**
 * The main view's panel for a model: a column of labelled fields, each with its controller.
 */
public class ModelPanel extends JPanel
{
    /**
     * Two columns, a label then its component. 0 rows lets the grid take any number; the gaps are
     * 4 px.
     */
    protected JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));

    /** The controllers of the fields. */
    public ArrayList<CTRL> controllers = new ArrayList<CTRL>();

    public ModelPanel(String name)
    {
        super(new BorderLayout());
        setName(name);
        // In NORTH the fields keep their preferred height, which leaves CENTER for subclasses
        // (ILSPanel puts its flight cards there).
        add(fields, BorderLayout.NORTH);
    }

    protected void add(String name, String label, JComponent comp)
    {
        comp.setName(name);
        fields.add(new JLabel(label));
        fields.add(comp);
    }

    /** A text field showing a value of the model, kept in the unit given. */
    protected CLValue value(NPPM navModel, String name, String label, NAVAIDInputVerifier verifier, String unit, DoubleSupplier getter, DoubleConsumer setter)
    {
        JTextField field = new JTextField();
        add(name, label, field);
        // The constructor already shows the model's value.
        CLValue c = new CLValue(field, navModel, verifier, unit, getter, setter);
        // This list may be shared with an owning panel (see ILSPanel.flightFields).
        controllers.add(c);
        return c;
    }
}
