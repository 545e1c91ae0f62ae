/*
 * Registers axis, unit and title defaults for an ILS plot over distance in nautical miles into the
 * shared static maps of XYPlotSELVINIA, and overrides the domain defaults. The static block runs
 * once when the class is initialized and keys every entry by this class's name, so other plot
 * classes keep their own values. The titles are further keyed by the data class being plotted, so
 * localizer and glide slope data get different titles. The domain methods use a persisted parent
 * value when axis persistence is on and otherwise fall back to -2 to 5.
 */
package selvinia.DataStructures.GraphPTS.Plots.ILS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPMGlideslope;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAView;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYPlotNAVAIDILS3 extends XYPlotNAVAIDILS{

	static{
		// Runs once per class load, so the message marks when these defaults are registered.
		System.out.println(XYPlotNAVAIDILS3.class.getName()+" static initializer block");
		
		//Confirm initialization of plot maps before populating it
		XYPlotNAVAIDILS3.confirmInitializationOfPlotMaps();
		
		//The maps map class to descriptor to property. 
		
		
		/*
		 * Map from represented class to unit
		 */
		XYPlotSELVINIA.mapOfClassToDefaultXUnit.put(XYPlotNAVAIDILS3.class.getName(),"Nautical Miles");
		XYPlotSELVINIA.mapOfClassToCurrentXUnit.put(XYPlotNAVAIDILS3.class.getName(),"Nautical Miles");
		// Both entries of the Y unit list are the same, so either entry a caller reads gives
		// uAmps.
		ArrayList<String>yUnits=new ArrayList<String>();
		yUnits.add("uAmps");
		yUnits.add("uAmps");
		
		XYPlotSELVINIA.mapOfClassToCurrentYUnit.put(XYPlotNAVAIDILS3.class.getName(),yUnits);
		
		/*
		 * Mapping of class property to value
		 */
		XYPlotSELVINIA.mapOfClassToDefaultXmax.put(XYPlotNAVAIDILS3.class.getName(),5.);
		XYPlotSELVINIA.mapOfClassToDefaultXmin.put(XYPlotNAVAIDILS3.class.getName(),-2.0);
		// With min -2, max 5 and step 0.5 the default X axis has (5 - -2) / 0.5 = 14 intervals;
		// the fallbacks in the domain methods below return the same -2 and 5, so keep the two in
		// step.
		XYPlotSELVINIA.mapOfClassToDefaultXinc.put(XYPlotNAVAIDILS3.class.getName(),0.5);
		
		// Each descriptor map is created here before the get calls that fill it, and replaces any
		// earlier map for this class. All four descriptors share -100 to 100 in steps of 20, which
		// gives 10 intervals.
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("DCDI", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("CDI", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("Flag", -100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmin.get(XYPlotNAVAIDILS3.class.getName()).put("Signal Strength", -100.);
		
		
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("DCDI", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("CDI", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("Flag", 100.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYmax.get(XYPlotNAVAIDILS3.class.getName()).put("Signal Strength", 100.);
		
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.put(XYPlotNAVAIDILS3.class.getName(),new HashMap<String,Double>());
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("DCDI", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("CDI", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("Flag", 20.);
		XYPlotSELVINIA.mapOfClassToDescriptorToDefaultYInc.get(XYPlotNAVAIDILS3.class.getName()).put("Signal Strength", 20.);
		
		// The anonymous class is declared inside this class, so this resolves to
		// XYPlotNAVAIDILS3's name, the same key used in the puts above.
		String className=new Object() {}.getClass().getEnclosingClass().getName();

		String ILSTitle="Localizer Low Approach";
		String GSTitle="Glide Slope Low Approach";
		
		
		XYPlotSELVINIA.mapOfClassToTitle.put(className,new HashMap<String,String>());
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMLocalizer.class.getName(),ILSTitle);
		XYPlotSELVINIA.mapOfClassToTitle.get(className).put(NPPMGlideslope.class.getName(),GSTitle);

		XYPlotSELVINIA.mapOfClassToSubtitle.put(className,new HashMap<String,String>());
		// Subtitles are stored as explicit null entries for both data classes.
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMLocalizer.class.getName(),null);
		XYPlotSELVINIA.mapOfClassToSubtitle.get(className).put(NPPMGlideslope.class.getName(),null);
	}
	
	/**
	 * Constructor for plot for ILS 
	 * @param datasets
	 * @param domainAxis
	 * @param rangeAxis
	 * @param descriptors
	 * @param renderer
	 */
	public XYPlotNAVAIDILS3(ArrayList<XYDataset>datasets, ValueAxis domainAxis, ValueAxis rangeAxis, 
			String xAxisDescriptor, Map<String, List<Integer>>descriptors,  XYItemRenderer renderer,
			SimulationResults sr, List<String> traceNames){ 
		// The parent takes the renderer before the X axis descriptor, which is not the order this
		// constructor uses.
		super(datasets,  domainAxis, rangeAxis, renderer, xAxisDescriptor, descriptors, sr, traceNames); 
	}

	protected Double getDefaultDomainMin(String unit, String descriptor) {
		// With persistence off the parent is never asked and -2.0 is returned. With it on, a null
		// from the parent also falls through to -2.0.
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultDomainMin(unit, descriptor);
			if(x!=null)return x;
		}
		//Default value for subclass if no value was provided for user or backup
		return -2.0;
	}
	
	protected Double getDefaultDomainMax(String unit, String descriptor) {
		if(SELVINIAView.getUseAxesPersistance()){
			Double x=super.getDefaultDomainMax(unit, descriptor);
			if(x!=null)return x;
		}
		//Default value for subclass
		return 5.0;
	}

}
