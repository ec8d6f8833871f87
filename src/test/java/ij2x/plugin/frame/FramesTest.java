/*
 * Tests two frame plugins while ImageJ runs. The first opens a JColorPicker, ticks Foreground
 * Color, and checks that a picked colour reaches the toolbar's foreground, both after a move over
 * the colour square and with setColor alone, and that a mode change keeps the colour. The second
 * opens a JCalendar, checks that it holds one Calendar and two IClock parts with the second
 * reading the current time, and checks that closing it disposes the frame and ends a thread
 * running Calendar code.
 */
package ij2x.plugin.frame;

import static ij2x.TestSupport.*;
import static org.junit.Assert.*;

import com.ibm.calendar.Calendar;
import com.ibm.clock.IClock;
import com.ibm.clock.Time;

import ij.gui.Toolbar;

import java.awt.Color;

import javax.swing.JCheckBox;

import org.junit.Test;

public class FramesTest {

	@Test
	public void colorPickerSendsThePickedColourToTheForeground() {
		imageJ();
		// A one-element array lets the lambda on the event thread hand back the frame it creates.
		JColorPicker[] frame = new JColorPicker[1];
		onEdt(() -> frame[0] = new JColorPicker());
		JCheckBox foreground = find(JCheckBox.class, b -> b.getText().equals("Foreground Color"));
		onEdt(() -> foreground.doClick(0));
		onEdt(() -> {
			frame[0].picker.setColor(new Color(10, 200, 30));
			frame[0].picker.colorPanel.dispatchEvent(moved(frame[0].picker.colorPanel));
		});
		assertEquals(new Color(10, 200, 30), Toolbar.getForegroundColor());
		onEdt(() -> frame[0].picker.setColor(new Color(17, 34, 51)));
		assertEquals("set with no move over the square", new Color(17, 34, 51), Toolbar.getForegroundColor());
		onEdt(() -> frame[0].picker.setMode(3));
		assertEquals("a change of mode keeps the colour", new Color(17, 34, 51), frame[0].picker.getColor());
		assertEquals(new Color(17, 34, 51), Toolbar.getForegroundColor());
		onEdt(() -> frame[0].windowClosing(null));
	}

	/**
	 * Counts threads whose current stack has a frame in the Calendar class; threads with empty
	 * stacks are skipped.
	 */
	static long calendarThreads() {
		return Thread.getAllStackTraces().values().stream().filter(s -> s.length > 0
				&& java.util.Arrays.stream(s).anyMatch(e -> e.getClassName().equals(Calendar.class.getName()))).count();
	}

	@Test
	public void calendarWindowHoldsACalendarAndTwoClocksReadingNowAndStopsOnClose() {
		imageJ();
		JCalendar frame = new JCalendar();
		onEdt(() -> frame.run(""));
		assertTrue(frame.isShowing());
		assertNotNull(find(frame, Calendar.class, c -> true));
		java.util.List<IClock> clocks = new java.util.ArrayList<>();
		find(frame, IClock.class, c -> !clocks.add(c));
		assertEquals(2, clocks.size());
		java.util.Calendar now = java.util.Calendar.getInstance();
		Time time = clocks.get(1).getTime();
		// Seconds since midnight; e.g. 10:15:30 gives 36000 + 900 + 30 = 36930.
		int seconds = time.getHour() * 3600 + time.getMinute() * 60 + time.getSecond();
		int nowSeconds = now.get(java.util.Calendar.HOUR_OF_DAY) * 3600 + now.get(java.util.Calendar.MINUTE) * 60 + now.get(java.util.Calendar.SECOND);
		// A two-second tolerance allows for the clock ticking between the reads.
		assertEquals(nowSeconds, seconds, 2);
		long running = calendarThreads();
		onEdt(() -> frame.windowClosing(null));
		assertFalse(frame.isDisplayable());
		// The thread may end some time after the close, so wait for the count to fall below the
		// baseline.
		until("the calendar thread to end", () -> calendarThreads() < running);
	}
}
