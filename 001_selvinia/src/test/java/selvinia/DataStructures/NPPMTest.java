/*
 * Exercises the navaid models through the running main view. A VOR model with a radial and an
 * orbital is turned into deck text, saved, and opened again into a different model. Localizer and
 * glide slope ILS-3 approaches are checked for geometry, back course mirroring, and a deck round
 * trip with an invalid profile. VOR flight point generation is checked, and
 * CustomFlightPathTest.main is run with System.out captured.
 */
package selvinia.DataStructures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Geom.Vec3;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.assertj.swing.edt.GuiActionRunner;
import org.junit.Test;

import selvinia.SELVINIATestApp;
import selvinia.SELVINIATestCase;
import selvinia.DataStructures.FacilityInfo.FILocalizerOrGlideslope;
import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.CustomFlightPathTest;
import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;

/**
 * The navaid models through the running main view: new models of each kind, their flights,
 * and the .dat deck saved and opened again.
 */
public class NPPMTest extends SELVINIATestCase
{
	@Test
	public void vorModelWithTwoFlightsSavedAndOpenedAgainGivesTheSameDeck() throws Exception
	{
		main.menuItem("fileMenu").click();
		main.menuItem("newVORMenuItem").click();
		NPPMVOR vor = (NPPMVOR)view().navModel;
		((FIVOR)vor.getFacilityInfo()).setMagneticVariationDegrees(-7.5);
		FPVORFlight radial = new FPVORFlight();
		radial.setFlightType("Radial");
		radial.setStartRadialDeg(90);
		radial.setEndRadialDeg(90); //as the panel's flight type controller sets a radial when it shows it
		FPVORFlight orbital = new FPVORFlight();
		// The orbital is true north, so its 0 to 360 is written unchanged.
		orbital.setTrueNorth(true);
		((FPVOR)vor.getFlightParameters()).getFlights().add(radial);
		((FPVOR)vor.getFlightParameters()).getFlights().add(orbital);
		String deck = vor.toStringToILSCalc();
		// The deck carries the radial's line, starting with 2, and then the orbital's, starting
		// with 1, in the order the flights were added.
		assertTrue(deck, deck.contains("\n2\t82.5\t40.0\t500.0\t82.5\t0.1\t50.0\t0.1\n1\t0.0\t10.0\t3000.0\t360.0\t10.0\t3000.0\t1.0\n"));

		File dat = new File(tmp.getRoot(), "vor.dat");
		// The saved file must hold exactly the deck text; the view then takes its folder and its
		// name without extension.
		saveAs(dat);
		SELVINIATestApp.waitFor("saved", dat::exists);
		assertEquals(deck, new String(Files.readAllBytes(dat.toPath())));
		assertEquals(tmp.getRoot().getPath() + File.separator, view().getDatFilePath());
		assertEquals("vor", view().getDatFilePrefix());

		// Switching to a localizer first means the instanceof check below proves the open replaced
		// the model.
		main.menuItem("fileMenu").click();
		main.menuItem("newLocalizerMenuItem").click();
		open(dat);
		SELVINIATestApp.waitFor("opened", () -> view().navModel instanceof NPPMVOR);
		assertEquals(deck, view().navModel.toStringToILSCalc());
		// The 82.5 in the deck comes back as the magnetic 90.
		assertEquals(90.0, ((FPVOR)view().navModel.getFlightParameters()).getFlights().get(0).getStartRadialDeg(), 0);

		//an orbit flown down from 300 to 60 degrees passes 180: a point a degree
		FPVORFlight down = ((FPVOR)view().navModel.getFlightParameters()).getFlights().get(1);
		// Flown from 300 down to 60, the orbit gives one point a degree: 300 − 60 + 1 = 241.
		down.setStartRadialDeg(300);
		down.setEndRadialDeg(60);
		ArrayList<Vec3> pos = new ArrayList<>();
		GuiActionRunner.execute(() -> { down.generatePoints(pos, new ArrayList<>()); return null; });
		assertEquals(241, pos.size());

		//a deck the model cannot read: the message the code has
		Files.write(dat.toPath(), deck.replace("\t3000.0\t1.0\n", "\n").getBytes());
		open(dat);
		main.optionPane().requireErrorMessage().requireMessage(java.util.regex.Pattern.compile("(?s).*FPVORFlight::fromStringILSCalc - Invalid Flight Path input.*"));
	}

