/*
 * Builds a VOR radial inspection chart that, once enough flight points exist, filters the main
 * signal series into a bend series and a roughness series. It records the largest excursions and
 * their ranges, and writes range, signal, bend and roughness to a comma-separated file. The
 * constructor fixes the order: the alignment average is read first because the bend scan subtracts
 * it, then both series are built before the file writer indexes them alongside main. The view's
 * vorFilter setting picks the Chebyshev (FAA_OLD) or FIAPA filter path. Drawing overrides clip
 * tolerance overlays to the plot's data area and render a four-line summary box from the stored
 * maxima.
 */
package selvinia.DataStructures.GraphPTS.Charts.VOR;

import Base.NAVAIDUtil;

import TortaTec.Chebyshev;
import TortaTec.FIAPABends;
import TortaTec.FIAPARS;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.TolerencesVORRadial;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResultsVOR;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;

public class XYLineChartNAVAIDVORRadial extends XYLineChartNAVAIDVOR {

	public XYLineChartNAVAIDVORRadial(String title, Font titleFont, Plot plot, boolean createLegend, NPPM nppm,
			SimulationResultsVOR sr) {
		super(title, titleFont, plot, createLegend, nppm, sr);

		anchorPoint = AnchorPoint.BOTTOM_CENTER;

		// Must be set before calculateBends, which measures each filtered point's distance from
		// it; the summary box also scores it against 2.5 degrees.
		alignmentValue = sr.getAlignmentAverage(0, ZoneRangeCalculator.InspectionArea.FAA);

		// The threshold is 304 points with the FIAPA filter and 152 otherwise; at or below it,
		// nothing is filtered and no file is written.
		if (sr.getNumFlightPoints() > (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FIAPA ? 300 + 4 : 152)) {

			calculateBends();
			calculateRoughness();

			showBends();
			showRoughness();

			drawBox = true;
			// Runs last because it reads bends and roughness by the same index as main, so both
			// series must already hold one point per main item.
			printFAAFile();
		}

	}

	void printFAAFile() {

		// The file name is the view's dat path plus prefix plus ".radial.PTS", and FileWriter
		// overwrites any existing file of that name.
		String fileName = SELVINIAApp.getSELVINIAView().getDatFilePath() + SELVINIAApp.getSELVINIAView().getDatFilePrefix()
				+ ".radial.PTS";

		try (FileWriter writer = new FileWriter(fileName)) {
			writer.write("Range,Signal, Bends (CMA), Roughness\n");

			for (int i = 0; i < main.getItemCount(); i++) {
				writer.write(main.getX(i) + ",");
				writer.write(main.getY(i) + ",");
				writer.write(bends.getY(i) + ",");
				writer.write(roughness.getY(i) + "\n");
			}

		} catch (IOException e) {
			// Handle the IOException
			e.printStackTrace();
		}

	}

	@Override
	protected void drawTolerences(Graphics2D g2) {

		// Shrinking by the axis space leaves only the data region, so the tolerance shapes cannot
		// spill over the axes.
		AxisSpace space = ((XYPlotSELVINIA) getPlot()).getAxisSpace(g2, plotArea);
		Rectangle2D area = space.shrink(plotArea, null);

		// Add a boundary for the graph.
		Shape clip = g2.getClip();
		// The previous clip is saved so it can be restored on both the early return and the normal
		// exit.
		g2.clip(area);

		// Determine which axis shows the error signal.
		int axis = whichAxisRequiresTolerences();

		// If no axis needs tolerences, dont draw them.
		if (axis == -1) {
			g2.setClip(clip);
			return;
		}

		List<Integer> indices = null;
		// Axis 0 takes the primary traces; any other axis index takes the secondary traces.
		if (axis == 0) {
			indices = sr.getPrimaryTraceIndices();
		} else {
			indices = sr.getSecondaryTraceIndices();
		}

		try {
			// Draw the radial tolerences for each trace.
			for (int i = 0; i < indices.size(); i++) {
				// A fresh tolerance object is made per trace; an InvalidCategoryException ends the
				// loop, so later traces are left undrawn.
				draw(new TolerencesVORRadial(), g2, area, indices.get(i), axis);
			}
		} catch (InvalidCategoryException e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}

		g2.setClip(clip);
	}

