/*
 * Builds JFreeChart line charts of navaid simulation traces and wraps each one in an application
 * chart frame. Each public static factory follows the same steps. It rejects a null orientation,
 * creates number axes whose domain range is not forced to include zero, and creates a lines-only
 * renderer with optional tooltip and URL generators. It then groups the NPPM's traces by axis
 * descriptor through addRangeDescriptors and picks a plot class from the navaid type and, for DME,
 * from the x-axis label and domain unit. Titles and subtitles come from XYPlotSELVINIA's static
 * maps, keyed by plot class name and then NPPM class name. The only shared state is read-only:
 * those maps and the view's north-reference flag and data-file prefix.
 */
package selvinia.DataStructures.GraphPTS;

import Base.NAVAIDUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.FlightParameters.FPUserDefinedApproach;
import selvinia.DataStructures.GraphPTS.Axes.NumberAxisHorizontalAtValueClampsToEdge;
import selvinia.DataStructures.GraphPTS.Axes.NumberAxisVerticalAtValueClampsToEdge;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMECMN;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEDynamic;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEMDRatio;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEPFE;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMEStatic;
import selvinia.DataStructures.GraphPTS.Charts.DME.XYLineChartNAVAIDDMETimeDelay;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILS3;
import selvinia.DataStructures.GraphPTS.Charts.ILS.XYLineChartNAVAIDILSGeneric;
import selvinia.DataStructures.GraphPTS.Charts.VOR.XYLineChartNAVAIDVOROrbital;
import selvinia.DataStructures.GraphPTS.Charts.VOR.XYLineChartNAVAIDVORRadial;
import selvinia.DataStructures.GraphPTS.Charts.XYLineChartSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameNAVAIDILS3;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameVOROrbital;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameVORRadial;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMECMN;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMECMNOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEDynamic;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEDynamicOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEMDRatio;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEMDRatioOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEPFE;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEPFEOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEStatic;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMEStaticOrbit;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMETimeDelay;
import selvinia.DataStructures.GraphPTS.Frames.DME.ChartFrameNAVAIDDMETimeDelayOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMECMN;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMECMNOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMECMNSegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEDynamic;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEDynamicOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEDynamicSegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEMDRatio;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEMDRatioOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEPFE;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEPFEOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEPFESegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEStatic;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEStaticOrbit;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMEStaticSegmented;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMETimeDelay;
import selvinia.DataStructures.GraphPTS.Plots.DME.XYPlotNAVAIDDMETimeDelayOrbit;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILS1;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILS2;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILS3;
import selvinia.DataStructures.GraphPTS.Plots.ILS.XYPlotNAVAIDILSGeneric;
import selvinia.DataStructures.GraphPTS.Plots.VOR.XYPlotNAVAIDVOROrbital;
import selvinia.DataStructures.GraphPTS.Plots.VOR.XYPlotNAVAIDVORRadial;
import selvinia.DataStructures.GraphPTS.Plots.XYPlotSELVINIA;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.DataStructures.Traces.Results.SimulationResultsVOR;
import selvinia.SELVINIAApp;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.urls.StandardXYURLGenerator;
import org.jfree.data.xy.XYDataset;

/**
 * Holds only static factory methods and no fields; the package-private constructor means classes
 * outside this package cannot create instances.
 */
public class XYLineChartSELVINIAWrapper  {
	
	

	/**
	 * Builds the VOR orbital chart. The plot's domain is fixed as "Azimuth Angle", while
	 * xAxisLabel only names the axis itself. The plot also gets a text suffix that says whether
	 * bearings are referenced to true or magnetic north, read from the view at call time.
	 */
	public static ChartFrameVOROrbital createXYLineChartNAVAIDVOROrbital(NPPM nppm,
			String xAxisLabel, String yAxisLabel, ArrayList<XYDataset> datasets,
			PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResultsVOR sr,List<String> traceNames) {
		
		// Every factory runs this guard first, so a null orientation fails before any axis,
		// renderer or plot is built.
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		// Without this, auto-ranging would stretch the domain down to zero; with it, data spanning
		// 100 to 200 gets an axis around 100 to 200 rather than 0 to 200.
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		// The two flags turn line drawing on and shape markers off, so each series shows as a
		// plain polyline.
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);

