package selvinia.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.assertj.swing.edt.GuiActionRunner;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import selvinia.DataStructures.FlightParameters.FPILS1ClearanceOrbit;
import selvinia.DataStructures.NPPMLocalizerOrGlidelsope;
import selvinia.SELVINIATestApp;
import selvinia.SELVINIATestCase;

/**
 * A localizer's clearance orbit and a glide slope's constant altitude approach, chosen and edited in
 * the ILS panel and run from the Run menu: the orbit plots the CDI against the azimuth about the
 * antenna, rising through 0 at the course; the approach plots it against the elevation angle seen
 * from the antenna, its vertical axis at the glide path angle. Each saved and opened again gives the
 * same deck and shows its flight; a value that is not a number keeps the last valid one.
 */
public class ILSFlightsTest extends SELVINIATestCase
{
	/**
	 * Sets the deck folder to a new temporary folder after the new model is made, so each test
	 * saves only into its own folder.
	 */
	private void newModel(String kind, String flight) throws Exception
	{
		main.menuItem("fileMenu").click();
		main.menuItem(kind).click();
		view().datFilePath = tmp.newFolder().getPath() + File.separator;
		main.comboBox("flightComboBox").selectItem(flight);
	}

	/**
	 * Checks that the first series of the first dataset is the CDI, so a change in series order
	 * fails here rather than in the values.
	 */
	private static XYSeries cdi(JFreeChart chart)
	{
		XYSeries s = ((XYSeriesCollection)chart.getXYPlot().getDataset(0)).getSeries(0);
		assertTrue(s.getKey().toString(), s.getKey().toString().startsWith("CDI"));
		return s;
	}

	/**
	 * saved as name and opened again after a new VOR model: the same deck, its flight and the field's text shown; a
	 * deck with a value short gives the message the other flights give
	 */
	private void saveAndOpenAgain(String name, String flight, String field, String text) throws Exception
	{
		String deck = GuiActionRunner.execute(() -> view().navModel.toStringToILSCalc());
		File dat = new File(tmp.getRoot(), name);
		saveAs(dat);
		SELVINIATestApp.waitFor("saved", dat::exists);
		main.menuItem("fileMenu").click();
		main.menuItem("newVORMenuItem").click();
		open(dat);
		SELVINIATestApp.waitFor("opened", () -> view().navModel instanceof NPPMLocalizerOrGlidelsope);
		assertEquals(deck, GuiActionRunner.execute(() -> view().navModel.toStringToILSCalc()));
		main.comboBox("flightComboBox").requireSelection(flight);
		main.textBox(field).requireText(text);

		// Cuts the deck from its last tab to the end, keeping the final newline, so the last value
		// is gone. If the deck doesn't end with a newline, nothing changes and the expected error
		// never appears.
		Files.write(dat.toPath(), deck.replaceFirst("\t[^\t]*\n$", "\n").getBytes());
		open(dat);
		// The message names the flight in lower case, for example "clearance orbit". (?s) lets the
		// text before the method name span lines.
		main.optionPane().requireErrorMessage().requireMessage(Pattern.compile("(?s).*::fromStringILSCalc\\(\\): Cannot find the " + flight.toLowerCase() + " Flight Profile data"));
		main.optionPane().okButton().click();
	}

