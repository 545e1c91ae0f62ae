/*
 * Runs queued calculation tasks one at a time, first in, first out, on the calling thread. The add
 * methods append a task object whose callback has its NPPM process it, using the task's path and
 * prefix. process() runs the head task. Non-null results with at least one flight point go to the
 * task's CalcCallbackEntity, together with the prefix, the path and the main view's default
 * reference; other results raise an error dialog. The head is then removed. cancel() sets a flag
 * that is checked before each task.
 */
package selvinia;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;

public class ILSCalcQueue
{
    /**
     * Nothing in this class resets the flag. After cancel(), every later process() call with tasks
     * still queued returns false at once.
     */
    protected boolean canceled = false;
	/**
	 * Index 0 is the task currently being run. New tasks are added at the end.
	 */
	public ArrayList<CalcInstance> queue;

	public ILSCalcQueue()
	{
		queue = new ArrayList<CalcInstance>();
	}

	/**
	 * Returns true once the queue is drained and false when cancelled. Cancellation is checked
	 * only between tasks, so a running task always completes.
	 */
	public boolean process()
	{
		while( notEmpty() )
		{
			if( getCancelled() )
				{ return false; }

			innerLoop();
			Thread.yield();
		}
		return true;
	}

    public synchronized void cancel(){ canceled = true; }
    public synchronized boolean getCancelled(){return canceled;}

	/**
	 * The head is removed in every branch, including the error dialogs, so a failed task is not
	 * retried. If the callback throws, the removal is skipped and the task stays at the head.
	 */
	protected void innerLoop()
	{
        System.out.println("Inner loop.");
		SimulationResults sr = process( queue.get( 0 ) );
		if (sr == null)
        {
            System.err.println("Error in .dll");
            JOptionPane.showMessageDialog(null, "An error has been detected in the DLL.  Verify input file is correct.", "DLL Error", JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            System.out.println("Processing sr with points: " + sr.getNumFlightPoints());
            // A result with zero flight points counts as an input error, and the callback is not
            // invoked.
            if (sr.getNumFlightPoints() == 0)
            {
                JOptionPane.showMessageDialog(null,
                        "A simulation has completed with 0 input points..  Verify input file is correct.",
                        "Input Error",
                        JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                queue.get(0).cce
                        .CalcCallback(
                                sr,
                                queue.get(0).prefix,
                                queue.get(0).path,
                                SELVINIAApp.getSELVINIAView().getDefaultReference0());

            }
        }
		removeFromQueue();
	}

	/**
	 * A task's public fields are read by NPPM, because callback() passes the task itself to
	 * processCalculationInstance.
	 */
	public class CalcInstance
	{
		public String path;
		public String prefix;
		public NPPM nppm;
		public CalcCallbackEntity cce;

		public CalcInstance( String _path, String _prefix, NPPM _nppm, CalcCallbackEntity _cce )
		{
			path = _path;
			prefix = _prefix;
			nppm = _nppm;
			cce = _cce;
		}

		public SimulationResults callback()
		{
			return nppm.processCalculationInstance( this );
		}
	}

	/**
	 * Processes the task twice. The second run temporarily uses pathToSubtract as the prefix, then
	 * the original prefix is restored. The result is first minus last, or null if either run
	 * returned null, which innerLoop reports as a DLL error.
	 */
	public class CalcInstanceDifference extends CalcInstance
	{
		/** Creates calculation task that subtracts the second file from the first file. */

		public String pathToSubtract;

		public CalcInstanceDifference( String _path, String _prefix, String _pathToSubtract, NPPM _nppm, CalcCallbackEntity _cce )
		{
			super( _path, _prefix, _nppm, _cce );
			pathToSubtract = _pathToSubtract;
		}

		@Override
		public SimulationResults callback()
		{
			SimulationResults first = nppm.processCalculationInstance( this );
			String firstPrefix = prefix;
			prefix = pathToSubtract;
			SimulationResults last = nppm.processCalculationInstance( this );
			prefix = firstPrefix;

			return first == null || last == null ? null : first.subtract(last);
		}
	}

	/**
	 * The prefix is overwritten with signalPath and never restored. The prefix later passed to
	 * CalcCallback is therefore signalPath.
	 */
	public class CalcInstanceSignal extends CalcInstance
	{
		/** Creates calculation task that processes signalPath in place of the prefix. */

		public String signalPath;

		public CalcInstanceSignal( String _path, String _prefix, String _signalPath, NPPM _nppm, CalcCallbackEntity _cce )
		{
			super( _path, _prefix, _nppm, _cce );
			signalPath = _signalPath;
		}

		@Override
		public SimulationResults callback()
		{
			prefix = signalPath;
			return nppm.processCalculationInstance( this );
		}
	}

	public void addDefaultInstanceToQueue( String path, String prefix, NPPM nppm, CalcCallbackEntity cce)
	{
		queue.add(new CalcInstance( path, prefix, nppm, cce) );
	}

	public void addDifferenceInstanceToQueue( String path, String prefix, String pathToSubtract, NPPM nppm, CalcCallbackEntity cce)
	{
		queue.add(new CalcInstanceDifference( path, prefix, pathToSubtract, nppm, cce ) );
	}

	public void addSignalInstanceToQueue( String path, String prefix, String signalPath, NPPM nppm, CalcCallbackEntity cce )
	{
		queue.add( new CalcInstanceSignal( path, prefix, signalPath, nppm, cce ) );
	}

	protected void removeFromQueue()
	{
		// Removing index 0 shifts every remaining task down by one.
		queue.remove(0);
	}

	protected boolean notEmpty()
	{
		return queue.size() >= 1;
	}

	/**
	 * innerLoop runs each head task through this method.
	 */
	protected SimulationResults process( CalcInstance c )
	{
		return c.callback();
	}
}
