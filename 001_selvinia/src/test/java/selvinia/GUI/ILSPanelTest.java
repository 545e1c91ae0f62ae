/*
 * Drives the glide slope model's antenna array controls through a launched app. prepare opens a
 * new glide slope model before each test, so each test starts from a fresh model. The first test
 * checks which fields the array type enables and what the model's ILS deck text holds, and it
 * checks that a new .gdu file in para/ joins the list. The second test checks that the course
 * offset sets both the course and clearance arrays and keeps its last valid value. aa() reads the
 * array from the current model on each call, so the assertions see the model and not the widgets.
 */
package selvinia.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import EvlaVan.SwingElements.JMFrameFixture;
import EvlaVan.TestFramework.SwingJUnitTestCase;
import selvinia.SELVINIAApp;
import selvinia.SELVINIATestApp;
import selvinia.DataStructures.FacilityInfo.AntennaArray;
import selvinia.DataStructures.FacilityInfo.FIGlideslope;

/**
 * The glide slope's antenna array in the main view: its type and the course array's offset.
 */
public class ILSPanelTest extends SwingJUnitTestCase
{
	private JMFrameFixture main;

	@Override
	protected void prepare()
	{
		main = SELVINIATestApp.launch(robot());
		main.menuItem("fileMenu").click();
		main.menuItem("newGlideslopeMenuItem").click();
	}

	private AntennaArray aa() { return ((FIGlideslope)SELVINIAApp.getSELVINIAView().navModel.getFacilityInfo()).getAntennaArray(); }

	@Test
	public void arrayTypeLoadsItsArrayAndEnablesTheClearanceFields() throws Exception
	{
		// A new glide slope starts on NullReference, with the clearance fields disabled.
		main.comboBox("arrayTypeComboBox").requireSelection("NullReference");
		main.textBox("clearanceOffsetTextField").requireDisabled();
		main.comboBox("arrayTypeComboBox").selectItem("CaptureEffect");
		main.textBox("clearanceOffsetTextField").requireEnabled();
		main.textBox("clearanceSetBackTextField").requireEnabled();
		String deck = SELVINIAApp.getSELVINIAView().navModel.toStringToILSCalc();
		// CaptureEffect puts its .gdu path in the AA record and adds a CL record that matches the
		// CO record.
		assertTrue(deck, deck.contains("AA\t./para/CaptureEffect.gdu\nCO\t1000.0\t400.0\t3\n") && deck.contains("\nCL\t1000.0\t400.0\t3\n"));
		main.comboBox("arrayTypeComboBox").selectItem("NullReference");
		main.textBox("clearanceSetBackTextField").requireDisabled();
		// Going back to NullReference removes the CL record from the deck.
		assertFalse(SELVINIAApp.getSELVINIAView().navModel.toStringToILSCalc().contains("\nCL\t"));

		//a new .gdu in para/ is listed once the mouse enters the closed combo box
		File gdu = new File("para/TestArray.gdu");
		// The copy is a real array file, and its relative path depends on the working directory;
		// the finally block deletes it so later tests don't see it.
		Files.copy(new File("para/NullReference.gdu").toPath(), gdu.toPath());
		try
		{
			// Moving off and then back onto the closed combo box is what makes it list the files
			// again; the list grows to five and the new entry is last.
			robot().moveMouse(main.textBox("mainOffsetTextField").target());
			robot().moveMouse(main.comboBox("arrayTypeComboBox").target());
			SELVINIATestApp.waitFor("listed", () -> main.comboBox("arrayTypeComboBox").contents().length == 5);
			assertEquals("TestArray", main.comboBox("arrayTypeComboBox").contents()[4]);
		}
		finally
		{
			gdu.delete();
		}
	}

	@Test
	public void courseOffsetMovesBothArraysAndKeepsTheLastValidValue() throws Exception
	{
		main.comboBox("arrayTypeComboBox").selectItem("CaptureEffect");
		// A bare number is read as feet, and the clearance field follows the course field.
		main.textBox("mainOffsetTextField").deleteText().enterText("5\n");
		assertEquals(5.0, aa().getAADataCourse().getOffsetFt(), 0);
		assertEquals(5.0, aa().getAADataClearance().getOffsetFt(), 0);
		main.textBox("clearanceOffsetTextField").requireText("5.00 ft");
		// "2 m" is stored in feet: 2 / 0.3048 ≈ 6.5617 ft on both arrays.
		main.textBox("mainOffsetTextField").deleteText().enterText("2 m\n");
		assertEquals(2 / 0.3048, aa().getAADataCourse().getOffsetFt(), 1e-9);
		assertEquals(2 / 0.3048, aa().getAADataClearance().getOffsetFt(), 1e-9);
		// Text that is not a number is rejected, and the field shows the last valid value in its
		// own unit.
		main.textBox("mainOffsetTextField").deleteText().enterText("abc\n");
		main.textBox("mainOffsetTextField").requireText("2.00 m");
		// Empty text also brings back the last text and leaves the stored offset as it was.
		main.textBox("mainOffsetTextField").deleteText().enterText("\n");
		main.textBox("mainOffsetTextField").requireText("2.00 m");
		assertEquals(2 / 0.3048, aa().getAADataCourse().getOffsetFt(), 1e-9);
	}
}
