/*
 * Supplies a calendar theme made of four images and one Point. The constructor fills a Hashtable
 * with them. getImage and getProperty read entries back by adding a fixed suffix, "Image" or
 * "Prop", to the caller's key. Every BlueTheme compares equal to every other and has the same hash
 * code.
 */
package com.ibm.calendar;

import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.Serializable;
import java.util.Hashtable;

public class BlueTheme implements com.ibm.calendar.Theme, java.io.Serializable{
	/**
	 * Keys are a caller key plus a suffix, for example "DayPlugin" + "Image" gives
	 * "DayPluginImage".
	 */
	private Hashtable resources;
	private java.lang.String fieldAboutThisBean = new java.lang.String();
/**
 * Loads the blue theme images and the calendar offset.
 */
public BlueTheme() {
	super();
	resources = new Hashtable();
	Panel aPanel = new Panel();
	Point aPoint= new Point();
	// This Point (7,2) is what getProperty("Calendar") returns.
	aPoint.x=7;
	aPoint.y=2;
			Class cl = getClass();
	if (cl==null) {
		resources.put("CalendarImage",aPanel.getToolkit().getImage("com/ibm/calendar/theme/BlueTheme.jpg"));
		resources.put("NotePluginImage",aPanel.getToolkit().getImage("com/ibm/calendar/theme/BlueNotePluginTheme.jpg"));
		resources.put("ToDoPluginImage",aPanel.getToolkit().getImage("com/ibm/calendar/theme/BlueToDoPluginTheme.jpg"));
		resources.put("DayPluginImage",aPanel.getToolkit().getImage("com/ibm/calendar/theme/BlueDayPluginTheme.jpg"));
		resources.put("CalendarProp",aPoint);
	}
	else {
		// The leading slash makes getResource resolve each path from the classpath root rather
		// than from this class's package.
		resources.put("CalendarImage",Toolkit.getDefaultToolkit().getImage(cl.getResource("/com/ibm/calendar/theme/BlueTheme.jpg")));
		resources.put("NotePluginImage",Toolkit.getDefaultToolkit().getImage(cl.getResource("/com/ibm/calendar/theme/BlueNotePluginTheme.jpg")));
		resources.put("ToDoPluginImage",Toolkit.getDefaultToolkit().getImage(cl.getResource("/com/ibm/calendar/theme/BlueToDoPluginTheme.jpg")));
		resources.put("DayPluginImage",Toolkit.getDefaultToolkit().getImage(cl.getResource("/com/ibm/calendar/theme/BlueDayPluginTheme.jpg")));
		resources.put("CalendarProp",aPoint);
	}
}
public String getAboutThisBean() { return "com.ibm.calendar.Theme^BlueTheme^2.0^ThemeWiring.gif^docs/index.html"; }
/**
 * Returns the image stored under the given key.
 */
public java.awt.Image getImage(String key) {
	// The key must be the prefix without its suffix: getImage("NotePlugin") finds
	// "NotePluginImage", but getImage("Note") finds nothing and returns null, as does any unknown
	// key.
	return (java.awt.Image)resources.get(key + "Image");
}
/**
 * Returns the property stored under the given key.
 */
public Object getProperty(String key) {
	// getProperty("Calendar") yields the Point (7,2); any other key gives null.
	return resources.get(key + "Prop");
}
public void setAboutThisBean(String aboutThisBean) {
	fieldAboutThisBean = aboutThisBean;
}


public boolean equals(Object o) {
	// Equality depends only on type, so any two instances, including subclass instances, are
	// interchangeable.
	return o instanceof BlueTheme;
}
/**
 * Equal themes have equal hash codes, so they can be used in hash tables.
 */
public int hashCode() {
	// A constant per class keeps hashCode consistent with equals, because all instances are equal.
	return BlueTheme.class.hashCode();
}};
