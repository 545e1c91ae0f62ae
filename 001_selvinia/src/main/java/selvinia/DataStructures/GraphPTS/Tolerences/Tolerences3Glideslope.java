/*
 * Builds the upper and lower tolerance curves for glideslope zone 3. It does this by asking the
 * simulation results to shift their averaged trace by a fixed offset across the zone's distance
 * range. getTolerences picks the offset from the approach category and may add an
 * alignment-average bias. getAllTolerences calls it twice and puts an unshifted centre curve
 * between the two results, giving upper, centre, lower.
 */
package selvinia.DataStructures.GraphPTS.Tolerences;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Traces.Results.SimulationResults;
import selvinia.Exceptions.InvalidCategoryException;

public class Tolerences3Glideslope extends Tolerences
{
   
   public Tolerences3Glideslope()
   {
      super();
   }
   
   @Override
   public ArrayList<Point2D.Double > getTolerences(boolean isUpper, ZoneRangeCalculator.Category category, NPPM nppm, SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID) throws InvalidCategoryException
   {
      // When no bias mode matches, the bias stays zero; FAA averages alignment over the mile area
      // and ENTIRE over the whole area.
      double bias=0.0;
      if(useBias==ZoneRangeCalculator.TolerenceBias.FAA)
      {
         bias = sr.getAlignmentAverage(uniqueGoalPositionID, ZoneRangeCalculator.InspectionArea.MILE);
      }
      else if(useBias==ZoneRangeCalculator.TolerenceBias.ENTIRE)
      {
         bias = sr.getAlignmentAverage(uniqueGoalPositionID, ZoneRangeCalculator.InspectionArea.ENTIRE);
      }
      // distances are in nautical miles, converted to feet
      if(null==category)
      {
         // A null category is handled before the switch because switching on a null enum throws
         // NullPointerException; it gets the ±20 offset with no bias. The zone end distance goes
         // in the first distance slot and the start distance in the second.
         return sr.graphicalAverageShift(uniqueGoalPositionID,
         ZoneRangeCalculator.getZone3EndDistance(nppm, category) * 6076.11549,
         ZoneRangeCalculator.getZone3StartDistance(nppm) * 6076.11549,
         (isUpper?1:-1) * 20.0, category);
      }
      switch (category)
      {
         case CATI:
            return sr.graphicalAverageShift(uniqueGoalPositionID,
                   ZoneRangeCalculator.getZone3EndDistance(nppm, category) * 6076.11549,
                   ZoneRangeCalculator.getZone3StartDistance(nppm) * 6076.11549,
                   (isUpper?1:-1) * 30.0 + bias, category);
         case CATII:
         case CATIII:
            return sr.graphicalAverageShift(uniqueGoalPositionID,
                   ZoneRangeCalculator.getZone3EndDistance(nppm, category) * 6076.11549,
                   ZoneRangeCalculator.getZone3StartDistance(nppm) * 6076.11549,
                   (isUpper?1:-1) * 20.0 + bias, category);
         // Any other category keeps ±20 but ignores the computed bias.
         default:
            return sr.graphicalAverageShift(uniqueGoalPositionID,
                   ZoneRangeCalculator.getZone3EndDistance(nppm, category) * 6076.11549,
                   ZoneRangeCalculator.getZone3StartDistance(nppm) * 6076.11549,
                   (isUpper?1:-1) * 20.0, category);
      }
      
   }
   
   
   
   @Override
   public ArrayList<ArrayList<Point2D.Double >  > getAllTolerences(ZoneRangeCalculator.Category category, NPPM nppm, SimulationResults sr, ZoneRangeCalculator.TolerenceBias useBias, int uniqueGoalPositionID) throws InvalidCategoryException
   {
      ArrayList<ArrayList<Point2D.Double > > ret = new ArrayList<ArrayList<Point2D.Double > >();
      ret.add( getTolerences(true, category, nppm,sr,useBias,uniqueGoalPositionID));
      // The centre curve uses offset 0.0 with no bias, so once a bias is applied it is no longer
      // midway between the upper and lower curves.
      ret.add(sr.graphicalAverageShift(uniqueGoalPositionID, ZoneRangeCalculator.getZone3EndDistance(nppm,category)*6076.11549,
              ZoneRangeCalculator.getZone3StartDistance(nppm)*6076.11549, 0.0, category));
      ret.add(getTolerences(false, category, nppm,sr,useBias,uniqueGoalPositionID));
      return ret;
   }

   
}
