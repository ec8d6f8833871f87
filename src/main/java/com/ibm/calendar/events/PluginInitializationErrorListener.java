/*
 * Callback interface that receives the PluginInitializationError event objects sent by a calendar
 * bean or plugin.
 */
package com.ibm.calendar.events;

/**
 * Listener for {@link PluginInitializationError}.
 */
public interface PluginInitializationErrorListener extends java.util.EventListener {
	void onPluginInitializationError(PluginInitializationError e);
}
