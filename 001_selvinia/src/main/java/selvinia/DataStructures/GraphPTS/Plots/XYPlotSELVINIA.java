package selvinia.DataStructures.GraphPTS.Plots;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.SELVINIAApp;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The plot of a run's traces. The traces are grouped by axis descriptor (descriptor -> trace
 * indices); each group is plotted on a range axis of its own, as far as the plot class makes axes
 * (the first group is the primary traces, the others the secondary ones). Each plot
 * class fills the static maps (class name -> value, or class name -> descriptor -> value) with its
 * units, default bounds, title and subtitle; with axes persistence on, those bounds are used.
 */
public abstract class XYPlotSELVINIA extends XYPlot
{
	/**
	 * Every map is keyed by getClass().getName(), so each concrete plot class has its own entries,
	 * shared by all its instances.
	 */
	public static Map<String, String> mapOfClassToDefaultXUnit;
	public static Map<String, String> mapOfClassToCurrentXUnit;
	public static Map<String, ArrayList<String>> mapOfClassToCurrentYUnit;
	public static Map<String, Double> mapOfClassToDefaultXmax;
	public static Map<String, Double> mapOfClassToDefaultXmin;
	public static Map<String, Double> mapOfClassToDefaultXinc;
	public static Map<String, Map<String, Double>> mapOfClassToDescriptorToDefaultYmin;
	public static Map<String, Map<String, Double>> mapOfClassToDescriptorToDefaultYmax;
	public static Map<String, Map<String, Double>> mapOfClassToDescriptorToDefaultYInc;
	public static Map<String, Map<String, String>> mapOfClassToTitle;
	public static Map<String, Map<String, String>> mapOfClassToSubtitle;

	protected SimulationResults sr;
	protected List<String> traceNames;
	protected String currentXAxisDescriptor;
	protected String currentXAxisUnit;
	protected Map<String, List<Integer>> currentYAxisDescriptors;
	protected List<String> currentYAxisUnit = new ArrayList<String>();

	/**
	 * creates the maps the plot classes fill, once
	 */
	public static void confirmInitializationOfPlotMaps()
	{
		// All the maps are created together, so once the title map exists the others do too.
		if(mapOfClassToTitle != null)
			return;
		mapOfClassToDefaultXUnit = new HashMap<String, String>();
		mapOfClassToCurrentXUnit = new HashMap<String, String>();
		mapOfClassToCurrentYUnit = new HashMap<String, ArrayList<String>>();
		mapOfClassToDefaultXmax = new HashMap<String, Double>();
		mapOfClassToDefaultXmin = new HashMap<String, Double>();
		mapOfClassToDefaultXinc = new HashMap<String, Double>();
		mapOfClassToDescriptorToDefaultYmin = new HashMap<String, Map<String, Double>>();
		mapOfClassToDescriptorToDefaultYmax = new HashMap<String, Map<String, Double>>();
		mapOfClassToDescriptorToDefaultYInc = new HashMap<String, Map<String, Double>>();
		mapOfClassToTitle = new HashMap<String, Map<String, String>>();
		mapOfClassToSubtitle = new HashMap<String, Map<String, String>>();
	}