	/**
	 * Returns the index of the first range axis whose label contains "Error" (case-sensitive), or
	 * -1 when none does.
	 */
	private int whichAxisRequiresTolerences() {
		XYPlot plot = (XYPlot) getPlot();
		for (int i = 0; i < plot.getRangeAxisCount(); i++) {
			if (plot.getRangeAxis(i).getLabel().contains("Error"))
				return i;
		}
		return -1;
	}

	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center, int index) {

		// Values and percentages are rounded to two decimals; bend positions to one decimal, and
		// the roughness position to two.
		double bendValueFromAlignment = NAVAIDUtil.roundToXDecimalPoints(this.maxBendFromAlignment, 2);
		double bendPercentageFromAlignment = NAVAIDUtil.roundToXDecimalPoints(this.maxBendPercentageFromAlignment, 2);
		double bendDistanceFromAlignment = NAVAIDUtil.roundToXDecimalPoints(this.maxBendPositionFromAlignment, 1);

		double bendValueFromCenterline = NAVAIDUtil.roundToXDecimalPoints(this.maxBendFromCenterline, 2);
		double bendPercentageFromCenterline = NAVAIDUtil.roundToXDecimalPoints(this.maxBendPercentageFromCenterline, 2);
		double bendDistanceFromCenterline = NAVAIDUtil.roundToXDecimalPoints(this.maxBendPositionFromCenterline, 1);

		double roughnessValue = NAVAIDUtil.roundToXDecimalPoints(this.maxRoughnessOverall, 2);
		double roughnessPercentage = NAVAIDUtil.roundToXDecimalPoints(this.maxRoughnessPercentage, 2);
		double roughnessDistance = NAVAIDUtil.roundToXDecimalPoints(this.maxRoughnessPositionOverall, 2);

		// Alignment is scored against 2.5 degrees, so an alignment of 1.0 reads as 40%.
		double alignmentPercentage = NAVAIDUtil.roundToXDecimalPoints((alignmentValue / 2.5) * 100, 2);
		double alignment = NAVAIDUtil.roundToXDecimalPoints(alignmentValue, 2);

		// Percentages are printed as absolute values; the CMA bend line carries no degree sign.
		String roughnessString = "Roughness/Scalloping = " + roughnessValue + "\u00b0" + " ("
				+ Math.abs(roughnessPercentage) + "%) at " + roughnessDistance + "nmi";
		String alignmentString = "Alignment Error = " + alignment + "\u00b0" + " (" + Math.abs(alignmentPercentage)
				+ "%)";
		String bendActualString = "Maximum Bend (Actual) = " + bendValueFromAlignment + "\u00b0" + " ("
				+ Math.abs(bendPercentageFromAlignment) + "%) at " + bendDistanceFromAlignment + "nmi";
		String bendCMAString = "Maximum Bend (CMA) = " + bendValueFromCenterline + " ("
				+ Math.abs(bendPercentageFromCenterline) + "%) at " + bendDistanceFromCenterline + "nmi";

		String[] lines = { roughnessString, alignmentString, bendActualString, bendCMAString };

		FontMetrics metrics = g2.getFontMetrics();
		// Calculate largest column.
		int col = 0;

		// Add rows * height separation between rows (10%).
		int row = lines.length;

		// The box is sized from the widest line: a 200-pixel widest line and 15-pixel font height
		// give a 220 x 66 box, 10% wider and taller than the text.
		for (int i = 0; i < lines.length; i++) {
			if (metrics.stringWidth(lines[i]) > col)
				col = metrics.stringWidth(lines[i]);
		}

		Dimension size = new Dimension((int) (col * 1.1), (int) (row * metrics.getHeight() * 1.1));

		// Calculate the ideal box position (with overrides as needed).
		Point location = calculateBoxPosition(g2, size);

		Rectangle box = new Rectangle(location, size);

		g2.setPaint(Color.BLACK);
		// The background is drawn at 50% alpha; the composite is then reset to opaque so the text
		// is solid.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		g2.fill(box);

		g2.setColor(Color.WHITE);

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));

		// Instead of drawing just 1 line, loop and draw all of the lines in evenly
		// spaced positions.
		printZone(lines[0], g2, size, location, 0.125);
		printZone(lines[1], g2, size, location, 0.375);
		printZone(lines[2], g2, size, location, 0.625);
		printZone(lines[3], g2, size, location, 0.875);

	}

	@Override
	protected void calculateBends() {
		// The flag is set before the early return below, so it is true even when no bends were
		// produced.
		bendsCalculated = true;
		// We load the data into array lists.
		int count = main.getItemCount();
		ArrayList<Double> xSignal = new ArrayList<Double>();
		ArrayList<Double> ySignal = new ArrayList<Double>();
		ArrayList<Double> xOutputLow = new ArrayList<Double>();
		ArrayList<Double> yOutputLow = new ArrayList<Double>();
		// The output lists start as a copy of x with zero y; the filter writes its result into
		// them.
		for (int i = 0; i < count; i++) {
			xSignal.add(main.getX(i).doubleValue());
			ySignal.add(main.getY(i).doubleValue());
			xOutputLow.add(main.getX(i).doubleValue());
			yOutputLow.add(0.0);
		}

		// Get nmi per hour. (Note, this could change on each flight).
		double value0 = ((XYPlot) getPlot()).getDataset().getXValue(0, 0);
		double value1 = ((XYPlot) getPlot()).getDataset().getXValue(0, 1);

		/*
		 * We take the speed to calculate the distance per sample. We can then calculate
		 * sampleper second. This can be used as a cutoff frequency so we use
		 * 1/(35*samplepersecond)
		 * 
		 * We will simply grab the speed from the first flight.
		 */
		double nmiperh = ((FPVOR) (SELVINIAApp.getSELVINIAView().navModel.getFlightParameters())).getFlights()
				.get(0).getSpeed();
		double distancepersample = (value1 - value0);

		// For example, 180 nmi/h at 0.01 nmi spacing gives 18000 samples per hour, or 5 per
		// second; zero spacing gives infinity and the method returns with the previous bends
		// series and maxima unchanged.
		double sampleperhour = nmiperh / distancepersample;
		double samplepersecond = sampleperhour / (60 * 60);

		if (Double.isInfinite(samplepersecond)) {
			System.err.println("Samples per second is infinity, did you have a 0 range?");
			return;
		}
		double offset = 0;

		if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA_OLD) {

			System.err.println("Using obsolete filter.");
			// We pass the arraylists to our digital filter.
			Chebyshev chebyshevFilter = new Chebyshev();

			// With 5 samples per second, fc is 1/175. The offset is the distance flown in 17.5
			// seconds: 5 × 0.01 × 17.5 = 0.875 nmi.
			double fc = 1.0 / (35.0 * samplepersecond);

			chebyshevFilter.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, false, 0, 4);

			offset = samplepersecond * distancepersample * 17.5;
		} else if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FIAPA) {

			// FIAPA uses a fixed fc and T regardless of sample rate, and leaves the offset at
			// zero.
			double fc = 0.02;
			double T = 0.1;

			// FIXME Quick HACK BEGIN.
			// We reverse the signal if we are going closing in, so the filter can handle
			// it.
			if (((FPVOR) (SELVINIAApp.getSELVINIAView().navModel.getFlightParameters())).getFlights().get(0)
					.getStartRangeNMI() > ((FPVOR) (SELVINIAApp.getSELVINIAView().navModel
							.getFlightParameters())).getFlights().get(0).getEndRangeNMI()) {
				Collections.reverse(xSignal);
				Collections.reverse(ySignal);
				Collections.reverse(xOutputLow);
				Collections.reverse(yOutputLow);
			}

			FIAPABends.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);

			// Reverse back( We don't need to do this because we simply redraw, and don't
			// reuse).
			if (((FPVOR) (SELVINIAApp.getSELVINIAView().navModel.getFlightParameters())).getFlights().get(0)
					.getStartRangeNMI() > ((FPVOR) (SELVINIAApp.getSELVINIAView().navModel
							.getFlightParameters())).getFlights().get(0).getEndRangeNMI()) {
				Collections.reverse(xOutputLow);
				Collections.reverse(yOutputLow);
			}
			// FIXME END.
		}

		// Two maxima are tracked: the absolute filtered value and its absolute distance from
		// alignmentValue. The strict comparison keeps the earliest index on ties, and leaves a
		// position unchanged if every value is zero.
		this.maxBendFromCenterline = 0;
		maxBendFromAlignment = 0;
		for (int i = 0; i < yOutputLow.size(); i++) {
			if (Math.abs(yOutputLow.get(i)) > maxBendFromCenterline) {
				maxBendFromCenterline = Math.abs(yOutputLow.get(i));
				maxBendPositionFromCenterline = xOutputLow.get(i);
			}
			if (Math.abs(yOutputLow.get(i) -alignmentValue)> maxBendFromAlignment) {
				maxBendFromAlignment = Math.abs(yOutputLow.get(i)-alignmentValue);
				maxBendPositionFromAlignment = xOutputLow.get(i);
			}
		}

		// The overall bend is the larger of the two; a tie goes to the centerline value.
		this.maxBendOverall = maxBendFromAlignment > maxBendFromCenterline ? maxBendFromAlignment
				: maxBendFromCenterline;
		this.maxBendPositionOverall = maxBendFromAlignment > maxBendFromCenterline ? maxBendPositionFromAlignment
				: maxBendPositionFromCenterline;

		// Subtracting the offset moves each reported position back by the filter delay, which is
		// zero for FIAPA.
		this.maxBendPositionOverall -= offset;
		this.maxBendPositionFromAlignment -= offset;
		this.maxBendPositionFromCenterline -= offset;
		// Bends are scored against 3.5 degrees, so a 1.75-degree bend reads as 50%.
		maxBendPercentageOverall = (maxBendOverall / 3.5) * 100;
		maxBendPercentageFromCenterline = (maxBendFromCenterline / 3.5) * 100;
		maxBendPercentageFromAlignment = (maxBendFromAlignment / 3.5) * 100;

		this.bends = new XYSeries("Bends");
		for (int i = 0; i < xOutputLow.size(); i++) {
			// Each point is shifted by one sample spacing minus the offset; in the example above,
			// that is 0.01 − 0.875 = −0.865 nmi.
			bends.add(xOutputLow.get(i) - offset + distancepersample, yOutputLow.get(i));
		}

	}

	@Override
	protected void calculateRoughness() {
		roughnessCalculated = true;
		// We load the data into array lists.
		int count = main.getItemCount();
		ArrayList<Double> xSignal = new ArrayList<Double>();
		ArrayList<Double> ySignal = new ArrayList<Double>();
		ArrayList<Double> xOutputLow = new ArrayList<Double>();
		ArrayList<Double> yOutputLow = new ArrayList<Double>();
		// Unlike calculateBends, spacing here is read from main directly instead of from the plot
		// dataset.
		double value0 = main.getX(0).doubleValue();
		double value1 = main.getX(1).doubleValue();

		// This is needed because the chebyshev filters hang (slowly converge) if the
		// startup value is high.
		// so we add 10 zero samples at the beginning.
		for (int i = 0; i < 10; i++) {
			// The ten padding inputs use tiny increasing x values and zero y, while their output x
			// values are zero.
			xSignal.add(0.0000001 * i);
			ySignal.add(0.0);
			xOutputLow.add(0.0);
			yOutputLow.add(0.0);
		}

		for (int i = 0; i < count; i++) {
			xSignal.add(main.getX(i).doubleValue());
			ySignal.add(main.getY(i).doubleValue());
			xOutputLow.add(main.getX(i).doubleValue());
			yOutputLow.add(0.0);
		}

		// This value is overwritten in both filter branches and survives only when neither branch
		// matches.
		double fc = 1.0 / 35.0;

		// Get nmi per hour. (Note, this could change on each flight).
		double nmiperh = ((FPVOR) (SELVINIAApp.getSELVINIAView().navModel.getFlightParameters())).getFlights()
				.get(0).getSpeed();
		double distancepersample = (value1 - value0);

		double sampleperhour = nmiperh / distancepersample;
		double samplepersecond = sampleperhour / (60 * 60);

		if (Double.isInfinite(samplepersecond)) {
			System.err.println("Samples per second is infinity, did you have a 0 range?");
			return;
		}
		double offset = 0;

		if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA_OLD) {
			Chebyshev chebyshevFilter = new Chebyshev();

			fc = 1.0 / (35.0 * samplepersecond);

			// The call matches the bend filter except that its boolean argument is true.
			chebyshevFilter.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, true, 0, 4);
			offset = samplepersecond * distancepersample * 17.5;
		} else if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FIAPA) {
			Double T = 0.1;
			fc = 0.02;
			// Unlike the bend path, no reversal is done for inbound flights, and the offset stays
			// zero.
			FIAPARS.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);
		}

		this.maxRoughnessFromCenterline = 0;
		maxRoughnessFromAlignment = 0;
		maxRoughnessFromBend = 0;
		// The scan covers the ten padding outputs too; only the centerline maximum is computed,
		// while the alignment and bend maxima stay at zero.
		for (int i = 0; i < yOutputLow.size(); i++) {

			if (Math.abs(yOutputLow.get(i)) > maxRoughnessFromCenterline) {
				maxRoughnessFromCenterline = Math.abs(yOutputLow.get(i));
				maxRoughnessPositionFromCenterline = xOutputLow.get(i)-offset;

			}
		}

		this.maxRoughnessOverall = maxRoughnessFromCenterline;
		this.maxRoughnessPositionOverall = maxRoughnessPositionFromCenterline;

		// Roughness is scored against 3 degrees, so 0.6 degrees reads as 20%.
		maxRoughnessPercentage = (maxRoughnessFromCenterline / 3) * 100;

		this.roughness = new XYSeries("Roughness");
		// Starting at 10 leaves exactly one roughness point per main item, matching the indexing
		// in printFAAFile.
		for (int i = 10; i < xOutputLow.size(); i++) { // without the 10 start-up samples
			roughness.add(xOutputLow.get(i)-offset , yOutputLow.get(i));
		}

	}

}
