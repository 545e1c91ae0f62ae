/*
 * Draws an orbital VOR chart: it works out alignment, bends and roughness from the flight results,
 * writes a CSV of bearing, signal and roughness, and overlays a summary box and tolerance bands.
 * The constructor runs the roughness filter first, so the drawing code and the file writer can
 * read the fields that calculateRoughness sets. Bends come from the results' FAA bend series. They
 * are measured both from zero and from the average alignment, and the larger of the two is kept.
 * Roughness is the output of a low-pass filter chosen by the view's VORFilter setting.
 */
package selvinia.DataStructures.GraphPTS.Charts.VOR;

import Base.NAVAIDUtil;

import TortaTec.Chebyshev;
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
import java.util.List;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.GraphPTS.Tolerences.TolerencesVOROrbital;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.Results.SimulationResultsVOR;
import selvinia.Exceptions.InvalidCategoryException;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;

public class XYLineChartNAVAIDVOROrbital extends XYLineChartNAVAIDVOR {

	/**
	 * The alignment value must be set before anything that reads it, since calculateBends and the
	 * summary box both subtract or scale it.
	 */
	public XYLineChartNAVAIDVOROrbital(String title,
			Font titleFont,
			Plot plot,
			boolean createLegend,
			NPPM nppm,
			SimulationResultsVOR sr) {
		
		super(title, titleFont, plot, createLegend, nppm, sr);
		this.anchorPoint = AnchorPoint.BOTTOM_CENTER;
		this.alignmentValue = sr.getAlignmentAverage(0,nppm,ZoneRangeCalculator.InspectionArea.FAA);
		//If the flight has more points than what is required for a file large enough for rough calcs, do rough calcs
		if(sr.getNumFlightPoints() > 300 + 4 ){
		// Roughness is worked out, shown and written to file only when the flight has more than
		// 304 points. Shorter flights skip all three.
		calculateRoughness();
		showRoughness();
		
		printFAAFile();
		}
		drawBox = true;
	}
	
	
	/**
	 * Writes one CSV row per item of main, reading roughness at the same index. This needs the
	 * roughness series to hold at least as many items as main. An IOException is printed and not
	 * rethrown; try-with-resources closes the writer on both paths.
	 */
	void printFAAFile(){
		String file = SELVINIAApp.getSELVINIAView().getDatFilePath()+SELVINIAApp.getSELVINIAView().getDatFilePrefix()+".orbital.PTS";
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("Bearing,Signal, Roughness\n");
			for (int i = 0; i < main.getItemCount(); i++) {
				writer.write(main.getX(i) + ",");
				writer.write(main.getY(i) + ",");
				writer.write(roughness.getY(i) + "\n");
			
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void drawZoneTolerencePercentagesBox(Graphics2D g2, Point center, int index) {
		//Calculate string values
		double roughnessValueRounded = NAVAIDUtil.roundToXDecimalPoints(this.maxRoughnessOverall, 2);
		double roughnessPercentageRounded = NAVAIDUtil.roundToXDecimalPoints(this.maxRoughnessPercentage, 2);
		double roughnessPositionRounded = NAVAIDUtil.roundToXDecimalPoints(this.maxRoughnessPositionOverall, 2);
		// Alignment is shown as a percentage of 2.5 degrees. For example, 1.0 gives 1.0 / 2.5 *
		// 100 = 40%.
		double alignmentPercentageRounded = NAVAIDUtil.roundToXDecimalPoints(this.alignmentValue.doubleValue() / 2.5 * 100.0, 2);
		double alignVal = NAVAIDUtil.roundToXDecimalPoints(this.alignmentValue.doubleValue(), 2);

		//create strings
		String roughnessString = "Roughness/Scalloping = " + roughnessValueRounded + "\u00B0" + " (" + Math.abs(roughnessPercentageRounded) + "%) at " + roughnessPositionRounded + "\u00B0";
		String alignmentString = "Alignment Error = " + alignVal + "\u00B0" + " (" + Math.abs(alignmentPercentageRounded) + "%)";

		String[] s = {roughnessString, alignmentString};

		FontMetrics m = g2.getFontMetrics();
		int col = 0;

		//Get col as longest string width
		for (String item : s) {
			if (m.stringWidth(item) > col) {
				col = m.stringWidth(item);
			}
		}
		// The box is 10% wider than the widest string and 10% taller than the lines stacked
		// together.
		Dimension size = new Dimension((int) (col * 1.1), (int) (s.length * m.getHeight() * 1.1));

		//Calculate box position
		Point location = calculateBoxPosition(g2, size);

		//Draw box
		Rectangle rec = new Rectangle(location, size);
		g2.setPaint(Color.BLACK);
		// The box is filled at 50% opacity. The composite is set back to fully opaque before the
		// text is drawn, or the text would come out half transparent too.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
		g2.fill(rec);

		g2.setColor(Color.WHITE);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));

		 // The 0.25 and 0.75 arguments give printZone a different position for each of the two
		 // lines.
		 printZone(s[0], g2, size, location, 0.25);
		 printZone(s[1], g2, size, location, 0.75);
	}

