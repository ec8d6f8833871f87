package com.ibm.calendar.events;

/**
 * Listener for {@link DateSelectedEvent}.
 */
public interface DateSelectedEventListener extends java.util.EventListener {
	/**
	 * Receives the event; getSource() tells which bean or plugin sent it.
	 */
	void onDateSelectedEvent(DateSelectedEvent e);
}
