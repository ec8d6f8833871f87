package ij2x.plugin.event;

import java.util.EventListener;

/**
 * ImageJ event listener interface
 * This class is used in widget to tell the listeners which shape is added
 */

public interface ShapesEventListener extends EventListener {
	/**
	 * This method is used when add a shape on the image
	 * @param evt the event describing the drawn shape
	 * @see java.util.EventListener
	 */
	void shapeDrawn(ShapesEvent evt);
	
}
