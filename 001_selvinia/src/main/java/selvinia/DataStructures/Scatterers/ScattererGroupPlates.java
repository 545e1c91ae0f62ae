package selvinia.DataStructures.Scatterers;

import Base.NAVAIDUtil;

import Geom.LatLongCoord;
import Geom.Vec3;

import Jama.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import selvinia.DataStructures.BoundingBox;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.SELVINIAApp;

public class ScattererGroupPlates extends ScattererGroupBase {
	ArrayList<SCPlate> plates;
	String comments; //from the CM line of the .psc file
	String fileName; //filename that this is loaded from as well to know where to save
	
	int dynamicScattererFlag;
	
	public ScattererGroupPlates(String filePath) throws Exception {
		
		plates = new ArrayList<SCPlate>();
		comments = "";
		fileName = "";
		dynamicScattererFlag = 0; //for now..
		
		fileName = filePath;
		fromFile(fileName);
		
	}

	@Override
	public boolean reloadFromFile() {
		try {
			fromFile(fileName);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}		
	
	@Override
	public int getScattererCount()  {
		return plates.size();
	}
	
	@Override
	public Scatterer get(int i)  {
		return plates.get(i);
	}
	
	@Override
	public void setComments(String comment)  {
		comments = comment;
	}
	
	@Override
	public String getType() {
		return "IP";
	}
	
	@Override
	public ArrayList<SCPlate> getScatterers() {
		return plates;
	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	
	
	/**
	 * Tries ILS, then DME, then VOR. A load that yields zero plates falls through to the next
	 * type. DME and VOR groups are converted, saved as a new _ILS file and reloaded. Returns null
	 * if nothing matches or the save dialog is cancelled.
	 */
	public static ScattererGroupPlates loadFromFileILSorVORorDMEtoILS(String filePath) {
		ScattererGroupPlates g = null;
		
		//just try loading it as ILL or GS as ILS plates:
		try { 
			g = new ScattererGroupPlates(filePath); 
			if(g.getScattererCount() == 0) { //hmm... any legit ILS .psc does NOT ever have no plates in it... it it's a VOR or DME, it'll fail leaving this zero
			} else { return g; }  
		} catch (Exception e) { System.out.println("Not an ILSorGS ScattererGroup: '"+filePath+"'..."); }
		
		//just try loading it as a DME file
		try { 
			ScattererGroupDMEPlates gdme = new ScattererGroupDMEPlates(filePath); 
			if(gdme.getScattererCount() == 0) {
				//no DME plates found; try VOR next
			} else { 
				//should save it as a new file loading conversion to ILS scattereres instead of just always running post save with VOR.
				g = createAndLoadILSVersionOfSG(gdme.cloneMeToScattererGroupILS(), "DME"); 
				return g; //ScattererGroup is now converted to ILS
			} 
		} catch (Exception e) { System.out.println("Not a DME ScattererGroup: '"+filePath+"'..."); }
		
		//just try loading it as a VOR file
		try { 
			ScattererGroupVORPlates gvor = new ScattererGroupVORPlates(filePath);
			if(gvor.getScattererCount() == 0) {
				return null;
			} else { 
				//should save it as a new file loading conversion to ILS scattereres instead of just always running post save with VOR.
				g = createAndLoadILSVersionOfSG(gvor.cloneMeToScattererGroupILS(), "VOR"); 
				return g; //ScattererGroup is now converted to ILS
			} 
		} catch (Exception e) { System.out.println("Not a VOR ScattererGroup: '"+filePath+"'..."); return null; }
	
	}
	
	
	
	/**
	 * Only ".psc" or ".PSC" is stripped before adding "_ILS.psc". For example, "para/727.PSC"
	 * becomes "para/727_ILS.psc", while "x.Psc" becomes "x.Psc_ILS.psc".
	 */
	protected static ScattererGroupPlates createAndLoadILSVersionOfSG(ScattererGroupPlates g, String origDatType) {
		String newPotentialFileName = g.getFileName();
		if(newPotentialFileName.endsWith(".PSC") || newPotentialFileName.endsWith(".psc")) {
			newPotentialFileName = newPotentialFileName.substring(0,newPotentialFileName.length()-4);
		}
		newPotentialFileName+="_ILS.psc";
		System.out.println("Found "+origDatType+" plates needed to be used for ILS... Resaving as ILS file...\n");
		//extract and save new copy of current scatterer group as the ILS version
		
		String savedFileName = NAVAIDUtil.saveFileViaDialogBox(g.toStringToFile(), newPotentialFileName, "Save - Convert "+origDatType+" Scatterer to ILS Scatterer");
		
		if(savedFileName == null) {
			return null; //save dialog was cancelled
		}
		
		String relativePath = "";
		
		//CONVERT SAVED FILENAME INTO A RELATIVE PATH
		try {
			String strCwd = System.getProperty("user.dir") + "/";
			relativePath = NAVAIDUtil.convertToRelativePath(savedFileName, strCwd);
			System.out.println("relative fileName is '"+relativePath+"'...");
		} catch (Exception e) {
			e.printStackTrace();
			// If the relative conversion fails, the path from the dialog is used as is.
			relativePath = savedFileName;
		}
		//should be careful to re-load scatterers or otherwise the other references and linkages go stale/broken/dead/leaky...
		try {
			// The returned group is loaded from the saved file, so its fileName is the saved path
			// rather than the DME or VOR source.
			ScattererGroupPlates sg = new ScattererGroupPlates(relativePath);
			if(sg.getScattererCount() == 0) { 
				System.out.println("Failed to open newly made ILS file... This shouldn't happen...");
			} 
			return sg;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("HOW DID ScattererGroup createAndLoadILSVersion fail loading itself?");
		}
		return null;
	}
		
	
	public ScattererGroupPlates() {
		plates = new ArrayList<SCPlate>();
		comments = "";
		fileName = "";
		dynamicScattererFlag = 0; //for now..
	}
	
	/**
	 * The given list is kept, not copied, and dynamicScattererFlag stays 0.
	 */
	public ScattererGroupPlates(ArrayList<SCPlate> plates, String comments, String fileName) {
		super();
		this.plates = plates;
		this.comments = new String(comments);
		this.fileName = fileName;
	}
	
	/**
	 * Each plate is cloned with its own cloneMe, so the copy has a separate list and plate
	 * objects.
	 */
	public ScattererGroupPlates cloneMe() {
		ScattererGroupPlates g = new ScattererGroupPlates();
		g.fileName = fileName;
		g.dynamicScattererFlag = dynamicScattererFlag;
		g.comments = new String(comments);
		for(int i=0;i<plates.size();i++) {
			g.getScattererPlates().add(plates.get(i).cloneMe());
		}
		
		return g;
	}
	
	public ScattererGroupVORPlates cloneMeToScattererGroupVOR() {
		ArrayList<SCPlateVOR> plates = new ArrayList<SCPlateVOR>();
		for(int i=0;i<this.plates.size();i++) {
			plates.add(this.plates.get(i).cloneMeToSCPlateVOR());
		}
		return new ScattererGroupVORPlates(plates, comments, fileName);
	}
	
	public ScattererGroupDMEPlates cloneMeToScattererGroupDME() {
		ArrayList<SCPlateDME> p = new ArrayList<SCPlateDME>();
		for(int i=0;i<plates.size();i++) {
			p.add(plates.get(i).cloneMeToSCPlateDME());
		}
		return new ScattererGroupDMEPlates(p, comments, fileName);
	}	
	
	public ArrayList<SCPlate> getScattererPlates() {
		return plates;
	}

	@Override
	public String getComments() {
		return comments;
	}

	@Override
	public String getFileName() {
		return fileName;
	}
	
	@Override
	public String toStringToFile() {
		String s = "";
		s += "CM "+getFileName()+"   "+comments+"\n";
		for(int i=0;i<plates.size();i++) {
			s += plates.get(i).toString();
		}
		return s;
	}
	
	@Override
	public String toStringToILSCalc() {
		// The SG line carrying dynamicScattererFlag is only in the ILS calc output, not in the
		// saved .psc.
		String s = "SG "+dynamicScattererFlag+"\n";
		s += "CM "+getFileName()+"   "+comments+"\n";
		for(int i=0;i<plates.size();i++) {
			s += plates.get(i).toString();
		}
		return s;
	}
	
	
	/**
	 * Read and parse failures are logged here, not thrown. An unreadable or invalid file leaves
	 * fewer plates, or none at all, because "".trim().split gives one empty line that matches
	 * neither CM nor SP. Callers detect a failed load by checking for a plate count of zero.
	 */
	public void fromFile(String filePath) throws Exception {
		plates = new ArrayList<SCPlate>();
		
		fileName = filePath;
		
		String file = "";
		try {
			file = NAVAIDUtil.readASCIITextFile(filePath); 
		} catch (Exception e) {
			System.out.println("ScattererGroup failed in fromFile parsing file '"+filePath+"'");
			System.out.println(e.toString()+"\n"); 
			e.printStackTrace();
		}
		
		try {
			parsePlateFileData(file);
		} catch (Exception e) {
			System.out.println("Invalid psc file contents for file'"+filePath+"'");
			System.out.println(e.toString()+"\n"); 
			e.printStackTrace();
		}
		
	}
	
	protected void parsePlateFileData(String fileData) throws Exception {
		
		
		String lines[] = fileData.trim().split("\\n");
		
		boolean handledComment = false;
		
		for(int i=0;i<lines.length;i++) {
			if(lines[i].trim().startsWith("CM")) {
				// A second CM line throws. fromFile catches this, and plates parsed before it stay
				// in the list.
				if(handledComment) {
					throw new Exception("FOUND A ScatterGroup ILS PSC file that has more than one CM at the top?!?!?!");
				}
				
				comments = extractCommentsFromCMline(lines[i].trim());
				
				handledComment = true;
			} else if(lines[i].trim().startsWith("SP")) {
				
				//a plate is the SP line plus the two lines following it
				String plateText = lines[i].trim() + "\n" + lines[i+1].trim() + "\n" + lines[i+2].trim() + "\n";
				
				i+=2; //we consumed the next part of the plate isntance
				
				SCPlate sc = new SCPlate(plateText);
				
				plates.add(sc);
				
			}
			
		}
		
	}

	/**
	 * The comment is the text after the last ".psc", in any case, matching toStringToFile's "CM
	 * <fileName>   <comments>". For example, "CM para/727.PSC   hangar" gives "hangar". With no
	 * ".psc", idx is -1 and everything after "CM " is kept, the file name included.
	 */
	public static String extractCommentsFromCMline(String CMline) {
		int idx = CMline.toLowerCase().lastIndexOf(".psc");
		String comment = CMline.substring(idx+4,CMline.length());
		comment = comment.trim();
		return comment;
	}
	
	public void toFile(String filePath) throws Exception {
		File f = new File(filePath);
		try {
			// An existing file is overwritten. Write failures are logged and rethrown.
			f.createNewFile();

				
			if (f.canWrite()) {
				FileOutputStream fos = new FileOutputStream(f);
				byte[] data = toStringToFile().getBytes();
				fos.write(data);
				fos.close();
				System.out.println("Successfully wrote file: '"+f.getPath()+"'");
			} else {
				System.out.println("Failed to create/write. Permission error for " + filePath); 
			}

		} catch (Exception e) {
			System.out.println("Failed to write local file '"+f.getPath()+"'");
			throw e;
		}
	}
	
	
	@Override
	public ScattererGroupPlates transformToGlobalPosition(boolean useBottomVertsOnlyForGeneratingDatOutput, Vec3 offsetFt, double angRotDeg) {
		ArrayList<Vec3> vertsObjSpace = new ArrayList<Vec3>();
		for(int i=0;i<getScattererPlates().size();i++) {
			vertsObjSpace.addAll(getScattererPlates().get(i).getVertices());
		}
		
		Vec3 rotPt = null;
		// The pivot comes from the box around all four vertices of every plate, even when only
		// bottom vertices are transformed later. With no anchor match it stays at the box centre.
		// Corner and edge anchors put the pivot at z = 0.
		BoundingBox bbox = new BoundingBox(vertsObjSpace);
		
		rotPt = bbox.getCenterPt();
		
		if(anchor == ScatterGroupRotationAnchor.UPPER_LEFT) {
			rotPt = new Vec3(bbox.getMin().x,  bbox.getMax().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.UPPER_CENTER) {
			rotPt = new Vec3(bbox.getCenterPt().x, bbox.getMax().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.UPPER_RIGHT) {
			rotPt = new Vec3(bbox.getMax().x, bbox.getMax().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.CENTER_LEFT) {
			rotPt = new Vec3(bbox.getMin().x, bbox.getCenterPt().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.CENTER_CENTER) {
			rotPt = bbox.getCenterPt();
		} else if(anchor == ScatterGroupRotationAnchor.CENTER_RIGHT) {
			rotPt = new Vec3(bbox.getMax().x, bbox.getCenterPt().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.LOWER_LEFT) {
			rotPt = new Vec3(bbox.getMin().x, bbox.getMin().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.LOWER_CENTER) {
			rotPt = new Vec3(bbox.getCenterPt().x, bbox.getMin().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.LOWER_RIGHT) {
			rotPt = new Vec3(bbox.getMax().x, bbox.getMin().y, 0);
		} else if(anchor == ScatterGroupRotationAnchor.ORIGIN) {
			rotPt = new Vec3(0,0,0);
		}

		
		
		//choose which are the top or bottom verts to use as the bottom.... might not always want perfectly rectangular????
		if(useBottomVertsOnlyForGeneratingDatOutput) {
			vertsObjSpace = new ArrayList<Vec3>();
			for(int i=0;i<getScattererPlates().size();i++) {
				vertsObjSpace.addAll(getScattererPlates().get(i).getPlateVerticesAtPlateBottom());
			}
		}
		
		
		// R's columns are the rotated x, y and z axes, so R*v turns v about z by angRotDeg and
		// leaves its z unchanged. The plate's height is changed only through offsetFt.z on the
		// base elevation.
		Matrix R = new Matrix(3,3);
		Matrix v = new Matrix(3,1);
		
        Vec3 xdir = new Vec3(1.0, 0.0, 0.0);
        Vec3 zdir = new Vec3(0, 0.0, 1.0);
        xdir = xdir.rotate(zdir, angRotDeg*(Math.PI/180.0));
        Vec3 ydir = zdir.crossProduct(xdir);
        
        R.set(0,0, xdir.x); R.set(0,1, ydir.x); R.set(0,2, zdir.x);
        R.set(1,0, xdir.y); R.set(1,1, ydir.y); R.set(1,2, zdir.y);
        R.set(2,0, xdir.z); R.set(2,1, ydir.z); R.set(2,2, zdir.z);
        
        
        ArrayList<Vec3> vertsWorldSpace = new ArrayList<Vec3>();
    		for(int i=0;i<vertsObjSpace.size();i++) {
        	Vec3 toTransform = vertsObjSpace.get(i).subtract(rotPt);
        	
        	v.set(0,0,toTransform.x);
        	v.set(1,0,toTransform.y);
        	v.set(2,0,toTransform.z);
        
        	v = R.times(v);
        	        	        	
        	Vec3 ws = new Vec3(v.get(0,0), v.get(1,0), v.get(2,0)); //rotated about rotPt, then moved back
        	ws = ws.add(rotPt);
        	vertsWorldSpace.add(ws);
        }
        
        //apply offsetFt to all of these:
        for(int i=0;i<vertsWorldSpace.size();i++) {
        	vertsWorldSpace.set(i, vertsWorldSpace.get(i).add(offsetFt));
        }
        
        // Results are written into a clone's plates and returned.
        ScattererGroupPlates g = cloneMe();
        
        int pointsPerPlate = 0;
    		if(useBottomVertsOnlyForGeneratingDatOutput) {
    			pointsPerPlate = 2;
    		} else {
    			pointsPerPlate = 4;
    		}
        
    		//set the new world space vals into the copied plate group
        for(int i=0;i<g.getScattererPlates().size();i++) {
	        // Vertices were appended plate by plate, so plate i starts at i*pointsPerPlate. This
	        // relies on getVertices giving exactly 4 points per plate and
	        // getPlateVerticesAtPlateBottom exactly 2, in that order: corners 3 and 2 become A and
	        // B, or bottom points 0 and 1.
	        int idx = i*pointsPerPlate; //because the outer code just appended all verts together in order, we need to move idx down by pointsPerPlate for each successive plate.
	        
	        //THERE ARE OTHER THINGS THAT DEPEND ON THIS BEING IN THIS ORDER
	        
	        if(useBottomVertsOnlyForGeneratingDatOutput == false) {
			    g.getScattererPlates().get(i).ptAFt.x = vertsWorldSpace.get(idx+3).x;
		        g.getScattererPlates().get(i).ptAFt.y = vertsWorldSpace.get(idx+3).y;
		        g.getScattererPlates().get(i).ptBFt.x = vertsWorldSpace.get(idx+2).x;
		        g.getScattererPlates().get(i).ptBFt.y = vertsWorldSpace.get(idx+2).y;
		        
		        //z axis moves up by offset
			    g.getScattererPlates().get(i).setBaseElevationFt( g.getScattererPlates().get(i).getBaseElevationFt() + offsetFt.z);
		    } else { //use bottom vrts
    
		        g.getScattererPlates().get(i).ptAFt.x = vertsWorldSpace.get(idx+0).x;
		        g.getScattererPlates().get(i).ptAFt.y = vertsWorldSpace.get(idx+0).y;
		        g.getScattererPlates().get(i).ptBFt.x = vertsWorldSpace.get(idx+1).x;
		        g.getScattererPlates().get(i).ptBFt.y = vertsWorldSpace.get(idx+1).y;
		        
		        //z axis moves up by offset
			    g.getScattererPlates().get(i).setBaseElevationFt( g.getScattererPlates().get(i).getBaseElevationFt() + offsetFt.z);
		    }
        }

		return g;
	}
	
	
	public static void main(String args[]) {
		System.out.println("testing VOR / ILS file conversions...\n");
		
		ScattererGroupPlates g = loadFromFileILSorVORorDMEtoILS("./para/727.PSC");
		// Null means the file was not a plate file or the conversion save was cancelled.
		if(g == null) { //not saved (cancelled) or not a plate file
			System.out.println("No ILS plate group from './para/727.PSC'...\n");
			return;
		}
		
		String s = g.toStringToFile();
		
		NAVAIDUtil.writeASCIITextFile("./para/test.psc", s);
		
		
	}

	/**
	 * Flat-earth offset in feet: 6378137 m is the WGS84 equatorial radius and 3.2808... is feet
	 * per metre. For example, 0.001 degrees of latitude gives about 111.3 m, or 365.2 ft, north.
	 * East is scaled by cos(lat1), so at 60 degrees latitude it is half.
	 */
	Vec3 getXYOffsetFTInLTPSpaceBetween(LatLongCoord ref, LatLongCoord target) {
		double lat1 = ref.getLatitude();
        double lon1 = ref.getLongitude();
		
        double lat2 = target.getLatitude();
        double lon2 = target.getLongitude();
                
        //flat-earth approximation
        // lon2-lon1 = change in + is east
        // lat2-lat1 = same in + is north

        double dlat = (lat2 - lat1)*(Math.PI / 180.0);
        double dlon = (lon2 - lon1)*(Math.PI / 180.0);

        double EARTH_RADIUS = 6378137.0;
        
        double north = EARTH_RADIUS * dlat * 3.280839895013123;
        double east =  EARTH_RADIUS * Math.cos(lat1*(Math.PI / 180)) * dlon * 3.280839895013123;
        
        return new Vec3(east,north,0);
	}
	
	//ToDo: REVAMP ALL OF THIS TO SUPPORT CIRCLE ROTATION OF SCATTERER GROUP / UNROTATION OF SCATTERER GROUP
	 void updatePositionToNewLongitude(int row, LatLongCoord threshold, double val, boolean usePointA) {
		//get the original point
		Vec3 offsetInFt;
		if(usePointA) {
			offsetInFt = getScattererPlates().get(row).getPtAFt();
		} else {
			offsetInFt = getScattererPlates().get(row).getPtBFt();
		}
		//rotate that by the runway heading + 180
		double headingDeg = 0;
		// With a runway heading of 90, headingDeg is -90 + 180 = 90.
		headingDeg = -((FILocalizerOrGlideslope)(SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo())).getRunway().getRwyHeadingDeg();
		headingDeg += 180;
		
		Vec3 rotated = offsetInFt.rotate(new Vec3(0,0,1), headingDeg * (Math.PI/180));
		
		//use threshold latlong and above extraneous rotation to find the total offset
		
    	LatLongCoord origin = threshold;
    	
    	LatLongCoord c = origin.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(rotated);
		//------------------------------------------------------------------------------------------------

		//change the longitude
		c.setLongitude(val);

		//------------------------------------------------------------------------------------------------
		//take the new point // make it into a offset vector ft again
		Vec3 newOffsetFt = origin.getXYOffsetFTInLTPSpaceBetween(c);
		
		//un-rotate that vector
		Vec3 antiRotated = newOffsetFt.rotate(new Vec3(0,0,1), -headingDeg * (Math.PI/180));

		//set that as the new point...
		if(usePointA) {
			getScattererPlates().get(row).setPtAFt(antiRotated);
		} else {
			getScattererPlates().get(row).setPtBFt(antiRotated);
		}
	}
	
	
	/**
	 * Same steps as updatePositionToNewLongitude, but the latitude is replaced.
	 */
	void updatePositionToNewLatitude(int row, LatLongCoord threshold, double val, boolean usePointA) {
		//get the original point
		Vec3 offsetInFt;
		if(usePointA) {
			offsetInFt = getScattererPlates().get(row).getPtAFt();
		} else {
			offsetInFt = getScattererPlates().get(row).getPtBFt();
		}
		//rotate that by the runway heading + 180
		double headingDeg = 0;
		headingDeg = -((FILocalizerOrGlideslope)(SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo())).getRunway().getRwyHeadingDeg();
		headingDeg += 180;
		
		Vec3 rotated = offsetInFt.rotate(new Vec3(0,0,1), headingDeg * (Math.PI/180));
		
		//use threshold latlong and above extraneous rotation to find the total offset
		
    	LatLongCoord origin = threshold;
    	
    	LatLongCoord c = origin.getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature(rotated);
		//------------------------------------------------------------------------------------------------

		//change the latitude
		c.setLatitude(val);

		//------------------------------------------------------------------------------------------------
		//take the new point // make it into a offset vector ft again
		Vec3 newOffsetFt = origin.getXYOffsetFTInLTPSpaceBetween(c);
		
		//un-rotate that vector
		Vec3 antiRotated = newOffsetFt.rotate(new Vec3(0,0,1), -headingDeg * (Math.PI/180));

		//set that as the new point...
		if(usePointA) {
			getScattererPlates().get(row).setPtAFt(antiRotated);
		} else {
			getScattererPlates().get(row).setPtBFt(antiRotated);
		}
	}
}