	//Overriding method to output correct bends array
	@Override
	protected void calculateBends() {
		
		// Each bend is measured both from zero and from the alignment value. For example, with y =
		// 2.0 and alignment 0.5, the centerline value is 2.0 and the alignment value is 1.5.
		this.bends = ((SimulationResultsVOR) sr).calculateBendsFAA();
		
		
		maxBendFromCenterline = 0.0;
		maxBendFromAlignment = 0.0;
		for (int i = 0; i < bends.getItemCount(); i++) {
			double x = (Double) bends.getX(i);
			double y = (Double) bends.getY(i);
			
			double value = Math.abs(y);

			if (value > maxBendFromCenterline) {
				maxBendFromCenterline = value;
				maxBendPositionFromCenterline = x;
			}
			if (Math.abs(y - this.alignmentValue.doubleValue()) > maxBendFromAlignment) {
				maxBendFromAlignment = Math.abs(y - this.alignmentValue.doubleValue());
				maxBendPositionFromAlignment = x;
			}
		}
		
		// The larger of the two maxima wins, along with its position. When they are equal, the
		// centerline value is used.
		this.maxBendOverall = (maxBendFromAlignment > maxBendFromCenterline) ? maxBendFromAlignment : maxBendFromCenterline;
		this.maxBendPositionOverall = (maxBendFromAlignment > maxBendFromCenterline) ? maxBendPositionFromAlignment : maxBendPositionFromCenterline;
		// Bends are shown as a percentage of 3.5 degrees. For example, 1.75 gives 50%.
		this.maxBendPercentageOverall = this.maxBendOverall / 3.5 * 100;
		
		bendsCalculated = true;
	}
	
	protected void calculateRoughnessFAA() {
		calculateRoughness();
	}
	
