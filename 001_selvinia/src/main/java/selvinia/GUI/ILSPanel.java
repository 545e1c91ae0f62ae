/*
 * Builds the editing panel for a localizer or glide slope model from labelled text fields and
 * combo boxes, each field's controller collected in the panel's controllers list. A glide slope
 * adds array-type, course-offset and clearance-array fields, wired so a change refreshes the
 * fields that depend on it. Three flight objects are kept side by side, each with its own card of
 * fields in a CardLayout. The flight combo swaps which object the model holds and which card
 * shows. syncDataStructToGUI re-reads every controller on all three cards from the model.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.AntennaArray;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS1ClearanceOrbit;
import selvinia.DataStructures.FlightParameters.FPILS2ConstantAltitudeApproach;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.GUI.Controllers.CLValue;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSArrayTypeCO;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSMainOffsetCOCL;
import selvinia.SELVINIAApp;

/**
 * The main view's panel for a localizer or glide slope model: for a glide slope its antenna array
 * (type, course offset, clearance array), and the flight (ILS-3 approach, clearance orbit or constant
 * altitude approach) with the chosen flight's values.
 */
public class ILSPanel extends ModelPanel
{
    /**
     * The model edited here; the flight combo replaces its flight parameters.
     */
    protected NPPMLocalizerOrGlidelsope navModel;
    /**
     * Set only for a glide slope facility; stays null for a localizer.
     */
    public CLGSArrayTypeCO arrayType;

    /** The flights the panel offers. */
    protected static final String[] FLIGHTS = {"ILS-3 Approach", "Clearance Orbit", "Constant Altitude Approach"};

    public ILSPanel(NPPMLocalizerOrGlidelsope navModel)
    {
        super("ilsPanel");
        this.navModel = navModel;
        FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)navModel.getFacilityInfo();
        AntennaArray aa = fi.getAntennaArray();

        if(fi instanceof FIGlideslope)
        {
            JComboBox combo = new JComboBox();
            JTextField offset = new JTextField();
            add("arrayTypeComboBox", "Array Type", combo);
            add("mainOffsetTextField", "Course Array Offset", offset);
            // Without a clearance array, this field and the set back field show 0 and drop typed
            // values.
            CLValue clOffset = value(navModel, "clearanceOffsetTextField", "Clearance Array Offset", new NAVAIDInputVerifier(), "ft",
                () -> aa.hasClearanceArray() ? aa.getAADataClearance().getOffsetFt() : 0,
                v -> { if(aa.hasClearanceArray()) aa.getAADataClearance().setOffsetFt(v); });
            CLValue clSetBack = value(navModel, "clearanceSetBackTextField", "Clearance Array Set Back", new NAVAIDInputVerifier(), "ft",
                () -> aa.hasClearanceArray() ? aa.getAADataClearance().getSetBackFt() : 0,
                v -> { if(aa.hasClearanceArray()) aa.getAADataClearance().setSetBackFt(v); });
            CLGSMainOffsetCOCL mainOffset = new CLGSMainOffsetCOCL(offset, navModel);
            // Changing the course array offset refreshes the clearance offset field from the
            // model.
            mainOffset.subscribe(clOffset);
            // The array-type controller is given the two clearance controllers and, in a second
            // list, all three offset controllers; it listens to the combo for both actions and
            // mouse events.
            arrayType = new CLGSArrayTypeCO(combo, navModel, new ArrayList<CTRL>(Arrays.asList(clOffset, clSetBack)),
                new ArrayList<CTRL>(Arrays.asList(mainOffset, clOffset, clSetBack)));
            combo.addActionListener(arrayType);
            combo.addMouseListener(arrayType);
            // The clearance controllers are already in controllers, added by value().
            controllers.addAll(Arrays.asList(arrayType, mainOffset));
        }

        FPLocalizerOrGlideslope fp = (FPLocalizerOrGlideslope)navModel.getFlightParameters();
        // The model's current flight is reused for its own type, and the other two are new objects
        // built from the facility info. Values typed on an inactive flight's card stay in its
        // object and take effect when that flight is chosen.
        FPILS3Approach ap = fp instanceof FPILS3Approach ? (FPILS3Approach)fp : new FPILS3Approach(fi);
        FPILS1ClearanceOrbit orbit = fp instanceof FPILS1ClearanceOrbit ? (FPILS1ClearanceOrbit)fp : new FPILS1ClearanceOrbit(fi);
        FPILS2ConstantAltitudeApproach level = fp instanceof FPILS2ConstantAltitudeApproach ? (FPILS2ConstantAltitudeApproach)fp : new FPILS2ConstantAltitudeApproach(fi);
        FPLocalizerOrGlideslope[] flights = {ap, orbit, level};
        JComboBox flight = new JComboBox(FLIGHTS);
        add("flightComboBox", "Flight", flight);
        CardLayout shown = new CardLayout();
        JPanel cards = new JPanel(shown);
        // Card names are the FLIGHTS strings, the same items the flight combo shows, so the
        // selected item names the card to show.
        add(cards, BorderLayout.CENTER);
        ModelPanel approachFields = flightFields(cards, FLIGHTS[0]), orbitFields = flightFields(cards, FLIGHTS[1]), levelFields = flightFields(cards, FLIGHTS[2]);

