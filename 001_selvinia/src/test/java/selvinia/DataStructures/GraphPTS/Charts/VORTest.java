/*
 * Each test starts from a fresh VOR model made through File > New VOR, with its output folder set
 * to the temporary root. Tests drive the main view's panel through the fixture, run flights or
 * feed a results file, and inspect the resulting XYLineChartSELVINIA: its main, roughness and
 * bends series, the box and alignment figures, and the .PTS file written beside it. One test also
 * starts aftrburner.VirtualWorld in a child JVM and follows its printed output to see a magnetic
 * variation arrive.
 */
package selvinia.DataStructures.GraphPTS.Charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.assertj.swing.edt.GuiActionRunner;
import org.junit.Test;

import selvinia.SELVINIAApp;
import selvinia.SELVINIATestApp;
import selvinia.SELVINIATestCase;
import selvinia.SELVINIAView;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.FacilityInfo.FIVOR;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.Traces.Results.SimulationResultsVOR;

/**
 * A VOR: its facility and inspection flights in the main view, its runs' plots and .PTS files,
 * and the FAA analysis figures on a trace whose answer is known.
 */
public class VORTest extends SELVINIATestCase
{
	/**
	 * Also called again mid-test after cleanUp, so a new view and model pick up the running world.
	 */
	@Override
	protected void prepare()
	{
		super.prepare();
		main.menuItem("fileMenu").click();
		main.menuItem("newVORMenuItem").click();
		// The path ends with a separator, so file names such as untitled.radial.PTS are appended
		// straight onto it.
		SELVINIAApp.getSELVINIAView().datFilePath = tmp.getRoot().getPath() + File.separator;
	}

	/**
	 * Read on every call because prepare can replace the model.
	 */
	private FPVOR fp() { return (FPVOR)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters(); }

