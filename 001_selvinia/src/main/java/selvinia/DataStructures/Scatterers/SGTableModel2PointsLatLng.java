/*
 * Table model that shows and edits a group's scatterer plates as rows. Each plate is given by two
 * corner points, A and B, in longitude and latitude, plus type, material, base elevation, height,
 * tilt and comment. Plates store their points as feet in a runway-aligned frame. getValueAt
 * rotates a point by the runway heading and offsets it from the facility threshold to get a
 * geographic coordinate, while setValueAt hands coordinate edits back to the scatterer group. Each
 * applied edit fires a cell update and then the group-modified hook.
 */
package selvinia.DataStructures.Scatterers;

import Geom.LatLongCoord;
import Geom.Vec3;

import Units.AftrUnits;

import javax.swing.JTable;

import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;

/**
* 2-points table model version in longitude/latitude.
* 
*/
public class SGTableModel2PointsLatLng extends SGTableModel
{
   /** Column indices of this table-model: */
   public final static int TYPE            = 0;
   public final static int MATERIAL        = 1;
   
   /**
    * Each point takes two adjacent columns, longitude before latitude; the renderer loop in
    * onCreateAfterModelInit relies on LNG1 through TILT_ANGLE being contiguous.
    */
   public final static int LNG1            = 2;
   public final static int LAT1            = 3;
   public final static int LNG2            = 4;
   public final static int LAT2            = 5;
   
   public final static int BASE_ELEVATION   = 6;
   public final static int HEIGHT          = 7;
   public final static int TILT_ANGLE      = 8;
   public final static int COMMENT         = 9;
   
   public SGTableModel2PointsLatLng(JTable  parentTable )
   {
      super( parentTable );
   }
   
   @Override public void onCreateAfterModelInit()
   {
      super.onCreateAfterModelInit();
      //the numeric columns (longitude 1 thru tilt angle) get the custom cell renderer.
      for(int i=LNG1; i <= TILT_ANGLE;i++)
      parentTable.getColumnModel().getColumn(i).setCellRenderer( new SGTableCellRenderer(parentTable) );
   }
   
   @Override protected void updateTableColumnNames(  )
   {
      // Headers use whatever rotation and length units are the defaults when this runs, and the
      // order of the names matches the column index constants.
      String rotUnits = AftrUnits.getDefaultRotationUnit();
      String lengthUnits = AftrUnits.getDefaultLengthUnit();
      colNames = new String[]
      {
         "Type",
         "Material",
         "Longitude 1("+rotUnits+" E)",
         "Latitude 1("+rotUnits+" N)",
         "Longitude 2("+rotUnits+" E)",
         "Latitude 2("+rotUnits+" N)",
         "Base Elevation("+lengthUnits+")",
         "Height("+lengthUnits+")",
         "Tilt Angle("+rotUnits+")",
         "Comment"
      };
      
   }