	@Test
	public void ils3ApproachForALocalizerAndAGlideSlope() throws Exception
	{
		// Both models are built on the event dispatch thread.
		for(NPPMLocalizerOrGlidelsope m : GuiActionRunner.execute(() -> new NPPMLocalizerOrGlidelsope[]{new NPPMLocalizer(), new NPPMGlideslope()}))
		{
			FILocalizerOrGlideslope fi = (FILocalizerOrGlideslope)m.getFacilityInfo();
			FPILS3Approach front = (FPILS3Approach)m.getFlightParameters();
			ArrayList<Vec3> pos = new ArrayList<>(), vel = new ArrayList<>();
			front.generatePoints(pos, vel);
			// A localizer's track sits at the course offset; a glide slope's at 0.
			double y = m instanceof NPPMLocalizer ? fi.getAntennaArray().getAADataCourse().getOffsetFt() : 0;
			for(int i = 0; i < pos.size(); i++)
			{
				Vec3 p = pos.get(i);
				if(p.x >= 0 && p.x <= front.getRangeAtInterceptFt()) //on the glide path: crosses the threshold at its height
					assertEquals(front.getAltAtThresholdFt() + p.x * Math.tan(Math.toRadians(3)), p.z, 1e-6);
				assertEquals(y, p.y, 1e-9);
				// Horizontal speed in x–z is knots converted to feet per second (× 6076.11549 /
				// 3600).
				assertEquals(front.getVelocityKnots() * 6076.11549 / 3600.0, Math.hypot(vel.get(i).x, vel.get(i).z), 1e-6);
			}
			Vec3 step = pos.get(1).subtract(pos.get(0));
			// Consecutive points are 50 ft apart.
			assertEquals(50.0, Math.sqrt(step.x * step.x + step.y * step.y + step.z * step.z), 1e-9);

			//back course mirrors the front course about the runway's middle
			FPILS3Approach back = new FPILS3Approach(fi);
			back.setApproachTypeToBackCourse();
			ArrayList<Vec3> bpos = new ArrayList<>();
			back.generatePoints(bpos, new ArrayList<>());
			for(int i = 0; i < pos.size(); i++)
			{
				// Back course x is −x − runway length, with the same heights.
				assertEquals(-pos.get(i).x - fi.getRunway().getRwyLenFt(), bpos.get(i).x, 1e-6);
				assertEquals(pos.get(i).z, bpos.get(i).z, 1e-9);
			}

			//deck text written then read gives the same flight
			back.setRangeAtStartFt(30000);
			back.setVelocityKnots(100);
			String deck = fi.toStringToILSCalc() + "FP Flight Profile\n" + back.toStringToILSCalc();
			assertEquals(back.toStringToILSCalc(), new FPILS3Approach(deck, fi).toStringToILSCalc());
			try
			{
				new FPILS3Approach(deck.replace("\tback\n", "\tside\n"), fi);
				// assertTrue(false) throws an AssertionError, which is not an Exception, so the
				// catch does not hide a missing throw.
				assertTrue(false);
			}
			catch(Exception e)
			{
				assertEquals("Invalid Flight Profile for flight approach... Must be 'front' or 'back', not 'side'...", e.getMessage());
			}
		}
	}

	@Test
	public void vorFlightGeometryAndCustomFlightPath() throws Exception
	{
		main.menuItem("fileMenu").click();
		main.menuItem("newVORMenuItem").click();
		FPVORFlight f = GuiActionRunner.execute(() -> new FPVORFlight());
		ArrayList<Vec3> pos = new ArrayList<>(), vel = new ArrayList<>();
		// The default orbital gives 361 points on a 10 nmi circle at 3000 ft.
		f.generatePoints(pos, vel); //orbital: keeps its range and altitude
		assertEquals(361, pos.size());
		for(Vec3 p : pos)
		{
			assertEquals(10 * 6076.11549, Math.hypot(p.x, p.y), 1e-6);
			assertEquals(3000, p.z, 0);
		}
		// Lowercase "radial" is accepted and loads the radial defaults.
		f.setFlightType("radial"); //the radial's defaults; keeps its bearing
		f.setStartRadialDeg(30);
		assertTrue(f.toStringListMenu(), f.toStringListMenu().startsWith("Radial   Radial: [30.0°]   Rng: [40.0 nmi, 0.1 nmi]   Alt: [500.0 ft, 50.0 ft]"));
		f.generatePoints(pos, vel);
		for(Vec3 p : pos)
			assertEquals(Math.atan2(pos.get(0).y, pos.get(0).x), Math.atan2(p.y, p.x), 1e-9);
		assertEquals(40 * 6076.11549, Math.hypot(pos.get(0).x, pos.get(0).y), 1e-6);

		// CustomFlightPathTest.main reads this fixed absolute path, so the test writes one row
		// there and deletes it afterwards.
		File csv = new File("C:\\Users\\sampleuser\\OneDrive\\Documents\\FlightPath.csv");
		Files.write(csv.toPath(), "45, 12.5, 2500\n".getBytes());
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.io.PrintStream old = System.out;
		// System.out is redirected to capture the printout and is restored in finally even if main
		// throws.
		System.setOut(new java.io.PrintStream(out));
		try { GuiActionRunner.execute(() -> { CustomFlightPathTest.main(new String[0]); return null; }); }
		finally { System.setOut(old); csv.delete(); }
		// The three fields are printed back as doubles separated by spaces.
		assertEquals("45.0 12.5 2500.0\n", out.toString());
	}
}
