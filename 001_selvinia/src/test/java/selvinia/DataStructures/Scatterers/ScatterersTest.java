/*
 * Tests scatterer plate files in three settings: the scatterer group editor opened from the
 * Scatterers menu, the conversion of a VOR plate file through the save dialog, and the instances
 * table on the Scatterers tab. Plate positions are kept in feet relative to the threshold and
 * shown as latitude/longitude, so moving the threshold or changing the runway heading changes the
 * shown coordinates but not the stored feet. Helpers build plate text, write .psc files, open them
 * in the editor and type into table cells.
 */
package selvinia.DataStructures.Scatterers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Geom.LatLongCoord;
import Geom.Vec3;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;

import org.assertj.swing.data.TableCell;
import org.assertj.swing.finder.JFileChooserFinder;
import org.assertj.swing.fixture.JFileChooserFixture;
import org.assertj.swing.fixture.JTableFixture;
import org.assertj.swing.edt.GuiActionRunner;
import org.junit.Test;

import EvlaVan.SwingElements.Finder.JMWindowFinder;
import EvlaVan.SwingElements.Finder.TableCellFinders;
import EvlaVan.SwingElements.JMFrameFixture;
import TestUtilities.TableHelpers;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.Tables.Models.ILS.SSGTableModelLatLon;
import selvinia.DataStructures.StrValPair;
import selvinia.SELVINIAApp;
import selvinia.SELVINIATestApp;
import selvinia.SELVINIATestCase;
import selvinia.SGEditor;

/**
 * Scatterer plate files, the scatterer group editor and the scatterer instances table, through
 * the running main view; plates in latitude/longitude and placed around the facility.
 */
public class ScatterersTest extends SELVINIATestCase
{
	/**
	 * The plate's points A and B are in feet on the second line; the first field of the third line
	 * is what transformToGlobalPosition replaces with the offset's z.
	 */
	private static String plate(double xA, double yA, double xB, double yB)
	{
		return "SP\tP\tM\n\t" + xA + "\t" + yA + "\t" + xB + "\t" + yB + "\n\t0.0\t20.0\t0.0\tplate\n";
	}

