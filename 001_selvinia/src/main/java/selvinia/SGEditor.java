/*
 * Builds a window around one plate group and the open model: the plate table's model is bound to
 * the group, and the two threshold fields are bound through their controllers to the model and to
 * that same table. The group's file name both titles the window and is where Save writes. Nothing
 * is written until Save is pressed.
 */
package selvinia;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGTableModel2PointsLatLng;
import selvinia.DataStructures.Scatterers.ScattererGroupPlates;
import selvinia.GUI.Controllers.SGEditor.CLSGEdLatitudeDecDeg;
import selvinia.GUI.Controllers.SGEditor.CLSGEdLongitudeDecDeg;
import selvinia.GUI.JTablePerCellEditorSGModel2PointsLatLng;

/**
*	The scatterer group editor: a plate group's plates in latitude/longitude around the model's
*	runway threshold (which it edits too); saves the group to its .psc file
*/
public class SGEditor extends JFrame
{
	protected ScattererGroupPlates scatGroup;

	public SGEditor(ScattererGroupPlates scatGroup, NPPM navModel)
	{
		super("Scatterer Group Editor - " + scatGroup.getFileName());
		this.scatGroup = scatGroup;
		// Closing disposes only this editor window, leaving the main frame running.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JTablePerCellEditorSGModel2PointsLatLng table = new JTablePerCellEditorSGModel2PointsLatLng(this);
		table.setName("plateTable");
		table.setPreferredScrollableViewportSize(new Dimension(1000, 200));
		// The table model is given the table first, then the group, and is initialized only after
		// the group is set.
		SGTableModel2PointsLatLng model = new SGTableModel2PointsLatLng(table);
		model.setScattererGroup(scatGroup);
		model.onCreateAfterModelInit();

		JTextField lat = new JTextField(14);
		lat.setName("thresholdLatitudeTextField");
		// Both threshold controllers receive the plate table as well as the model.
		new CLSGEdLatitudeDecDeg(lat, navModel).setTable(table);
		JTextField lng = new JTextField(14);
		lng.setName("thresholdLongitudeTextField");
		new CLSGEdLongitudeDecDeg(lng, navModel).setTable(table);
		JPanel threshold = new JPanel();
		threshold.add(new JLabel("Threshold Latitude (deg N)"));
		threshold.add(lat);
		threshold.add(new JLabel("Threshold Longitude (deg E)"));
		threshold.add(lng);

		JButton save = new JButton("Save");
		save.setName("saveButton");
		save.addActionListener(e -> save());

		add(threshold, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(save, BorderLayout.SOUTH);
		pack();
	}

	/**
	*	writes the group to its .psc file
	*/
	public void save()
	{
		try
		{
			// Overwrites the file the group came from; there is no choice of another path.
			scatGroup.toFile(scatGroup.getFileName());
		}
		catch(Exception e)
		{
			// A failed write only reports the exception; the editor stays open with its edits.
			JOptionPane.showMessageDialog(this, "Cannot save '" + scatGroup.getFileName() + "':\n" + e, "Save Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
