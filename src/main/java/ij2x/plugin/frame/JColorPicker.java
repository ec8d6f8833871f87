/*
 * Provides one floating color-picker frame that edits one of three ImageJ colors at a time: the
 * ROI outline color, the toolbar foreground color or the background color. The constructor brings
 * a window that is already open to the front; otherwise run() builds the UI. The main frame holds
 * the picker and a hide button, and a borderless palette window beside it holds the mode and
 * display options and the three target checkboxes. The static tempColor names the target (0 ROI, 1
 * foreground, 2 background), and listeners pass picker changes through setSelectedColor into that
 * target. Target flags are read from ThreeColor when the window opens and are copied back when it
 * closes.
 */
package ij2x.plugin.frame;

import com.bric.swing.ColorPicker;

import ij.IJ;
import ij.IJEventListener;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij.gui.GUI;
import ij.gui.Roi;
import ij.gui.Toolbar;

import ij2x.plugin.ThreeColor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JWindow;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

import org.jdesktop.swingx.JXCollapsiblePane;

/**
 * The static instance field records the open window; close() clears it so that a later
 * construction builds a fresh UI.
 */
public class JColorPicker extends PlugInFrame implements ColorPickerConstance{

    private JSlider slider = new JSlider(JSlider.VERTICAL, 0, 100, 0);
    /**
     * Read by every listener in run() and by setSelectedColor; its current color is what gets
     * written to the target.
     */
    protected ColorPicker picker;    
    private Color settingColor;
    private Color oldsettingColor;
    /**
     * Index of the color being edited: 0 ROI, 1 foreground, 2 background. Any other value makes
     * setSelectedColor change nothing. It is static, so every instance shares it.
     */
    public static int tempColor=0;
    /**
     * These flags take ThreeColor's values when this class loads. The target checkboxes keep them
     * mutually exclusive, and windowClosing writes them back to ThreeColor.
     */
    public static boolean isRoiChecked = ThreeColor.isRoiChecked;
    public static boolean isFGChecked = ThreeColor.isFGChecked;
    public static boolean isBGChecked = ThreeColor.isBGChecked;

    /**
     * Collapsible pane inside the palette window; its toggle action drives the hide button.
     */
    private JXCollapsiblePane cp;
    
