package com.ibm.calendar.events;

/**
 * Event sent by a calendar bean or one of its plugins.
 */
public class ActionPerformedEvent extends java.util.EventObject {
	/**
	 * Carries no data beyond its source.
	 */
	public ActionPerformedEvent(Object source) {
		super(source);
	}
}
