package ij2x.gui;

import ij.ImageJ;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * ImageJ's GUI helpers, with the placement of windows relative to the ImageJ window
 * and the window counters used by the about boxes and the calendar.
 */
public class GUI extends ij.gui.GUI {
	/** Counters of open windows, kept by the about boxes (cw) and the calendar (cwl). */
	public static int cw, cwl;

	/**
	 * Centres the window on the ImageJ window, kept from going past the screen's top or left
	 * edge; leaves it where it is without an ImageJ window.
	 */
	public static void relCenter(ImageJ ij, Window win) {
		if (ij == null) return;
		Rectangle r = ij.getBounds();
		// The window is clamped at 0. A 400 px wide window centred on a 200 px ImageJ window at x
		// = 50 would land at x = -50, so it goes to 0.
		win.setLocation(Math.max(0, r.x + (r.width - win.getWidth()) / 2),
				Math.max(0, r.y + (r.height - win.getHeight()) / 2));
	}

	/** Puts the frame beside the right edge of the ImageJ window, top-aligned; leaves it without one. */
	public static void relRight(ImageJ ij, Frame frame) {
		if (ij == null) return;
		Rectangle r = ij.getBounds();
		// Only the ImageJ window's bounds are used; the frame's own size does not change its
		// place.
		frame.setLocation(r.x + r.width, r.y);
	}
}
