/*
 * Lets the user turn the current selection of the active image with a slider and spinner in a
 * dialog, showing a preview outline on the canvas, and then replaces the selection with the
 * rotated polygon. run stores the image, canvas, graphics, processor, selection and zoom in
 * fields, which the change listener and both rotation methods read. While the dialog is open,
 * stateChanged repaints the image and draws the outline turned by the change in angle through
 * rotate2DRoi. On OK, rotateRoi computes the rotated vertices and sets them as the new selection.
 * run then sets up undo, interpolation and background values for the current slice or the whole
 * stack, and redraws.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImagePlus;
import ij.ImageStack;
import ij.Undo;
import ij2x.gui.GenericDialog;
import ij.gui.ImageCanvas;
import ij.gui.PolygonRoi;
import ij.gui.Roi;
import ij.gui.Toolbar;
import ij.plugin.PlugIn;
import ij.plugin.filter.PlugInFilter;
import ij.process.ImageProcessor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/** 
 *  A simple PlugIn to rotate  rectangular roi or polygone
 *  with slider bar
 */
public class RoiRotator implements PlugIn, DocumentListener, ChangeListener {

	/**
	 * Angle in degrees chosen in the dialog, in the slider's range 0 to 360.
	 */
	private double angle = 0.0;
	/**
	 * Angle of the last preview, so the next preview only has to draw the difference.
	 */
	private double oldangle = 0.0;
	private double curAngle = 0.0;// cancel angle = curAngle
	private boolean interpolate = true;
	private boolean selectRoi = false;
	/**
	 * Static, so one value is shared by all instances; when true, run sets the background from the
	 * toolbar colour.
	 */
	private static boolean fillWithBackground;
	private boolean enlarge;
	private Vector<JComponent> slider;
	private Vector<JComponent> spinner;
	private JFormattedTextField textField;

