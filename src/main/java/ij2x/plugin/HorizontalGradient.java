/*
 * Lets the user build a lookup table from up to 24 colour stops and apply it live to the current
 * non-RGB ImageJ image. When the static index is 1 (set by the "isLUT" argument), run saves the
 * image's table, then opens a dialog with a histogram plot, a swatch palette, stop checkboxes and
 * four tool buttons. Hovering a swatch makes its colour current, and checking a stop stores that
 * colour there. Each stop change rebuilds a 256-entry table through LutApply, which interpolates
 * linearly between the checked stops. The saved table is put back on cancel, on reset, or when
 * stop 0 is left unchecked; static fields such as index and settingColor are shared by every
 * instance and survive between runs.
 */
package ij2x.plugin;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij2x.gui.GenericDialog;
import ij.gui.Roi;
import ij.io.FileInfo;
import ij.plugin.PlugIn;
import ij.process.ByteProcessor;
import ij.process.ImageProcessor;

import ij.gui.ColorChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageProducer;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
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
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Serves both as the PlugIn entry point and as the listener for every stop checkbox and tool
 * button, so the handlers tell sources apart by identity or by tooltip text.
 */
public class HorizontalGradient extends JComponent implements PlugIn, ItemListener, ActionListener {
	private BorderLayout borderLayout1;
 	
