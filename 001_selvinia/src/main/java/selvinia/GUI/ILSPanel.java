package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.AntennaArray;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSArrayTypeCO;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSMainOffsetCOCL;
import selvinia.GUI.Controllers.CLValue;

/**
 * The main view's panel for a localizer or glide slope model: for a glide slope its antenna array
 * (type, course offset, clearance array), and the ILS-3 approach flight's values.
 */
public class ILSPanel extends JPanel
{
    protected NPPMLocalizerOrGlidelsope navModel;
    protected JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));

    /** Every controller of the panel. */
    public ArrayList<CTRL> controllers = new ArrayList<CTRL>();
    public CLGSArrayTypeCO arrayType;

    public ILSPanel(NPPMLocalizerOrGlidelsope navModel)
    {
        super(new BorderLayout());
        setName("ilsPanel");
        this.navModel = navModel;
        add(fields, BorderLayout.NORTH);
        FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)navModel.getFacilityInfo();
        AntennaArray aa = fi.getAntennaArray();

        if(fi instanceof FIGlideslope)
        {
            JComboBox combo = new JComboBox();
            JTextField offset = new JTextField();
            add("arrayTypeComboBox", "Array Type", combo);
            add("mainOffsetTextField", "Course Array Offset", offset);
            CLValue clOffset = value("clearanceOffsetTextField", "Clearance Array Offset", new NAVAIDInputVerifier(), "ft",
                () -> aa.hasClearanceArray() ? aa.getAADataClearance().getOffsetFt() : 0,
                v -> { if(aa.hasClearanceArray()) aa.getAADataClearance().setOffsetFt(v); });
            CLValue clSetBack = value("clearanceSetBackTextField", "Clearance Array Set Back", new NAVAIDInputVerifier(), "ft",
                () -> aa.hasClearanceArray() ? aa.getAADataClearance().getSetBackFt() : 0,
                v -> { if(aa.hasClearanceArray()) aa.getAADataClearance().setSetBackFt(v); });
            CLGSMainOffsetCOCL mainOffset = new CLGSMainOffsetCOCL(offset, navModel);
            mainOffset.subscribe(clOffset);
            arrayType = new CLGSArrayTypeCO(combo, navModel, new ArrayList<CTRL>(Arrays.asList(clOffset, clSetBack)),
                new ArrayList<CTRL>(Arrays.asList(mainOffset, clOffset, clSetBack)));
            combo.addActionListener(arrayType);
            combo.addMouseListener(arrayType);
            controllers.addAll(Arrays.asList(arrayType, mainOffset));
        }

        JComboBox course = new JComboBox(new String[]{"front", "back"});
        add("approachCourseComboBox", "Approach Course", course);
        course.setSelectedItem(ap().getApproachType());
        course.addActionListener(e -> {
            if(course.getSelectedItem().equals("back"))
                ap().setApproachTypeToBackCourse();
            else
                ap().setApproachTypeToFrontCourse();
        });
        value("rangeAtStartTextField", "Range at Start", new NAVAIDInputVerifier(), "ft", () -> ap().getRangeAtStartFt(), v -> ap().setRangeAtStartFt(v));
        value("rangeAtStopTextField", "Range at Stop", new NAVAIDInputVerifier(), "ft", () -> ap().getRangeAtStopFt(), v -> ap().setRangeAtStopFt(v));
        value("linearIncTextField", "Increment", new NAVAIDInputVerifier(), "ft", () -> ap().getLinearIncFt(), v -> ap().setLinearIncFt(v));
        value("elevationAngTextField", "Glide Path Angle", new SELVINIADegreeInputVerifier(), "deg", () -> ap().getElevationAngDeg(), v -> ap().setElevationAngDeg(v));
        value("altAtThresholdTextField", "Altitude at Threshold", new NAVAIDInputVerifier(), "ft", () -> ap().getAltAtThresholdFt(), v -> ap().setAltAtThresholdFt(v));
    }

    protected FPILS3Approach ap() { return (FPILS3Approach)navModel.getFlightParameters(); }

    private void add(String name, String label, javax.swing.JComponent comp)
    {
        comp.setName(name);
        fields.add(new JLabel(label));
        fields.add(comp);
    }

    private CLValue value(String name, String label, NAVAIDInputVerifier verifier, String unit, DoubleSupplier getter, DoubleConsumer setter)
    {
        JTextField field = new JTextField();
        add(name, label, field);
        CLValue c = new CLValue(field, navModel, verifier, unit, getter, setter);
        controllers.add(c);
        return c;
    }

    /** Shows the model's values again, without writing the GUI's to the model. */
    public void syncDataStructToGUI()
    {
        for(CTRL c : controllers)
        {
            boolean old = c.disableSyncGUItoDataStruct();
            c.disableSyncGUItoDataStruct(true);
            c.syncDataStructToGUI();
            c.disableSyncGUItoDataStruct(old);
        }
    }
}
