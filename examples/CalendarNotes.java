// Example: the calendar bean with holidays, a note and a to-do plug-in, in a frame with an image
// border. Run after `mvn -B package`:
//   java -cp "target/imagej/plugins/ij2x_plugins.jar:target/imagej/*" examples/CalendarNotes.java
import com.ibm.calendar.Calendar;
import com.ibm.calendar.NotePlugin;
import com.ibm.calendar.ToDoPlugin;

import ij2x.plugin.imageborder.ImageBorderPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.EventObject;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class CalendarNotes {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			Calendar calendar = new Calendar();
			// New Year, Christmas and the last Thursday of November, every year.
			calendar.setHolidays("/1/1,/12/25,/11/4/-1");
			NotePlugin note = new NotePlugin();
			ToDoPlugin todo = new ToDoPlugin();

			// The calendar and its plug-ins share one spot: a plug-in shows in the calendar's place.
			JPanel panel = new JPanel(null);
			panel.setBorder(new ImageBorderPanel().createImageBorder());
			Insets in = panel.getInsets();
			// With a null layout nothing else sizes or places the calendar, so it is set inside
			// the border's insets by hand.
			calendar.setBounds(in.left, in.top, 160, 176);
			panel.add(note);
			panel.add(todo);
			// Added last, the calendar lies below the plug-ins in Swing's z-order wherever they
			// overlap.
			panel.add(calendar);
			calendar.setInputPlugin(note);
			calendar.setInputPlugin(todo);

			// Select a day, then right-click in the month grid to open a plug-in for it; when it is
			// done or cancelled the calendar returns.
			java.util.function.Consumer<EventObject> back = e -> {
				((Component) e.getSource()).setVisible(false);
				calendar.setVisible(true);
			};
			// The one consumer serves all four listener types through method references; the
			// source tells which plug-in to hide.
			note.addActionPerformedEventListener(back::accept);
			note.addActionCanceledEventListener(back::accept);
			todo.addActionPerformedEventListener(back::accept);
			todo.addActionCanceledEventListener(back::accept);
			calendar.addDateSelectedEventListener(e -> System.out.println("Selected " + calendar.getSelectedDate()));

			// The panel is larger than the calendar's 160 x 176 bounds; with insets of 8 all round
			// it is 198 x 214.
			panel.setPreferredSize(new Dimension(182 + in.left + in.right, 198 + in.top + in.bottom));
			JFrame frame = new JFrame("Calendar Notes");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
