/*
 * Shifts one color channel of an RGB image, or of the rectangle bounding its selection, against
 * the other two so the channels can be brought into register by hand. run copies the whole image
 * to the ImageJ clipboard, splits the region into the r, g and b planes, and opens a dialog whose
 * arrow buttons change the chosen channel's offset. Each press goes through actionPerform to a
 * move method and then to align, which redraws the region from the planes. Choosing another
 * channel re-reads the shown pixels into the planes, so later shifts start from what is on screen.
 * OK keeps the result and cancel restores the clipboard copy.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij2x.gui.GenericDialog;
import ij.gui.Roi;
import ij.plugin.PlugIn;
import ij.process.ImageProcessor;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as the plugin entry point and as the listener for the dialog's buttons, spinner, channel
 * boxes and text fields, so all handlers share the instance fields below.
 */
public class AlignRGB implements PlugIn, DocumentListener,ItemListener, ChangeListener,ActionListener{
	
	protected Icon icon;
	protected Vector<JComponent>checkBox;
	protected Vector<JComponent>lutCheckBox;
	/**
	 * Channel that the moves and align act on: 0 red, 1 green, 2 blue. Like the other static
	 * fields, it keeps its value between runs of the plugin.
	 */
	protected static int tempColor = 0;
	/**
	 * Selects the dialog in showDialog; only 0 has a case.
	 */
	protected static int index;
	protected static int lutColorIndex;
	
	protected JCheckBox redCheckbox;
	protected JCheckBox greenCheckbox;
	protected JCheckBox blueCheckbox;
	
	private ButtonGroup group;
	
	public boolean isShowing = false;
	public boolean isEnlarge = false;
	public boolean isLUT = false;
	/**
	 * Which channel box was last selected; being static, the next run opens with the same box
	 * ticked.
	 */
	protected static boolean isRedChecked = true;
	protected static boolean isGreenChecked = false;
	protected static boolean isBlueChecked = false;
	public static final int DOUBLE_CLICK_THRESHOLD = 650;
	
	protected BevelBorder bb;
	protected Border grayBorder = BorderFactory.createBevelBorder(
									 BevelBorder.RAISED, Color.gray, 
									 					 Color.lightGray);
	protected Border lightGrayBorder =BorderFactory.createBevelBorder(
			                         BevelBorder.LOWERED, 
			                         Color.lightGray, 
			                         Color.lightGray);
	
	protected JPanel buttonPanel;
	protected JButton upButton;
	protected JButton leftButton;
	protected JButton rightButton;
	protected JButton downButton;
	protected JButton revertButton;
	protected JSpinner transParam;
	
	protected JTextField[] alignvText = new JTextField[4];
	protected JTextField[] alignhText = new JTextField[4];
	protected String[][] names ={
			  {"Red", "Green", "Blue"},
			  {"", "", ""},
			 };

    /**
     * Copied from the static flags when the instance is built and passed to the dialog as the
     * boxes' starting states.
     */
    protected boolean[] checked = {isRedChecked, isGreenChecked, isBlueChecked};
	/**
	 * Step in pixels per arrow press, set from the spinner. It stays 0 until the spinner changes,
	 * and the move methods do nothing while it is 0; being static, the spinner opens at the last
	 * step used.
	 */
	protected static int param = 0;
	protected ImagePlus imp;
	/**
	 * Full-image copy taken in run; on cancel rebuildImage restores the image from it.
	 */
	protected static ImagePlus  clipBoard;
	protected ImageProcessor ip;
	
	protected int width;
	protected int height;
	protected int pixel;
	protected int x;
	protected int y;
	protected int stx;	// start X
	protected int sty;
	/**
	 * Per-channel multipliers applied when itemStateChanged rewrites the region; revert sets them
	 * back to 1.
	 */
	protected int[]flag = {1,1,1};
	/**
	 * Offset (x, y) per channel that align applies to the stored planes. It is cleared whenever a
	 * channel box changes, because the planes are then re-read with the shift already in them.
	 */
	protected int[][] rgbXY = new int[3][2];	// colors select	
	/**
	 * Total offset per channel since the last revert, shown in the text fields; unlike rgbXY it
	 * survives a change of channel.
	 */
	protected int[][] rgbXYM = new int[3][2];	// colors move 
	protected double[] rgbX = new double[3];
	protected double[] rgbY = new double[3];
	
