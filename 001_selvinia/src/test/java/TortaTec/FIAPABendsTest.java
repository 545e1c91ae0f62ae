/*
 * Tests FIAPABends in two ways: through SelfTestRun, which runs its main in a child JVM and
 * compares the CSVs it writes with the filter run in-process, and by calling its low-pass filter
 * directly. The direct test feeds 1000 samples spaced 0.1 apart with cutoff 0.02 and period 0.1.
 * It checks the late output for a kept ramp slope and a removed ripple, and it checks the X points
 * shifted against the direction of flight.
 */
package TortaTec;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FIAPABends, the bends self-test, and its low-pass filter with the delay shift of the X points. */
public class FIAPABendsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainWritesTheFilteredCsvOfEachInput() throws Exception {
        // Expects five written files whose expected Y is column 9 of the input, i.e. 9 + Y.
        SelfTestRun.check(tmp.getRoot(), FIAPABends.class, 5, ".bends.filtered.csv", 9, FIAPABends::filter);
    }

    @Test
    public void lowPassKeepsASlowRampAndRemovesAFastRipple() {
        ArrayList<Double> xUp = new ArrayList<>(), xDown = new ArrayList<>(), ramp = new ArrayList<>(), ripple = new ArrayList<>();
        ArrayList<Double> rampOut = new ArrayList<>(), rippleOut = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            xUp.add(i * 0.1);
            xDown.add(100 - i * 0.1);
            ramp.add(0.01 * i);
            // sin(i·π/5) repeats every 10 samples, far above the 0.02 cutoff, while the ramp rises
            // only 0.01 a sample.
            ripple.add(Math.sin(i * Math.PI / 5));
            rampOut.add(0.0);
            rippleOut.add(0.0);
        }
        // The filter writes shifted X values into xOut, so it gets a copy and xUp and xDown stay
        // as they were.
        ArrayList<Double> xUpOut = new ArrayList<>(xUp), xDownOut = new ArrayList<>(xDown);
        FIAPABends.filter(xUp, ramp, xUpOut, rampOut, 0.02, 0.1);
        FIAPABends.filter(xDown, ripple, xDownOut, rippleOut, 0.02, 0.1);

        // Only the last 200 samples are checked, after the filter's start-up transient has died
        // away.
        for (int i = 800; i < 1000; i++) {
            assertEquals(0.01, rampOut.get(i) - rampOut.get(i - 1), 1e-6);
            assertEquals(0, rippleOut.get(i), 0.01);
        }
        // The output is delayed: X points move back along the direction of flight.
        assertEquals(xUp.get(7) - 0.2241, xUpOut.get(7), 1e-12);
        // With descending X the same delay adds 0.2241 instead of subtracting it.
        assertEquals(xDown.get(7) + 0.2241, xDownOut.get(7), 1e-12);
    }
}
