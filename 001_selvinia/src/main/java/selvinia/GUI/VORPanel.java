/*
 * Builds the VOR model's editing panel: fields for the facility, a list of the model's inspection
 * flights with add and remove buttons, and fields for the selected flight. The list's lines and
 * the model's flights share one order, so a list index is also a flight index. Every flight field
 * reads and writes sel(). Selecting a flight makes each controller re-read the model and asks the
 * view to send the flight. An edited value is written to the selected flight, and the view is
 * asked to refresh that flight's line and send it.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPMVOR;
import selvinia.GUI.Controllers.CLValue;
import selvinia.GUI.Controllers.VORCTRL.CLVORCounterpoiseRadius;
import selvinia.GUI.Controllers.VORCTRL.CLVORMagneticVariation;
import selvinia.GUI.Controllers.VORCTRL.CLVORType;
import selvinia.GUI.Controllers.VORCTRL.FPVORCTRL.CLVORFPFlightMagneticNorth;
import selvinia.GUI.Controllers.VORCTRL.FPVORCTRL.CLVORFPFlightTrueNorth;
import selvinia.GUI.Controllers.VORCTRL.FPVORCTRL.CLVORFPFlightType;
import selvinia.SELVINIAApp;

/**
 * The main view's panel for a VOR model: the facility (type, counterpoise, magnetic variation)
 * and its list of inspection flights with the selected flight's values.
 */
public class VORPanel extends ModelPanel
{
    /**
     * flights() casts this model's flight parameters to FPVOR, and every flight field reads and
     * writes those flights.
     */
    protected NPPMVOR navModel;
    /**
     * Holds one line per flight, at the same index as the flight in flights(); the add and remove
     * buttons change both lists together to keep this true.
     */
    public DefaultListModel<String> flightListModel = new DefaultListModel<String>();
    public JList<String> flightList = new JList<String>(flightListModel);

    public VORPanel(NPPMVOR navModel)
    {
        super("vorPanel");
        this.navModel = navModel;

        JTextField radiusField = new JTextField(), magVarField = new JTextField();
        JComboBox typeCombo = new JComboBox();
        add("vorTypeComboBox", "VOR Type", typeCombo);
        add("counterpoiseRadiusTextField", "Counterpoise Radius", radiusField);
        add("magneticVariationTextField", "Magnetic Variation", magVarField);
        CLVORCounterpoiseRadius radius = new CLVORCounterpoiseRadius(radiusField, navModel);
        // Only the type controller is synced here, so the combo shows the model's type at once; it
        // is also given the radius controller.
        new CLVORType(typeCombo, navModel, radius).syncDataStructToGUI();
        new CLVORMagneticVariation(magVarField, navModel);

        flightList.setName("flightList");
        // Fills the list with one line for each flight the model already has.
        for(FPVORFlight f : flights())
            flightListModel.addElement(f.toStringListMenu());
        JButton addButton = new JButton("Add Flight"), removeButton = new JButton("Remove Flight");
        addButton.setName("addFlightButton");
        removeButton.setName("removeFlightButton");
        addButton.addActionListener(e -> {
            // The new flight goes at the end of both lists, so size() - 1 is its index in each.
            flights().add(new FPVORFlight());
            flightListModel.addElement(flights().get(flights().size() - 1).toStringListMenu());
            // Selecting the new index changes the selection, which fires the list listener below:
            // the fields then show the new flight and the view sends it.
            flightList.setSelectedIndex(flights().size() - 1);
            SELVINIAApp.getSELVINIAView().onNPPMParameterModified(null);
        });
        removeButton.addActionListener(e -> {
            int i = flightList.getSelectedIndex();
            // With nothing selected the button does nothing.
            if(i < 0)
                return;
            // The flight is removed before its line, so the two lists have the same length again
            // by the time the list model notifies its listeners.
            flights().remove(i);
            flightListModel.remove(i);
            SELVINIAApp.getSELVINIAView().onNPPMParameterModified(null);
        });
        JPanel buttons = new JPanel();
        buttons.add(addButton);
        buttons.add(removeButton);
        JPanel list = new JPanel(new BorderLayout());
        list.add(new JScrollPane(flightList), BorderLayout.CENTER);
        list.add(buttons, BorderLayout.SOUTH);
        add(list, BorderLayout.CENTER);

        JComboBox flightType = new JComboBox();
        add("flightTypeComboBox", "Flight Type", flightType);
        JRadioButton trueNorth = new JRadioButton("True North"), magneticNorth = new JRadioButton("Magnetic North");
        ButtonGroup north = new ButtonGroup();
        north.add(trueNorth);
        north.add(magneticNorth);
        add("trueNorthRadioButton", "Radials Referenced To", trueNorth);
        add("magneticNorthRadioButton", "", magneticNorth);
        // Each value(...) field reads and writes the selected flight through the given getter and
        // setter.
        CLValue startRadial = value("startRadialTextField", "Start Radial", new SELVINIADegreeInputVerifier(), "deg", () -> sel().getStartRadialDeg(), v -> sel().setStartRadialDeg(v));
        CLValue endRadial = value("endRadialTextField", "End Radial", new SELVINIADegreeInputVerifier(), "deg", () -> sel().getEndRadialDeg(), v -> sel().setEndRadialDeg(v));
        CLValue startRange = value("startRangeTextField", "Start Range", new NAVAIDInputVerifier(), "nmi", () -> sel().getStartRangeNMI(), v -> sel().setStartRangeNMI(v));
        CLValue endRange = value("endRangeTextField", "End Range", new NAVAIDInputVerifier(), "nmi", () -> sel().getEndRangeNMI(), v -> sel().setEndRangeNMI(v));
        CLValue startAlt = value("startAltTextField", "Start Altitude", new NAVAIDInputVerifier(), "ft", () -> sel().getStartAltFT(), v -> sel().setStartAltFT(v));
        CLValue endAlt = value("endAltTextField", "End Altitude", new NAVAIDInputVerifier(), "ft", () -> sel().getEndAltFT(), v -> sel().setEndAltFT(v));
        // The step applies to radials or ranges, so it is given its own verifier through
        // verifierFor instead of a degree or nmi one.
        CLValue step = value("stepSizeTextField", "Step Size (deg or nmi)", verifierFor(""), "", () -> sel().getStepSizeDegOrNMI(), v -> sel().setStepSizeDegOrNMI(v));
        CLValue speed = value("speedTextField", "Speed", verifierFor("knots"), "knots", () -> sel().getSpeed(), v -> sel().setSpeed(v));
        // All eight flight value fields, in order.
        List<CTRL> orbital = Arrays.asList(startRadial, endRadial, startRange, endRange, startAlt, endAlt, step, speed);
        // The type controller gets four separate lists. The first and third hold all eight fields.
        // The second leaves out the end radial. The fourth holds only start radial, start range,
        // start altitude and speed.
        CLVORFPFlightType type = new CLVORFPFlightType(flightType, navModel, flightList, new ArrayList<CTRL>(orbital),
            new ArrayList<CTRL>(Arrays.asList(startRadial, startRange, endRange, startAlt, endAlt, step, speed)),
            new ArrayList<CTRL>(orbital), new ArrayList<CTRL>(Arrays.asList(startRadial, startRange, startAlt, speed)));
        flightType.addActionListener(type);
        CLVORFPFlightTrueNorth tn = new CLVORFPFlightTrueNorth(trueNorth, navModel, flightList);
        CLVORFPFlightMagneticNorth mn = new CLVORFPFlightMagneticNorth(magneticNorth, navModel, flightList);
        trueNorth.addActionListener(tn);
        magneticNorth.addActionListener(mn);
        // syncFlight looks for CLValue controllers in this same list, next to these three.
        controllers.addAll(Arrays.asList(type, tn, mn));
        flightList.addListSelectionListener(e -> {
            // A cleared selection is ignored, so the fields keep the last flight's values.
            if(flightList.getSelectedIndex() < 0)
                return;
            for(CTRL c : controllers)
                c.syncDataStructToGUI();
            SELVINIAApp.getSELVINIAView().sendVORFlight();
        });
    }

