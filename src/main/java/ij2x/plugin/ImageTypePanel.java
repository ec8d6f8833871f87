/*
 * Builds a row of icon-only buttons, one per Image>Type command; a click runs that command through
 * ImageJ on the current image. Every button built is kept in one static list shared by all
 * instances. updateState therefore enables or disables the buttons of every bar at once, according
 * to whether an image is open. It runs when a bar is built and whenever the mouse moves over a
 * button.
 */
package ij2x.plugin;

import ij.IJ;
import ij.Prefs;
import ij.WindowManager;
import ij.plugin.PlugIn;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Bar of borderless icon buttons that convert the current image with ImageJ's Image>Type commands.
 * The buttons are enabled only while an image is open.
 */
public class ImageTypePanel extends JPanel implements PlugIn, ActionListener, MouseMotionListener {

	/** Command, icon name and tooltip of each button. */
	private static final String[][] types = {
		{"8-bit", "s_8bit", "8-bit"},
		{"16-bit", "s_16bit", "16-bit"},
		{"32-bit", "s_32bit", "32-bit"},
		{"8-bit Color", "s_8bitcolor", "8-bit Color"},
		{"RGB Color", "s_rgbcolor", "RGB Color"},
		{"RGB Stack", "s_rgbstack", "RGB Stack"},
		{"HSB Stack", "s_hsbstack", "HSB Stack"}};

	/**
	 * Static and only ever grown: each createControlBar call appends its seven buttons.
	 */
	private static Vector<JButton> typeButtons = new Vector<JButton>();

	private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.lightGray, Color.lightGray);

	public void run(String arg) {
		createControlBar();
	}

	public JPanel createControlBar() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setBorder(lightGrayBorder);
		for (int i = 0; i < types.length; i++) {
			JButton button = new JButton();
			button.setActionCommand(types[i][0]);
			button.setToolTipText(types[i][2]);
			button.setIcon(createIcon("imagetypeimages/" + types[i][1]));
			button.setRolloverIcon(createIcon("imagetypeimages/" + types[i][1] + "_ro"));
			button.setPressedIcon(createIcon("imagetypeimages/" + types[i][1] + "_press"));
			button.setMargin(new Insets(0, 0, 0, 0));
			// With no border, fill or focus ring, only the icon images show.
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.setFocusPainted(false);
			button.addActionListener(this);
			button.addMouseMotionListener(this);
			typeButtons.add(button);
			panel.add(button);
		}
		updateState();
		return panel;
	}

	/** Returns an ImageIcon, or null if the path was invalid. */
	private Icon createIcon(String key) {
		// With the default prefix, s_8bit resolves to images/imagetypeimages/s_8bit.gif relative
		// to this class's package, and _ro and _press give the rollover and pressed variants.
		URL url = getClass().getResource(Prefs.getString("icondir", "images/") + key + ".gif");
		return url == null ? null : new ImageIcon(url);
	}

	/** Enables the buttons while an image is open. */
	public static void updateState() {
		boolean open = WindowManager.getCurrentImage() != null;
		for (JButton button : typeButtons)
			button.setEnabled(open);
	}

	public void actionPerformed(ActionEvent e) {
		// The action command is the menu command name, such as "8-bit".
		IJ.doCommand(e.getActionCommand());
	}

	public void mouseMoved(MouseEvent e) {
		// Refreshes the enabled state first, then shows the button's tooltip in ImageJ's status
		// bar.
		updateState();
		IJ.showStatus(((JButton) e.getSource()).getToolTipText());
	}

	public void mouseDragged(MouseEvent e) {}
}
