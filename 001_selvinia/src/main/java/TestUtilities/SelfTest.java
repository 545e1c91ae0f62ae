package TestUtilities;

import java.util.ArrayList;
import java.util.Collections;

public class SelfTest
{
    /**
     * Mean absolute error of observed Y against expected Y, taking the expected value by linear
     * interpolation at each observed X. Observed points outside the expected X span are skipped.
     * Each list needs at least two points, and the lists are reversed in place during the call,
     * then restored.
     */
    public static Double MAE(final ArrayList<Double> observedX, ArrayList<Double> observedY, final ArrayList<Double> expectedX, final ArrayList<Double> expectedY)
    {
        double mae = 0;
        int counter = 0;
        double value = 0;
        boolean reversed = false;

        // Only the first two X values set the direction, so the X data must already be monotonic.
        // Y is reversed with X to keep the pairs aligned.
        if(observedX.get(1) < observedX.get(0)) //Check for backwards data
        {
            Collections.reverse(observedX);
            Collections.reverse(observedY);
            reversed = true;
        }
        boolean expectedReversed = expectedX.get(1) < expectedX.get(0);
        if(expectedReversed) //Expected data backwards too
        {
            Collections.reverse(expectedX);
            Collections.reverse(expectedY);
        }

        for(int i = 0; i < observedX.size(); i++) //Scan obs data
        {
            if(observedX.get(i) < expectedX.get(0) || observedX.get(i) > expectedX.get(expectedX.size()-1)) //If out of range of exp data
            {
                continue; //Obs outside Exp X Range
            }

            for(int j = 0; j < expectedX.size(); j++) //Scan exp data
            {
                // Picks the first expected point at or right of the observed X. With j != 0, an
                // observed X equal to expectedX[0] uses the first segment instead of reading index
                // -1.
                if(!(expectedX.get(j) < observedX.get(i)) && j != 0)
                {
                    //Find linear interpolation between exp points
                    double x1 = expectedX.get(j-1); //Left point
                    double x2 = expectedX.get(j); //Right point
                    double y1 = expectedY.get(j-1); //Left point
                    double y2 = expectedY.get(j); //Right point
                    // Needs x2 > x1. Repeated expected X values make this division non-finite.
                    double slope = (y2-y1)/(x2-x1);
                    double b = y1;
                    // Example: x1=0, x2=2, y1=1, y2=5 and observed X 1.5 give slope 2 and interp
                    // 4.
                    double interp = slope * (observedX.get(i)-x1) + b;

                    //Evaluate the MAE from left to right
                    value = observedY.get(i)-interp;
                    mae += Math.abs(value);
                    counter++;
                    break;
                }
            }
        }

        if(reversed) //Restore the reversed data
        {
            Collections.reverse(observedX);
            Collections.reverse(observedY);
        }
        if(expectedReversed)
        {
            Collections.reverse(expectedX);
            Collections.reverse(expectedY);
        }

        // If no observed X falls inside the expected range, counter stays 0 and the result is NaN.
        return mae/counter;
    }

    /**
     * Root mean square of the same interpolated residuals, with the same range rules, in-place
     * reversal and restore as MAE.
     */
    public static Double RMS(final ArrayList<Double> observedX, ArrayList<Double> observedY, final ArrayList<Double> expectedX, final ArrayList<Double> expectedY)
    {
        double rms = 0;
        int counter = 0;
        double value = 0;
        boolean reversed = false;

        if(observedX.get(1) < observedX.get(0)) //Check for backwards data
        {
            Collections.reverse(observedX);
            Collections.reverse(observedY);
            reversed = true;
        }
        boolean expectedReversed = expectedX.get(1) < expectedX.get(0);
        if(expectedReversed) //Expected data backwards too
        {
            Collections.reverse(expectedX);
            Collections.reverse(expectedY);
        }

        for(int i = 0; i < observedX.size(); i++) //Scan obs data
        {
            if(observedX.get(i) < expectedX.get(0) || observedX.get(i) > expectedX.get(expectedX.size()-1)) //If out of range of exp data
            {
                continue; //Obs outside Exp X Range
            }

            for(int j = 0; j < expectedX.size(); j++) //Scan exp data
            {
                if(!(expectedX.get(j) < observedX.get(i)) && j != 0)
                {
                    //Find linear interpolation between exp points
                    double x1 = expectedX.get(j-1); //Left point
                    double x2 = expectedX.get(j); //Right point
                    double y1 = expectedY.get(j-1); //Left point
                    double y2 = expectedY.get(j); //Right point
                    double slope = (y2-y1)/(x2-x1);
                    double b = y1;
                    double interp = slope * (observedX.get(i)-x1) + b;

                    //Evaluate the RMS from left to right
                    value = observedY.get(i)-interp;
                    rms += value*value;
                    counter++;
                    break;
                }
            }
        }

        if(reversed) //Restore the reversed data
        {
            Collections.reverse(observedX);
            Collections.reverse(observedY);
        }
        if(expectedReversed)
        {
            Collections.reverse(expectedX);
            Collections.reverse(expectedY);
        }

        // Example: residuals 3 and -4 give sqrt((9+16)/2), about 3.54.
        return Math.sqrt(rms/counter);
    }
}
