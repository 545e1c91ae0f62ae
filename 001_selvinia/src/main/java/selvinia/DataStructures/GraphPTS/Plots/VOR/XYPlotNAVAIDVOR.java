package selvinia.DataStructures.GraphPTS.Plots.VOR;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Abstract base for VOR plots that supplies y-axis bounds per descriptor, falling back to bounds
 * taken from the data.
 */
public abstract class XYPlotNAVAIDVOR extends XYPlotSELVINIA{

	/**
	 * Constructor for plot for VOR 
	 * @param datasets
	 * @param domainAxis
	 * @param rangeAxis
	 * @param descriptors
	 * @param renderer
	 */
	public XYPlotNAVAIDVOR(ArrayList<XYDataset>datasets, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer,
			String xAxisDescriptor, String referenceTrace, Map<String, List<Integer>>descriptors,
			SimulationResults sr, List<String> traceNames){ 
		super(datasets,  domainAxis, rangeAxis, renderer, xAxisDescriptor, referenceTrace, descriptors,sr, traceNames); 
	}

	
/*
 * Need to use this as a backup for VOR SS from 0 to 1 and db maybe not
 */
	protected Double getDefaultRangeMin(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultRangeMin(unit, descriptor);
			if(x!=null)return x;
		}
		
		// A String switch throws a NullPointerException on a null descriptor. Only the two
		// signal-strength descriptors get fixed bounds; all others fall through.
		switch(descriptor) {
		case "Normalized Signal Strength":
			return 0.;
		case "Signal Strength":
			return -110.;
		}
		
		//Default value for VOR
		double max=Double.NEGATIVE_INFINITY;
		double min=Double.POSITIVE_INFINITY;
		// Scans only the first primary trace, across every flight point.
		for(int i=0;i<sr.getNumFlightPoints();i++) {
			double value=sr.getPrimaryTraces().get(0).getYAtIndex(i);
			if(value>max) {
				max=value;
			}
			if(value<min) {
				min=value;
			}
		}
		
		// The range always covers at least -3.5 to 3.5. This also handles zero flight points,
		// where max and min would stay infinite.
		if(max<3.5)max=3.5;
		if(min>-3.5)min=-3.5;
		
		double range=max-min;
		// Pads by a tenth of the range. Data from -2 to 8 clamps to -3.5..8, range 11.5, so this
		// returns -4.65; with no points it returns -4.2.
		return min-(range/10.);
	}
	
	/*
	 * Need to use this as a backup for VOR SS from 0 to 1 and db maybe not
	 */
	protected Double getDefaultRangeMax(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultRangeMax(unit, descriptor);
			if(x!=null)return x;
		}
		
		
		switch(descriptor) {
		case "Normalized Signal Strength":
			return 1.0;
		case "Signal Strength":
			return 20.;
		}
		
		//Default value for VOR
		double max=Double.NEGATIVE_INFINITY;
		double min=Double.POSITIVE_INFINITY;
		for(int i=0;i<sr.getNumFlightPoints();i++) {
			double value=sr.getPrimaryTraces().get(0).getYAtIndex(i);
			if(value>max) {
				max=value;
			}
			if(value<min) {
				min=value;
			}
		}
		
		if(max<3.5)max=3.5;
		if(min>-3.5)min=-3.5;
		
		double range=max-min;
		// Same scan and clamp as the minimum. The example above returns 9.15, and 4.2 with no
		// points.
		return max+(range/10.);
	}
	
	/**
	 * Returns the unit used for the given descriptor.
	 * @param descriptor
	 * @return
	 */
	@Override
	protected String getUnitForDescriptor(String descriptor) {
		// An unknown descriptor yields the text "bad descriptor" rather than null or an exception.
		switch(descriptor) {
		case "Brg Error":
			return "deg";
		case "Signal Strength":
			return "dB";
		case "Normalized Signal Strength":
			return "norm";
		}
		return "bad descriptor";
	}
	
}
