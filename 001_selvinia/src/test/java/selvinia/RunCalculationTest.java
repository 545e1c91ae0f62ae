package selvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Geom.Vec3;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.WindowFinder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import EvlaVan.SwingElements.Matcher.DialogMatchers;
import EvlaVan.Testers.Directory;
import selvinia.DataStructures.FlightParameters.FPVOR;
import selvinia.DataStructures.FlightParameters.FPVORFlight;
import selvinia.DataStructures.NPPMVOR;
import selvinia.DataStructures.Traces.PreTrace;

/**
 * Running the open model from the Run menu with the stand-in engine: each navaid kind's plot opens
 * with the model's traces and the run's dated folder is written; a difference run; the error dialogs.
 */
public class RunCalculationTest extends SELVINIATestCase
{
	/**
	 * A new model of the kind, its deck in a new folder. The deck is named like a run's folder (and
	 * older than any run) so the folder holds only date-named entries, as EvlaVan's tester expects.
	 */
	private File newModel(String menuItem) throws Exception
	{
		main.menuItem("fileMenu").click();
		main.menuItem(menuItem).click();
		File dir = tmp.newFolder();
		view().datFilePath = dir.getPath() + File.separator;
		view().datFilePrefix = "2000.1.01.00.00.00";
		// The deck's path in the new folder, named after the prefix.
		return new File(dir, "2000.1.01.00.00.00.dat");
	}

	private void run(String menuItem, File other)
	{
		main.menuItem("runMenu").click();
		main.menuItem(menuItem).click();
		// Only difference and signal runs take a second deck, chosen in the file chooser.
		if(other != null)
			SELVINIATestApp.approve(main.fileChooser(), other);
	}

	/** the series the opened plot shows (its frame closed) */
	private List<XYSeries> plotted()
	{
		XYPlot p = openedChart().getXYPlot();
		List<XYSeries> l = new ArrayList<>();
		// Gathers every dataset's series, so a trace is found whatever dataset holds it.
		for(int i = 0; i < p.getDatasetCount(); i++)
			l.addAll(((XYSeriesCollection)p.getDataset(i)).getSeries());
		return l;
	}

	@Test
	public void eachKindsRunOpensItsPlotWithTheModelsTracesAndWritesADatedFolder() throws Exception
	{
		for(String kind : new String[]{"newLocalizerMenuItem", "newGlideslopeMenuItem", "newVORMenuItem", "newDMEMenuItem"})
		{
			File dat = newModel(kind);
			// A VOR needs a flight, or the run has 0 points (see the last test).
			if(view().navModel instanceof NPPMVOR)
			{
				FPVORFlight radial = GuiActionRunner.execute(() -> new FPVORFlight());
				radial.setFlightType("Radial");
				((FPVOR)view().navModel.getFlightParameters()).getFlights().add(radial);
			}
			ArrayList<Vec3> pos = new ArrayList<>();
			// Generates the points the same way the run does, only to count them.
			view().navModel.getFlightParameters().generatePoints(pos, new ArrayList<>());
			run("runMenuItem", null);

			List<XYSeries> plotted = plotted();
			for(PreTrace t : view().navModel.getTraces())
			{
				// get() throws if one of the model's traces is not plotted.
				XYSeries s = plotted.stream().filter(p -> p.getKey().equals(t.getTraceName())).findFirst().get();
				assertEquals(kind, pos.size(), s.getItemCount()); //the engine flies the model's points
				assertTrue(kind + " " + s.getKey(), s.getMinY() < s.getMaxY()); //computed along the flight
			}
			assertTrue(kind, dat.exists());
			Directory.containsDirectoryWithJustCreatedByName(dat.getParent());
		}
	}

	/** the largest difference of the runs' first traces (the CDI, uA) */
	private static double cdiDiff(List<XYSeries> a, List<XYSeries> b)
	{
		double d = 0;
		// Loops over a's points, so b needs at least as many.
		for(int i = 0; i < a.get(0).getItemCount(); i++)
			d = Math.max(d, Math.abs(a.get(0).getY(i).doubleValue() - b.get(0).getY(i).doubleValue()));
		return d;
	}

