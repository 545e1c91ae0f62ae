package selvinia.DataStructures.Scatterers;

import Geom.Vec3;

import java.util.ArrayList;

/**
*	A group of scatterers kept in a file (a building, an aircraft, ...), placed around the
*	facility by its instances (offset and rotation about the group's anchor)
*/
public abstract class ScattererGroupBase
{
	/**
	*	the point of the group's bounding box (or its origin) that an instance's rotation turns about
	*/
	public enum ScatterGroupRotationAnchor
	{
		UPPER_LEFT, UPPER_CENTER, UPPER_RIGHT, CENTER_LEFT, CENTER_CENTER, CENTER_RIGHT, LOWER_LEFT, LOWER_CENTER, LOWER_RIGHT, ORIGIN
	}

	/**
	 * Instances turn about the group's origin unless the anchor is changed.
	 */
	protected ScatterGroupRotationAnchor anchor = ScatterGroupRotationAnchor.ORIGIN;

	public abstract boolean reloadFromFile();
	public abstract int getScattererCount();
	public abstract Scatterer get(int i);
	public abstract ArrayList<? extends Scatterer> getScatterers();
	public abstract String getType();
	public abstract String getComments();
	public abstract void setComments(String comment);
	public abstract String getFileName();
	public abstract void setFileName(String fileName);

	/**
	*	the group as its file holds it
	*/
	public abstract String toStringToFile();

	/**
	*	the group's cards in the calculation deck
	*/
	public abstract String toStringToILSCalc();

	/**
	*	a copy of the group turned by angRotDeg about its anchor, then moved by offsetFt
	*/
	public abstract ScattererGroupBase transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angRotDeg);
}
