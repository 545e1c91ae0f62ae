/*
 * Builds a dialog that edits the frame's legend panel. It offers a choice of legend, a tolerance
 * category preselected from the legend's cat, and a percentage step that starts at 25. OK builds a
 * renderer for every legend, sets the category, installs the chosen renderer and hides the dialog.
 * Only the two percentage renderers use the step.
 */
package selvinia.Iterators.Widgets.Plots.IterationPlotChart;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import selvinia.DataStructures.GraphPTS.ZoneRangeCalculator;
import selvinia.Iterators.Widgets.PlotLegends.LegendPanel;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRenderer;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererAngleDegrees;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererAnglePercentage;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererAngleUAmps;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererGradient;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructureAbsolute;
import selvinia.Iterators.Widgets.PlotLegends.PlotLegendRenderers.PlotLegendRendererStructurePercentage;
import selvinia.Iterators.Widgets.Plots.ChartFrames.IterationPlotChartFrame;

/**
 * The iteration plot's parameters: its legend, the category whose tolerances it names and the
 * percentage step of a percentage legend. OK applies them to the frame's legend.
 */
public class IterationPlotParameters extends JDialog
{
	/**
	 * The order must match the renderer array built on OK, because the selected index picks the
	 * renderer.
	 */
	public static final String[] LEGENDS = { "Percentage of Tolerance", "Structure Absolute", "Structure Percentage",
		"Path Angle Shift (deg)", "Path Angle Shift (\u00b5A)", "Path Angle Percentage" };

	public IterationPlotParameters(IterationPlotChartFrame parent, boolean modal)
	{
		super(parent, "Plot Parameters", modal);
		LegendPanel legend = parent.getLegendPanel();
		JComboBox<String> legends = new JComboBox<String>(LEGENDS);
		legends.setName("legendComboBox");
		JComboBox<ZoneRangeCalculator.Category> cats = new JComboBox<ZoneRangeCalculator.Category>(ZoneRangeCalculator.Category.values());
		cats.setName("categoryComboBox");
		// Starts on the category the legend already uses.
		cats.setSelectedItem(legend.cat);
		JTextField step = new JTextField("25");
		step.setName("stepField");
		JButton ok = new JButton("OK");
		ok.setName("okButton");
		ok.addActionListener(e -> {
			// A non-number throws here, before anything changes, so the legend stays as it was and
			// the dialog stays open.
			double s = Double.parseDouble(step.getText());
			PlotLegendRenderer[] r = { new PlotLegendRendererGradient(legend), new PlotLegendRendererStructureAbsolute(legend),
				new PlotLegendRendererStructurePercentage(legend, s), new PlotLegendRendererAngleDegrees(legend),
				new PlotLegendRendererAngleUAmps(legend), new PlotLegendRendererAnglePercentage(legend, s) };
			// The category is set before setRenderer, so its repaint draws with the new category.
			legend.cat = (ZoneRangeCalculator.Category)cats.getSelectedItem();
			legend.setRenderer(r[legends.getSelectedIndex()]);
			setVisible(false);
		});
		// Two columns with as many rows as needed: each pair of adds is one label and its control,
		// and the empty label puts OK in the right column.
		getContentPane().setLayout(new GridLayout(0, 2, 5, 5));
		add(new JLabel("Legend"));
		add(legends);
		add(new JLabel("Category"));
		add(cats);
		add(new JLabel("Percentage step"));
		add(step);
		add(new JLabel());
		add(ok);
		pack();
		// Centres the dialog on the plot frame.
		setLocationRelativeTo(parent);
	}
}
