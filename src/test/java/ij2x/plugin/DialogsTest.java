/*
 * Tests dialog plug-ins as a user would meet them. Each plug-in starts on its own thread with its
 * image current, the test waits for the GenericDialog window, and drives swatches, checkboxes,
 * sliders and buttons on the event thread. It then presses OK or Cancel and waits for the
 * plug-in's thread. Results are read from the foreground colour, the LUT, the pixels or the
 * selection. Shown images are closed with their changes flag cleared.
 */
package ij2x.plugin;

import static ij2x.TestSupport.*;
import static org.junit.Assert.*;

import ij.ImagePlus;
import ij.gui.Roi;
import ij.gui.Toolbar;
import ij.process.LUT;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import ij2x.gui.GenericDialog;
import ij2x.plugin.filter.RotateAll;

import org.junit.Test;

public class DialogsTest {

	/** A palette swatch of the dialog that is not the given colour. */
	static JLabel swatch(GenericDialog gd, Color not) {
		// Excluding one colour lets two calls return two different swatches; requiring isShowing
		// skips swatches that are not on screen.
		return find(gd, JLabel.class, l -> l.getIcon() instanceof ColorIcon
				&& !((ColorIcon) l.getIcon()).getColor().equals(not) && l.isShowing());
	}

	static Color color(JLabel swatch) {
		return ((ColorIcon) swatch.getIcon()).getColor();
	}

	@Test
	public void colorsPicksTheForegroundLiveFromThePalette() throws Exception {
		imageJ();
		// With the icon folder set where there are no icons the dialog still opens, and again.
		java.lang.reflect.Field props = ij.Prefs.class.getDeclaredField("props");
		props.setAccessible(true);
		((java.util.Properties) props.get(null)).setProperty("icondir", "missing/");
		Thread t = start(null, () -> new ThreeColor().run(""));
		close(window(GenericDialog.class), "Cancel", t);
		((java.util.Properties) props.get(null)).remove("icondir");
		t = start(null, () -> new ThreeColor().run(""));
		GenericDialog gd = window(GenericDialog.class);
		Vector boxes = gd.getCheckboxes();
		onEdt(() -> ((JCheckBox) boxes.get(1)).setSelected(true));
		// A swatch unlike the current foreground is used, so a change of foreground shows the
		// hover took effect.
		JLabel swatch = swatch(gd, Toolbar.getForegroundColor());
		onEdt(() -> swatch.dispatchEvent(moved(swatch)));
		assertEquals(color(swatch), Toolbar.getForegroundColor());
		close(gd, "OK", t);
	}

	@Test
	public void largeGradientMakesTheLutAGradientThroughTheTickedStopsAndCancelRestoresIt() throws Exception {
		imageJ();
		ImagePlus imp = image("8-bit ramp", 64, 16, 1);
		imp.show();
		Thread t = start(imp, () -> new HorizontalGradient().run("isLUT"));
		GenericDialog gd = window(GenericDialog.class);
		List boxes = gd.getCheckboxes();
		// The first stop's swatch is not black, and the second differs from the first.
		JLabel first = swatch(gd, Color.black), second = swatch(gd, color(first));
		// Moving over a swatch and then ticking a checkbox makes that swatch's colour a stop.
		// Boxes 0 and 2 become the ends, LUT entries 0 and 255.
		onEdt(() -> first.dispatchEvent(moved(first)));
		onEdt(() -> ((JCheckBox) boxes.get(0)).setSelected(true));
		onEdt(() -> second.dispatchEvent(moved(second)));
		onEdt(() -> ((JCheckBox) boxes.get(2)).setSelected(true));
		LUT lut = imp.getProcessor().getLut();
		assertEquals(color(first).getRGB(), lut.getRGB(0));
		assertEquals(color(second).getRGB(), lut.getRGB(255));
		GradientPlot plot = find(gd, GradientPlot.class, p -> true);
		// Image type 1 is BufferedImage.TYPE_INT_RGB.
		java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(plot.getWidth(), plot.getHeight(), 1);
		onEdt(() -> plot.paint(shot.getGraphics()));
		// The LUT bar is read at x = 1, three pixels above the plot's bottom edge.
		assertEquals("the plot's LUT bar starts with the first stop", color(first).getRGB(), shot.getRGB(1, plot.getHeight() - 3));
		javax.swing.JButton deselect = find(gd, javax.swing.JButton.class, b -> "Deselect CheckBox".equals(b.getToolTipText()));
		onEdt(() -> deselect.doClick(0));
		// Entry 128 of the ramp's grey LUT is 0xff808080, so finding it again shows the original
		// LUT is back.
		assertEquals("Deselect restores the LUT", 0xff808080, imp.getProcessor().getLut().getRGB(128));
		onEdt(() -> ((JCheckBox) boxes.get(0)).setSelected(true));
		close(gd, "Cancel", t);
		// Cancel restores the LUT even though a stop was ticked again after Deselect.
		assertEquals(0xff808080, imp.getProcessor().getLut().getRGB(128));
		imp.changes = false;
		imp.close();
	}

