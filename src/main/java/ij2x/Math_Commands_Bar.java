/*
 * Puts a row of icon buttons in its own undecorated-size frame that runs image math commands in
 * ImageJ. run builds the panel through createMathCommandsBar, sizes a non-resizable frame to the
 * ImageJ window's width, and places it at a saved spot or just below ImageJ. Each button shares
 * this object as its action, mouse and mouse-motion listener: pointer movement writes a status
 * hint, and a click or keyboard activation dispatches a plugin. The static icon directory is set
 * while the bar is built and read by every icon lookup that follows.
 */
package ij2x;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij.plugin.PlugIn;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class Math_Commands_Bar extends JPanel implements PlugIn, ActionListener, MouseListener,
		MouseMotionListener {
	protected ImagePlus imp;
	protected ImageJ ij;

	public JButton infoButton, draggedButton, closeButton, undecoratedButton;
	protected JButton addButton, subButton, mulButton, divButton, orButton,
			andButton, xorButton, minButton, maxButton, gammaButton,
			calculButton;
	private JButton action;
	private BevelBorder bb;
	private Border lightGrayBorder;
	private int actionCount;
	/**
	 * Static, so the value is shared by every instance of the bar.
	 */
	private static int current;
	private long mouseDownTime;
	/**
	 * In milliseconds; a press 100 ms after the previous one counts as a double click, one 200 ms
	 * after does not.
	 */
	public static final int DOUBLE_CLICK_THRESHOLD = 150;

	public JPanel controlBarPanel, panel;

	private GridBagLayout gblayout;
	/**
	 * Appended to every icon key, so "s_info" is looked up as "s_info.gif".
	 */
	private static String fileType = ".gif";// file extension of the icon images
	/**
	 * Static and set from the "icondir" preference each time the bar is built; createIcon
	 * substitutes a default when it is null.
	 */
	private static String dir;

	/**
	 * Preferences key under which the frame position is saved on close and read back in run, so
	 * both places must use the same string.
	 */
	static final String LOC_KEY = "mtbf.loc";

	public Math_Commands_Bar() {
		// Raised bevel border later applied to the button panel by createMathCommandsBar.
		lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
				Color.lightGray, Color.lightGray);
		actionCount = 0;
		controlBarPanel = new JPanel();
		panel = new JPanel();
		gblayout = new GridBagLayout();
		// Fetched again in run, since ImageJ may not yet be running when the plugin object is
		// constructed.
		ij = IJ.getInstance();
	}

	@Override
	public void run(String arg) {
		ij = IJ.getInstance();

		// this method returns the instance of the controlBar panel
		controlBarPanel = createMathCommandsBar();

		Dimension ijsize = ij.getSize();
		Dimension cbpsize = controlBarPanel.getPreferredSize();

		// The content width is the ImageJ window width minus 6 pixels and the height is the bar's
		// preferred height; with ImageJ 600 wide and a 40-pixel bar this gives 594 by 40.
		Dimension cbp2ijSize = new Dimension((int) ijsize.getWidth() - 6,
				(int) cbpsize.getHeight());
		final JFrame stframe = new JFrame("Math Commands Bar");
		Container container = stframe.getContentPane();

		// Setting minimum, preferred and maximum to the same size pins the content area, and pack
		// below uses the preferred size.
		container.setMinimumSize(cbp2ijSize);
		container.setPreferredSize(cbp2ijSize);
		container.setMaximumSize(cbp2ijSize);

		// The frame closes only through windowClosing below, which also saves the position and
		// unregisters the window.
		stframe.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		stframe.addWindowListener(new WindowListener() {
			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				if (e.getSource() == stframe) {
					// getLocation still reports the last on-screen position after dispose, so
					// saving it afterwards keeps the right place.
					stframe.dispose();
					// save location
					Prefs.saveLocation(LOC_KEY, stframe.getLocation());

					// Takes the frame out of ImageJ's window list, matching the setWindow call
					// made on activation.
					WindowManager.removeWindow(stframe);
				}
			}

			@Override
			public void windowClosed(WindowEvent e) {

			}

			@Override
			public void windowIconified(WindowEvent e) {
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
			}

			@Override
			public void windowActivated(WindowEvent e) {
				// On macOS with ImageJ running, a 10 ms pause comes before the frame registers
				// itself as the current window.
				if (IJ.isMacintosh() && IJ.getInstance() != null) {
					IJ.wait(10);
				}
				// Makes ImageJ treat this frame as its active window whenever it gains focus.
				WindowManager.setWindow(stframe);
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
			}
		});

		if (ij != null) {
			// Reuses the ImageJ window's icon for this frame; a missing icon or a failure leaves
			// the platform default.
			Image img = ij.getIconImage();
			if (img != null)
				try {
					stframe.setIconImage(img);
				} catch (Exception e) {
				}
		}

		container.add(controlBarPanel);
		// Turned off before pack so the pinned content size cannot be changed by the user.
		stframe.setResizable(false);
		stframe.pack();

		Point loc = Prefs.getLocation(LOC_KEY);

		// A saved position wins. Otherwise the left edge lines up with the ImageJ window and the
		// top sits at that window's bottom edge.
		if (loc != null) {
			stframe.setLocation(loc);
		} else {
			stframe.setLocation(new Point(ij.getLocation().x, ij.getLocation().y
					+ ij.getHeight()));
		}

		// Shown only after the size and position are fixed, so it never appears at a default spot
		// first.
		stframe.setVisible(true);
	}

	public JPanel createMathCommandsBar() {
		FlowLayout flayout = new FlowLayout(FlowLayout.CENTER);
		flayout.setHgap(0);
		flayout.setVgap(0);
		// Zero gaps in a centred FlowLayout place the buttons edge to edge, centred in the row.
		panel.setLayout(flayout);
		panel.setBorder(lightGrayBorder);

		// Must run before the first createIcon call, because every icon path is built from this
		// directory.
		dir = Prefs.getString("icondir");
		infoButton = createButton(infoButton, "Show Info ...");
		// Each button receives normal, rollover and pressed icons; a key with no matching resource
		// yields null, which leaves that state without an icon.
		infoButton.setIcon(createIcon("s_info"));
		infoButton.setRolloverIcon(createIcon("s_info_ro"));
		infoButton.setPressedIcon(createIcon("s_info_press"));

		addButton = createButton(addButton, "Add Dyadic Image");
		addButton.setIcon(createIcon("mathimages/s_add"));
		addButton.setRolloverIcon(createIcon("mathimages/s_add_ro"));
		addButton.setPressedIcon(createIcon("mathimages/s_add_press"));

		subButton = createButton(subButton, "Sub Dyadic Image");
		subButton.setIcon(createIcon("mathimages/s_sub"));
		subButton.setRolloverIcon(createIcon("mathimages/s_sub_ro"));
		subButton.setPressedIcon(createIcon("mathimages/s_sub_press"));

		mulButton = createButton(mulButton, "Mul Dyadic Image");
		mulButton.setIcon(createIcon("mathimages/s_mul"));
		mulButton.setRolloverIcon(createIcon("mathimages/s_mul_ro"));
		mulButton.setPressedIcon(createIcon("mathimages/s_mul_press"));

		divButton = createButton(divButton, "Div Dyadic Image");
		divButton.setIcon(createIcon("mathimages/s_div"));
		divButton.setRolloverIcon(createIcon("mathimages/s_div_ro"));
		divButton.setPressedIcon(createIcon("mathimages/s_div_press"));

		minButton = createButton(minButton, "Min Dyadic Image");
		minButton.setIcon(createIcon("mathimages/s_min"));
		minButton.setRolloverIcon(createIcon("mathimages/s_min_ro"));
		minButton.setPressedIcon(createIcon("mathimages/s_min_press"));

		maxButton = createButton(maxButton, "Max Dyadic Image");
		maxButton.setIcon(createIcon("mathimages/s_max"));
		maxButton.setRolloverIcon(createIcon("mathimages/s_max_ro"));
		maxButton.setPressedIcon(createIcon("mathimages/s_max_press"));

		gammaButton = createButton(gammaButton, "Gamma Image");
		gammaButton.setIcon(createIcon("mathimages/s_gamma"));
		gammaButton.setRolloverIcon(createIcon("mathimages/s_gamma_ro"));
		gammaButton.setPressedIcon(createIcon("mathimages/s_gamma_press"));

		orButton = createButton(orButton, "Or Dyadic Image");
		orButton.setIcon(createIcon("mathimages/s_or"));
		orButton.setRolloverIcon(createIcon("mathimages/s_or_ro"));
		orButton.setPressedIcon(createIcon("mathimages/s_or_press"));

		andButton = createButton(andButton, "And Dyadic Image");
		andButton.setIcon(createIcon("mathimages/s_and"));
		andButton.setRolloverIcon(createIcon("mathimages/s_and_ro"));
		andButton.setPressedIcon(createIcon("mathimages/s_and_press"));

		xorButton = createButton(xorButton, "Xor Image");
		xorButton.setIcon(createIcon("mathimages/s_xor"));
		xorButton.setRolloverIcon(createIcon("mathimages/s_xor_ro"));
		xorButton.setPressedIcon(createIcon("mathimages/s_xor_press"));

		calculButton = createButton(calculButton, "Image Calculator");
		calculButton.setIcon(createIcon("mathimages/process/s_calcul"));
		calculButton
				.setRolloverIcon(createIcon("mathimages/process/s_calcul_ro"));
		calculButton.setPressedIcon(createIcon("mathimages/process/s_calcul_press"));
		
		// These three buttons receive listeners and icons but are not added to the panel below, so
		// they never appear on the bar.
		draggedButton  = createButton(draggedButton,  "Move Button");
		draggedButton.setIcon(createIcon("newplayer/player_a_08"));
		draggedButton.setPressedIcon(createIcon("newplayer/player_a_08_press"));
		draggedButton.setRolloverIcon(createIcon("newplayer/player_a_08_rolover"));
		
		closeButton  = createButton(closeButton,  "Decorated Button");
		closeButton.setIcon(createIcon("newplayer/player_a_09"));
		closeButton.setPressedIcon(createIcon("newplayer/player_a_09_press"));
		closeButton.setRolloverIcon(createIcon("newplayer/player_a_09_rolover"));

		undecoratedButton  = createButton(undecoratedButton,  "Undecorated Button");
		undecoratedButton.setIcon(createIcon("newplayer/player_a_10"));
		undecoratedButton.setPressedIcon(createIcon("newplayer/player_a_10_press"));
		undecoratedButton.setRolloverIcon(createIcon("newplayer/player_a_10_rolover"));


		// Only these twelve buttons go on the panel, left to right in this order, with the
		// calculator first and info last.
		panel.add(calculButton);
		panel.add(addButton);
		panel.add(subButton);
		panel.add(mulButton);
		panel.add(divButton);
		panel.add(andButton);
		panel.add(orButton);
		panel.add(xorButton);
		panel.add(minButton);
		panel.add(maxButton);
		panel.add(gammaButton);
		panel.add(infoButton);

		// Returns the shared panel field itself, so the same panel instance ends up in the frame.
		return panel;
	}

	// method instantiates a button and assign an action listener to it
	private JButton createButton(JButton action, String tooltip) {
		// The passed-in button is ignored and a new one is always built, so callers must store the
		// return value, as createMathCommandsBar does.
		action = new JButton();
		action.setToolTipText(tooltip);
		// Registering this object for action, mouse and motion events is what links every button
		// to actionPerformed and mouseMoved.
		action.addActionListener(this);
		action.addMouseListener(this);
		action.addMouseMotionListener(this);
		setBorderlessButton(action);
		return action;
	}

	// ------------------------------------------------------------//
	// icon createIcon(String iconName)
	// private method which retrieves the image from the class resources
	// it parses in the iconName and fileType to make a complete image name
	// which is used to create the corresponding ImageIcon(Image)
	// which is then returned
	// ------------------------------------------------------------//

	private Icon createIcon(String key) {
		Icon icon = null;
		// The path is directory plus key plus extension; with the default directory, key
		// "mathimages/s_add" becomes "images/mathimages/mathimages/s_add.gif".
		String fileName = key + getFileType();
		// The null default is stored in the static directory, so later lookups reuse it until the
		// bar is built again.
		if (getImageDir() == null)
			dir = "images/mathimages/";

		String path = getImageDir() + fileName;

		try {
			// A path with no leading slash is resolved against this class's package, so the icons
			// must sit under the ij2x resource folder.
			URL url = getClass().getResource(path);
			Image image = Toolkit.getDefaultToolkit().createImage(url);

			// When the resource is missing the URL is null and the method returns null; any
			// exception also ends in a null result.
			if (url != null)
				icon = new ImageIcon(image);
		} catch (Exception ex) {
		}

		return icon;
	}

	// ------------------------------------------------------------//
	// String getFileType()
	// private method returns the fileType of the icons
	// ------------------------------------------------------------//
	private String getFileType() {
		return fileType;
	}

	// ------------------------------------------------------------//
	// String getImageDir()
	// private method returns the directory of the icons
	// the directory is read from the "icondir" preference
	// ------------------------------------------------------------//
	private String getImageDir() {
		return dir;
	}

	// ------------------------------------------------------------//
	// private method sets the normal, rollover and pressed icons of the
	// action Button from the given images
	// ------------------------------------------------------------//
	private void setIcon(JButton action, Image[] image) {
		// The array must hold at least three images: index 0 normal, 1 rollover and 2 pressed.
		action.setIcon(new ImageIcon(image[0]));
		action.setRolloverIcon(new ImageIcon(image[1]));
		action.setPressedIcon(new ImageIcon(image[2]));
	}

	// ------------------------------------------------------------//
	// method sets the maximum preferred and minimum sizes of the
	// specified JButton
	// ------------------------------------------------------------//
	void setButtonDim(JButton action, Dimension maxDim, Dimension preDim,
			Dimension minDim) {
		action.setMaximumSize(maxDim);
		action.setPreferredSize(preDim);
		action.setMinimumSize(minDim);
	}

	// ------------------------------------------------------------//
	// method removes the rim of the specified JButton
	// ------------------------------------------------------------//
	void setBorderlessButton(JButton button) {
		// Zero margin and no painted border, fill or focus ring leave only the icon visible, so
		// the buttons sit flush.
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
	}

	public void setMoviePanel(boolean isMoviepanel) {

	}

	public void setButtonPanel(boolean isButtonpanel) {

	}

	// ------------------------------------------------------------------------------//
	// Button Movement
	// these overridden methods implement the mouseListener interface
	// ------------------------------------------------------------------------------//

	@Override
	public void mousePressed(MouseEvent e) {
		// Stores the pressed button. actionPerformed sets this field again from the event source.
		action = (JButton) e.getSource();
		int x = e.getX();
		// mouseMoved also rewrites mouseDownTime, so this compares against the most recent press
		// or move, not just the last press.
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
		mouseDownTime = System.currentTimeMillis();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	// ------------------------------------------------------------------------------//
	// Button Mouse Motion
	// these overridden method implement the mouseMotionListener interface
	// ------------------------------------------------------------------------------//

	@Override
	public void mouseMoved(MouseEvent e) {
		// The hover handler compares the source by identity against each button field and shows
		// that button's command name in ImageJ's status bar.
		JButton action = (JButton) e.getSource();
		int x = e.getX();

		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
		// Each motion event over a button resets the shared timestamp that mousePressed reads.
		mouseDownTime = System.currentTimeMillis();

		if (action == infoButton) {
			IJ.showStatus("Command: Show Info...");
		} else if (action == addButton) {
			IJ.showStatus("Command: Add...");
		} else if (action == subButton) {
			IJ.showStatus("Command: Sub...");
		} else if (action == mulButton) {
			IJ.showStatus("Command: Mul...");
		} else if (action == divButton) {
			IJ.showStatus("Command: Div...");
		} else if (action == andButton) {
			IJ.showStatus("Command: And...T");
		} else if (action == orButton) {
			IJ.showStatus("Command: Or...");
		} else if (action == xorButton) {
			IJ.showStatus("Command: Xor...");
		} else if (action == minButton) {
			IJ.showStatus("Command: Min...");
		} else if (action == maxButton) {
			IJ.showStatus("Command: Max...");
		} else if (action == draggedButton) {
			IJ.showStatus("Move...");
		} else if (action == closeButton) {
			IJ.showStatus("Decorated Frame");
		} else if (action == undecoratedButton) {
			IJ.showStatus("Undecorated Frame");
		} else if (action == gammaButton) {
			IJ.showStatus("Command: Gamma...");
		} else if (action == calculButton) {
			// A source that matches none of the buttons leaves the status bar as it was.
			IJ.showStatus("Command: ImageCalculator...");
		}
	}

	// ------------------------------------------------------------------------------//
	// Button Action
	// this overridden method implement the actionListener interface
	// ------------------------------------------------------------------------------//
	public void actionPerformed(ActionEvent e) {
		try {
			// Picks the command from the button that fired the event, clicked or activated from
			// the keyboard.
			action = (JButton) e.getSource();
			if (action == infoButton) {
				// Info runs as a menu command by name, while the math buttons call the ImageMath
				// filter with the operation as its argument.
				IJ.doCommand("Show Info...");
			} else if (action == addButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "add");
			} else if (action == subButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "sub");
			} else if (action == mulButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "mul");
			} else if (action == divButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "div");
			} else if (action == andButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "and");
			} else if (action == orButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "or");
			} else if (action == xorButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "xor");
			} else if (action == minButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "min");
			} else if (action == maxButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "max");
			} else if (action == gammaButton) {
				IJ.runPlugIn("ij.plugin.filter.ImageMath", "gamma");
			} else if (action == calculButton) {
				// The image calculator is started with an empty argument, so it opens its own
				// dialog.
				IJ.runPlugIn("ij.plugin.ImageCalculator", "");
			}
		} catch (Exception ex) {

		}
	}

}
