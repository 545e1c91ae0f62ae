/*
 * Runs a batch check of a second-order recursive low-pass filter against reference curves.
 * selfTestRadial reads each CSV through parseFAA1 into four parallel lists. It then copies the
 * signal x into a fresh output list with zeroed y values and passes both to filter, which shifts
 * the x copy in place and overwrites the y values. Each filtered series is scored with the RMS and
 * MAE helpers inherited from SelfTest, written next to its input as a CSV, and shown in its own
 * chart with the raw and expected curves.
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

public class FIAPABends extends SelfTest {
    /**
     * Adds one entry per data row to each of the four caller lists, so all four end equal in
     * length: column 2 gives signal x, column 1 signal y, column 10 expected x, column 9 expected
     * y. Only IOException is caught; a short row or non-numeric field throws, leaving the rows
     * read so far in the lists.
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
                xExpected.add(Double.parseDouble(values[10]));
                yExpected.add(Double.parseDouble(values[9]));
            }
        } catch (IOException e) {
            System.out.println("An error occurred: " + e.getMessage());
        }
    }
    static void selfTestRadial() {
        ArrayList<String> filenames = new ArrayList<>();
        filenames.add("test/SXC.csv");
        filenames.add("test/FAY.csv");

        filenames.add("test/SHB.csv");
        filenames.add("test/OLS.csv");

        filenames.add("test/LLA.csv");

        ArrayList<ArrayList<Double>> xSignals = new ArrayList<>();
        ArrayList<ArrayList<Double>> ySignals = new ArrayList<>();
        ArrayList<ArrayList<Double>> xExpecteds = new ArrayList<>();
        ArrayList<ArrayList<Double>> yExpecteds = new ArrayList<>();

        // Read all files
        for (int f = 0; f < filenames.size(); f++) {
            ArrayList<Double> xSignal = new ArrayList<>();
            ArrayList<Double> ySignal = new ArrayList<>();
            ArrayList<Double> expectedX = new ArrayList<>();
            ArrayList<Double> expectedY = new ArrayList<>();

            // Each file gets its own four lists, so index f in every outer list refers to
            // filenames.get(f), which the second loop relies on.
            parseFAA1(filenames.get(f), xSignal, ySignal, expectedX, expectedY);
            xSignals.add(xSignal);
            ySignals.add(ySignal);
            xExpecteds.add(expectedX);
            yExpecteds.add(expectedY);
        }

        for (int i = 0; i < xSignals.size(); i++) {
            // Filter + Compare
            ArrayList<Double> xOutput = new ArrayList<>();
            ArrayList<Double> yOutput = new ArrayList<>();

            XYSeries original = new XYSeries("Original");
            XYSeries expected = new XYSeries("Expected");
            XYSeries filtered = new XYSeries("Filtered");
            XYSeries aligned  = new XYSeries("Aligned");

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

            // xOutput is a copy so that filter can shift it without moving the original series;
            // yOutput is pre-sized with zeros because filter only calls set on it.
            for (int j = 0; j < xSignal.size(); j++) {
                xOutput.add(xSignal.get(j));
                yOutput.add(0.0);
            }

            // TODO: Find out these correct values for frequencyCutoff and sampleRate
            double fc         = 0.02;
            // With these values the product wn*T inside filter is about 0.0196.
            double T          = 0.1;

            filter(xSignal,ySignal, xOutput, yOutput,fc,T);

            for (int j = 0; j < xOutput.size(); j++) {
                filtered.add(xOutput.get(j), yOutput.get(j));
            }

            System.out.println("Bends RSME Error: " + RMS(xOutput, yOutput, xExpected, yExpected));
            System.out.println("Bends MAE Error: " + MAE(xOutput, yOutput, xExpected, yExpected));

            XYSeriesCollection dataset = new XYSeriesCollection();
            dataset.addSeries(original);
            dataset.addSeries(expected);
            dataset.addSeries(filtered);
            dataset.addSeries(aligned);

            String csvFile = filenames.get(i)+".bends.filtered.csv";
            try (FileWriter writer = new FileWriter(csvFile)) {
                // Write header
                writer.append("Signal X,Signal Y,Expected Y,OUNPPM Y\n");
                // Write data
                for (int j = 0; j < xSignal.size(); j++) {
                    // Reading yExpected at index j is in range because parseFAA1 grows all four
                    // lists together.
                    writer.append(xSignal.get(j) + "," + ySignal.get(j) + "," + yExpected.get(j) + "," + yOutput.get(j) + "\n");
                }
                System.out.println("CSV file written successfully!");
            } catch (IOException e) {
                e.printStackTrace();
            }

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
            // Each file opens a separate window, and DISPOSE_ON_CLOSE lets one be closed without
            // closing the rest.
            frame.setVisible(true);
        }
    }
    public static void main(String[] args) {
        selfTestRadial();
    }

    /**
     * Changes the caller's list in place by adding offset to every element; an empty list is left
     * as is.
     */
    public static void shift(ArrayList<Double> input, Double offset) {
        for (int i = 0; i < input.size(); i++) {
            input.set(i, input.get(i) + offset);
        }
    }
    /**
     * Filters ySignal into yOutput with a second-order recursion after shifting xOutput by a fixed
     * amount. Both output lists must already hold ySignal.size() entries, and at least two samples
     * are needed because indices 0 and 1 are read unconditionally.
     */
    public static void filter(ArrayList<Double> xSignal, ArrayList<Double> ySignal,
                              ArrayList<Double> xOutput, ArrayList<Double> yOutput, Double frequencyCutoff, Double sampleRate) {
        // Perform the delay by aligning the X points
        if (xSignal.get(1)>xSignal.get(0)){
            // If x rises between the first two samples, every output x moves down by 0.2241; if it
            // falls or stays equal, every output x moves up by the same amount.
            shift(xOutput, -0.2241);
        } else {
            shift(xOutput, 0.2241);
        }

        double f0 = frequencyCutoff;       // given f0 that is the frequency cutoff
        double wn = 2.0 * Math.PI * f0 / 0.64;         // wn = 2*pi*f0/0.64
        double T  = sampleRate;         // time interval T between samples

        // With k = wn*T/(wn*T+2) the numerator is k², 2k², k², and 1 + a1 + a2 also works out to
        // 4k², so the DC gain is exactly 1. For fc=0.02 and T=0.1, k ≈ 0.00972, b0 ≈ 9.45e-5, a1 ≈
        // -1.9611 and a2 ≈ 0.9615.
        double b0 = (wn * T / (wn * T + 2))* (wn * T / (wn * T + 2));
        double b1 = 2 * (wn * T / (wn * T + 2))* (wn * T / (wn * T + 2));
        double b2 = (wn * T / (wn * T + 2))* (wn * T / (wn * T + 2));
        double a1 = (2 * (wn * T) * (wn * T) - 8) / ((wn * T + 2) * (wn * T + 2));
        double a2 = ((wn * T - 2) / (wn * T + 2))*((wn * T - 2) / (wn * T + 2));

        // ----Filtering data using second-order Butterworth digital filter-----
        // Note that the outputs for the first and second samples are determined separately,
        // with the loop starting on sample index 2 (3rd point)
        yOutput.set(0, b0 * ySignal.get(0));
        // Inputs and outputs before index 0 are treated as zero, so the filter starts from rest
        // and the output ramps up from near zero.
        yOutput.set(1, b0 * ySignal.get(1) + b1 * ySignal.get(0) -  a1 * yOutput.get(0));
        // Each step reads the two previous outputs already written to yOutput, so the loop has to
        // run forward.
        for (int JJ = 2; JJ < ySignal.size(); JJ++) {
            yOutput.set(JJ, b0 * ySignal.get(JJ) + b1 * ySignal.get(JJ - 1) + b2 * ySignal.get(JJ - 2) - a1 * yOutput.get(JJ - 1) - a2 * yOutput.get(JJ - 2));
        }

    }
}
