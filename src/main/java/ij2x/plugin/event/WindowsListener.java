/*
 * Drags a window by a component inside it: a press records the mouse's screen position, and each
 * drag moves the component's window by the change since the last event. Screen coordinates are
 * used because the window moves under the mouse. mousePressed and mouseDragged come from separate
 * listener types, so the object must be added as both a mouse and a mouse-motion listener.
 */
package ij2x.plugin.event;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Moves the window that holds a component by the distance the mouse is dragged over it.
 */
public class WindowsListener extends MouseAdapter implements ComponentListener {
	private final Component component;
	private Point last;

	public WindowsListener(Component component) {
		this.component = component;
	}

	public void mousePressed(MouseEvent e) {
		last = e.getLocationOnScreen();
	}

	public void mouseDragged(MouseEvent e) {
		Window win = SwingUtilities.getWindowAncestor(component);
		// Ignores a drag with no prior press, or when the component has no window.
		if (win == null || last == null) return;
		Point now = e.getLocationOnScreen();
		win.setLocation(win.getX() + now.x - last.x, win.getY() + now.y - last.y);
		last = now;
	}

	public void componentResized(ComponentEvent e) {}

	public void componentMoved(ComponentEvent e) {}

	public void componentShown(ComponentEvent e) {}

	public void componentHidden(ComponentEvent e) {}
}
