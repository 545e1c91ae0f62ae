package TortaTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import TestUtilities.SelfTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a TortaTec self-test's main as a user does, in a child JVM whose working folder holds the
 * test/<name>.csv inputs written here, and checks each written CSV against the filter run in-process.
 */
class SelfTestRun {
    /**
     * Eleven inputs are always written; files picks how many of the first ones must come out (5 or
     * 11).
     */
    static final String[] NAMES = {"SXC", "FAY", "SHB", "OLS", "LLA", "DBN70", "HLG40", "LAL170", "LAL270", "MMM15", "MMM40"};
    static final int ROWS = 400;

    interface Filter {
        void filter(ArrayList<Double> x, ArrayList<Double> y, ArrayList<Double> xOut, ArrayList<Double> yOut, Double fc, Double T);
    }

    /**
     * Writes all inputs into dir (column 1 signal Y, 2 signal X, 5 and 9 expected Y as 5+Y and 9+Y), runs main until it
     * has written files CSVs, then checks each file's rows: X, Y, the expected Y of column expectedColumn, filtered Y,
     * and the errors it printed.
     */
    static void check(File dir, Class<?> main, int files, String suffix, int expectedColumn, Filter filter) throws Exception {
        new File(dir, "test").mkdir();
        for (int f = 0; f < NAMES.length; f++) {
            // Three header lines come before the data rows.
            StringBuilder csv = new StringBuilder("h1\nh2\nh3\n");
            for (int i = 0; i < ROWS; i++) {
                double x = x(f, i), y = y(f, i);
                csv.append(i + "," + y + "," + x + ",0,0," + (5 + y) + "," + x + ",0,0," + (9 + y) + "," + x + "\n");
            }
            Files.write(new File(dir, "test/" + NAMES[f] + ".csv").toPath(), csv.toString().getBytes());
        }

        File log = new File(dir, "out.log");
        // The child uses this test's own java and class path; its working folder is dir, so
        // relative test/ paths resolve there.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), main.getName())
                .directory(dir).redirectErrorStream(true).redirectOutput(log).start();
        try {
            // The wait ends after 45 s at most, or sooner if the child exits.
            long end = System.currentTimeMillis() + 45000;
            // Waits for the success line and the MAE line alike, so the last file's errors are in
            // the log before it is read.
            while (Math.min(written(log), count(log, "MAE Error: ")) < files && p.isAlive() && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            // The log is the failure message, so the child's output shows when too few files were
            // written.
            assertEquals(read(log), files, written(log));
        } finally {
            // The child is killed even on failure, and waitFor lets it exit before the log is
            // read.
            p.destroyForcibly().waitFor();
        }

        for (int f = 0; f < files; f++) {
            ArrayList<Double> x = new ArrayList<>(), y = new ArrayList<>(), yOut = new ArrayList<>(), expected = new ArrayList<>();
            for (int i = 0; i < ROWS; i++) {
                x.add(x(f, i));
                y.add(y(f, i));
                yOut.add(0.0);
                expected.add(expectedColumn + y(f, i));
            }
            ArrayList<Double> xOut = new ArrayList<>(x);
            // The exact-string checks below hold only if these arguments give the figures main
            // printed.
            filter.filter(x, y, xOut, yOut, 0.02, 0.1);
            //the errors printed: the filtered output at its own (shifted) X against the expected result
            String printed = read(log);
            double rms = SelfTest.RMS(xOut, yOut, x, expected);
            // A NaN is ruled out so that a printed "NaN" cannot match; contains lets the files
            // print in any order.
            assertTrue(printed, !Double.isNaN(rms) && printed.contains("RSME Error: " + rms + "\n"));
            assertTrue(printed, printed.contains("MAE Error: " + SelfTest.MAE(xOut, yOut, x, expected) + "\n"));
            List<String> rows = Files.readAllLines(new File(dir, "test/" + NAMES[f] + ".csv" + suffix).toPath());
            // One header line plus a row per input row.
            assertEquals(ROWS + 1, rows.size());
            assertEquals("Signal X,Signal Y,Expected Y,OUNPPM Y", rows.get(0));
            for (int i = 0; i < ROWS; i++) {
                assertEquals(x.get(i) + "," + y.get(i) + "," + (expectedColumn + y.get(i)) + "," + yOut.get(i), rows.get(i + 1));
            }
        }
    }

    /** ascending X, descending in every other file */
    static double x(int file, int i) {
        // X runs 10 to 49.9 in steps of 0.1; odd-numbered files run it backwards.
        return 10 + (file % 2 == 0 ? i : ROWS - 1 - i) * 0.1;
    }

    static double y(int file, int i) {
        // A per-file offset, a slow sine (period about 157 samples) and a 0.2 ripple of about 3.7
        // samples.
        return file + Math.sin(i / 25.0) + 0.2 * Math.sin(i * 1.7);
    }

    private static int written(File log) throws Exception {
        return count(log, "CSV file written successfully!");
    }

    private static int count(File log, String s) throws Exception {
        // s is a regular expression; limit -1 keeps a trailing empty piece, so a match at the very
        // end still counts.
        return read(log).split(s, -1).length - 1;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }
}
