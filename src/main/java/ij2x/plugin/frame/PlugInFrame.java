package ij2x.plugin.frame;

import ij.WindowManager;
import ij.plugin.PlugIn;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * A Swing frame that is an ImageJ plug-in and listens to its own window events.
 */
public class PlugInFrame extends JFrame implements PlugIn, WindowListener {
	/** The frame's content pane. */
	protected Container container;

	public PlugInFrame(String title) {
		super(title);
		container = getContentPane();
		// The frame receives its own window events.
		addWindowListener(this);
	}

	public void run(String arg) {}

	/** Disposes the frame and removes it from ImageJ's window list. */
	public void close() {
		// Disposes first, then drops the frame from ImageJ's window list.
		dispose();
		WindowManager.removeWindow(this);
	}

	public void windowClosing(WindowEvent e) {
		// Closing from the title bar goes through close(), so the frame is always disposed and
		// removed.
		close();
	}

	/** Makes this frame ImageJ's current window. */
	public void windowActivated(WindowEvent e) {
		// ImageJ treats this frame as its front window while it is active.
		WindowManager.setWindow(this);
	}

	public void windowOpened(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowDeactivated(WindowEvent e) {}
}
