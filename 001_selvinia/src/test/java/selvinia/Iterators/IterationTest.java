/*
 * Drives sensitivity runs through the main view's Iterate menu and checks the results in the
 * iteration plot panel's cache and chart. newModelIterating opens a new model, writes a one-plate
 * .psc file and places it through an iterator menu item. runIteration then runs the iteration and
 * returns the panel of the plot frame it opens. The ground elevation test checks five steps, the
 * restored elevation and the saved CAS lines. The position test drags a region on a loaded
 * picture, counts the grid points and checks that a background image is drawn. Further tests check
 * each legend's title for a VOR and an ILS model, and rebuild an elevation iterator from its table
 * text.
 */
package selvinia.Iterators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.DebugGraphics;

import org.assertj.swing.core.MouseButton;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JFileChooserFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JPanelFixture;
import org.jfree.chart.ChartRenderingInfo;
import org.junit.Test;

import EvlaVan.SwingElements.Finder.JMWindowFinder;
import EvlaVan.SwingElements.Matcher.DialogMatchers;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.NPPMLocalizer;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.GUI.PullFromImage.ImagePanels.PanelPullFromImageImagePanelIterationRegion;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.*;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame2D;
import selvinia.Iterators.Widgets.Plots.PlotPanels.IterationPlotPanel2D;
import selvinia.Iterators.Widgets.PositionSelector.IterationPositionSelectorFrame;
import selvinia.Iterators.scattererIterators.IteratorSGIGroundElevation;
import selvinia.SELVINIATestApp;
import selvinia.SELVINIATestCase;

/**
 * Sensitivity analysis through the main view's Iterate menu: ground elevation and position
 * iterations, the iteration plot, its CAS file, background image and legends; the iterators' steps.
 */
public class IterationTest extends SELVINIATestCase
{
	private void menu(String menu, String item)
	{
		main.menuItem(menu).click();
		main.menuItem(item).click();
	}

	private void choose(File f)
	{
		// The chooser may open late, so it is awaited for up to 20 seconds before f is approved in
		// it.
		SELVINIATestApp.approve(JFileChooserFinder.findFileChooser().withTimeout(20000).using(robot()), f);
	}

	/** A new model of the kind, saved in a new folder; Iterate > item places a plate group in it. */
	private ScattererGroupInstanceILS newModelIterating(String kind, String item) throws Exception
	{
		menu("fileMenu", kind);
		// Runs write under a fresh temporary folder, not the default path.
		view().datFilePath = tmp.newFolder().getPath() + File.separator;
		File psc = tmp.newFile("g.psc");
		// The plate file is written before the menu item, so it exists when the chooser asks for
		// it.
		Files.write(psc.toPath(), ("CM " + psc + "   plates\nSP\tP\tM\n\t100.0\t50.0\t100.0\t-50.0\n\t0.0\t20.0\t0.0\tplate\n").getBytes());
		menu("iterateMenu", item);
		choose(psc);
		// Placement follows the chooser asynchronously, so the test waits for the first instance
		// before returning it.
		SELVINIATestApp.waitFor("placed", () -> !view().navModel.getScattererGroupInstances().isEmpty());
		return view().navModel.getScattererGroupInstances().get(0);
	}

	private IterationPlotPanel2D runIteration()
	{
		main.focus(); //back from the selector's frame
		menu("iterateMenu", "runIterationMenuItem");
		FrameFixture f = JMWindowFinder.findFrame(IterationPlotChartFrame2D.class).withTimeout(20000).using(robot());
		// The cast gives access to the dataset and to the per-point cache the tests assert on.
		return (IterationPlotPanel2D)((IterationPlotChartFrame2D)f.target()).getChartPanel();
	}

	private void popup(IterationPlotPanel2D p, String item)
	{
		new JPanelFixture(robot(), p).showPopupMenu().menuItemWithPath(item).click();
	}

