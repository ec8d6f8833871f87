/*
 * Tests the note and to-do plug-ins by handing them dates through setInfo and initPlugin, filling
 * their named AWT parts, and calling their button and item handlers directly. Each stored item is
 * a single string: the date as dd/MM/yyyy, then for to-dos the time and AM/PM, then the text. The
 * tests check which item each date shows, how update replaces and discard removes items, and the
 * order of the events listeners hear.
 */
package com.ibm.calendar;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class PluginsTest {

	static <T> T part(java.awt.Container plugin, Class<T> type, String name) {
		// Finds the part by component name, so it depends on the names the plug-in gives its
		// parts.
		return ij2x.TestSupport.find(plugin, type, c -> name.equals(((java.awt.Component) c).getName()));
	}

	/** Hands the plug-in a date as the calendar does: once when registered, then when chosen. */
	static void open(Plugin plugin, java.util.Calendar when) {
		plugin.setInfo(when, null, 0, 0);
		plugin.setInfo(when, null, 0, 0);
		plugin.initPlugin();
	}

	@Test
	public void notePluginKeepsOneNotePerDateAndReplacesItOnUpdate() {
		NotePlugin note = new NotePlugin();
		TextArea text = part(note, TextArea.class, "NoteText");
		List<Object> lists = new ArrayList<>();
		note.addPropertyChangeListener(e -> { if (e.getPropertyName().equals("allNoteItems")) lists.add(e.getNewValue()); });
		// GregorianCalendar months are 0-based: this is 12 March 2027.
		open(note, new GregorianCalendar(2027, 2, 12));
		text.setText("first");
		note.updateButton_ActionPerformed(null);
		// Re-initialising on the same date is expected to reload its stored note into the text
		// area.
		note.initPlugin();
		assertEquals("first", text.getText());
		text.setText("second");
		note.updateButton_ActionPerformed(null);
		note.setInfo(new GregorianCalendar(2027, 2, 13), null, 0, 0);
		note.initPlugin();
		assertEquals("", text.getText());
		assertEquals(1, note.getAllNoteItems().size());
		// Date and text are joined with no separator; the second update replaced "first", leaving
		// one item.
		assertEquals("12/03/2027second", note.getAllNoteItems().get(0));
		// Each update fires an allNoteItems change, and the last one carries the current list.
		assertEquals("listeners hear of each update", 2, lists.size());
		assertEquals(note.getAllNoteItems(), lists.get(1));
	}

	@Test
	public void toDoPluginShowsTheHourOnTheTwelveHourListAndKeepsToDosPerDateAndTime() {
		ToDoPlugin todo = new ToDoPlugin();
		TextArea text = part(todo, TextArea.class, "NoteText");
		Choice hour = part(todo, Choice.class, "Choice1"), half = part(todo, Choice.class, "Choice3");
		List<String> heard = new ArrayList<>();
		todo.addActionPerformedEventListener(e -> heard.add("performed"));
		todo.addActionDiscardEventListener(e -> heard.add("discarded"));
		todo.addPropertyChangeListener(e -> { if (e.getPropertyName().equals("allToDoItems")) heard.add("list"); });
		// 00:07 is expected on the twelve-hour list as 12 AM.
		open(todo, new GregorianCalendar(2027, 2, 12, 0, 7));
		assertEquals("12", hour.getSelectedItem());
		assertEquals("AM", half.getSelectedItem());
		text.setText("midnight");
		todo.updateButton_ActionPerformed(null);
		// 12:07 shows as 12 PM.
		open(todo, new GregorianCalendar(2027, 2, 12, 12, 7));
		assertEquals("12", hour.getSelectedItem());
		assertEquals("PM", half.getSelectedItem());
		text.setText("noon");
		todo.updateButton_ActionPerformed(null);
		todo.setInfo(new GregorianCalendar(2027, 2, 12, 13, 7), null, 0, 0);
		todo.initPlugin();
		// 13:07 shows as the two-digit hour 01, in PM.
		assertEquals("01", hour.getSelectedItem());
		// A date and time with no to-do shows none, and has none to discard.
		assertEquals("", text.getText());
		assertEquals("", todo.getText());
		assertFalse(part(todo, java.awt.Button.class, "DiscardButton").isEnabled());
		// The midnight and noon to-dos share a date and the hour item 12 but are kept as two
		// items, told apart by AM/PM.
		assertEquals(2, todo.getAllToDoItems().size());
		// Switching AM/PM shows that time's to-do.
		hour.select("12");
		half.select("AM");
		// select does not fire item events, so the handler is called directly, as a user's choice
		// would.
		todo.itemStateChanged(new ItemEvent(half, ItemEvent.ITEM_STATE_CHANGED, "AM", ItemEvent.SELECTED));
		assertEquals("midnight", text.getText());
		// A time with no to-do does not keep the one shown before.
		hour.select("01");
		todo.itemStateChanged(new ItemEvent(hour, ItemEvent.ITEM_STATE_CHANGED, "01", ItemEvent.SELECTED));
		assertEquals("", text.getText());
		hour.select("12");
		todo.itemStateChanged(new ItemEvent(hour, ItemEvent.ITEM_STATE_CHANGED, "12", ItemEvent.SELECTED));
		assertEquals("midnight", text.getText());
		todo.discardButton_ActionPerformed(null);
		assertEquals(1, todo.getAllToDoItems().size());
		// The stored form is date, then hour:minute, then :PM, then the text; discarding the
		// midnight to-do leaves the noon one.
		assertEquals("12/03/202712:07:PMnoon", todo.getAllToDoItems().get(0));
		// Each update fires the list change before the performed event, and the discard fires the
		// list change before the discarded event.
		assertEquals(java.util.Arrays.asList("list", "performed", "list", "performed", "list", "discarded"), heard);
	}
}
