/*
 * Checks SelfTest's MAE and RMS against values worked out by hand on four observed points set
 * against a straight expected line. It also checks that reversing all four lists gives the same
 * two errors, and that the calls hand the observed X, observed Y and expected X lists back in the
 * order they were passed. Each test gets fresh lists from the field initialisers, so the reversal
 * in one test cannot reach the other.
 */
package TestUtilities;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/** SelfTest's MAE and RMS of observed data against linearly interpolated expected data. */
public class SelfTestTest
{
    // Expected: y = 2x on [0, 3]. Observed: errors 1, 0, -1, and x = 4 outside the expected range.
    private final ArrayList<Double> expectedX = list(0, 1, 2, 3);
    private final ArrayList<Double> expectedY = list(0, 2, 4, 6);
    /**
     * Against y = 2x the observed points at 0.5, 1 and 2.5 expect 1, 2 and 5. The errors are
     * therefore 1, 0 and -1, and the point at x = 4 lies beyond the expected X range.
     */
    private final ArrayList<Double> observedX = list(0.5, 1, 2.5, 4);
    private final ArrayList<Double> observedY = list(2, 2, 4, 100);

    @Test
    public void knownErrors()
    {
        // Only the three points inside the expected range count: MAE = (|1| + |0| + |-1|) / 3 =
        // 2/3.
        assertEquals(2.0 / 3, SelfTest.MAE(observedX, observedY, expectedX, expectedY), 1e-12);
        // RMS = sqrt((1² + 0² + (-1)²) / 3) = sqrt(2/3).
        assertEquals(Math.sqrt(2.0 / 3), SelfTest.RMS(observedX, observedY, expectedX, expectedY), 1e-12);
    }

    @Test
    public void dataInReverseOrderGiveTheSameErrorsAndAreRestored()
    {
        double mae = SelfTest.MAE(observedX, observedY, expectedX, expectedY);
        double rms = SelfTest.RMS(observedX, observedY, expectedX, expectedY);
        Collections.reverse(observedX);
        Collections.reverse(observedY);
        // Reversing the expected lists as well gives descending X on both sides, so the
        // interpolation must cope with data that runs backwards.
        Collections.reverse(expectedX); //as a backwards flight's expected results come
        Collections.reverse(expectedY);
        // The copies are taken after the reversal, so the equality checks below catch any
        // reordering that MAE or RMS leaves in the caller's lists.
        ArrayList<Double> x = new ArrayList<>(observedX), y = new ArrayList<>(observedY), ex = new ArrayList<>(expectedX);

        assertEquals(mae, SelfTest.MAE(observedX, observedY, expectedX, expectedY), 1e-12);
        assertEquals(x, observedX);
        assertEquals(y, observedY);
        assertEquals(rms, SelfTest.RMS(observedX, observedY, expectedX, expectedY), 1e-12);
        assertEquals(x, observedX);
        assertEquals(y, observedY);
        assertEquals(ex, expectedX);
    }

    /**
     * Boxes the doubles into a new mutable list, which Collections.reverse needs.
     */
    private static ArrayList<Double> list(double... values)
    {
        ArrayList<Double> list = new ArrayList<>();
        for (double v : values)
        {
            list.add(v);
        }
        return list;
    }
}
