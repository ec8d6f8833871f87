package com.ibm.calendar;

/**
 * A panel that the calendar hands the chosen date to, reached from its plugin menu.
 */
public interface Plugin {
	/** Gives the plugin the calendar date, the theme's background image (or null) and its location. */
	void setInfo(java.util.Calendar cal, java.awt.Image image, int x, int y);
	/** Shows the plugin for the date last given. */
	void initPlugin();
}
