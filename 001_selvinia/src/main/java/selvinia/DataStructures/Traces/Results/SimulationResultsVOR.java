/*
 * Turns VOR simulation results into chart frames and a filtered "Bends" series. calculateBendsFAA
 * pads the first primary trace with a short zero lead-in. It then runs whichever filter the
 * application view selects and shifts the output left by the phase offset held in the NPPMVOR.
 * VORGraph picks a radial-style or orbital-style chart builder from the selected flight type of
 * the NPPM it is given. specializedGraph routes the inherited graph hook to VORGraph using this
 * result's own nppm.
 */
package selvinia.DataStructures.Traces.Results;

import TortaTec.Chebyshev;
import TortaTec.FIAPABends;

import java.util.ArrayList;
import java.util.List;

import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import selvinia.DataStructures.GraphPTS.XYLineChartSELVINIAWrapper;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.PostTrace;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;

public class SimulationResultsVOR extends SimulationResults{
    
    
    public SimulationResultsVOR(NPPM nppm){
        super(nppm);
    }
    
    @Override
    public ChartFrameSELVINIA specializedGraph( ArrayList<XYDataset> datasets ){
        return VORGraph(nppm, datasets);
    }
    
    /**
     * Requires nppm to be an NPPMVOR and primaryTraces to hold a first trace with at least
     * numFlightPoints points, since the cast and the index reads depend on both. Returns null only
     * when the FAA_OLD cutoff is infinite. If the view filter is neither FAA_OLD nor FIAPA, no
     * filter runs and every y in the returned series stays 0.
     */
    public XYSeries calculateBendsFAA(){
        
        int count = numFlightPoints;
        ArrayList<Double> xSignal = new ArrayList<Double>();
        ArrayList<Double> ySignal = new ArrayList<Double>();
        ArrayList<Double> xOutputLow = new ArrayList<Double>();
        ArrayList<Double> yOutputLow = new ArrayList<Double>();
        // Lead-in of ten zero samples before the trace data
        for(int i=0; i<10; ++i){
            // The lead-in x values run 0, 1e-7, ..., 9e-7. The output lists are seeded in step
            // with the input so all four lists keep the same length.
            xSignal.add(1e-07*i);
            ySignal.add(0.0);
            xOutputLow.add(1e-07*i);
            yOutputLow.add(0.0);
        }
        
            PostTrace t = primaryTraces.get(0);
            // Each trace sample is copied into the input signal, while the output gets the same x
            // with y set to 0, so input and output match in length before filtering.
            for(int i=0; i<count; i++){
		double xVal = t.getXAtIndex(i);
		double yVal = t.getYAtIndex(i);
		xSignal.add(xVal);
		ySignal.add(yVal);
                xOutputLow.add(xVal);
		yOutputLow.add(0.0);
            }
            NPPMVOR nppmvor = (NPPMVOR)nppm;
            // The offset is subtracted from every output x, lead-in included. For example, an
            // offset of 0.5 moves a sample at x 2.0 to 1.5 and the first lead-in point from 0 to
            // -0.5.
            double offset = nppmvor.getFAABendPhaseOffset();
            if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FAA_OLD){
                double fcHertz = nppmvor.getFAABendCutoffFrequency();
                // An infinite cutoff returns null before any filter is built, so callers of this
                // method must accept a null series.
                if(Double.isInfinite(fcHertz)){ System.err.println("Infinite Cutoff Frequency!"); return null; }
                Chebyshev chebyshev = new Chebyshev();
                chebyshev.filter(xSignal, ySignal, xOutputLow, yOutputLow, fcHertz, false, 0, 4);
            }
            else if (SELVINIAApp.getSELVINIAView().vorFilter == SELVINIAView.VORFilter.FIAPA){
                // FIAPA uses the fixed values fc 0.02 and T 0.01 rather than anything read from
                // the NPPM.
                double fc = .02;
                double T = .01;
                FIAPABends.filter(xSignal, ySignal, xOutputLow, yOutputLow, fc, T);
            }
            // An XYSeries built from a key alone sorts added points by x and allows duplicate x
            // values (JFreeChart defaults), so the series order follows x after the offset shift.
            XYSeries bends = new XYSeries("Bends");
            // Iterates over the output list's size as it stands after filtering.
            for (int i=0; i<xOutputLow.size(); ++i){
                    double xVal = xOutputLow.get(i) - offset;
            	    double yVal = yOutputLow.get(i);
                    bends.add(xVal, yVal);
            }
        return bends;
    }

	/**
	 * Appends one new PostTrace to flatTraces, narrowing each coordinate to float. Only x.size()
	 * drives the loop, so y must hold at least as many entries as x. The index is taken before the
	 * add, so it names the new trace.
	 */
	public void addManualTrace(ArrayList<Double> x, ArrayList<Double> y){
		int index = flatTraces.size();
		flatTraces.add(new PostTrace());
		for( int i=0; i<x.size(); ++i){
			flatTraces.get(index).addXCoordinate(x.get(i).floatValue());
			flatTraces.get(index).addYCoordinate(y.get(i).floatValue());
		}
	}
    
    /**
     * Builds a chart for the given NPPM, which need not be this result's own nppm; its flight
     * parameters must be an FPVOR. Returns null when there are no flights or when the selected
     * type matches none of the branches.
     */
    @Override
    public ChartFrameSELVINIA VORGraph( NPPM useThisOne, ArrayList<XYDataset> datasets ){
        
        ChartFrameSELVINIA frame = null;
        
        if( ((FPVOR)useThisOne.getFlightParameters()).getFlights().isEmpty() ){
            System.err.println("No flight paths, returning null.");
            return null;
        }
        
        
        List<String> traceNames = new ArrayList<String>();
        // Trace names are gathered in the NPPM's trace order and handed to the chart builder
        // alongside the datasets.
        for( int i=0; i < useThisOne.getTraces().size(); ++i ){
            traceNames.add( useThisOne.getTraces().get(i).getTraceName() );
        }
        
        int type = ((FPVOR)useThisOne.getFlightParameters()).getSelectedType();
        // Radial and RNAV flights both go to the radial builder with distance on the x axis.
        if( type == FPVORFlight.getFlightType("Radial") ){
            
            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVORRadial(
		useThisOne ,  // data
		"Distance (nmi)", // x-axis label
		"Bering Error (deg)", // y-axis label
                datasets,
		PlotOrientation.VERTICAL,
		true, // create legend?
		true, // generate tooltips?
		false, // generate URLs?
		this ,
                traceNames
		);
            
        }
        
        else if( type == FPVORFlight.getFlightType("Orbital") ){
                frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVOROrbital(
		useThisOne ,  // data
		"Azimuth Error (deg)", // x-axis label
		"Bering Error (deg)", // y-axis label
                datasets,
		PlotOrientation.VERTICAL,
		true, // create legend?
		true, // generate tooltips?
		false, // generate URLs?
		this ,
                traceNames
		);
        }
        
        else if( type == FPVORFlight.getFlightType("RNAV") ){

            frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVORRadial(
		useThisOne ,  // data
		"Distance (nmi)", // x-axis label
		"Bering Error (deg)", // y-axis label
                datasets,
		PlotOrientation.VERTICAL,
		true, // create legend?
		true, // generate tooltips?
		false, // generate URLs?
		this ,
                traceNames
		);
            
        }
        
        else if( type == FPVORFlight.getFlightType("Fixed") ){
            
            // Fixed-point flights use the radial layout unless the view asks to analyse them as
            // orbital; in that case they use the orbital builder with an azimuthal-angle axis.
            if( SELVINIAApp.getSELVINIAView().getAnalyzeFixedPointAsOrbital() == false ){
                frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVORRadial(
                    useThisOne ,  // data
                    "Distance (nmi)", // x-axis label
                    "Bering Error (deg)", // y-axis label
                    datasets,
                    PlotOrientation.VERTICAL,
                    true, // create legend?
                    true, // generate tooltips?
                    false, // generate URLs?
                    this ,
                    traceNames
                );
            }
            else{
                frame = XYLineChartSELVINIAWrapper.createXYLineChartNAVAIDVOROrbital(
                    useThisOne ,  // data
                    "Azimuthal Angle (deg)", // x-axis label
                    "Bering Error (deg)", // y-axis label
                    datasets,
                    PlotOrientation.VERTICAL,
                    true, // create legend?
                    true, // generate tooltips?
                    false, // generate URLs?
                    this ,
                    traceNames
                );
            }
        }
        
        else{
            // Any other type leaves frame null, and that null is returned.
            System.err.println("No plot for this FP yet. " + 
                    FPVORFlight.getFlightType(type));
        }
        
        return frame;
        
    }
    
    
}
