package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.util.ArrayList;
import java.util.Arrays;

/**
*	A flat scattering plate standing on the segment from point A to point B (ft, the deck's
*	frame: x along the runway centre line toward the approach, y to the right of a landing aircraft, z up), from its
*	base elevation up to its height, tilted by tiltDeg about its bottom edge.
*	In a .psc file and in the deck it is three lines:
*	<pre>
*	SP	fieldFlag	materialCode
*		xA	yA	xB	yB
*		baseElevationFt	heightFt	tiltDeg	comment
*	</pre>
*	VOR and DME plate files hold the same values on one line under their own card code.
*/
public class SCPlate extends Scatterer
{
	protected String fieldFlag = "P";
	protected String materialCode = "M";
	protected Vec3 ptAFt = new Vec3(0, 0, 0);
	protected Vec3 ptBFt = new Vec3(0, 0, 0);
	protected double baseElevationFt = 0;
	protected double heightFt = 0;
	protected double tiltDeg = 0;
	protected String comment = "";

	/**
	*	the plate read from its text (the values above, separated by any white space)
	*/
	public SCPlate(String plateText)
	{
		// Line breaks count as white space, so the three-line .psc form and the one-line VOR/DME
		// form parse alike. The limit of 11 keeps a comment with inner spaces as one token. t[0],
		// the card, is not kept. Fewer than ten tokens throws ArrayIndexOutOfBoundsException.
		String[] t = plateText.trim().split("\\s+", 11);
		fieldFlag = t[1];
		materialCode = t[2];
		// The points' z stays 0; the plate's height above ground is held in baseElevationFt.
		ptAFt = new Vec3(NAVAIDUtil.toDouble(t[3]), NAVAIDUtil.toDouble(t[4]), 0);
		ptBFt = new Vec3(NAVAIDUtil.toDouble(t[5]), NAVAIDUtil.toDouble(t[6]), 0);
		baseElevationFt = NAVAIDUtil.toDouble(t[7]);
		heightFt = NAVAIDUtil.toDouble(t[8]);
		tiltDeg = NAVAIDUtil.toDouble(t[9]);
		// A plate with no comment gets an empty one.
		comment = t.length > 10 ? t[10] : "";
	}

	public SCPlate(SCPlate p)
	{
		fieldFlag = p.fieldFlag;
		materialCode = p.materialCode;
		// The points are copied, so the two plates share no Vec3.
		ptAFt = new Vec3(p.ptAFt.x, p.ptAFt.y, p.ptAFt.z);
		ptBFt = new Vec3(p.ptBFt.x, p.ptBFt.y, p.ptBFt.z);
		baseElevationFt = p.baseElevationFt;
		heightFt = p.heightFt;
		tiltDeg = p.tiltDeg;
		comment = p.comment;
	}

	public SCPlate cloneMe() { return new SCPlate(this); }
	/**
	 * The copy keeps every value, and its class chooses the card written.
	 */
	public SCPlateVOR cloneMeToSCPlateVOR() { return new SCPlateVOR(this); }
	public SCPlateDME cloneMeToSCPlateDME() { return new SCPlateDME(this); }

	public Vec3 getPtAFt() { return ptAFt; }
	public void setPtAFt(Vec3 pt) { ptAFt = pt; }
	public Vec3 getPtBFt() { return ptBFt; }
	public void setPtBFt(Vec3 pt) { ptBFt = pt; }
	public double getBaseElevationFt() { return baseElevationFt; }
	public void setBaseElevationFt(double ft) { baseElevationFt = ft; }
	public double getHeightFt() { return heightFt; }
	public void setHeightFt(double ft) { heightFt = ft; }
	public double getTiltDeg() { return tiltDeg; }
	public void setTiltDeg(double deg) { tiltDeg = deg; }
	public String getFieldFlagStr() { return fieldFlag; }
	public void setFieldFlag(String flag) { fieldFlag = flag; }
	public String getMaterialStr() { return materialCode; }
	public void setMaterialCode(String code) { materialCode = code; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }

	/**
	*	the unit of the plate's lengths
	*/
	public String getDistUnit() { return "ft"; }

	/**
	*	bottom A, bottom B
	*/
	public ArrayList<Vec3> getPlateVerticesAtPlateBottom()
	{
		return new ArrayList<Vec3>(Arrays.asList(new Vec3(ptAFt.x, ptAFt.y, baseElevationFt), new Vec3(ptBFt.x, ptBFt.y, baseElevationFt)));
	}

	/**
	*	top A, top B, bottom B, bottom A
	*/
	public ArrayList<Vec3> getVertices()
	{
		ArrayList<Vec3> v = getPlateVerticesAtPlateBottom();
		double len = Math.hypot(ptBFt.x - ptAFt.x, ptBFt.y - ptAFt.y), tilt = Math.toRadians(tiltDeg);
		// A plate whose A and B coincide leans as if it ran along x, which avoids a division by
		// zero.
		double tx = len > 0 ? (ptBFt.x - ptAFt.x) / len : 1, ty = len > 0 ? (ptBFt.y - ptAFt.y) / len : 0;
		Vec3 up = new Vec3(-ty * Math.sin(tilt), tx * Math.sin(tilt), Math.cos(tilt)).multiply(heightFt); //leaned about the bottom edge, to its left from A to B
		// The vertices run around the plate's edge. For A(0,0), B(10,0), height 10 and tilt 30: up
		// = (0, 5, 8.66), so top A is (0, 5, base + 8.66).
		return new ArrayList<Vec3>(Arrays.asList(v.get(0).add(up), v.get(1).add(up), v.get(1), v.get(0)));
	}

	/**
	*	the plate's text: the card, then its values with lineBreak where the .psc form breaks the line
	*/
	protected String toString(String card, String lineBreak)
	{
		// Only x and y of the points are written, because the elevation has its own value. The
		// text always ends with a newline.
		return card + "\t" + fieldFlag + "\t" + materialCode + lineBreak + ptAFt.x + "\t" + ptAFt.y + "\t" + ptBFt.x + "\t" + ptBFt.y
			+ lineBreak + baseElevationFt + "\t" + heightFt + "\t" + tiltDeg + "\t" + comment + "\n";
	}

	@Override
	public String toString()
	{
		// In the .psc form each value group starts on a new line indented by a tab.
		return toString("SP", "\n\t");
	}
}