	@Override
	protected void calculateRoughness() {
		// The flag is set before the early return below, so an infinite cutoff still counts as
		// calculated even though the maxima and series are left as they were.
		roughnessCalculated = true;

		int stepNumber = ((XYPlot) this.getPlot()).getDataset().getItemCount(0);
		//input
		ArrayList<Double> xSignal = new ArrayList<Double>();
		ArrayList<Double> ySignal = new ArrayList<Double>();
		//output
		ArrayList<Double> xOutputLow = new ArrayList<Double>();
		ArrayList<Double> yOutputLow = new ArrayList<Double>();

		//Add initial values for filter to be set up
		for (int i = 0; i < 10; i++) {
			// Ten priming samples with tiny, rising x values and zero y come before the real data.
			// The outputs start at zero.
			xSignal.add((1.0e-7) * i);
			ySignal.add(0.0);
			xOutputLow.add(0.0);
			yOutputLow.add(0.0);
		}
		for (int i = 0; i < stepNumber; i++) {
			
			//Add actual data
			xSignal.add(((XYPlot) this.getPlot()).getDataset().getXValue(0, i));
			ySignal.add(((XYPlot) this.getPlot()).getDataset().getYValue(0, i));
			// Output x values are copied from the input, and output y starts at zero for the
			// filter to fill in.
			xOutputLow.add(((XYPlot) this.getPlot()).getDataset().getXValue(0, i));
			yOutputLow.add(0.0);
		}

		double fc = ((NPPMVOR) this.nppm).getFAABendCutoffFrequency();

		if(Double.isInfinite(fc)) {
			return;
		}

		// FAA_OLD uses a 4th-order Chebyshev filter at the NPPM cutoff, moved down by 1e-8. FIAPA
		// uses fixed values instead. With any other setting, no filter runs, so the output stays
		// zero.
		if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA_OLD) {
			Chebyshev c = new Chebyshev();
			fc = fc - 1.0e-8;
			c.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, true, 0.0, 4);
		} else if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FIAPA) {
			double fcTemp = 0.02;
			double sf = 0.1;
			//1/sf = sample frequency
			FIAPARS.filter(xSignal, ySignal, xOutputLow, yOutputLow, fcTemp, sf);

		}

		maxRoughnessFromCenterline = 0.0;
		maxRoughnessFromAlignment = 0.0;
		maxRoughnessFromBend = 0.0;

		//find max roughness
		for (int i = 0; i < yOutputLow.size(); i++) {

			// The search for the peak runs over the whole output, including the ten priming
			// entries.
			if (Math.abs(yOutputLow.get(i)) > maxRoughnessFromCenterline) {
				maxRoughnessFromCenterline = Math.abs(yOutputLow.get(i));
				maxRoughnessPositionFromCenterline = xOutputLow.get(i);
			}
		}
		this.maxRoughnessOverall = maxRoughnessFromCenterline;
		this.maxRoughnessPositionOverall = maxRoughnessPositionFromCenterline;
		// Roughness is shown as a percentage of 3 degrees. For example, 1.5 gives 50%.
		this.maxRoughnessPercentage = this.maxRoughnessFromCenterline / 3 * 100;

		this.roughness = new XYSeries("Roughness");
		// The series leaves out the priming entries, so its indices line up with the plotted data.
		for (int i = 10; i < xOutputLow.size(); i++) { // without the 10 start-up samples
			this.roughness.add(xOutputLow.get(i), yOutputLow.get(i));
		}
		
	}
	
	
	@Override
	protected void drawTolerences(Graphics2D g2) {
	    
	        //Get plot axes and calculate bounds
	        AxisSpace space = ((XYPlotSELVINIA) this.getPlot()).getAxisSpace(g2, this.plotArea);
	        Rectangle2D area = space.shrink(this.plotArea, null);
	        Shape clip = g2.getClip();
	        // Drawing is clipped to the plot area inside the axes. The old clip is restored on
	        // every path out of the method.
	        g2.clip(area);

	        int axis = whichAxisRequiresTolerences();
	        if (axis == -1) {
	            //Don't need tolerences, abort
	        	g2.setClip(clip);
	            return;
	        }

	        List<Integer> indices = null;
	        if (axis == 0) {
	            indices = this.sr.getPrimaryTraceIndices();
	        } else {
	            indices = this.sr.getSecondaryTraceIndices();
	        }

	        try {
	        	for (int i = 0; i < indices.size(); i++) {
	        		// One band set is drawn for each trace on the chosen axis. An
	        		// InvalidCategoryException stops the loop, and the remaining traces get no
	        		// bands.
	        		draw(new TolerencesVOROrbital(), g2, area, indices.get(i).intValue(), axis);
	        	}
	        } catch (InvalidCategoryException e) {
	            System.out.println(e.toString());
	            e.printStackTrace();
	        }
	         
	         g2.setClip(clip);
	}
	
	 /**
	  * Returns the index of the first range axis whose label contains "Error", or -1 if none does.
	  */
	 private int whichAxisRequiresTolerences() {
	        XYPlot p = (XYPlot) this.getPlot();
	        for (int i = 0; i < p.getRangeAxisCount(); i++) {
	            if (p.getRangeAxis(i).getLabel().contains("Error")) {
	                return i;
	            }
	        }
	        return -1;
	    }
	

}
