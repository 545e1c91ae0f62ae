/*
 * Registers axis, unit and title defaults for a VOR plot over degrees, 0 to 360, into the shared
 * static maps of XYPlotSELVINIA, and supplies matching domain defaults. The static block runs once
 * at class initialization and keys every entry by this class's name. The title is keyed by the
 * NPPMVOR data class. The domain methods use a persisted parent value when axis persistence is on
 * and otherwise return 0 and 360.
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

/**
 * Range defaults come from XYPlotNAVAIDVOR. For Brg Error it widens the first primary trace's
 * extent to at least -3.5 to 3.5 and pads each end by a tenth of the range. For example, values
 * from -1 to 2 give a range of 7 and an axis of -4.2 to 4.2.
 */
public class XYPlotNAVAIDVOROrbital extends XYPlotNAVAIDVOR {

	static{
		//Confirm initialization of plot maps before populating it
		XYPlotNAVAIDVOROrbital.confirmInitializationOfPlotMaps();
		
		//The maps map class to descriptor to property. 
		
		
		/*
		 * Map from represented class to unit
		 */
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDVOROrbital.class.getName(),"deg");
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDVOROrbital.class.getName(),"deg");
		ArrayList<String>yUnits=new ArrayList<String>();
		yUnits.add("deg");
		yUnits.add("deg");
		
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDVOROrbital.class.getName(),yUnits);
		
		/*
		 * Mapping of class property to value
		 */
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDVOROrbital.class.getName(),360.);
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDVOROrbital.class.getName(),0.);
		// 0 to 360 in steps of 20 gives 18 X intervals, and the domain fallbacks below return the
		// same 0 and 360.
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDVOROrbital.class.getName(),20.);
		
		// These are the three descriptors XYPlotNAVAIDVOR gives units for. Each is registered at
		// -100 to 100 in steps of 20, and each map replaces any earlier one for this class.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDVOROrbital.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Brg Error", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Normalized Signal Strength", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Signal Strength", -100.);
		
		
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDVOROrbital.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Brg Error", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Normalized Signal Strength", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Signal Strength", 100.);
		
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDVOROrbital.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Brg Error", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Normalized Signal Strength", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDVOROrbital.class.getName()).put("Signal Strength", 20.);
		
		// Resolves to this class's name, the same key used in the puts above.
		String className=new Object() {}.getClass().getEnclosingClass().getName();

		String NPPMVORTitle="VOR Orbital Pattern";

		
		
		// Only NPPMVOR gets a title here, with an explicit null subtitle.
		XYPlotSELVINIA.mapOfClassToTitle.put(className,new HashMap<String,String>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMVOR.class.getName(),NPPMVORTitle);
		
		XYPlotSELVINIA.mapOfClassToSubtitle.put(className,new HashMap<String,String>());
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMVOR.class.getName(),null);
	}
	
	/**
	 * Constructor for plot for VOR 
	 * @param datasets
	 * @param domainAxis
	 * @param rangeAxis
	 * @param descriptors
	 * @param renderer
	 */
	public XYPlotNAVAIDVOROrbital(ArrayList<XYDataset>datasets, ValueAxis domainAxis, ValueAxis rangeAxis, 
			String xAxisDescriptor, Map<String, List<Integer>>descriptors, String referenceTrace, XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames){ 
		// The renderer moves ahead of the X axis descriptor, and the reference trace ahead of the
		// descriptors, to match the parent's parameter order.
		super(datasets, domainAxis, rangeAxis,  renderer,xAxisDescriptor, referenceTrace, descriptors, sr, traceNames); 
	}

	protected Double getDefaultDomainMin(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultDomainMin(unit, descriptor);
			if(x!=null)return x;
		}
		// Reached when persistence is off or the parent returned null.
		return 0.;
	}
	
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultDomainMax(unit, descriptor);
			if(x!=null)return x;
		}
		// Matches the default Xmax registered in the static block.
		return 360.;
	}
}
