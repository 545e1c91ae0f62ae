/*
 * Presents scatterer groups as table rows and shows each group's horizontal position as latitude
 * and longitude, although each group stores it as an offset in feet from the navigation model's
 * origin. getValueAt rotates that offset by 180 degrees minus the runway heading about the
 * vertical axis, then converts it to a coordinate from the origin. setValueAt runs the same path
 * in reverse for an edited latitude or longitude, keeping the stored z. Edits to lat, lon, z
 * offset and angle also push the entered value into the cell editor's input verifier. After each
 * edit the cell is refreshed and onScattererGroupModified runs.
 */
package selvinia.DataStructures.Scatterers.Tables.Models.ILS;

import GUI.NAVAIDInputVerifier;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGTableCellRenderer;
import selvinia.DataStructures.Scatterers.SSGTableCellEditor;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.StrValPair;

public class SSGTableModelLatLon extends SSGTableModel {
	//Class attributes
	public final static int IN_USE=0;
	/**
	 * These constants are column indices and must follow the header order built in
	 * updateTableColumnNames; LAT through ANGLE must stay consecutive for the renderer loop.
	 */
	public final static int TYPE=1;
	public final static int SCATTERER=2;
	public final static int DESCRIPTION=3;
	public final static int LAT=4;
	public final static int LON=5;
	public final static int ZOFFSET=6;
	public final static int ANGLE=7;
	public final static int ITERATE=8;


	/**
	 * Constructor
	 * @param parentTable is the table this model provides data for
	 * @param navModel is the model containing the parameters used by SELVINIA++ to simulate a GS/LOC scenario
	 */
	public SSGTableModelLatLon( JTable parentTable, NPPM navModel){
		super( parentTable, navModel);
	}


	@Override
	public void onCreateAfterModelInit(){
		super.onCreateAfterModelInit();
		// Covers indices 4 to 7, so the LAT, LON, ZOFFSET and ANGLE columns get the
		// SGTableCellRenderer.
		for( int i=LAT; i<=ANGLE; i++){
			this.parentTable.getColumnModel().getColumn(i).setCellRenderer( new SGTableCellRenderer( this.parentTable));
		}
		// The whole table is redrawn first so the new renderers apply, and then the group-change
		// hook runs.
		this.fireTableDataChanged();
		this.onScattererGroupModified();
	}
	
	@Override
	protected void updateTableColumnNames(){
		// Labels read the current default units each time they are rebuilt, so the headers follow
		// unit changes.
		colNames = new String[]{"In Use", "Type", "Scatterer", "Description", 
								"Lat (" + AftrUnits.getDefaultAngleUnit() + ")",
								"Lon (" + AftrUnits.getDefaultAngleUnit() + ")",
								"Z Offset (" + AftrUnits.getDefaultLengthUnit() + ")",
								"Angle(" + AftrUnits.getDefaultRotationUnit() + ")",
								"Iterate"};
	}


	@Override
	public Object getValueAt( int row, int col) {

		//Get reference point
		LatLongCoord origin = null;

		origin = this.navModel.getOriginLatLon(); 
		
		//Compute the new value of lle from x, y for this row. LatLongCoord has some
		//nice functions to do this...
		double headingDeg = - ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
													getRunway().getRwyHeadingDeg();
		// The rotation angle is 180 minus the runway heading; for a heading of 90 it is 90
		// degrees, or about 1.5708 radians after the conversion below.
		headingDeg = headingDeg + 180;
		Vec3 pt = this.getScattererGroups().get(row).getOffsetFt();
		//Degrees to radians
		Vec3 ptRotated = pt.rotate( new Vec3( 0.0, 0.0, 1.0), headingDeg * 0.017453292519943295 );

		// The coordinate is computed on every call, even for columns that do not show it.
		LatLongCoord lle = origin.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( ptRotated );

		switch (col) {

		case IN_USE:
			return this.getScattererGroups().get(row).isInUse();
		case TYPE:
			return this.getScattererGroups().get(row).getScatType();
		case SCATTERER:
			return this.getScattererGroups().get(row).getScatGrp().getFileName();
		case DESCRIPTION:
			return this.getScattererGroups().get(row).getScatGrp().getComments();
		case LAT:
			return lle.getLatitude();
		case LON:
			return lle.getLongitude();
		case ZOFFSET:
			// Returns the stored z in feet, as kept in the group's offset.
			return this.getScattererGroups().get(row).getOffsetFt().z;
		case ANGLE:
			return this.getScattererGroups().get(row).getAngleDeg();
		case ITERATE:
			return this.getScattererGroups().get(row).isIterating();
		default:
			return null;
		}
	}


