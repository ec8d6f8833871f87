/*
 * Builds a toolbar of borderless icon buttons that launch ImageJ commands and plugins for lookup
 * tables and images. run stores the ImageJ instance and calls createControlBar, which makes each
 * button through createButton, gives it normal, rollover and pressed icons from createIcon, and
 * adds most of them to the shared panel. This object listens to every button it creates, so
 * hovering shows a status line in mouseMoved and activating a button runs the matching command in
 * actionPerformed. Both handlers find the button by comparing the event source against the button
 * fields by identity, so the fields must be set by createControlBar before events arrive.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.plugin.PlugIn;
import ij.plugin.frame.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/*
** Add many functions for LUT in ImageJ
*/

public class LutPanel extends JPanel implements PlugIn, ActionListener,
		MouseListener, MouseMotionListener {

	protected ImagePlus imp;

	/**
	 * Set only in run from IJ.getInstance(); nothing else in this class reads it.
	 */
	protected ImageJ imageJ;

	public JButton infoButton;

	/**
	 * Created with icons and listeners in createControlBar, as are closeButton and
	 * undecoratedButton, but none of the three is added to panel there; they only have status
	 * texts in mouseMoved.
	 */
	public JButton draggedButton;

	public JButton closeButton;

	public JButton undecoratedButton;

	/**
	 * All null until createControlBar assigns them; the handlers compare event sources against
	 * these references.
	 */
	protected JButton newButton, readLutButton, exportLutButton, redLutButton,
			greenLutButton, blueLutButton, lutSlideShowButton,
			showLutSlideButton, grayLutButton, saveAsJavaButton, rgbButton,
			gradientButton, alignButton, mergergbButton, thresholdButton,
			showlutButton, editlutButton, editButton;

	/**
	 * The most recently pressed or activated button, written by both mousePressed and
	 * actionPerformed.
	 */
	private JButton action;

	private BevelBorder bb;

	/**
	 * A raised bevel, with light gray used for both highlight and shadow.
	 */
	private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.lightGray, Color.lightGray);

	private int actionCount = 0;

	/**
	 * Last time in milliseconds of a press or a mouse move over any button; mousePressed and
	 * mouseMoved both read and overwrite it.
	 */
	private long mouseDownTime;

	/**
	 * In milliseconds: presses at 1000 and 1120 give 120 <= 150 and count as a double click, while
	 * 1000 and 1200 give 200 and do not.
	 */
	public static final int DOUBLE_CLICK_THRESHOLD = 150;

	/**
	 * Starts as an empty panel; run replaces it with the panel returned by createControlBar, which
	 * is the panel field itself.
	 */
	public JPanel controlBarPanel = new JPanel();

	/**
	 * The container all toolbar buttons are added to; each call to createControlBar adds another
	 * set of buttons to this same object.
	 */
	public JPanel panel = new JPanel();

	private GridBagLayout gblayout = new GridBagLayout();

	/**
	 * True for a press without the meta modifier, false with it; AWT also reports the right mouse
	 * button as meta down.
	 */
	private boolean previousOrNext = false;

	/**
	 * Builds nothing; the buttons exist only after run or createControlBar.
	 */
	public LutPanel() {
	}

	/**
	 * The argument is ignored.
	 */
	public void run(String arg) {
		imageJ = IJ.getInstance();
		controlBarPanel = createControlBar();
	}

	public JPanel createControlBar() {

		// Left alignment with zero gaps puts the icons edge to edge from the left, and the light
		// gray bevel frames the whole strip.
		FlowLayout flayout = new FlowLayout(FlowLayout.LEFT);
		flayout.setHgap(0);
		flayout.setVgap(0);
		panel.setLayout(flayout);
		panel.setBorder(lightGrayBorder);

		// The current field value passed in is discarded by createButton; only the returned new
		// button is kept.
		infoButton = createButton(infoButton, "Show Info ...");
		infoButton.setIcon(createIcon("s_info"));
		infoButton.setRolloverIcon(createIcon("s_info_ro"));
		infoButton.setPressedIcon(createIcon("s_info_press"));

		newButton = createButton(newButton, "New Image");
		newButton.setIcon(createIcon("s_new"));
		newButton.setRolloverIcon(createIcon("s_new_ro"));
		newButton.setPressedIcon(createIcon("s_new_press"));

		readLutButton = createButton(readLutButton, "Open Lut");
		readLutButton.setIcon(createIcon("lutimages/s_open"));
		readLutButton.setRolloverIcon(createIcon("lutimages/s_open_ro"));
		readLutButton.setPressedIcon(createIcon("lutimages/s_open_press"));

		exportLutButton = createButton(exportLutButton, "Export Lut");
		exportLutButton.setIcon(createIcon("lutimages/s_export"));
		exportLutButton.setRolloverIcon(createIcon("lutimages/s_export_ro"));
		exportLutButton.setPressedIcon(createIcon("lutimages/s_export_press"));

		rgbButton = createButton(rgbButton, "RGB Split");
		rgbButton.setIcon(createIcon("lutimages/s_rgb"));
		rgbButton.setRolloverIcon(createIcon("lutimages/s_rgb_ro"));
		rgbButton.setPressedIcon(createIcon("lutimages/s_rgb_press"));

		mergergbButton = createButton(mergergbButton, "RGB Merge");
		mergergbButton.setIcon(createIcon("lutimages/s_merge_rgb"));
		mergergbButton.setRolloverIcon(createIcon("lutimages/s_merge_rgb_ro"));
		mergergbButton.setPressedIcon(createIcon("lutimages/s_merge_rgb_press"));

		redLutButton = createButton(redLutButton, "Red Lut");
		redLutButton.setIcon(createIcon("lutimages/s_red"));
		redLutButton.setRolloverIcon(createIcon("lutimages/s_red_ro"));
		redLutButton.setPressedIcon(createIcon("lutimages/s_red_press"));

		thresholdButton = createButton(thresholdButton, "Threshold");
		thresholdButton.setIcon(createIcon("lutimages/s_thresh"));
		thresholdButton.setRolloverIcon(createIcon("lutimages/s_thresh_ro"));
		thresholdButton.setPressedIcon(createIcon("lutimages/s_thresh_press"));

		greenLutButton = createButton(greenLutButton, "Green Lut");
		greenLutButton.setIcon(createIcon("lutimages/s_green"));
		greenLutButton.setRolloverIcon(createIcon("lutimages/s_green_ro"));
		greenLutButton.setPressedIcon(createIcon("lutimages/s_green_press"));

		blueLutButton = createButton(blueLutButton, "Blue Lut");
		blueLutButton.setIcon(createIcon("lutimages/s_blue"));
		blueLutButton.setRolloverIcon(createIcon("lutimages/s_blue_ro"));
		blueLutButton.setPressedIcon(createIcon("lutimages/s_blue_press"));

		grayLutButton = createButton(grayLutButton, "Gray Lut");
		grayLutButton.setIcon(createIcon("lutimages/s_gray"));
		grayLutButton.setRolloverIcon(createIcon("lutimages/s_gray_ro"));
		grayLutButton.setPressedIcon(createIcon("lutimages/s_gray_press"));

		saveAsJavaButton = createButton(saveAsJavaButton, "Save As Java");
		saveAsJavaButton.setIcon(createIcon("lutimages/s_save"));
		saveAsJavaButton.setRolloverIcon(createIcon("lutimages/s_save_ro"));
		saveAsJavaButton.setPressedIcon(createIcon("lutimages/s_save_press"));

		gradientButton = createButton(gradientButton, "Gradient");
		gradientButton.setIcon(createIcon("lutimages/s_gradient"));
		gradientButton.setRolloverIcon(createIcon("lutimages/s_gradient_ro"));
		gradientButton.setPressedIcon(createIcon("lutimages/s_gradient_press"));

		lutSlideShowButton = createButton(lutSlideShowButton,
				"LUT Slide Show Left");
		lutSlideShowButton.setIcon(createIcon("lutimages/s_runleft"));
		lutSlideShowButton.setRolloverIcon(createIcon("lutimages/s_runleft_ro"));
		lutSlideShowButton.setPressedIcon(createIcon("lutimages/s_runleft_press"));

		showLutSlideButton = createButton(showLutSlideButton,
				"LUT Slide Show Right");
		showLutSlideButton.setIcon(createIcon("lutimages/s_runright"));
		showLutSlideButton.setRolloverIcon(createIcon("lutimages/s_runright_ro"));
		showLutSlideButton.setPressedIcon(createIcon("lutimages/s_runright_press"));

		alignButton = createButton(alignButton, "Align RGB");
		alignButton.setIcon(createIcon("lutimages/s_align"));
		alignButton.setRolloverIcon(createIcon("lutimages/s_align_ro"));
		alignButton.setPressedIcon(createIcon("lutimages/s_align_press"));

		showlutButton = createButton(showlutButton, "Show LUT");
		showlutButton.setIcon(createIcon("lutimages/s_showlut"));
		showlutButton.setRolloverIcon(createIcon("lutimages/s_showlut_ro"));
		showlutButton.setPressedIcon(createIcon("lutimages/s_showlut_press"));

		editlutButton = createButton(editlutButton, "Edit LUT");
		editlutButton.setIcon(createIcon("lutimages/s_drawlut"));
		editlutButton.setRolloverIcon(createIcon("lutimages/s_drawlut_ro"));
		editlutButton.setPressedIcon(createIcon("lutimages/s_drawlut_press"));

		editButton = createButton(editButton, "Edit Java");
		editButton.setIcon(createIcon("lutimages/s_edit"));
		editButton.setRolloverIcon(createIcon("lutimages/s_edit_ro"));
		editButton.setPressedIcon(createIcon("lutimages/s_edit_press"));

		// The icons for these three buttons come from the newplayer folder, and their rollover
		// names end in "_rolover", unlike the "_ro" suffix used above.
		draggedButton = createButton(draggedButton, "Move Button");
		draggedButton.setIcon(createIcon("newplayer/player_a_08"));
		draggedButton.setPressedIcon(createIcon("newplayer/player_a_08_press"));
		draggedButton.setRolloverIcon(createIcon("newplayer/player_a_08_rolover"));

		closeButton = createButton(closeButton, "Decorated Button");
		closeButton.setIcon(createIcon("newplayer/player_a_09"));
		closeButton.setPressedIcon(createIcon("newplayer/player_a_09_press"));
		closeButton.setRolloverIcon(createIcon("newplayer/player_a_09_rolover"));

		undecoratedButton = createButton(undecoratedButton, "Undecorated Button");
		undecoratedButton.setIcon(createIcon("newplayer/player_a_10"));
		undecoratedButton.setPressedIcon(createIcon("newplayer/player_a_10_press"));
		undecoratedButton
				.setRolloverIcon(createIcon("newplayer/player_a_10_rolover"));

		// The order of these adds sets the left-to-right order on screen, which differs from the
		// order the buttons were created above.
		panel.add(newButton);
		panel.add(readLutButton);
		panel.add(rgbButton);
		panel.add(thresholdButton);
		panel.add(mergergbButton);
		panel.add(redLutButton);
		panel.add(greenLutButton);
		panel.add(blueLutButton);
		panel.add(grayLutButton);
		panel.add(lutSlideShowButton);
		panel.add(showLutSlideButton);
		panel.add(editlutButton);
		panel.add(showlutButton);
		panel.add(gradientButton);
		panel.add(alignButton);
		panel.add(editButton);
		panel.add(saveAsJavaButton);
		panel.add(infoButton);
		panel.add(exportLutButton);

		return panel;
	}

	/**
	 * The incoming parameter is overwritten at once, so callers may pass a null field; every
	 * button gets this object as its action, mouse and mouse-motion listener.
	 */
	private JButton createButton(JButton action, String tooltip) {

		action = new JButton();
		action.setToolTipText(tooltip);
		action.addActionListener(this);
		action.addMouseListener(this);
		action.addMouseMotionListener(this);
		setBorderlessButton(action);
		return action;
	}

	// Loads "<icondir><key>.gif" from the classpath; null if not found.
	private Icon createIcon(String key) {

		// With the default "images/" and key "lutimages/s_red" the path is
		// "images/lutimages/s_red.gif"; having no leading slash, Class.getResource resolves it
		// relative to this class's package, giving ij2x/plugin/images/lutimages/s_red.gif.
		Icon icon = null;
		String dir = Prefs.getString("icondir", "images/");
		String fileName = key + ".gif";
		String path = dir + fileName;

		URL url = this.getClass().getResource(path);

		// A missing resource yields a null icon, and the button is then shown without that image.
		if (url != null)
			icon = new ImageIcon(url);

		return icon;
	}

	/**
	 * Sets the maximum, preferred and minimum sizes in one call so a layout manager sees
	 * consistent bounds.
	 */
	void setButtonDim(JButton action, Dimension maxDim, Dimension preDim,
			Dimension minDim) {

		action.setMaximumSize(maxDim);
		action.setPreferredSize(preDim);
		action.setMinimumSize(minDim);
	}

	/**
	 * Zero margin, no border, no filled content area and no focus ring leave only the icon
	 * visible, so the rollover and pressed icons give the visual feedback.
	 */
	void setBorderlessButton(JButton button) {

		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
	}

	public void setMoviePanel(boolean isMoviepanel) {

	}

	public void setButtonPanel(boolean isButtonpanel) {

	}

	public void mousePressed(MouseEvent e) {

		// actionPerformed sets the field again from the event source.
		action = (JButton) e.getSource();
		int x = e.getX();

		// Measures the gap since the last press or mouse move, then restamps the time for the next
		// check.
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime) <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();

		// Recorded on every press, whichever button was pressed.
		if (e.isMetaDown())
			previousOrNext = false;
		else
			previousOrNext = true;

		if (action == lutSlideShowButton) {

			if (!previousOrNext) {
			}

		}

	}

	public void mouseReleased(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {

	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseDragged(MouseEvent e) {
	}

	private static int current = 0;

	/**
	 * The button under the pointer selects the status-line text; a source matching none of the
	 * branches leaves the status line unchanged.
	 */
	public void mouseMoved(MouseEvent e) {

		JButton action = (JButton) e.getSource();
		int x = e.getX();

		// Every move also restamps mouseDownTime, so the gap that mousePressed later measures runs
		// from the last move as well as from the last press.
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime) <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();

		if (action == infoButton)
			IJ.showStatus("Command: Show Info...");
		else if (action == readLutButton)
			IJ.showStatus("Command: Import LUT");
		else if (action == newButton)
			IJ.showStatus("Command: Image...");
		else if (action == exportLutButton)
			IJ.showStatus("Command: Export LUT");
		else if (action == redLutButton)
			IJ.showStatus("Command: Red LUT");
		else if (action == greenLutButton)
			IJ.showStatus("Command: Green LUT");
		else if (action == blueLutButton)
			IJ.showStatus("Command: Blue LUT");
		else if (action == grayLutButton)
			IJ.showStatus("Command: Gray LUT");
		else if (action == saveAsJavaButton)
			IJ.showStatus("Command: Save As Java");
		else if (action == editlutButton)
			IJ.showStatus("Command: Edit LUT...");
		else if (action == editButton)
			IJ.showStatus("Command: Edit...");
		else if (action == showlutButton)
			IJ.showStatus("Command: Show LUT");
		else if (action == rgbButton)
			IJ.showStatus("Command: Split RGB");
		else if (action == mergergbButton)
			IJ.showStatus("Command: RGB Merge...");
		else if (action == draggedButton)
			IJ.showStatus("Move...");
		else if (action == closeButton)
			IJ.showStatus("Decorated Frame");
		else if (action == undecoratedButton)
			IJ.showStatus("Undecorated Frame");
		else if (action == gradientButton)
			IJ.showStatus("Command: Gradient...");
		else if (action == lutSlideShowButton)
			IJ.showStatus("Command: LUT SlideShow");
		else if (action == showLutSlideButton)
			IJ.showStatus("Command: SlideShow LUT");
		else if (action == alignButton)
			IJ.showStatus("Command: AlignRGB...");
		else if (action == thresholdButton)
			IJ.showStatus("Command: Thresold...");

	}

	/**
	 * The button is taken from the event source, so a button activated from the keyboard runs its
	 * own command.
	 */
	public void actionPerformed(ActionEvent e) {
		action = (JButton) e.getSource();

		// Any Exception thrown while starting a command is caught and ignored, so the listener
		// always returns normally.
		try {
			// Commands go either through IJ.doCommand by menu name or through IJ.runPlugIn with a
			// class name and an argument string that the plugin reads.
			if (action == infoButton)
				IJ.doCommand("Show Info...");
			else if (action == readLutButton) {
				// The four colour buttons below use this same plugin class and pass "red",
				// "green", "blue" or "grays" to pick the table, while this button passes an empty
				// argument.
				IJ.runPlugIn("ij.plugin.LutLoader", "");
			} else if (action == newButton)
				IJ.doCommand("Image...");
			else if (action == exportLutButton)
				IJ.runPlugIn("ij.plugin.filter.Writer", "lut");
			else if (action == redLutButton)
				IJ.runPlugIn("ij.plugin.LutLoader", "red");
			else if (action == greenLutButton)
				IJ.runPlugIn("ij.plugin.LutLoader", "green");
			else if (action == blueLutButton)
				IJ.runPlugIn("ij.plugin.LutLoader", "blue");
			else if (action == grayLutButton)
				IJ.runPlugIn("ij.plugin.LutLoader", "grays");
			else if (action == saveAsJavaButton)
				IJ.runPlugIn("ij2x.plugin.Lut2Java", "");
			else if (action == editButton) {
				// A new editor is opened only when none exists; otherwise the existing editor
				// window is brought to the front, so repeated clicks do not open more editors.
				if (Editor.getInstance() == null)
					IJ.runPlugIn("ij.plugin.Compiler", "edit");
				else
					Editor.getInstance().toFront();
			} else if (action == editlutButton)
				IJ.runPlugIn("ij.plugin.LUT_Editor", "");
			else if (action == showlutButton)
				IJ.runPlugIn("ij.plugin.filter.LutViewer", "");
			else if (action == rgbButton)
				IJ.runPlugIn("ij.plugin.filter.RGBStackSplitter", "is8bit");
			else if (action == mergergbButton)
				IJ.runPlugIn("ij.plugin.RGBStackMerge", "");
			else if (action == gradientButton)
				IJ.runPlugIn("ij2x.plugin.HorizontalGradient", "isLUT");
			else if (action == lutSlideShowButton)
				IJ.runPlugIn("ij2x.plugin.LutScroller", "LUT SlideShow");
			else if (action == showLutSlideButton)
				IJ.runPlugIn("ij2x.plugin.LutScroller", "SlideShow LUT");
			else if (action == alignButton)
				IJ.runPlugIn("ij2x.plugin.AlignRGB", "");
			else if (action == thresholdButton)
				IJ.runPlugIn("ij.plugin.frame.ThresholdAdjuster", "");
		} catch (Exception ex) {
		}

	}

}
