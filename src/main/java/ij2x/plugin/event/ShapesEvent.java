package ij2x.plugin.event;

import ij.gui.ShapeRoi;

import java.io.Serializable;
import java.util.EventObject;

/**
 * ImageJ event object
 * This class is used in widget to tell the listeners which shape is added
 */

public class ShapesEvent extends EventObject implements Serializable{
	
	/**
	 * The shape is stored as given and may be null; it is not copied.
	 */
	protected ShapeRoi shape;
	/**
	 * Stays 0 unless setCommand is called, because the constructor does not set it.
	 */
	protected int command;
	
	
	/**
     * Constructor to initialize ImageJ Event
     * @param src The source of event
     * @param sh The shape associated with the event
     */
	public ShapesEvent(Object src, ShapeRoi sh) {
	    super(src);
	    shape = sh;
	}

	/**
     * Get the shapes associated with the event
     * @return  The shapes associated with the event
     * @see ij.gui.ShapeRoi
     */
	public ShapeRoi getShapes() {
	    return shape;
	}	
	
	public void setCommand(int i) {
		command = i;
	}
	
	public int getCommand() {
		return command;
	}
}
