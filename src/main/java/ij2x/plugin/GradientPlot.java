package ij2x.plugin;

import ij.ImagePlus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;

import javax.swing.JPanel;

/**
 * Plot of an image's histogram over a bar of the image's current LUT, so that a new colour
 * table shows under the histogram each time the plot repaints.
 */
public class GradientPlot extends JPanel {
	private static final int WIDTH = 256, HEIGHT = 80, BAR = 12;
	private ImagePlus imp;
	private int[] histogram;

	public GradientPlot() {
		// The extra size holds the 1 px frame on every side and a 1 px gap above the colour bar:
		// 258 x 95.
		setPreferredSize(new Dimension(WIDTH + 2, HEIGHT + BAR + 3));
		setBackground(Color.white);
	}

	/** Takes the histogram of the image; with null the plot shows nothing. */
	public void setHistogram(ImagePlus imp) {
		this.imp = imp;
		histogram = imp == null ? null : imp.getStatistics().histogram;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (imp == null || histogram == null) return;
		ColorModel cm = imp.getProcessor().getColorModel();
		for (int i = 0; i < WIDTH; i++) {
			// With WIDTH at 256, each column shows one LUT entry.
			int v = i * 256 / WIDTH;
			// A colour model that is not indexed is shown as a gray ramp.
			g.setColor(cm instanceof IndexColorModel ? new Color(cm.getRGB(v)) : new Color(v, v, v));
			g.drawLine(i + 1, HEIGHT + 2, i + 1, HEIGHT + BAR + 1);
		}
		// Starting at 1 keeps an all-zero histogram from dividing by zero.
		int max = 1;
		for (int count : histogram) max = Math.max(max, count);
		g.setColor(Color.darkGray);
		for (int i = 0; i < histogram.length; i++) {
			// The count is widened to long, because counts above 26,843,545 times 80 overflow an
			// int.
			int h = (int) ((long) histogram[i] * HEIGHT / max);
			// A 256-bin histogram gets one column per bin. More bins share columns; 65536 bins put
			// 256 on each x.
			int x = i * WIDTH / histogram.length + 1;
			g.drawLine(x, HEIGHT + 1 - h, x, HEIGHT + 1);
		}
		g.drawRect(0, 0, WIDTH + 1, HEIGHT + BAR + 2);
	}
}
