package ij2x.plugin;

import ij.IJ;
import ij.ImagePlus;
import ij.Menus;
import ij.WindowManager;
import ij.io.SaveDialog;
import ij.plugin.PlugIn;

import java.awt.image.ColorModel;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Saves the current image's LUT as the Java source of an ImageJ plug-in that applies that LUT to
 * the current image, ready for Plugins>Compile and Run.
 */
public class Lut2Java implements PlugIn {

	public void run(String arg) {
		ImagePlus imp = WindowManager.getCurrentImage();
		if (imp == null) {
			IJ.noImage();
			return;
		}
		if (imp.getType() == ImagePlus.COLOR_RGB) {
			IJ.error("Save As Java", "Color tables cannot be assigned to RGB images.");
			return;
		}
		// Compile and Run loads only classes inside ImageJ's plugins folder, so the dialog starts there.
		SaveDialog sd = new SaveDialog("Save LUT As Java", Menus.getPlugInsPath(), "My_LUT", ".java");
		// A null name means the dialog was cancelled.
		if (sd.getFileName() == null) return;
		// The class is named after the file, which Java requires of a public class.
		String name = sd.getFileName().replaceAll("\\.java$", "").replaceAll("\\W", "_");
		// The path is rebuilt from the cleaned name, so the file written may be named differently
		// from the one chosen.
		String path = sd.getDirectory() + name + ".java";
		// try-with-resources closes the writer on failure too.
		try (FileWriter out = new FileWriter(path)) {
			out.write(source(name, imp.getProcessor().getColorModel()));
		} catch (IOException e) {
			IJ.error("Save As Java", e.getMessage());
			return;
		}
		IJ.showStatus(path);
	}

	/**
	 * Writes 256 entries, 8 to a line, as 0xRRGGBB with alpha masked off: opaque red 0xffff0000
	 * becomes "0xff0000,". Java allows the trailing comma.
	 */
	static String source(String name, ColorModel cm) {
		StringBuilder rgb = new StringBuilder();
		for (int i = 0; i < 256; i++)
			rgb.append(i % 8 == 0 ? "\n\t\t" : " ").append(String.format("0x%06x,", cm.getRGB(i) & 0xffffff));
		return "import ij.IJ;\nimport ij.ImagePlus;\nimport ij.plugin.PlugIn;\n"
			+ "import java.awt.image.IndexColorModel;\n\n"
			+ "/** Applies a saved LUT to the current image. */\n"
			+ "public class " + name + " implements PlugIn {\n"
			+ "\tstatic final int[] rgb = {" + rgb + "\n\t};\n\n"
			+ "\tpublic void run(String arg) {\n"
			+ "\t\tImagePlus imp = IJ.getImage();\n"
			+ "\t\tif (imp.getType() == ImagePlus.COLOR_RGB) {\n"
			+ "\t\t\tIJ.error(\"Color tables cannot be assigned to RGB images.\");\n"
			+ "\t\t\treturn;\n\t\t}\n"
			+ "\t\tbyte[] r = new byte[256], g = new byte[256], b = new byte[256];\n"
			+ "\t\tfor (int i = 0; i < 256; i++) {\n"
			+ "\t\t\tr[i] = (byte) (rgb[i] >> 16);\n\t\t\tg[i] = (byte) (rgb[i] >> 8);\n\t\t\tb[i] = (byte) rgb[i];\n\t\t}\n"
			+ "\t\tIndexColorModel cm = new IndexColorModel(8, 256, r, g, b);\n"
			+ "\t\timp.getProcessor().setColorModel(cm);\n"
			+ "\t\tif (imp.getStackSize() > 1) imp.getStack().setColorModel(cm);\n"
			+ "\t\timp.updateAndDraw();\n"
			+ "\t}\n}\n";
	}
}
