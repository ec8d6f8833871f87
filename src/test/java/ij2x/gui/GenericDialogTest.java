/*
 * Tests that the dialog returns checkboxes of every kind in the order added, through one list and
 * one read counter. It also tests that a slider and its spinner stay in step without adding a
 * numeric field.
 */
package ij2x.gui;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.Test;

public class GenericDialogTest {

	@Test
	public void checkboxesAreReadInTheOrderAddedWhateverTheirKind() {
		GenericDialog gd = new GenericDialog("test");
		gd.addCheckbox("single", true);
		gd.addCheckboxGroupPanel(1, 2, new String[] {"b", "c"}, new boolean[] {false, true});
		gd.addPreviewCheckbox(null);
		Vector boxes = gd.getCheckboxes();
		// One single box, two in the group and one preview box make four.
		assertEquals(4, boxes.size());
		assertEquals("c", ((JCheckBox) boxes.get(2)).getText());
		((JCheckBox) boxes.get(1)).setSelected(true);
		// Reads follow the order added: single (true), b (ticked just before, true), c (true),
		// preview (false).
		boolean[] read = {gd.getNextBoolean(), gd.getNextBoolean(), gd.getNextBoolean(), gd.getNextBoolean()};
		assertArrayEquals(new boolean[] {true, true, true, false}, read);
		// Resetting the counters makes the next read start again at the first checkbox.
		gd.resetCounters();
		assertTrue(gd.getNextBoolean());
		gd.dispose();
	}

	@Test
	public void sliderAndSpinnerFollowEachOtherAndAddNoNumber() {
		GenericDialog gd = new GenericDialog("test");
		// Slider from 0 to 360, starting at 30; the spinner's next value after 90 is 95, so it
		// steps by 5.
		gd.addJSlider("Angle:", 0, 360, 30, 90, 45, true, true, 164, 58, 5);
		JSlider slider = (JSlider) gd.getSliders().get(0);
		JSpinner spinner = (JSpinner) gd.getSpinners().get(0);
		assertEquals(30, spinner.getValue());
		slider.setValue(90);
		assertEquals(90, spinner.getValue());
		spinner.setValue(spinner.getNextValue());
		assertEquals(95, slider.getValue());
		assertNull(gd.getNumericFields());
		gd.dispose();
	}
}