    /** Shows flight i's values again: its line in the list and, when it is selected, its fields. */
    public void syncFlight(int i)
    {
        // Only the list line is always refreshed; the fields show sel(), so they are re-read only
        // when flight i is the selected one.
        flightListModel.set(i, flights().get(i).toStringListMenu());
        if(i == flightList.getSelectedIndex())
            for(CTRL c : controllers)
                if(c instanceof CLValue)
                    c.syncDataStructToGUI();
    }

    /**
     * Throws ClassCastException if the model's flight parameters are not FPVOR.
     */
    protected ArrayList<FPVORFlight> flights() { return ((FPVOR)navModel.getFlightParameters()).getFlights(); }

    /** The selected flight (the first when none is selected). */
    protected FPVORFlight sel() { return flights().get(Math.max(flightList.getSelectedIndex(), 0)); }

    /**
     * Returns a verifier that accepts only the given unit and starts with it as its last valid
     * unit. For example, verifierFor("knots") accepts only "knots".
     */
    private static NAVAIDInputVerifier verifierFor(String unit)
    {
        NAVAIDInputVerifier v = new NAVAIDInputVerifier()
        {
            @Override
            protected List<String> getValidUnits() { return Arrays.asList(unit); }
        };
        v.setLastValidUnit(unit);
        return v;
    }

    /**
     * Wraps the getter so it returns 0 when there are no flights, where sel() would throw. The
     * wrapped setter is skipped with nothing selected. Otherwise it writes the selected flight,
     * has the view refresh that flight's list element, then sends the flight.
     */
    private CLValue value(String name, String label, NAVAIDInputVerifier verifier, String unit, DoubleSupplier getter, DoubleConsumer setter)
    {
        return value(navModel, name, label, verifier, unit, () -> flights().isEmpty() ? 0 : getter.getAsDouble(), v -> {
            if(flightList.getSelectedIndex() < 0)
                return;
            setter.accept(v);
            SELVINIAApp.getSELVINIAView().syncFPVORListElementWithUpdatedFPVORFlight(flightList.getSelectedIndex());
            SELVINIAApp.getSELVINIAView().sendVORFlight();
        });
    }
}
