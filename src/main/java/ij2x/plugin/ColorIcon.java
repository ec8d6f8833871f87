/*
 * Icon that paints a filled rectangle in a settable color and notifies property-change listeners
 * when the color changes. The constructors chain from the no-argument form (white, 9x9) through
 * the three-argument form, which draws a raised 3D rectangle, to the six-argument form, which
 * draws a flat fill. paintIcon records the position and Graphics of the latest paint.
 */
package ij2x.plugin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.Icon;

public class ColorIcon implements Icon{

	protected Color color;
	protected Color oldcolor; 
	protected int iconWidth= 9;
	protected int iconHeight = 9;

	protected int iconWidth1 = 0;
	protected int iconHeight1 = 0; 


	protected Shape icon;
	protected Shape polygon;
	
	protected Vector shapeEventListeners = new Vector();

	/**
	 * The Graphics passed to the most recent paintIcon call; getIconGC returns it, and it is null
	 * before the first paint.
	 */
	protected Graphics2D offScrGc;


	protected int x;
	protected int y;

	private PropertyChangeSupport pcs;

	protected BufferedImage bimage;
	protected boolean isPolygon = false;
	/**
	 * Passed to fill3DRect as its raised flag: true draws the rectangle raised and false draws it
	 * sunken.
	 */
	protected boolean modal = false;

	public ColorIcon(Color color, int iconWidth, int iconHeight, int iconWidth1, int iconHeight1, boolean modal){ 
		try {
			this.color = color; 
			this.iconWidth = iconWidth;
			this.iconHeight = iconHeight;
			this.iconWidth1 = iconWidth1;
			this.iconHeight1 = iconHeight1;
			this.modal = modal;
			isPolygon = true; 
			 
			pcs= new PropertyChangeSupport(this) ; 

		} catch (Exception e) {
		}
	}

	/**
	 * Chains with modal true, then clears isPolygon, so icons built this way paint as a raised 3D
	 * rectangle.
	 */
	public ColorIcon(Color color, int iconWidth, int iconHeight){
		this(color, iconWidth, iconHeight, 0, 0, true); 
		this.color = color; 
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight; 
		isPolygon = false;
	}

	public ColorIcon(Color color){
		this(color, 9, 9);
		this.color = color; 
	}
	public ColorIcon(){
		this(Color.white);
	}


	/**
	 * A flat icon rebuilds the icon shape as a Rectangle at the given position on every paint.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {

		this.x = x;
		this.y = y; 

		offScrGc = (Graphics2D)g;
		offScrGc.setColor(getColor()); 
		if(isPolygon){
			icon = new Rectangle(x,y,iconWidth,iconHeight);
			offScrGc.fill(icon);			
		}else{
			offScrGc.setColor(getColor()); 
			offScrGc.fill3DRect(x, y, iconWidth, iconHeight, modal);			
		} 
	}

	public  Color getColor(){
		return color;
	}

	/**
	 * oldcolor tracks only earlier setColor calls, not the constructor color, so the first call
	 * fires from null to the new color. PropertyChangeSupport skips the event when the old and new
	 * values are equal and non-null: a second setColor(Color.red) fires nothing.
	 */
	public void setColor(Color color){
		this.color = color;
		pcs.firePropertyChange("iconColor", oldcolor, color);
		oldcolor = color;
	}

	public  Graphics2D getIconGC(){
		return offScrGc;
	}
	public int getIconWidth(){
		return iconWidth ;
	}

	public int getIconHeight(){
		return iconHeight;
	}

	public void updateShape(){
		
	}

	public void addPropertyChangeListener(PropertyChangeListener p){       
		pcs.addPropertyChangeListener(p); 
	}

	public void removePropertyChangeListener(PropertyChangeListener p){
		pcs.removePropertyChangeListener(p);
	} 


}