	/**
	 * Channel planes of the region, indexed [x][y] relative to its corner (stx, sty), each value 0
	 * to 255.
	 */
	protected int[][] r;				//	each colors
	protected int[][] g;
	protected int[][] b;
	protected GridBagLayout layout;
	/**
	 * Totals from rgbXYM counted in steps of the current param.
	 */
	protected int[] hRGB = new int[3];							
	protected int[] vRGB = new int[3];
	
	protected Roi roi;
	
	
	public void run(String arg) {
		try {
			imp = WindowManager.getCurrentImage();
			if (imp == null) {
				IJ.error(" there are no images open ");
				return;
			} else if( imp != null ){
				roi =imp.getRoi();			// get the ROI, then its bounds
				Rectangle r = roi != null ? roi.getBounds(): null;
					// True when there is no selection or it covers the whole image; then the whole
					// image is the region and no selection has to be put back.
					isEnlarge = (r == null || (r.x == 0 && r.y == 0 && 
					       r.width == imp.getWidth() && 
					       r.height == imp.getHeight()));
				}
			// The selection is dropped before copying because copy takes only the selected area;
			// without it the clipboard holds the whole image, which cancel needs.
			if(!isEnlarge)
                   imp.killRoi()	;
			imp.copy(false);
			clipBoard = ImagePlus.getClipboard();
			if(!isEnlarge)
	    		imp.setRoi(roi);   // get back to roi
			index = isLUT ? 0 : 0;
			if (imp.getType()!=ImagePlus.COLOR_RGB) {
				IJ.showMessage("RGB image required.");
				return;
			}
			get3Planes(imp);
			// showDialog returns true when the dialog closed with OK, which keeps the aligned
			// pixels; after cancel the image is restored from the copy.
			if(showDialog())
				return;
			rebuildImage(imp, clipBoard);
		}
		catch (Exception ex) {IJ.handleException(ex);return;}
	}
	
	/**
	 * Puts the whole image back from the clipboard copy, restores the selection and redraws; any
	 * exception is ignored and leaves the image as it was.
	 */
	void rebuildImage(ImagePlus imp, ImagePlus clipBoard){
		try{
			imp.setImage(clipBoard.getImage());
			if(!isEnlarge)
	    		imp.setRoi(roi);   // get back to roi
			imp.updateAndDraw();
		}catch(Exception ex){}
	}
	
	/**
	 * Sets the region geometry and unpacks every pixel of the region into the three planes; run
	 * calls it once before the dialog, and align and the handlers rely on the fields it sets.
	 */
	void get3Planes(ImagePlus imp){
		ip = imp.getProcessor();
		// width and height are the size of the selection (or image), which the planes and the
		// pixel loops cover; stx and sty are its corner, added where the image is read or written.
		stx = isEnlarge ? 0 : roi.getBounds().x;
		width = isEnlarge ? ip.getWidth() : roi.getBounds().width;
		
		rgbX[0] = rgbX[1] = rgbX[2] = width;
		sty = isEnlarge ? 0 : roi.getBounds().y;
		height = isEnlarge ? ip.getHeight() : roi.getBounds().height;
		rgbX[0] = rgbX[1] = rgbX[2] = height;
		// Planes are sized to the region, so a 20x10 selection gives arrays of [20][10] whatever
		// the image size.
		r = new int[width][height];
		g = new int[width][height];
		b = new int[width][height];
		for(y = 0; y < height; y++)
			for(x = 0; x < width; x++){
				pixel = ip.getPixel(x + stx, y + sty);
                // A packed RGB int holds red in bits 16-23, green in 8-15 and blue in 0-7; for
                // 0x336699 this gives 0x33, 0x66 and 0x99.
                r[x][y] = (pixel & 0xff0000) >> 16;
                g[x][y] = (pixel & 0xff00) >> 8;
                b[x][y] = pixel & 0xff;
            }
		imp.changes = true;
	}
	
