/*
 * Checks the about box in a hidden ImageJ, where events sent on the event thread move its window
 * by the drag distance, and a press and click in its corner icon dispose it.
 */
package ij.plugin;

import static ij2x.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class AboutBoxTest {

	static MouseEvent mouse(AboutBox box, int id, int x, int y, int clicks) {
		java.awt.Point at = box.getLocationOnScreen();
		// Screen coordinates are the box's position on screen plus the local point, so the box
		// must be showing when this is called.
		return new MouseEvent(box, id, 0, 0, x, y, at.x + x, at.y + y, clicks, false, MouseEvent.BUTTON1);
	}

	@Test
	public void aboutBoxMovesWhenDraggedAndClosesOnAClickInItsCornerIcon() {
		imageJ();
		AboutBox[] box = new AboutBox[1];
		onEdt(() -> box[0] = new AboutBox());
		Window win = SwingUtilities.getWindowAncestor(box[0]);
		until("the about box", win::isShowing);
		java.awt.Point before = win.getLocation();
		onEdt(() -> {
			box[0].dispatchEvent(mouse(box[0], MouseEvent.MOUSE_PRESSED, 100, 200, 1));
			// Dragging from (100, 200) to (130, 220) is 30 right and 20 down, the offset the
			// window is expected to move by.
			box[0].dispatchEvent(new MouseEvent(box[0], MouseEvent.MOUSE_DRAGGED, 0, 0, 130, 220,
					before.x + 130, before.y + 220, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(new java.awt.Point(before.x + 30, before.y + 20), win.getLocation());
		// The close area is the right part of the 64x32 corner icon, drawn 5 pixels in from the
		// right edge of the 420-pixel splash and 39 pixels down.
		onEdt(() -> {
			// The icon spans x 351 to 415 (420 - 5 - 64) and y 39 to 71, so (400, 50) lies in its
			// right part.
			box[0].dispatchEvent(mouse(box[0], MouseEvent.MOUSE_PRESSED, 400, 50, 1));
			box[0].dispatchEvent(mouse(box[0], MouseEvent.MOUSE_CLICKED, 400, 50, 1));
		});
		// Not displayable means the window was disposed, not just hidden.
		assertFalse(win.isDisplayable());
	}
}