		// Tool tips and URLs
		if (tooltips) {
			// The generator is set on the renderer instance that is later handed to the plot
			// constructor, so the plot uses this same object.
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		// A LinkedHashMap keeps descriptors in the order the traces first introduce them, so the
		// plot receives range groups in trace order rather than hash order.
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		String reference = "";
		// The suffix depends on the view's true-north setting at the moment of the call; a chart
		// built earlier keeps the suffix it was given.
		if(SELVINIAApp.getSELVINIAView().getPlotReferenceTrueNorth()==true){
			reference = " referenced to True North";
		}else{
			reference = " referenced to Magnetic North";
		}
		XYPlotSELVINIA plot = new XYPlotNAVAIDVOROrbital(datasets, xAxis,
				yAxis, "Azimuth Angle",descriptors, reference,renderer,sr,traceNames);
		plot.setOrientation(orientation);
		// The title map must have an entry for the plot's class name, or the chained get throws
		// NullPointerException. A missing inner entry for the NPPM class yields a null title
		// instead.
		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDVOROrbital(title,
				JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
				plot.getClass().getName()).get(nppm.getClass().getName());
		// The subtitle map may lack an entry for this NPPM class, in which case get returns null
		// and the chart gets no subtitle.
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		// The frame gets the data-file prefix from the application view, together with the chart,
		// the NPPM and the results it was built from.
		return new ChartFrameVOROrbital(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		
	}

	/**
	 * Builds the VOR radial chart with the plot domain fixed as "Distance". Unlike the orbital
	 * variant, it adds no north-reference suffix.
	 */
	public static ChartFrameVORRadial createXYLineChartNAVAIDVORRadial(NPPM nppm,
			String xAxisLabel, String yAxisLabel, ArrayList<XYDataset> datasets,
			PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResultsVOR sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		XYPlotSELVINIA plot = new XYPlotNAVAIDVORRadial(datasets, xAxis,
				yAxis, "Distance",descriptors,renderer,sr,traceNames);
		plot.setOrientation(orientation);

		// Tool tips and URLs
		if (tooltips) {
			// These generators are attached after the plot has been built; the renderer is the
			// same object the plot received, so the settings are still made on that instance.
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}

		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDVORRadial(title,
				JFreeChart.DEFAULT_TITLE_FONT, plot, legend, nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
				plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		return new ChartFrameVORRadial(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
	}

	/**
	 * Builds the DME dynamic chart. The x-axis label "Angle" selects the orbit plot and orbit
	 * frame. Any other label selects by the results' domain unit: "Feet" gives the plain plot and
	 * any other unit gives the segmented plot. For example, label "Distance" with unit "Nautical
	 * Miles" builds XYPlotNAVAIDDMEDynamicSegmented inside ChartFrameNAVAIDDMEDynamic.
	 */
	public static ChartFrameNAVAIDDMEDynamic createXYLineChartNAVAIDDMEDynamic(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		// The comparison is exact and case-sensitive, so "angle" takes the non-orbit branch;
		// xAxisLabel must not be null or this throws.
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
			// Only the exact string "Feet" picks the plain plot; every other unit falls to the
			// segmented one, and sr must not be null here.
			if(sr.getDomainUnit().equals("Feet")){
				plot = new XYPlotNAVAIDDMEDynamic(datasets, xAxis,
						yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}else{
				plot = new XYPlotNAVAIDDMEDynamicSegmented(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}
			plot.setOrientation(orientation);
			// The title lookup runs after the plot is chosen because its key is the concrete plot
			// class, so the plain and segmented plots can carry different titles.
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEDynamic(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			// Both non-orbit plot variants share the same chart and frame classes; only the plot
			// differs.
			return new ChartFrameNAVAIDDMEDynamic(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}
		//Angle Domain
		XYPlotSELVINIA plot = new XYPlotNAVAIDDMEDynamicOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
		plot.setOrientation(orientation);
		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEDynamic(title,
				JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
				plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		// The chart class is the same as in the distance branch, but the frame is the orbit
		// variant.
		return new ChartFrameNAVAIDDMEDynamicOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);


	}
	/**
	 * Groups trace indices by each trace's axis descriptor, in place, into the caller's map. For
	 * example, traces with descriptors A, B, A give {A=[0, 2], B=[1]}. The descriptor key is taken
	 * from the trace itself, so traces sharing a descriptor share one entry whatever their
	 * position.
	 */
	private static void addRangeDescriptors(NPPM nppm,Map<String, List<Integer>> descriptors){
		for (int i = 0; i < nppm.getTraces().size(); i++){
			// The first trace with a given descriptor creates its list and adds its own index;
			// later traces only append, so each index appears once, under its own descriptor.
			if( !descriptors.containsKey( nppm.getTraces().get(i).getAxisDescriptor() ) ){
				descriptors.put(nppm.getTraces().get(i).getAxisDescriptor(), new ArrayList<>());
				descriptors.get(nppm.getTraces().get(i).getAxisDescriptor()).add(i);
			}else{
				descriptors.get(nppm.getTraces().get(i).getAxisDescriptor()).add(i);
			}
		}
		//Options for 0 traces to still plot
		if(nppm.getTraces().isEmpty()){
			descriptors.put("Error",new ArrayList<Integer>());
			descriptors.get("Error").add(0);
		}
	}

	/**
	 * Builds a chart for a user-defined approach. The domain label comes from the flight
	 * parameters, the range axis has an empty label, and the title is fixed text with no map
	 * lookup and no subtitle. The plot and chart classes follow the analysis type.
	 */
	public static ChartFrameSELVINIA createXYLineChartSELVINIAUserDefined(NPPM nppm,ArrayList<XYDataset> datasets,
			PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, FPUserDefinedApproach fp, SimulationResults sr,List<String> traceNames) {


		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		// The x-axis label is taken from fp rather than from a parameter, so fp must not be null.
		String xAxisLabel = fp.getDomainLabel();
		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		// The range axis is left unlabelled here; this factory receives no y-axis label argument.
		NumberAxis yAxis = new NumberAxis("");
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);

		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		// Descriptors are gathered before the analysis type is read, so every branch below
		// receives the same grouping.
		addRangeDescriptors(nppm,descriptors);
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		XYPlotSELVINIA plot = null;
		XYLineChartSELVINIA chart = null;
		
		// A constant title replaces the map lookup that the other factories use, because the plot
		// class here varies with the analysis type.
		String title = "User Defined Flight Path";
		
		NAVAIDUtil.FlightParamAnalysisType flightParamAnalysisType = fp.getFlightParamAnalysisType();
		
		
		// Each branch pairs a plot class with the chart class of the same navaid variant; for
		// example, ILS1 gives XYPlotNAVAIDILS1 inside XYLineChartNAVAIDILS1.
		if( flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.ILS3){
			plot = new XYPlotNAVAIDILS3(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			chart = new XYLineChartNAVAIDILS3(title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		}else if( flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.ILS1){
			plot = new XYPlotNAVAIDILS1(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			chart = new XYLineChartNAVAIDILS1(title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		}else if(flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.ILS2){
			plot = new XYPlotNAVAIDILS2(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			chart = new XYLineChartNAVAIDILS2(title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		}else if(flightParamAnalysisType == NAVAIDUtil.FlightParamAnalysisType.GENERIC){
			// In this branch the plot is built without a setOrientation call, unlike the three ILS
			// branches.
			plot = new XYPlotNAVAIDILSGeneric(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			chart = new XYLineChartNAVAIDILSGeneric(title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		}else{
			// For an analysis type not listed above, the method only writes its name to standard
			// error, and plot and chart stay null.
			System.err.println("Invalid analysis type: createXYLineChartSELVINIAUserDefined");
		}


		// Whichever branch ran, the chart is wrapped in ChartFrameNAVAIDILS3, and the return type
		// is widened to the base frame class.
		return new ChartFrameNAVAIDILS3(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
	}


	/**
	 * Builds the DME M/D ratio chart, with the return type widened to the base frame. The label
	 * "Angle" selects the orbit plot and orbit frame. Otherwise the ratio plot is built when the
	 * domain unit is "Feet" or "Nautical Miles".
	 */
	public static ChartFrameSELVINIA createXYLineChartNAVAIDDMEMD(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);

		
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
			// Unlike the dynamic, static, PFE and CMN factories, this one has no segmented
			// variant; both distance units build the same ratio plot.
			if(sr.getDomainUnit().equals("Feet") || sr.getDomainUnit().equals("Nautical Miles")){
				plot = new XYPlotNAVAIDDMEMDRatio(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(title, JFreeChart.DEFAULT_TITLE_FONT, plot,legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEMDRatio(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}
		// The angle domain builds the orbit plot without looking at the domain unit.
		XYPlotSELVINIA plot = new XYPlotNAVAIDDMEMDRatioOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
		plot.setOrientation(orientation);
		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(title,
				JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
				plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		return new ChartFrameNAVAIDDMEMDRatioOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);


	}


	/**
	 * Builds the DME time-delay chart, with the return type widened to the base frame. It uses the
	 * same selection as the M/D ratio factory: "Angle" gives the orbit plot, and "Feet" or
	 * "Nautical Miles" give the plain time-delay plot.
	 */
	public static ChartFrameSELVINIA createXYLineChartNAVAIDDMETD(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr, List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);

		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
			// Both accepted units map to the one time-delay plot class; no segmented plot exists
			// for this measurement here.
			if(sr.getDomainUnit().equals("Feet") || sr.getDomainUnit().equals("Nautical Miles")){
				plot = new XYPlotNAVAIDDMETimeDelay(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(title,JFreeChart.DEFAULT_TITLE_FONT, plot,legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMETimeDelay(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}

		// The orbit plot and orbit frame are chosen by the label alone; the chart class stays
		// XYLineChartNAVAIDDMETimeDelay in both branches.
		XYPlotSELVINIA plot = new XYPlotNAVAIDDMETimeDelayOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
		plot.setOrientation(orientation);
		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(title,JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		return new ChartFrameNAVAIDDMETimeDelayOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);


	}
	
	/**
	 * The constructor is package-private and empty, and every other member is static.
	 */
	XYLineChartSELVINIAWrapper(){
		
	}
	

	/**
	 * Builds the ILS3 chart with the plot domain fixed as "Distance from Threshold", independent
	 * of xAxisLabel, and uses the standard title and subtitle lookup.
	 */
	public static ChartFrameNAVAIDILS3 createXYLineChartNAVAIDILS3(NPPM nppm,String xAxisLabel,
			String yAxisLabel, ArrayList<XYDataset> datasets,
			PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		// The plot is built before the tooltip and URL generators are set; those settings go onto
		// this same renderer object afterwards.
		XYPlotSELVINIA plot = new XYPlotNAVAIDILS3(datasets, xAxis,
				yAxis, "Distance from Threshold",descriptors,renderer,sr,traceNames);
		plot.setOrientation(orientation);

		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}

		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDILS3(title, JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		return new ChartFrameNAVAIDILS3(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);

	}

	/**
	 * Builds the ILS2 chart with the plot domain fixed as "Elevation Angle". It uses the
	 * edge-clamping axis classes, each linked to the other, in place of plain NumberAxis.
	 */
	public static ChartFrameNAVAIDILS2 createXYLineChartNAVAIDILS2(NPPM nppm,String xAxisLabel,
			String yAxisLabel, ArrayList<XYDataset> datasets,
			PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		// The concrete axis types are kept in the local variables so that setPositioningAxis,
		// which is not on NumberAxis, can be called on them.
		NumberAxisHorizontalAtValueClampsToEdge xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxisVerticalAtValueClampsToEdge yAxis = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabel);
		// The two calls link the axes in both directions; each axis is given the other as its
		// positioning axis before the plot is built.
		xAxis.setPositioningAxis(yAxis);
		yAxis.setPositioningAxis(xAxis);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);

		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		XYPlotSELVINIA plot = new XYPlotNAVAIDILS2(datasets, xAxis,
				yAxis, "Elevation Angle",descriptors,renderer,sr,traceNames);
		plot.setOrientation(orientation);

		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}

		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartSELVINIA chart = new XYLineChartNAVAIDILS2(title,JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		return new ChartFrameNAVAIDILS2(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);


	}

	/**
	 * Builds the ILS1 chart with the plot domain fixed as "Azimuth Angle". It sets up the same
	 * cross-linked edge-clamping axes as ILS2.
	 */
	public static ChartFrameNAVAIDILS1 createXYLineChartNAVAIDILS1(NPPM nppm,String xAxisLabel,
			String yAxisLabel, ArrayList<XYDataset> datasets,
			PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {
		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}
		NumberAxisHorizontalAtValueClampsToEdge xAxis = new NumberAxisHorizontalAtValueClampsToEdge(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);

		NumberAxisVerticalAtValueClampsToEdge yAxis = new NumberAxisVerticalAtValueClampsToEdge(yAxisLabel);
		// Both links are set before the axes are passed to the plot constructor, matching the
		// order used in the ILS2 factory.
		xAxis.setPositioningAxis(yAxis);
		yAxis.setPositioningAxis(xAxis);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();

		addRangeDescriptors(nppm, descriptors);

		// The plot and chart are held in their concrete ILS1 types here, rather than the base
		// types used elsewhere; the title lookup still keys on the runtime class name.
		XYPlotNAVAIDILS1 plot = new XYPlotNAVAIDILS1(datasets, xAxis,
				yAxis, "Azimuth Angle",descriptors,renderer,sr,traceNames);

		plot.setOrientation(orientation);

		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		XYLineChartNAVAIDILS1 chart = new XYLineChartNAVAIDILS1(title,JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
		String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
		if(subtitle!=null){
			chart.addSubtitle(new TextTitle(subtitle));
		}
		return new ChartFrameNAVAIDILS1(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
	}

	
	
	/**
	 * Builds the DME static chart. It follows the same three-way choice as the dynamic factory:
	 * "Angle" gives the orbit plot and orbit frame, "Feet" gives the plain plot, and any other
	 * unit gives the segmented plot.
	 */
	public static ChartFrameNAVAIDDMEStatic createXYLineChartNAVAIDDMEStatic(NPPM nppm,String xAxisLabel, String yAxisLabel,ArrayList<XYDataset> datasets, PlotOrientation orientation,
			boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}

		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
			// For example, unit "Feet" builds XYPlotNAVAIDDMEStatic and any other string,
			// including "Nautical Miles", builds XYPlotNAVAIDDMEStaticSegmented; both go into
			// ChartFrameNAVAIDDMEStatic.
			if(sr.getDomainUnit().equals("Feet")){
				plot = new XYPlotNAVAIDDMEStatic(datasets, xAxis,
						yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}else{
				plot = new XYPlotNAVAIDDMEStaticSegmented(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEStatic(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEStatic(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}else{
			//Angle Domain
			XYPlotSELVINIA plot = new XYPlotNAVAIDDMEStaticOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEStatic(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEStaticOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}

	}
	

	
	
	/**
	 * Builds the DME PFE chart with the same label and unit selection as the static and dynamic
	 * factories, including a segmented plot for units other than "Feet".
	 */
	public static ChartFrameNAVAIDDMEPFE createXYLineChartNAVAIDDMEPFE(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
			// The unit string must match "Feet" exactly; a differently cased value takes the
			// segmented branch.
			if(sr.getDomainUnit().equals("Feet")){
				plot = new XYPlotNAVAIDDMEPFE(datasets, xAxis,
						yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}else{
				plot = new XYPlotNAVAIDDMEPFESegmented(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEPFE(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEPFE(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}else{
			//Angle Domain
			XYPlotSELVINIA plot = new XYPlotNAVAIDDMEPFEOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEPFE(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEPFEOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}
	
	}
	
	/**
	 * Builds the DME CMN chart. The label "Angle" gives the orbit plot, and otherwise the unit
	 * chooses between the feet plot and the segmented plot, as in the other DME factories that
	 * have segmented variants.
	 */
	public static ChartFrameNAVAIDDMECMN createXYLineChartNAVAIDDMECMN(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		
		if(!xAxisLabel.equals("Angle")){
			//Feet Domain
			XYPlotSELVINIA plot = null;
			// Any unit other than "Feet" is drawn on the segmented plot.
			if(sr.getDomainUnit().equals("Feet")){
				plot = new XYPlotNAVAIDDMECMN(datasets, xAxis,
						yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}else{
				//Segmented Domain
				plot = new XYPlotNAVAIDDMECMNSegmented(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			}
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMECMN(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMECMN(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}else{
			//Angle Domain
			XYPlotSELVINIA plot = new XYPlotNAVAIDDMECMNOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMECMN(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMECMNOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}

	}
	

	/**
	 * Builds the DME M/D ratio chart with the concrete frame as its return type. Unlike
	 * createXYLineChartNAVAIDDMEMD, the non-angle branch does not check the domain unit; any label
	 * other than "Angle" builds the ratio plot.
	 */
	public static ChartFrameNAVAIDDMEMDRatio createXYLineChartNAVAIDDMEMDRatio(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		
		
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
				// The ratio plot is built for every domain unit here, so sr's unit is never read
				// on this path.
				plot = new XYPlotNAVAIDDMEMDRatio(datasets, xAxis,
						yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEMDRatio(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}else{
			//Angle Domain
			XYPlotSELVINIA plot = new XYPlotNAVAIDDMEMDRatioOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMEMDRatio(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMEMDRatioOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}

	}
	
	/**
	 * Builds the DME time-delay chart with the concrete frame as its return type. Like the M/D
	 * ratio variant above, it chooses only by the "Angle" label and never reads the domain unit.
	 */
	public static ChartFrameNAVAIDDMETimeDelay createXYLineChartNAVAIDDMETimeDelay(NPPM nppm,String xAxisLabel, String yAxisLabel,
			ArrayList<XYDataset> datasets, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls, SimulationResults sr,List<String> traceNames) {

		if (orientation == null) {
			throw new IllegalArgumentException("Null 'orientation' argument.");
		}

		NumberAxis xAxis = new NumberAxis(xAxisLabel);
		xAxis.setAutoRangeIncludesZero(false);
		NumberAxis yAxis = new NumberAxis(yAxisLabel);
		XYItemRenderer renderer =  new XYLineAndShapeRenderer(true, false);
		
		// Tool tips and URLs
		if (tooltips) {
			renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
		}
		if (urls) {
			renderer.setURLGenerator(new StandardXYURLGenerator());
		}
		Map<String, List<Integer>> descriptors = new LinkedHashMap<String, List<Integer>>();
		addRangeDescriptors(nppm, descriptors);
		if(!xAxisLabel.equals("Angle")){
			XYPlotSELVINIA plot = null;
				// Any non-angle label gets the plain time-delay plot whatever sr's domain unit is,
				// in contrast to createXYLineChartNAVAIDDMETD, which accepts only feet or nautical
				// miles.
				plot = new XYPlotNAVAIDDMETimeDelay(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMETimeDelay(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}else{
			//Angle Domain
			XYPlotSELVINIA plot = new XYPlotNAVAIDDMETimeDelayOrbit(datasets, xAxis, yAxis, xAxisLabel,descriptors,renderer,sr,traceNames);
			plot.setOrientation(orientation);
			String title = XYPlotSELVINIA.mapOfClassToTitle.get(plot.getClass().getName()).get(nppm.getClass().getName());
			XYLineChartSELVINIA chart = new XYLineChartNAVAIDDMETimeDelay(title,
					JFreeChart.DEFAULT_TITLE_FONT, plot, legend,nppm,sr);
			String subtitle = XYPlotSELVINIA.mapOfClassToSubtitle.get(
					plot.getClass().getName()).get(nppm.getClass().getName());
			if(subtitle!=null){
				chart.addSubtitle(new TextTitle(subtitle));
			}
			return new ChartFrameNAVAIDDMETimeDelayOrbit(SELVINIAApp.getSELVINIAView().getDatFilePrefix(),chart,nppm,sr);
		}

	}
}