	@Test
	public void localizerClearanceOrbitPlotsTheCDIRisingThroughTheCourse() throws Exception
	{
		newModel("newLocalizerMenuItem", "Clearance Orbit");
		enter("orbitRangeTextField", "10 nmi");
		enter("orbitAltTextField", "2000");
		enter("startAzimuthTextField", "-35");
		enter("endAzimuthTextField", "35");
		enter("orbitAltTextField", "abc"); //not a number: the last valid value stays
		// The last valid entry is shown again, formatted with two decimals and its unit.
		main.textBox("orbitAltTextField").requireText("2000.00 ft");
		// The model keeps 2000 ft too, not only the field.
		assertEquals(2000, GuiActionRunner.execute(() -> ((FPILS1ClearanceOrbit)view().navModel.getFlightParameters()).getAltFt()), 0);

		JFreeChart chart = run();
		assertEquals("Localizer Clearance Orbit", chart.getTitle().getText());
		XYSeries cdi = cdi(chart);
		// 71 points from -35 to 35 deg is one per degree, so index 35 is 0 deg, on the course.
		assertEquals(71, cdi.getItemCount());
		assertEquals(-35, cdi.getMinX(), 1e-4);
		assertEquals(35, cdi.getMaxX(), 1e-4);
		assertEquals(0, cdi.getX(35).doubleValue(), 1e-6);
		assertEquals(0, cdi.getY(35).doubleValue(), 1e-3);
		// Each point is compared with the one before it, so the CDI must rise strictly from index
		// 30 to 39.
		for(int i = 31; i <= 39; i++) //-4 to 4 deg
			assertTrue(cdi.getX(i) + " deg", cdi.getY(i).doubleValue() > cdi.getY(i - 1).doubleValue());

		// 10 nmi is shown in feet: 10 × 1852 / 0.3048 = 60761.15 ft.
		saveAndOpenAgain("orbit.dat", "Clearance Orbit", "orbitRangeTextField", "60761.15 ft");
	}

	@Test
	public void glideSlopeConstantAltitudeApproachPlotsAgainstTheElevationAngle() throws Exception
	{
		newModel("newGlideslopeMenuItem", "Constant Altitude Approach");
		enter("levelAltTextField", "1500");
		enter("levelRangeAtStartTextField", "10 nmi");
		enter("levelRangeAtStopTextField", "1 nmi");
		enter("levelLinearIncTextField", "100");

		JFreeChart chart = run();
		XYPlot p = chart.getXYPlot();
		assertEquals("Glide Slope Contant Alt. Approach", chart.getTitle().getText());
		assertEquals("Elevation Angle (Degrees)", p.getDomainAxis().getLabel());
		XYSeries cdi = cdi(chart);
		//seen from the antenna: 1000 ft past the threshold, 400 ft off the centre line
		assertEquals(Math.toDegrees(Math.atan2(1500, Math.hypot(10 * 1852 / 0.3048 + 1000, 400))), cdi.getX(0).doubleValue(), 1e-4);
		// Finds the first point whose CDI is not positive. If the CDI never reaches 0, getY throws
		// before the assertion.
		int i = 1;
		while(cdi.getY(i).doubleValue() > 0)
			i++;
		assertEquals(3.0, cdi.getX(i).doubleValue(), 0.1); //the glide path
		chart.setAntiAlias(false); //its CDI axis drawn at the glide path angle: a grey line down the data area
		// The data area's bounds come from the rendering, so the line's pixel column matches what
		// was drawn.
		ChartRenderingInfo info = new ChartRenderingInfo();
		BufferedImage img = chart.createBufferedImage(1000, 700, info);
		Rectangle2D area = info.getPlotInfo().getDataArea();
		// x is the pixel column of 3.0 deg on the horizontal axis.
		int x = (int)Math.round(p.getDomainAxis().valueToJava2D(3.0, area, p.getDomainAxisEdge())), grey = 0;
		// Looks at x-1 to x+1 because rounding can put the line one pixel off. The break counts
		// each row only once.
		for(int y = (int)area.getMinY(); y < area.getMaxY(); y++)
			for(int dx = -1; dx <= 1; dx++)
				if((img.getRGB(x + dx, y) & 0xFFFFFF) == 0x808080)
				{
					grey++;
					break;
				}
		// At least 90% of the data area's rows must have the exact grey 0x808080, which
		// anti-aliasing would blend away.
		assertTrue(grey + " of " + area.getHeight(), grey > 0.9 * area.getHeight());

		// The increment of 100 is shown back as "100.00 ft".
		saveAndOpenAgain("level.dat", "Constant Altitude Approach", "levelLinearIncTextField", "100.00 ft");
	}
}
