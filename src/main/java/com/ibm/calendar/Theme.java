package com.ibm.calendar;

/**
 * Images and properties that the calendar and its plugins are drawn with.
 */
public interface Theme {
	/** Returns the image for "Calendar", "NotePlugin", "ToDoPlugin" or "DayPlugin". */
	java.awt.Image getImage(String key);
	/** Returns the property stored under the given key. */
	Object getProperty(String key);
}
