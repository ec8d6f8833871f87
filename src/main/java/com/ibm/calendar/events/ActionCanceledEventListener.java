package com.ibm.calendar.events;

/**
 * Listener for {@link ActionCanceledEvent}.
 */
public interface ActionCanceledEventListener extends java.util.EventListener {
	/**
	 * Receives the event; getSource() tells which bean or plugin sent it.
	 */
	void onActionCanceledEvent(ActionCanceledEvent e);
}
