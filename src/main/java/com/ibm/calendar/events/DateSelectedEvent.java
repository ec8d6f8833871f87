package com.ibm.calendar.events;

/**
 * Event sent by a calendar bean or one of its plugins.
 */
public class DateSelectedEvent extends java.util.EventObject {
	/**
	 * Carries no data beyond its source.
	 */
	public DateSelectedEvent(Object source) {
		super(source);
	}
}
