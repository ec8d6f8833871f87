/*
 * Shows a palette of color swatches in a dialog and applies the swatch under the mouse as the ROI,
 * foreground or background color. Three mutually exclusive checkboxes choose which of these is the
 * target. run builds the palette through jbInit and createColorArea, then showDialog wraps it in a
 * GenericDialog with the checkboxes and a Color Chooser button. The checkboxes, swatch hovering
 * and the chooser button all set the static settingColor, and setSelectedColor writes it to the
 * target coded by tempColor (0 ROI, 1 foreground, 2 background). When the dialog is closed with
 * OK, the checkbox states are copied back to JColorPicker's static flags.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij2x.gui.GenericDialog;
import ij.gui.Roi;
import ij.gui.Toolbar;
import ij.plugin.PlugIn;
import ij.plugin.frame.ColorPicker;
import ij.process.ImageProcessor;

import ij.gui.ColorChooser;
import ij2x.plugin.frame.JColorPicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageProducer;
import java.beans.Beans;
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
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * This plugin uses Color Picker to select foreground, background or roi color.
 */
public class ThreeColor extends JComponent implements PlugIn, ItemListener,ActionListener {
	/** Layout of this component */
	private BorderLayout borderLayout1;

	/** Currently selected color */
	protected static Color settingColor;
	protected Color oldsettingColor;
	/** Outer color panel */
	protected JPanel colorPane;
	/** Set the colors of the palette */
	protected JPanel colorPanel;
	/** Set the palette of color block */
	protected JPanel palettePanel;
	/** Set the palette of color layout */
	protected GridBagLayout gridBagLayout1;
	/** Set the JPanel */
	protected JPanel[] jPanel = new JPanel[12];
	/** This JLabel is temporary */
	public JLabel tempLabel;
	/** This String object is hexadecimal system */
	public String colorHex;
	/** Set the number of columns that can be displayed */
	protected int maxColumn = 30;
	/** Color's border */
    protected  Border border1;
    protected String[] curstringRGB = new String[3];
    protected GridBagLayout gridBagLayout2 = new GridBagLayout();
    protected BorderLayout borderLayout2;
    protected BorderLayout borderLayout3;
    protected boolean pressed = true;
	/** Set the array of RGB value */
	public String[] stringRGB;
	/**
	 * Created by the first jbInit only and reused afterwards; each setPaletteColor call refills
	 * its colorLabel0 array.
	 */
	private ColorIconArea colorIconArea = null;                      //调色板类的引用
	/* Instance variables */
	public ImagePlus imp;
	private ImageProcessor ip;
	/**
	 * Checkboxes from the dialog in creation order: roi, foreground, background, which is how
	 * showDialog indexes them.
	 */
	private Vector<JComponent> checkBox;
	/**
	 * The ThreeColor constructor
	 */
	public ThreeColor ()
    {
        // Raised bevel that jbInit puts around the palette, so it has to exist before jbInit runs.
        grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.gray, Color.lightGray);
        // Lowered bevel that showDialog uses around the title label, the checkbox panel and the
        // button panel.
        lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.lightGray);
    }
	
	/** Tracking a state of settingColor */
	public static int tempColor = 1;

	/** Checkboxes */
	private JCheckBox roiCheckbox, fgCheckbox, bgCheckbox, fillCheckbox, strokeCheckbox;
	/**
	 * Makes the three checkboxes act as radio buttons, so selecting one clears the others.
	 */
	private ButtonGroup group;
	/**
	 * Set false by a foreground change and true by a background change; ROI and codes 3 and 4
	 * leave it alone. Only the chooser's title reads it.
	 */
	private boolean background;
	/**
	 * Becomes true once the dialog has been closed with OK.
	 */
	public boolean isShowing = false;
	/** Global state of toolbar */
	public static boolean isRoiChecked = JColorPicker.isRoiChecked; 
	public static boolean isFGChecked = JColorPicker.isFGChecked;
	public static boolean isBGChecked = JColorPicker.isBGChecked;
    // single instance of this panel class
    private static ThreeColor instance;
    /**
     * ImageJ frame stored by run; createIcon loads icons through its class and createImage, so it
     * must be set before showDialog.
     */
    private ImageJ imageJ;
    /**
     * Last icon image loaded by createIcon; paintComponents draws it.
     */
    private Image image;
    private long mouseDownTime = 0L;
    public static final int DOUBLE_CLICK_THRESHOLD = 650;
    private BevelBorder bb;
    private Border grayBorder;
    private Border lightGrayBorder;           //制作了边线(凸或凹)类型的边对象
    /**
     * Holds the chooser button; setSelectedColor repaints its border in the current color, so it
     * must exist before any setSelectedColor call.
     */
    private JPanel buttonPanel;
    private JButton ccButton;
	/**
	 * True while a Colors dialog is open, so that a second run raises openDialog instead of
	 * opening another one.
	 */
	private static boolean colorDialog = false;
	/**
	 * The open dialog that a second run brings to the front.
	 */
	private static GenericDialog openDialog;
	
	/**
	 * Creates the panel on the first call and returns that same object afterwards.
	 */
	public static ThreeColor getInstance() {
        if (instance == null) {
            instance = new ThreeColor();
        }
        return instance;
    }
	
	public void run (String arg) {
		// Any exception while building the palette or the dialog ends in the catch below and is
		// only printed to standard error.
		try{
			imageJ = ij.IJ.getInstance();
			
			// Fills palettePanel, which showDialog embeds, so this has to come first.
			jbInit ();
			// The starting target follows JColorPicker.tempColor: 0 reads the ROI color, 1 the
			// foreground, and any other value the background.
			tempColor = JColorPicker.tempColor;
			if (JColorPicker.tempColor == 0) {
				settingColor = Roi.getColor();
			}
			else {
				settingColor = ( JColorPicker.tempColor == 1 ? Toolbar.getForegroundColor()
				    : Toolbar.getBackgroundColor()); 
			}
			if (showDialog()) return;
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/** This method displays the dialog and adds the components to it. */
	boolean showDialog() {
	    // The names are in the same order that getCheckboxes is indexed and getNextBoolean is read
	    // below: roi, foreground, background.
	    String []names = { "Roi Color", "ForeGround", "Background"};
	    boolean []checked = { isRoiChecked, isFGChecked, isBGChecked};
		group = new ButtonGroup();
		// The dialog is created before the open check, so a second run simply discards it.
		GenericDialog gd = new GenericDialog("Colors");
        // A second run brings the dialog that is open to the front.
        if (colorDialog) {
            openDialog.toFront();
            return false;
        }
        // Marks the dialog as open; both the OK and the Cancel path clear the flag again after
        // showDialog returns.
        colorDialog = true;
        openDialog = gd;
        JPanel rgbPanel = new JPanel();     //重新设定一个JPanel
        JLabel rgbLabel = new JLabel(" Three Color ");
        rgbPanel.add(rgbLabel);
        rgbLabel.setBorder(lightGrayBorder);
        gd.addPanel(rgbPanel,GridBagConstraints.WEST, new Insets(0, -5, 5, 0));//添加一个panel到这个dialog中
		JPanel checkBoxPanel = new JPanel(),controlPanel = new JPanel();
		buttonPanel = new JPanel();
		// createButton replaces its argument, so the button it returns must be assigned back.
		ccButton = createButton(ccButton,"Color Chooser");
		ccButton.setIcon(createIcon("s_cchooser"));             
		ccButton.setRolloverIcon(createIcon("s_cchooser_ro"));  
		ccButton.setPressedIcon(createIcon("s_cchooser_press"));
		// build checkbox panel
		checkBoxPanel.add(gd.addCheckboxGroupPanel(1, 3, names, checked));
        controlPanel.add(checkBoxPanel);
        buttonPanel.setBorder(lightGrayBorder);
		buttonPanel.add(ccButton);
		controlPanel.add(buttonPanel);
		checkBoxPanel.setBorder(lightGrayBorder);
		
		// This panel was filled by jbInit during run.
		gd.addPanel(palettePanel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		gd.addPanel(controlPanel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		
		
		// Boxes come back in creation order, so indexes 0, 1 and 2 are the roi, foreground and
		// background boxes.
		checkBox = gd.getCheckboxes();
		roiCheckbox = (JCheckBox)checkBox.elementAt(0);
		fgCheckbox = (JCheckBox)checkBox.elementAt(1);
		bgCheckbox = (JCheckBox)checkBox.elementAt(2);
		// Put the checkboxes in a radio button group
        group.add(roiCheckbox);
        group.add(fgCheckbox);
        group.add(bgCheckbox);
		// Listeners are attached before the setSelected calls below, so each selection made there
		// already runs itemStateChanged and applies settingColor to its target.
		roiCheckbox.addItemListener(this);
		bgCheckbox.addItemListener(this);
		fgCheckbox.addItemListener(this);
		
		roiCheckbox.setToolTipText("ROI Color");
		bgCheckbox.setToolTipText("Background Color");
		fgCheckbox.setToolTipText("Foreground Color");
		// The group keeps at most one box selected, so if two saved flags are true the later box
		// wins; roi and foreground both true leaves foreground selected.
		roiCheckbox.setSelected( isRoiChecked = gd.getNextBoolean());
		fgCheckbox.setSelected( isFGChecked = gd.getNextBoolean());
		bgCheckbox.setSelected( isBGChecked = gd.getNextBoolean());
		// With no box selected, ROI becomes the default target.
		if ( !isRoiChecked && !isFGChecked && !isBGChecked) {
		    roiCheckbox.setSelected(true);
		}
		// The flags are re-read from the boxes after grouping; exactly one is true, so exactly one
		// of the branches below sets tempColor and settingColor.
		isRoiChecked = roiCheckbox.isSelected();
		if ( isRoiChecked ) {
		    tempColor = 0;
			settingColor = Roi.getColor();
		}
		isFGChecked = fgCheckbox.isSelected();
		if ( isFGChecked ) {
		    tempColor = 1;
			settingColor = Toolbar.getForegroundColor();
		}
		isBGChecked = bgCheckbox.isSelected();
		if ( isBGChecked ) {
		    tempColor = 2;
			settingColor = Toolbar.getBackgroundColor();
		}
		// Reapplies the target's own current color, which also paints buttonPanel's border in that
		// color.
		setSelectedColor(getSelectedColor());
		// While the dialog is shown, swatch hovering and checkbox clicks already change the
		// colors; the cancel path below restores nothing.
		gd.showDialog();
		if (gd.wasCanceled()) {
		    colorDialog = false;
			return false;
		}
		isShowing = true;
		colorDialog = false;
		// Final states are read in roi, foreground, background order.
		isRoiChecked = gd.getNextBoolean();
		isFGChecked = gd.getNextBoolean();
		isBGChecked = gd.getNextBoolean();
		// update the shared checkbox state
		JColorPicker.isRoiChecked = isRoiChecked;
		JColorPicker.isFGChecked = isFGChecked;
		JColorPicker.isBGChecked = isBGChecked;
		return isShowing;
	}
	
	/**
	 * Registers this panel as the action listener, so a click opens the chooser in
	 * actionPerformed; the argument value is never read.
	 */
	private JButton createButton(JButton button,String tooltip) {
        button = new JButton();
        button.setToolTipText(tooltip);
        button.addActionListener(this);
		setBorderlessButton( button );
        return button;
    }
	
	/**
	 * Turns off margin, border, fill and focus painting so that only the icon is visible.
	 */
	void setBorderlessButton( JButton button ) {
		button.setMargin( new Insets(0, 0, 0, 0 ) );
		button.setBorderPainted( false );
		button.setContentAreaFilled( false );
		button.setFocusPainted( false );
	}
	
    /**
     * Looks up icondir + key + ".gif" next to the ImageJ class, with icondir defaulting to
     * images/, so s_cchooser gives images/s_cchooser.gif. When the file is found, it also loads
     * the image into image, imp and ip and ignores load errors, so each call overwrites what the
     * previous icon stored.
     */
    private Icon createIcon(String key) {
        String dir = Prefs.getString("icondir", "images/");
        String fileName = key + ".gif";
        String path = dir + fileName;
        URL url = imageJ.getClass().getResource(path);
        if (url!=null) {
            try {image = imageJ.createImage((ImageProducer)url.getContent());} catch(Exception e) { }
            if (image!=null) {
                imp = new ImagePlus("",image);
                ip = imp.getProcessor();
            }
        }
        // A missing icon gives none, and the button shows its tooltip only.
        Icon icon = url != null ? new ImageIcon(url) : null;
        return icon;
    }
	
	/**
	 * colorLabel_mouseMoved sets colorHex as 0x plus upper-case hex of getRGB; it stays null until
	 * a swatch has been hovered.
	 */
	public String getHexColor(){
			return colorHex;
	}
	
	public void setHexColor(String hexcolor){
			this.colorHex = hexcolor;
	}
	
	/** Returns the current color as a java.awt.Color. */
	public Color getSelectedColor() {
		return settingColor;
	}

	/** Sets the current color. */
	public void setSelectedColor( Color color ) {
	    if ( color == null )
		    color = Roi.getColor();
	    // settingColor is updated before the target is written, so getSelectedColor already
	    // returns the new color.
	    settingColor = color;
        oldsettingColor = settingColor;
		// The toolbar is repainted after a foreground or background change so that its color boxes
		// show the new value.
		Toolbar tb = Toolbar.getInstance(); 
		setSelectedColor( buttonPanel, color);
		// tempColor picks the target. 0 sets the ROI color and redraws the current image if it has
		// a ROI. 1 and 2 set the toolbar foreground or background and refresh ColorPicker. 3 and 4
		// only redraw the image.
		if (tempColor == 0) {
		    Roi.setColor(color);
		    ImagePlus imp = WindowManager.getCurrentImage();
            if ( imp != null && imp.getRoi() != null) imp.draw();
		}
		else
		    if ( tempColor == 1) {
			    Toolbar.setForegroundColor(color);
			    background = false;
			    ColorPicker.update();
		        tb.repaint();
			}
			else if(tempColor == 2) { 
				Toolbar.setBackgroundColor(color);
			    background = true;
			    ColorPicker.update();
			    tb.repaint();
		    }
		if (tempColor == 3) {
		    ImagePlus imp = WindowManager.getCurrentImage();
            if ( imp != null && imp.getRoi() != null) imp.draw();
		}
		if (tempColor == 4) {
		    ImagePlus imp = WindowManager.getCurrentImage();
            if ( imp != null && imp.getRoi() != null) imp.draw();
		}
	} 
	
	/**
	 * Uses the color for both the highlight and the shadow of a lowered bevel, so red gives a
	 * plain red frame around the chooser button.
	 */
	public void setSelectedColor(JPanel buttonPanel, Color color) {
        Border colorBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, color, color);
        buttonPanel.setBorder(colorBorder);
    }
	/**
	 * Paint color palette
	 * @throws Exception
	 */
	private void jbInit () throws Exception{                                      //设置色板查色器样式
		// Beans.instantiate with these class names builds each object through its no-argument
		// constructor, using this class's loader.
		borderLayout1 = (BorderLayout)Beans.instantiate(getClass().getClassLoader(), "java.awt.BorderLayout");
		colorPanel = (JPanel)Beans.instantiate(getClass().getClassLoader(), "javax.swing.JPanel");
		colorPane = (JPanel)Beans.instantiate(getClass().getClassLoader(), "javax.swing.JPanel");
		palettePanel = (JPanel)Beans.instantiate(getClass().getClassLoader(), "javax.swing.JPanel");
		gridBagLayout1 = (GridBagLayout)Beans.instantiate(getClass().getClassLoader(), "java.awt.GridBagLayout");
		// All twelve slots get an empty panel; createColorArea then replaces slots 2 to 11, so
		// slots 0 and 1 stay empty and are never added.
		for(int i =0;i<jPanel.length;i++){
			jPanel[i] = (JPanel)Beans.instantiate(getClass().getClassLoader(), "javax.swing.JPanel");
		}
		// tempLabel starts as a detached label so that the first colorLabel_mouseMoved has a label
		// whose border it can reset.
		tempLabel = (JLabel)Beans.instantiate(getClass().getClassLoader(),"javax.swing.JLabel");
		borderLayout2 = (BorderLayout)Beans.instantiate(getClass().getClassLoader(), "java.awt.BorderLayout");
		borderLayout3 = (BorderLayout)Beans.instantiate(getClass().getClassLoader(), "java.awt.BorderLayout");
		border1 = BorderFactory.createLineBorder(Color.black,1);
		// Set window layout to border layout
		this.setLayout(borderLayout1);
		if( colorIconArea == null )
			colorIconArea = new ColorIconArea();

		createColorArea  (); // 制作调色板色块及色块提示信息
		
		palettePanel.setLayout(gridBagLayout1);             //以gridbaglayout方式布局palettePanel对象。
		palettePanel.setBorder(grayBorder);
		colorPanel.setLayout(borderLayout2);    	    	//以borderlayout方式布局colorPanel对象。
		colorPane.setLayout(borderLayout3);				    //以borderlayout方式布局colorPane对象
		colorPanel.add(palettePanel, BorderLayout.CENTER);
		colorPane.add(colorPanel, BorderLayout.CENTER);
		this.add(colorPane, BorderLayout.CENTER);
		
		// Adds jPanel[2] to jPanel[11] as ten stacked rows at gridy 1 to 10, one palette row each,
		// centered and not stretched.
		for (int i =2;i<jPanel.length;i++) {
			palettePanel.add(jPanel[i], new GridBagConstraints(0, i-1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));	
		}
	}

	/**
	 * Fills ten rows in order: slots 2 to 5 from setPaletteColor with k = 4, 3, 2, 1, block 2 and
	 * the flag false; slots 6 to 10 with k = 0 to 4, block 0 and the flag true; slot 11 from
	 * setGrayPaletteColor with k = 1. Each doGridbagLayout call must follow its own fill call,
	 * because the next fill overwrites the shared colorLabel0 array.
	 */
	public void createColorArea (){
		boolean isYellow = false;
		for (int i=2; i<6; i++) {
			colorIconArea.setPaletteColor(6-i,2, isYellow);
			jPanel[i] = doGridbagLayout(colorIconArea.colorLabel0, maxColumn);              //给各个jpanel填色
		}
		boolean isCyan = true;
		for (int i=0; i<5; i++) {
			colorIconArea.setPaletteColor(i,0, isCyan);
			jPanel[i+6] = doGridbagLayout(colorIconArea.colorLabel0, maxColumn);              //给各个jpanel填色
		}
		boolean isGray = true;
		// This loop runs only once, with i = 1.
		for (int i=1; i<2; i++) {
			colorIconArea.setGrayPaletteColor(i,2, isGray);
			jPanel[i+10] = doGridbagLayout(colorIconArea.colorLabel0, maxColumn);              //给各个jpanel填色
		}
		
	}
	/**
	 * Ends a grid row after every column-th component: i % column - column + 1 is 0 only when i %
	 * column equals column - 1, so with 30 labels and column 30 only label 29 ends a row and all
	 * 30 share one row.
	 */
	public JPanel doGridbagLayout(Component[] comp, int column) {         //将整个颜色板用gridbaglayout方式布局
		JPanel pan = new JPanel(); 
		GridBagLayout gb = new GridBagLayout(); 
		GridBagConstraints c = new GridBagConstraints();
		pan.setLayout(gb); 
		c.insets = new Insets(0,0,0,0); 
		c.anchor = GridBagConstraints.CENTER; 
		c.weighty = 0; 
		c.weightx = 0; 
		c.gridwidth = 1;
		for(int i = 0; i < comp.length; i++){ 
			c.gridwidth = 1; 
			if(i%column-column+1 == 0)c.gridwidth = GridBagConstraints.REMAINDER; 
			gb.setConstraints(comp[i],c);
			pan.add(comp[i],c);
		}
		return pan; 
	}
	/** This method stores the state of the checkboxes/radio-buttons in settingColor */
	public void itemStateChanged(ItemEvent e) {
		// Events also arrive for the box being deselected; the isSelected checks skip those, but
		// the final call runs for every event and reapplies the current color to the current
		// target.
		JCheckBox box = (JCheckBox)e.getItem();
		if ( (box == roiCheckbox) && roiCheckbox.isSelected()) {
		    tempColor = 0;
            settingColor = Roi.getColor();
		}
		else if ( (box == fgCheckbox) && fgCheckbox.isSelected() ) {
		    tempColor = 1;
			settingColor = Toolbar.getForegroundColor();
		}
		else if ( (box == bgCheckbox) && bgCheckbox.isSelected() ) {
		    tempColor = 2;
			settingColor = Toolbar.getBackgroundColor();
		}
		setSelectedColor(getSelectedColor());
	}
	//设置不同对象的前景
	public void actionPerformed(ActionEvent e){
		// Only ccButton has this listener. The chooser opens at the current color and is titled
		// Background Color when background is true, Foreground Color otherwise.
		Color c = getSelectedColor();
		ColorChooser cc = new ColorChooser((background?"Background":"Foreground")+" Color",c,false);
		c = cc.getColor();
		// Cancel gives null and leaves the colour as it was.
		if (c != null)
			setSelectedColor(c);
	}
    /**
     * Routes update to the override below instead of the default painting.
     */
    public void update(Graphics g) {
        paintComponents(g);
    }

    /**
     * Draws the last icon image from createIcon at the top-left corner in place of painting the
     * child components.
     */
    public void paintComponents(Graphics g){
        g.drawImage(image, 0, 0, this);
    }
	/**
	 * <p>class ColorIconArea</p>
	 */
    public class ColorIconArea {                       //颜色调色板类
        /**
         * With six columns, row becomes {5, 10, 15, 20, 25, 30}, the end of each five-label
         * segment, and colorLabel0 holds (6 - 1) * 6 = 30 labels, one palette row of 9x9-pixel
         * icons.
         */
        int column = 6, iconWidth = 9, iconHeight = 9;                    //图标的列数及图标的宽和高
        /**
         * intColor is scratch space for the red, green and blue of the shade being built.
         */
        int []row = new int[column], intColor = {0, 0, 0};
        JLabel []colorLabel0 = new JLabel[(row.length - 1)*column];
        /**
         * Six shades that setRGB recomputes for each segment; setLabel reads entries 0 to 4.
         */
        Color []color = new Color[column];                                  //设置行的矩形的颜色编码
        Icon []icon = new Icon[column];                                 //存储调色板列上的图标的有关数据
        public ColorIconArea() {
            for (int i = 0; i < column; i++)  row[i] = (column - 1)*(i + 1);
        }
        /**
         * Builds one row's 30 labels in six segments of five. At the first index of a segment it
         * picks a minimum color from k and the flag, then calls setRGB with a step, a maximum and
         * that minimum, alternating variant block and block + 1. For example, k = 4, flag false,
         * first segment: minimum (204, 0, 204), step (0, 51, 0), maximum (0, 255, 255).
         */
        public void setPaletteColor(int k, int block, boolean isCyan) {        //调色板色块的颜色设定
            Color cyanColor = Color.CYAN;
            // With maxColumn 30, the loop covers exactly the six segments ending at row[0] to
            // row[5].
            for (int i = 0; i < maxColumn; ++i) {
                if (i < row[0]) {
                    if (i == 0) {
                        cyanColor = isCyan ? new Color(0, 51*k, 51*k) : new Color(51*k, 0, 51*k);
                        setRGB(block, new Color(0, 51, 0), new Color(0, 255, 255), cyanColor);
                    }
                setLabel(i, 0);
                } else if (i >= row[0] && i < row[1]) {
                    if (i == row[0]) {
                        cyanColor = isCyan ? new Color(51*k, 0, 51*k) : new Color(0, 51*k, 51*k);
                        setRGB(block + 1, new Color(51, 0, 0), new Color(255, 0, 255), cyanColor);
                    }
                setLabel(i, row[0]);
                } else if (i >= row[1] && i < row[2]) {
                    if (i == row[1]) {
                        cyanColor = isCyan ? new Color(51*k, 0, 51*k) : new Color(51*k, 51*k, 0);
                        setRGB(block, new Color(0, 0, 51), new Color(255, 0, 255), cyanColor);
                    }
                setLabel(i, row[1]);
                } else if (i >= row[2] && i < row[3]) {
                    if (i == row[2]) {
                        cyanColor = isCyan ? new Color(51*k, 51*k, 0) : new Color(51*k, 0, 51*k);
                        setRGB(block + 1, new Color(0, 51, 0), new Color(255, 255, 0), cyanColor);
                    }
                setLabel(i, row[2]);
                } else if (i >= row[3] && i < row[4]) {
                    if (i == row[3]) {
                        cyanColor = isCyan ? new Color(51*k, 51*k, 0) : new Color(0, 51*k, 51*k);
                        setRGB(block, new Color(51, 0, 0), new Color(255, 255, 0), cyanColor);
                    }
                setLabel(i, row[3]);
                } else if (i >= row[4] && i < row[5]) {
                    if (i == row[4]) {
                        cyanColor = isCyan ? new Color(0, 51*k, 51*k) : new Color(51*k, 51*k, 0);
                        setRGB(block + 1, new Color(0, 0, 51), new Color(0, 255, 255), cyanColor);
                    }
                setLabel(i, row[4]);
                }
                // Each new label gets a move listener, so hovering applies its color at once, and
                // a light gray frame that colorLabel_mouseMoved swaps for white while hovered.
                colorLabel0[i].addMouseMotionListener(new MouseMotionListener() {
                        public void mouseMoved(MouseEvent e) { colorLabel_mouseMoved(e); }
                        public void mouseDragged(MouseEvent e) { }
                });
                colorLabel0[i].setBorder(BorderFactory.createLineBorder(
                                        Color.lightGray, 1));
            }
        }
        /**
         * Same six-segment scheme with gray steps and a white maximum. With k = 1 and the flag
         * true: segment 0 passes black for all three colors, so its five labels are black. Segment
         * 1 uses variant 3 and gets grays 51, 102, 153, 204, 255. Segment 2 uses variant 2 and
         * gets 255 down to 51.
         */
        public void setGrayPaletteColor(int k, int block, boolean isGray) {        //调色板色块的颜色设定
            Color grayColor = Color.GRAY;
            for (int i = 0; i < maxColumn; ++i) {
                if (i < row[0]) {
                    if (i == 0) {
                        grayColor = isGray ? new Color(0, 0, 0) : new Color(51*k, 0, 51*k);
                        setRGB(block, new Color(0, 0, 0), new Color(0, 0, 0), grayColor);
                    }
                setLabel(i, 0);
                } else if (i >= row[0] && i < row[1]) {
                    if (i == row[0]) {
                        grayColor = isGray ? new Color(51*k, 51*k, 51*k) : new Color(0, 51*k, 51*k);
                        setRGB(block + 1, new Color(51, 51, 51), new Color(255, 255, 255), grayColor);
                    }
                setLabel(i, row[0]);
                } else if (i >= row[1] && i < row[2]) {
                    if (i == row[1]) {
                        grayColor = isGray ? new Color(51*k, 51*k, 51*k) : new Color(51*k, 51*k, 0);
                        setRGB(block, new Color(51, 51, 51), new Color(255, 255, 255), grayColor);
                    }
                setLabel(i, row[1]);
                } else if (i >= row[2] && i < row[3]) {
                    if (i == row[2]) {
                        grayColor = isGray ? new Color(51*k, 51*k, 51*k) : new Color(51*k, 0, 51*k);
                        setRGB(block + 1, new Color(51, 51, 51), new Color(255, 255, 255), grayColor);
                    }
                setLabel(i, row[2]);
                } else if (i >= row[3] && i < row[4]) {
                    if (i == row[3]) {
                        grayColor = isGray ? new Color(51*k, 51*k, 51*k) : new Color(0, 51*k, 51*k);
                        setRGB(block, new Color(51, 51, 51), new Color(255, 255, 255), grayColor);
                    }
                setLabel(i, row[3]);
                } else if (i >= row[4] && i < row[5]) {
                    if (i == row[4]) {
                        grayColor = isGray ? new Color(51*k, 51*k, 51*k) : new Color(51*k, 51*k, 0);
                        setRGB(block + 1, new Color(51, 51, 51), new Color(255, 255, 255), grayColor);
                    }
                setLabel(i, row[4]);
                }
                colorLabel0[i].addMouseMotionListener(new MouseMotionListener() {
                        public void mouseMoved(MouseEvent e) { colorLabel_mouseMoved(e); }
                        public void mouseDragged(MouseEvent e) { }
                });
                colorLabel0[i].setBorder(BorderFactory.createLineBorder(
                                        Color.lightGray, 1));
            }
        }
        /**
         * Makes label i from color[i - col], so each segment's five labels read entries 0 to 4;
         * the first line only matters for an index below col, which no call in this class passes.
         * The tooltip lists the label's RGB values.
         */
        void setLabel(int i, int col) {
            if (i - col < 0) i = col;
            icon[i - col] = new ColorIcon(color[i - col], iconWidth, iconHeight);
            colorLabel0[i] = new JLabel(icon[i - col]);
            createIconToolTipText(colorLabel0[i], color[i - col]);
        }
        /**
         * k is the bitwise OR of rgbMin's channels divided by 51, with channels under 51 counted
         * as 0; in every call from this class each nonzero channel equals 51 * k, so the OR yields
         * k. It then computes length = 6 - k shades and pads the other k entries with the nearest
         * computed one.
         */
        public void setRGB(int choose, Color rgb, Color rgbMax, Color rgbMin ) {
            int r = rgb.getRed();
            int g = rgb.getGreen();
            int b = rgb.getBlue();
            int maxr = rgbMax.getRed();
            int maxg = rgbMax.getGreen();
            int maxb = rgbMax.getBlue();
            int minr = rgbMin.getRed();
            int ming = rgbMin.getGreen();
            int minb = rgbMin.getBlue();
            int remeindr = 0, remeindg = 0, remeindb = 0;
            int k = 0, length = 0;
            if (minr >= 51) remeindr = minr / 51;
            if (ming >= 51) remeindg = ming / 51;
            if (minb >= 51) remeindb = minb / 51;
            k = remeindr | remeindg | remeindb;
            length = color.length - k;
            // Variants 0 and 1 subtract rgbMin and fill color[k] to color[5]; 0 steps down from
            // the top, 1 in reverse. For example, variant 0 with step (0, 51, 0), maximum (0, 255,
            // 255) and minimum (0, 0, 0) gives k = 0 and green 255, 204, 153, 102, 51, 0.
            switch (choose) {
                case 0 :
                    for (int i = 0; i <  length; i++) {
                        for (int j = 0; j < 3; j++) {
                            if (j == 0) intColor[j] = (maxr - minr - i*r);
                            if (j == 1) intColor[j] = (maxg - ming - i*g);
                            if (j == 2) intColor[j] = (maxb - minb - i*b);
                        }
                        color[i+k] = new Color(intColor[0], intColor[1], intColor[2]);
                    }
                    // Copies color[k] into the k entries before it; k = 2 sets color[0] and
                    // color[1] to color[2].
                    if (k == 1)  color[0] = color[1];
                    else if (k == 2) {
                        for (int i = 0; i < k; i++)   color[i] = color[k];
                    } else if (k == 3) {
                        for (int i = 0; i < k; i++)  color[i] = color[k];
                    } else if (k == 4) {
                        for (int i = 0; i < k; i++)  color[i] = color[k];
                    } else if (k == 5) {
                        for (int i = 0; i < k; i++)  color[i] = color[k];
                    }
                    break;
                case 1 :
                    for (int i = 0; i <  length; i++) {
                        for (int j = 0; j < 3; j++) {
                            if (j == 0) intColor[j] = (maxr - minr - (length - i - 1)*r);
                            if (j == 1) intColor[j] = (maxg - ming - (length - i - 1)*g);
                            if (j == 2) intColor[j] = (maxb - minb - (length - i - 1)*b);
                        }
                        color[i+k] = new Color(intColor[0], intColor[1], intColor[2]);
                    }
                    if (k == 1)  color[0] = color[1];
                    else if (k == 2) {
                        for (int i = 0; i < k; i++)   color[i] = color[k];
                    } else if (k == 3) {
                        for (int i = 0; i < k; i++)  color[i] = color[k];
                    } else if (k == 4) {
                        for (int i = 0; i < k; i++)  color[i] = color[k];
                    } else if (k == 5) {
                        for (int i = 0; i < k; i++)  color[i] = color[k];
                    }
                    break;
                case 2 :
                    // Variants 2 and 3 ignore rgbMin, except on channels where the step and the
                    // maximum are both 0, which keep rgbMin's value. Take step (0, 51, 0), maximum
                    // (0, 255, 255) and minimum (204, 0, 204): k = 4 and length = 2, red stays
                    // 204, green gives 255 then 204, blue stays 255.
                    for (int i = 0; i <  length; i++) {
                        for (int j = 0; j < 3; j++) {
                            if (j == 0) {
                                if (r == 0 && maxr == 0) {
                                    intColor[j] = minr;
                                } else
                                    intColor[j] = (maxr - 0 - i*r);
                            }
                            if (j == 1) {
                                if (g == 0 && maxg == 0) {
                                    intColor[j] = ming;
                                } else
                                    intColor[j] = (maxg - 0 - i*g);
                            }
                            if (j == 2) {
                                if (b == 0 && maxb == 0) {
                                    intColor[j] = minb;
                                } else
                                    intColor[j] = (maxb - 0 - i*b);
                            }
                        }
                        color[i] = new Color(intColor[0], intColor[1], intColor[2]);
                    }
                    // Copies the last computed entry, color[5 - k], into the k entries after it;
                    // in the example above, color[2] to color[5] become (204, 204, 255).
                    if (k == 1)  color[5] = color[4];
                    else if (k == 2) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    } else if (k == 3) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    } else if (k == 4) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    } else if (k == 5) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    }
                    break;
                case 3 :
                    // Same as variant 2 with the step index reversed, so the most-reduced shade
                    // lands in color[0] and the maximum in color[length - 1].
                    for (int i = 0; i <  length; i++) {
                        for (int j = 0; j < 3; j++) {
                            if (j == 0) {
                                if (r == 0 && maxr == 0) {
                                    intColor[j] = minr;
                                } else
                                    intColor[j] = (maxr - 0 - (length - i - 1)*r);
                            }
                            if (j == 1) {
                                if (g == 0 && maxg == 0) {
                                    intColor[j] = ming;
                                } else
                                    intColor[j] = (maxg - 0 - (length - i - 1)*g);
                            }
                            if (j == 2) {
                                if (b == 0 && maxb == 0) {
                                    intColor[j] = minb;
                                } else
                                    intColor[j] = (maxb - 0 - (length - i - 1)*b);
                            }
                        }
                        color[i] = new Color(intColor[0], intColor[1], intColor[2]);
                    }
                    if (k == 1)  color[5] = color[4];
                    else if (k == 2) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    } else if (k == 3) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    } else if (k == 4) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    } else if (k == 5) {
                        for (int i = 0; i < k; i++)   color[5-i] = color[5-k];
                    }
                    break;
            }
        }
        /**
         * Resets the previous label's border, highlights this one and applies its color straight
         * away through setSelectedColor, with no click needed. getRGB includes the alpha byte, so
         * opaque red gives ffff0000 and colorHex becomes 0xFFFF0000.
         */
        public void colorLabel_mouseMoved(MouseEvent e) {
            tempLabel.setBorder(BorderFactory.createLineBorder(Color.lightGray, 1));
            JLabel colorLabel = (JLabel)e.getSource();
            tempLabel = colorLabel;
            colorLabel.setBorder(BorderFactory.createLineBorder(Color.white, 1));
            settingColor = ((ColorIcon)colorLabel.getIcon()).getColor();
            StringBuffer hexValue = new StringBuffer();
            hexValue.append(Integer.toHexString(settingColor.getRGB()));       //颜色的十六进制表示
            colorHex = "0x"+hexValue.toString().toUpperCase();
            setSelectedColor(settingColor);
        }
        /**
         * The tooltip shows the channels as "r, g, b", for example 204, 255, 255.
         */
        public JLabel createIconToolTipText(JLabel label, Color color) {
            label.setToolTipText(Integer.toString(color.getRed()) + ", " +
            Integer.toString(color.getGreen()) + ", " +
            Integer.toString(color.getBlue()));
            return label;
        }
    }
}
