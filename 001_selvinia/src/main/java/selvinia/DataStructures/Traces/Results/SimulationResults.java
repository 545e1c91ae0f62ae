package selvinia.DataStructures.Traces.Results;

import java.awt.geom.Point2D;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPILS1ClearanceOrbit;
import selvinia.DataStructures.FlightParameters.FPILS2ConstantAltitudeApproach;
import selvinia.DataStructures.FlightParameters.FPLocalizerOrGlideslope;
import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.XYLineChartSELVINIAWrapper;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMDME;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.PostTrace;
import selvinia.DataStructures.Traces.PreTrace;
import selvinia.SELVINIAApp;

import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The results of a calculation: one trace per trace the model asks for, its x the flight points'
 * positions along the plot's domain (nmi from the threshold, on a back course from the runway's
 * far end, or for a VOR the range in nmi or, on an orbit, the azimuth in deg). The primary traces
 * are plotted on the first range axis, the secondary ones on the others.
 */
public class SimulationResults
{
	protected NPPM nppm;
	protected int numFlightPoints = 0;
	/**
	 * Index i is the trace at index i of nppm.getTraces().
	 */
	protected ArrayList<PostTrace> flatTraces = new ArrayList<PostTrace>();
	protected ArrayList<PostTrace> primaryTraces = new ArrayList<PostTrace>();
	protected ArrayList<PostTrace> secondaryTraces = new ArrayList<PostTrace>();
	protected List<Integer> primaryTraceIndices = new ArrayList<Integer>();
	protected List<Integer> secondaryTraceIndices = new ArrayList<Integer>();

	public SimulationResults(NPPM nppm)
	{
		this.nppm = nppm;
	}

	public NPPM getNavModel() { return nppm; }
	public int getNumFlightPoints() { return numFlightPoints; }
	public ArrayList<PostTrace> getPrimaryTraces() { return primaryTraces; }
	public ArrayList<PostTrace> getSecondaryTraces() { return secondaryTraces; }
	public List<Integer> getPrimaryTraceIndices() { return primaryTraceIndices; }
	public List<Integer> getSecondaryTraceIndices() { return secondaryTraceIndices; }

	public void setPrimaryTraceIndices(List<Integer> indices)
	{
		primaryTraceIndices = indices;
		// primaryTraces is a snapshot of flatTraces. It must be set again after flatTraces
		// changes, as subtract does.
		primaryTraces = tracesAt(indices);
	}

	public void setSecondaryTraceIndices(List<Integer> indices)
	{
		secondaryTraceIndices = indices;
		secondaryTraces = tracesAt(indices);
	}

	protected ArrayList<PostTrace> tracesAt(List<Integer> indices)
	{
		ArrayList<PostTrace> l = new ArrayList<PostTrace>();
		for(int i : indices)
			l.add(flatTraces.get(i));
		return l;
	}

