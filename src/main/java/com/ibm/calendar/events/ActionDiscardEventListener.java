package com.ibm.calendar.events;

/**
 * Listener for {@link ActionDiscardEvent}.
 */
public interface ActionDiscardEventListener extends java.util.EventListener {
	/**
	 * Receives the event; getSource() tells which bean or plugin sent it.
	 */
	void onActionDiscardEvent(ActionDiscardEvent e);
}
