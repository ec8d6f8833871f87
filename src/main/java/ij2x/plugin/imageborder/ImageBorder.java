/*
 * Paints a Swing border from eight images. The four edge images are tiled along the sides between
 * the corners, each side clipped so the last tile stops short of the corner area. The four corner
 * images are then drawn on top. The insets come from the heights of the top and bottom images and
 * the widths of the left and right ones.
 */
package ij2x.plugin.imageborder;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * A border painted from eight images: the corners at the corners and the edge images
 * tiled along the sides. The insets are the sizes of the images.
 */
public class ImageBorder implements Border {
	private final Image upperLeft, upper, upperRight, left, right, bottomLeft, bottom, bottomRight;

	public ImageBorder(Image upperLeft, Image upper, Image upperRight, Image left, Image right,
			Image bottomLeft, Image bottom, Image bottomRight) {
		this.upperLeft = upperLeft;
		this.upper = upper;
		this.upperRight = upperRight;
		this.left = left;
		this.right = right;
		this.bottomLeft = bottomLeft;
		this.bottom = bottom;
		this.bottomRight = bottomRight;
	}

	public Insets getBorderInsets(Component c) {
		// Image.getWidth and getHeight return -1 until an image's size is known, which would give
		// negative insets.
		return new Insets(upper.getHeight(null), left.getWidth(null), bottom.getHeight(null), right.getWidth(null));
	}

	public boolean isBorderOpaque() {
		return false;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Insets in = getBorderInsets(c);
		Graphics clip = g.create();
		// For example, with width 100, 10-pixel side insets and a 12-pixel top image, tiles start
		// at 10, 22, ... 82, and the clip cuts the last one off at 90.
		clip.clipRect(x + in.left, y, width - in.left - in.right, height);
		tile(clip, upper, x + in.left, y, x + width - in.right, true);
		tile(clip, bottom, x + in.left, y + height - in.bottom, x + width - in.right, true);
		clip.dispose();
		clip = g.create();
		clip.clipRect(x, y + in.top, width, height - in.top - in.bottom);
		tile(clip, left, x, y + in.top, y + height - in.bottom, false);
		tile(clip, right, x + width - in.right, y + in.top, y + height - in.bottom, false);
		clip.dispose();
		// Corners go last so they cover any edge tile beneath them; they are placed by their own
		// sizes, not by the insets.
		g.drawImage(upperLeft, x, y, null);
		g.drawImage(upperRight, x + width - upperRight.getWidth(null), y, null);
		g.drawImage(bottomLeft, x, y + height - bottomLeft.getHeight(null), null);
		g.drawImage(bottomRight, x + width - bottomRight.getWidth(null), y + height - bottomRight.getHeight(null), null);
	}

	/** Repeats the image from (x, y) along x (horizontal) or y up to end. */
	private static void tile(Graphics g, Image img, int x, int y, int end, boolean horizontal) {
		int step = horizontal ? img.getWidth(null) : img.getHeight(null);
		// Stops a zero or unknown (-1) size from looping forever.
		if (step <= 0) return;
		for (int p = horizontal ? x : y; p < end; p += step)
			g.drawImage(img, horizontal ? p : x, horizontal ? y : p, null);
	}
}
