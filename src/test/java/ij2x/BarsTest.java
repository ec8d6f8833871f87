/*
 * Tests two command bars in a hidden ImageJ. Buttons are pressed with TestSupport.press, which
 * sends the bar a mouse press before clicking. Commands that open dialogs run through macro, so
 * their options come from the option string.
 */
package ij2x;

import static ij2x.TestSupport.*;
import static org.junit.Assert.*;

import ij.ImagePlus;

import java.awt.Frame;

import org.junit.Test;

public class BarsTest {

	@Test
	public void commandBarShowsItsButtonsAndClockAndRunsCommandsOnTheCurrentImage() {
		imageJ();
		ImagePlus imp = image("8-bit ramp", 40, 30, 1);
		imp.show();
		Command_Bar bar = new Command_Bar();
		bar.run("");
		Frame frame = find(Frame.class, f -> f.getTitle().equals("Command Bar") && f.isShowing());
		assertNotNull(frame);
		// The clock label starts at 00:00:00, so a change shows its thread is running.
		until("the clock to tick", () -> !bar.clockLabel.getText().equals("00:00:00"));
		press(bar, bar.selectButton);
		until("Select All", () -> imp.getRoi() != null && imp.getRoi().getBounds().width == 40);
		// A button activated from the keyboard runs its own command.
		bar.nonselectButton.doClick(0);
		until("Select None", () -> imp.getRoi() == null);
		// Clearing the changes flag lets close go ahead without ImageJ asking to save.
		imp.changes = false;
		imp.close();
		// Threads running the bar's run method are counted before closing, so the test can check
		// that closing ends exactly one of them.
		long clocks = threadsRunning(Command_Bar.class);
		frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING));
		until("the clock to stop with its bar", () -> threadsRunning(Command_Bar.class) == clocks - 1);
	}

	@Test
	public void mathBarAddsToThePixelsOfTheCurrentImage() {
		imageJ();
		ImagePlus imp = image("8-bit black", 20, 10, 1);
		Math_Commands_Bar bar = new Math_Commands_Bar();
		bar.createMathCommandsBar();
		// The option value=25 answers the Add dialog, so a black (0) pixel becomes 25.
		macro(imp, "value=25", () -> press(bar, bar.addButton));
		assertEquals(25, imp.getProcessor().get(5, 5));
	}
}
