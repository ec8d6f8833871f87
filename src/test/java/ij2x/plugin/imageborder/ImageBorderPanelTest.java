/*
 * Paints the ImageBorderPanel border on a white 100×60 image, expecting 16-pixel insets and grey
 * 0xd3d3d3 inside that band.
 */
package ij2x.plugin.imageborder;

import static org.junit.Assert.*;

import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.border.Border;

import org.junit.Test;

public class ImageBorderPanelTest {

	@Test
	public void borderIsPaintedFromItsEightImagesAroundTheInside() {
		Border border = new ImageBorderPanel().createImageBorder();
		JPanel panel = new JPanel();
		assertEquals(new Insets(16, 16, 16, 16), border.getBorderInsets(panel));
		BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 100, 60);
		border.paintBorder(panel, g, 0, 0, 100, 60);
		int grey = 0xd3d3d3;
		// Corners and one point on each side, all within 16 pixels of the edge.
		for (int[] p : new int[][] {{0, 0}, {50, 5}, {99, 59}, {5, 30}, {95, 30}, {50, 55}})
			assertEquals(grey, image.getRGB(p[0], p[1]) & 0xffffff);
		// The centre lies outside the border band and stays white.
		assertEquals(0xffffff, image.getRGB(50, 30) & 0xffffff);
	}
}
