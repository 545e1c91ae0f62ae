package selvinia;

import java.io.File;

import org.assertj.swing.fixture.FrameFixture;
import org.jfree.chart.JFreeChart;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import EvlaVan.SwingElements.Finder.JMWindowFinder;
import EvlaVan.SwingElements.JMFrameFixture;
import selvinia.DataStructures.GraphPTS.Frames.ChartFrameSELVINIA;
import EvlaVan.TestFramework.SwingJUnitTestCase;

/**
 * A test of the running program: each test starts it (behind the checks) with a folder of its own.
 */
public abstract class SELVINIATestCase extends SwingJUnitTestCase
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected JMFrameFixture main;

	@Override
	protected void prepare()
	{
		main = SELVINIATestApp.launch(robot());
	}

	protected static SELVINIAView view() { return SELVINIAApp.getSELVINIAView(); }

	/** File > Save As... the file */
	protected void saveAs(File f)
	{
		main.menuItem("fileMenu").click();
		main.menuItem("saveAsMenuItem").click();
		SELVINIATestApp.approve(main.fileChooser(), f);
	}

	/** File > Open... the file */
	protected void open(File f)
	{
		main.menuItem("fileMenu").click();
		main.menuItem("openMenuItem").click();
		SELVINIATestApp.approve(main.fileChooser(), f);
	}

	/** types the value into the field, once it has the focus (leaving a field may show the model's values again) */
	protected void enter(String field, String value)
	{
		main.textBox(field).click();
		main.textBox(field).deleteText().enterText(value + "\n");
	}

	/** Run > Run: the chart of the plot that opens (its frame closed) */
	protected JFreeChart run()
	{
		main.menuItem("runMenu").click();
		main.menuItem("runMenuItem").click();
		return openedChart();
	}

	/** the chart of the plot frame that opens (the frame closed) */
	protected JFreeChart openedChart()
	{
		FrameFixture f = JMWindowFinder.findFrame(ChartFrameSELVINIA.class).withTimeout(20000).using(robot());
		JFreeChart chart = ((ChartFrameSELVINIA)f.target()).getChartPanel().getChart();
		f.close();
		return chart;
	}
}