	/**
	 * Reads the engine's results file: a header line, the column names (X Y Z in ft, then the
	 * quantities), a line per flight point. Each trace takes the column its axis descriptor names.
	 */
	public void read(String file) throws Exception
	{
		List<String> lines = Files.readAllLines(Paths.get(file));
		// Column names are tab separated and matched exactly against the axis descriptors.
		List<String> columns = Arrays.asList(lines.get(1).split("\t"));
		// Every line after the two header lines is a flight point, so a blank line there throws
		// when parsed.
		numFlightPoints = lines.size() - 2;
		List<Integer> all = new ArrayList<Integer>();
		// flatTraces is appended to and never cleared, so read is called once per instance.
		for(int i = 0; i < nppm.getTraces().size(); i++)
		{
			flatTraces.add(new PostTrace());
			all.add(i);
		}
		// The domain unit sets the x values, so the plot's unit and its data agree.
		boolean orbital = getDomainUnit().equals("Degrees");
		boolean back = nppm.getFlightParameters() instanceof FPLocalizerOrGlideslope
			&& ((FPLocalizerOrGlideslope)nppm.getFlightParameters()).getApproachType().equals("back");
		for(int i = 0; i < numFlightPoints; i++)
		{
			String[] v = lines.get(i + 2).split("\t");
			double x = Double.parseDouble(v[0]), y = Double.parseDouble(v[1]), domain;
			if(orbital) //the azimuth in the left handed VOR frame, referenced to the north the plot names, within 0-360
			{
				// Since y is negated, a point at x = 0, y = -6076 ft is at 90 deg. With a magnetic
				// variation of 10 and magnetic north plotted, it is 80.
				double a = Math.toDegrees(Math.atan2(-y, x))
					- (SELVINIAApp.getSELVINIAView().getPlotReferenceTrueNorth() ? 0 : ((FIVOR)nppm.getFacilityInfo()).getMagneticVariationDegrees());
				// This maps any angle into 0-360: -30 gives 330, and 400 gives 40.
				domain = (a % 360 + 360) % 360;
			}
			else if(nppm instanceof NPPMVOR)
				domain = Math.hypot(x, y) / 6076.11549;
			else if(back) //from the back course's threshold, the runway's far end
				domain = (-x - ((FILocalizerOrGlideslope)nppm.getFacilityInfo()).getRunway().getRwyLenFt()) / 6076.11549;
			else if(nppm.getFlightParameters() instanceof FPILS1ClearanceOrbit) //the azimuth about the antenna
				domain = ((FPILS1ClearanceOrbit)nppm.getFlightParameters()).getAzimuthAngDeg(x, y);
			else if(nppm.getFlightParameters() instanceof FPILS2ConstantAltitudeApproach) //the elevation seen from the antenna
				domain = ((FPILS2ConstantAltitudeApproach)nppm.getFlightParameters()).getElevationAngDeg(x, y, Double.parseDouble(v[2]));
			else
				domain = x / 6076.11549;
			for(int j = 0; j < flatTraces.size(); j++)
			{
				flatTraces.get(j).addXCoordinate((float)domain);
				// indexOf gives -1 when no column carries the descriptor, and the lookup then
				// throws.
				flatTraces.get(j).addYCoordinate(Float.parseFloat(v[columns.indexOf(nppm.getTraces().get(j).getAxisDescriptor())]));
			}
		}
		// After a read every trace is primary and none is secondary.
		setPrimaryTraceIndices(all);
		setSecondaryTraceIndices(new ArrayList<Integer>());
	}

	/**
	 * "Degrees" along a VOR orbit (a fixed point analysed as one included), else "Nautical Miles"
	 */
	public String getDomainUnit()
	{
		if(!(nppm instanceof NPPMVOR) || ((FPVOR)nppm.getFlightParameters()).getFlights().isEmpty())
			return "Nautical Miles";
		int type = ((FPVOR)nppm.getFlightParameters()).getSelectedType();
		boolean orbital = type == FPVORFlight.getFlightType("Orbital")
			|| type == FPVORFlight.getFlightType("Fixed") && SELVINIAApp.getSELVINIAView().getAnalyzeFixedPointAsOrbital();
		return orbital ? "Degrees" : "Nautical Miles";
	}

	/**
	 * these results less other's, point by point (as far as both go)
	 */
	public SimulationResults subtract(SimulationResults other)
	{
		// This changes the instance in place and keeps its x values; other is left unchanged.
		// Points of 100 against 80 leave 80. Traces are paired by index, so other needs at least
		// as many traces.
		numFlightPoints = Math.min(numFlightPoints, other.numFlightPoints);
		for(int i = 0; i < flatTraces.size(); i++)
		{
			PostTrace a = flatTraces.get(i), b = other.flatTraces.get(i), d = new PostTrace();
			for(int j = 0; j < numFlightPoints; j++)
			{
				d.addXCoordinate(a.getXAtIndex(j));
				d.addYCoordinate(a.getYAtIndex(j) - b.getYAtIndex(j));
			}
			flatTraces.set(i, d);
		}
		// Picking the traces again makes the primary and secondary lists hold the differences.
		setPrimaryTraceIndices(primaryTraceIndices);
		setSecondaryTraceIndices(secondaryTraceIndices);
		return this;
	}

	/**
	 * the traces as one dataset: a series per trace, named as the model names it, in flight order
	 */
	public ArrayList<XYDataset> getDatasets()
	{
		XYSeriesCollection c = new XYSeriesCollection();
		for(int i = 0; i < flatTraces.size(); i++)
		{
			// With autoSort off, flight order is kept. With duplicates allowed, an x met twice (an
			// orbit through 0/360, a fixed point) keeps both points.
			XYSeries s = new XYSeries(nppm.getTraces().get(i).getTraceName(), false, true);
			for(int j = 0; j < numFlightPoints; j++)
				s.add(flatTraces.get(i).getXAtIndex(j), flatTraces.get(i).getYAtIndex(j));
			c.addSeries(s);
		}
		return new ArrayList<XYDataset>(Arrays.asList(c));
	}

