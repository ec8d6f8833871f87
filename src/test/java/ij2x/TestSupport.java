package ij2x;

import static org.junit.Assert.assertTrue;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Macro;
import ij.WindowManager;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;

/** Helpers for the tests: a hidden ImageJ, finding components, pressing buttons, waiting. */
public class TestSupport {

	/** Starts ImageJ without showing its window, once. */
	public static ImageJ imageJ() {
		// After the first call an instance exists, so later calls reuse it.
		if (IJ.getInstance() == null) new ImageJ(ImageJ.NO_SHOW);
		return IJ.getInstance();
	}

	/** A new image, made current for the calling thread. */
	public static ImagePlus image(String type, int width, int height, int slices) {
		ImagePlus imp = IJ.createImage("test", type, width, height, slices);
		// The current image set here holds for this thread only; start and macro set it again in
		// their own threads.
		WindowManager.setTempCurrentImage(imp);
		return imp;
	}

	/** Presses the button as the mouse does: the bar hears the press, then the click. */
	public static void press(MouseListener bar, AbstractButton button) {
		bar.mousePressed(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
		button.doClick(0);
	}

	public static void until(String what, BooleanSupplier done) {
		// Polls every 50 ms and fails after 10 seconds instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			IJ.wait(50);
		}
	}

	/** The first component of the type, in any window, that passes the test. */
	public static <T> T find(Class<T> type, Predicate<T> test) {
		// Window.getWindows also returns hidden windows, so callers test isShowing themselves.
		for (Window w : Window.getWindows()) {
			T found = find(w, type, test);
			if (found != null) return found;
		}
		return null;
	}

	public static <T> T find(Component c, Class<T> type, Predicate<T> test) {
		// Checks the parent before its children. It returns the first match in that order, or
		// null.
		if (type.isInstance(c) && test.test(type.cast(c))) return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, test);
				if (found != null) return found;
			}
		return null;
	}

	/** Waits for a showing window of the type and returns it. */
	public static <T extends Window> T window(Class<T> type) {
		// A one-element array lets the lambda store its result.
		T[] found = (T[]) new Window[1];
		until(type.getSimpleName(), () -> (found[0] = find(type, Window::isShowing)) != null);
		return found[0];
	}

	public static void onEdt(Runnable r) {
		try {
			// Checked exceptions are wrapped so that lambdas in tests need not declare them.
			// invokeAndWait must not be called from the event thread itself.
			EventQueue.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the plug-in's code in a thread of its own, with the image current there. */
	public static Thread start(ImagePlus imp, Runnable plugin) {
		Thread t = new Thread(() -> {
			WindowManager.setTempCurrentImage(imp);
			plugin.run();
		});
		t.start();
		return t;
	}

	/** Runs the code as a macro does, in a thread whose commands read these options. */
	public static void macro(ImagePlus imp, String options, Runnable code) {
		// ImageJ hands macro options only to threads whose names start with Run$_.
		Thread t = new Thread(() -> {
			WindowManager.setTempCurrentImage(imp);
			Macro.setOptions(options);
			code.run();
		}, "Run$_test");
		t.start();
		try {
			// Waits up to 20 seconds for the code to finish.
			t.join(20000);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses OK or Cancel of an ImageJ dialog and waits for the plug-in's thread. */
	public static void close(ij.gui.GenericDialog gd, String label, Thread plugin) throws InterruptedException {
		// Labels are compared trimmed, so padding around a button's label does not matter.
		Button b = find(gd, Button.class, x -> x.getLabel().trim().equals(label));
		// Sent on the event thread with the button as source, as a real press would be.
		onEdt(() -> gd.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
		// Joining lets the plug-in finish writing its results before the assertions run.
		plugin.join(10000);
	}

	/** How many live threads are running the run method of the class. */
	public static long threadsRunning(Class<?> type) {
		// A thread counts once however many of its frames match.
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey().isAlive()
				&& java.util.Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(type.getName())
						&& f.getMethodName().equals("run"))).count();
	}

	public static MouseEvent moved(Component c) {
		// A move with no clicks, used to hover over a component.
		return new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false);
	}
}
