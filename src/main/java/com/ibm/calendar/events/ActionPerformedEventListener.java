/*
 * Callback interface that receives the ActionPerformedEvent a calendar bean or plugin sends.
 */
package com.ibm.calendar.events;

/**
 * Listener for {@link ActionPerformedEvent}.
 */
public interface ActionPerformedEventListener extends java.util.EventListener {
	void onActionPerformedEvent(ActionPerformedEvent e);
}
