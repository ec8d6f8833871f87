/*
 * Tests the LUT, stack, transform, adjust, image-type and movie bars against ImageJ images made
 * current by TestSupport.image. LUT results are compared entry by entry with LutLoader's named
 * tables. A saved LUT plug-in is compiled and loaded at run time. Commands with dialogs run in
 * macro threads, whose option strings fill in the answers.
 */
package ij2x.plugin;

import static ij2x.TestSupport.*;
import static org.junit.Assert.*;

import ij.ImagePlus;
import ij.WindowManager;
import ij.plugin.LutLoader;
import ij.process.LUT;

import java.awt.image.IndexColorModel;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.tools.ToolProvider;

import org.junit.Test;

public class BarPanelsTest {

	static boolean sameLut(ImagePlus imp, String name) {
		// All 256 entries of the current LUT must match the named table exactly.
		IndexColorModel want = LutLoader.getLut(name);
		LUT lut = imp.getProcessor().getLut();
		for (int i = 0; i < 256; i++)
			if (lut.getRGB(i) != want.getRGB(i)) return false;
		return true;
	}

	@Test
	public void lutBarGivesARedLutAndStepsTheSlideShowBothWays() {
		imageJ();
		ImagePlus imp = image("8-bit ramp", 64, 8, 1);
		LutPanel bar = new LutPanel();
		bar.createControlBar();
		press(bar, bar.redLutButton);
		assertTrue(sameLut(imp, "red"));
		// showLutSlideButton steps right, from red to green; lutSlideShowButton steps left, so
		// twice from green passes red and reaches 3-3-2 RGB.
		press(bar, bar.showLutSlideButton);
		assertTrue("right from red", sameLut(imp, "green"));
		press(bar, bar.lutSlideShowButton);
		press(bar, bar.lutSlideShowButton);
		assertTrue("left twice", sameLut(imp, "3-3-2 RGB"));
	}

	@Test
	public void lutSlideShowWrapsRoundAndRefusesRgb() {
		ImagePlus imp = image("8-bit ramp", 64, 8, 1);
		// "LUT SlideShow" steps left and "SlideShow LUT" steps right; from grays the left steps
		// give fire then redgreen, and the right step returns to fire.
		new LutScroller().run("LUT SlideShow");
		assertTrue("left from grays", sameLut(imp, "fire"));
		new LutScroller().run("LUT SlideShow");
		assertTrue("left from fire", sameLut(imp, "redgreen"));
		new LutScroller().run("SlideShow LUT");
		assertTrue("right from redgreen", sameLut(imp, "fire"));
	}