	/**
	 * the plot of the model's kind and flight: a localizer's or glide slope's by its flight's
	 * analysis type, a VOR's by its flights (VORGraph), a DME's static range error
	 */
	public ChartFrameSELVINIA specializedGraph(ArrayList<XYDataset> datasets)
	{
		if(nppm instanceof NPPMVOR)
			return VORGraph(nppm, datasets);
		List<String> names = new ArrayList<String>();
		for(PreTrace t : nppm.getTraces())
			names.add(t.getTraceName());
		PlotOrientation v = PlotOrientation.VERTICAL;
		if(nppm instanceof NPPMDME)
			return XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDDMEStatic(nppm, "Distance", "Error", datasets, v, true, true, false, this, names);
		// A model that is neither a VOR nor a DME must have localizer or glide slope flight
		// parameters.
		FPLocalizerOrGlideslope fp = (FPLocalizerOrGlideslope)nppm.getFlightParameters();
		switch(fp.getFlightParamAnalysisType())
		{
			case ILS1:
				return XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS1(nppm, "Azimuth Angle", "CDI", datasets, v, true, true, false, this, names);
			case ILS2:
				return XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS2(nppm, "Elevation Angle", "CDI", datasets, v, true, true, false, this, names);
			case ILS3:
				return XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDILS3(nppm, "Distance from Threshold", "CDI", datasets, v, true, true, false, this, names);
			default:
				// Any other analysis type must come with a user-defined approach, or the cast
				// throws.
				return XYLineChartSELVINIAWrapper.createXYLineChartSELVINIAUserDefined(nppm, datasets, v, true, true, false, (FPUserDefinedApproach)fp, this, names);
		}
	}

	/**
	 * the plot of a VOR's flights: only VOR results (SimulationResultsVOR) have one
	 */
	public ChartFrameSELVINIA VORGraph(NPPM useThisOne, ArrayList<XYDataset> datasets)
	{
		return null;
	}

	public double getAlignmentAverage(int traceIndex, ZoneRangeCalculator.InspectionArea area)
	{
		return getAlignmentAverage(traceIndex, nppm, area);
	}

	/**
	 * The average of a trace over the inspection area: for a localizer or glide slope FAA is zone 2
	 * (Point A to Point B), MILE the mile before Point B; for other navaids, and ENTIRE, every point.
	 * 0 when no point lies in the area.
	 */
	public double getAlignmentAverage(int traceIndex, NPPM nppm, ZoneRangeCalculator.InspectionArea area)
	{
		// Infinite bounds take every point.
		double from = Double.NEGATIVE_INFINITY, to = Double.POSITIVE_INFINITY;
		if(nppm instanceof NPPMLocalizerOrGlidelsope && area != ZoneRangeCalculator.InspectionArea.ENTIRE)
		{
			from = ZoneRangeCalculator.getZone3StartDistance(nppm);
			// Positions are in nmi, so MILE spans getZone3StartDistance to one nmi beyond it.
			// Otherwise the span runs up to POINT_A_NMI. Both ends are inclusive.
			to = area == ZoneRangeCalculator.InspectionArea.MILE ? from + 1 : ZoneRangeCalculator.POINT_A_NMI;
		}
		double sum = 0;
		int n = 0;
		PostTrace t = flatTraces.get(traceIndex);
		for(int i = 0; i < numFlightPoints; i++)
			if(t.getXAtIndex(i) >= from && t.getXAtIndex(i) <= to)
			{
				sum += t.getYAtIndex(i);
				n++;
			}
		// An empty area gives 0 rather than NaN.
		return n == 0 ? 0 : sum / n;
	}

	/**
	 * The line at value between two positions (ft, or deg along an angle domain), in the plot's
	 * domain units
	 */
	public ArrayList<Point2D.Double> graphicalAverageShift(int traceIndex, double from, double to, double value, ZoneRangeCalculator.Category category)
	{
		// Positions in ft are scaled to nmi (6076.11549 ft is 1); degrees are kept as they are.
		double scale = getDomainUnit().equals("Nautical Miles") ? 1 / 6076.11549 : 1;
		return new ArrayList<Point2D.Double>(Arrays.asList(new Point2D.Double(from * scale, value), new Point2D.Double(to * scale, value)));
	}
}
