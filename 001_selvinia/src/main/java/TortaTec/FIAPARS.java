/*
 * Removes a smooth trend from each test signal, high-pass filters the remainder and scores it
 * against reference curves. main has selfTestRadial fill four caller-owned lists, then passes each
 * signal with a pre-sized output list to filter. filter takes a Nuttall-weighted moving average
 * whose window narrows at both ends and subtracts it from the input. It then runs a first-order
 * recursion over the difference and negates the result. The output is written to CSV, scored
 * through SelfTest.RMS and SelfTest.MAE, and charted.
 */
package TortaTec;

import TestUtilities.SelfTest;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class FIAPARS {
    public static final int WINDOW_SIZE = 152;
    /**
     * Skips three header lines, then adds column 2 as signal x, column 1 as signal y, column 6 as
     * expected x and column 5 as expected y. Each row adds one entry to every list, so the four
     * lists stay equal in length. IOException is printed; a short row or unparsable number
     * propagates.
     */
    static void parseFAA1(String filename, ArrayList<Double> xSignal, ArrayList<Double> ySignal, ArrayList<Double> xExpected, ArrayList<Double> yExpected) {
        try (BufferedReader br = new BufferedReader(new FileReader(filename))) {
            System.out.println("Proccessing "+filename);
            String line;
            int counter = 0;
            while ((line = br.readLine()) != null) {
                // Skip the three header lines
                if (counter < 3) { counter++; continue; }
                String[] values = line.split(",");
                xSignal.add(Double.parseDouble(values[2]));
                ySignal.add(Double.parseDouble(values[1]));
                xExpected.add(Double.parseDouble(values[6]));
                yExpected.add(Double.parseDouble(values[5]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the same columns as parseFAA1, row for row.
     */
    static void parseFAA2(String filename, ArrayList<Double> xSignal, ArrayList<Double> ySignal, ArrayList<Double> xExpected, ArrayList<Double> yExpected) {
        try (BufferedReader br = new BufferedReader(new FileReader(filename))) {
            System.out.println("Proccessing "+filename);
            String line;
            int counter = 0;
            while ((line = br.readLine()) != null) {
                // Skip the three header lines
                if (counter < 3) { counter++; continue; }
                String[] values = line.split(",");
                xSignal.add(Double.parseDouble(values[2]));
                ySignal.add(Double.parseDouble(values[1]));
                xExpected.add(Double.parseDouble(values[6]));
                yExpected.add(Double.parseDouble(values[5]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Appends one entry per file to each caller list in the order of the returned names, so index
     * i pairs with filenames.get(i). The lists are not cleared first, so passing non-empty lists
     * breaks that pairing.
     */
    public static ArrayList<String> selfTestRadial(ArrayList<ArrayList<Double>> xSignals, ArrayList<ArrayList<Double>> ySignals, ArrayList<ArrayList<Double>> xExpecteds, ArrayList<ArrayList<Double>> yExpecteds) {
        ArrayList<String> filenames = new ArrayList<>();
        filenames.add("test/SXC.csv");
        filenames.add("test/FAY.csv");

        filenames.add("test/SHB.csv");
        filenames.add("test/OLS.csv");

        filenames.add("test/LLA.csv");

        filenames.add("test/DBN70.csv");

        filenames.add("test/HLG40.csv");

        filenames.add("test/LAL170.csv");

        filenames.add("test/LAL270.csv");

        filenames.add("test/MMM15.csv");

        filenames.add("test/MMM40.csv");

        for (int i = 0; i < filenames.size(); i++) {

            ArrayList<Double> xSignal = new ArrayList<>();
            ArrayList<Double> ySignal = new ArrayList<>();
            ArrayList<Double> xExpected = new ArrayList<>();
            ArrayList<Double> yExpected = new ArrayList<>();

            parseFAA1(filenames.get(i), xSignal, ySignal, xExpected, yExpected);
            xSignals.add(xSignal);
            ySignals.add(ySignal);
            xExpecteds.add(xExpected);
            yExpecteds.add(yExpected);

        }

        return filenames;
    }

    /**
     * Loads one file through parseFAA2 with the same list contract; its path has no test/ prefix,
     * so it resolves against the working directory.
     */
    public static ArrayList<String> selfTestOrbital(ArrayList<ArrayList<Double>> xSignals, ArrayList<ArrayList<Double>> ySignals, ArrayList<ArrayList<Double>> xExpecteds, ArrayList<ArrayList<Double>> yExpecteds) {
        ArrayList<String> filenames = new ArrayList<>();
        filenames.add("DBN70.csv");

        for (int i = 0; i < filenames.size(); i++) {
            ArrayList<Double> xSignal = new ArrayList<>();
            ArrayList<Double> ySignal = new ArrayList<>();
            ArrayList<Double> xExpected = new ArrayList<>();
            ArrayList<Double> yExpected = new ArrayList<>();
            parseFAA2(filenames.get(i), xSignal, ySignal, xExpected, yExpected);
            xSignals.add(xSignal);
            ySignals.add(ySignal);
            xExpecteds.add(xExpected);
            yExpecteds.add(yExpected);
        }
        return filenames;
    }

    public static void main(String[] args) {
        ArrayList<ArrayList<Double>> xSignals = new ArrayList<>();
        ArrayList<ArrayList<Double>> ySignals = new ArrayList<>();
        ArrayList<ArrayList<Double>> xExpecteds = new ArrayList<>();
        ArrayList<ArrayList<Double>> yExpecteds = new ArrayList<>();

        ArrayList<String> filenames = selfTestRadial(xSignals, ySignals, xExpecteds, yExpecteds);

        for (int i = 0; i < xSignals.size(); i++) {

            // Filter + Compare
            ArrayList<Double> xOutput = new ArrayList<>();
            ArrayList<Double> yOutput = new ArrayList<>();

            XYSeries original = new XYSeries("Original");
            XYSeries expected = new XYSeries("Expected");
            XYSeries filtered = new XYSeries("Filtered");
            XYSeries aligned = new XYSeries("Aligned");

            ArrayList<Double> xSignal = xSignals.get(i);
            ArrayList<Double> ySignal = ySignals.get(i);
            ArrayList<Double> xExpected = xExpecteds.get(i);
            ArrayList<Double> yExpected = yExpecteds.get(i);

            for (int j = 0; j < xSignal.size(); j++) {
                original.add(xSignal.get(j), ySignal.get(j));
            }
            for (int j = 0; j < xExpected.size(); j++) {
                expected.add(xExpected.get(j), yExpected.get(j));
            }

            // yOutput must be pre-sized because filter only calls set on it; this filter never
            // reads or moves xOutput, so the filtered points keep the original x values.
            for (int j = 0; j < xSignal.size(); j++) {
                xOutput.add(xSignal.get(j));
                yOutput.add(0.0);
            }

            // TODO: Find out these correct values for frequencyCutoff and sampleRate
            double fc = 0.02;
            // With these values w1*T inside filter is about 0.01257.
            double T = 0.1;

            filter(xSignal, ySignal, xOutput, yOutput, fc, T);

            for (int j = 0; j < xOutput.size(); j++) {
                filtered.add(xOutput.get(j), yOutput.get(j));
            }


            // yExpected is indexed by xSignal's range, which holds because parseFAA1 fills both
            // together.
            String csvFile = filenames.get(i) + ".rs.filtered.csv";
            try (FileWriter writer = new FileWriter(csvFile)) {
                // Write header
                writer.append("Signal X,Signal Y,Expected Y,OUNPPM Y\n");
                // Write data
                for (int j = 0; j < xSignal.size(); j++) {
                    writer.append(xSignal.get(j) + "," + ySignal.get(j) + "," + yExpected.get(j) + "," + yOutput.get(j) + "\n");
                }
                System.out.println("CSV file written successfully!");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // RMS and MAE are static on SelfTest and are called by class name because FIAPARS does
            // not extend it.
            System.out.println("R/S RSME Error: " + SelfTest.RMS(xOutput, yOutput, xExpected, yExpected));
            System.out.println("R/S MAE Error: " + SelfTest.MAE(xOutput, yOutput, xExpected, yExpected));

            XYSeriesCollection dataset = new XYSeriesCollection();
            dataset.addSeries(original);
            dataset.addSeries(expected);
            dataset.addSeries(filtered);
            dataset.addSeries(aligned);

            JFreeChart chart = ChartFactory.createXYLineChart(
                    filenames.get(i),      // Chart title
                    "X-Axis Label",        // X-axis label
                    "Y-Axis Label",        // Y-axis label
                    dataset,               // Dataset
                    PlotOrientation.VERTICAL,  // Orientation
                    true,                  // Show legend
                    true,                  // Use tooltips
                    false                  // Generate URLs
            );

            ChartPanel chartPanel = new ChartPanel(chart);
            chartPanel.setPreferredSize(new Dimension(800, 600));
            JFrame frame = new JFrame("Line Plot Example");
            frame.add(chartPanel);
            frame.pack();
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setVisible(true);
        }
    }

    /**
     * Builds yOutput in three stages: a Nuttall-weighted smoothing of ySignal into xLP, the
     * residual ySignal minus xLP, and a negated first-order recursion over that residual. yOutput
     * must already hold ySignal.size() entries. The leading loop reads up to index 302, so fewer
     * than 303 samples throw IndexOutOfBoundsException.
     */
    public static void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal,
                              ArrayList<Double> xOutput, ArrayList<Double> yOutput, Double frequencyCutoff, Double sampleRate) {
        double f1 = frequencyCutoff;       //given f1
        double w1 = 2 * Math.PI * f1;
        double T = sampleRate;         // time interval T between samples
        //----------------------------
        double b0 = 2 / (2 + w1 * T);
        double b1 = -2 / (2 + w1 * T);
        double a1 = (w1 * T - 2) / (w1 * T + 2);

        //------------------------------------------------------
        ArrayList<Double> xLP = new ArrayList<>();
        for (int i = 0; i < ySignal.size(); i++) {
            xLP.add(0.0);
        }

        int win_size_max = 305;
        // 305 gives half_win_max = floor(152.5) = 152, so a full window spans JJ-152 to JJ+152.
        int half_win_max = (int) Math.floor(win_size_max / 2.0);

        xLP.set(0, ySignal.get(0));

        // Leading edge: windows grow symmetrically around each sample
        for (int II = 1; II < half_win_max; II++) {
            // Sample II takes II neighbours on each side, so its window always starts at index 0:
            // II=1 averages indices 0..2, and II=151 averages 0..302.
            int win_size_ini = (II-0)*2+1;

            int half_width = II-0;
            int start_ind = II-half_width;
            int end_ind = II+half_width;

            ArrayList<Double> win_x = new ArrayList<>();
            for(int i = 0; i < win_size_ini; i++) {
                win_x.add(0.0);
            }

            int I = 0;
            for (int K = start_ind; K <= end_ind; K++) {
                win_x.set(I, ySignal.get(K));
                I++;
            }

            ArrayList<Double> Nuttallwin = new ArrayList<>();
            for (int i = 0; i < win_size_ini; i++) {
                Nuttallwin.add(0.0);
            }

            // For a 3-point window the weights are about 0.00036, 1, 0.00036, so xLP at II=1 is
            // almost ySignal at 1.
            NuttallWindow(win_size_ini, Nuttallwin);

            ArrayList<Double> weighted_x = new ArrayList<>();
            for (int i = 0; i < win_size_ini; i++) {
                weighted_x.add(0.0);
            }

            for (int J = 0; J < win_size_ini; J++) {
                weighted_x.set(J, Nuttallwin.get(J) * win_x.get(J));
            }

            double sum_wn = ArraySum(win_size_ini, Nuttallwin);
            double sum_wx = ArraySum(win_size_ini, weighted_x);

            // Dividing by the weight sum makes this a weighted mean, so a constant signal passes
            // through the smoothing unchanged.
            xLP.set(II, sum_wx / sum_wn);

        }

        // This loop runs only when there are more than 304 samples; with 303 or 304 samples the
        // two edge loops already reach every sample between the ends.
        for (int JJ = half_win_max; JJ < ySignal.size() - half_win_max; JJ++) {
            int half_width = half_win_max;
            int start_ind = JJ - half_width;
            int end_ind = JJ + half_width;

            ArrayList<Double> win_x = new ArrayList<>();
            for(int i = 0; i < win_size_max; i++) {
                win_x.add(0.0);
            }

            int I = 0;
            for (int K = start_ind; K <= end_ind; K++) {
                win_x.set(I, ySignal.get(K));
                I++;
            }

            ArrayList<Double> Nuttallwin = new ArrayList<>();
            for (int i = 0; i < win_size_max; i++) {
                Nuttallwin.add(0.0);
            }

            NuttallWindow(win_size_max, Nuttallwin);

            ArrayList<Double> weighted_x = new ArrayList<>();
            for (int i = 0; i < win_size_max; i++) {
                weighted_x.add(0.0);
            }

            for (int J = 0; J < win_size_max; J++) {
                weighted_x.set(J, Nuttallwin.get(J) * win_x.get(J));
            }

            double sum_wn = ArraySum(win_size_max, Nuttallwin);
            double sum_wx = ArraySum(win_size_max, weighted_x);
            xLP.set(JJ, sum_wx / sum_wn);
        }

        // Trailing edge: windows shrink symmetrically towards the last sample
        for (int KK = ySignal.size() - half_win_max; KK < ySignal.size()-1; KK++) {
            // The half width is the distance to the last sample, so each trailing window ends at
            // index size-1: KK=size-2 averages the last three samples, and KK=size-152 takes 151
            // on each side.
            int win_size_ini = (ySignal.size()-1-KK)*2+1;

            int half_width = ySignal.size()-1-KK;
            int start_ind = KK-half_width;
            int end_ind = KK+half_width;

            ArrayList<Double> win_x = new ArrayList<>();
            for(int i = 0; i < win_size_ini; i++) {
                win_x.add(0.0);
            }

            int I = 0;
            for (int K = start_ind; K <= end_ind; K++) {
                win_x.set(I, ySignal.get(K));
                I++;
            }

            ArrayList<Double> Nuttallwin = new ArrayList<>();
            for (int i = 0; i < win_size_ini; i++) {
                Nuttallwin.add(0.0);
            }

            NuttallWindow(win_size_ini, Nuttallwin);

            ArrayList<Double> weighted_x = new ArrayList<>();
            for (int i = 0; i < win_size_ini; i++) {
                weighted_x.add(0.0);
            }

            for (int J = 0; J < win_size_ini; J++) {
                weighted_x.set(J, Nuttallwin.get(J) * win_x.get(J));
            }

            double sum_wn = ArraySum(win_size_ini, Nuttallwin);
            double sum_wx = ArraySum(win_size_ini, weighted_x);

            xLP.set(KK, sum_wx / sum_wn);
        }

        // The last sample, like the first, has no neighbour on one side and is copied unsmoothed.
        xLP.set(ySignal.size()-1, ySignal.get(ySignal.size()-1));

        //----Compute difference in data between given data and low-pass filtered data (based on Nuttall window filter)
        ArrayList<Double> Delx = new ArrayList<>();
        for (int i = 0; i < ySignal.size(); i++) {
            Delx.add(0.0);
        }

        for (int NN = 0; NN < ySignal.size(); NN++) {
            Delx.set(NN, ySignal.get(NN) - xLP.get(NN));
        }

        // The recursion starts from rest, and each output reads the one written before it, so the
        // loop has to run forward.
        yOutput.set(0, b0 * Delx.get(0));
        for (int JJ = 1; JJ < ySignal.size(); JJ++) {
            yOutput.set(JJ, b0 * Delx.get(JJ) + b1 * Delx.get(JJ - 1) - a1 * yOutput.get(JJ - 1));
        }

        // Turn the signal upside down.
        for (int i = 0; i < yOutput.size(); i++) {
            yOutput.set(i, yOutput.get(i)*-1);
        }
    }

    /**
     * Writes a four-term Nuttall window into the first win_size entries of wn, which must already
     * exist. The coefficients add to 1, so for odd sizes the centre weight is 1 and each end is
     * about 0.00036. Callers pass only odd sizes of 3 or more; a size of 1 would give 0.0/0 and
     * produce NaN.
     */
    static void NuttallWindow(int win_size, ArrayList<Double> wn) {
        //---the function to create Nuttall windows for desired size-
        int N = win_size;
        double a0 = 0.3635819;
        double a1 = 0.4891775;
        double a2 = 0.1365995;
        double a3 = 0.0106411;
        for (int II = 0; II < N; II++) {
            wn.set(II,a0 - a1 * Math.cos(2 * Math.PI * II / (N - 1)) + a2 * Math.cos(4 * Math.PI * II / (N - 1)) - a3 * Math.cos(6 * Math.PI * II / (N - 1)));
        }
    }

    /**
     * Adds the first Length entries; a Length of 0 returns 0, and a Length past the list size
     * throws IndexOutOfBoundsException.
     */
    static double ArraySum(int Length, ArrayList<Double> InpArray) {
        //--introduced to sum elements of an array---
        double sum_ini = 0.0f;
        for (int II = 0; II < Length; II++) {
            sum_ini = sum_ini + InpArray.get(II);
        }
        return sum_ini;
    }
}
