package com.ibm.calendar.events;

/**
 * Event sent by a calendar bean or one of its plugins.
 */
public class PluginInitializationError extends java.util.EventObject {
	/**
	 * Carries no data beyond its source.
	 */
	public PluginInitializationError(Object source) {
		super(source);
	}
}