	/**
	 * The CM line carries the file path and the comment "test plates", which getComments returns
	 * after the path.
	 */
	private File psc(String name, String plates) throws Exception
	{
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), ("CM " + f.getPath() + "   test plates\n" + plates).getBytes());
		return f;
	}

	private JFileChooserFixture chooser() { return JFileChooserFinder.findFileChooser().using(robot()); }

	/**
	 * Waits up to 20 seconds for the editor frame to appear.
	 */
	private JMFrameFixture openInEditor(File f)
	{
		main.menuItem("scatterersMenu").click();
		main.menuItem("editScattererGroupMenuItem").click();
		SELVINIATestApp.approve(chooser(), f);
		return JMWindowFinder.findFrame(SGEditor.class).withTimeout(20000).using(robot());
	}

	/**
	 * The cell is found by a column title containing col, and the method waits until editing ends
	 * so the model has the value.
	 */
	private void enter(JTableFixture table, int row, String col, String text)
	{
		TableHelpers.TableHelper(robot(), table.cell(TableCellFinders.colTitleContains(row, col)), "\"" + text + "\"");
		SELVINIATestApp.waitFor("edit ended", () -> !table.target().isEditing());
	}

	@Test
	public void editorEditsAPlateFileInLatLngAndSavesIt() throws Exception
	{
		File f = psc("three.psc", plate(100, -50, 100, 50) + plate(200, -50, 200, 50) + plate(300, -50, 300, 50));
		JMFrameFixture ed = openInEditor(f);
		JTableFixture table = ed.table("plateTable").requireRowCount(3);
		SGTableModel m = (SGTableModel)table.target().getModel();
		String before = m.scatGroup.toStringToFile();

		// Locale.ROOT keeps a decimal point whatever the machine's locale.
		String lat = String.format(java.util.Locale.ROOT, "%.7f", (Double)m.getValueAt(1, SGTableModel2PointsLatLng.LAT1) + 0.001);
		enter(table, 1, "Latitude 1", lat);
		String shown = SGTableCellRenderer.FORMAT.format(Double.parseDouble(lat));
		assertEquals(shown, table.valueAt(TableCell.row(1).column(SGTableModel2PointsLatLng.LAT1)));
		SCPlate p = m.getScattererPlates().get(1);
		// 0.001 degree north is about 364.2 ft, and north lowers x at the default heading; y and
		// point B are untouched.
		assertEquals(200 - 364.2, p.ptAFt.x, 0.5); //0.001 deg (364.2 ft) north
		assertEquals(-50, p.ptAFt.y, 1e-6);
		assertEquals("200.0 50.0", p.ptBFt.x + " " + p.ptBFt.y);
		// Only row 1's plate text changes in the group.
		assertEquals(before.replace(plate(200, -50, 200, 50), p.toString()), m.scatGroup.toStringToFile()); //the other plates stay

		//not a number: the last valid value stays
		String edited = m.scatGroup.toStringToFile();
		enter(table, 1, "Latitude 1", "abc");
		assertEquals(shown, table.valueAt(TableCell.row(1).column(SGTableModel2PointsLatLng.LAT1)));
		assertEquals(edited, m.scatGroup.toStringToFile());

		ed.textBox("thresholdLatitudeTextField").deleteText().enterText("40.0").pressAndReleaseKeys(KeyEvent.VK_ENTER);
		SELVINIATestApp.waitFor("threshold moved", () -> SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo().getThresholdLatLng().getLatitude() == 40.0);
		// Plates keep their feet from the threshold, so the plate 100 ft south now shows
		// 39.9997255.
		assertEquals("39.9997255", table.valueAt(TableCell.row(0).column(SGTableModel2PointsLatLng.LAT1))); //100 ft south of it

		ed.button("saveButton").click();
		// Saving writes the edited text, and reading the file back gives the same text.
		assertEquals(edited, new String(Files.readAllBytes(f.toPath())));
		assertEquals(edited, new ScattererGroupPlates(f.getPath()).toStringToFile());
	}

	@Test
	public void vorPlateFileConvertsToAnILSFileThroughTheSaveDialog() throws Exception
	{
		String p1 = plate(10, 0, 20, 0), p2 = plate(-5, 5, 5, 5);
		File vor = psc("vor.psc", new SCPlateVOR(p1).toString() + new SCPlateVOR(p2).toString());
		main.menuItem("scatterersMenu").click();
		main.menuItem("editScattererGroupMenuItem").click();
		SELVINIATestApp.approve(chooser(), vor);
		JFileChooserFixture save = chooser();
		// Opening a VOR file offers to save an ILS copy named after it with _ILS.
		assertEquals(new File(tmp.getRoot(), "vor_ILS.psc"), save.target().getSelectedFile());
		GuiActionRunner.execute(() -> save.target().approveSelection());
		JMWindowFinder.findFrame(SGEditor.class).withTimeout(20000).using(robot()).table("plateTable").requireRowCount(2);
		ScattererGroupPlates ils = new ScattererGroupPlates(new File(tmp.getRoot(), "vor_ILS.psc").getPath());
		// The converted plates print as the original plate text, and the comment survives.
		assertEquals("[" + p1 + ", " + p2 + "]", ils.getScattererPlates().toString());
		assertEquals("test plates", ils.getComments());
	}

	@Test
	public void instancesTableEditsAnInstanceAndTheDeckCarriesIt() throws Exception
	{
		File f = psc("one.psc", plate(0, 0, 100, 0));
		main.tabbedPane("mainTabs").selectTab("Scatterers");
		main.button("addScattererButton").click();
		SELVINIATestApp.approve(chooser(), f);
		JTableFixture table = main.table("scattererTable").requireRowCount(1);
		// 2 m is stored in feet: 2 / 0.3048 ≈ 6.56.
		enter(table, 0, "Z Offset", "2 m");
		enter(table, 0, "Lat", "39.2120000");
		enter(table, 0, "Lon", "-82.2330000");
		enter(table, 0, "Angle", "30");

		NPPM m = SELVINIAApp.getSELVINIAView().navModel;
		ScattererGroupInstanceILS sgi = m.getScattererGroupInstances().get(0);
		assertEquals("39.212 -82.233 6.56 30.0", table.valueAt(TableCell.row(0).column(SSGTableModelLatLon.LAT)) + " " + table.valueAt(TableCell.row(0).column(SSGTableModelLatLon.LON))
			+ " " + Math.round(sgi.getOffsetFt().z * 100) / 100.0 + " " + sgi.getAngleDeg());
		String deck = m.toStringToILSCalc();
		// The SG line holds the index, x y z offset, the 30 degree angle, then 1 and 0, followed
		// by the plate file's CM line.
		assertTrue(deck, deck.contains("SG 0\t" + sgi.getOffsetFt().x + "\t" + sgi.getOffsetFt().y + "\t" + sgi.getOffsetFt().z + "\t30.0\t1\t0\nCM " + f.getPath()));
		// The deck read and written again is unchanged.
		assertEquals(deck, NPPM.fromStringILSCalc(deck).toStringToILSCalc());

		// A row must be selected before remove takes effect.
		table.cell(TableCell.row(0).column(1)).click();
		main.button("removeScattererButton").click();
		table.requireRowCount(0);
	}

	@Test
	public void plateLatLngFollowsTheRunwayHeadingAndGoesBackToTheSameOffset()
	{
		ScattererGroupPlates g = new ScattererGroupPlates();
		// Plate A is 1000 ft along the approach and B is 500 ft to its right.
		g.getScattererPlates().add(new SCPlate(plate(1000, 0, 0, 500)));
		SGTableModel2PointsLatLng m = new SGTableModel2PointsLatLng(new JTable());
		m.setScattererGroup(g);
		FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo();
		LatLongCoord thr = fi.getThresholdLatLng();
		for(double hdg : new double[]{0, 90})
		{
			fi.getRunway().setRwyHeadingDeg(hdg);
			LatLongCoord a = new LatLongCoord((Double)m.getValueAt(0, SGTableModel2PointsLatLng.LAT1), (Double)m.getValueAt(0, SGTableModel2PointsLatLng.LNG1));
			LatLongCoord b = new LatLongCoord((Double)m.getValueAt(0, SGTableModel2PointsLatLng.LAT2), (Double)m.getValueAt(0, SGTableModel2PointsLatLng.LNG2));
			//x: the approach, behind a landing aircraft (south, then west); y: its right (east, then south)
			Vec3 aNW = thr.getXYOffsetFTInLTPSpaceBetween(a), bNW = thr.getXYOffsetFTInLTPSpaceBetween(b);
			// At heading 0, A is 1000 ft south (north −1000) and B is 500 ft east (west −500). At
			// 90, A is 1000 ft west and B is 500 ft south.
			assertEquals(hdg == 0 ? "-1000 0 0 -500" : "0 1000 -500 0", Math.round(aNW.x) + " " + Math.round(aNW.y) + " " + Math.round(bNW.x) + " " + Math.round(bNW.y));
			// Writing A's own latitude and longitude back must land on the same feet.
			m.setValueAt(new StrValPair("deg", a.getLatitude()), 0, SGTableModel2PointsLatLng.LAT1);
			m.setValueAt(new StrValPair("deg", a.getLongitude()), 0, SGTableModel2PointsLatLng.LNG1);
			assertEquals(1000, g.getScattererPlates().get(0).ptAFt.x, 1e-6);
			assertEquals(0, g.getScattererPlates().get(0).ptAFt.y, 1e-6);
		}
	}

	@Test
	public void transformToGlobalPositionTurnsAboutTheAnchor()
	{
		ScattererGroupPlates g = new ScattererGroupPlates();
		g.getScattererPlates().add(new SCPlate(plate(0, 0, 100, 0)));
		Vec3 offset = new Vec3(10, 20, 5);
		g.anchor = ScattererGroupBase.ScatterGroupRotationAnchor.ORIGIN;
		// ORIGIN turns (100, 0) by 90 degrees to (0, 100), then adds (10, 20); z = 5 replaces the
		// plate's first height field.
		assertEquals(plate(10, 20, 10, 120).replace("\n\t0.0\t20.0", "\n\t5.0\t20.0"), round(g.transformToGlobalPosition(true, offset, 90)));
		g.anchor = ScattererGroupBase.ScatterGroupRotationAnchor.CENTER_CENTER;
		// CENTER_CENTER turns about (50, 0): A (0, 0) goes to (50, −50) and B to (50, 50); adding
		// (10, 20) gives (60, −30) and (60, 70).
		assertEquals(plate(60, -30, 60, 70).replace("\n\t0.0\t20.0", "\n\t5.0\t20.0"), round(g.transformToGlobalPosition(false, offset, 90)));
	}

	/**
	 * Rounds the first plate's points to 1e-9 to drop the sine and cosine residue and sets their z
	 * to 0; this changes the plate in place.
	 */
	private static String round(ScattererGroupPlates g)
	{
		SCPlate p = g.getScattererPlates().get(0);
		p.ptAFt = new Vec3(Math.round(p.ptAFt.x * 1e9) / 1e9, Math.round(p.ptAFt.y * 1e9) / 1e9, 0);
		p.ptBFt = new Vec3(Math.round(p.ptBFt.x * 1e9) / 1e9, Math.round(p.ptBFt.y * 1e9) / 1e9, 0);
		return p.toString();
	}
}
