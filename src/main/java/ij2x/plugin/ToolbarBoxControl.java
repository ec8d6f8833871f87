/*
 * Builds a small bar holding two borderless icon buttons with the tooltips "Decorated Button" and
 * "Undecorated Button". run assembles the bar with createControlBar and keeps it in
 * controlBarPanel. As in the stack panel, this object is the action, mouse and motion listener of
 * both buttons. Its handlers only record the pressed button and a press or move timestamp, and a
 * click triggers nothing in this class.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.plugin.PlugIn;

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

public class ToolbarBoxControl extends JPanel implements PlugIn,ActionListener,MouseListener, MouseMotionListener {
	
	// current image
	protected ImagePlus imp;
	// ImageJ instance
	protected ImageJ ij;
	/**
	 * Only closeButton and undecoratedButton are assigned here. infoButton and draggedButton stay
	 * null unless set from outside.
	 */
	public JButton infoButton, undecoratedButton, closeButton, draggedButton;
	protected JButton brightnesContButton, winLevelButton, resizeCanButton, colorBalButton, 
	            thresholdButton;
	private JButton action;
	private BevelBorder bb;
	private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, 
		Color.lightGray, Color.lightGray);
	private int actionCount = 0;
	private static int current = 0;
	private long mouseDownTime;
	/**
	 * Press and move events within 150 ms of the previous one count as a double click.
	 */
	public static final int DOUBLE_CLICK_THRESHOLD = 150;
	/**
	 * After run this field and panel refer to the same object.
	 */
	public JPanel controlBarPanel = new JPanel();
	/**
	 * Created once per instance. Each call to createControlBar sets its layout and border again
	 * and appends two more buttons.
	 */
	public JPanel panel = new JPanel();
	// GridBaglayout
	private GridBagLayout gblayout = new GridBagLayout();

	public ToolbarBoxControl() {
	}
	
	public void run(String arg){
		ij = IJ.getInstance();
		controlBarPanel = createControlBar();
	}
	
	public JPanel createControlBar(){
		FlowLayout flayout = new FlowLayout(FlowLayout.LEFT);
		flayout.setHgap(0);
		flayout.setVgap(0);
		panel.setLayout(flayout);
		panel.setBorder(lightGrayBorder);
		
		closeButton = createButton(closeButton, "Decorated Button");
		// These names include the "newplayer/" folder, because createIcon here starts from a more
		// general directory.
		closeButton.setIcon(createIcon("newplayer/player_a_09"));
		closeButton.setPressedIcon(createIcon("newplayer/player_a_09_press"));
		closeButton.setRolloverIcon(createIcon("newplayer/player_a_09_rolover"));
		
    undecoratedButton = createButton(undecoratedButton, "Undecorated Button");
    undecoratedButton.setIcon(createIcon("newplayer/player_a_10"));
		undecoratedButton.setPressedIcon(createIcon("newplayer/player_a_10_press"));
		undecoratedButton.setRolloverIcon(createIcon("newplayer/player_a_10_rolover"));
	
		panel.add(closeButton);
		panel.add(undecoratedButton);
		return panel;
	}
	
  /**
   * The passed-in value is discarded and a new listening button is returned, so the result must be
   * assigned.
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
   
  private Icon createIcon(String c_iconstring){
  	Icon icon = null;
	// Uses the "icondir" preference (default "images/"). For example, "newplayer/player_a_09"
	// resolves to images/newplayer/player_a_09.gif relative to ij2x/plugin. With both defaults,
	// that is the same file StackControlPanel loads for its close button.
	String dir = Prefs.getString("icondir", "images/");
	String fileName = c_iconstring + ".gif";
	String path = dir + fileName;
    URL url = this.getClass().getResource(path);
        if (url != null) {
            icon = new ImageIcon(url);
        }
        return icon;
	}
		
  void setButtonDim(JButton action, Dimension maxDim, Dimension preDim, Dimension minDim){
    action.setMaximumSize(maxDim);
    action.setPreferredSize(preDim);
    action.setMinimumSize(minDim);
  }
      	
  void setBorderlessButton(JButton button){
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setBorderPainted(false);
    button.setContentAreaFilled(false);
    button.setFocusPainted(false);
  }  
  
  public void setMoviePanel(boolean isMoviepanel){
  	
  }
  
	public void setButtonPanel(boolean isButtonpanel){

  }
     
	public void mousePressed(MouseEvent e) {
		// Stores the pressed button in the field, then checks and updates the press time.
		action = (JButton) e.getSource();
		int x = e.getX();
		boolean doubleClick = System.currentTimeMillis()-mouseDownTime<=DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
	}
		 
	public void mouseReleased(MouseEvent e){
	} 
	
	public void mouseExited(MouseEvent e){
	}
	
	public void mouseClicked(MouseEvent e){
	}
	
	public void mouseEntered(MouseEvent e){
	}
	
	public void mouseDragged(MouseEvent e){
	}
	
	public void mouseMoved(MouseEvent e){
		// Overwrites the shared timestamp, so any mouse movement over a button moves the reference
		// point for the next double-click check.
		JButton action = (JButton)e.getSource();
		int x = e.getX();		
		boolean doubleClick = System.currentTimeMillis()-mouseDownTime<=DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
	}
   
    
  public void actionPerformed(ActionEvent e) {
  }
	

}