	private File picture(String name, Color c) throws Exception
	{
		// The picture is 200 x 100 pixels, and the position test works out its on-screen scale
		// from that size.
		BufferedImage i = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = i.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 200, 100);
		File f = tmp.newFile(name);
		ImageIO.write(i, "png", f);
		return f;
	}

	@Test
	public void groundElevationIterationRunsFiveCalculationsRestoresTheElevationPlotsFivePointsAndSavesThemToCAS() throws Exception
	{
		// The flight is built on the event thread; radial.setStartRadialDeg(45) keeps it off the
		// plate's bearing so the elevation matters.
		FPVORFlight radial = GuiActionRunner.execute(() -> new FPVORFlight());
		radial.setFlightType("Radial");
		radial.setStartRadialDeg(45); //off the plate's bearing (north): its wave moves the bearing
		ScattererGroupInstanceVOR sgi = (ScattererGroupInstanceVOR)newModelIterating("newVORMenuItem", "groundElevationIteratorMenuItem");
		((FPVOR)view().navModel.getFlightParameters()).getFlights().add(radial);
		DialogFixture d = WindowFinder.findDialog(DialogMatchers.containsTitle("Ground Elevation Iterator")).withTimeout(20000).using(robot());
		// setText fills the fields directly, with no typing, before OK confirms them.
		d.textBox("startField").setText("-10");
		d.textBox("stopField").setText("10");
		d.textBox("incrementField").setText("5");
		d.optionPane().okButton().click();

		IterationPlotPanel2D p = runIteration();
		// From -10 to 10 in steps of 5 gives (10 - (-10)) / 5 + 1 = 5 calculations.
		assertEquals(5, p.getDataset().size());
		List<Double> xs = new ArrayList<>();
		p.getCache().forEach(a -> xs.add(a.getX()));
		assertEquals(List.of(-10.0, -5.0, 0.0, 5.0, 10.0), xs);
		assertEquals(5, p.getChart().getXYPlot().getDataset().getItemCount(0));
		// After the run the group's elevation is back at 0.
		assertEquals(0.0, sgi.getGroundElevation(), 0);
		assertEquals(5, p.getCache().stream().map(a -> a.getMaxError()).distinct().count()); //the plate's height changes the bearing error

		File cas = new File(tmp.getRoot(), "points.cas");
		popup(p, "Save to CAS...");
		choose(cas);
		// Saving may finish after the chooser closes, so the test waits for all five lines.
		SELVINIATestApp.waitFor("a line per point saved", () -> Files.readAllLines(cas.toPath()).size() == 5);
		List<String> lines = Files.readAllLines(cas.toPath());
		// Line i is "point" + i + "=" + the cache entry's text, in cache order.
		for(int i = 0; i < 5; i++)
			assertEquals("point" + i + "=" + p.getCache().get(i), lines.get(i));
	}

	@Test
	public void positionIterationOverADraggedRegionRunsOneCalculationPerGridPointAndShowsABackgroundImage() throws Exception
	{
		ScattererGroupInstanceILS sgi = newModelIterating("newLocalizerMenuItem", "positionIteratorMenuItem");
		FrameFixture sel = JMWindowFinder.findFrame(IterationPositionSelectorFrame.class).withTimeout(20000).using(robot());
		// The grid is 20 ft apart in x and 10 ft apart in y.
		sel.textBox("textFieldXInc").deleteText().enterText("20 ft");
		sel.textBox("textFieldYInc").deleteText().enterText("10 ft");
		sel.button("loadImageButton").click(); //the increments verified as the focus leaves them
		choose(picture("site.png", Color.GREEN));
		sel.button("buttonSelectRegion").click();
		PanelPullFromImageImagePanelIterationRegion img = robot().finder().findByType(sel.target(), PanelPullFromImageImagePanelIterationRegion.class);
		// The drag starts at the image centre and passes a midpoint on its way to 60 px right and
		// 40 px down.
		Point c = new Point(img.getWidth() / 2, img.getHeight() / 2);
		robot().pressMouse(img, c, MouseButton.LEFT_BUTTON);
		robot().moveMouse(img, new Point(c.x + 30, c.y + 20));
		robot().moveMouse(img, new Point(c.x + 60, c.y + 40));
		robot().releaseMouse(MouseButton.LEFT_BUTTON);
		// The picture is fitted without stretching, so s is the smaller ratio; in a 400 x 150
		// panel, for example, s = min(2, 1.5) = 1.5.
		double s = Math.min(img.getWidth() / 200.0, img.getHeight() / 100.0);
		List<Double> r = img.getRegionMinMax();
		// With the press at 0,0 and y growing upward, the region spans x 0..60/s and y -40/s..0,
		// within 1.5 picture pixels.
		double[] expected = { 0, 60 / s, -40 / s, 0 };
		for(int i = 0; i < 4; i++)
			assertEquals("region " + i, expected[i], r.get(i), 1.5 / s);
		sel.button("buttonSaveSelection").click();

		IterationPlotPanel2D p = runIteration();
		// For example, x 0..40 and y -20..0 give (40/20 + 1) * (20/10 + 1) = 3 * 3 = 9 points.
		int n = (int)((r.get(1) - r.get(0)) / 20 + 1) * (int)((r.get(3) - r.get(2)) / 10 + 1); //grid points within the region
		assertEquals(n, p.getCache().size());
		assertEquals(n, p.getCache().stream().map(a -> a.getX() + "," + a.getY()).distinct().count());
		assertTrue(p.getCache().stream().map(a -> a.getMaxError()).distinct().count() > n / 2); //the plate's place changes the CDI
		// The run leaves the group's offset back where it was, at zero.
		assertEquals(0.0, sgi.getOffsetFt().x + sgi.getOffsetFt().y, 0);

		popup(p, "Add Background Image");
		choose(picture("aerial.png", Color.RED));
		WindowFinder.findDialog(DialogMatchers.containsTitle("Background Image")).withTimeout(20000).using(robot()).optionPane().okButton().click();
		ChartRenderingInfo info = new ChartRenderingInfo();
		BufferedImage chart = GuiActionRunner.execute(() -> p.getChart().createBufferedImage(400, 300, info));
		Rectangle2D a = info.getPlotInfo().getDataArea();
		// A pixel 3 px inside the data area's lower-left corner must be mostly red, which shows
		// the red background and not the green site picture.
		Color px = new Color(chart.getRGB((int)a.getX() + 3, (int)a.getMaxY() - 3));
		assertTrue(px.toString(), px.getRed() > px.getGreen() + 60);
	}

	/** Records the strings drawn. */
	private static class Recorder extends DebugGraphics
	{
		/**
		 * Only strings passed through this drawString overload are recorded.
		 */
		List<String> drawn = new ArrayList<>();
		Recorder(Graphics g) { super(g); }
		@Override
		public void drawString(String s, int x, int y) { drawn.add(s); super.drawString(s, x, y); }
	}

	@Test
	public void eachLegendDrawsItsTitleForAVORAndAnILSModel()
	{
		LegendPanel l = GuiActionRunner.execute(() -> new LegendPanel());
		l.setSize(340, 230);
		// CATII sets the "Category II" wording that the ILS percentage titles expect.
		l.cat = ZoneRangeCalculator.Category.CATII;
		for(NPPM m : new NPPM[]{ new NPPMVOR(), new NPPMLocalizer() })
		{
			// The model is swapped directly, so each renderer picks its title from the model's
			// kind.
			view().navModel = m;
			boolean vor = m instanceof NPPMVOR;
			Object[][] legends = {
				{ new PlotLegendRendererGradient(l), "Percentage of Tolerence" },
				{ new PlotLegendRendererStructureAbsolute(l), vor ? "# = Absolute error in degrees" : "# = Absolute error in \u00b5Amps" },
				{ new PlotLegendRendererStructurePercentage(l, 25), vor ? "Percentage of Tolerences" : "Percentage of  Category II Tolerences" },
				{ new PlotLegendRendererAnglePercentage(l, 25), vor ? "Percentage of Tolerences" : "Percentage of  Category II Tolerences" },
				{ new PlotLegendRendererAngleDegrees(l), "# = Path Angle Shift in Degrees" },
				{ new PlotLegendRendererAngleUAmps(l), "# = Path Angle Shift in \u00b5Amps" } };
			for(Object[] legend : legends)
			{
				// Each legend gets a fresh recorder, so one legend's titles can't satisfy
				// another's check.
				Recorder g = new Recorder(new BufferedImage(340, 230, BufferedImage.TYPE_INT_RGB).getGraphics());
				((PlotLegendRenderer)legend[0]).render(g);
				assertTrue(legend[1] + " in " + g.drawn, g.drawn.contains(legend[1]));
			}
		}
	}

	@Test
	public void groundElevationIteratorStepsAboutTheElevationRestoresItAndIsBuiltAgainFromItsTableText()
	{
		// The group starts at a ground elevation of 3 ft.
		ScattererGroupInstanceVOR sgi = new ScattererGroupInstanceVOR(new ScattererGroupPlates(new ArrayList<>(), "", "g.psc"), 3);
		NPPM m = new NPPMVOR();
		// An ILS instance is placed first, so the iterator rebuilt from text must pick sgi out of
		// two instances.
		m.getScattererGroupInstances().add(new ScattererGroupInstanceILS(null));
		m.getScattererGroupInstances().add(sgi);
		view().navModel = m;
		String text = new IteratorSGIGroundElevation(-10, 10, 5, sgi).toStringForTable();
		// Building it from the text registers it as the model's only iterator and marks sgi as
		// iterating.
		IteratorSGIGroundElevation it = new IteratorSGIGroundElevation(text, m.getScattererGroupInstances(), m);
		assertEquals(List.of(it), m.getIterators());
		assertTrue(sgi.isIterating());
		it.sync();
		List<Double> steps = new ArrayList<>();
		// nextIteration returns true once the steps are used up; the do-while records every step,
		// the first one included. Offsets -10..10 around 3 give -7, -2, 3, 8, 13.
		do
			steps.add(sgi.getGroundElevation());
		while(!it.nextIteration());
		assertEquals(List.of(-7.0, -2.0, 3.0, 8.0, 13.0), steps);
		assertTrue(it.hasDefault()); //the step at 0 ft from it
		// unsync puts the elevation back to its base of 3 ft.
		it.unsync();
		assertEquals(3.0, sgi.getGroundElevation(), 0);
		// The rebuilt iterator gives back the same table text.
		assertEquals(text, it.toStringForTable());
	}
}
