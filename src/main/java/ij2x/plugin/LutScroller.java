package ij2x.plugin;

import ij.IJ;
import ij.ImagePlus;
import ij.WindowManager;
import ij.plugin.LutLoader;
import ij.plugin.PlugIn;

import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

/**
 * Steps the current image's LUT through ImageJ's built-in LUTs, wrapping round: "LUT SlideShow"
 * takes the previous one, "SlideShow LUT" the next one.
 */
public class LutScroller implements PlugIn {
	/**
	 * Names passed to LutLoader.getLut; their order is the stepping order.
	 */
	static final String[] luts = {"fire", "grays", "ice", "spectrum", "3-3-2 RGB", "red", "green",
		"blue", "cyan", "magenta", "yellow", "redgreen"};

	public void run(String arg) {
		ImagePlus imp = WindowManager.getCurrentImage();
		if (imp == null) {
			IJ.noImage();
			return;
		}
		if (imp.getType() == ImagePlus.COLOR_RGB) {
			IJ.error("LUT Slide Show", "Color tables cannot be assigned to RGB images.");
			return;
		}
		ColorModel now = imp.getProcessor().getColorModel();
		int current = -1;
		// The first LUT that matches wins, and the search stops there.
		for (int i = 0; i < luts.length && current < 0; i++)
			if (same(now, LutLoader.getLut(luts[i]))) current = i;
		// Any arg other than "LUT SlideShow" steps forward.
		int step = arg.equals("LUT SlideShow") ? -1 : 1;
		// An image whose LUT is none of them starts at the first (forward) or the last (back).
		int next = current < 0 ? (step > 0 ? 0 : luts.length - 1) : (current + step + luts.length) % luts.length;
		IndexColorModel cm = LutLoader.getLut(luts[next]);
		imp.getProcessor().setColorModel(cm);
		// Other slices of a stack get the same LUT, so they match when shown.
		if (imp.getStackSize() > 1)
			imp.getStack().setColorModel(cm);
		imp.updateAndDraw();
		IJ.showStatus("LUT: " + luts[next]);
	}

	private static boolean same(ColorModel a, IndexColorModel b) {
		// Only the RGB entries are compared; maps of different sizes never match.
		if (!(a instanceof IndexColorModel) || ((IndexColorModel) a).getMapSize() != b.getMapSize())
			return false;
		for (int i = 0; i < b.getMapSize(); i++)
			if (a.getRGB(i) != b.getRGB(i)) return false;
		return true;
	}
}