	@Test
	public void largeGradientRunsThroughTheCheckedStopsInOrderAndCancelRestoresA16BitImagesLut() throws Exception {
		imageJ();
		ImagePlus imp = image("16-bit ramp", 64, 16, 1);
		imp.show();
		Thread t = start(imp, () -> new HorizontalGradient().run("isLUT"));
		GenericDialog gd = window(GenericDialog.class);
		List boxes = gd.getCheckboxes();
		JLabel a = swatch(gd, Color.black), b = swatch(gd, color(a));
		// A third swatch, distinct in colour from a and b.
		JLabel c = find(gd, JLabel.class, l -> l.getIcon() instanceof ColorIcon && l.isShowing()
				&& !color(l).equals(color(a)) && !color(l).equals(color(b)));
		// Stops 1, 3 and then 2 are ticked: the gradient runs a, c, b.
		for (Object[] step : new Object[][] {{a, 0}, {b, 4}, {c, 2}}) {
			onEdt(() -> ((JLabel) step[0]).dispatchEvent(moved((JLabel) step[0])));
			onEdt(() -> ((JCheckBox) boxes.get((Integer) step[1])).setSelected(true));
		}
		LUT lut = imp.getProcessor().getLut();
		assertEquals(color(a).getRGB(), lut.getRGB(0));
		assertEquals(color(c).getRGB(), lut.getRGB(127));
		assertEquals(color(b).getRGB(), lut.getRGB(255));
		close(gd, "Cancel", t);
		assertEquals(0xff808080, imp.getProcessor().getLut().getRGB(128));
		imp.changes = false;
		imp.close();
	}

	@Test
	public void alignRgbMovesOnlyTheSelectionsRedChannel() throws Exception {
		imageJ();
		ImagePlus imp = image("RGB black", 60, 40, 1);
		// The whole image is filled with (200, 100, 50) before the selection is set; the selection
		// covers x 20 to 49 and y 10 to 29.
		imp.getProcessor().setColor(new Color(200, 100, 50));
		imp.getProcessor().fill();
		imp.setRoi(20, 10, 30, 20);
		imp.show();
		AlignRGB align = new AlignRGB();
		Thread t = start(imp, () -> align.run(""));
		GenericDialog gd = window(GenericDialog.class);
		onEdt(() -> align.transParam.setValue(5.0));
		onEdt(() -> align.rightButton.doClick(0));
		close(gd, "OK", t);
		// The right button moves the red channel 5 pixels right inside the selection only.
		assertArrayEquals(new int[] {0, 100, 50}, imp.getProcessor().getPixel(20, 15, null));
		assertArrayEquals(new int[] {200, 100, 50}, imp.getProcessor().getPixel(40, 15, null));
		assertArrayEquals(new int[] {200, 100, 50}, imp.getProcessor().getPixel(5, 5, null));
		assertArrayEquals(new int[] {200, 100, 50}, imp.getProcessor().getPixel(55, 15, null));
		imp.changes = false;
		imp.close();
	}