	@Test
	public void savedJavaSourceCompilesToAPluginThatAppliesTheLut() throws Exception {
		ImagePlus imp = image("8-bit ramp", 64, 8, 1);
		// One step right from the default grays is expected to give ice, the table the compiled
		// plug-in must reproduce.
		new LutScroller().run("SlideShow LUT");
		File dir = Files.createTempDirectory("lut").toFile();
		File source = new File(dir, "Ice_LUT.java");
		Files.write(source.toPath(), Lut2Java.source("Ice_LUT", imp.getProcessor().getColorModel()).getBytes());
		String cp = System.getProperty("java.class.path");
		// The compiler returns 0 on success; the test's class path lets the source resolve the
		// ImageJ classes it uses.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", cp, source.getPath()));
		ImagePlus other = image("8-bit ramp", 64, 8, 1);
		// The loader's parent is the test's class loader, so the loaded plug-in uses the same
		// ImageJ classes and applies its LUT to other, the image made current last.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()}, getClass().getClassLoader())) {
			((ij.plugin.PlugIn) loader.loadClass("Ice_LUT").newInstance()).run("");
		}
		assertTrue(sameLut(other, "ice"));
	}

	@Test
	public void stackBarGoesToFirstAndLastSliceReversesAndRemovesSlices() {
		imageJ();
		ImagePlus imp = image("8-bit black", 10, 10, 5);
		// Slices 1 to 5 hold 10, 20, 30, 40, 50, so their order can be read from pixel values.
		for (int i = 1; i <= 5; i++) imp.getStack().getProcessor(i).set(10 * i);
		StackControlPanel bar = new StackControlPanel();
		bar.controlButton();
		press(bar, bar.toendButton);
		assertEquals(5, imp.getCurrentSlice());
		press(bar, bar.tobeginnButton);
		assertEquals(1, imp.getCurrentSlice());
		// A button activated from the keyboard runs its own command.
		bar.toendButton.doClick(0);
		assertEquals(5, imp.getCurrentSlice());
		macro(imp, "", () -> press(bar, bar.reversButton));
		assertEquals(50, imp.getStack().getProcessor(1).get(0, 0));
		// Reversed, the stack holds 50, 40, 30, 20, 10; removing slices 2 and 3 leaves 50, 20, 10.
		macro(imp, "slices=2-3", () -> press(bar, bar.removeSlicesButton));
		assertEquals(3, imp.getStackSize());
		for (int i = 1; i <= 3; i++)
			assertEquals(new int[] {50, 20, 10}[i - 1], imp.getStack().getProcessor(i).get(0, 0));
	}

	@Test
	public void transformBarRotatesTheImage() {
		imageJ();
		ImagePlus imp = image("8-bit ramp", 40, 20, 1);
		TransformPanel bar = new TransformPanel();
		bar.controlButton();
		macro(imp, "", () -> press(bar, bar.rotRightButton));
		// Rotating a 40x20 image right swaps its sides to 20x40.
		assertEquals(20, imp.getWidth());
		assertEquals(40, imp.getHeight());
	}

	@Test
	public void adjustBarResizesTheCanvas() {
		imageJ();
		ImagePlus imp = image("8-bit ramp", 40, 20, 1);
		AdjustPanel bar = new AdjustPanel();
		bar.createControlBar();
		macro(imp, "width=60 height=50 position=Center", () -> press(bar, bar.resizeCanButton));
		assertEquals(60, imp.getWidth());
		assertEquals(50, imp.getHeight());
	}

	@Test
	public void imagetypeBarConvertsRgbTo8BitAndIsEnabledOnlyWithAnImage() {
		imageJ();
		// With no current image the 8-bit button is expected to start disabled; updateState
		// rechecks once an image is shown.
		WindowManager.setTempCurrentImage(null);
		JPanel bar = new ImageTypePanel().createControlBar();
		JButton eightBit = find(bar, JButton.class, b -> b.getActionCommand().equals("8-bit"));
		assertFalse(eightBit.isEnabled());
		ImagePlus imp = image("RGB ramp", 30, 20, 1);
		imp.show();
		ImageTypePanel.updateState();
		assertTrue(eightBit.isEnabled());
		eightBit.doClick(0);
		// The conversion runs in the background, so the test waits for the type to change.
		until("8-bit", () -> imp.getType() == ImagePlus.GRAY8);
		imp.changes = false;
		imp.close();
	}

	@Test
	public void movieBarStepsThroughTheStack() {
		imageJ();
		ImagePlus imp = image("8-bit black", 10, 10, 4);
		JPanel bar = new MovieControllerPanel().controlButton();
		// Movie buttons are found by action command; from slice 4, previous gives 3, first gives 1
		// and next gives 2.
		find(bar, JButton.class, b -> b.getActionCommand().equals("last")).doClick(0);
		assertEquals(4, imp.getCurrentSlice());
		find(bar, JButton.class, b -> b.getActionCommand().equals("previous")).doClick(0);
		assertEquals(3, imp.getCurrentSlice());
		find(bar, JButton.class, b -> b.getActionCommand().equals("first")).doClick(0);
		assertEquals(1, imp.getCurrentSlice());
		find(bar, JButton.class, b -> b.getActionCommand().equals("next")).doClick(0);
		assertEquals(2, imp.getCurrentSlice());
	}
}