	/**
	 * Returns colorGUI's result for index 0; for any other index no dialog is shown and true is
	 * returned.
	 */
	boolean showDialog() {
		boolean colorOrLut = true;
		// A new group for each dialog, so its three channel boxes exclude each other.
		group = new ButtonGroup();
		switch(index){
			case 0 : colorOrLut = colorGUI(); break;
		}
		return colorOrLut;
	}
	
	/**
	 * Builds and shows the dialog: channel boxes, an arrow pad around the step spinner, two rows
	 * of offset fields and a revert button. Listeners go on every control, so presses change the
	 * image while the dialog is up; returns true unless the dialog was canceled.
	 */
	boolean colorGUI(){
		GenericDialog gd = new GenericDialog("Align RGB Panel");
		JLabel rgbLabel = new JLabel( " Align RGB ");
		rgbLabel.setBorder(grayBorder);
		JPanel rgbPanel = new JPanel();
		rgbPanel.add(rgbLabel);
		gd.addPanel(rgbPanel,GridBagConstraints.WEST, new Insets(0, 5, 0, 10));
		
		JPanel checkBoxPanel = new JPanel();
		JPanel controlPanel = new JPanel();
		JPanel infovPanel = new JPanel();	// info of vertical value
		JPanel infohPanel = new JPanel();	// info of horizontal value
		layout = new GridBagLayout();
		infovPanel.setLayout(layout);
		infohPanel.setLayout(layout);
		  //horizontal value
		for(int i = 0; i < 4; i++) {
			alignhText[i] = new JTextField(3);	
			if (i == 0) {
				alignhText[i] = new JTextField(5);
				alignhText[i].setText("Halign :");
				alignhText[i].setEditable(false);
			}
			else{
				alignhText[i].getDocument().addDocumentListener(this);
				alignhText[i].setText("0");
			}
			Insets insets = new Insets(3, 3, 3, 3);
			addComponent(infohPanel, 0, i, 1, 1, 0, 0,
					GridBagConstraints.NORTH,
					GridBagConstraints.NONE, insets, 0, 0, 
					new GridBagConstraints(), layout, alignhText[i]);
		}
		//vertical value
		for(int i = 0; i < 4; i++) {
			alignvText[i] = new JTextField(3);	
			if (i == 0) {
				alignvText[i] = new JTextField(5);
				alignvText[i].setText("Valign :");
				alignvText[i].setEditable(false);
			}
			else{
				alignvText[i].getDocument().addDocumentListener(this);
				alignvText[i].setText("0");
			}
			Insets insets = new Insets(3, 3, 3, 3);
			addComponent(infovPanel, 0, i, 1, 1, 0, 0,
					GridBagConstraints.SOUTH,
					GridBagConstraints.NONE, insets, 0, 0, 
					new GridBagConstraints(), layout, alignvText[i]);
		}
		buttonPanel = new JPanel();
		int minValue = 0;
		int maxValue = 100;
		int defaultValue = param;
		// double step so the spinner values are Doubles
		SpinnerNumberModel snm = 
			new SpinnerNumberModel(defaultValue, minValue, maxValue, 1.0);
		transParam = new JSpinner(snm);
		transParam.addChangeListener(this);
		// createButton ignores the value passed in and returns a new button, so this assignment is
		// what sets the field.
		revertButton = createButton(revertButton, "Revert");
		revertButton.setIcon(createIcon("player_rev"));
		revertButton.setRolloverIcon(createIcon("player_rev_rolover"));
		revertButton.setPressedIcon(createIcon("player_rev_press"));
		
		upButton = createButton(upButton, "Trans Up");
		upButton.setIcon(createIcon("player_up_ro"));
		upButton.setRolloverIcon(createIcon("player_up"));
		upButton.setPressedIcon(createIcon("player_up_press"));
		
		leftButton = createButton(leftButton, "Trans Left");
		leftButton.setIcon(createIcon("player_left_ro"));
		leftButton.setRolloverIcon(createIcon("player_left"));
		leftButton.setPressedIcon(createIcon("player_left_press"));
		
		rightButton = createButton(rightButton, "Trans Right");
		rightButton.setIcon(createIcon("player_right_ro"));
		rightButton.setRolloverIcon(createIcon("player_right"));
		rightButton.setPressedIcon(createIcon("player_right_press"));
		
		downButton = createButton(downButton, "Trans Down");
		downButton.setIcon(createIcon("player_down_ro"));
		downButton.setRolloverIcon(createIcon("player_down"));
		downButton.setPressedIcon(createIcon("player_down_press"));
		
		// names[index] gives the box labels and checked their starting states.
		checkBoxPanel.add(gd.addCheckboxGroupPanel(1, 3,names[index], checked));
		controlPanel.add(checkBoxPanel);
		buttonPanel.add(revertButton);
		JPanel panel = new JPanel();
		panel.setLayout(layout);
		Insets insets = new Insets(3, 3, 3, 3);
		// One constraints object serves all five controls; addComponent overwrites every field and
		// GridBagLayout.setConstraints stores a copy, so earlier controls keep their own settings.
		GridBagConstraints gbc = new GridBagConstraints();
		// Arrow pad on a 3x3 grid: up at row 1 column 1, then left, spinner and right across row
		// 2, and down at row 3 column 1.
		addComponent(panel, 1, 1, 1, 1, 0, 0,
				GridBagConstraints.NORTH,
				GridBagConstraints.NONE, insets, 0, 0, 
				gbc, layout, upButton);
	
		addComponent(panel, 2, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0, 
					gbc, layout, leftButton);
		addComponent(panel, 2, 1, 1, 1, 0, 0,
				GridBagConstraints.SOUTH,
				GridBagConstraints.NONE, insets, 0, 0, 
				gbc, layout, transParam);
		addComponent(panel, 2, 2, 1, 1, 0, 0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE, insets, 0, 0, 
				gbc, layout, rightButton);
		
		addComponent(panel, 3, 1, 1, 1, 0, 0,
				    GridBagConstraints.SOUTH,
				    GridBagConstraints.NONE, insets, 0, 0, 
				    gbc, layout, downButton);
				
		panel.setBorder(lightGrayBorder);
		checkBoxPanel.setBorder(lightGrayBorder);
		
		gd.addPanel(controlPanel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		gd.addPanel(panel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		gd.addPanel(infohPanel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		gd.addPanel(infovPanel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		gd.addPanel(buttonPanel, GridBagConstraints.CENTER,new Insets(5, 0, 5, 0));
		
		// The first three checkboxes of the dialog are taken as red, green and blue, in that
		// order.
		checkBox = gd.getCheckboxes();
		redCheckbox = (JCheckBox)checkBox.elementAt(0);
		greenCheckbox = (JCheckBox)checkBox.elementAt(1);
		blueCheckbox = (JCheckBox)checkBox.elementAt(2);
		redCheckbox.addItemListener(this);
		blueCheckbox.addItemListener(this);
		greenCheckbox.addItemListener(this);
		redCheckbox.setToolTipText("Red Color");
		blueCheckbox.setToolTipText("Blue Color");
		greenCheckbox.setToolTipText("Green Color");
		
		// Within one ButtonGroup at most one box is selected at a time.
		group.add(redCheckbox);
		group.add(greenCheckbox);
		group.add(blueCheckbox);
		// Listeners are already attached, so any change of state here runs itemStateChanged at
		// once.
		redCheckbox.setSelected(isRedChecked = gd.getNextBoolean());
		greenCheckbox.setSelected(isGreenChecked = gd.getNextBoolean());
		blueCheckbox.setSelected(isBlueChecked = gd.getNextBoolean());
		
		
		buttonPanel.setBorder(lightGrayBorder);
		infohPanel.setBorder(lightGrayBorder);
		infovPanel.setBorder(lightGrayBorder);
				
		alignvText[0].setEditable(false);
		// Only the selected channel's fields are enabled; setFields keeps this in step as the
		// selection changes.
		alignvText[1].setEnabled(isRedChecked);
		alignvText[2].setEnabled(isGreenChecked);
		alignvText[3].setEnabled(isBlueChecked);
		
		alignhText[0].setEditable(false);
		alignhText[1].setEnabled(isRedChecked);
		alignhText[2].setEnabled(isGreenChecked);
		alignhText[3].setEnabled(isBlueChecked);
		
		gd.showDialog();
		if (gd.wasCanceled())
			isShowing = false;
		else
			isShowing = true;
		// Stores the final selection in the static flags for the next run; tempColor ends at the
		// last selected box in red, green, blue order.
		isRedChecked = redCheckbox.isSelected();
		if(isRedChecked)
			tempColor = 0;
		isGreenChecked = greenCheckbox.isSelected();
		if(isGreenChecked)
			tempColor = 1;
		isBlueChecked = blueCheckbox.isSelected();
		if(isBlueChecked)
			tempColor = 2;
		return isShowing;
	}
	//createButton
	private JButton createButton(JButton action,String tooltip){
		action = new JButton();
		action.setToolTipText(tooltip);
		action.addActionListener(this);
		setBorderlessButton(action);
		return action;
		
	}
	
	void setBorderlessButton(JButton button) {
		button.setMargin(new Insets(0,0,0,0));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
	}
	
	//createIcon
	private Icon createIcon(String key) {
		String dir = Prefs.getString("dirPlayer", "images/newplayer/");
		String fileName = key + ".gif";
		String path = dir + fileName;
		URL url = getClass().getResource(path);
		if (url != null)
			icon = new ImageIcon(url);
		return icon;
	}
	
	
	/**
	 * Redraws the region with the selected channel shifted by its rgbXY offset and the other two
	 * channels taken from the planes at the same position.
	 */
	void align(){
		
		int sx=0, ex=0, sy=0, ey=0;
			switch(tempColor){
			case 0:					// Red changes
				// Every pixel is first written with the channel at 0, so the strip the shifted
				// channel no longer covers shows only the other two.
				for(y =0; y < height; y++)
					for(x =0; x < width; x++)
						ip.putPixel(x + stx, y + sty, 0x000000 + ((g[x][y]&0xff)<<8) + (b[x][y]&0xff));
				// The four cases cover every sign pair and pick a destination range that keeps the
				// source index x - dx inside the plane: with width 10 and dx = 3, x runs 3 to 9
				// reading 0 to 6; with dx = -3, x runs 0 to 6 reading 3 to 9. An offset of width
				// or more gives an empty range.
				if(rgbXY[0][0] >= 0 && rgbXY[0][1] >=0 ){
					sx = rgbXY[0][0];
					ex = width ;
					sy = rgbXY[0][1];
					ey = height; 
				}else if( rgbXY[0][0] <= 0 && rgbXY[0][1] <= 0){
					sx = 0	;
					ex = width + rgbXY[0][0];
					sy = 0;
					ey = height + rgbXY[0][1];
				}
				else if( rgbXY[0][0] <= 0 && rgbXY[0][1] >= 0){
						sx = 0	;
						ex = width + rgbXY[0][0];
						sy = rgbXY[0][1];
						ey = height;
					  }
				else if( rgbXY[0][0] >= 0 && rgbXY[0][1] <= 0){
						sx = rgbXY[0][0];
						ex = width ;
						sy = 0;
						ey = height + rgbXY[0][1];
					  }
				for(y = sy; y < ey ; y++)
					for(x = sx; x < ex; x++){
						ip.putPixel(x + stx, y + sty, ((r[x-rgbXY[0][0]][y-rgbXY[0][1]]&0xff)<<16) + ((g[x][y]&0xff)<<8) + (b[x][y]&0xff));
					}
				break;
			case 1:						//	Green changes
				for(y =0; y < height; y++)
					for(x =0; x < width; x++)
						ip.putPixel(x + stx, y + sty, ((r[x][y]&0xff)<<16) + 0x000000 + (b[x][y]&0xff));
				// Same ranges as for red, taken from green's offset.
				if(rgbXY[1][0] >= 0 && rgbXY[1][1] >=0 ){
					sx = rgbXY[1][0];
					ex = width ;
					sy = rgbXY[1][1];
					ey = height; 
				}else if( rgbXY[1][0] <= 0 && rgbXY[1][1] <= 0){
					sx = 0	;
					ex = width + rgbXY[1][0];
					sy = 0;
					ey = height + rgbXY[1][1];
				}
				else if( rgbXY[1][0] <= 0 && rgbXY[1][1] >= 0){
						sx = 0	;
						ex = width + rgbXY[1][0];
						sy = rgbXY[1][1];
						ey = height;
					  }
				else if( rgbXY[1][0] >= 0 && rgbXY[1][1] <= 0){
						sx = rgbXY[1][0];
						ex = width ;
						sy = 0;
						ey = height + rgbXY[1][1];
					  }
				for(y = sy; y < ey ; y++)
					for(x = sx; x < ex; x++){
						ip.putPixel(x + stx, y + sty, ((r[x][y]&0xff)<<16) + ((g[x-rgbXY[1][0]][y-rgbXY[1][1]]&0xff)<<8) + (b[x][y]&0xff));
					}
				break;
			case 2:							// Blue changes
				for(y =0; y < height; y++)
					for(x =0; x < width; x++)
						ip.putPixel(x + stx, y + sty, ((r[x][y]&0xff)<<16) + ((g[x][y]&0xff)<<8) + 0x000000);
				// Same ranges again, taken from blue's offset.
				if(rgbXY[2][0] >= 0 && rgbXY[2][1] >=0 ){
					sx = rgbXY[2][0];
					ex = width ;
					sy = rgbXY[2][1];
					ey = height; 
				}else if( rgbXY[2][0] <= 0 && rgbXY[2][1] <= 0){
					sx = 0	;
					ex = width + rgbXY[2][0];
					sy = 0;
					ey = height + rgbXY[2][1];
				}
				else if( rgbXY[2][0] <= 0 && rgbXY[2][1] >= 0){
						sx = 0	;
						ex = width + rgbXY[2][0];
						sy = rgbXY[2][1];
						ey = height;
					  }
				else if( rgbXY[2][0] >= 0 && rgbXY[2][1] <= 0){
						sx = rgbXY[2][0];
						ex = width ;
						sy = 0;
						ey = height + rgbXY[2][1];
					  }
				for(y = sy; y < ey ; y++)
					for(x = sx; x < ex; x++){
						ip.putPixel(x + stx, y + sty, ((r[x][y]&0xff)<<16) + ((g[x][y]&0xff)<<8) + (b[x-rgbXY[2][0]][y-rgbXY[2][1]]&0xff));
					}
				break;
			}
			imp.updateAndDraw();
	}
	
	/**
	 * Reloads the planes from the pixels now shown in the region, so shifts already drawn become
	 * part of the stored data.
	 */
	void updatergb(){
		for(y = 0; y < height; y++)
			for(x = 0; x < width; x++){
				
				pixel = ip.getPixel(x + stx, y + sty);
                r[x][y] = (pixel & 0xff0000) >> 16;
                g[x][y] = (pixel & 0xff00) >> 8;
                b[x][y] = pixel & 0xff;
            }
	}
	
	/**
	 * Applies the pressed button, then always redraws through align, so after revert the region is
	 * drawn with zero offsets; notify needs this object's monitor, which the synchronized method
	 * holds.
	 */
	public synchronized void actionPerformed(ActionEvent e){
		JButton tempButton = (JButton)e.getSource();
		actionPerform(tempButton);
			notify();
		align();
	}
	
	/**
	 * Each arrow changes only the selected channel's offset. The right button calls moveLeft,
	 * which raises the x offset and moves the channel toward larger x; the left button calls
	 * moveRight.
	 */
	void actionPerform(JButton tempButton){
		if(tempButton == upButton){
			moveUp();
		}
		else if(tempButton == downButton){
			moveDown();
		}
		else if(tempButton == rightButton){
			moveLeft();
		}
		else if(tempButton == leftButton){
			moveRight();
		}
		else if(tempButton == revertButton){
			
			// Runs ImageJ's revert command, then takes the current image and processor again and
			// reloads the planes from them, using the region found in run.
			IJ.runPlugIn("ij.plugin.Commands", "revert");
			imp = WindowManager.getCurrentImage();
			ip = imp.getProcessor();
			for(y = 0; y < height; y++)
				for(x = 0; x < width; x++){
					
					pixel = ip.getPixel(x + stx, y + sty);
	                r[x][y] = (pixel & 0xff0000) >> 16;
	                g[x][y] = (pixel & 0xff00) >> 8;
	                b[x][y] = pixel & 0xff;
	            }
			
			// Both offset tables, the shown values and the multipliers return to their starting
			// values.
			rgbXY[1][0] = rgbXY[0][1] = rgbXY[0][0] = rgbXY[2][1] = rgbXY[2][0] =rgbXY[1][1] = 
				  rgbXYM[1][0] = rgbXYM[0][1] = rgbXYM[0][0] =
				               	rgbXYM[2][1] = rgbXYM[2][0] =rgbXYM[1][1] = 0;
			rgbX[2] = rgbX[1] = rgbX[0] = width;
            rgbY[2] = rgbY[1] = rgbY[0] = height;
		
			for(int i = 1; i < 4; i++)
				alignhText[i].setText("0");
			for(int i = 1; i < 4; i++)
				alignvText[i].setText("0");
			flag[0] = flag[1] =flag[2] = 1;
		
		}
	}
	
	/**
	 * Lowers the y offset by one step, which moves the channel up since y grows downward, and
	 * shows the total. With param 3, two presses from 0 show -6 and set vRGB to -6 / 3 = -2.
	 */
	void moveUp(){
		if(param == 0)
			return;
		rgbXY[tempColor][1]-= param;
		rgbXYM[tempColor][1]-= param;
		if(tempColor == 0){
			alignvText[tempColor+1].setText("" + rgbXYM[tempColor][1]);
			vRGB[0] = rgbXYM[tempColor][1]/param;
		}
		else if(tempColor == 1){
  		  alignvText[tempColor+1].setText("" + rgbXYM[tempColor][1]);
  		vRGB[1] = rgbXYM[tempColor][1]/param;
		}
		else if(tempColor == 2){
    		alignvText[tempColor+1].setText("" + rgbXYM[tempColor][1]);
    		vRGB[2] = rgbXYM[tempColor][1]/param;
		}	
	}
	/**
	 * Raises the y offset by one step, moving the channel down, and shows the total in the
	 * selected channel's vertical field.
	 */
	void moveDown(){
		if(param == 0)
			return;
		rgbXY[tempColor][1]+= param;
		rgbXYM[tempColor][1]+= param;
		if(tempColor == 0){
			alignvText[tempColor+1].setText("" + rgbXYM[tempColor][1]);
			vRGB[0] = rgbXYM[tempColor][1]/param;
		}
		else if(tempColor == 1){
  		  alignvText[tempColor+1].setText("" + rgbXYM[tempColor][1]);
  		vRGB[1] = rgbXYM[tempColor][1]/param;
		}
		else if(tempColor == 2){
    		alignvText[tempColor+1].setText("" + rgbXYM[tempColor][1]);
    		vRGB[2] = rgbXYM[tempColor][1]/param;
		}		
		
	}
	/**
	 * Raises the x offset by one step, moving the channel toward larger x, and shows the total in
	 * the selected channel's horizontal field.
	 */
	void moveLeft(){
		if(param == 0)
			return;
		rgbXY[tempColor][0]+= param;
		rgbXYM[tempColor][0]+= param;
		if(tempColor == 0){
			alignhText[tempColor+1].setText("" + rgbXYM[tempColor][0]);
			hRGB[0] = rgbXYM[tempColor][0]/param;
		}
		else if(tempColor == 1){
  		  alignhText[tempColor+1].setText("" + rgbXYM[tempColor][0]);
  		hRGB[1] = rgbXYM[tempColor][0]/param;
		}
		else if(tempColor == 2){
    		alignhText[tempColor+1].setText("" + rgbXYM[tempColor][0]);
    		hRGB[2] = rgbXYM[tempColor][0]/param;
		}
	}
	/**
	 * Lowers the x offset by one step, moving the channel toward smaller x.
	 */
	void moveRight(){
		if(param == 0)
			return;
		rgbXY[tempColor][0]-= param;
		rgbXYM[tempColor][0]-= param;
		if(tempColor == 0){
			alignhText[tempColor+1].setText("" + rgbXYM[tempColor][0]);
			hRGB[0] = rgbXYM[tempColor][0]/param;
		}
		else if(tempColor == 1){
  		  alignhText[tempColor+1].setText("" + rgbXYM[tempColor][0]);
  		hRGB[1] = rgbXYM[tempColor][0]/param;
		}
		else if(tempColor == 2){
    		alignhText[tempColor+1].setText("" + rgbXYM[tempColor][0]);
    		hRGB[2] = rgbXYM[tempColor][0]/param;
		}
	}
	
	/**
	 * The cast to Double relies on the spinner's model; intValue drops any fraction, so 2.0 gives
	 * a step of 2.
	 */
	public void stateChanged(ChangeEvent e){
		JSpinner spinner = (JSpinner)e.getSource();
		if( spinner == transParam)
			spinner = transParam;
		Double s = (Double)spinner.getValue();
		param = s.intValue();
		
	}

	/**
	 * An ItemListener hears deselection as well as selection, so this runs for the box losing the
	 * selection and for the one gaining it; setFields acts on the box the event names.
	 */
	public void itemStateChanged(ItemEvent e){
		JCheckBox selBox = (JCheckBox)e.getItem();
		setFields(selBox);
		
		// The shown region is read back into the planes and rewritten through the flag
		// multipliers; with every flag at 1 each pixel is written back unchanged.
		updatergb();
		for(y = 0; y < height; y++)
			for(x = 0; x < width; x++)
				ip.putPixel(x + stx, y + sty,  ((flag[0]*r[x][y]&0xff)<<16) + ((flag[1]*g[x][y]&0xff)<<8) + (flag[2]*b[x][y]&0xff));
		// Offsets are cleared because the planes now hold them; rgbXYM keeps the totals, so after
		// red is moved by 4, selecting green starts green at 0 while red's field still shows 4.
		rgbXY[0][0] = 0;
		rgbXY[0][1] = 0;
		rgbXY[1][0] = 0;
		rgbXY[1][1] = 0;
		rgbXY[2][0] = 0;
		rgbXY[2][1] = 0;
		imp.updateAndDraw();
	}
	
	public void insertUpdate(DocumentEvent e){
		
	}
	
	public void removeUpdate(DocumentEvent e){
		
	}
	
	public void changedUpdate(DocumentEvent e){
		
	}
	
	/**
	 * Makes the given box the target channel and enables only its vertical and horizontal fields;
	 * the slot-0 captions stay read-only.
	 */
	void setFields(JCheckBox selBox){
		if(selBox == redCheckbox){
			tempColor = 0;
			alignvText[0].setEditable(false);
			alignvText[1].setEnabled(true);
			alignvText[2].setEnabled(false);
			alignvText[3].setEnabled(false);
			
			alignhText[0].setEditable(false);
			alignhText[1].setEnabled(true);
			alignhText[2].setEnabled(false);
			alignhText[3].setEnabled(false);
		}else if(selBox ==  greenCheckbox){
			tempColor = 1;
			alignvText[0].setEditable(false);
			alignvText[1].setEnabled(false);
			alignvText[2].setEnabled(true);
			alignvText[3].setEnabled(false);
			
			alignhText[0].setEditable(false);
			alignhText[1].setEnabled(false);
			alignhText[2].setEnabled(true);
			alignhText[3].setEnabled(false);
		}else if(selBox == blueCheckbox){
			tempColor =2;
			alignvText[0].setEditable(false);
			alignvText[1].setEnabled(false);
			alignvText[2].setEnabled(false);
			alignvText[3].setEnabled(true);
			
			alignhText[0].setEditable(false);
			alignhText[1].setEnabled(false);
			alignhText[2].setEnabled(false);
			alignhText[3].setEnabled(true);
		}
	}
	
	/**
	 * Fills every constraint field so a reused object carries nothing over, registers the
	 * component with the layout, then adds it to the panel. The width and height parameters are
	 * grid spans and hide the fields of the same names.
	 */
	private final void addComponent(JPanel panel, int row, int col,
            int width, int height, double weightx, double weighty,
            int anchor, int fill, Insets insets, int ipadx, int ipady,
            GridBagConstraints constraint, GridBagLayout layout, Component comp) {
		constraint.gridx = col;
		constraint.gridy = row;
		constraint.gridwidth = width;
		constraint.gridheight = height;
		constraint.weightx = weightx;
		constraint.weighty = weighty;
		constraint.anchor = anchor;
		constraint.fill = fill;
		constraint.insets = insets;
		constraint.ipadx = ipadx;
		constraint.ipady = ipady;

		layout.setConstraints(comp, constraint);
		panel.add(comp);
	}

}
