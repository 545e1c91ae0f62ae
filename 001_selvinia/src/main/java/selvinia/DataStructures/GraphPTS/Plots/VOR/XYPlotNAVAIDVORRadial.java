/*
 * Registers axis, unit and title defaults for a VOR plot over distance in nautical miles, 0 to 20,
 * into the shared static maps of XYPlotSELVINIA, and supplies matching domain defaults. The static
 * block runs once at class initialization, keys entries by this class's name, and keys the title
 * by the NPPMVOR data class. Range defaults come from XYPlotNAVAIDVOR, which is fixed for the two
 * signal strength descriptors and otherwise computed from the first primary trace.
 */
package selvinia.DataStructures.GraphPTS.Plots.VOR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDVORRadial extends XYPlotNAVAIDVOR {

	static{
		//Confirm initialization of plot maps before populating it
		XYPlotNAVAIDVORRadial.confirmInitializationOfPlotMaps();
		
		//The maps map class to descriptor to property. 
		
		
		/*
		 * Map from represented class to unit
		 */
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDVORRadial.class.getName(),"Nautical Miles");
		// The X unit is set as both the default and the current unit, so the plot starts in
		// nautical miles.
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDVORRadial.class.getName(),"Nautical Miles");
		ArrayList<String>yUnits=new ArrayList<String>();
		// Both Y unit entries are deg.
		yUnits.add("deg");
		yUnits.add("deg");
		
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDVORRadial.class.getName(),yUnits);
		
		/*
		 * Mapping of class property to value
		 */
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDVORRadial.class.getName(),20.);
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDVORRadial.class.getName(),0.0);
		// 0 to 20 in steps of 4 gives 5 X intervals, and the domain fallbacks below return the
		// same 0 and 20.
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDVORRadial.class.getName(),4.0);
		
		// Each descriptor map is replaced with a new one before it is filled. -100 to 100 in steps
		// of 20 gives 10 Y intervals for each of the three descriptors.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDVORRadial.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVORRadial.class.getName()).put("Brg Error", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVORRadial.class.getName()).put("Normalized Signal Strength", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVORRadial.class.getName()).put("Signal Strength", -100.);
		
		
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDVORRadial.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVORRadial.class.getName()).put("Brg Error", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVORRadial.class.getName()).put("Normalized Signal Strength", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVORRadial.class.getName()).put("Signal Strength", 100.);
		
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDVORRadial.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVORRadial.class.getName()).put("Brg Error", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVORRadial.class.getName()).put("Normalized Signal Strength", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVORRadial.class.getName()).put("Signal Strength", 20.);
		
		// Resolves to this class's name, so the title maps share the key used above.
		String className=new Object() {}.getClass().getEnclosingClass().getName();

		String VORTitle="VOR Radial Pattern";
		
		
		XYPlotSELVINIA.mapOfClassToTitle.put(className,new HashMap<String,String>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMVOR.class.getName(),VORTitle);
		
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className,new HashMap<String,String>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMVOR.class.getName(),null);		
	}
	
	/**
	 * Constructor for plot for Radial 
	 * @param datasets
	 * @param domainAxis
	 * @param rangeAxis
	 * @param descriptors
	 * @param renderer
	 */
	public XYPlotNAVAIDVORRadial(ArrayList<XYDataset>datasets, ValueAxis domainAxis, ValueAxis rangeAxis, 
			String xAxisDescriptor, Map<String, List<Integer>>descriptors, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames){ 
		// This constructor takes no reference trace and passes an empty string in its place.
		super(datasets,  domainAxis, rangeAxis,  renderer, xAxisDescriptor, "", descriptors, sr, traceNames); 
	}

	protected Double getDefaultDomainMin(String unit, String descriptor) {
		// With persistence off, or no value from the parent, the fixed 0 below is used.
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultDomainMin(unit, descriptor);
			if(x!=null)return x;
		}
		return 0.;
	}
	
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultDomainMax(unit, descriptor);
			if(x!=null)return x;
		}
		// Mirrors the default Xmax registered in the static block.
		return 20.;
	}
	

}
