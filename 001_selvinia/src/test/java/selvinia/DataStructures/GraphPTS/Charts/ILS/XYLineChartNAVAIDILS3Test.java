package selvinia.DataStructures.GraphPTS.Charts.ILS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import selvinia.DataStructures.FlightParameters.FPILS3Approach;
import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator.TolerenceBias;
import selvinia.SELVINIAApp;
import selvinia.SELVINIATestCase;

/**
 * A localizer's back course and a glide slope's front course ILS-3 approach, run from the Run menu
 * with the category chosen in the Options menu: the plot shows each trace on its descriptor's axis
 * and draws the zone 3 lines about the CDI: category I +-30 uA from Point C to Point B, category
 * II +-20 uA from the threshold to Point B, about the CDI's average over the mile before Point B
 * (FAA) or over the whole run, and the course line at 0.
 */
public class XYLineChartNAVAIDILS3Test extends SELVINIATestCase
{
	@Test
	public void approachPlotsDrawTheZone3TolerancesOfTheCategoryAboutTheAlignment() throws Exception
	{
		for(String kind : new String[]{"newLocalizerMenuItem", "newGlideslopeMenuItem"})
			for(String cat : new String[]{"CATI", "CATII"})
			{
				main.menuItem("fileMenu").click();
				main.menuItem(kind).click();
				// A new folder for each combination keeps one run's files apart from the next.
				SELVINIAApp.getSELVINIAView().datFilePath = tmp.newFolder().getPath() + File.separator;
				FPILS3Approach fp = (FPILS3Approach)SELVINIAApp.getSELVINIAView().navModel.getFlightParameters();
				boolean back = kind.contains("Localizer");
				if(back)
					main.comboBox("approachCourseComboBox").selectItem("back");
				main.menuItem("optionsMenu").click();
				main.menuItem("category" + cat + "MenuItem").click();
				XYLineChartNAVAIDILS3 chart = (XYLineChartNAVAIDILS3)run();
				XYPlot p = chart.getXYPlot();
				for(int i = 0; i < 3; i++) //CDI, Flag, Signal Strength
				{
					String key = ((XYSeriesCollection)p.getDataset(i)).getSeries(0).getKey().toString();
					assertSame(p.getRangeAxis(i), p.getRangeAxisForDataset(i));
					// Each series key must hold " (", else indexOf gives -1 and substring throws.
					assertTrue(key, p.getRangeAxis(i).getLabel().startsWith(key.substring(0, key.indexOf(" ("))));
				}
				XYSeries cdi = ((XYSeriesCollection)p.getDataset(0)).getSeries(0);
				// 6076.11549 ft to a nautical mile: the chart's X is in nautical miles.
				assertEquals(fp.getRangeAtStartFt() / 6076.11549, cdi.getMaxX(), 0.01); //from the threshold, front or back
				// b is 3500 ft, about 0.576 nmi, where the zone lines end; category II starts them
				// at the threshold (0).
				double b = 3500 / 6076.11549, end = 0, tol = 20, mile = 0, all = 0;
				if(cat.equals("CATI"))
				{
					// Where the glide path reaches 100 ft: with the threshold at 50 ft and 3
					// degrees, 50 / 0.0524 = 954 ft, about 0.157 nmi.
					end = (100 - fp.getAltAtThresholdFt()) / Math.tan(Math.toRadians(fp.getElevationAngDeg())) / 6076.11549;
					tol = 30;
				}
				int n = 0;
				for(int i = 0; i < cdi.getItemCount(); i++)
				{
					double x = cdi.getX(i).doubleValue(), y = cdi.getY(i).doubleValue();
					all += y / cdi.getItemCount();
					// The mile from b to b + 1, both ends included.
					if(x >= b && x <= b + 1)
					{
						mile += y;
						n++;
					}
				}
				for(TolerenceBias bias : new TolerenceBias[]{TolerenceBias.FAA, TolerenceBias.ENTIRE})
				{
					// n must be above 0, that is some CDI point in that mile, else the FAA shift
					// is NaN.
					double shift = bias == TolerenceBias.FAA ? mile / n : all;
					chart.setTolerenceBias(bias);
					requireRedLines(chart, new double[]{tol + shift, 0, -tol + shift}, end, b, kind + cat + bias);
				}
			}
	}

	/** the chart drawn shows the (dashed red) lines at the values from x0 to x1, and no others */
	private void requireRedLines(XYLineChartNAVAIDILS3 chart, double[] values, double x0, double x1, String what)
	{
		// Without antialiasing the line pixels are pure 0xFF0000; blended edges would fail the
		// colour match.
		chart.setAntiAlias(false);
		ChartRenderingInfo info = new ChartRenderingInfo();
		BufferedImage img = chart.createBufferedImage(1000, 700, info);
		Rectangle2D area = info.getPlotInfo().getDataArea();
		XYPlot p = chart.getXYPlot();
		double px0 = p.getDomainAxis().valueToJava2D(x0, area, p.getDomainAxisEdge());
		double px1 = p.getDomainAxis().valueToJava2D(x1, area, p.getDomainAxisEdge());
		List<int[]> rows = new ArrayList<>(); //y, first and last red x
		for(int y = 0; y < img.getHeight(); y++)
		{
			int first = -1, last = -1, count = 0;
			for(int x = 0; x < img.getWidth(); x++)
				if((img.getRGB(x, y) & 0xFFFFFF) == 0xFF0000)
				{
					first = first < 0 ? x : first;
					last = x;
					count++;
				}
			// Rows with more than 10 red pixels count as a line; the span from first to last
			// bridges the dash gaps.
			if(count > 10)
				rows.add(new int[]{y, first, last});
		}
		for(double v : values)
		{
			double py = p.getRangeAxis(0).valueToJava2D(v, area, p.getRangeAxisEdge(0));
			// Within 2 px of the value's height and within 6 px of both ends of the span.
			assertTrue(what + " " + v, rows.stream().anyMatch(r -> Math.abs(r[0] - py) <= 2
				&& Math.abs(r[1] - Math.min(px0, px1)) <= 6 && Math.abs(r[2] - Math.max(px0, px1)) <= 6));
		}
		// Every red row must belong to some value: no extra lines.
		for(int[] r : rows)
			assertTrue(what + " row " + r[0], java.util.Arrays.stream(values)
				.anyMatch(v -> Math.abs(r[0] - p.getRangeAxis(0).valueToJava2D(v, area, p.getRangeAxisEdge(0))) <= 2));
	}
}
