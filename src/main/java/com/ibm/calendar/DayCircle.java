package com.ibm.calendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Component that draws a colored frame marking a day.
 */
class DayCircle extends java.awt.Component {
	private Color circleColor;
	protected DayCircle(Color c){
		circleColor = c;
	}
	/**
	 * Draws the frame inside the component bounds.
	 * @param g java.awt.Graphics
	 */
	public void paint(java.awt.Graphics g){ 
		// The bounds are read on every paint, so the frame follows any resize done by the layout.
		java.awt.Rectangle r = this.getBounds();
	
		this.setSize(r.width, r.height);
		g.setColor(circleColor);
		// The insets of 4 and 3 keep the right and bottom edges inside the component. For example,
		// a 30x20 component gets a frame 26 wide and 17 high.
		g.drawRect(0, 0, r.width-4, r.height-3);		
	}
}
