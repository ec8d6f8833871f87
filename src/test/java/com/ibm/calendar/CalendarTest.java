/*
 * Tests drive the calendar component without a window. Each test builds it, paints it onto an
 * off-screen image, sends mouse events at pixel positions computed from a grid row and column, and
 * reads back the selected date or its ddMMyyyy string. The helpers share one coordinate plan:
 * press and the double click in the last test both aim at the centre of a 20-pixel cell. After a
 * change of date, settings or month list, the tests paint again before pressing or reading. Each
 * test ends with stop.
 */
package com.ibm.calendar;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CalendarTest {

	/**
	 * Months here are 1-based and GregorianCalendar's are 0-based, so date(2024, 3, 10) builds 10
	 * March 2024 at local midnight.
	 */
	static Date date(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	static String day(Date d) {
		// Only the day is compared, so a time of day on the selected date cannot change the
		// assertions.
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	static void paint(Calendar cal) {
		// Paints into a 160x176 RGB image in memory, so no screen or window is needed.
		cal.paint(new BufferedImage(160, 176, BufferedImage.TYPE_INT_RGB).createGraphics());
	}

	/** Presses the grid cell of the given row and column (0-based) with the given button. */
	static void press(Calendar cal, int row, int col, int button) {
		// Cells are 20 pixels square, with the grid's top-left corner at (7, 49); adding 10 hits
		// the cell centre, so row 1, column 2 becomes (57, 79). The event has one click and is not
		// a popup trigger.
		cal.mousePressed(new MouseEvent(cal, MouseEvent.MOUSE_PRESSED, 0, 0, 7 + col * 20 + 10,
				49 + row * 20 + 10, 1, false, button));
	}

	/**
	 * The first day of week is set before the initial date, and both are painted, so the grid the
	 * press aims at reflects both.
	 */
	static Calendar showing(int year, int month, int day, int firstDayOfWeek) {
		Calendar cal = new Calendar();
		cal.setFirstDayOfWeek(firstDayOfWeek);
		cal.setInitialDate(date(year, month, day));
		paint(cal);
		return cal;
	}

	@Test
	public void firstCellHoldsThePreviousMonthsDaysForEachFirstDayOfWeek() {
		// 1 March 2024 is a Friday; February 2024 has 29 days.
		String[] firstCell = {"2024-02-25", "2024-02-26", "2024-02-27", "2024-02-28", "2024-02-29", "2024-03-01", "2024-02-24"};
		// first runs through the seven day constants, 1 for Sunday to 7 for Saturday. 1 March 2024
		// is a Friday, so with Sunday first the top-left cell is 25 February, with Friday first it
		// is 1 March itself, and with Saturday first it is 24 February.
		for (int first = 1; first <= 7; first++) {
			Calendar cal = showing(2024, 3, 10, first);
			press(cal, 0, 0, MouseEvent.BUTTON1);
			assertEquals("first day of week " + first, firstCell[first - 1], day(cal.getSelectedDate()));
			cal.stop();
		}
		// February 2023 has 28 days and 1 March 2023 is a Wednesday, so with Sunday first the grid
		// starts three days back, on 26 February.
		Calendar cal = showing(2023, 3, 10, 1);
		press(cal, 0, 0, MouseEvent.BUTTON1);
		assertEquals("not a leap year", "2023-02-26", day(cal.getSelectedDate()));
		cal.stop();
	}

	@Test
	public void selectedDayGivesItsDdMMyyyyStringAndTrailingCellsTheNextMonth() {
		Calendar cal = showing(2021, 3, 1, 1);
		// 1 March 2021 is a Monday: row 0, column 1 with Sunday first.
		press(cal, 0, 4, MouseEvent.BUTTON1);
		// Row 0, column 4 is Thursday 4 March, which the result string gives as day, month, year:
		// 04032021.
		assertEquals("04032021", cal.getResultSelectedDateAsString());
		paint(cal);
		// The last cell, row 5, column 6, is the 42nd cell: 41 days after the first cell, 28
		// February 2021, which is 10 April.
		press(cal, 5, 6, MouseEvent.BUTTON1);
		assertEquals("2021-04-10", day(cal.getSelectedDate()));
		cal.stop();
	}

	@Test
	public void setSelectedDateAndSetInitialDateShowTheirMonthWithTheDaySelected() {
		Calendar cal = showing(2026, 12, 12, 1);
		// Selecting a date in a later month is expected to move the shown month there, so the
		// result string follows it.
		cal.setSelectedDate(date(2027, 3, 12));
		paint(cal);
		paint(cal);
		assertEquals("2027-03-12", day(cal.getSelectedDate()));
		assertEquals("12032027", cal.getResultSelectedDateAsString());
		// 1 June 2025 is a Sunday, so with Sunday first the top-left cell is that day and no May
		// days show.
		cal.setInitialDate(date(2025, 6, 10));
		paint(cal);
		press(cal, 0, 0, MouseEvent.BUTTON1);
		assertEquals("2025-06-01", day(cal.getSelectedDate()));
		cal.stop();
	}

	@Test
	public void choosingFebruaryFrom31JanuaryShowsFebruary() {
		Calendar cal = showing(2023, 1, 31, 1);
		// Index 1 of the month list is February. The day 31 cannot exist there, and the second
		// case expects it to become 28.
		JComboBoxes.months(cal).setSelectedIndex(1);
		paint(cal);
		press(cal, 0, 0, MouseEvent.BUTTON1);
		// 1 February 2023 is a Wednesday, so the first grid cell is 29 January.
		assertEquals("2023-01-29", day(cal.getSelectedDate()));
		cal.stop();
		cal = showing(2023, 1, 31, 1);
		JComboBoxes.months(cal).setSelectedIndex(1);
		paint(cal);
		assertEquals("the day is kept within February", "28022023", cal.getResultSelectedDateAsString());
		cal.stop();
		cal = showing(2024, 2, 29, 1);
		// The test takes the year list to start at 1900, so index 123 is 2023, a year with no 29
		// February.
		JComboBoxes.years(cal).setSelectedIndex(2023 - 1900);
		paint(cal);
		assertEquals("29 February in a year that has none", "28022023", cal.getResultSelectedDateAsString());
		cal.stop();
	}

	@Test
	public void aCalendarMadeWithALayoutSelectsTheDayPressed() {
		Calendar cal = new Calendar(new java.awt.FlowLayout());
		cal.setFirstDayOfWeek(1);
		cal.setInitialDate(date(2024, 3, 10));
		paint(cal);
		// March 2024 with Sunday first starts on 25 February, so row 1, column 2 is nine days
		// later: 5 March.
		press(cal, 1, 2, MouseEvent.BUTTON1);
		paint(cal);
		assertEquals("2024-03-05", day(cal.getSelectedDate()));
		cal.stop();
	}

	@Test
	public void weekendsFollowTheFirstDayOfWeekAndTheSelectTypeFiltersDays() {
		Calendar cal = showing(2024, 3, 10, 1);
		// isWeekend is asked by column position. With Sunday first, positions 1 and 7 (Sunday,
		// Saturday) are weekend; with Monday first, positions 6 and 7 are.
		assertTrue(cal.isWeekend(1));
		assertTrue(cal.isWeekend(7));
		assertFalse(cal.isWeekend(2));
		cal.setFirstDayOfWeek(2);
		paint(cal);
		assertTrue(cal.isWeekend(6));
		assertTrue(cal.isWeekend(7));
		assertFalse(cal.isWeekend(1));
		cal.setFirstDayOfWeek(1);
		// A "/month/day" holiday matches that day in every year, here 12 March.
		cal.setHolidays("/3/12");
		paint(cal);
		// Under select type 1 a Sunday press leaves nothing selected while a Tuesday is taken.
		// Under type 2 a Monday leaves the earlier selection in place while the holiday is taken.
		cal.setSelectType(1);
		press(cal, 1, 0, MouseEvent.BUTTON1); // Sunday 3 March
		assertNull(cal.getSelectedDate());
		press(cal, 1, 2, MouseEvent.BUTTON1); // Tuesday 5 March
		assertEquals("2024-03-05", day(cal.getSelectedDate()));
		cal.setSelectType(2);
		press(cal, 2, 1, MouseEvent.BUTTON1); // Monday 11 March
		assertEquals("2024-03-05", day(cal.getSelectedDate()));
		press(cal, 2, 2, MouseEvent.BUTTON1); // holiday 12 March
		assertEquals("2024-03-12", day(cal.getSelectedDate()));
		cal.stop();
	}

	@Test
	public void holidaysParseMatchAndPrintBothForms() {
		Holiday exact = new Holiday("/12/25");
		// GregorianCalendar months count from 0, so 11 is December.
		assertTrue(exact.equals(new GregorianCalendar(2030, 11, 25)));
		assertFalse(exact.equals(new GregorianCalendar(2030, 11, 24)));
		assertEquals("/12/25", exact.toString());
		assertEquals("25th of December every year", exact.getText());
		// This four-part form fixes the year to 2024: November, weekday 4 (read as Thursday by
		// getText), counted from the end of the month. Only 28 November 2024 matches, not the
		// Thursday before it and not the last Thursday of 2025.
		Holiday last = new Holiday("2024/11/4/-1");
		assertTrue(last.equals(new GregorianCalendar(2024, 10, 28)));
		assertFalse(last.equals(new GregorianCalendar(2024, 10, 21)));
		assertFalse(last.equals(new GregorianCalendar(2025, 10, 27)));
		assertEquals("2024/11/4/-1", last.toString());
		assertEquals("Thursday on 1st week from the end of November in 2024", last.getText());
		// With no year, the fourth Thursday of November matches in any year: 28 November 2024 and
		// 26 November 2026.
		Holiday fourth = new Holiday("/11/4/4");
		assertTrue(fourth.equals(new GregorianCalendar(2024, 10, 28)));
		assertFalse(fourth.equals(new GregorianCalendar(2024, 10, 21)));
		assertTrue(fourth.equals(new GregorianCalendar(2026, 10, 26)));
	}

	@Test
	public void rightPressOnTheGridOpensThePluginMenu() throws Exception {
		Calendar cal = new Calendar();
		JFrame frame = new JFrame();
		// The frame is shown and the press is sent on the event thread, because a Swing popup can
		// only open over a component that is showing on screen.
		SwingUtilities.invokeAndWait(() -> {
			frame.add(cal);
			frame.pack();
			frame.setVisible(true);
			cal.setInputPlugin(new NotePlugin());
			paint(cal);
			// A right-button press with popupTrigger set, at (60, 90) inside the grid.
			cal.mousePressed(new MouseEvent(cal, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, 60, 90, 1, true, MouseEvent.BUTTON3));
		});
		// The popup opens as its own window, so it is searched for among all windows.
		JPopupMenu menu = (JPopupMenu) ij2x.TestSupport.find(JPopupMenu.class, m -> m.isShowing());
		assertNotNull(menu);
		assertTrue(((javax.swing.JMenuItem) menu.getComponent(0)).isEnabled());
		assertFalse(((javax.swing.JMenuItem) menu.getComponent(2)).isEnabled());
		// The popup is hidden and the frame disposed on the event thread, so no window outlives
		// the test.
		SwingUtilities.invokeAndWait(() -> {
			menu.setVisible(false);
			frame.dispose();
		});
		cal.stop();
	}

	@Test
	public void doubleClickOnADayTellsTheListenersAndTheThemeAndBeanInfoGiveTheirImages() {
		Calendar cal = showing(2024, 3, 10, 1);
		List<Date> heard = new ArrayList<>();
		cal.addDateSelectedEventListener(e -> heard.add(((Calendar) e.getSource()).getSelectedDate()));
		press(cal, 1, 2, MouseEvent.BUTTON1);
		// The click count is 2 and the coordinates are the centre of the same cell as the press
		// before it, (57, 79); listeners are expected to hear once, with 5 March.
		cal.mouseClicked(new MouseEvent(cal, MouseEvent.MOUSE_CLICKED, 0, 0, 7 + 2 * 20 + 10, 49 + 20 + 10, 2, false, MouseEvent.BUTTON1));
		assertEquals(1, heard.size());
		assertEquals("2024-03-05", day(heard.get(0)));
		cal.stop();
		assertEquals(160, new javax.swing.ImageIcon(new BlueTheme().getImage("Calendar")).getIconWidth());
		assertEquals(182, new javax.swing.ImageIcon(new BlueTheme().getImage("ToDoPlugin")).getIconWidth());
		assertEquals(32, new javax.swing.ImageIcon(new BlueThemeBeanInfo().getIcon(java.beans.BeanInfo.ICON_COLOR_32x32)).getIconWidth());
	}

	/** The calendar's month list. */
	static class JComboBoxes {
		static javax.swing.JComboBox months(Calendar cal) {
			// The combo box is found by its component name inside this calendar only.
			return (javax.swing.JComboBox) ij2x.TestSupport.find(cal, javax.swing.JComboBox.class, b -> "MonthsList".equals(b.getName()));
		}

		static javax.swing.JComboBox years(Calendar cal) {
			return (javax.swing.JComboBox) ij2x.TestSupport.find(cal, javax.swing.JComboBox.class, b -> "YearsList".equals(b.getName()));
		}
	}
}