	@Test
	public void rotateSelectionTurnsTheOutline() throws Exception {
		imageJ();
		ImagePlus imp = image("8-bit black", 100, 100, 1);
		imp.setRoi(30, 40, 40, 20);
		imp.show();
		Thread t = start(imp, () -> new RoiRotator().run(""));
		GenericDialog gd = window(GenericDialog.class);
		onEdt(() -> ((JSlider) gd.getSliders().get(0)).setValue(90));
		close(gd, "OK", t);
		Roi roi = imp.getRoi();
		// A 40x20 selection turned 90 degrees is expected to have 20x40 bounds, within one pixel.
		assertEquals(20, roi.getBounds().width, 1);
		assertEquals(40, roi.getBounds().height, 1);
		imp.changes = false;
		imp.close();
		// With no selection the image's outline is turned.
		ImagePlus whole = image("8-bit black", 100, 50, 1);
		whole.show();
		t = start(whole, () -> new RoiRotator().run(""));
		GenericDialog gd2 = window(GenericDialog.class);
		onEdt(() -> ((JSlider) gd2.getSliders().get(0)).setValue(90));
		close(gd2, "OK", t);
		// Without a selection the whole 100x50 outline is turned, giving 50x100 bounds.
		assertEquals(50, whole.getRoi().getBounds().width, 1);
		assertEquals(100, whole.getRoi().getBounds().height, 1);
		whole.changes = false;
		whole.close();
	}

	@Test
	public void rotateTurnsTheImageBy90Degrees() throws Exception {
		imageJ();
		ImagePlus imp = image("8-bit ramp", 100, 100, 1);
		imp.show();
		// The plug-in is run by class name through ImageJ, as a menu command would run it.
		Thread t = start(imp, () -> ij.IJ.runPlugIn(RotateAll.class.getName(), ""));
		GenericDialog gd = window(GenericDialog.class);
		JCheckBox interpolate = (JCheckBox) gd.getCheckboxes().get(0);
		boolean chosen = interpolate.isSelected();
		JSlider slider = (JSlider) gd.getSliders().get(0);
		// Marking the slider as adjusting imitates a drag in progress.
		onEdt(() -> slider.setValueIsAdjusting(true));
		onEdt(() -> slider.setValue(90));
		assertEquals("dragging the slider leaves Interpolate as it was", chosen, interpolate.isSelected());
		onEdt(() -> slider.setValueIsAdjusting(false));
		// A rollover on the checkbox imitates the mouse passing over it.
		onEdt(() -> interpolate.getModel().setRollover(true));
		assertEquals("so does the mouse over it", chosen, interpolate.isSelected());
		close(gd, "OK", t);
		// The ramp varies only across x, so (50, 20) and (50, 80) differ only once the image is
		// turned; after a 90-degree turn, points along row 50 agree within 2.
		until("the rotation", () -> imp.getProcessor().get(50, 20) != imp.getProcessor().get(50, 80));
		assertEquals(imp.getProcessor().get(20, 50), imp.getProcessor().get(80, 50), 2);
		imp.changes = false;
		imp.close();
		// A macro in batch mode rotates an image that has no window, by the angle last chosen.
		ImagePlus hidden = image("8-bit ramp", 100, 100, 1);
		// The option grid=0 answers the dialog, so the macro needs no window; the angle still
		// turns the image, so the two points differ.
		macro(hidden, "grid=0", () -> ij.IJ.runPlugIn(RotateAll.class.getName(), ""));
		assertNotEquals(hidden.getProcessor().get(50, 20), hidden.getProcessor().get(50, 80));
	}
}