	@Override
	public void setValueAt( Object val, int row, int col) {
		// Without this check, get(row) on an empty list would throw IndexOutOfBoundsException.
		if( this.getScattererGroups().size() == 0 ){
			//Nothing to edit in an empty table
			System.out.println("SSGTableModelLatLon::setValueAt(...): getScattererGroups().size() == 0, cannot perform setValueAt... Ignoring and returning...\n");
			return;
		}

		StrValPair p = null;
		switch (col) {

		case IN_USE:
			this.getScattererGroups().get(row).setInUse( ((Boolean)val).booleanValue() );
			break;
		case TYPE:
			//Ignore requests to change TYPE value.
			break;
		case SCATTERER:
			//Ignore requests to change SCATTERER value.
			break;
		case DESCRIPTION:
			//Ignore requests to change DESCRIPTION value.
			break;
		case LAT:
			p = (StrValPair)val;
			// The verifier's last valid value and text are set from the accepted pair, so the
			// editor field shows what was stored.
			SSGTableCellEditor cedlat = (SSGTableCellEditor)this.parentTable.getCellEditor( row, col );
			NAVAIDInputVerifier verlat = (NAVAIDInputVerifier)cedlat.getComp().getInputVerifier();		
			verlat.setLastValidValue( p.getVal() );
			verlat.setTextFieldText( verlat.getLastValidValue(), verlat.getLastValidUnit() );

			double theVal = p.getVal();

			Vec3 offset = this.getScattererGroups().get(row).getOffsetFt();

			double headingDeg = - ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
														getRunway().getRwyHeadingDeg();
			headingDeg = headingDeg + 180;
			Vec3 ptRotated = offset.rotate( new Vec3( 0.0, 0.0, 1.0), headingDeg * 0.017453292519943295 );

			//Create new LatLongCoord
			LatLongCoord lleLat;		
			LatLongCoord origin;
			origin = this.navModel.getOriginLatLon();
			// The group's current position is rebuilt so that setting only the latitude leaves the
			// longitude as it was.
			lleLat = origin.
								getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( ptRotated ); 
			lleLat.setLatitude( theVal );

			// The new position is turned back into an offset from the origin and rotated by the
			// negative angle, undoing the display rotation; for heading 90 that is minus 90
			// degrees.
			Vec3 newOffset = origin.getXYOffsetFTInLTPSpaceBetween( lleLat );
			newOffset = newOffset.rotate( new Vec3( 0.0, 0.0, 1.0), -headingDeg * 0.017453292519943295 );
			// The edited coordinate only moves the point horizontally, so the z offset is copied
			// over from the old offset.
			newOffset.z = offset.z;

			this.getScattererGroups().get(row).setOffsetFt( newOffset );
			break;

		case LON:
			p = (StrValPair)val;
			SSGTableCellEditor cedlon = (SSGTableCellEditor)this.parentTable.getCellEditor( row, col );
			NAVAIDInputVerifier verlon = (NAVAIDInputVerifier)cedlon.getComp().getInputVerifier();		
			verlon.setLastValidValue( p.getVal() );
			verlon.setTextFieldText( verlon.getLastValidValue(), verlon.getLastValidUnit() );

			theVal = p.getVal();

			offset = this.getScattererGroups().get(row).getOffsetFt();

			headingDeg = - ((FILocalizerOrGlideslope)this.navModel.getFacilityInfo()).
														getRunway().getRwyHeadingDeg();
			headingDeg = headingDeg + 180;
			ptRotated = offset.rotate( new Vec3( 0.0, 0.0, 1.0), headingDeg * 0.017453292519943295 );

			//Create new LatLongCoord
			LatLongCoord lleLon;		
			origin = this.navModel.getOriginLatLon();
			lleLon = origin.
								getLatLongCoordOfThisPointPlusLTPOffsetInFeetLTPSpaceAccountingForWGS84Curvature( ptRotated ); 
			// Only the longitude changes; the latitude is kept from the rebuilt position, as in
			// the LAT case.
			lleLon.setLongitude( theVal );

			newOffset = origin.getXYOffsetFTInLTPSpaceBetween( lleLon );
			newOffset = newOffset.rotate( new Vec3( 0.0, 0.0, 1.0), -headingDeg * 0.017453292519943295 );
			newOffset.z = offset.z;

			this.getScattererGroups().get(row).setOffsetFt( newOffset );
			break;
		case ZOFFSET:
			p = (StrValPair)val;
			SSGTableCellEditor cedz = (SSGTableCellEditor)this.parentTable.getCellEditor( row, col );
			NAVAIDInputVerifier verz = (NAVAIDInputVerifier)cedz.getComp().getInputVerifier();		
			verz.setLastValidValue( p.getVal() );
			verz.setTextFieldText( verz.getLastValidValue(), verz.getLastValidUnit() );
			// A z entered in any length unit is converted to feet and written straight into the
			// existing offset vector.
			theVal = AftrUnits.convertLengthValue( p.getVal(), p.getUnit(), "ft" );
			this.getScattererGroups().get(row).getOffsetFt().z = theVal;
			break;
		case ANGLE:
			p = (StrValPair)val;
			SSGTableCellEditor cedAngl = (SSGTableCellEditor)this.parentTable.getCellEditor( row, col );
			NAVAIDInputVerifier verAngl = (NAVAIDInputVerifier)cedAngl.getComp().getInputVerifier();		
			verAngl.setLastValidValue( p.getVal() );
			verAngl.setTextFieldText( verAngl.getLastValidValue(), verAngl.getLastValidUnit() );
			theVal = p.getVal();
			// The angle is stored as entered, with no unit conversion.
			this.getScattererGroups().get(row).setAngleDeg( theVal );
			break;
		case ITERATE:
			this.getScattererGroups().get(row).setIterating( ((Boolean)val).booleanValue() );
			break;
		default:
			// An unknown column only prints a message; the refresh and the change hook below still
			// run.
			System.out.println( "ERROR: SSGTableModelLatLon::setValueAt(" + row + ","+col+"),\n   invalid param '"+ val.toString() + "'...\n" );
			break;
		}
		// Runs after every case, including the ignored TYPE, SCATTERER and DESCRIPTION edits.
		this.fireTableCellUpdated(row,col);

		this.onScattererGroupModified();
	}


	@Override
	public boolean isCellEditable(int row, int col){
		//TYPE & DESCRIPTION columns should not be editable
		if(col!=TYPE && col!=DESCRIPTION) return true;
		return false;
	}


	@Override
	public void removeRow( int row ){
		// Later rows shift up by one index after removal, so the whole table is redrawn, not just
		// the one row.
		this.getScattererGroups().remove( row );
		this.fireTableDataChanged();
	}

}
