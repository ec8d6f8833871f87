/*
 * Starts ImageJ and, once for the whole class, opens a CollapsiblePane tool box on the event
 * thread, then finds its frame, its name label and its stacked JXCollapsiblePane parts, which
 * every test shares. Tests drive the arrow buttons and a right-click menu on the label, and check
 * that the label text and the one expanded pane agree with the bars table by index. Another test
 * opens a second tool box and checks that closing it returns the thread counts for CollapsiblePane
 * and Command_Bar to their earlier values.
 */
package ij2x.plugin;

import static ij2x.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.junit.BeforeClass;
import org.junit.Test;

public class ToolBoxTest {
	/**
	 * Index i here names the pane at index i of panes, which shown() relies on to turn a pane into
	 * a bar name.
	 */
	static final String[] bars = {"Command Bar", "LUT Bar", "Stack Bar", "Math Bar", "Imagetype Bar",
		"Transform Bar", "Adjust Bar", "Movie Bar"};
	static CollapsiblePane box;
	static Frame frame;
	static JLabel name;
	static List<JXCollapsiblePane> panes = new ArrayList<>();

	@BeforeClass
	public static void showToolBox() {
		imageJ();
		onEdt(() -> {
			box = new CollapsiblePane();
			box.run("");
		});
		frame = find(Frame.class, f -> f.getTitle().equals("Tool Box") && f.isShowing());
		name = find(frame, JLabel.class, l -> l.getText().equals("Command Bar"));
		// add returns true, so this predicate returns false for each pane it is given; nothing
		// matches, and panes collects every pane that find checks.
		find(frame, JXCollapsiblePane.class, p -> !panes.add(p));
	}

	/** The one bar of the stacked panes that is shown and not collapsed. */
	static String shown() {
		// Gives "none" when no pane is open and "several" when more than one is; e.g. panes 0 and
		// 3 open gives "several".
		String shown = "none";
		for (int i = 0; i < panes.size(); i++)
			if (panes.get(i).isVisible() && !panes.get(i).isCollapsed())
				shown = shown.equals("none") ? bars[i] : "several";
		return shown;
	}

	void click(javax.swing.JButton b) {
		onEdt(() -> b.doClick(0));
	}

	@Test
	public void arrowsCycleThroughAllEightBarsBothWaysWithTheNameBesideThem() {
		assertNotNull(frame);
		assertEquals(8, panes.size());
		// Tests share one box and may leave any bar shown, so step left up to eight times until
		// the label reads Command Bar.
		for (int i = 0; i < 8 && !name.getText().equals("Command Bar"); i++)
			click(box.leftButton);
		assertEquals("Command Bar", shown());
		// Left steps forward: i clicks from Command Bar reach bars[i % 8], so i = 8 wraps back to
		// Command Bar.
		for (int i = 1; i <= 8; i++) {
			click(box.leftButton);
			assertEquals(bars[i % 8], name.getText());
			assertEquals(bars[i % 8], shown());
		}
		// From Command Bar, right steps back to bars[7] and ends at bars[0]; the two clicks after
		// the loop check the wrap in both directions.
		for (int i = 7; i >= 0; i--) {
			click(box.rightButton);
			assertEquals(bars[i], name.getText());
			assertEquals(bars[i], shown());
		}
		click(box.rightButton);
		assertEquals("Movie Bar", shown());
		click(box.leftButton);
		assertEquals("Command Bar", shown());
	}

	@Test
	public void closingTheToolBoxStopsItsTimerAndTheCommandBarsClock() {
		// Baselines are taken first, so threads from the class-wide box do not affect the counts.
		long timers = threadsRunning(CollapsiblePane.class), clocks = threadsRunning(ij2x.Command_Bar.class);
		onEdt(() -> new CollapsiblePane().run(""));
		Frame other = find(Frame.class, f -> f.getTitle().equals("Tool Box") && f.isShowing() && f != frame);
		until("the new timer and clock", () -> threadsRunning(CollapsiblePane.class) == timers + 1
				&& threadsRunning(ij2x.Command_Bar.class) == clocks + 1);
		// Sends the same close event a user would, rather than disposing the frame directly.
		onEdt(() -> other.dispatchEvent(new java.awt.event.WindowEvent(other, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		until("both to stop", () -> threadsRunning(CollapsiblePane.class) == timers
				&& threadsRunning(ij2x.Command_Bar.class) == clocks);
	}

	static void jump(String bar) {
		// A right-button press at (5, 5) with the popup-trigger flag set.
		onEdt(() -> name.dispatchEvent(new MouseEvent(name, MouseEvent.MOUSE_PRESSED, 0,
				MouseEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
		// isShowing picks the item in the menu just opened.
		JMenuItem item = find(JMenuItem.class, m -> m.getText().equals(bar) && m.isShowing());
		assertNotNull(bar, item);
		onEdt(() -> item.doClick(0));
	}

	@Test
	public void rightClickOnTheNameListsTheBarsAndJumpsToTheChosenOne() {
		// Math Bar twice checks that jumping to the bar already shown keeps it.
		for (String bar : new String[] {"Math Bar", "Math Bar", "LUT Bar", "Command Bar", "Movie Bar"}) {
			jump(bar);
			assertEquals(bar, name.getText());
			assertEquals(bar, shown());
		}
	}

	@Test
	public void afterAJumpBothArrowsShowEachBarTheyName() {
		for (int j = 0; j < 8; j++) {
			jump(bars[j]);
			// After each click of right, right, left, left, left, the label and the open pane must
			// name the same bar.
			for (javax.swing.JButton arrow : new javax.swing.JButton[] {box.rightButton, box.rightButton,
					box.leftButton, box.leftButton, box.leftButton}) {
				click(arrow);
				assertEquals(name.getText(), shown());
			}
		}
	}
}
