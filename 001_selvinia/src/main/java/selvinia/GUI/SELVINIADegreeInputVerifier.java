/*
 * Restricts a NAVAIDInputVerifier to the single unit "deg": getValidUnits returns only that unit,
 * and both constructors start the verifier with "deg" as its last valid unit.
 */
package selvinia.GUI;

import GUI.NAVAIDInputVerifier;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

/**
 * Verifies a text field holding an angle in degrees ("12.5", "12.5 deg").
 */
public class SELVINIADegreeInputVerifier extends NAVAIDInputVerifier
{
    public SELVINIADegreeInputVerifier()
    {
        lastValidUnit = "deg";
    }

    public SELVINIADegreeInputVerifier(JTextField textField)
    {
        super(textField);
        lastValidUnit = "deg";
    }

    @Override
    protected List<String> getValidUnits() { return Arrays.asList("deg"); }
}