	/**
	 * datasets: the traces (as SimulationResults.getDatasets gives them); xAxisDescriptor and
	 * referenceTrace (e.g. " referenced to True North") name the domain
	 */
	public XYPlotSELVINIA(ArrayList<XYDataset> datasets, ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer,
		String xAxisDescriptor, String referenceTrace, Map<String, List<Integer>> descriptors, SimulationResults sr, List<String> traceNames)
	{
		// datasets must not be empty; dataset 0 holds every trace until it is split by descriptor.
		super(datasets.get(0), domainAxis, rangeAxis, renderer);
		// The maps must exist before the unit lookup below reads them.
		confirmInitializationOfPlotMaps();
		this.sr = sr;
		this.traceNames = traceNames;
		currentXAxisDescriptor = xAxisDescriptor + referenceTrace;
		// Null when the class stored no unit; the domain label then shows no unit.
		currentXAxisUnit = mapOfClassToCurrentXUnit.get(getClass().getName());
		// The insertion ordered copy fixes the descriptor order that dataset, axis and unit index
		// i all follow.
		currentYAxisDescriptors = new LinkedHashMap<String, List<Integer>>(descriptors);
		// getUnitForDescriptor runs inside the superclass constructor, before any subclass field
		// initializers have run.
		for(String d : descriptors.keySet())
			currentYAxisUnit.add(getUnitForDescriptor(d));
		// The extra datasets fill slots 1 and up; a split below replaces them.
		for(int i = 1; i < datasets.size(); i++)
			setDataset(i, datasets.get(i));
		// Splitting comes before the axes, because one range axis is made per dataset.
		resplitDatasetsForAxesWithTheSameUnits();
		if(getDatasetCount() < currentYAxisDescriptors.size()) //the plot class resplits fewer groups (an ILS plot two)
			splitDatasetsByDescriptor();
		generateAxes(1.0);
		List<String> d = new ArrayList<String>(currentYAxisDescriptors.keySet());
		if(getRangeAxisCount() < Math.min(getDatasetCount(), d.size())) //the plot class makes fewer axes (ILS 1/2 two)
		{
			// Only the missing axes are added, up to the dataset count and the descriptor count,
			// whichever is smaller.
			for(int i = getRangeAxisCount(); i < getDatasetCount() && i < d.size(); i++)
				setRangeAxis(i, new NumberAxis(d.get(i) + " (" + currentYAxisUnit.get(i) + ")"));
			// Repeated so the added axes are also pannable, inverted as the options say, and given
			// their default bounds.
			setAxesParameters();
			restoreAutoRangeBounds();
		}
		for(int i = 1; i < getDatasetCount(); i++)
		{
			// Lines without shapes; dataset 0 keeps the renderer passed in.
			setRenderer(i, new XYLineAndShapeRenderer(true, false)); //colours of its own
			// A dataset with no axis of its own stays on the primary range axis.
			if(i < getRangeAxisCount())
				mapDatasetToRangeAxis(i, i);
		}
	}

	/**
	 * The unit shown in a descriptor's axis label; called during construction.
	 */
	protected abstract String getUnitForDescriptor(String descriptor);

	/**
	 * the persisted (default) bounds of this plot class; null where it has none
	 */
	protected Double getDefaultRangeMin(String unit, String descriptor)
	{
		// Null when the class has no bounds map or the descriptor has no entry; the unit is not
		// used here.
		Map<String, Double> m = mapOfClassToDescriptorToDefaultYmin.get(getClass().getName());
		return m == null ? null : m.get(descriptor);
	}

	protected Double getDefaultRangeMax(String unit, String descriptor)
	{
		Map<String, Double> m = mapOfClassToDescriptorToDefaultYmax.get(getClass().getName());
		return m == null ? null : m.get(descriptor);
	}

	/**
	 * The base ignores unit and descriptor; overriding classes may use them.
	 */
	protected Double getDefaultDomainMin(String unit, String descriptor)
	{
		return mapOfClassToDefaultXmin.get(getClass().getName());
	}

	protected Double getDefaultDomainMax(String unit, String descriptor)
	{
		return mapOfClassToDefaultXmax.get(getClass().getName());
	}

	/**
	 * One dataset of every trace becomes one per descriptor (unless already split)
	 */
	protected void resplitDatasetsForAxesWithTheSameUnits()
	{
		// The split fills the secondary indices of sr, so a non-empty list is taken to mean the
		// traces are already split.
		if(currentYAxisDescriptors.size() > 1 && sr.getSecondaryTraces().isEmpty())
			splitDatasetsByDescriptor();
	}

