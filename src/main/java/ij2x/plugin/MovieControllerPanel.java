/*
 * Builds a row of five icon-only buttons that step through or animate the current image stack.
 * Each click reads its action command and acts on whichever image is current at that moment. First
 * and last set the slice directly, play toggles animation through ImageJ commands, and previous
 * and next are passed to ImageJ's Animator plug-in. Moving the mouse over a button shows its
 * description in the status bar.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij.gui.ImageWindow;
import ij.gui.StackWindow;
import ij.plugin.PlugIn;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Bar of borderless icon buttons that play the current stack: first, previous, start/stop
 * animation, next and last slice.
 */
public class MovieControllerPanel extends JPanel implements PlugIn, ActionListener, MouseMotionListener {

	/** Command, icon name and status text of each button. */
	private static final String[][] moves = {
		{"first", "player_a_05", "First Slice"},
		{"previous", "player_a_03", "Previous Slice"},
		{"play", "player_a_07", "Start/Stop Animation"},
		{"next", "player_a_04", "Next Slice"},
		{"last", "player_a_06", "Last Slice"}};

	private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.lightGray, Color.lightGray);

	public void run(String arg) {
		controlButton();
	}

	public JPanel controlButton() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setBorder(lightGrayBorder);
		for (int i = 0; i < moves.length; i++) {
			JButton button = new JButton();
			button.setActionCommand(moves[i][0]);
			button.setToolTipText(moves[i][2]);
			button.setIcon(createIcon(moves[i][1]));
			// Rollover and pressed images share the base name, with the suffixes _rolover and
			// _press.
			button.setRolloverIcon(createIcon(moves[i][1] + "_rolover"));
			button.setPressedIcon(createIcon(moves[i][1] + "_press"));
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.setFocusPainted(false);
			button.addActionListener(this);
			button.addMouseMotionListener(this);
			panel.add(button);
		}
		return panel;
	}

	/** Returns an ImageIcon, or null if the path was invalid. */
	private Icon createIcon(String key) {
		// Relative names resolve against this class's package; with the default prefix, for
		// example, images/newplayer/player_a_05.gif. A missing file gives a button with no icon.
		URL url = getClass().getResource(Prefs.getString("dirPlayer", "images/newplayer/") + key + ".gif");
		return url == null ? null : new ImageIcon(url);
	}

	public void actionPerformed(ActionEvent e) {
		String move = e.getActionCommand();
		ImagePlus imp = WindowManager.getCurrentImage();
		if (imp == null) {
			IJ.noImage();
			return;
		}
		// Commands other than first, last and play (that is, previous and next) are handed to
		// ij.plugin.Animator as its argument.
		if (move.equals("first"))
			imp.setSlice(1);
		else if (move.equals("last"))
			imp.setSlice(imp.getStackSize());
		else if (move.equals("play")) {
			ImageWindow win = imp.getWindow();
			// Only a StackWindow can report animation; any other window counts as stopped, so play
			// then starts it.
			boolean playing = win instanceof StackWindow && ((StackWindow) win).getAnimate();
			IJ.doCommand(playing ? "Stop Animation" : "Start Animation [\\]");
		} else
			IJ.runPlugIn("ij.plugin.Animator", move);
	}

	public void mouseMoved(MouseEvent e) {
		IJ.showStatus(((JButton) e.getSource()).getToolTipText());
	}

	public void mouseDragged(MouseEvent e) {}
}
