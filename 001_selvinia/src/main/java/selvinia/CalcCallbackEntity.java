package selvinia;

import selvinia.DataStructures.Traces.Results.SimulationResults;

/**
 * What a calculation's results are handed to once the engine has computed them
 */
public interface CalcCallbackEntity
{
	/**
	 * sr: the results of the deck path + prefix; defaultReference0: tolerances drawn about 0 rather
	 * than about the alignment
	 */
	void CalcCallback(SimulationResults sr, String prefix, String path, boolean defaultReference0);
}
