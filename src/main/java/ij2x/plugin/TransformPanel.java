/*
 * A Swing panel of borderless icon buttons that runs ImageJ commands on the current image.
 * controlButton builds each button through createButton, which registers this object as action,
 * mouse and motion listener, and gives the button three classpath GIF icons found under a
 * directory read from Prefs. Only the ten transform buttons are placed on the returned panel; the
 * slice and frame buttons are built but not added. Hovering over a button shows a status text, and
 * clicking it goes to actionPerformed, which compares the event source with the button fields and
 * runs a slice helper or IJ.runPlugIn. The button fields stay null until controlButton has run,
 * either directly or through run.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImageStack;
import ij.Prefs;
import ij.plugin.PlugIn;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public class TransformPanel extends JPanel
	implements PlugIn, MouseListener, MouseMotionListener, ActionListener
{
	// Variables declaration 
	 
	
	private BevelBorder bb;
	/**
	 * Raised bevel border with light gray highlight and shadow, put on the buttons panel; the
	 * constructor sets it, so it exists before controlButton uses it.
	 */
	private Border lightGrayBorder;
	/**
	 * Milliseconds of the last press, release or move event; it starts at 0, so the first event is
	 * always far beyond the threshold.
	 */
	private long mouseDownTime;
	public boolean startStop;
	public boolean flipflop;
	/**
	 * Largest gap, in milliseconds, between two mouse events that still counts as a double click.
	 */
	public static final int DOUBLE_CLICK_THRESHOLD = 50;
	
	/**
	 * Set by mousePressed and cleared by mouseReleased, so it is true only while a press has no
	 * matching release yet.
	 */
	private boolean pressed;
	
	/**
	 * The panel most recently built by controlButton; each call replaces it with a new panel.
	 */
	public JPanel buttons;
	
	protected ImageJ ij;

	/**
	 * Last button seen by mousePressed or actionPerformed; the move and release handlers use local
	 * variables of the same name instead.
	 */
	private JButton action;
	private ImageStack stack;

    /**
     * An empty panel after construction; run replaces it with the button panel.
     */
    public JPanel controlPanel;
    public JButton draggedButton;
	public JButton closeButton;
	public JButton undecoratedButton;
	public JButton tobeginnButton;
	public JButton revButton;
	public JButton stopButton;
	public JButton fwdButton;
	public JButton toendButton;

	public JButton rotLeftButton;
	public JButton rotRightButton;
	public JButton flipHorizontalButton;
	public JButton flipVerticalButton;
	public JButton rotButton;
	public JButton rotRoiButton;
	public JButton scaleButton;
	public JButton transButton;
	public JButton selectButton;
	public JButton nonselectButton;
	

	/**
	 * Sets only the border, the flags and the ImageJ instance; no buttons exist until
	 * controlButton or run is called.
	 */
	public TransformPanel()
	{
	 lightGrayBorder = javax.swing.BorderFactory.createBevelBorder
     (javax.swing.border.BevelBorder.RAISED, java.awt.Color.lightGray, java.awt.Color.lightGray);
	  startStop = true; 
	  flipflop = false;
	  controlPanel = new JPanel();
	  ij = IJ.getInstance();
	}

	/**
	 * PlugIn entry point; arg is ignored, and each call builds a fresh set of buttons and drops
	 * the earlier ones.
	 */
	public void run(String arg) 
	{
	ij = IJ.getInstance();
		controlPanel = controlButton();
	}

	/**
	 * Every call creates new JButton objects and overwrites all the button fields, so events from
	 * buttons built by an earlier call no longer match any field in the dispatch methods.
	 */
	public JPanel controlButton() {
		buttons = new JPanel();
		buttons.setBorder(lightGrayBorder);
		// Left alignment with zero horizontal and vertical gaps packs the icons edge to edge with
		// no spacing.
		FlowLayout buttonsFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		buttons.setLayout(buttonsFlowLayout);
		
		
		// createButton discards the argument and returns a new button, so only this assignment
		// stores it in the field.
		revButton = createButton(revButton, "Revue Button");
		revButton.setIcon(createIcon("player_a_03"));
		revButton.setPressedIcon(createIcon("player_a_03_press"));
		revButton.setRolloverIcon(createIcon("player_a_03_rolover"));

		
		tobeginnButton = createButton(tobeginnButton, "Tobeginn Button");
		tobeginnButton.setIcon(createIcon("player_a_05"));
		tobeginnButton.setPressedIcon(createIcon("player_a_05_press"));
		tobeginnButton.setRolloverIcon(createIcon("player_a_05_rolover"));

		
		fwdButton = createButton(fwdButton, "Forward Button");
		fwdButton.setIcon(createIcon("player_a_04"));
		fwdButton.setPressedIcon(createIcon("player_a_04_press"));
		fwdButton.setRolloverIcon(createIcon("player_a_04_rolover"));


		toendButton = createButton(toendButton, "Toend Button");
		toendButton.setIcon(createIcon("player_a_06"));
		toendButton.setPressedIcon(createIcon("player_a_06_press"));
		toendButton.setRolloverIcon(createIcon("player_a_06_rolover"));


		rotLeftButton = createButton(rotLeftButton, "Rotate Left 90");
		rotLeftButton.setIcon(createIcon("transform/s_rotleft"));
		rotLeftButton.setPressedIcon(createIcon("transform/s_rotleft_press"));
		rotLeftButton.setRolloverIcon(createIcon("transform/s_rotleft_ro"));

		rotRightButton = createButton(rotRightButton, "Rotate Right 90");
		rotRightButton.setIcon(createIcon("transform/s_rotright"));
		rotRightButton.setPressedIcon(createIcon("transform/s_rotright_press"));
		rotRightButton.setRolloverIcon(createIcon("transform/s_rotright_ro"));

		rotRoiButton = createButton(rotRoiButton, "Rotate ROI");
		rotRoiButton.setIcon(createIcon("transform/s_rotate_roi"));
		rotRoiButton.setPressedIcon(createIcon("transform/s_rotate_roi_press"));
		rotRoiButton.setRolloverIcon(createIcon("transform/s_rotate_roi_ro"));

		rotButton = createButton(rotButton, "Rotate Arbitrarily");
		rotButton.setIcon(createIcon("transform/s_rotate"));
		rotButton.setPressedIcon(createIcon("transform/s_rotate_press"));
		rotButton.setRolloverIcon(createIcon("transform/s_rotate_ro"));

		scaleButton = createButton(scaleButton, "Scale");
		scaleButton.setIcon(createIcon("transform/s_scale"));
		scaleButton.setPressedIcon(createIcon("transform/s_scale_press"));
		scaleButton.setRolloverIcon(createIcon("transform/s_scale_ro"));

		flipHorizontalButton = createButton(flipHorizontalButton, "Flip Horizontal");
		flipHorizontalButton.setIcon(createIcon("transform/s_fliphorizont"));
		flipHorizontalButton.setPressedIcon(createIcon("transform/s_fliphorizont_press"));
		flipHorizontalButton.setRolloverIcon(createIcon("transform/s_fliphorizont_ro"));

		flipVerticalButton = createButton(flipVerticalButton, "Flip Vertical");
		flipVerticalButton.setIcon(createIcon("transform/s_flipvertical"));
		flipVerticalButton.setPressedIcon(createIcon("transform/s_flipvertical_press"));
		flipVerticalButton.setRolloverIcon(createIcon("transform/s_flipvertical_ro"));


		selectButton = createButton(selectButton, "Select Image");
		selectButton.setIcon(createIcon("transform/s_select"));
		selectButton.setRolloverIcon(createIcon("transform/s_select_ro"));
		selectButton.setPressedIcon(createIcon("transform/s_select_press"));

		
		nonselectButton = createButton(nonselectButton, "Non Select Image");
		nonselectButton.setIcon(createIcon("transform/s_nonselect"));
		nonselectButton.setRolloverIcon(createIcon("transform/s_nonselect_ro"));
		nonselectButton.setPressedIcon(createIcon("transform/s_nonselect_press"));

		transButton = createButton(transButton, "Translate");
		transButton.setIcon(createIcon("transform/s_trans"));
		transButton.setPressedIcon(createIcon("transform/s_trans_press"));
		transButton.setRolloverIcon(createIcon("transform/s_trans_ro"));
		
	
		
	    draggedButton = createButton(draggedButton, "Move Button");
		draggedButton.setIcon(createIcon("player_a_08"));
		draggedButton.setPressedIcon(createIcon("player_a_08_press"));
		draggedButton.setRolloverIcon(createIcon("player_a_08_rolover"));
	   
	    closeButton = createButton(closeButton, "Decorated Button");
		closeButton.setIcon(createIcon("player_a_09"));
		closeButton.setPressedIcon(createIcon("player_a_09_press"));
		closeButton.setRolloverIcon(createIcon("player_a_09_rolover"));

	    undecoratedButton = createButton(undecoratedButton, "Undecorated Button");
		undecoratedButton.setIcon(createIcon("player_a_10"));
		undecoratedButton.setPressedIcon(createIcon("player_a_10_press"));
		undecoratedButton.setRolloverIcon(createIcon("player_a_10_rolover"));
		
		// The order of add calls sets the left-to-right order on screen, so Rotate Right comes
		// before Rotate Left.
		buttons.add(rotRightButton);
		buttons.add(rotLeftButton);
		buttons.add(rotRoiButton);
    	buttons.add(flipHorizontalButton);
		buttons.add(flipVerticalButton);
		buttons.add(transButton);
		buttons.add(selectButton);
		buttons.add(nonselectButton);
		buttons.add(rotButton);
		buttons.add(scaleButton);
		
		
		return buttons;
	}
	/**
	 * The passed-in button is overwritten right away; the parameter only mirrors the field name at
	 * the call site.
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

	/**
	 * Builds the resource path from the Prefs directory, the key and ".gif"; with the default, key
	 * "transform/s_scale" becomes "images/newplayer/transform/s_scale.gif". A path without a
	 * leading slash resolves relative to this class's package, and a missing resource yields null,
	 * which leaves that icon state unset on the button.
	 */
	public Icon createIcon(final String key) {
		String dir = Prefs.getString("dirPlayer", "images/newplayer/");
		String fileName = key + ".gif";
		String path = dir + fileName;
		URL url = getClass().getResource(path);
		Icon icon = null;
		if (url != null) {
			icon = new ImageIcon(url);
		}
		return icon;
	}

	
	/**
	 * Remove as much as possible from buttons.
	 */
	void setBorderlessButton(final JButton button) {
		// Zero insets together with the unpainted border, content area and focus ring leave just
		// the icon visible.
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
	}

	/**
	 * Sets all three size hints together, so a layout manager sees the same limits whichever one
	 * it reads.
	 */
	void setButtonDim(JButton action, Dimension maxDim, Dimension preDim,
			Dimension minDim) {
		action.setMaximumSize(maxDim);
		action.setPreferredSize(preDim);
		action.setMinimumSize(minDim);
	}

	
	/*
	 * Player Methods
	 */
	void toBeginn() throws Exception {
		// ImageJ slices are numbered from 1, so slice 1 is the first image of the stack.
		IJ.getImage().setSlice(1);
	}

	void toEnd() throws Exception {
		// The last slice index equals the stack size; a 20-slice stack goes to slice 20.
		IJ.getImage().setSlice(IJ.getImage().getStackSize());
	}
	void previous() throws Exception {
		// Stepping goes through the Animator plugin rather than setSlice, so its own handling of
		// the stack ends applies.
		IJ.runPlugIn("ij.plugin.Animator", "previous");
	}

	void next() throws Exception {
		IJ.runPlugIn("ij.plugin.Animator", "next");
	}


	/*
	 * MouseListener methods
	 */
	public void mousePressed(MouseEvent e) {
		// This stores the pressed button; actionPerformed sets the field again from the event
		// source.
		action = (JButton) e.getSource();
		int x = e.getX(); //unused
		float rate = 0.0F;
		// The gap is measured before mouseDownTime is updated, so it compares this press with the
		// previous recorded event.
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
	    	mouseDownTime = System.currentTimeMillis();
	    	pressed = true;
         }

	 public void mouseReleased(MouseEvent e) {
	   JButton action = (JButton) e.getSource();
	   int x = e.getX();	//unused
	float rate = 0.0F;
	boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
		mouseDownTime = System.currentTimeMillis();
		// The if has no braces, so its body is the assignment below: pressed is cleared only when
		// a press had been recorded.
		if (pressed) 
			
		pressed = false;
	}
   
	public void mouseExited(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Each motion event also updates mouseDownTime, which shifts the base for the double-click gap
	 * measured in the press and release handlers.
	 */
	public void mouseMoved(MouseEvent e) {
		// The cast relies on this listener being attached only to JButtons, which createButton
		// does.
		JButton action = (JButton) e.getSource();
		int x = e.getX(); // X - koordinat
		// Because the time is updated on every move, a press soon after moving the pointer falls
		// inside the threshold.
		boolean doubleClick = (System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD);
		mouseDownTime = System.currentTimeMillis();
		
		// Matching is by object identity against the current fields; a source that matches none of
		// them leaves the status bar unchanged.
		if (action == tobeginnButton) {
		IJ.showStatus("Beginn Slice");
		}else if (action == fwdButton) {
		IJ.showStatus("Next Slice");
		}else if (action == rotLeftButton) {
		IJ.showStatus("Rot Left 90");	
		}else if (action == rotRightButton) {
		IJ.showStatus("Rot Right 90");
		}else if (action == selectButton) {
		IJ.showStatus("Command: Select All");
		}else if (action == nonselectButton) {
		IJ.showStatus("Select None");
		}else if (action == rotRoiButton) {
		IJ.showStatus("Rotate...");
		}else if (action == rotButton) {
		IJ.showStatus("Rotate Arbitrarily");
		}else if (action == scaleButton) {
		IJ.showStatus("Scale");
		}else if (action == flipHorizontalButton) {
		IJ.showStatus("Flip Horizontal");
		}else if (action == flipVerticalButton) {
		IJ.showStatus("Flip Verticaly");
		}else if (action == transButton) {
		IJ.showStatus("Translation");
		}else if (action == revButton) {
		IJ.showStatus("Previous Slice");
		}else if (action == toendButton) {
		IJ.showStatus("End Slice");
		}else if (action == draggedButton) {
		IJ.showStatus("Move...");
		}else if (action == closeButton) {
		IJ.showStatus("Decorated Frame");
		}else if (action == undecoratedButton) {
		IJ.showStatus("Undecorated Frame");
		}
		
	}
	/**
	 * Dispatch uses the button that fired the event, so a button activated from the keyboard runs
	 * its own command.
	 */
	public void actionPerformed(ActionEvent e) 
	  {
		// Stored in the shared field so the comparisons below, and later reads of the field, refer
		// to the same button.
		action = (JButton) e.getSource();
		try {
		// The slice-navigation chain runs first and the transform chains after it; each button
		// matches at most one branch across all of them.
		if (action == tobeginnButton) {
			toBeginn();
		} else if (action == revButton) {
			previous();
		} else if (action == fwdButton) {
			next();
		} else if (action == toendButton) {
			toEnd();
		}
		
		// Kept apart from the chain below; since rotRoiButton matches none of its branches, the
		// result is the same as an else-if.
		if (action == rotRoiButton) {
		IJ.runPlugIn("ij2x.plugin.RoiRotator", "");
		}
		if (action == rotLeftButton) {
		// The Transformer filter gets its operation from the argument: "left", "right", "fliph" or
		// "flipv".
		IJ.runPlugIn("ij.plugin.filter.Transformer", "left");	
		}else if (action == rotRightButton) {
		IJ.runPlugIn("ij.plugin.filter.Transformer", "right");
		}else if (action == selectButton) {
		IJ.runPlugIn("ij.plugin.Selection", "all");
		}else if (action == nonselectButton) {
		IJ.runPlugIn("ij.plugin.Selection", "none");
		}else if (action == rotButton) {
		// An empty argument lets the plugin use its default behaviour, as with the Scaler and
		// Translator calls below.
		IJ.runPlugIn("ij2x.plugin.filter.RotateAll", "");
		}else if (action == scaleButton) {
		IJ.runPlugIn("ij.plugin.Scaler", "");
		} else if (action == transButton) {
		IJ.runPlugIn("ij.plugin.filter.Translator", "");
		} else if (action == flipHorizontalButton) {
		IJ.runPlugIn("ij.plugin.filter.Transformer", "fliph");
		} else if (action == flipVerticalButton) {
		IJ.runPlugIn("ij.plugin.filter.Transformer", "flipv");
		} 
	  	} catch (Exception ex) {
			// Exceptions from the helpers or plugins are only printed, so the panel and its
			// listeners keep working after a failed command.
			ex.printStackTrace();
		}
		  
	  }

	}
