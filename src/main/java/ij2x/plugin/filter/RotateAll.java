/*
 * Rotates an image, its selection or each stack slice by an angle chosen in a dialog with a
 * slider, a spinner and checkboxes. setup records the image, its canvas and whether the canvas may
 * be enlarged, and showDialog builds the dialog and registers this object as listener. While the
 * dialog is open, stateChanged draws a rotated outline of the selection, and dialogItemChanged
 * copies control values into static fields that keep them between runs. run then rotates each
 * processor, first growing the canvas to the diagonal when enlarging, and draws grid lines during
 * preview.
 */
package ij2x.plugin.filter;

import ij.IJ;
import ij.ImagePlus;
import ij.Undo;
import ij.gui.DialogListener;
import ij.gui.GenericDialog;
import ij.gui.ImageCanvas;
import ij.gui.Roi;
import ij.gui.Toolbar;
import ij.plugin.filter.ExtendedPlugInFilter;
import ij.plugin.filter.PlugInFilterRunner;
import ij.process.ImageProcessor;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Rotates image or selection (arbitrary angles) using bilinear interpolation.
    The roation center is the center of the image or selection.
*/
public class RotateAll implements ExtendedPlugInFilter, DialogListener, ChangeListener {
	/**
	 * Base capabilities; showDialog ORs in KEEP_PREVIEW or NO_CHANGES depending on the enlarge
	 * choice.
	 */
	private int flags = DOES_ALL+SUPPORTS_MASKING+PARALLELIZE_STACKS;

	/**
	 * Static, so the angle and the options below carry over to the next run of the plugin in the
	 * same session.
	 */
	private static double angle = 0.0;
	/**
	 * Last accepted angle; a cancelled dialog restores angle from it.
	 */
	private static double curAngle = 0.0;
	/**
	 * Angle of the previous stateChanged call, used to compute the incremental rotation of the
	 * outline.
	 */
	private double oldangle = 0.0;

	private static boolean interpolate = true;
	private static boolean fillWithBackground;

	private static boolean enlarge;
	private static int gridLines = 1;
	private ImagePlus imp;
	private int bitDepth;
	boolean canEnlarge;
	boolean isEnlarged;
	boolean isChanged;

	private JSlider jslider;
	private JSpinner jspinner;
	private JCheckBox bgCb;
	private JCheckBox enlargeCb;
	private JCheckBox interpolateCb;
	private Vector<JComponent> slider;
	private Vector<JComponent> spinner;
	private Vector<JComponent> checkBoxes;


	private ij2x.gui.GenericDialog gd;

	private PlugInFilterRunner pfr;

