package selvinia.DataStructures.FacilityInfo;

import java.util.ArrayList;

import selvinia.DataStructures.NPPM;
import selvinia.SELVINIAApp;
import selvinia.SELVINIAView;

/**
*	A glide slope
*/
public class FIGlideslope extends FILocalizerOrGlideslope
{
	/**
	*	height of the highest course antenna over the lowest one's, for the array type
	*/
	protected double antennaHeightRatio = 2.0;

	public FIGlideslope(NPPM nppm)
	{
		super(nppm);
	}

	@Override
	public String getKind() { return "GS"; }

	@Override
	public String getDefaultArrayType() { return "NullReference"; }

	/**
	*	null reference: 2 (h, 2h); sideband reference and capture effect: 3 (h..3h);
	*	any other type keeps the ratio it has
	*/
	public void setAntennaHeightRatioBasedOnType(String arrayType)
	{
		// Any other type keeps the ratio it already has.
		if(arrayType.equals("NullReference"))
			antennaHeightRatio = 2.0;
		else if(arrayType.equals("SidebandReference") || arrayType.equals("CaptureEffect"))
			antennaHeightRatio = 3.0;
	}

	/**
	*	shows the course antennas in the virtual world, when it is connected: the mast at the
	*	array's set back and offset, the antennas from the lowest one's height up to the ratio
	*/
	public void updateOnScreenElementPositions()
	{
		SELVINIAView view = SELVINIAApp.getSELVINIAView();
		// Returns quietly when there is no view or no connection.
		if(view == null || view.ssc == null)
			return;
		AAData co = antennaArray.getAADataCourse();
		ArrayList<Object> args = new ArrayList<Object>();
		// The first element's z is taken as the lowest height. The course array needs at least one
		// element, which fromString requires.
		double low = co.getElements().get(0)[1];
		int n = co.getElements().size();
		for(int i = 0; i < n; i++)
		{
			// Three values per element, x y z; x is negative because the array stands behind.
			args.add(-co.getSetBackFt());
			args.add(co.getOffsetFt() + co.getElements().get(i)[0]);
			// Heights rise evenly to low * ratio: low 14 ft, ratio 2 and 3 elements give 14, 21
			// and 28. n == 1 avoids dividing by 0.
			args.add(n == 1 ? low : low * (1 + (antennaHeightRatio - 1) * i / (n - 1)));
		}
		view.ssc.sendMessageToSTEAMiE("NetMsgGSElementPositions", args.toArray());
	}

	/**
	*	moves the glide slope in the virtual world with the course array's offset, when it is connected
	*/
	public void updateGlideslopePositionsOnOffsetChangeIfEnabled()
	{
		SELVINIAView view = SELVINIAApp.getSELVINIAView();
		if(view != null && view.ssc != null)
			view.ssc.sendMessageToSTEAMiE("NetMsgGSOffset", new Object[]{antennaArray.getAADataCourse().getOffsetFt()});
	}
}
