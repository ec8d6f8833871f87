/*
 * Builds a left-aligned row of borderless icon buttons that open ImageJ adjustment commands:
 * brightness/contrast, window/level, color balance, threshold, canvas resize and image info. run
 * stores the ImageJ instance and calls createControlBar, which fills the shared panel field and
 * returns it. Every button is built by createButton with this object registered as its action,
 * mouse and mouse-motion listener. actionPerformed and mouseMoved then match the event source
 * against the button fields by identity, to launch a command or show a status-bar hint. Calling
 * createControlBar again adds a further set of buttons to the same panel.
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

public class AdjustPanel extends JPanel implements PlugIn,  ActionListener, 
		MouseListener, MouseMotionListener {


	protected ImagePlus imp;
	/**
	 * Set by run from IJ.getInstance().
	 */
	protected ImageJ imageJ; 

	/**
	 * Each button field is null until createControlBar assigns it, and the listeners compare event
	 * sources with these references by identity.
	 */
	public JButton infoButton;
	public JButton draggedButton;
	public JButton closeButton;
	public JButton undecoratedButton;
	protected JButton
					brightnesContButton, 
					winLevelButton, 
					resizeCanButton, 
					colorBalButton,
					thresholdButton;	
	
	/** Button recorded on the last mouse press; used by actionPerformed. */
	 private JButton action; 
	private BevelBorder bb;
	/**
	 * Raised bevel that uses light gray for both highlight and shadow; createControlBar applies it
	 * to panel.
	 */
	private Border lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.lightGray, Color.lightGray);
	private int actionCount = 0;
	private static int current;
	/**
	 * Milliseconds from System.currentTimeMillis. It is restamped by both mousePressed and
	 * mouseMoved and starts at 0.
	 */
	private long mouseDownTime;

	/** Click time interval in mS to trigger double-click on button. */
	public static final int DOUBLE_CLICK_THRESHOLD = 150;
	
	/**
	 * Starts as an empty panel; run replaces it with the panel createControlBar returns, so
	 * afterwards both fields refer to the same object.
	 */
	public JPanel controlBarPanel = new JPanel();
	public JPanel panel = new JPanel();

	private GridBagLayout gblayout = new GridBagLayout();
	
	/**
	 * Creates no buttons; the button fields stay null until createControlBar runs, either directly
	 * or through run.
	 */
	public AdjustPanel(){
		
	}

	/**
	 * The argument is ignored.
	 */
	public void run(String arg){
		imageJ = IJ.getInstance();
		controlBarPanel = createControlBar(); 
	}
	
    
	
	
	public JPanel createControlBar() {  
		FlowLayout flayout = new FlowLayout(FlowLayout.LEFT);

		flayout.setHgap(0); // 無水平間隔
		flayout.setVgap(0); // 無垂直間隔

		panel.setLayout(flayout);

		panel.setBorder(lightGrayBorder);

		// createButton discards the value passed in and returns a new button, so the result must
		// be assigned back to the field.
		infoButton = createButton(infoButton, "Show Info ...");
		// createIcon returns null when the GIF resource is missing, which leaves that state of the
		// button without an image.
		infoButton.setIcon(createIcon("s_info"));
		infoButton.setRolloverIcon(createIcon("s_info_ro"));
		infoButton.setPressedIcon(createIcon("s_info_press"));

		brightnesContButton = createButton(brightnesContButton,
				"Brightnes Contrast");
		brightnesContButton.setIcon(createIcon("adjust/s_bright_cont"));
		brightnesContButton.setRolloverIcon(createIcon("adjust/s_bright_cont_ro"));
		brightnesContButton.setPressedIcon(createIcon("adjust/s_bright_cont_press"));

		winLevelButton = createButton(winLevelButton, "Window Level");
		winLevelButton.setIcon(createIcon("adjust/s_win_level"));
		winLevelButton.setRolloverIcon(createIcon("adjust/s_win_level_ro"));
		winLevelButton.setPressedIcon(createIcon("adjust/s_win_level_press"));
		
		colorBalButton = createButton(colorBalButton, "Color Balance");
		colorBalButton.setIcon(createIcon("adjust/s_col_bal"));
		colorBalButton.setRolloverIcon(createIcon("adjust/s_col_bal_ro"));
		colorBalButton.setPressedIcon(createIcon("adjust/s_col_bal_press"));

		resizeCanButton = createButton(resizeCanButton, "Resize Canvas"); 
		resizeCanButton.setIcon(createIcon("adjust/s_canvas_resize"));  
		resizeCanButton.setRolloverIcon(createIcon("adjust/s_canvas_resize_ro"));
		resizeCanButton.setPressedIcon(createIcon("adjust/s_canvas_resize_press"));
		
		thresholdButton = createButton(thresholdButton, "Threshold"); 
		thresholdButton.setIcon(createIcon("adjust/s_thresh"));  
		thresholdButton.setRolloverIcon(createIcon("adjust/s_thresh_ro"));
		thresholdButton.setPressedIcon(createIcon("adjust/s_thresh_press"));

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
		undecoratedButton.setRolloverIcon(createIcon("newplayer/player_a_10_rolover"));
		
	
		  
		// The order of these add calls sets the left-to-right order on screen, which differs from
		// the order the buttons are created.
		panel.add(brightnesContButton); 
		panel.add(winLevelButton); 
		panel.add(colorBalButton);
		panel.add(thresholdButton);
		panel.add(resizeCanButton);  
		panel.add(infoButton); 

		return panel;
	}

	private JButton createButton(JButton action, String tooltip){
		action = new JButton();
		action.setToolTipText(tooltip);
		action.addActionListener(this);
		action.addMouseListener(this);     
		action.addMouseMotionListener(this);
		setBorderlessButton(action);
		return action;
	}
	
	/**
	 * Builds a classpath resource path from the "icondir" preference (default "images/"). For
	 * example, "adjust/s_thresh" becomes "images/adjust/s_thresh.gif". Without a leading slash,
	 * getResource resolves it relative to this class's package. Returns null if the resource is
	 * not found.
	 */
	private Icon createIcon(String key) {
		Icon icon = null;  
		String dir = Prefs.getString("icondir", "images/");
		String fileName = key + ".gif";
		String path = dir + fileName;

		URL url = this.getClass().getResource(path);  
		if (url != null)
			icon = new ImageIcon(url);

		return icon;
	}

	void setButtonDim(JButton action, Dimension maxDim,
			Dimension preDim, Dimension minDim) {
		action.setMaximumSize(maxDim);
		action.setPreferredSize(preDim);
		action.setMinimumSize(minDim);
	}
	
	/**
	 * Zero margin, no border, no content fill and no focus ring, so only the icon images show and
	 * the rollover and pressed icons give the visual feedback.
	 */
	void setBorderlessButton(JButton b){
		b.setMargin(new Insets(0,0,0,0));	
		b.setBorderPainted(false);
		b.setContentAreaFilled(false);
		b.setFocusPainted(false);
	}
	
		
	public void setMoviePanel(boolean isMoviepanel) {

	}

	public void setButtonPanel(boolean isButtonpanel) {

	} 

	/**
	 * Records the pressed button in action and restamps mouseDownTime; actionPerformed later sets
	 * action again from its own event.
	 */
	public void mousePressed(MouseEvent e) {  
		action = (JButton)e.getSource();
		int x = e.getX();
		boolean doubleClick = System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
	}
	
	public void mouseReleased(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {} 
	
	public void mouseClicked(MouseEvent e) { 
		
	}

	public void mouseEntered(MouseEvent e) {}  
	
	public void mouseDragged(MouseEvent e) {}  

	/**
	 * The cast holds because createButton registers this listener only on JButtons. Each move also
	 * overwrites mouseDownTime. colorBalButton has no branch, so moving over it leaves the status
	 * bar unchanged.
	 */
	public void mouseMoved(MouseEvent e) {   
		JButton action = (JButton)e.getSource();
		int x = e.getX(); //x座標 
		boolean doubleClick = System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD;
		mouseDownTime = System.currentTimeMillis();
		
		if(action == infoButton){
			IJ.showStatus("Command: Show Info..."); 	
		}else if (action == brightnesContButton){
			IJ.showStatus("Command: Brightnes/Contrast");
		}else if(action == winLevelButton){
			IJ.showStatus("Command: Window/Level");
		}else if(action == draggedButton){
			IJ.showStatus("Move...");
		}else if(action == closeButton){
			IJ.showStatus("Decorated Frame");
		}else if(action == undecoratedButton){
			IJ.showStatus("Undecorated Frame");
		}else if(action == resizeCanButton){
			IJ.showStatus("Command: Canvas Size...");
		}else if(action == thresholdButton){
			IJ.showStatus("Command: Thresold...");
		}
	}
	
	/**
	 * Dispatches on the button that fired the event, clicked or activated from the keyboard.
	 */
	public void actionPerformed(ActionEvent e) {
		// infoButton runs a menu command by its label, and the others run a plugin class by name.
		// For ContrastAdjuster the argument picks the mode: "" for brightness/contrast, "wl" for
		// window/level and "balance" for color balance. Any exception thrown while launching is
		// caught and discarded, so this panel reports nothing.
		action = (JButton)e.getSource();
		try{ 
		if (action == infoButton ) {
			IJ.doCommand("Show Info...");    
		}else if(action == brightnesContButton){
			IJ.runPlugIn("ij.plugin.frame.ContrastAdjuster","");
		}else if(action == winLevelButton){
			IJ.runPlugIn("ij.plugin.frame.ContrastAdjuster","wl");
		}else if(action == colorBalButton){
			IJ.runPlugIn("ij.plugin.frame.ContrastAdjuster","balance");
		}else if(action == resizeCanButton){
			IJ.runPlugIn("ij.plugin.CanvasResizer", "");
		}else if(action == thresholdButton){ 
			IJ.runPlugIn("ij.plugin.frame.ThresholdAdjuster", "");
		}

		}catch(Exception ex){}	 
	}

}