	private BevelBorder bb;
	private Border grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.gray,
			Color.lightGray);

	private Roi roi;
	private Graphics g;
	private double[] matrix = new double[6];
	private double rx = 0;
	private double ry = 0;
	private double rw = 0;
	private double rh = 0;
	private double mag;
	protected Rectangle srcRect;
	private ImageCanvas ic;


	public int setup(String arg, ImagePlus imp) {
		this.imp = imp;
		if (imp!=null) {
			bitDepth = imp.getBitDepth();
			roi = imp.getRoi();
			// An image with no window (batch mode) has no canvas to draw the preview outline on.
			if (imp.getCanvas()!=null) {
				g = imp.getCanvas().getGraphics();
				ic = imp.getCanvas();
				srcRect = ic.getSrcRect();
				mag = imp.getCanvas().getMagnification();
			}
			Rectangle r = roi!=null?roi.getBounds():null;
			// Enlarging is offered only with no selection or one covering the whole image, e.g. a
			// 0,0,300,400 rectangle on a 300x400 image.
			canEnlarge = r==null || r.x==0 && r.y==0 && r.width==imp.getWidth() && r.height==imp.getHeight();
		}
		return flags;
	}

	public void run(ImageProcessor ip) {

		// Enlarging happens only after OK, never during preview.
		if (enlarge && gd.wasOKed()) {
			// With PARALLELIZE_STACKS several threads may enter run; the lock plus isEnlarged
			// makes only the first one resize the canvas.
			synchronized (this) {
				if (!isEnlarged) {
					if (imp.getStackSize()==1) Undo.setup(Undo.COMPOUND_FILTER, imp);
					IJ.run("Select All");
					Roi roi = imp.getRoi();
					Rectangle r = roi.getBounds();
					IJ.showStatus("Enlarging...");
					// New square side is the diagonal, so any rotation fits: a 300x400 selection
					// gives 500.
					double radius = Math.sqrt(r.width*r.width + r.height*r.height);
					IJ.run("Canvas Size...", "width="+radius+" height="+radius+" position=Center "+(fillWithBackground?"":"zero"));
					IJ.showStatus("Rotating...");
					isEnlarged = true;
				}
			}
		}

		// After resizing, the processor passed in belongs to the old canvas, so the one for the
		// current slice is fetched again.
		if (isEnlarged) {
			int slice = pfr.getSliceNumber();
			if (imp.getStackSize()==1) 
				ip = imp.getProcessor();
			else
				ip = imp.getStack().getProcessor(slice);
		}

		ip.setInterpolate(interpolate);
		if (fillWithBackground) {
			Color bgc = Toolbar.getBackgroundColor();
			// 8-bit images need the LUT index nearest the background colour, RGB images the packed
			// colour; other depths keep their current background value.
			if (bitDepth==8)
				ip.setBackgroundValue(ip.getBestIndex(bgc));
			else if (bitDepth==24)
				ip.setBackgroundValue(bgc.getRGB());
		} else
			ip.setBackgroundValue(0.0);

		ip.rotate(angle);

		// Grid lines are a preview aid only.
		if (!gd.wasOKed()) drawGridLines(RotateAll.gridLines);

		// Stacks skip this; for a single image the change flag, redraw and Undo close the compound
		// operation opened before enlarging.
		if (isEnlarged && imp.getStackSize()==1) {
			imp.changes = true;
			imp.updateAndDraw();
			Undo.setup(Undo.COMPOUND_FILTER_DONE, imp);
		}

	}

	void enlargeCanvas() {
		imp.unlock();
		if (imp.getStackSize()==1) 
			Undo.setup(Undo.COMPOUND_FILTER, imp);
		IJ.run("Select All");
		Roi roi = imp.getRoi();
		Rectangle r = roi.getBounds();
		IJ.showStatus("Enlarging...");
		double radius = Math.sqrt(r.width*r.width + r.height*r.height);
		IJ.run("Canvas Size...", "width="+radius+" height="+radius+" position=Center "+(fillWithBackground?"":"zero"));
		IJ.showStatus("Rotating...");
	}

	void drawGridLines(int lines) {

		if (ic==null) 
			return;

		// Zero clears the overlay, which showDialog relies on after the dialog closes.
		if (lines==0) {
			ic.setOverlay(null);
			return;
		}

		GeneralPath path = new GeneralPath();
		float width = imp.getWidth();
		float height = imp.getHeight();
		// Lines sit at the centre of equal cells: width 300 with 3 lines gives xinc 100 and xstart
		// 50, so verticals at 50, 150 and 250.
		float xinc = width/lines;
		float yinc = height/lines;
		float xstart = width/lines/2;
		float ystart = height/lines/2;
		for (int i=0; i<lines; i++) {
			path.moveTo(xstart+xinc*i, 0f);
			path.lineTo(xstart+xinc*i, height);
			path.moveTo(0f, ystart+yinc*i);
			path.lineTo(width, ystart+yinc*i);
		}
		imp.setOverlay(path, Roi.getColor(), null);
	}

	public int showDialog(ImagePlus imp, String command, PlugInFilterRunner pfr) {
		this.pfr = pfr;
		gd = new ij2x.gui.GenericDialog("Rotate", IJ.getInstance());

		String angleLabel = "Angle:";
		int min = 0;
		int max = 360;
		// The slider is integer-valued, so a fractional stored angle is truncated for display.
		int value = (int) angle;
		int minor = 45;
		int major = 90;
		int width  = 164;
		int height = 58;
		int stepSize = 1;
		boolean paintticks = true;
		boolean paintLabels = true;
		
		JPanel transformPanel = new JPanel();
		JLabel transformLabel = new JLabel(" Rotate ");
		transformPanel.add(transformLabel);
		transformLabel.setBorder(grayBorder);

		gd.addPanel(transformPanel,GridBagConstraints.WEST, new Insets(5, 5, 5, 5));
		gd.addJSlider(angleLabel,min,max,value,major,minor,paintticks,paintLabels,width,height,stepSize);
		
		gd.addNumericField("Grid Lines: ", RotateAll.gridLines, 0);
		gd.addCheckbox("Interpolate", RotateAll.interpolate);

		
		spinner = gd.getSpinners();
		slider  = gd.getSliders();
		// Index 0 is the slider and spinner pair created by addJSlider just above.
		jspinner = (JSpinner) spinner.elementAt(0);
		jslider  = (JSlider) slider.elementAt(0);
		jslider.addChangeListener(this);
		jspinner.addChangeListener(this);
		
		if (bitDepth==8 || bitDepth==24)
			gd.addCheckbox("Fill with Background Color", fillWithBackground);
		// When enlarging is not allowed the stored option is reset so run cannot enlarge.
		if (canEnlarge)
			gd.addCheckbox("Enlarge Image to Fit Result", RotateAll.enlarge);
		else
			enlarge = false;

		gd.addPreviewCheckbox(pfr);
		gd.addDialogListener(this);
		
		checkBoxes = gd.getCheckboxes();
		// Interpolate is the first checkbox added, so it is element 0.
		interpolateCb  = (JCheckBox) checkBoxes.elementAt(0);
		interpolateCb.addChangeListener(this);
		
		gd.showDialog();
		// Removes preview grid lines whether OK or Cancel was pressed.
		drawGridLines(0);
		if (gd.wasCanceled()) {
			angle = curAngle;
			return DONE;

		} else {
			curAngle = angle;
			// Without enlarging, the last preview result is kept; with enlarging on a single
			// image, run marks changes and Undo itself, hence NO_CHANGES.
			if (!enlarge)
				flags |= KEEP_PREVIEW;
			else if (imp.getStackSize()==1)
				flags |= NO_CHANGES;
			return IJ.setupDialog(imp, flags);
		}
	}

	void rotate2DRoi(double angle) {
		// g is the one canvas Graphics fetched in setup and its rotation is never undone, so
		// successive calls compose; callers therefore pass only the change in angle.
		Graphics2D	g2D = (Graphics2D) g;
		Polygon p = new Polygon();
		double	ax = 0;
		double	ay = 0;
		int npoints = 4;
		double x, y, height, width;
		int    type = 0;
		
		if (roi!=null){
			p = roi.getPolygon();
			npoints = p.npoints;
			Rectangle r = roi.getBounds();
			x = r.x;
			y = r.y;
			width = r.width;
			height = r.height;
			type = roi.getType();
		}
		else{
			x = 0; 
			y = 0;
			width = imp.getWidth();
			height = imp.getHeight();
			type = Roi.RECTANGLE;
		}
		
		AffineTransform at = new AffineTransform();
		double xcenter = x+width/2;
		double ycenter = y+height/2;
		// Centre and vertices are scaled by magnification to screen pixels; srcRect offsets the
		// visible part of the image.
		xcenter = xcenter * mag;
		ycenter = ycenter * mag;
		double [] xa = new double[npoints];
		double [] ya = new double[npoints];
		int  [] xam = new int[npoints];
		int  [] yam = new int[npoints];
		for (int i=0; i<npoints; i++){
			xa[i] = p.xpoints[i] * mag;
			ya[i] = p.ypoints[i] * mag;
			xam[i] = (int) Math.round(xa[i]);
			yam[i] = (int) Math.round(ya[i]);
		}
		
		g2D.translate(-srcRect.x*mag, -srcRect.y*mag);
		// Degrees to radians: 15 becomes about 0.262.
		at.setToRotation(angle*(Math.PI/180), xcenter, ycenter);
		g2D.transform(at);
		g2D.setColor(Roi.getColor());
		
		g2D.drawPolygon(xam, yam, npoints);
			
		g2D.translate(srcRect.x*mag, srcRect.y*mag);

		imp.draw();
	}
	
	

	public boolean dialogItemChanged(GenericDialog gd, AWTEvent e) {
		// Angle is taken from the slider, not from a dialog field, so invalidNumber concerns only
		// the grid-line field.
		angle = jslider.getValue();
		if (gd.invalidNumber()) {
			if (gd.wasOKed()) IJ.error("Angle is invalid.");
			return false;
		}
		// getNext calls must follow the order of addition: grid lines, Interpolate, Fill, Enlarge.
		gridLines = (int)gd.getNextNumber();
		interpolate = interpolateCb.isSelected();
		// Consumes the Interpolate checkbox to keep the sequence aligned; its value was already
		// read from interpolateCb.
		gd.getNextBoolean();
		if (bitDepth==8 || bitDepth==24)
			fillWithBackground = gd.getNextBoolean();
		if (canEnlarge)
			enlarge = gd.getNextBoolean();
		return true;
	}

	public void setNPasses (int nPasses) {
	}

	@Override
	public synchronized void stateChanged(ChangeEvent e) {
		interpolate = interpolateCb.isSelected();
		if (e.getSource() instanceof JSlider){
			angle = jslider.getValue();
		}
		else if(e.getSource() instanceof JSpinner){
			angle = (int)jspinner.getValue();
		}
		// E.g. oldangle 30 and slider at 45 give difangle 15, so the outline is turned 15 more
		// degrees; zero change draws nothing.
		double difangle = angle-oldangle;
		if (difangle!=0)
			rotate2DRoi(difangle);
		oldangle = angle;
	}	

}
