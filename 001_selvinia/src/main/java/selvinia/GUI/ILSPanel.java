package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import selvinia.DataStructures.FacilityInfo.AntennaArray;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.GUI.Controllers.CLValue;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSArrayTypeCO;
import selvinia.GUI.Controllers.GlideSlopeCTRL.CLGSMainOffsetCOCL;

/**
 * The main view's panel for a localizer or glide slope model: for a glide slope its antenna array
 * (type, course offset, clearance array), and the ILS-3 approach flight's values.
 */
public class ILSPanel extends ModelPanel
{
    protected NPPMLocalizerOrGlidelsope navModel;
    public CLGSArrayTypeCO arrayType;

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
            CLValue clOffset = value(navModel, "clearanceOffsetTextField", "Clearance Array Offset", new NAVAIDInputVerifier(), "ft",
                () -> aa.hasClearanceArray() ? aa.getAADataClearance().getOffsetFt() : 0,
                v -> { if(aa.hasClearanceArray()) aa.getAADataClearance().setOffsetFt(v); });
            CLValue clSetBack = value(navModel, "clearanceSetBackTextField", "Clearance Array Set Back", new NAVAIDInputVerifier(), "ft",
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
        value(navModel, "rangeAtStartTextField", "Range at Start", new NAVAIDInputVerifier(), "ft", () -> ap().getRangeAtStartFt(), v -> ap().setRangeAtStartFt(v));
        value(navModel, "rangeAtStopTextField", "Range at Stop", new NAVAIDInputVerifier(), "ft", () -> ap().getRangeAtStopFt(), v -> ap().setRangeAtStopFt(v));
        value(navModel, "linearIncTextField", "Increment", new NAVAIDInputVerifier(), "ft", () -> ap().getLinearIncFt(), v -> ap().setLinearIncFt(v));
        value(navModel, "elevationAngTextField", "Glide Path Angle", new SELVINIADegreeInputVerifier(), "deg", () -> ap().getElevationAngDeg(), v -> ap().setElevationAngDeg(v));
        value(navModel, "altAtThresholdTextField", "Altitude at Threshold", new NAVAIDInputVerifier(), "ft", () -> ap().getAltAtThresholdFt(), v -> ap().setAltAtThresholdFt(v));
    }

    protected FPILS3Approach ap() { return (FPILS3Approach)navModel.getFlightParameters(); }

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