   @Override public Object getValueAt( int row, int col )
   {
       LatLongCoord facilityOrigin
         = SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
       // Angle that turns plate coordinates toward the local frame: 180 minus the runway heading
       // in degrees. For example, heading 90 gives 90, heading 270 gives -90, and heading 180
       // gives 0, which leaves points unrotated.
       double rwyHdgDeg = -((FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getRunway().getRwyHeadingDeg() + 180.0;
       switch( col )
      {
         case TYPE:
            return scatGroup.getScattererPlates().get( row ).getFieldFlagStr();
         case MATERIAL:
            return scatGroup.getScattererPlates().get( row ).getMaterialStr();
            
         case LNG1:
            {
               Vec3 x = scatGroup.getScattererPlates().get( row ).getPtAFt();
               // Rotates point A about the vertical axis by the heading angle converted to
               // radians. It then adds the result as a feet offset to the threshold in local
               // tangent plane space to get a geographic position; the latitude case repeats the
               // same steps.
               x = x.rotate(new Vec3(0f,0f,1f), rwyHdgDeg*(Math.PI/180.0) );
               LatLongCoord lle = facilityOrigin.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( x );
               return lle.getLongitude();
            }
         case LAT1:
            {
               Vec3 x = scatGroup.getScattererPlates().get( row ).getPtAFt();
               x = x.rotate(new Vec3(0f,0f,1f), rwyHdgDeg*(Math.PI/180.0) );
               LatLongCoord lle = facilityOrigin.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( x );
               return lle.getLatitude();
            }
         case LNG2:
         {
            // Point B goes through the same rotation and offset as point A.
            Vec3 x = scatGroup.getScattererPlates().get( row ).getPtBFt();
            x = x.rotate(new Vec3(0f,0f,1f), rwyHdgDeg*(Math.PI/180.0) );
            LatLongCoord lle = facilityOrigin.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( x );
            return lle.getLongitude();
         }
         case LAT2:
         {
            Vec3 x = scatGroup.getScattererPlates().get( row ).getPtBFt();
            x = x.rotate(new Vec3(0f,0f,1f), rwyHdgDeg*(Math.PI/180.0) );
            LatLongCoord lle = facilityOrigin.getLatLongCoordOfThisPointPlusVectorOffsetInLTPSpaceFT( x );
            return lle.getLatitude();
         }
            
         case BASE_ELEVATION:
            return scatGroup.getScattererPlates().get( row ).getBaseElevationFt();
         case HEIGHT:
            return scatGroup.getScattererPlates().get( row ).getHeightFt();
         
         case TILT_ANGLE:
            return scatGroup.getScattererPlates().get( row ).getTiltDeg();
         case COMMENT:
            return scatGroup.getScattererPlates().get( row ).getComment();
            
         default:
            // A column outside the ten defined ones returns a fixed number instead of throwing.
            return -187.0;
      }
   }
   
   @Override public void setValueAt( Object value, int row, int col )
   {
       LatLongCoord facilityOrigin = null;
       if( SELVINIAApp.getSELVINIAView().navModel != null
       && SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo() != null )
       {
          facilityOrigin = SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng();
       }
       // Without a threshold origin no edit is applied, not even to non-coordinate columns, and no
       // update event fires.
       if(facilityOrigin == null)
       {
          System.out.println(
                "SGTableModel2PointsLatLng::setValueAt()... "
                +"Can't get facility info threshold lat/lng val cuz navModel or facility info is null..."
                );
          return;
       }
      
      switch( col )
      {
         case TYPE:
            // Text columns expect a String value; the numeric columns below expect a StrValPair
            // and use its numeric part.
            scatGroup.getScattererPlates().get( row ).setFieldFlag( (String)value);
            break;
         case MATERIAL:
            scatGroup.getScattererPlates().get( row ).setMaterialCode( (String)value);
            break;
            
         case LNG1:
            // The final flag selects the point: true edits point A and false edits point B. The
            // group receives the threshold origin together with the new value.
            scatGroup.updatePositionToNewLongitude( row, facilityOrigin, ((StrValPair)value).getVal(), true );
            break;
         case LAT1:
            scatGroup.updatePositionToNewLatitude( row, facilityOrigin, ((StrValPair)value).getVal(), true );
            break;
         case LNG2:
            scatGroup.updatePositionToNewLongitude( row, facilityOrigin, ((StrValPair)value).getVal(), false );
            break;
         case LAT2:
            scatGroup.updatePositionToNewLatitude( row, facilityOrigin, ((StrValPair)value).getVal(), false );
            break;
            
         case BASE_ELEVATION:
            scatGroup.getScattererPlates().get( row ).setBaseElevationFt( ((StrValPair)value).getVal() );
            break;
         case HEIGHT:
            scatGroup.getScattererPlates().get( row ).setHeightFt( ((StrValPair)value).getVal() );
            break;
            
         case TILT_ANGLE:
            scatGroup.getScattererPlates().get( row ).setTiltDeg( ((StrValPair)value).getVal() );
            break;
         case COMMENT:
            scatGroup.getScattererPlates().get( row ).setComment( (String) value );
            break;
            
         default:
            System.out.println( "ERROR: SGTableModel2PointsLatLng::setValueAt("+row+","+col+"),\n"
                                 + "   invalid param '"+value.toString()+"'...\n");
            break;
      }
      // Reached for every column once the origin check passes, including an unknown one, so the
      // cell refresh and the group-modified notice fire even when nothing changed.
      fireTableCellUpdated( row, col );
      onScattererGroupModified();
   }
   
   @Override public void removeRow( int row )
   {
      // A whole-table change is fired because removing a row shifts the index of every later row.
      scatGroup.getScattererPlates().remove( row );
      fireTableDataChanged();
   }
}