	/**
     * 水平渐变色主类
     */
    public HorizontalGradient() {
		// Field initialisers run before this body, so lutColor already has 24 slots and names and
		// lutChecked get 48: one stop box and one display box per slot.
		grayBorder=BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.gray,Color.lightGray);
		lightGrayBorder=BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.lightGray,Color.lightGray);
		names= new String[lutColor.length*2];
		lutChecked= new boolean[lutColor.length*2];
		plot = new GradientPlot();
    }
    
    /** 设置前景色默认值*/
	protected static Color settingColor = Color.white;
	/** 设置前景色临时值*/
	protected Color oldsettingColor;
    protected JPanel colorPane;
    protected JPanel colorPanel;
    protected JPanel palettePanel;
    protected GridBagLayout gridBagLayout1;
    /**
     * Slots 2 to 11 are replaced by palette rows in createColorArea and laid out by jbInit; slots
     * 0 and 1 stay as plain panels and are never added.
     */
    protected JPanel[] jPanel = new JPanel[12];
    public JLabel tempLabel;
    public String colorHex; // 存放用户选择十六进制颜色名称
	/**
	 * Swatches per palette row; setPaletteColor fills colorLabel0 up to index maxColumn - 1, so
	 * this must not exceed that array's 30 entries.
	 */
	protected int maxColumn = 30;
    protected Border border1;
    protected String[] curstringRGB = new String[3];// 当前RGB颜色值
    protected GridBagLayout gridBagLayout2 = new GridBagLayout();
    protected BorderLayout borderLayout2; // 色板面板
    protected BorderLayout borderLayout3;
	protected boolean pressed = true;
    public ColorIcon icon;
    public String[] stringRGB;
	private ColorIconArea colorIconArea = null;	
	public ImagePlus imp;
	private ImageProcessor ip;
	private Vector<JComponent> checkBox,lutCheckBox;
	/**
	 * Stays 0 in this class, so run takes the default colour from Roi.getColor() on every run.
	 */
	private static int tempColor = 0; // 初始化临时颜色值
	/**
	 * Static, so once a run sets it to 1, every later run and every instance takes the LUT path; 0
	 * is the only other value tested.
	 */
	private static int index ; // 对话框类型索引, 1表示LUT
	/**
	 * Slot of the stop most recently checked; unchecking stop 0 resets to the colour stored in
	 * this slot.
	 */
	private static int lutColorIndex; //初始化当前选择项索引
	/**
	 * rowIndex times colorIndex gives the 24 stops; rowIndex is also the row count passed for the
	 * checkbox group.
	 */
	private static int rowIndex=3; //列表框控件行数
	private static int colorIndex=8; //列表框控件列数
	private Color[] lutColor = new Color[colorIndex*rowIndex]; //颜色数组
    /**
     * Entries 0 to 23 are the stop boxes; entry i + 24 is the display box whose icon shows the
     * colour of stop i.
     */
    private JCheckBox[] checkBoxes = new JCheckBox[lutColor.length*2]; //设置24项复选框和24选择色复选框
	private JButton ccButton;
	private JButton resetButton;
	private JButton compilerunButton;
	private JButton saveAsJavaButton;
    private ButtonGroup group;
    private boolean background;
    public boolean isShowing = false;
    public boolean isLUT = false;
    private static boolean isRoiChecked=true; 
    private static boolean isFGChecked=false; 
    private static boolean isBGChecked=false;
    private static HorizontalGradient instance;

	private ImageJ ij;
	private Image image;
	private long  mouseDownTime;
	public static final int DOUBLE_CLICK_THRESHOLD  = 650;
	private BevelBorder bb;
	private Border grayBorder;
	private Border lightGrayBorder;
	/**
	 * Labels and initial states handed to addCheckboxGroupPanel; lutGUI clears them to empty and
	 * false before every dialog.
	 */
	private String[] names;
	private boolean[] lutChecked;
	private GenericDialog gd;
	private static boolean colorDialog=false;
	/**
	 * True while lutGUI's dialog is open on this instance, so a second call in that time returns
	 * false instead of building another dialog.
	 */
	private boolean lutDialog = false;
	/**
	 * The table the image had when the dialog opened; setLUT puts it back on cancel, reset, or an
	 * unchecked first stop.
	 */
	private FileInfo  fi;
	/**
	 * Histogram view inside the dialog, refreshed each time a table is applied to the image.
	 */
	private GradientPlot plot;

    // 单例实例
    public static HorizontalGradient getInstance() {
        // Creates the instance on the first call and returns that same object afterwards.
        if (instance == null) {
           instance = new HorizontalGradient();
        }
        return instance;
    }
    
    public void run(String arg) {
    	
    	try {
			
			ij = IJ.getInstance(); // 初始化ImageJ实例
						
			// Only the exact argument "isLUT" switches to table mode; any other argument leaves
			// index as earlier runs set it.
			if (arg!=null&&arg.equals("isLUT")) {
				
				isLUT = true;
				index = 1; 
			}
			if (tempColor==0) {
				settingColor = Roi.getColor();
			}
			// Must run before showDialog, because lutGUI adds palettePanel, which jbInit fills
			// with swatch rows.
			jbInit(); // 界面初始化
			
			// A false return covers no image or an RGB image, cancel, a dialog that is already
			// open, or an unchecked first colour box. In each case no gradient is applied.
			if (!showDialog())  // 显示对话框
				return;

			// Rebuilds the table from the checked stops and applies it again once the dialog has
			// been accepted.
			gradientShow(); //显示线性渐变色			
			
		} catch (Exception ex) {
			// Exceptions from building or showing the dialog are reported through ImageJ instead
			// of reaching the caller.
			IJ.handleException(ex);
		}
    }
    
    /**
     * 显示控制面板和执行事件
     * @return boolean
     */
	boolean showDialog() {
		
		// Stays true when index is not 1, so no dialog is shown and run goes straight on to
		// gradientShow.
		boolean colorOrLut=true;
		// A fresh button group and dialog are made on every call, so nothing from an earlier
		// dialog is reused.
		group = new ButtonGroup();
		gd = new GenericDialog("");
		
		switch (index) {
			case 1: // LUT
				colorOrLut=lutGUI(gd);
				break;
			default:
				break;
		}
		return colorOrLut;
	}
	
	
	/**
	 * LUT列表框
	 * @param gd
	 */
	boolean lutGUI(GenericDialog gd) {
		// No image, or an RGB image, gives an error message and ends the run. Otherwise getLUT
		// reads the current image directly.
		ImagePlus imp = WindowManager.getCurrentImage();
		if (imp==null) {
			IJ.error(" there are no images open ");
			return false;
		} else if (imp.getType()==ImagePlus.COLOR_RGB) {
			IJ.error("Color tables cannot be assiged to RGB Images.");
			return false;
		}
		
		// Taken before any table changes, so the plot starts from the image as it is.
		plot.setHistogram(imp);
			
			
		// Saved before any preview is applied; every later restore returns to this table.
		fi=getLUT();
			
		        
		if (lutDialog) {
			gd.toFront();
            return false;
            
		} else {
			// Clears all 48 labels and states so each dialog opens with every box unchecked.
			for (int i =0; i< lutColor.length*2; i++) {
				names[i]="";
			    lutChecked[i]= false;
			}
		}
			
		lutDialog = true;
		gd.setTitle("Large Gradient"); 
		JLabel rgbLabel = new JLabel(" Horizontal Gradient ");
		JPanel rgbPanel = new JPanel();
		rgbPanel.add(rgbLabel);
		JLabel defineColorLabel = new JLabel(" DC:");
		defineColorLabel.setToolTipText("Define Color");
		defineColorLabel.setBorder(lightGrayBorder);
		rgbLabel.setBorder(grayBorder);
	    gd.addPanel(rgbPanel, GridBagConstraints.WEST, new Insets(0, 0, 0, 10));
	    
		JPanel buttonPanel = new JPanel();
		// actionPerformed matches buttons by these tooltip strings, so renaming one means changing
		// the matching test there too.
		ccButton=createButton(ccButton,"Color Chooser");
		ccButton.setIcon(createIcon("s_cchooser"));
		ccButton.setRolloverIcon(createIcon("s_cchooser_ro"));
		ccButton.setPressedIcon(createIcon("s_cchooser_press"));
		resetButton=createButton(resetButton,"Deselect CheckBox");
		resetButton.setIcon(createIcon("s_reset"));
		resetButton.setRolloverIcon(createIcon("s_reset_ro"));
		resetButton.setPressedIcon(createIcon("s_reset_press"));
		saveAsJavaButton=createButton(saveAsJavaButton,"Save As Java");
		saveAsJavaButton.setIcon(createIcon("lutimages/s_save"));
		saveAsJavaButton.setRolloverIcon(createIcon("lutimages/s_save_ro"));
		saveAsJavaButton.setPressedIcon(createIcon("lutimages/s_save_press"));
		compilerunButton=createButton(compilerunButton,"Compile And Run");
		compilerunButton.setIcon(createIcon("lutimages/s_runright"));
		compilerunButton.setRolloverIcon(createIcon("lutimages/s_runright_ro"));
		compilerunButton.setPressedIcon(createIcon("lutimages/s_runright_press"));

		// One row of four cells with 5-pixel gaps between them.
		buttonPanel.setLayout(new GridLayout(1,4,5,0));
		buttonPanel.add(ccButton);
		buttonPanel.add(resetButton);
		
		buttonPanel.add(saveAsJavaButton);
		buttonPanel.add(compilerunButton);
		buttonPanel.setBorder(lightGrayBorder);
		
		JPanel thresholdPanel = new JPanel();
		
		thresholdPanel.add(plot);
		thresholdPanel.setBorder(lightGrayBorder);
		
		gd.addPanel(thresholdPanel, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		
		JPanel colorCheckBoxPanel = new JPanel();
		// Requests 48 checkboxes in rowIndex rows; the pairing below relies on their order in the
		// dialog's checkbox list.
		colorCheckBoxPanel.add(gd.addCheckboxGroupPanel(rowIndex, checkBoxes.length, names,lutChecked));

		JPanel control=new JPanel();
		control.add(colorCheckBoxPanel);
		
		colorCheckBoxPanel.setBorder(lightGrayBorder);
		JPanel bap=new JPanel();
		bap.add(palettePanel);
		bap.setBorder(lightGrayBorder);
		
		gd.addPanel(control, GridBagConstraints.CENTER, new Insets(0, 0, 0, 0));
		gd.addPanel(buttonPanel, GridBagConstraints.WEST, new Insets(0, 10, 0, 0));
		gd.addPanel(bap, GridBagConstraints.CENTER, new Insets(5, 5, 5, 5));
		
		// Reads back the boxes just added; the loop below takes them in pairs, stop box first and
		// display box second.
		lutCheckBox = gd.getCheckboxes();

		// Stop i comes from position 2i and its display box from 2i + 1; for stop 3 that is
		// positions 6 and 7, stored at checkBoxes[3] and checkBoxes[27].
		for (int i = 0; i  < lutColor.length; i ++){  
			checkBoxes[i] = (JCheckBox) lutCheckBox.elementAt(i*2);
			checkBoxes[i+lutColor.length] = (JCheckBox) lutCheckBox.elementAt(i*2+1);
		}
		// Only the 24 stop boxes get listeners; display boxes only show a colour through their
		// icon.
		for (int i = 0; i < lutColor.length; i++){
			checkBoxes[i].addItemListener(this);
		}	
		for (int i = 0; i < lutColor.length; i++){			
			checkBoxes[i].addActionListener(this);			
		}
		for (int i = 0; i < lutColor.length; i++){
			checkBoxes[i].setToolTipText("Checkbox Color "+(i+1));
		}
		for (int i = 0; i < lutColor.length; i++){
			checkBoxes[i+lutColor.length].setToolTipText("Selected Color "+(i+1));
		}						
		// Display boxes start white until a colour is previewed or a stop is checked.
		for (int i = 0; i < lutColor.length; i++){
			checkBoxes[i+lutColor.length].setIcon(new ColorIcon(Color.white));
		}	
		// Brings oldsettingColor in line with the current colour before the dialog opens.
		this.setSelectedColor(getSelectedColor());
		gd.showDialog();
		// Cancel, or accepting with stop 0 unchecked, restores the table saved in fi and undoes
		// the live previews; only an accept with stop 0 checked keeps the gradient.
		if (gd.wasCanceled()){
			setLUT(fi);
			isShowing=false;
		} else if (!checkBoxes[0].isSelected()) {
				setLUT(fi);
				isShowing = false;
		} else {
			isShowing = true;
		}
		// Cleared whatever the outcome, so the next call can open a new dialog.
		lutDialog = false;
		
		return isShowing;
	}
    
	/**
	 * The button passed in is replaced by a new one, so callers must use the returned value.
	 */
	private JButton createButton(JButton action,String tooltip) {
		action= new JButton(); 
		action.setToolTipText(tooltip);        
		action.addActionListener(this);   
		setBorderlessButton(action);
		return action;
	}
	
	/**
	 * Removes margin, border, fill and focus ring so only the icon is drawn.
	 */
	void setBorderlessButton(JButton button) {
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusPainted(false);
	}
	
	/**
	 * 创建新图标
	 * @param key
	 * @return 图标
	 */
	private Icon createIcon(String key) {
	     // Icons are loaded as resources relative to the ImageJ class, from the folder in the
	     // icondir preference (default images/) plus key and .gif; key s_reset gives
	     // images/s_reset.gif.
	     String dir = Prefs.getString("icondir", "images/");
	     String fileName = key + ".gif";
	     String path = dir + fileName;
	     URL url = ij.getClass().getResource(path);
	     if (url!=null) {
	         // Also keeps the decoded image for paintComponents; a failure here is ignored and
	         // leaves the previous image in place.
	         try {image = ij.createImage((ImageProducer)(url.getContent()));}
	         	         catch (Exception e) {}
	        if (image!=null) {}
	     }
	     // A missing icon gives none, and the button shows its tooltip only.
	     Icon icon = url != null ? new ImageIcon(url) : null;
	     return icon;
	}

    /**
     * 得到十六进制颜色名称
     * @return
     */
	public String getHexColor() {
		return colorHex;
	}

	public void setHexColor(String hexcolor) {
		colorHex = hexcolor;
	}

	/**
     * 得到前景色.
     */
	public Color getSelectedColor() {
		
		// settingColor is static, so this is the colour last hovered or set in any instance.
		return settingColor; 
	}
	
    /**
     * 得到一组前景色.
     */
	public Color[] getSelectedColors() {
		
		// Returns the live array; slots of stops never checked are still null.
		return lutColor; 
	}
    
    /**
     * 设置前景色.
     */
	public void setSelectedColor(Color color) {

		settingColor = color;
		oldsettingColor = settingColor;
	}

    /**
     * 设置一组前景色.
     */
	public void setSelectedLutColor(Color color) {

		settingColor = color ;
		oldsettingColor = settingColor;
		// Previews the colour on the display box of each unchecked stop; checked stops keep the
		// colour they stored.
		for (int i=0; i<lutColor.length; i++){
			if (!checkBoxes[i].isSelected()) {
				checkBoxes[i+lutColor.length].setIcon(new ColorIcon(color));
			}
		}
	}
	/**
	 * 重置颜色
	 * @param color
	 */
	public void resetColor(Color color){
		settingColor = color;
		oldsettingColor = settingColor;
		
		// setSelected fires itemStateChanged for each box that was checked, so each of those
		// changes rebuilds the gradient before the saved table is restored below.
		for (int i=0; i<lutColor.length; i++) {
			checkBoxes[i].setSelected(false);
		}
		// All stops are unchecked at this point, so every display box takes the reset colour.
		for (int i=0; i<lutColor.length; i++) {
			if (!checkBoxes[i].isSelected()) {
				checkBoxes[i+lutColor.length].setIcon(new ColorIcon(color));
			}
		}
		setLUT(fi);
	}
		

    /**
     * 设置能当显示选择色的边界.
     */
	public void setSelectedColor(JPanel panel, Color color) {
		
		// Both bevel edges use the same colour, so the panel gets a plain frame in that colour.
		Border colorBorder=BorderFactory.createBevelBorder(BevelBorder.LOWERED,color,color);
		panel.setBorder(colorBorder);
	}

	/**
	 * 界面初始化.
	 */
	private void jbInit() throws Exception {
		// Beans.instantiate builds each object from its class name through this class's loader,
		// which for these classes calls their no-argument constructors.
		borderLayout1=(BorderLayout)Beans.instantiate(this.getClass().getClassLoader(), BorderLayout.class.getName());
	    colorPanel=(JPanel)Beans.instantiate(this.getClass().getClassLoader(), JPanel.class.getName());
	    colorPane=(JPanel)Beans.instantiate(this.getClass().getClassLoader(), JPanel.class.getName());
	    palettePanel=(JPanel)Beans.instantiate(this.getClass().getClassLoader(), JPanel.class.getName());
	    gridBagLayout1=(GridBagLayout)Beans.instantiate(this.getClass().getClassLoader(), GridBagLayout.class.getName());
	    
	    for (int i=0; i<jPanel.length; i++) {
	        jPanel[i]=(JPanel)Beans.instantiate(this.getClass().getClassLoader(), JPanel.class.getName());
        }

		// Must exist before the first mouse move, because colorLabel_mouseMoved resets this
		// label's border first.
		tempLabel=(JLabel)Beans.instantiate(this.getClass().getClassLoader(), JLabel.class.getName());

		borderLayout2=(BorderLayout)Beans.instantiate(this.getClass().getClassLoader(), BorderLayout.class.getName());
	    borderLayout3=(BorderLayout)Beans.instantiate(this.getClass().getClassLoader(), BorderLayout.class.getName());
		border1 = BorderFactory.createLineBorder(Color.black,1);

		this.setLayout(borderLayout1);
		// The swatch area is made once per instance, but createColorArea rebuilds its labels on
		// every run.
		if (colorIconArea == null) {
			colorIconArea = new ColorIconArea();
		}
		// Replaces jPanel[2] to jPanel[11]; it must come before the loop below adds those panels
		// to the palette.
		createColorArea();

		colorPanel.setLayout(borderLayout2);
		colorPane.setLayout(borderLayout3);
		palettePanel.setLayout(gridBagLayout1);
		palettePanel.setBorder(grayBorder);
		colorPanel.add(palettePanel, BorderLayout.CENTER);
		colorPane.add(colorPanel, BorderLayout.CENTER);
		this.add(colorPane,BorderLayout.CENTER);
		// 把各色板行面板加到调色板面板上
		for (int i=2; i<jPanel.length; i++) {
		palettePanel.add(jPanel[i],new GridBagConstraints(0, i-1, 1, 1,0.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0,
		0), 0, 0));
	}

	}

	/**
	 * 创建色板区.
	 */
	public void createColorArea() {
		// Each palette call rebuilds all 30 labels as new JLabel objects before doGridbagLayout
		// adds them, so every row panel keeps its own labels and later calls leave earlier rows
		// untouched.
		boolean isYellow = false;
			// k runs 4, 3, 2, 1 with block 2 and isYellow false, filling rows 2 to 5.
			for (int i = 2; i < 6; i++) {
				colorIconArea.setPaletteColor(6-i, 2, isYellow);
				jPanel[i] = doGridbagLayout(colorIconArea.colorLabel0, maxColumn);
			} 
			isYellow = true;
			// k runs 0 to 4 with block 0 and isYellow true, filling rows 6 to 10.
			for (int i = 0; i < 5; i++) {
				colorIconArea.setPaletteColor(i, 0, isYellow);
				jPanel[i + 6] = doGridbagLayout(colorIconArea.colorLabel0, maxColumn);
			}
			// A single grey row with k 1 and block 2 fills row 11.
			for (int i = 1; i < 2; i++) { // 灰色区域
				colorIconArea.setGrayPaletteColor(i, 2, isYellow);
				jPanel[i + 10] = doGridbagLayout(colorIconArea.colorLabel0, maxColumn);
		}
	}

	/**
	 * 用GridBagLayout 面板把按钮排成一线
	 * @param comp
	 * @param column
	 * @return JPanel
	 */
	public JPanel doGridbagLayout(Component[] comp, int column) {
	
	JPanel pan = new JPanel(); 
	GridBagLayout gb = new GridBagLayout(); 
	GridBagConstraints c = new GridBagConstraints();
	pan.setLayout(gb);
	c.insets = new Insets(0, 0, 0, 0); // 每边增加的间隙
	c.anchor = GridBagConstraints.CENTER;
	c.weighty = 0.0;
	c.weightx = 0.0;
	c.gridwidth = 1;
	// Every column-th component ends its grid row: with column 30, (i % 30) - 29 is first 0 at i =
	// 29, so 30 swatches form one row and a 31st would start another.
	for (int i = 0; i < comp.length; i++) { // 循环设置控件(即图标)的布局方式
		c.gridwidth = 1;
	// 如为该行最后一个图标
	if ((i % column) - column + 1 == 0)
		c.gridwidth = GridBagConstraints.REMAINDER; 
		// 设置控件的布局
		gb.setConstraints(comp[i], c); 
		// 将图标加到面板
		pan.add(comp[i], c); 
	
	} 
	return pan;
	}

	/**
	 * Checking stop i records i as the last checked stop and stores the current colour as
	 * stop i. Unchecking stop 0 resets everything to the colour of the last recorded stop. The
	 * gradient is then rebuilt in both cases.
	 */
	public void itemStateChanged(ItemEvent e) {
		JCheckBox box = (JCheckBox) e.getItem();
		switch (index) {
			case 1: // LUT
					// The second test does not depend on i, so unchecking stop 0 is handled on the
					// first pass; unchecking any other stop leaves the loop without touching
					// lutColor.
					for (int i = 0; i < lutColor.length; i++) {
						if (box == checkBoxes[i] && checkBoxes[i].isSelected()) {
							lutColorIndex = i; 
							// Stores the current colour, either the swatch last hovered or the
							// colour chooser's result, as this stop.
							lutColor[lutColorIndex]=getSelectedColor();
							checkBoxes[i+lutColor.length].setIcon(new ColorIcon(lutColor[lutColorIndex]));
							break;
						} else if (box == checkBoxes[0] && !checkBoxes[0].isSelected()){
							resetColor(lutColor[lutColorIndex]);
							break;
						}
					}
					// Runs after every change, so checking or unchecking any stop reapplies the
					// table to the image at once.
					gradientShow();
				break;
				default:
					break;
		}
	}

	/**
	 * 事件处理.
	 */
	public void actionPerformed(ActionEvent e) {
		Object comp = e.getSource();
		// Checkbox action events also arrive here and pass through, because only JButton sources
		// are handled.
		if (index==1){
			if (comp instanceof JButton) {
				JButton temButton = (JButton) comp;
				if (temButton.getToolTipText().equals("Color Chooser")){
					Color c=getSelectedColor();
					ColorChooser cc = new ColorChooser(((background?"Choosed Color":"Choosed Color")+" Color"), c,false);
					c= cc.getColor();
					// Cancel gives null and leaves the colour as it was.
					if (c != null)
						setSelectedLutColor(c);
				} else if (temButton.getToolTipText().equals("Deselect CheckBox")) {
					// Unchecks all stops, paints every display box black and puts back the table
					// saved when the dialog opened.
					resetColor(Color.black);
					setLUT(fi);

				} else if (temButton.getToolTipText().equals("Save As Java")) {
					// Runs other plug-ins by class name and leaves the dialog as it is.
					IJ.runPlugIn("ij2x.plugin.Lut2Java", "");
				} else if (temButton.getToolTipText().equals("Compile And Run")) {
					IJ.runPlugIn("ij.plugin.Compiler", "");
				}
			}
		}
	}

	/**
	 * 绘制图标图像
	 */
	@Override
	public void paintComponents(Graphics g) {
	    // Draws the icon image last decoded in createIcon at the top-left corner.
	    g.drawImage(image, 0, 0, this);
	}

	/** 
	 * 创建新色板图象
	 **/	
	public class LutApply extends ImagePlus{				
	
		/**
		 * Builds a 256-entry table from count segments over gc[0..count], so gc needs count + 1
		 * colours. With count 2 the interval is 128: entries 0 to 127 step from gc[0] toward gc[1]
		 * by (gc[1] - gc[0]) / 128 per channel, entry 127 is then set to gc[1], and entries 128 to
		 * 255 run from gc[1] to gc[2].
		 */
		public void apply (Color[] gc, int count) {
			
			if (gc == null)
		    	return;
		    			
		    FileInfo fi = new FileInfo();
		    fi.reds = new byte[256];
		    fi.greens = new byte[256];
		    fi.blues = new byte[256];
		    fi.lutSize = 256;
			
		    float nColorsfl = 256;
		    float interval = nColorsfl/count;
		    int pos;
		    float iR,iG,iB; //iR,iG,iB存放每一次循环中的初值，每个色点的RGB值
		    float idR,idG,idB; //存放每次循环中各色点RGB需要增加的步数
		    int j;
		    for (j=0; j<count; j++) { // 对各颜色区间的循环
		    	iR = gc[j].getRed(); // 每个色点R的初值
		    	iG = gc[j].getGreen();// 每个色点G的初值
		    	iB = gc[j].getBlue(); // 每个色点B的初值
			    idR = gc[j+1].getRed()-gc[j].getRed();  // 当前色点R需要增加的步数
			    idG = gc[j+1].getGreen()-gc[j].getGreen();  // 当前色点G需要增加的步数
			    idB = gc[j+1].getBlue()-gc[j].getBlue();    // 当前色点B需要增加的步数
			    idR/=interval;
			    idG/=interval;
			    idB/=interval;
			    pos=0;
			    // Segment j starts at the truncated interval * j, so fractional intervals still
			    // join up: for count 3 the segments cover 0 to 84, 85 to 169 and 170 to 255.
			    pos=(int)(interval*j);
			    	
				  while (pos<(int)(interval*j+interval)) {
					
					// The float narrows through int to byte, so 128 to 255 are stored as negative
					// bytes; IndexColorModel reads them back as unsigned.
					fi.reds[pos] = (byte)iR; // R色值分量
					fi.greens[pos] = (byte)iG; // G色值分量
					fi.blues[pos] = (byte)iB; // B色值分量
					pos++;
					iR = iR + idR;
					iG = iG + idG;
					iB = iB + idB;
				}
				// Sets the segment's last entry to the end colour exactly, so rounding in the
				// stepped values cannot leave the boundary short of it.
				int last=(int)(interval*(j)+interval)-1;
			    fi.reds[last] = (byte)gc[j+1].getRed(); // R色值分量
			    fi.greens[last] = (byte)gc[j+1].getGreen(); // G色值分量
			    fi.blues[last]  = (byte)gc[j+1].getBlue(); // B色值分量
			    nColorsfl=256;
		    }
			// nColorsfl is 256 at this point, so the table is applied as built, with no
			// resampling.
			if (nColorsfl>0) {
				if (nColorsfl<256)
					interpolate(fi.reds, fi.greens, fi.blues, (int)nColorsfl);
				// Applied as a gradient, so showLut keeps the image's current table if stop 0 is
				// unchecked.
				showLut(fi, true, true);
			}
		}
		
		/**
		 * Sets the table on the current image's processor, and on its stack when there is more
		 * than one slice so every slice shows it. With no image open, it builds and shows a ramp
		 * strip from the table instead.
		 */
		void showLut(FileInfo fi, boolean active, boolean gradient) {
			
			ImagePlus imp = WindowManager.getCurrentImage();
			if (imp!=null) {
				if (imp.getType()==ImagePlus.COLOR_RGB)
           			IJ.error("Color tables cannot be assiged to RGB Images.");
       			else {
       				ImageProcessor ip = imp.getProcessor();
           			
         	        ColorModel cm = null;
         	   
         	        // When the first stop is unchecked the image keeps its current colour model,
         	        // so a generated table is not applied. A saved table (setLUT) always is.
         	        if (gradient && !checkBoxes[0].isSelected()) {
         	        	cm = ip.getColorModel();
         	        } else {
         	        	cm = new IndexColorModel(8,256,fi.reds,fi.greens,fi.blues);
         	        }
         	        
           			ip.setColorModel(cm);
           			if (imp.getStackSize()>1)
           				imp.getStack().setColorModel(cm);
           			
           			// Redraws the histogram plot with the new table.
           			plot.setHistogram(imp);
           			plot.repaint();
           			imp.updateAndDraw();
				}
			}else{
				createImageAndShow(fi, active);
			}
		}
		
		/**
		 * Stretches the first nColors entries across all 256, mixing neighbours linearly; with
		 * nColors 128 the scale is 0.5, so entry 3 becomes the halfway mix of entries 1 and 2. The
		 * copies are needed because the loop overwrites the arrays it reads.
		 */
		void interpolate(byte[] reds, byte[] greens, byte[] blues, int nColors) {
   			byte[] r = new byte[nColors];
   			byte[] g = new byte[nColors];
   			byte[] b = new byte[nColors];
   			System.arraycopy(reds, 0, r, 0, nColors);
   			System.arraycopy(greens, 0, g, 0, nColors);
   			System.arraycopy(blues, 0, b, 0, nColors);
   			double scale = nColors/256.0;
   			int i1, i2;
   			double fraction;
   			for (int i=0; i<256; i++) {
   				i1 = (int)(i*scale);
   				i2 = i1+1;
   				// Clamps to the last source entry so the top entries do not read past the copies.
   				if (i2==nColors) i2 = nColors-1;
   				fraction = i*scale - i1;
   				reds[i] = (byte)((1.0-fraction)*(r[i1]&255) + fraction*(r[i2]&255));
   				greens[i] = (byte)((1.0-fraction)*(g[i1]&255) + fraction*(g[i2]&255));
   				blues[i] = (byte)((1.0-fraction)*(b[i1]&255) + fraction*(b[i2]&255));
   			}
   		}
		
		/**
		 * Each row holds 0 to 255 from left to right, so the 256 by 32 strip shows the whole table
		 * as a horizontal band.
		 */
		ImageProcessor createImage (FileInfo fi) {
			int width = 256;
			int height = 32;
			IndexColorModel	cm = new IndexColorModel(8,256,fi.reds,fi.greens,fi.blues);
			byte[] pixels = new byte[width*height];
			ByteProcessor bp = new ByteProcessor(width,height,pixels,cm);
			int[]	ramp = new int[width];

			for (int i=0; i<width; i++)
			   ramp[i] = i;

     		for (int y=0; y<height; y++)
          	bp.putRow(0, y, ramp, width);

			// Makes this LutApply the owner of the strip, titled with fi.fileName.
			setProcessor(fi.fileName, bp);
			return bp;
		}
		
		/**
		 * The strip is shown only when active is true; otherwise it is just built.
		 */
		void createImageAndShow(FileInfo fi, boolean active) {
			createImage(fi);
			if (active)
			show();
		}
				
	}
	
	/**
	 * 显示颜色渐变
	 */
	private void gradientShow(){
			{
				LutApply LA = new LutApply();
				try {
		    	// The gradient runs through the checked stops in their order. With only one stop
		    	// checked it is copied into the next slot and one segment is used, which gives a
		    	// flat single-colour table.
		    	Color[] stops = new Color[lutColor.length+1];
		    	int count = -1;
		    	// Checked stops are packed in slot order, skipping unchecked slots, and count ends
		    	// as the last packed index, which is the number of segments; with stops 0, 3 and 7
		    	// checked, stops holds those three colours and count is 2.
		    	for (int i=0; i<lutColor.length; i++)
		    		if (checkBoxes[i].isSelected()) stops[++count] = lutColor[i];
		    	if (count==0) { 
		    		stops[++count]=stops[0];
		    	}
	        	
	        	LA.apply(stops,count);
		    
        	} catch(Exception ex) {
        		// Any failure while building or applying the table only beeps; nothing is
        		// reported.
        		IJ.beep();
				}
			}
	}
	
	/**
	 * 获取Lut值
	 * @return
	 */
	public FileInfo getLUT() {

		// Throws when no image is open. lutGUI ends the run before that.
		FileInfo f =WindowManager.getCurrentImage().getFileInfo();
		// A 16- or 32-bit image's file info holds no colour table, so the one it shows is saved.
		if (f.reds == null) {
			// Copies the processor's current table into the file info so setLUT has all three
			// channel arrays to restore.
			IndexColorModel cm = WindowManager.getCurrentImage().getProcessor().getLut();
			f.reds = new byte[256];
			f.greens = new byte[256];
			f.blues = new byte[256];
			cm.getReds(f.reds);
			cm.getGreens(f.greens);
			cm.getBlues(f.blues);
		}

		return f;
	}
	
	public void setLUT(FileInfo fi) {
		// A throwaway LutApply is used to reach showLut; with no image open, the saved table
		// appears as a new ramp strip.
		LutApply LAP = new LutApply();
		LAP.showLut(fi, true, false);
	}
	/**
	* Generates a sample image.
	*
	* @return  A generated image.
	*/
	private ImagePlus generateSampleImage (int width, int height) {
		// The pixel buffer keeps its default zeros, so the grey result is 0 everywhere.
		int[] pixels = new int[width * height];
		MemoryImageSource source = new MemoryImageSource(width, height, pixels, 0, width);
		Image awtImage = Toolkit.getDefaultToolkit().createImage(source);
		BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
	
		Graphics2D g2D = bufferedImage.createGraphics();
		g2D.drawImage(awtImage, 0, 0, null);
		g2D.dispose();	
		
		// Wraps the 8-bit grey BufferedImage in an ImagePlus titled LUT Image.
		ImagePlus imp = new ImagePlus("LUT Image", bufferedImage);
		
		return imp;
	}
	/**
	 * 创建及初始化色板实例
	 */
	public class ColorIconArea {
		/**
		 * row holds the block ends 5, 10, 15, 20, 25 and 30, so the 30 labels split into six
		 * blocks of five, each showing color[0..4] of the six colours setRGB computes for it.
		 */
		int column=6;
		int[] row=new int[column];
		/**
		 * Scratch buffer for the three channels of the colour setRGB is building.
		 */
		int[] intColor={0,0,0};
		JLabel[] colorLabel0 = new JLabel[(row.length-1)*column];
		Color[] color = new Color[column];
		Icon[] icon=new Icon[column];
		
		/**
		 * 构造函数
		 */
		public ColorIconArea() {
			for (int i = 0; i < column; i++) {
			row[i]=(column-1)*(i+1);
			}
			
			for (int i = 0; i < colorLabel0.length; i++) {
			}
		}
		
		/**
		 * At the first index of each block it builds the block's minimum colour from k (each
		 * non-zero channel is 51 times k) and isCyan, then has setRGB compute six colours,
		 * alternating choose between block and block + 1. setLabel then makes label i from color[i
		 * - blockStart].
		 */
		public void setPaletteColor(int k,int block,boolean isCyan)
		{
			Color cyanColor=Color.CYAN;
			for (int i=0; i < maxColumn; i++) {
				if (i<row[0]){
					if (i==0){
						// With k 1, block 0 and isCyan true this is (0,51,51), and setRGB(0,
						// (0,51,0), (0,255,255), (0,51,51)) finds level 1. It fills color[1..5]
						// with (0,204,204), (0,153,204), (0,102,204), (0,51,204) and (0,0,204),
						// then copies color[1] into color[0].
						cyanColor=(isCyan?new Color(0*k, 51*k, 51*k):new Color(51*k, 0*k, 51*k));
						setRGB(block,new Color(0,51,0), new Color(0,255,255),cyanColor);
					}
					setLabel(i,0);
				}else if (i>=row[0]&&i<row[1]){
					if (i==row[0]){
						cyanColor=(isCyan?new Color(51*k, 0*k, 51*k):new Color(0*k, 51*k, 51*k));
						setRGB(block+1,new Color(51,0,0), new Color(255,0,255),cyanColor);
					}
					setLabel(i,row[0]);
				}else if (i>=row[1]&&i<row[2]){
					if (i==row[1]){
						cyanColor=(isCyan?new Color(51*k, 0*k, 51*k):new Color(51*k, 51*k, 0*k));
						setRGB(block,new Color(0,0,51), new Color(255,0,255),cyanColor);
					}
					setLabel(i,row[1]);
				}else if (i>=row[2]&&i<row[3]){
					if (i==row[2]){
						cyanColor=(isCyan?new Color(51*k, 51*k, 0*k):new Color(51*k, 0*k, 51*k));
						setRGB(block+1,new Color(0,51,0), new Color(255,255,0),cyanColor);
					}
					setLabel(i,row[2]);
				}else if (i>=row[3]&&i<row[4]){
					if (i==row[3]){
						cyanColor=(isCyan?new Color(51*k, 51*k, 0*k):new Color(0*k, 51*k, 51*k));
						setRGB(block,new Color(51,0,0), new Color(255,255,0),cyanColor);
					}
					setLabel(i,row[3]);
				}else if (i>=row[4]&&i<row[5]){
					if (i==row[4]){
						cyanColor=(isCyan?new Color(0*k, 51*k, 51*k):new Color(51*k, 51*k, 0*k));
						setRGB(block+1,new Color(0,0,51), new Color(0,255,255),cyanColor);
					}
					setLabel(i,row[4]);
				}
				// 注册鼠标移动中事件
				colorLabel0[i].addMouseMotionListener(new MouseMotionListener(){
					// Moving the pointer over a swatch is enough to pick its colour; no click is
					// needed.
					public void mouseMoved(MouseEvent e){
						colorLabel_mouseMoved(e);
					}
					public void mouseDragged(MouseEvent e){}
				});
				// 加边框
				colorLabel0[i].setBorder(BorderFactory.createLineBorder(Color.lightGray,1));
			}
		}
	
		/**
		 * Same block layout as setPaletteColor but in grey steps. As createColorArea calls it (k
		 * 1, block 2, isCyan true), block 0 is all black, block 1 rises 51, 102, 153, 204, 255,
		 * block 2 falls back from 255 to 51, and the later blocks alternate the same way.
		 */
		public void setGrayPaletteColor(int k,int block,boolean isCyan) {
			Color cyanColor=Color.CYAN;
			for (int i=0; i < maxColumn; i++) {
				if (i<row[0]){
					if (i==0){
						cyanColor=(isCyan?new Color(0, 0, 0):new Color(51*k, 0*k, 51*k));
						setRGB(block,new Color(0,0,0), new Color(0,0,0),cyanColor);
					}
					setLabel(i,0);
				}else if (i>=row[0]&&i<row[1]){
					if (i==row[0]){
						cyanColor=(isCyan?new Color(51*k, 51*k, 51*k):new Color(0*k, 51*k, 51*k));
						setRGB(block+1,new Color(51,51,51), new Color(255,255,255),cyanColor);
					}
					setLabel(i,row[0]);
				}else if (i>=row[1]&&i<row[2]){
					if (i==row[1]){
					cyanColor=(isCyan?new Color(51*k, 51*k, 51*k):new Color(51*k, 51*k, 0*k));
					setRGB(block,new Color(51,51,51), new Color(255,255,255),cyanColor);
					}
					setLabel(i,row[1]);
				}else if (i>=row[2]&&i<row[3]){
				if (i==row[2]){
					cyanColor=(isCyan?new Color(51*k, 51*k, 51*k):new Color(51*k, 0*k, 51*k));
					setRGB(block+1,new Color(51,51,51), new Color(255,255,255),cyanColor);
				}
				setLabel(i,row[2]);
				}else if (i>=row[3]&&i<row[4]){
					if (i==row[3]){
						cyanColor=(isCyan?new Color(51*k, 51*k, 51*k):new Color(0*k, 51*k, 51*k));
						setRGB(block,new Color(51,51,51), new Color(255,255,255),cyanColor);
					}
					setLabel(i,row[3]);
				}else if (i>=row[4]&&i<row[5]){
					if (i==row[4]){
						cyanColor=(isCyan?new Color(51*k, 51*k, 51*k):new Color(51*k, 51*k, 0*k));
						setRGB(block+1,new Color(51,51,51), new Color(255,255,255),cyanColor);
					}
					setLabel(i,row[4]);
				}
				colorLabel0[i].addMouseMotionListener(new MouseMotionListener(){
					public void mouseMoved(MouseEvent e){
						colorLabel_mouseMoved(e);
					}
					public void mouseDragged(MouseEvent e){}
				});
				colorLabel0[i].setBorder(BorderFactory.createLineBorder(Color.lightGray,1));
			}
		}
	
		/**
		 * Callers always pass i at or above the block start col, so label i gets color[i - col],
		 * an index from 0 to 4.
		 */
		void setLabel(int i, int col){			
			if (i-col<0){
				i=col;
			}
			icon[i-col] = new ColorIcon(color[i-col]);
			colorLabel0[i] = new JLabel(icon[i-col]);
			createIconToolTipText(colorLabel0[i], color[i-col]);
		}
		
		// 按基色计算一行渐变色
		public void setRGB(int choose, Color rgb, Color rgbMax, Color rgbMin) {
			int r = rgb.getRed(); // 单色r
			int g = rgb.getGreen();
			int b = rgb.getBlue();
			int maxr = rgbMax.getRed();
			int maxg = rgbMax.getGreen();
			int maxb = rgbMax.getBlue();
			int minr = rgbMin.getRed();
			int ming = rgbMin.getGreen();
			int minb = rgbMin.getBlue();
			int remeindr=0,remeindg=0,remeindb=0,k=0,length=0;
			// RGB值的单色（大小）级别
			if (minr>=51) remeindr=minr/51;
			if (ming>=51) remeindg=ming/51;
			if (minb>=51) remeindb=minb/51;
			k=remeindr|remeindg|remeindb;
			length=color.length-k;
			switch (choose){
			
				// Values start at max minus min and drop by one rgb step each; they are stored
				// from slot k upward, and slots below k copy color[k].
				case 0: //正向颜色渐变

					for (int i=0; i<length; i++) {
						for (int j=0; j<3; j++){
							if (j==0) intColor[j]=maxr-minr-i*r;
							if (j==1) intColor[j]=maxg-ming-i*g;
							if (j==2) intColor[j]=maxb-minb-i*b;
						}
						color[i+k]=new Color(intColor[0], intColor[1], intColor[2]);
					}
				
					// 用第k个颜色填充前k个位置
					if (k==1){
						color[0]=color[1];
						} else if (k==2){
								for (int i=0; i<k; i++){
									color[i]=color[k];
								}
							}else if (k==3){
								for (int i=0; i<k; i++){
									color[i]=color[k];
								}
							}else if (k==4){
								for (int i=0; i<k; i++){
									color[i]=color[k];
								}
							}else if (k==5){
									for (int i=0; i<k; i++){
										color[i]=color[k];
										} }
					break;
					
				// The values of case 0 in reverse order, so the lowest values come first.
				case 1: //负向颜色渐变
						
						for (int i=0; i<length; i++) {
							for (int j=0; j<3; j++) {
								if (j==0) intColor[j]=maxr-minr-(length-i-1)*r;
								if (j==1) intColor[j]=maxg-ming-(length-i-1)*g;
								if (j==2)intColor[j]=maxb-minb-(length-i-1)*b;
							}
							color[i+k]=new Color(intColor[0],intColor[1],intColor[2]);
						}
					
					if (k==1){
						color[0]=color[1];
						} else if (k==2){
								for (int i=0; i<k; i++){
									color[i]=color[k];
									} } else if (k==3){
									for (int i=0; i<k; i++){
										color[i]=color[k];
										} } else if (k==4){
										for (int i=0; i<k; i++){
											color[i]=color[k];
											} } else if (k==5){
											for (int i=0; i<k; i++){
												color[i]=color[k];
												                     } }
					
					break;
					
				// Starts at rgbMax and steps down by rgb from slot 0, and a channel with no step
				// and a zero maximum takes rgbMin's value. The top k slots then copy color[5 - k].
				// With max (0,255,255), step (0,51,0) and min (204,0,204), k is 4: color[0..1] are
				// (204,255,255) and (204,204,255), and slots 2 to 5 copy the latter.
				case 2: //反向颜色渐变, 末尾k个位置用同一颜色填充

					for (int i=0; i<length; i++) {
						for (int j=0; j<3; j++) {
							if (j==0)
								if (r==0&&maxr==0)
									intColor[j]=minr;
								else {
									intColor[j]=maxr-0-i*r;
								}
							if (j==1)
								if (g==0&&maxg==0) {
									intColor[j]=ming;
								} else {
									intColor[j]=maxg-0-i*g;
								}
							if (j==2)
								if (b==0&&maxb==0) {
									intColor[j]=minb;
								} else {
									intColor[j]=maxb-0-i*b;
								}
						}
						color[i]=new Color(intColor[0], intColor[1], intColor[2]);
					}
					
					if (k==1) {
						color[5]=color[4];
					} else if (k==2) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k];
						}
					} else if (k==3) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k];
						}
					} else if (k==4) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k]; 
						}
					} else if (k==5) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k];
						}
					}
					break;
					
				// The values of case 2 in reverse order, with the same fill of the top k slots.
				case 3: // 反向负向颜色渐变, 末尾k个位置用同一颜色填充
					
					for (int i=0; i<length; i++) {
					for (int j=0; j<3; j++) {
							if (j==0)
								if (r==0&&maxr==0){
								intColor[j]=minr;
									} else {
									intColor[j]=maxr-0-(length-i-1)*r;
									}
							if (j==1)
								if (g==0&&maxg==0) {
								intColor[j]=ming;
								} else {
								intColor[j]=maxg-0-(length-i-1)*g;
								}
							if (j==2)
								if (b==0&&maxb==0) {
								intColor[j]=minb;
								} else {
								intColor[j]=maxb-0-(length-i-1)*b;
								}
							}
						color[i]=new Color(intColor[0], intColor[1], intColor[2]);
					}
					
					if (k==1) {
						color[5]=color[4];
					} else if (k==2) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k];
						}
					} else if (k==3) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k];
						}
					} else if (k==4) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k]; 
						}
					} else if (k==5) {
						for (int i=0; i<k; i++) {
							color[5-i]=color[5-k];
						}
					}
							
					break;
				
				default:
					break;					
			}
		}
		
		/**
		 * 鼠标移动时更新选择色
		 */
		public void colorLabel_mouseMoved(MouseEvent e)
		{ // 动态地改变色彩标签边框颜色
			// Resets the previously hovered swatch's border first, so only the swatch under the
			// pointer is framed in white.
			tempLabel.setBorder(BorderFactory.createLineBorder(Color.lightGray,1));
			JLabel colorLabel = (JLabel) e.getSource();
			tempLabel = colorLabel;
			colorLabel.setBorder(BorderFactory.createLineBorder(Color.white,1));
			// The hovered swatch's colour becomes current at once; checking a stop box then stores
			// it.
			settingColor=((ColorIcon)(colorLabel.getIcon())).getColor();
			String hexName=Integer.toHexString(settingColor.getRGB());
			// getRGB includes the alpha byte, so an opaque red gives 0xFFFF0000.
			colorHex="0x"+hexName.toUpperCase();
			// With index 0 this only updates the colour; in the table dialog the display boxes of
			// unchecked stops also preview it.
			if (index==0)
				setSelectedColor(settingColor);

			else if (index==1) // 在LUT列表框中时 
					
					setSelectedLutColor(settingColor);
			}

		public void colorLabel_mousePressed(MouseEvent e)
		{
			// Any button except the right one commits the current colour; repaint refers to the
			// enclosing component.
			if (!SwingUtilities.isRightMouseButton(e)){
				setSelectedColor(settingColor);
			}
			repaint();
		}
	
		// 创建ToolTip信息方法
		public JLabel createIconToolTipText(JLabel label, Color color){
			// The tooltip lists the red, green and blue values, for example 0, 153, 204.
			label.setToolTipText(Integer.toString(color.getRed())+", "+Integer.toString(color.getGreen())+", "+Integer.toString(color.getBlue()));
		return label;
		}
	}
}
