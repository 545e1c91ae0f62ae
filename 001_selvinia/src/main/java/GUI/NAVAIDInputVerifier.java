package GUI;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Verifies a text field holding a value with an optional unit ("5", "5 ft", "1.5m").
 * A valid entry becomes the last valid value and unit (no unit typed: the last valid unit stays);
 * an invalid one (letters, an empty field, an unknown unit) puts the last valid value back.
 */
public class NAVAIDInputVerifier extends InputVerifier
{
    /**
     * The field restored on bad input; when null, shouldYieldFocus takes it from the component it
     * checks.
     */
    protected JTextField textField;
    protected double lastValidValue = 0;
    protected String lastValidUnit = "ft";
    protected int numDecimalPlaces = 2;

    public NAVAIDInputVerifier() {}

    public NAVAIDInputVerifier(JTextField textField)
    {
        this.textField = textField;
    }

    /** The units this verifier accepts. */
    protected List<String> getValidUnits() { return Arrays.asList("ft", "m", "nmi"); }

    public void setTextField(JTextField textField) { this.textField = textField; }

    @Override
    public boolean verify(JComponent input)
    {
        String s = ((JTextField)input).getText().trim();
        int i = s.length();
        // Walks back over every character that is not a digit or '.', so "1.5m" splits into "1.5"
        // and "m", and "5 ft" into "5 " and "ft".
        while(i > 0 && !Character.isDigit(s.charAt(i - 1)) && s.charAt(i - 1) != '.')
            i--;
        String unit = s.substring(i).trim();
        if(unit.isEmpty())
            unit = lastValidUnit;
        try
        {
            // A unit alone ("ft") leaves nothing to parse and fails here. The number is not
            // converted when the unit changes.
            double val = Double.parseDouble(s.substring(0, i));
            // Both checks come before any field is set, so a rejected entry leaves the last valid
            // pair as it was.
            if(!getValidUnits().contains(unit))
                return false;
            // verify commits a valid entry, so merely calling it changes the last valid value and
            // unit.
            lastValidValue = val;
            lastValidUnit = unit;
            return true;
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }

    /** Verifies the input; when it is not valid, puts the last valid value back. */
    @Override
    public boolean shouldYieldFocus(JComponent input)
    {
        if(textField == null)
            textField = (JTextField)input;
        if(verify(input))
            return true;
        restoreInputToLastValidValue();
        return false;
    }

    public double getLastValidValue() { return lastValidValue; }
    public String getLastValidUnit() { return lastValidUnit; }
    public void setLastValidValue(double val) { lastValidValue = val; }
    public void setLastValidUnit(String unit) { lastValidUnit = unit; }
    public void setNumDecimalPlaces(int n) { numDecimalPlaces = n; }

    public void restoreInputToLastValidValue()
    {
        setTextFieldText(lastValidValue, lastValidUnit);
    }

    public void setTextFieldText(double val, String unit)
    {
        // Locale.ROOT keeps '.' as the decimal separator so the text parses back; 5, "ft" and 2
        // places give "5.00 ft".
        textField.setText(String.format(Locale.ROOT, "%." + numDecimalPlaces + "f %s", val, unit));
    }

    public String getTextFieldText() { return textField.getText(); }
}