	@Test
	public void aPlateGroupNearTheCourseChangesALocalizersTracesAndMovingItChangesThemAgain() throws Exception
	{
		newModel("newLocalizerMenuItem");
		run("runMenuItem", null);
		List<XYSeries> without = plotted();
		File psc = tmp.newFile("hangar.psc");
		Files.write(psc.toPath(), ("CM " + psc + "   hangar wall\nSP\tP\tM\n\t1000.0\t400.0\t1200.0\t400.0\n\t0.0\t40.0\t0.0\twall\n").getBytes());
		main.tabbedPane("mainTabs").selectTab("Scatterers");
		main.button("addScattererButton").click();
		SELVINIATestApp.approve(main.fileChooser(), psc);
		SELVINIATestApp.waitFor("placed", () -> view().navModel.getScattererGroupInstances().size() == 1);
		run("runMenuItem", null);
		List<XYSeries> with = plotted();
		// Raises the group 15 ft, on the event thread.
		GuiActionRunner.execute(() -> view().navModel.getScattererGroupInstances().get(0).setOffsetFt(new Vec3(0, 0, 15)));
		run("runMenuItem", null);
		List<XYSeries> moved = plotted();
		// Both changes move the CDI by more than 0.5 uA somewhere along the flight.
		assertTrue(cdiDiff(without, with) > 0.5);
		assertTrue(cdiDiff(with, moved) > 0.5);
	}

	@Test
	public void differenceOfADeckAgainstItselfPlotsZeroTraces() throws Exception
	{
		File dat = newModel("newGlideslopeMenuItem");
		main.menuItem("fileMenu").click();
		main.menuItem("saveMenuItem").click();
		SELVINIATestApp.waitFor("saved", dat::exists);
		run("runDifferenceMenuItem", dat);
		List<XYSeries> plotted = plotted();
		// A glide slope difference plots 3 series.
		assertEquals(3, plotted.size());
		for(XYSeries s : plotted)
		{
			assertTrue(s.getItemCount() > 100);
			// Identical decks give exactly 0, with no tolerance.
			assertEquals(s.getKey().toString(), 0.0, s.getMinY(), 0);
			assertEquals(s.getKey().toString(), 0.0, s.getMaxY(), 0);
		}
	}

	@Test
	public void aDeckTheEngineCannotReadAndADeckWithoutFlightPointsShowTheirErrors() throws Exception
	{
		File dat = newModel("newVORMenuItem");
		// Date-named and older than the model's deck, so the folder still holds only date-named
		// entries.
		File bad = new File(dat.getParentFile(), "1999.1.01.00.00.00.dat");
		Files.write(bad.toPath(), "FI\tVOR\t39.2\t-82.2\n\tConventional\t26.0\t0.0\n".getBytes());
		for(String item : new String[]{"runSignalMenuItem", "runDifferenceMenuItem"})
		{
			run(item, bad);
			org.assertj.swing.fixture.DialogFixture d = WindowFinder.findDialog(DialogMatchers.containsTitle("DLL Error")).withTimeout(20000).using(robot());
			javax.swing.JButton ok = d.optionPane().requireErrorMessage().requireMessage("An error has been detected in the DLL.  Verify input file is correct.").okButton().target();
			GuiActionRunner.execute(() -> ok.doClick()); //pressed on the event thread: a robot click on this dialog was now and then lost
			SELVINIATestApp.waitFor("the dialog closed", () -> !d.target().isShowing());
		}

		run("runMenuItem", null); //a VOR without flights
		WindowFinder.findDialog(DialogMatchers.containsTitle("Input Error")).withTimeout(20000).using(robot()).optionPane()
			.requireErrorMessage().requireMessage("A simulation has completed with 0 input points..  Verify input file is correct.").okButton().click();
	}
}