	private JSlider jslider;
	private JSpinner jspinner;
	private ImagePlus imp;
	private ImagePlus clipBoard;
	private Roi roi;
	private ImageProcessor ip;
	private GenericDialog gd;
	private Graphics g;
	private Document doc;
	private Vector<JComponent> textfield;
	private BevelBorder bb;
	private Border grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.gray,
			Color.lightGray);
	/**
	 * Canvas zoom factor; image coordinates times mag give screen pixels.
	 */
	private double mag = 1.0;
	protected Rectangle srcRect; // source image rectangle visible on
									// screen
	private ImageCanvas ic;

	public void run(String arg) {
		// Needs an open image with a canvas; every field set here is read later by the listener
		// and the rotation methods.
		imp = IJ.getImage();
		ic = imp.getCanvas();
		srcRect = ic.getSrcRect();
		g = ic.getGraphics();
		int bitDepth = imp.getBitDepth();
		ip = imp.getProcessor();
		roi = imp.getRoi();
		mag = imp.getCanvas().getMagnification();
		// When this returns true, the selection has already been replaced by its rotated form; on
		// cancel nothing has changed.
		if (!showDialog(imp, bitDepth))
			return;
		int slices = imp.getStackSize();
		boolean rotateStack = false;

		long startTime = System.currentTimeMillis();
		boolean zeroFill = false;

		// For stacks, IJ.setupDialog asks whether to process every slice; DONE means the user
		// cancelled.
		if (slices > 1 && !enlarge) {
			int result = IJ.setupDialog(imp, 0);
			if (result == PlugInFilter.DONE)
				return;
			rotateStack = result == PlugInFilter.DOES_STACKS;
		}
		if (slices == 1 && !enlarge) {
			// With a single image, the snapshot lets Undo restore the pixels.
			ip.snapshot();
			Undo.setup(Undo.FILTER, imp);
		} else if (slices > 1)
			Undo.reset();

		IJ.showStatus("Rotating...");
		if (!rotateStack)
			slices = 1;

		int slice = imp.getCurrentSlice();
		ImageStack stack = imp.getStack();

		// The loop only configures each processor (interpolation and background); with rotateStack
		// false it runs once on the current processor.
		for (int i = 1; i <= slices; i++) {
			if (rotateStack) {
				IJ.showProgress(i, slices);
				IJ.showStatus("Rotating... (" + i + "/" + slices + ")");
				ip = stack.getProcessor(i);
			}
			ip.setInterpolate(interpolate);
			if (fillWithBackground) {// gray or color
				Color bgc = Toolbar.getBackgroundColor();
				// 8-bit images take the nearest palette index of the colour, RGB images take the
				// packed colour, and other depths keep their background.
				if (bitDepth == 8)
					ip.setBackgroundValue(ip.getBestIndex(bgc));
				else if (bitDepth == 24)
					ip.setBackgroundValue(bgc.getRGB());
			} else if (zeroFill)// black
				ip.setBackgroundValue(0.0);
			else if (bitDepth == 8 || bitDepth == 24)// white
				ip.setColor(Color.white);
		} // for

		if (rotateStack) {
			// Installing the stack again makes the processed stack current, and setSlice returns
			// the view to the slice shown before.
			imp.setStack(null, stack);
			imp.setSlice(slice);
		}
		imp.updateAndDraw();
		imp.changes = true;
		if (enlarge && slices == 1)
			Undo.setup(Undo.COMPOUND_FILTER_DONE, imp);
		IJ.showTime(imp, startTime, "Rotate: ");
	}

	boolean showDialog(ImagePlus imp, int bitDepth) {
		Rectangle r = roi != null ? roi.getBounds() : null;
		boolean canEnlarge = r == null || (r.x == 0 && r.y == 0  && r.width == imp.getWidth() && r.height==imp.getHeight());
		gd = new GenericDialog("Rotate", IJ.getInstance());
		
		String angleLabel = "Angle:";
		int min = 0;
		int max = 360;
		// The slider starts at the current angle, truncated to whole degrees.
		int value = (int) angle;
		int minor = 45;
		int major = 90;
		int width = 164;// slider bar with
		int height = 58;// slider bar height
		boolean paintticks = true;
		boolean paintLabels = true;

		JLabel myTransformLabel = new JLabel(" Rotate ");
		myTransformLabel.setBorder(grayBorder);
		JPanel myPanelTransform = new JPanel();
		myPanelTransform.add(myTransformLabel);
		gd.addPanel(myPanelTransform, GridBagConstraints.WEST, new Insets(0, 0, 0, 10));
		// Slider from 0 to 360 with labelled major ticks every 90 degrees and minor ticks every
		// 45.
		gd.addJSlider(angleLabel, min, max, value, major, minor, paintticks,paintLabels, width, height);
		
		this.spinner = gd.getSpinners();
		this.slider = gd.getSliders();
		this.textfield = gd.getSpinnerFields();
		// The dialog is new, so element 0 of each list is the slider, spinner and field just
		// added.
		this.jspinner = (JSpinner) this.spinner.elementAt(0);
		this.jslider = (JSlider) this.slider.elementAt(0);
		this.textField = (JFormattedTextField) this.textfield.elementAt(0);
		// Both controls drive the preview; stateChanged tells them apart by the event source.
		this.jslider.addChangeListener(this);
		this.jspinner.addChangeListener(this);
		gd.showDialog();
		if (gd.wasCanceled()) {
			angle = curAngle;
			return false;}

		// The accepted angle is read from the slider.
		this.angle = this.jslider.getValue();
		this.curAngle = this.angle;
		// Rotates the stored selection by the full angle, not by the last preview difference.
		rotateRoi(angle);
		return true;
	}// showDialog

	synchronized public void stateChanged(ChangeEvent e) {// angle
		if (e.getSource() instanceof JSlider) {
			this.angle = this.jslider.getValue();
		} else if (e.getSource() instanceof JSpinner) {
			// The spinner's value is cast to Integer before it is widened to double.
			this.angle = (Integer) this.jspinner.getValue();
		}
		// draw only the change since the last preview
		double difangle = angle - oldangle;
		// Requests a repaint of the image so the previous preview outline is painted over.
		imp.updateAndDraw();
		// Only the difference is passed because the rotation from earlier calls stays in g's
		// transform. For example, previews at 30 then 50 draw with 30 and then 20 more, giving 50
		// in total.
		rotate2DRoi(difangle);
		oldangle = angle;
	}// statechanged

	/**
	 * Document events need no action here.
	 */
	public void insertUpdate(DocumentEvent e) {
	}

	public void removeUpdate(DocumentEvent e) {
	}

	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * Draws a roi on the screen
	 */
	void rotate2DRoi(double angle) {
		// g is the canvas graphics taken once in run, so transform changes made here carry over to
		// later previews.
		Graphics2D g2D = (Graphics2D) g;
		Polygon p = new Polygon();
		double ax = 0.0;
		double ay = 0.0;
		int type = 0;
		int npoints = 4;
		double x, y, width, height;
		if (roi != null) {
			p = roi.getPolygon();
			npoints = p.npoints;
			Rectangle r = roi.getBounds();
			x = r.x;
			y = r.y;
			width = r.width;
			height = r.height;
			type = roi.getType();
		} else {
			x = 0.0;
			y = 0.0;
			width = imp.getWidth();
			height = imp.getHeight();
			type = Roi.RECTANGLE;
			// Without a selection the image's outline is rotated as the selection.
			p = new Roi(x, y, width, height).getPolygon();
		}

		// The center is scaled by mag so it matches the scaled vertices below.
		double xcenter = x + width / 2;
		double ycenter = y + height / 2;
		xcenter *= mag;
		ycenter *= mag;
		double[] xa = new double[npoints];
		double[] ya = new double[npoints];
		int[] xam = new int[npoints];
		int[] yam = new int[npoints];
		AffineTransform af = g2D.getTransform();
		for (int i = 0; i < npoints; i++) {
			// Vertices are scaled to screen size; with mag 2, the point (10,5) becomes (20,10).
			xa[i] = p.xpoints[i] * mag;
			ya[i] = p.ypoints[i] * mag;
			xam[i] = (int) Math.round(xa[i]);
			yam[i] = (int) Math.round(ya[i]);

		} // points

		// Screen position is (image - srcRect) * mag; this shift applies after the rotation about
		// the scaled center.
		g2D.translate(-1 * srcRect.x * mag, -1 * srcRect.y * mag);
		g2D.rotate(angle * (Math.PI / 180.0), xcenter, ycenter);
		g2D.setColor(Roi.getColor());
		g2D.drawPolygon(xam, yam, npoints);
		// Only the shift is undone; the rotation stays in g's transform.
		g2D.translate(srcRect.x * mag, srcRect.y * mag);
	}// overlay

	void rotateRoi(double angle) {
		Polygon p = new Polygon();
		double ax = 0.0;
		double ay = 0.0;
		int type = 0;
		int npoints = 4;
		double x, y, width, height;
		if (roi != null) {
			p = roi.getPolygon();
			npoints = p.npoints;
			Rectangle r = roi.getBounds();
			x = r.x;
			y = r.y;
			width = r.width;
			height = r.height;
			type = roi.getType();
		} else {
			x = 0.0;
			y = 0.0;
			width = imp.getWidth();
			height = imp.getHeight();
			type = Roi.RECTANGLE;
			// Without a selection the image's outline is rotated as the selection.
			p = new Roi(x, y, width, height).getPolygon();
		}

		// PolygonRoi needs a polygon-style type, so a rectangle becomes a polygon and an oval
		// becomes a freehand outline through its vertices.
		if (type == Roi.RECTANGLE)// 0
			type = Roi.POLYGON;// 2
		if (type == Roi.OVAL)// 1
			type = Roi.FREEROI;// 3
		double xcenter = x + width / 2;
		double ycenter = y + height / 2;

		double[] xcoord2 = new double[npoints];
		double[] ycoord2 = new double[npoints];
		double[] xa = new double[npoints];
		double[] ya = new double[npoints];
		int[] xam = new int[npoints];
		int[] yam = new int[npoints];
		for (int i = 0; i < npoints; i++) {
			xa[i] = p.xpoints[i];
			ya[i] = p.ypoints[i];
			// Converts degrees to radians; the value is the same for every vertex.
			double arg = angle * (Math.PI / 180.0);
			double sa = Math.sin(arg);
			double ca = Math.cos(arg);
			// rotate each vertex around the bounding box center
			xcoord2[i] = xa[i] * ca - ya[i] * sa - xcenter * ca + ycenter
					* sa + xcenter;
			ycoord2[i] = xa[i] * sa + ya[i] * ca - xcenter * sa - ycenter
					* ca + ycenter;
			// Rounding to whole pixels can shift vertices by up to half a pixel.
			xam[i] = (int) Math.round(xcoord2[i]);
			yam[i] = (int) Math.round(ycoord2[i]);
		} // points
		// If PolygonRoi throws, the message is printed and the image keeps its old selection.
		try{roi = new PolygonRoi(xam, yam, npoints, type);
			imp.setRoi(roi);
		} catch(Exception ex){System.out.println("IllegalArgumentException: Roi.COMPOSITE ="+type);}
			
	}// rotate	

} // RoiRotator class