	@Test
	public void facilityAndFlightsInThePanel() throws Exception
	{
		main.comboBox("vorTypeComboBox").selectItem("Doppler");
		main.textBox("counterpoiseRadiusTextField").requireText("90.00 ft");
		main.comboBox("vorTypeComboBox").selectItem("Conventional");
		main.textBox("counterpoiseRadiusTextField").requireText("26.00 ft");
		// Non-numeric input is rejected and the field goes back to the last valid value.
		main.textBox("counterpoiseRadiusTextField").deleteText().enterText("abc\n").requireText("26.00 ft");

		// The first added flight keeps the orbital default; only the second is turned into a
		// radial.
		main.button("addFlightButton").click();
		main.button("addFlightButton").click();
		main.comboBox("flightTypeComboBox").selectItem("Radial");
		main.textBox("startRangeTextField").requireText("40.00 nmi");
		main.textBox("startRadialTextField").deleteText().enterText("45\n");
		main.radioButton("trueNorthRadioButton").click();
		assertTrue(main.list("flightList").contents()[0].startsWith("Orbital   Radial: [0.0°, 360.0°]"));
		assertTrue(main.list("flightList").contents()[1].startsWith("Radial   Radial: [45.0°]   Rng: [40.0 nmi, 0.1 nmi]"));
		assertTrue(fp().getFlights().get(1).getTrueNorth());

		//magnetic variation reaches the virtual world
		Process world = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "aftrburner.VirtualWorld").start();
		List<String> printed = new CopyOnWriteArrayList<>();
		BufferedReader out = new BufferedReader(new InputStreamReader(world.getInputStream()));
		new Thread(() -> out.lines().forEach(printed::add)).start();
		try
		{
			// Any printed line shows the world is up before the view reconnects.
			SELVINIATestApp.waitFor("listening", () -> !printed.isEmpty());
			// A new fixture and model through prepare; a non-null ssc shows the view has connected
			// to the world.
			robot().cleanUp();
			prepare();
			SELVINIATestApp.waitFor("connected", () -> SELVINIAApp.getSELVINIAView().ssc != null);
			main.textBox("magneticVariationTextField").deleteText().enterText("-5\n");
			// The world prints each message it receives, so this line proves -5 was sent.
			SELVINIATestApp.waitFor("sent", () -> printed.contains("NetMsgMagVar -5.0"));
			assertEquals(-5.0, ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getMagneticVariationDegrees(), 0);
		}
		finally
		{
			// The child JVM is stopped and awaited even on failure, so it does not outlive the
			// test.
			world.destroy();
			world.waitFor();
		}
	}

	@Test
	public void radialAndOrbitalRunsPlotTheirAnalysisAndWritePTS() throws Exception
	{
		for(String type : new String[]{"Radial", "Orbital"})
		{
			main.button("addFlightButton").click();
			main.comboBox("flightTypeComboBox").selectItem(type);
			// Every VORFilter is run for each flight type.
			for(SELVINIAView.VORFilter filter : SELVINIAView.VORFilter.values())
			{
				SELVINIAApp.getSELVINIAView().vorFilter = filter;
				XYLineChartSELVINIA c = (XYLineChartSELVINIA)run();
				assertTrue(c.drawBox);
				// A radial must yield bends; an orbital need only yield roughness.
				assertTrue(c.roughness.getItemCount() > 0 && (type.equals("Orbital") || c.bends.getItemCount() > 0));
				File pts = new File(tmp.getRoot(), "untitled." + type.toLowerCase() + ".PTS");
				// The .PTS file has one more line than the main series has points.
				assertEquals(c.main.getItemCount() + 1, Files.readAllLines(pts.toPath()).size());
				assertEquals(c.main.getItemCount(), c.roughness.getItemCount()); //a roughness value a point, without the filter's start-up
			}
			main.button("removeFlightButton").click();
		}
	}

	@Test
	public void aRadialTooShortForTheFIAPAFilterOpensItsPlotWithoutTheAnalysis() throws Exception
	{
		main.button("addFlightButton").click();
		main.comboBox("flightTypeComboBox").selectItem("Radial");
		// This start and end range gives 231 points, too short for the FIAPA filter.
		enter("startRangeTextField", "2");
		enter("endRangeTextField", "25");
		File pts = new File(tmp.getRoot(), "untitled.radial.PTS");
		SELVINIAApp.getSELVINIAView().vorFilter = SELVINIAView.VORFilter.FIAPA;
		XYLineChartSELVINIA c = (XYLineChartSELVINIA)run();
		assertEquals(231, c.main.getItemCount());
		// With FIAPA no box is drawn and no .PTS is written; the same flight under FAA_OLD gets
		// both.
		assertTrue(!c.drawBox && !pts.exists());
		SELVINIAApp.getSELVINIAView().vorFilter = SELVINIAView.VORFilter.FAA_OLD;
		assertTrue(((XYLineChartSELVINIA)run()).drawBox && pts.exists());
	}

	@Test
	public void anOrbitIsPlottedAgainstTheAzimuthTheLabelNamesWithin0To360() throws Exception
	{
		// The variation is set on the event dispatch thread.
		GuiActionRunner.execute(() -> { ((FIVOR)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).setMagneticVariationDegrees(-5); return null; });
		main.button("addFlightButton").click();
		// The orbit then spans 0 to 359 degrees.
		enter("endRadialTextField", "359");
		// First run is magnetic, so X starts at 0. After the true north option is toggled, it
		// starts at 0 − 5 wrapped to 355 and ends at (355 + 359) % 360 = 354.
		for(double first : new double[]{0, 355}) //magnetic north; then Options > Plot Reference True North
		{
			XYLineChartSELVINIA c = (XYLineChartSELVINIA)run();
			assertEquals(first, c.main.getX(0).doubleValue(), 1e-6);
			// The last point is allowed one degree of slack.
			assertEquals((first + 359) % 360, c.main.getX(c.main.getItemCount() - 1).doubleValue(), 1);
			assertTrue(c.main.getMinX() >= 0 && c.main.getMaxX() < 360);
			// The toggle is clicked after each pass, so only the second run uses true north.
			main.menuItem("optionsMenu").click();
			main.menuItem("plotReferenceTrueNorthMenuItem").click();
		}
	}

	@Test
	public void radialFiguresOfAConstantErrorWithAFastRipple() throws Exception
	{
		// Rather than run a flight, the test writes a results file with a known answer and reads
		// it through SimulationResultsVOR.
		NPPMVOR vor = (NPPMVOR)SELVINIAApp.getSELVINIAView().navModel;
		FPVORFlight f = GuiActionRunner.execute(() -> new FPVORFlight());
		f.setFlightType("Radial");
		fp().getFlights().add(f);
		StringBuilder out = new StringBuilder("RS\tVOR\t400\nX\tY\tZ\tBrg Error\tSignal Strength\n");
		for(int i = 0; i < 400; i++)
			out.append((40 - 0.1 * i) * 6076.11549).append("\t0\t500\t").append(1.0 + (i % 2 == 0 ? 0.2 : -0.2)).append("\t-40\n");
		File results = tmp.newFile("results.out");
		Files.write(results.toPath(), out.toString().getBytes());
		for(SELVINIAView.VORFilter filter : SELVINIAView.VORFilter.values())
		{
			SELVINIAApp.getSELVINIAView().vorFilter = filter;
			SimulationResultsVOR sr = new SimulationResultsVOR(vor);
			sr.read(results.getPath());
			// The graph is built on the event dispatch thread.
			XYLineChartSELVINIA c = (XYLineChartSELVINIA)GuiActionRunner.execute(() -> sr.specializedGraph(sr.getDatasets())).getChartPanel().getChart();
			// The constant 1.0 is the alignment.
			assertEquals(1.0, c.alignmentValue, 1e-6);
			double maxFromAlignment = 0;
			for(int i = 0; i < 400; i++)
			{
				maxFromAlignment = Math.max(maxFromAlignment, Math.abs(c.bends.getY(i).doubleValue() - 1.0));
				// The middle rows keep the filters' start and end transients out of the check.
				if(i > 100 && i < 300) //the ripple is the roughness; the bends keep the constant
				{
					assertEquals(0.2, Math.abs(c.roughness.getY(i).doubleValue()), 0.01);
					if(filter == SELVINIAView.VORFilter.FAA_OLD)
						assertEquals(1.0, c.bends.getY(i).doubleValue(), 0.01);
				}
			}
			// maxBendFromAlignment must equal the largest |bend − 1| over all 400 points, start-up
			// included.
			assertEquals(maxFromAlignment, c.maxBendFromAlignment, 1e-6);
			// Under FIAPA the largest bend from the centerline is the constant 1.0 offset from
			// zero.
			if(filter == SELVINIAView.VORFilter.FIAPA)
				assertEquals(1.0, c.maxBendFromCenterline, 0.01);
		}
	}
}