	/**
	 * dataset i: the traces of descriptor i; the first descriptor's are the primary traces
	 */
	private void splitDatasetsByDescriptor()
	{
		// Groups follow descriptor order, so group 0 becomes dataset 0 and the primary traces.
		List<List<Integer>> groups = new ArrayList<List<Integer>>(currentYAxisDescriptors.values());
		List<Integer> secondary = new ArrayList<Integer>();
		// Dataset 0 must be an XYSeriesCollection. It is captured before the loop replaces slot 0,
		// and the indices refer to its series.
		XYSeriesCollection all = (XYSeriesCollection)getDataset();
		for(int g = 0; g < groups.size(); g++)
		{
			XYSeriesCollection c = new XYSeriesCollection();
			for(int i : groups.get(g))
				c.addSeries(all.getSeries(i));
			setDataset(g, c);
			if(g > 0)
				secondary.addAll(groups.get(g));
		}
		// This writes the primary and secondary indices into the shared results. It is only
		// reached with at least one descriptor, so group 0 exists.
		sr.setPrimaryTraceIndices(groups.get(0));
		sr.setSecondaryTraceIndices(secondary);
	}

	/**
	 * A domain axis, and a range axis per dataset, labelled with descriptor and unit (the
	 * constructor maps each dataset to its axis)
	 */
	protected void generateAxes(double modifier)
	{
		NumberAxis x = new NumberAxis(currentXAxisDescriptor + (currentXAxisUnit == null ? "" : " (" + currentXAxisUnit + ")"));
		// The range is not stretched to zero, e.g. traces from 2 to 10 nmi are not drawn from 0.
		x.setAutoRangeIncludesZero(false);
		setDomainAxis(x);
		List<String> descriptors = new ArrayList<String>(currentYAxisDescriptors.keySet());
		// One axis per dataset, never more than there are descriptors, so restoreRangeAxes can
		// index the descriptors safely.
		for(int i = 0; i < getDatasetCount() && i < descriptors.size(); i++)
			setRangeAxis(i, new NumberAxis(descriptors.get(i) + " (" + currentYAxisUnit.get(i) + ")"));
		setAxesParameters();
		restoreAutoRangeBounds();
	}

	/**
	 * pannable axes, inverted as the view's options say
	 */
	protected void setAxesParameters()
	{
		setDomainPannable(true);
		setRangePannable(true);
		// The view's options are read on every call, so regenerating the axes applies a changed
		// option. The application's view must already exist.
		getDomainAxis().setInverted(SELVINIAApp.getSELVINIAView().getInvertXAxes());
		for(int i = 0; i < getRangeAxisCount(); i++)
			getRangeAxis(i).setInverted(SELVINIAApp.getSELVINIAView().getInvertYAxes());
	}

	/**
	 * the domain and range axes back to their default bounds (automatic where there are none)
	 */
	protected void restoreAutoRangeBounds()
	{
		// Both bounds must be stored; if either is missing, the axis ranges automatically.
		Double min = getDefaultDomainMin(currentXAxisUnit, currentXAxisDescriptor), max = getDefaultDomainMax(currentXAxisUnit, currentXAxisDescriptor);
		if(min != null && max != null)
			getDomainAxis().setRange(min, max);
		else
			getDomainAxis().setAutoRange(true);
		// The range axes are reset along with the domain.
		restoreRangeAxes();
	}

	public void restoreRangeAxes()
	{
		List<String> descriptors = new ArrayList<String>(currentYAxisDescriptors.keySet());
		for(int i = 0; i < getRangeAxisCount(); i++)
		{
			// Relies on the axis count not exceeding the descriptor count; otherwise
			// descriptors.get throws.
			Double min = getDefaultRangeMin(currentYAxisUnit.get(i), descriptors.get(i)), max = getDefaultRangeMax(currentYAxisUnit.get(i), descriptors.get(i));
			if(min != null && max != null)
				getRangeAxis(i).setRange(min, max);
			else
				getRangeAxis(i).setAutoRange(true);
		}
	}

	/**
	 * the space the axes take of the plot area
	 */
	public AxisSpace getAxisSpace(Graphics2D g2, Rectangle2D plotArea)
	{
		// Makes the protected axis space calculation available to callers outside the plot.
		return calculateAxisSpace(g2, plotArea);
	}
}