    /**
     * One bevel border shared by both option panels.
     */
    private Border grayBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.gray, Color.lightGray);
    /**
     * Preferences key under which close() saves the frame location and run() restores it.
     */
    static final String LOC_KEY = "jcp.loc";
    
    public JColorPicker() {
        super("JColor Picker");
        // When a picker window is already open, it is brought to front and no second UI is built.
        if(instance != null) {
            WindowManager.toFront(instance);
            return;
        }
        instance = this;
        WindowManager.addWindow(this);
        this.settingColor=Roi.getColor();
        run();
    }
    
    /**
     * The open picker window, or null after close().
     */
    static JColorPicker instance;
    
    
    public void run(){
        
        // Separate undecorated window owned by this frame; it holds the collapsible option
        // controls and is kept beside the frame.
        JWindow palette = new JWindow(this);        
        picker = new ColorPicker(true,false);
        JComboBox comboBox = new JComboBox();
        JCheckBox alphaCheckbox = new JCheckBox("Include Alpha");
        JCheckBox hsbCheckbox = new JCheckBox("Include HSB Values");
        JCheckBox rgbCheckbox = new JCheckBox("Include RGB Values");
        JCheckBox modeCheckbox = new JCheckBox("Include Mode Controls", true);
        
        JCheckBox roiColor=new JCheckBox("ROI Color");
        JCheckBox foreground=new JCheckBox("Foreground Color");
        JCheckBox background=new JCheckBox("Background Color");

        // With none of this class's target flags set, the ROI color is the default target.
        if(isRoiChecked==false && isFGChecked==false && isBGChecked==false){
            picker.setColor(Roi.getColor());  
            roiColor.setSelected(true);

        }
        // ThreeColor's current flags are checked after that default and can override it. The order
        // is ROI, then foreground, then background, and the first set flag picks the target, its
        // starting color and tempColor.
        if(ThreeColor.isRoiChecked==true){
            picker.setColor(Roi.getColor());                
            roiColor.setSelected(ThreeColor.isRoiChecked);
            tempColor=0;
        }else if(ThreeColor.isFGChecked==true){
            picker.setColor(Toolbar.getForegroundColor());
            foreground.setSelected(ThreeColor.isFGChecked);
            tempColor=1;
        }else if(ThreeColor.isBGChecked==true){
            picker.setColor(Toolbar.getBackgroundColor());
            background.setSelected(ThreeColor.isBGChecked);
            tempColor=2;
        }
        
        
        cp = new JXCollapsiblePane(JXCollapsiblePane.Direction.DOWN);
        // The button runs the pane's own collapse toggle; a second listener added below also shows
        // or hides the palette.
        JButton button = new JButton(cp.getActionMap().get(JXCollapsiblePane.TOGGLE_ACTION));
        button.setText("Hide Control"); 

        getContentPane().setLayout(new GridBagLayout());
        Container wcontainer = palette.getContentPane();
        wcontainer.setLayout(new GridBagLayout());
        
        JPanel threeColorPanel=new JPanel();
        threeColorPanel.setLayout(new GridBagLayout());
        threeColorPanel.setBorder(grayBorder);
        
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.insets = new Insets(0,0,0,0);
        c.anchor = GridBagConstraints.LINE_START;
        threeColorPanel.add(roiColor, c);
        c.gridy++;
        threeColorPanel.add(foreground,c);
        c.gridy++;
        threeColorPanel.add(background,c);
        
        
        JPanel colorPickerPanel=new JPanel();
        colorPickerPanel.setLayout(new GridBagLayout());
        colorPickerPanel.setBorder(grayBorder);
        
        
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.insets = new Insets(0,0,0,0);
        c.anchor = GridBagConstraints.LINE_START;
        colorPickerPanel.add(alphaCheckbox, c);
        c.gridy++;
        colorPickerPanel.add(hsbCheckbox,c);
        c.gridy++;
        colorPickerPanel.add(rgbCheckbox,c);
        c.gridy++;
        colorPickerPanel.add(modeCheckbox,c);
        c.gridy++;
        
 
        
        // The mode combo, the display options and the target options are stacked top to bottom in
        // the collapsible pane.
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.weighty = 0;
        c.insets = new Insets(0,0,0,0);
        c.anchor = GridBagConstraints.LINE_START;
        cp.add(comboBox,c);
        c.gridy++;
        cp.add(colorPickerPanel,c);
        c.gridy++;
        cp.add(threeColorPanel,c);
        wcontainer.add(cp);
 

        // Main frame column: the picker sits in row 0 and stretches vertically, the expert
        // controls take row 1, and the button keeps its natural size in row 2.
        c = new GridBagConstraints();
        c.gridy = 0;
        c.weightx = 0;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5,5,5,5);
        c.anchor = GridBagConstraints.LINE_START;
        picker.setPreferredSize(new Dimension(220,200));
        getContentPane().add(picker,c);
        c.gridy++;
        c.weighty = 0;
        getContentPane().add(picker.getExpertControls(),c);
        
        c.gridy++;
        c.fill = GridBagConstraints.NONE;
        getContentPane().add(button,c);
        
        // Item order must match the index mapping in both mode listeners below: Hue 0, Saturation
        // 1, Brightness 2, Red 3, Green 4, Blue 5.
        comboBox.addItem("Hue");
        comboBox.addItem("Saturation");
        comboBox.addItem("Brightness");
        comboBox.addItem("Red");
        comboBox.addItem("Green");
        comboBox.addItem("Blue");

        // Any movement over the color panel, not only a drag, writes the picker's color to the
        // current target.
        MouseInputListener mouseListener = new MouseInputAdapter() {

            public void mouseMoved(MouseEvent e) {
                setSelectedColor(picker.getColor());
            }

            public void mouseDragged(MouseEvent e) {
                mouseMoved(e);
            }
        };

        // Attached only to the opacity slider.
        ChangeListener changeListener=new ChangeListener(){
            @Override
            public void stateChanged(ChangeEvent evt) {
                setSelectedColor(picker.getColor());
            }
        };

        // Runs whenever a listened checkbox changes state, including the setSelected calls made in
        // checkboxListener. The picker border is on when any of the alpha, HSB or RGB boxes is
        // checked. After that, the picker color is written to the target.
        ItemListener itemListener = new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                JCheckBox src = (JCheckBox) e.getSource();
                
                if(src == alphaCheckbox || src == hsbCheckbox || src == rgbCheckbox || src==roiColor || src==foreground ||(src==background && (alphaCheckbox.isSelected() || hsbCheckbox.isSelected() || rgbCheckbox.isSelected()))) {        
                    //needed to update the ColorPanel border
                    picker.setBorder(alphaCheckbox.isSelected() || hsbCheckbox.isSelected() || rgbCheckbox.isSelected());  
                }else{
                    picker.setBorder(false); 
                }
                

                // When a target box becomes checked, tempColor switches and the picker loads that
                // target's present color. Editing a new target therefore starts from its own
                // color, not from the previous target's color.
                if(src.isSelected() && src == roiColor){
            
                    tempColor=0;
                    picker.setColor(Roi.getColor());
                }else if(src.isSelected() && src == foreground){
        
                    tempColor=1;
                    picker.setColor(Toolbar.getForegroundColor());
                }else if(src.isSelected() && src == background){
            
                    tempColor=2;
                    picker.setColor(Toolbar.getBackgroundColor());
                }
                setSelectedColor(picker.getColor());
                
            }
            
        };
        
        // Handles clicks. The four display boxes show or hide parts of the picker. The three
        // target boxes act like radio buttons: each clears the other two and sets the static
        // flags. Because the clicked box is set checked again, clicking the box that is already
        // checked leaves it checked. The frame is re-packed last because shown or hidden controls
        // change its size.
        ActionListener checkboxListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object src = e.getSource();
                if(src == alphaCheckbox) {
                    picker.setOpacityVisible(alphaCheckbox.isSelected());
                } else if(src == hsbCheckbox) {
                    picker.setHSBControlsVisible(hsbCheckbox.isSelected());
                } else if(src == rgbCheckbox) {
                    picker.setRGBControlsVisible(rgbCheckbox.isSelected());
                }else if(src == modeCheckbox) {
                    picker.setModeControlsVisible(modeCheckbox.isSelected());
                }
                
                
                
                if(src == roiColor) {
                    tempColor=0;
                    isRoiChecked=true;
                    isFGChecked=false;
                    isBGChecked=false;
                    roiColor.setSelected(true);
                    foreground.setSelected(false);
                    background.setSelected(false);
                }
                if(src == foreground) {
                    tempColor=1;
                    isRoiChecked=false;
                    isFGChecked=true;
                    isBGChecked=false;
                    foreground.setSelected(true);
                    roiColor.setSelected(false);
                    background.setSelected(false);
                }
                if(src == background) {
                    isRoiChecked=false;
                    isFGChecked=false;
                    isBGChecked=true;
                    foreground.setSelected(false);
                    roiColor.setSelected(false);
                    background.setSelected(true);
                    tempColor=2;
                }

                pack();
            }
        };

        //remove components from ExpertUI as needed
        picker.setOpacityVisible(false);
        picker.setHSBControlsVisible(false);
        picker.setRGBControlsVisible(false);
        picker.setHexControlsVisible(false);
        picker.setPreviewSwatchVisible(false);
        // These listeners are attached after the controls are hidden. Every change of the
        // picker's color, from the panel, the sliders or the RGB and HSB fields, goes to the
        // target at once.
        picker.colorPanel.addMouseMotionListener(mouseListener);                
        picker.opacitySlider.addChangeListener(changeListener);
        picker.addColorListener(model -> setSelectedColor(picker.getColor()));
        
        // picker modes: 0 hue, 1 brightness, 2 saturation, 3 red, 4 green, 5 blue
        picker.addPropertyChangeListener(ColorPicker.MODE_PROPERTY, new PropertyChangeListener() {
                // Keeps the combo box in step when the mode changes from the picker's own
                // controls. A mode with no matching item leaves the selection as it was.
                public void propertyChange(PropertyChangeEvent evt) {
                int m = picker.getMode();
                if(m == HUE)  {
                    comboBox.setSelectedIndex(0);
                } else if (m == SAT)  {
                    comboBox.setSelectedIndex(1);
                } else if (m == BRI)  {
                    comboBox.setSelectedIndex(2);
                } else if (m == RED)  {
                    comboBox.setSelectedIndex(3);
                } else if (m == GREEN)  {
                    comboBox.setSelectedIndex(4);
                } else if (m == BLUE)  {
                    comboBox.setSelectedIndex(5);
                }
            }
        });

        alphaCheckbox.addActionListener(checkboxListener);
        hsbCheckbox.addActionListener(checkboxListener);
        rgbCheckbox.addActionListener(checkboxListener);
        modeCheckbox.addActionListener(checkboxListener);
        roiColor.addActionListener(checkboxListener);
        foreground.addActionListener(checkboxListener);
        background.addActionListener(checkboxListener);
        alphaCheckbox.addItemListener(itemListener);
        hsbCheckbox.addItemListener(itemListener);
        rgbCheckbox.addItemListener(itemListener);
        roiColor.addItemListener(itemListener);
        foreground.addItemListener(itemListener);
        background.addItemListener(itemListener);
        
        
        // The palette's visibility follows the collapsed state of cp, and the button label changes
        // with it.
        button.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               if(palette.isShowing()) {
                    palette.dispose();
                    palette.setVisible(cp.isCollapsed());
                    button.setText("Showing Control");
                   
               } else {
                    palette.setVisible(cp.isCollapsed());
                    button.setText("Hide Control");
               }             
            }
        });
        
        // Inverse of the mode property listener: maps the item index back to a picker mode, so a
        // change made here reaches the picker.
        comboBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                int i = ((JComboBox)e.getSource()).getSelectedIndex();
                if(i == 0) {
                    picker.setMode(HUE);
                } else if(i == 1) {
                    picker.setMode(SAT);
                } else if(i == 2) {
                    picker.setMode(BRI);
                } else if(i == 3) {
                    picker.setMode(RED);
                } else if(i == 4) {
                    picker.setMode(GREEN);
                } else if(i == 5) {
                    picker.setMode(BLUE);
                }
            }
        });

        //provide a starting mode
        comboBox.setSelectedIndex(2);
        
        // The palette starts centered on screen and moves beside the frame once the frame is
        // moved.
        palette.pack();
        palette.setLocationRelativeTo(null);
        this.addComponentListener(new ComponentAdapter(){
            // Places the palette 10 pixels to the right of the frame's content area, with the tops
            // aligned. For example, a frame at (100, 50) with a content width of 240 puts the
            // palette at (350, 50).
            public void componentMoved(ComponentEvent e)
            {
                Point p = JColorPicker.this.getLocation();
                palette.setLocation(new Point(p.x + JColorPicker.this.getContentPane().getWidth() + 10, p.y));
            }
        });
        
    // The window's close button does nothing by itself; windowClosing handles it, saving the
    // target flags before close().
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    pack();
    // A location saved by an earlier close() is restored; if none was saved, the frame is
    // centered.
    Point loc = Prefs.getLocation(LOC_KEY);

    
        if (loc != null) {
            setLocation(loc);
        } else {
            GUI.center(this);
        }            
        setVisible(true);
        palette.setVisible(true);
    }
    
    public static void main(String[] args){

    }
    
    @Override
    public void close() {
        // Clearing instance lets the next constructor build a new window. The location is saved
        // for the next run, and ImageJ event listeners are told that the color picker closed.
        super.close();
        instance = null;
        Prefs.saveLocation(LOC_KEY, getLocation());
        IJ.notifyEventListeners(IJEventListener.COLOR_PICKER_CLOSED);
    }
    
    
    /**
     * Copies the target flags back to ThreeColor so that the next picker opens on the same target,
     * then closes.
     */
    public void windowClosing(WindowEvent e) {
        ThreeColor.isRoiChecked=isRoiChecked;
        ThreeColor.isFGChecked=isFGChecked;
        ThreeColor.isBGChecked=isBGChecked;
        close();

    }

    
    /**
     * Writes color to the target that tempColor selects. For the ROI, it sets ImageJ's ROI color
     * and redraws the current image only when that image has a ROI, so the outline shows the new
     * color. For foreground or background, it sets the toolbar color, calls ImageJ's
     * ColorPicker.update() and repaints the toolbar.
     */
    public void setSelectedColor(Color color){
        settingColor = color;
        oldsettingColor=settingColor;
        Toolbar toolbar = Toolbar.getInstance();
        
        
        if(tempColor==0){
            Roi.setColor(color);
       

        ImagePlus imp = WindowManager.getCurrentImage();
        if (imp!=null && imp.getRoi()!=null)
            imp.draw();
        }else if(tempColor==1){
            Toolbar.setForegroundColor(color);
            ij.plugin.frame.ColorPicker.update();
            toolbar.repaint();
        }else if(tempColor==2){
            Toolbar.setBackgroundColor(color); 
            ij.plugin.frame.ColorPicker.update();
            toolbar.repaint();
        }
    }
    

}