        JComboBox course = new JComboBox(new String[]{"front", "back"});
        approachFields.add("approachCourseComboBox", "Approach Course", course);
        // The listener is added only after this initial selection, so showing the current course
        // calls neither setter.
        course.setSelectedItem(ap.getApproachType());
        course.addActionListener(e -> {
            if(course.getSelectedItem().equals("back"))
                ap.setApproachTypeToBackCourse();
            else
                ap.setApproachTypeToFrontCourse();
        });
        approachFields.value(navModel, "rangeAtStartTextField", "Range at Start", new NAVAIDInputVerifier(), "ft", () -> ap.getRangeAtStartFt(), v -> ap.setRangeAtStartFt(v));
        approachFields.value(navModel, "rangeAtStopTextField", "Range at Stop", new NAVAIDInputVerifier(), "ft", () -> ap.getRangeAtStopFt(), v -> ap.setRangeAtStopFt(v));
        approachFields.value(navModel, "linearIncTextField", "Increment", new NAVAIDInputVerifier(), "ft", () -> ap.getLinearIncFt(), v -> ap.setLinearIncFt(v));
        approachFields.value(navModel, "elevationAngTextField", "Glide Path Angle", new SELVINIADegreeInputVerifier(), "deg", () -> ap.getElevationAngDeg(), v -> ap.setElevationAngDeg(v));
        approachFields.value(navModel, "altAtThresholdTextField", "Altitude at Threshold", new NAVAIDInputVerifier(), "ft", () -> ap.getAltAtThresholdFt(), v -> ap.setAltAtThresholdFt(v));

        orbitFields.value(navModel, "orbitRangeTextField", "Range", new NAVAIDInputVerifier(), "ft", () -> orbit.getRangeFt(), v -> orbit.setRangeFt(v));
        orbitFields.value(navModel, "orbitAltTextField", "Altitude", new NAVAIDInputVerifier(), "ft", () -> orbit.getAltFt(), v -> orbit.setAltFt(v));
        orbitFields.value(navModel, "startAzimuthTextField", "Start Azimuth", new SELVINIADegreeInputVerifier(), "deg", () -> orbit.getStartAzimuthDeg(), v -> orbit.setStartAzimuthDeg(v));
        orbitFields.value(navModel, "endAzimuthTextField", "End Azimuth", new SELVINIADegreeInputVerifier(), "deg", () -> orbit.getEndAzimuthDeg(), v -> orbit.setEndAzimuthDeg(v));
        orbitFields.value(navModel, "azimuthIncTextField", "Increment", new SELVINIADegreeInputVerifier(), "deg", () -> orbit.getAzimuthIncDeg(), v -> orbit.setAzimuthIncDeg(v));

        levelFields.value(navModel, "levelAltTextField", "Altitude", new NAVAIDInputVerifier(), "ft", () -> level.getAltFt(), v -> level.setAltFt(v));
        levelFields.value(navModel, "levelRangeAtStartTextField", "Range at Start", new NAVAIDInputVerifier(), "ft", () -> level.getRangeAtStartFt(), v -> level.setRangeAtStartFt(v));
        levelFields.value(navModel, "levelRangeAtStopTextField", "Range at Stop", new NAVAIDInputVerifier(), "ft", () -> level.getRangeAtStopFt(), v -> level.setRangeAtStopFt(v));
        levelFields.value(navModel, "levelLinearIncTextField", "Increment", new NAVAIDInputVerifier(), "ft", () -> level.getLinearIncFt(), v -> level.setLinearIncFt(v));
        levelFields.value(navModel, "glidePathAngTextField", "Glide Path Angle", new SELVINIADegreeInputVerifier(), "deg", () -> level.getGlidePathAngDeg(), v -> level.setGlidePathAngDeg(v));

        // The array holds the model's own flight object for its type, so indexOf finds it and the
        // combo opens on the current flight; e.g. a clearance orbit model selects index 1 and
        // shows the Clearance Orbit card.
        flight.setSelectedIndex(Arrays.asList(flights).indexOf(fp));
        shown.show(cards, (String)flight.getSelectedItem());
        // Added after the initial selection, so opening the panel neither replaces the model's
        // flight nor reports a change. Each later choice installs the kept object and reports the
        // change with no controller as source.
        flight.addActionListener(e -> {
            navModel.setFlightParameters(flights[flight.getSelectedIndex()]);
            shown.show(cards, (String)flight.getSelectedItem());
            SELVINIAApp.getSELVINIAView().onNPPMParameterModified(null);
        });
    }

    /** The fields of a flight, shown while it is the chosen one; their controllers are the panel's. */
    private ModelPanel flightFields(JPanel cards, String flight)
    {
        ModelPanel p = new ModelPanel(flight);
        // Sharing the list makes value() on a card register its controllers with this panel, so
        // syncDataStructToGUI also reaches fields on hidden cards.
        p.controllers = controllers;
        cards.add(p, flight);
        return p;
    }

    /** Shows the model's values again, without writing the GUI's to the model. */
    public void syncDataStructToGUI()
    {
        for(CTRL c : controllers)
        {
            // Writes are blocked during the refresh so no event the restored text triggers can
            // push field values back into the model. The old flag is put back rather than cleared,
            // so a controller that was already disabled stays disabled.
            boolean old = c.disableSyncGUItoDataStruct();
            c.disableSyncGUItoDataStruct(true);
            c.syncDataStructToGUI();
            c.disableSyncGUItoDataStruct(old);
        }
    }
}
