/*
 * Tests FIAPARS through SelfTestRun, which expects 11 written CSVs checked against expected column
 * 5, and calls its high-pass filter directly. A constant of 5 plus an alternating ±1 should come
 * out as the alternation alone, with its sign flipped.
 */
package TortaTec;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FIAPARS, the FAA roughness/scalloping self-test, and its R/S high-pass filter. */
public class FIAPARSTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainWritesTheFilteredCsvOfEachInput() throws Exception {
        // Expected Y here is column 5 of the input, i.e. 5 + Y.
        SelfTestRun.check(tmp.getRoot(), FIAPARS.class, 11, ".rs.filtered.csv", 5, FIAPARS::filter);
    }

    @Test
    public void highPassRemovesAConstantAndKeepsAFastRippleUpsideDown() {
        ArrayList<Double> x = new ArrayList<>(), y = new ArrayList<>(), yOut = new ArrayList<>();
        for (int i = 0; i < 600; i++) {
            x.add(i * 0.1);
            // Even samples are 6 and odd ones are 4: a constant 5 with a ±1 ripple at the sampling
            // rate.
            y.add(5.0 + (i % 2 == 0 ? 1 : -1));
            yOut.add(0.0);
        }
        FIAPARS.filter(x, y, new ArrayList<>(x), yOut, 0.02, 0.1);
        // In the middle window an even sample, whose input was +1 above the constant, comes out as
        // -1.
        for (int i = 250; i < 350; i++) {
            assertEquals(i % 2 == 0 ? -1 : 1, yOut.get(i), 0.01);
        }
    }
}
