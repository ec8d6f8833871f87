/*
 * Builds a row of borderless icon buttons that page through and edit the current ImageJ stack.
 * run, or a direct call to controlButton, creates every button and stores it in a field.
 * createButton registers this one object as action, mouse and motion listener on each button, so
 * every event comes back here and is matched to a button by reference. actionPerformed sends each
 * click to a small helper that either sets the slice of IJ.getImage() or starts an ImageJ plugin
 * through IJ.runPlugIn. mouseMoved puts a per-button hint in the ImageJ status bar. Until the
 * panel is built the button fields are null, so no events arrive.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.ImageStack;
import ij.Prefs;
import ij.gui.GenericDialog;
import ij.plugin.PlugIn;
import ij.plugin.SubstackMaker;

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

public class StackControlPanel extends JPanel implements PlugIn, MouseListener,
	MouseMotionListener, ActionListener{

	private BevelBorder bb;
	/**
	 * Raised bevel with light gray used for both highlight and shadow, set on the button row in
	 * controlButton.
	 */
	private Border lightGrayBorder = BorderFactory.createBevelBorder
			(BevelBorder.RAISED, Color.lightGray, Color.lightGray);
	/**
	 * Time in milliseconds of the latest press, release or move on any button. Each of those
	 * handlers compares the current time with it and then overwrites it, so a mouse move also
	 * resets the interval.
	 */
	private long mouseDownTime;
	public boolean startStop = true;
	public boolean flipflop = false;
	public static final int DOUBLE_CLICK_THRESHOLD = 50;
	/**
	 * Set true on press and cleared on release.
	 */
	private boolean pressed;
	public JPanel buttons;
	/**
	 * Refreshed from IJ.getInstance() both here in the constructor and again in run.
	 */
	protected ImageJ ij;
	private ImagePlus imp;
	private ImageStack stack;
	/**
	 * Starts as an empty panel; run replaces it with the panel returned by controlButton.
	 */
	public JPanel controlPanel = new JPanel();

	// JButtons
	public JButton draggedButton,
								 closeButton,
								 undecoratedButton,
								 action,
								 tobeginnButton,
								 revButton,
								 stopButton,
								 fwdButton,
								 toendButton,
								 addSliceButton,
								 removeSliceButton,
								 addStackButton,
								 makeStackButton,
								 insertSlicesButton,
								 removeSlicesButton,
								 buildStackButton,
								 splitStackButton,
								 stackButton,
								 spliterButton,
								 reversButton,
								 to3dButton,
								 montageButton;

	/**
	 * Does not build any buttons; controlButton or run must be called before the panel has
	 * content.
	 */
	public StackControlPanel() {
		ij = IJ.getInstance();
	}
	
	/**
	 * The plugin argument is ignored. Each call builds a new panel with new buttons and overwrites
	 * all the button fields.
	 */
	public void run(String arg) { 
		ij = IJ.getInstance();
		controlPanel = controlButton();
	}
	
	// iconbar button
   public JPanel controlButton(){
   	 // A new panel on every call, so the panel from an earlier call is no longer referenced by the
   	 // buttons field.
   	 buttons = new JPanel();
   	 buttons.setBorder(lightGrayBorder);
   	 // Left-aligned with zero horizontal and vertical gaps, so the icons sit edge to edge.
   	 FlowLayout buttonsFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
   	 buttons.setLayout(buttonsFlowLayout);
   	 
    // player control buttons row
    revButton = createButton(revButton, "Revue Button");
    // Each button takes three GIFs from one base name: plain, "_press" and "_rolover". A missing
    // resource makes createIcon return null, and the button then has no icon for that state.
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
     
    // stack edit buttons
    addSliceButton = createButton(addSliceButton, "Add Slice");
    // Stack-edit icons live in a "stackimages/" subfolder under the same preference directory as
    // the player icons.
    addSliceButton.setIcon(createIcon("stackimages/s_slice_ins"));
		addSliceButton.setPressedIcon(createIcon("stackimages/s_slice_ins_press"));
		addSliceButton.setRolloverIcon(createIcon("stackimages/s_slice_ins_ro"));
    
    removeSliceButton = createButton(removeSliceButton, "Remove Slice");
    removeSliceButton.setIcon(createIcon("stackimages/s_slice_del"));
		removeSliceButton.setPressedIcon(createIcon("stackimages/s_slice_del_press"));
		removeSliceButton.setRolloverIcon(createIcon("stackimages/s_slice_del_ro"));
    
    insertSlicesButton = createButton(insertSlicesButton, "Stack Inserter");
    insertSlicesButton.setIcon(createIcon("stackimages/s_slices_ins"));
		insertSlicesButton.setPressedIcon(createIcon("stackimages/s_slices_ins_press"));
		insertSlicesButton.setRolloverIcon(createIcon("stackimages/s_slices_ins_ro"));
     
    removeSlicesButton = createButton(removeSlicesButton, "Slices Remover ");
    removeSlicesButton.setIcon(createIcon("stackimages/s_slices_del"));
		removeSlicesButton.setPressedIcon(createIcon("stackimages/s_slices_del_press"));
		removeSlicesButton.setRolloverIcon(createIcon("stackimages/s_slices_del_ro"));
    
    // stack edit buttons
    addStackButton = createButton(addStackButton, "Concatenated Stacks");
    addStackButton.setIcon(createIcon("stackimages/s_stack_ins"));
		addStackButton.setPressedIcon(createIcon("stackimages/s_stack_ins_press"));
		addStackButton.setRolloverIcon(createIcon("stackimages/s_stack_ins_ro"));
    
    makeStackButton = createButton(makeStackButton, "Stack Maker");
    makeStackButton.setIcon(createIcon("stackimages/s_make_stack"));
		makeStackButton.setPressedIcon(createIcon("stackimages/s_make_stack_press"));
		makeStackButton.setRolloverIcon(createIcon("stackimages/s_make_stack_ro"));
    
    stackButton = createButton(stackButton, "Stack Builder");
    stackButton.setIcon(createIcon("stackimages/s_stack"));
		stackButton.setPressedIcon(createIcon("stackimages/s_stack_press"));
		stackButton.setRolloverIcon(createIcon("stackimages/s_stack_ro"));
    
    spliterButton = createButton(spliterButton, "Stack Spliter");
    spliterButton.setIcon(createIcon("stackimages/s_split"));
		spliterButton.setPressedIcon(createIcon("stackimages/s_split_press"));
		spliterButton.setRolloverIcon(createIcon("stackimages/s_split_ro"));
    
    reversButton = createButton(reversButton, "Stack Reverser");
    reversButton.setIcon(createIcon("stackimages/s_stack_rev"));
		reversButton.setPressedIcon(createIcon("stackimages/s_stack_rev_press"));
		reversButton.setRolloverIcon(createIcon("stackimages/s_stack_rev_ro"));
    
    to3dButton = createButton(to3dButton, "Stack to 3D");
    to3dButton.setIcon(createIcon("stackimages/s_stack_3d"));
		to3dButton.setPressedIcon(createIcon("stackimages/s_stack_3d_press"));
		to3dButton.setRolloverIcon(createIcon("stackimages/s_stack_3d_ro"));
    
    montageButton = createButton(montageButton, "Stack to Montage");
    montageButton.setIcon(createIcon("stackimages/s_stack_mont"));
		montageButton.setPressedIcon(createIcon("stackimages/s_stack_mont_press"));
		montageButton.setRolloverIcon(createIcon("stackimages/s_stack_mont_ro"));
    
    // main frame buttons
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
		// The slice and stack-edit buttons are added. The move and frame buttons are created and
		// have listeners, but they never appear in this panel.
		buttons.add(tobeginnButton);
		// The order of the add calls is the left-to-right order on screen: the four navigation
		// buttons come first, then the edit buttons.
		buttons.add(revButton);
		buttons.add(fwdButton);
		buttons.add(toendButton);
		buttons.add(addSliceButton);
    buttons.add(removeSliceButton);
    buttons.add(stackButton);
    buttons.add(montageButton);
		buttons.add(reversButton);
    buttons.add(to3dButton);
    buttons.add(spliterButton);
    buttons.add(addStackButton);
    buttons.add(makeStackButton);
    buttons.add(insertSlicesButton);
    buttons.add(removeSlicesButton);
    // The same object is kept in the buttons field, and run also stores it in controlPanel.
    return buttons;
   }
    
   /**
    * Whatever is passed as the first parameter is discarded; the caller gets a new button and must
    * assign it to its field. Registering this object for all three listener types is what lets the
    * handlers below tell the buttons apart by comparing the event source with the fields.
    */
   private JButton createButton(JButton action, String b_tooltip){
	 action = new JButton();
	 action.setToolTipText(b_tooltip);
	 action.addActionListener(this);
     action.addMouseListener(this);
     action.addMouseMotionListener(this);
     setBorderlessButton(action);
	 return action;
   }
     
    /** Returns an ImageIcon, or null if the path was invalid. */
   public Icon createIcon(String c_iconstring){
   	Icon icon = null;
	String dir = Prefs.getString("dirPlayer", "images/newplayer/");
	String fileName = c_iconstring + ".gif";
	String path = dir + fileName;
    URL url = this.getClass().getResource(path);
        if (url != null) {
            icon = new ImageIcon(url);
        }
        return icon;
	} 
	
	/**
	 * Leaves only the icon visible: no margin, no border, no filled background and no focus ring.
	 */
	void setBorderlessButton(JButton button){
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setBorderPainted(false);
    button.setContentAreaFilled(false);
    button.setFocusPainted(false);
  } 
	
	void setButtonDim(JButton action, Dimension maxDim, Dimension preDim, Dimension minDim){
    action.setMaximumSize(maxDim);
    action.setPreferredSize(preDim);
    action.setMinimumSize(minDim);
 	}
	
	void toBeginn() throws Exception{
		// ImageJ slices are numbered from 1, so slice 1 is the first.
		IJ.getImage().setSlice(1);
	}
	
	void toEnd() throws Exception{
		// The stack size is the index of the last slice. A single image has size 1, so this goes
		// to slice 1.
		IJ.getImage().setSlice(IJ.getImage().getStackSize());
	} 
	
	void previous() throws Exception{
		IJ.runPlugIn("ij.plugin.Animator","previous");
	}
	
	void next() throws Exception{
		IJ.runPlugIn("ij.plugin.Animator","next");
	}

	void delSlice() throws Exception{
		// The StackEditor "delete" argument removes the current slice.
		IJ.runPlugIn("ij.plugin.StackEditor", "delete");
	}
	
	void insertSlice() throws Exception{
		IJ.runPlugIn("ij.plugin.StackEditor", "add");
	} 
	
	void delSlices() throws Exception{
		// Make Substack ignores a "delete" argument, so the slices are asked for here, as it asks
		// for them, and removed from the current stack.
		ImagePlus imp = IJ.getImage();
		// A single image is rejected with an error dialog before any dialog for choosing slices is
		// shown.
		if (imp.getStackSize() < 2) {
			IJ.error("\"Remove Slices\" requires a stack");
			return;
		}
		GenericDialog gd = new GenericDialog("Remove Slices");
		// The field is pre-filled with the current slice. On slice 5 it shows "5", and the user
		// can enter a range such as "2-4" in a 10-column field.
		gd.addStringField("Slices:", "" + imp.getCurrentSlice(), 10);
		gd.showDialog();
		// Cancel leaves the stack unchanged. Otherwise the typed text follows "delete ", so "2-4"
		// becomes "delete 2-4" for SubstackMaker.run.
		if (!gd.wasCanceled())
			SubstackMaker.run(imp, "delete " + gd.getNextString());
	} 
	
	void insertSlices() throws Exception{
		// Called with an empty argument, so the plugin runs its own dialog.
		IJ.runPlugIn("ij.plugin.StackInserter", "");
	} 
	
	void buildStack() throws Exception{
		IJ.runPlugIn("ij.plugin.ImagesToStack", "");
	}
	
	void splitStack() throws Exception{
		// The "toimages" argument splits the stack into separate single images.
		IJ.runPlugIn("ij.plugin.StackEditor", "toimages");
	}
	
	void addStack() throws Exception{
		IJ.runPlugIn("ij.plugin.Concatenator", "");
	}
	
	void reversStack() throws Exception{
		IJ.runPlugIn("ij.plugin.StackReverser", "");
	}
	
	void makeStack() throws Exception {
		IJ.runPlugIn("ij.plugin.StackMaker", "");
	}
	
	void make3D() throws Exception{
		IJ.runPlugIn("ij.plugin.Projector", "");
	}
	
	void makeMontage() throws Exception{
		IJ.runPlugIn("ij.plugin.MontageMaker", "");
	}
		
	public void mousePressed(MouseEvent e) {
		// Records which button is being pressed. actionPerformed sets this field again from the
		// ActionEvent source, so keyboard activation runs the activated button.
		action = (JButton) e.getSource();
		int x = e.getX();
		float rate = 0;
		// Compares the time since the last recorded event with 50 ms. A previous event at 1000 and
		// a press at 1030 give 30, which counts as a double click. The new time is stored only
		// after the comparison.
		boolean doubleClick = System.currentTimeMillis()-mouseDownTime<=DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		pressed = true;
	}
		
	public void mouseReleased(MouseEvent e) {
		// The source is recorded again on release, and pressed is reset whether or not a press was
		// seen.
		action = (JButton) e.getSource();
		int x = e.getX();
		float rate = 0;
		boolean doubleClick = System.currentTimeMillis()-mouseDownTime<=DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		if (pressed) {
		}
	 	pressed =false;
	} 
		 
	public void mouseExited(MouseEvent e) {}
	
	public void mouseClicked(MouseEvent e) {}
	
	public void mouseEntered(MouseEvent e) {}
	
	public void mouseDragged(MouseEvent e) {}
	
	public void mouseMoved(MouseEvent e) {
		// This local variable shadows the field, so hovering does not change which button the
		// field holds. Buttons with no branch below leave the status bar text as it was.
		JButton action = (JButton)e.getSource();
		int x = e.getX();
		boolean doubleClick = System.currentTimeMillis()-mouseDownTime<=DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		if(action == tobeginnButton)
		 IJ.showStatus("Beginn Slice");
		else if(action == fwdButton)
		 IJ.showStatus("Next Slice");
		else if(action == addSliceButton)
		 IJ.showStatus("Add Slice");
		else if(action == removeSliceButton)
		 IJ.showStatus("Remove Slice");
		else if(action == insertSlicesButton)
		 IJ.showStatus("Insert Slices");
		else if(action == addStackButton)
		 IJ.showStatus("Image to Stack");
		else if(action == makeStackButton)
		 IJ.showStatus("Make Stack");
		else if(action == revButton)
		 IJ.showStatus("Previous Slice");
		else if(action == toendButton)
		 IJ.showStatus("End Slice");
		else if(action == draggedButton)
		 IJ.showStatus("Move...");
		else if(action == closeButton)
		 IJ.showStatus("Decorated Frame");
		else if(action == undecoratedButton)
		 IJ.showStatus("Undecorated Frame");
		else if(action == montageButton)
		 IJ.showStatus("Make Montage...");
		else if(action == to3dButton)
		 IJ.showStatus("3D Project...");
	}
	
	// event listener
	public void actionPerformed(ActionEvent e){
		// The player branch and the stack-edit branch are separate if chains. Each button appears
		// in at most one of them, so one helper runs per click. The move and frame buttons match
		// neither branch and do nothing.
		action = (JButton) e.getSource();
		try{
			// player control
			if(action == tobeginnButton)
		   toBeginn();
			else if(action == revButton)
			  previous();
			else if(action == fwdButton)
			  next();
			else if(action == toendButton)
			  toEnd();
			
			// stackeditor control
			if(action == addSliceButton)
			  insertSlice();
			else if(action == removeSliceButton)
			  delSlice();
			else if(action == insertSlicesButton)
			  insertSlices();
			else if(action == removeSlicesButton)
			  delSlices();
			else if(action == stackButton)
			  buildStack();
			else if(action == spliterButton)
			  splitStack();
			else if(action == addStackButton)
			  addStack();
			else if(action == reversButton)
			  reversStack();
			else if(action == makeStackButton)
			  makeStack();
			else if(action == montageButton)
			  makeMontage();
			else if(action == to3dButton)
			  make3D();
		} catch (Exception ex){
			// Any exception from a helper is printed here instead of reaching the Swing event
			// thread.
			ex.printStackTrace();
		}
	}
}
