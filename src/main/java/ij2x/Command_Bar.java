/*
 * Builds a strip of borderless icon buttons with a ticking clock label, shows it in its own
 * fixed-size frame and turns button presses into image commands. run(String) calls
 * createCommandBar, which makes each button through createButton and createIcon and lays out the
 * button panel, a fixed-width spacer and the clock from left to right. The frame is then placed
 * and start() launches a thread running run(), which refreshes the clock about every 100 ms until
 * stop() clears the running flag. actionPerformed maps the source button to a command name for
 * IJ.doCommand or a class name for IJ.runPlugIn, while mouseMoved shows matching status text; the
 * static dir and fileType fields decide where every icon is loaded from.
 */
package ij2x;

import ij.IJ;
import ij.ImageJ;
import ij.ImagePlus;
import ij.Prefs;
import ij.WindowManager;
import ij.plugin.PlugIn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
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
import java.text.DateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * One instance is the action, mouse and mouse-motion listener for all of its buttons and also the
 * Runnable of its clock thread, so the fields below are shared between the event thread and the
 * clock thread.
 */
public class Command_Bar extends JPanel implements PlugIn,  ActionListener, MouseListener, MouseMotionListener, Runnable {

    protected ImagePlus imp;
    protected ImageJ ij;
    /**
     * Width in pixels of the spacer label that sits between the buttons and the clock.
     */
    private int offset = 60;
    /**
     * Copied from the info button's preferred height in createCommandBar, so the spacer is exactly
     * as tall as the button row.
     */
    private int offsetHeight;
    /** Buttons definition */
    public JButton infoButton;
    public JButton draggedButton;
    public JButton closeButton;
    public JButton undecoratedButton;
    /**
     * Holds the last button pressed or activated; mousePressed and actionPerformed both overwrite
     * it from the event source.
     */
    public JButton action;
    protected JButton newButton;
    protected JButton openButton;
    protected JButton undoButton;
    protected JButton copyButton;
    protected JButton cutButton;
    protected JButton pasteButton;
    protected JButton clearButton;
    protected JButton fillButton;
    protected JButton drawButton;
    protected JButton roicolorButton;
    protected JButton colorpickerButton;
    protected JButton selectButton;
    protected JButton nonselectButton;
    protected JButton splineButton;
    protected JButton duplicateButton;
    protected JButton captureButton;
    protected JButton specifyButton;
    protected JButton rotateButton;
    protected JButton scaleButton;
    private BevelBorder bb;
    private Border lightGrayBorder;
    /**
     * Time in milliseconds of the last press or mouse move over a button, compared against
     * DOUBLE_CLICK_THRESHOLD.
     */
    private long mouseDownTime;
    private static int current;
    /**
     * Two events count as a double click when they are at most 150 ms apart: events at 1000 and
     * 1120 ms (120 apart) qualify, events at 1000 and 1200 ms (200 apart) do not.
     */
    public static final int DOUBLE_CLICK_THRESHOLD = 150;
    public JPanel commandBarPanel;
    public JLabel spaceLabel;
    public JLabel clockLabel;
    public JLabel label;
    public JPanel panel;
    protected Date date;
    /**
     * Loop condition of the clock thread; start() sets it true and stop() sets it false.
     */
    private boolean running;
    /**
     * The clock thread; it is null while no clock runs.
     */
    private Thread timer;
    /**
     * Latest formatted time string written by the clock thread; it is null before the thread's
     * first pass.
     */
    private String time;
    private DateFormat timeFormat;
    private static boolean isparent = false;
    private static ResourceBundle resources;
    /**
     * Appended to every icon key, so "s_info" becomes "s_info.gif".
     */
    private static String fileType = ".gif";
    /**
     * Static, so all bars share it: createCommandBar reads it from the "icondir" preference, and
     * createIcon replaces a null value with "images/commandbar/".
     */
    private static String dir;

    /**
     * Konstruktor, Instantiiert alle Klassenvariablen
     */
    public Command_Bar() {

        // A raised bevel whose highlight and shadow are both light gray; it frames the button
        // panel and the clock.
        lightGrayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.lightGray);
        // run(String) replaces this with the panel that createCommandBar returns.
        commandBarPanel = new JPanel();
        // createCommandBar adds buttons to this same panel, so every call appends another full set
        // of buttons.
        panel = new JPanel();
        date = new Date();
        running = false;
        index = 0;
        ij = IJ.getInstance();
        // timeFormat must be set before start() runs, because the clock thread formats with it on
        // its first pass; both the bar's own frame and the Tool Box build the bar from here.
        timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
    }

    /**
     * Builds the bar, wraps it in a frame as wide as the ImageJ window less 6 pixels, restores the
     * saved position, shows the frame and starts the clock.
     */
    public void run(String arg) {
        ij = IJ.getInstance();
        commandBarPanel = createCommandBar();
        // ij must be non-null here. run(String) expects a running ImageJ instance for sizing and
        // default placement.
        Dimension ijsize = ij.getSize();
        Dimension cbpsize = commandBarPanel.getPreferredSize();
        // Width follows the ImageJ window and height follows the bar; for example, a window 620
        // wide and a bar 30 tall give a 614×30 content area.
        Dimension cbp2ijSize = new Dimension((int) ijsize.getWidth() - 6, (int) cbpsize.getHeight());

        // Declared final so the anonymous window listener can compare against it and dispose it.
        final JFrame stframe = new JFrame("Command Bar");
        Container container = stframe.getContentPane();
        container.setMinimumSize(cbp2ijSize);
        container.setPreferredSize(cbp2ijSize);
        container.setMaximumSize(cbp2ijSize);
        // Closing is routed through windowClosing, which saves the position and stops the clock
        // before the frame goes away.
        stframe.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        stframe.addWindowListener(new WindowListener() {
            public void windowClosing(WindowEvent e) {
                if (e.getSource() == stframe) {
                    stframe.dispose();
                    // The position is stored under LOC_KEY so that the next run(String) reopens
                    // the bar at the same place.
                    Prefs.saveLocation(LOC_KEY, stframe.getLocation());
                    WindowManager.removeWindow(stframe);
                    // The clock stops with its bar.
                    stop();

                }
            }

            public void windowActivated(WindowEvent e) {


                // On the Mac with an ImageJ instance present, there is a 10 ms wait before the
                // frame is registered as the current window.
                if (IJ.isMacintosh() && IJ.getInstance() != null) {
                    IJ.wait(10);
                }
                WindowManager.setWindow(stframe);


            }

            public void windowClosed(WindowEvent e) {}

            public void windowOpened(WindowEvent e) {
            }

            public void windowIconified(WindowEvent e) {            }

            public void windowDeiconified(WindowEvent e) {
            }

            public void windowDeactivated(WindowEvent e) {
            }
        });

        // Set an ImageJ icon on this frame
        if (ij != null) {
            Image img = ij.getIconImage();
            if (img != null) {
                // Any exception from setting the icon is swallowed, so a failed icon cannot keep
                // the frame from opening.
                try {
                    stframe.setIconImage(img);
                } catch (Exception e) {
                }
            }
        }

// add Stb to Frame
        container.add(commandBarPanel);
        // The frame is packed after its content is added and cannot be resized, so it keeps the
        // fixed content size set above.
        stframe.setResizable(false);
        stframe.pack();
        // Returns null when nothing has been saved under LOC_KEY, and the else branch then picks
        // the default position.
        Point loc = Prefs.getLocation(LOC_KEY);
        if (loc != null) {
            stframe.setLocation(loc);
        } else {
            // When no location is saved, the bar is placed at the ImageJ window's x and at its
            // bottom edge. For example, ImageJ at (100, 50) with height 120 gives (100, 170).
            stframe.setLocation(new Point(ij.getLocation().x,
                    ij.getLocation().y + ij.getHeight()));
        }
        stframe.setVisible(true);
        // Started only after the frame is visible; the clock thread then updates clockLabel
        // through the event queue.
        start();



    }

    /**
     * Creates every button in a fixed order and returns a new BorderLayout panel; as side effects
     * it sets clockLabel, spaceLabel, offsetHeight and dir, so the clock shows only after this has
     * run, because run() skips updates while clockLabel is null.
     */
    public JPanel createCommandBar() {
        // Zero gaps make the buttons sit directly against each other.
        FlowLayout flayout = new FlowLayout(FlowLayout.LEFT);
        flayout.setHgap(0);
        flayout.setVgap(0);

        panel.setLayout(flayout);
        panel.setBorder(lightGrayBorder);

        // createLabel ignores its first argument and returns a new label, so this assignment is
        // what sets clockLabel; "00:00:00" shows until the clock thread's first update.
        clockLabel = createLabel(clockLabel, "", "00:00:00");

        /** Initialisiert die Klassenvariable als Date */
        setDate(new Date());
        clockLabel.setBorder(lightGrayBorder);
      
        // Read fresh on each build; a null preference makes createIcon fall back to the default
        // directory.
        dir = Prefs.getString("icondir");

        // Info Button
        infoButton = createButton(infoButton, "Show Info ...");
        infoButton.setIcon(createIcon("s_info"));
        infoButton.setRolloverIcon(createIcon("s_info_ro"));
        infoButton.setPressedIcon(createIcon("s_info_press"));

        //new Imageicon
        newButton = createButton(newButton, "New Image");
        newButton.setIcon(createIcon("s_new"));
        newButton.setRolloverIcon(createIcon("s_new_ro"));
        newButton.setPressedIcon(createIcon("s_new_press"));

        // open Button
        openButton = createButton(openButton, "Open Image");
        openButton.setIcon(createIcon("s_open"));
        openButton.setRolloverIcon(createIcon("s_open_ro"));
        openButton.setPressedIcon(createIcon("s_open_press"));

         // duplicate Button
        duplicateButton = createButton(duplicateButton, "Duplicate Image");
        duplicateButton.setIcon(createIcon("s_duplicate"));
        duplicateButton.setRolloverIcon(createIcon("s_duplicate_ro"));
        duplicateButton.setPressedIcon(createIcon("s_duplicate_press"));

        // undo Button
        undoButton = createButton(undoButton, "Undo Action");
        undoButton.setIcon(createIcon("s_undo"));
        undoButton.setRolloverIcon(createIcon("s_undo_ro"));
        undoButton.setPressedIcon(createIcon("s_undo_press"));

        // copy Button
        copyButton = createButton(copyButton, "Copy Shape");
        copyButton.setIcon(createIcon("s_copy"));
        copyButton.setRolloverIcon(createIcon("s_copy_ro"));
        copyButton.setPressedIcon(createIcon("s_copy_press"));

        // cut Button
        cutButton = createButton(cutButton, "Cut Shape");
        cutButton.setIcon(createIcon("s_cut"));
        cutButton.setRolloverIcon(createIcon("s_cut_ro"));
        cutButton.setPressedIcon(createIcon("s_cut_press"));

        // paste Button
        pasteButton = createButton(pasteButton, "Paste Shape");
        pasteButton.setIcon(createIcon("s_paste"));
        pasteButton.setRolloverIcon(createIcon("s_paste_ro"));
        pasteButton.setPressedIcon(createIcon("s_paste_press"));

        // clear Button
        clearButton = createButton(clearButton, "Clear Shape");
        clearButton.setIcon(createIcon("s_clear"));
        clearButton.setRolloverIcon(createIcon("s_clear_ro"));
        clearButton.setPressedIcon(createIcon("s_clear_press"));

        // fill Button
        fillButton = createButton(fillButton, "Fill Shape");
        fillButton.setIcon(createIcon("s_fill"));
        fillButton.setRolloverIcon(createIcon("s_fill_ro"));
        fillButton.setPressedIcon(createIcon("s_fill_press"));

        // draw Button
        drawButton = createButton(drawButton, "Draw Shape");
        drawButton.setIcon(createIcon("s_pencil"));
        drawButton.setRolloverIcon(createIcon("s_pencil_ro"));
        drawButton.setPressedIcon(createIcon("s_pencil_press"));

        // select Button
        selectButton = createButton(selectButton, "Select Image");
        selectButton.setIcon(createIcon("s_select"));
        selectButton.setRolloverIcon(createIcon("s_select_ro"));
        selectButton.setPressedIcon(createIcon("s_select_press"));

        // nonselect Button
        nonselectButton = createButton(nonselectButton, "Non Select Image");
        nonselectButton.setIcon(createIcon("s_nonselect"));
        nonselectButton.setRolloverIcon(createIcon("s_nonselect_ro"));
        nonselectButton.setPressedIcon(createIcon("s_nonselect_press"));

        // spline Button
        splineButton = createButton(splineButton, "Fit Spline");
        splineButton.setIcon(createIcon("s_spline"));
        splineButton.setRolloverIcon(createIcon("s_spline_ro"));
        splineButton.setPressedIcon(createIcon("s_spline_press"));

        // roi color Button
        roicolorButton = createButton(roicolorButton, "Shape Color");
        roicolorButton.setIcon(createIcon("s_shapecolor"));
        roicolorButton.setRolloverIcon(createIcon("s_shapecolor_ro"));
        roicolorButton.setPressedIcon(createIcon("s_shapecolor_press"));

        // colpickerButton Button
        colorpickerButton = createButton(colorpickerButton, "JColor Picker");
        colorpickerButton.setIcon(createIcon("s_picker"));
        colorpickerButton.setRolloverIcon(createIcon("s_picker_ro"));
        colorpickerButton.setPressedIcon(createIcon("s_picker_press"));

        // captureButton Button
        captureButton = createButton(captureButton, "Capture Screen");
        captureButton.setIcon(createIcon("s_captscreen"));
        captureButton.setRolloverIcon(createIcon("s_captscreen_ro"));
        captureButton.setPressedIcon(createIcon("s_captscreen_press"));

        // specifyButton Button
        specifyButton = createButton(specifyButton, "Spezify Roi");
        specifyButton.setIcon(createIcon("s_spezifyroi"));
        specifyButton.setRolloverIcon(createIcon("s_spezifyroi_ro"));
        specifyButton.setPressedIcon(createIcon("s_spezifyroi_press"));

        // rotateButton Button
        rotateButton = createButton(rotateButton, "Spezify Roi");
        rotateButton.setIcon(createIcon("s_rotate"));
        rotateButton.setRolloverIcon(createIcon("s_rotate_ro"));
        rotateButton.setPressedIcon(createIcon("s_rotate_press"));
 
        // scaleButton Button
        scaleButton = createButton(scaleButton, "Spezify Roi");
        scaleButton.setIcon(createIcon("s_scale"));
        scaleButton.setRolloverIcon(createIcon("s_scale_ro"));
        scaleButton.setPressedIcon(createIcon("s_scale_press"));

        spaceLabel = new JLabel();
        // Read after the info button has its icons, so the height follows the icon size, while the
        // spacer width stays fixed at offset (60).
        offsetHeight = (int) infoButton.getPreferredSize().getHeight();
        spaceLabel.setMinimumSize(new Dimension((offset), offsetHeight));
        spaceLabel.setMaximumSize(new Dimension((offset), offsetHeight));
        spaceLabel.setPreferredSize(new Dimension((offset), offsetHeight));
       
       // now add all commandbars to the panel whose the border surrounds
        panel.add(newButton);
        panel.add(openButton);
        panel.add(undoButton);
        panel.add(copyButton);
        panel.add(cutButton);
        panel.add(pasteButton);
        panel.add(clearButton);
        panel.add(fillButton);
        panel.add(drawButton);
        
        panel.add(colorpickerButton);
        panel.add(roicolorButton);
 
        panel.add(specifyButton);
        panel.add(selectButton);
        panel.add(nonselectButton);
        panel.add(splineButton);
  
        panel.add(duplicateButton);
         
         
        panel.add(captureButton);
        panel.add(rotateButton);
        panel.add(scaleButton);
        panel.add(infoButton);
    
        // now add the panel to the commpnent-panel
        JPanel stbPanel = new JPanel();
        // The buttons go West, the spacer goes Center and takes any leftover width, and the clock
        // goes East against the right edge.
        stbPanel.setLayout(new BorderLayout());
        stbPanel.add("West", panel);
        stbPanel.add("Center", spaceLabel);
        stbPanel.add("East", clockLabel);
        return stbPanel;

    }

    /**
     * Creates a label that forwards mouse presses to {@link #labelEvent(MouseEvent)}.
     * @param label
     * @param tooltip
     * @param text
     * @return the new label
     */
    private JLabel createLabel(JLabel label, String tooltip, String text) {
        // Reassigning the parameter does not change the caller's variable, so callers must use the
        // returned label.
        label = new JLabel(text);
        label.setToolTipText(tooltip);
        label.addMouseListener(new MouseListener() {

            public void mousePressed(MouseEvent e) {
                // Presses are forwarded to labelEvent, which does nothing here, so a subclass
                // decides what a click on the clock does.
                labelEvent(e);
            }

            public void mouseReleased(MouseEvent e) {            }

            public void mouseExited(MouseEvent e) {            }

            public void mouseClicked(MouseEvent e) {            }

            public void mouseEntered(MouseEvent e) {            }
        });
        return label;
    }

    /**
     * Fill Me When You Need It!
     */
    public void labelEvent(MouseEvent e) {
    }

    /**
     * Erzeugt einen neuen randlosen JButton und
     * weisst ihm ToolTipText, Icon, RolloverIcon und PressedIcon zu
     * @param action
     * @param tooltip
     * @param image Icon, RolloverIcon, PressedIcon
     * @return
     */
    private JButton createButton(JButton action, String tooltip, Image image[]) {
        // Icons come from image[0], image[1] and image[2] through setIcon, so the array needs at
        // least three entries.
        action = new JButton();
        action.setToolTipText(tooltip);
        // Registering this instance for all three event kinds means actionPerformed, mousePressed
        // and mouseMoved each receive the button as their event source.
        action.addActionListener(this);
        action.addMouseListener(this);
        action.addMouseMotionListener(this);

//  set Border of Buttons
        setBorderlessButton(action);

// set Icon of Buttons
        setIcon(action, image);

        return action;
    }

    /**
     * Same as the overload above but sets no icons; createCommandBar sets them right after each
     * call.
     */
    private JButton createButton(JButton action, String tooltip) {
        action = new JButton();
        action.setToolTipText(tooltip);
        action.addActionListener(this);
        action.addMouseListener(this);
        action.addMouseMotionListener(this);

//  set Border of Buttons
        setBorderlessButton(action);
        return action;
    }

    /**
     * Builds the path as dir + key + fileType, for example "images/commandbar/" + "s_new" + ".gif"
     * = "images/commandbar/s_new.gif", and resolves it with Class.getResource, which reads a path
     * without a leading slash relative to this class's package; it returns null when the resource
     * is missing or any exception occurs.
     */
    private Icon createIcon(String key) {
        Icon icon = null;
        String fileName = key + getFileType();
        // The default written here stays in the static field for all later calls and for other
        // bars.
        if (getImageDir() == null) {
            dir = "images/commandbar/";
        }
        String path = (getImageDir() + fileName);

        try {

            URL url = this.getClass().getResource(path);
            Image image = Toolkit.getDefaultToolkit().createImage(url);
            // An ImageIcon is made only when the resource was found; otherwise the method returns
            // null.
            if (url != null) {
                icon = new ImageIcon(image);
            }

        } catch (Exception ex) {
        }
        return icon;
    }

    private String getFileType() {
        return fileType;
    }

    private String getImageDir() {
        return dir;
    }

    /**
     * Array order is 0 for normal, 1 for rollover and 2 for pressed.
     */
    private void setIcon(JButton action, Image image[]) {
        action.setIcon(new ImageIcon(image[0]));
        action.setRolloverIcon(new ImageIcon(image[1]));
        action.setPressedIcon(new ImageIcon(image[2]));
    }

    void setButtonDim(JButton action, Dimension maxDim, Dimension preDim, Dimension minDim) {
        action.setMaximumSize(maxDim);
        action.setPreferredSize(preDim);
        action.setMinimumSize(minDim);
    }

    /**
     * With no margin, border, fill or focus ring, only the icon is drawn, so the rollover and
     * pressed icons are the only visual feedback.
     */
    void setBorderlessButton(JButton button) {
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
    }

    public void mousePressed(MouseEvent e) {
        // Each press records its source button in the shared action field; actionPerformed sets
        // it again from the event source, so a button activated from the keyboard runs its own
        // command.
        action = (JButton) e.getSource();
        int x = e.getX();
        boolean doubleClick = System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD ? true : false;
        // Presses share this timestamp with mouseMoved, which also overwrites it.
        mouseDownTime = System.currentTimeMillis();
    }

    public void mouseReleased(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {     }

    public void mouseClicked(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {   }

    public void mouseDragged(MouseEvent e) {
    }

    /**
     * Shows a status line for the button under the pointer; the local action shadows the field, so
     * hovering never changes which button the field records.
     */
    public void mouseMoved(MouseEvent e) {
        JButton action = (JButton) e.getSource();
        int x = e.getX();
        boolean doubleClick = System.currentTimeMillis() - mouseDownTime <= DOUBLE_CLICK_THRESHOLD ? true : false;
        // Every move event resets mouseDownTime as well.
        mouseDownTime = System.currentTimeMillis();

        // Buttons are matched by identity; specifyButton has no branch, so hovering over it leaves
        // the status line unchanged.
        if (action == infoButton) {
            IJ.showStatus("Command: Show Info...");
        } else if (action == openButton) {
            IJ.showStatus("Command: Open...");
        } else if (action == newButton) {
            IJ.showStatus("Command: Image...");
        } else if (action == undoButton) {
            IJ.showStatus("Command: Undo");
        } else if (action == copyButton) {
            IJ.showStatus("Command: Copy");
        } else if (action == cutButton) {
            IJ.showStatus("Command: Cut");
        } else if (action == pasteButton) {
            IJ.showStatus("Command: Paste");
        } else if (action == clearButton) {
            IJ.showStatus("Command: Clear");
        } else if (action == fillButton) {
            IJ.showStatus("Command: Fill");
        } else if (action == drawButton) {
            IJ.showStatus("Command: Draw");
        } else if (action == duplicateButton) {
            IJ.showStatus("Command: Duplicate...");
        } else if (action == scaleButton) {
            IJ.showStatus("Command: Scale...");
        } else if (action == selectButton) {
            IJ.showStatus("Command: Select All");
        } else if (action == nonselectButton) {
            IJ.showStatus("Select None");
        } else if (action == rotateButton) {
            IJ.showStatus("Command: Arbitrarily...");
        } else if (action == splineButton) {
            IJ.showStatus("Command: Fit Spline");
        } else if (action == roicolorButton) {
            IJ.showStatus("Command: Roi Color");
        } else if (action == colorpickerButton) {
            IJ.showStatus("Command: JColor Picker...");
        } else if (action == captureButton) {
            IJ.showStatus("Command: Capture Screen ");
        } else if (action == draggedButton) {
            IJ.showStatus("Move...");
        } else if (action == closeButton) {
            IJ.showStatus("Decorated Frame");
        } else if (action == undecoratedButton) {
            IJ.showStatus("Undecorated Frame");
        }

    }

    /**
     * Preference key under which the frame position is saved on close and read in run(String).
     */
    static final String LOC_KEY = "stbf.loc";

    /** Weisst den Button Ereignisse und auszufhrende Befehle zu
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        // Any exception from a command is caught and dropped here, so it does not reach the event
        // dispatch thread.
        try {
            // The dispatch uses the button that fired the event, whether it was clicked or
            // activated from the keyboard.
            action = (JButton) e.getSource();
            if (action == infoButton) {
                IJ.doCommand("Show Info...");
            } else if (action == openButton) {
                IJ.doCommand("Open...");
            } else if (action == newButton) {
                IJ.doCommand("Image...");
            } else if (action == undoButton) {
                IJ.doCommand("Undo");
            } else if (action == copyButton) {
                IJ.doCommand("Copy");
            } else if (action == cutButton) {
                IJ.doCommand("Cut");
            } else if (action == pasteButton) {
                IJ.doCommand("Paste");
            } else if (action == clearButton) {
                IJ.doCommand("Clear");
            } else if (action == fillButton) {
                IJ.doCommand("Fill");
            } else if (action == drawButton) {
                IJ.doCommand("Draw");
            } else if (action == duplicateButton) {
                IJ.doCommand("Duplicate...");
            } else if (action == selectButton) {
                IJ.doCommand("Select All");
            } else if (action == nonselectButton) {
                IJ.doCommand("Select None");
            } else if (action == splineButton) {
                IJ.doCommand("Fit Spline");
            } else if (action == colorpickerButton) {
                // The color picker, shape color and rotate buttons pass a plugin class name to
                // IJ.runPlugIn instead of a command name to IJ.doCommand.
                IJ.runPlugIn("ij.plugin.frame.ColorPicker", "");
            } else if (action == roicolorButton) {
                IJ.runPlugIn("ij2x.plugin.ThreeColor", "");
            } else if (action == captureButton) {
                IJ.doCommand("Capture Screen");
            } else if (action == scaleButton) {
                IJ.doCommand("Scale...");
            } else if (action == rotateButton) {
                
                IJ.runPlugIn("ij.plugin.filter.Rotator", "");
            } else if (action == specifyButton) {
                IJ.doCommand("Specify...");
            }
        } catch (Exception ex) {        }
    }
    private int index;
    private static int ARRAYLENGTH = 20;
    private static int PARTSLENGTH = 3;

    /** Accessors for the clock state */
    public void setDate(Date date) { this.date = date; }
    /**
     * Returns the clock thread's latest string, or null before its first pass.
     */
    public String getTimeFormatToString() { return time; }
    public void setTimeFormatToString(String time) { this.time = time; }
    /**
     * Activate function to start the "timer"
     */
    public void start() {
        // running is set before the thread starts so that its loop does not exit immediately.
        running = true;
        // A thread is created only when timer is null; run() and stop() both clear timer so that a
        // later start() makes a new thread.
        if (timer == null) {
            timer = new Thread ( this );
        }
        timer.start();
    }

    /**
     * Stop function for the timer
     */
    public synchronized void stop() {
        // synchronized is required because notify must be called while holding this object's
        // monitor; clearing running ends the loop in run() after its current sleep.
        running = false;
        timer = null;
        notify();
    }

    /** The Runable function, in order to let the clock live =)
     * @see start()
     * @see stop()
     */
    public void run() {
        // Each pass formats the current time, stores it, sleeps 100 ms and then posts the label
        // update, so the loop can take up to about 100 ms to exit after stop().
        while (running) {
            // tFormat is a fresh local on each pass, so the lambda below captures that pass's
            // value.
            String tFormat = timeFormat.format(new java.util.Date());
            setTimeFormatToString( tFormat );
            setDate( new java.util.Date() );
            try {
                // Sleeping 100 ms means the seconds on the clock change within about a tenth of a
                // second of the real tick.
                Thread.sleep( 100 ); 
                // The label is changed on the event thread, which paints it.
                if ( clockLabel != null ) {
                    EventQueue.invokeLater(() -> {
                        clockLabel.setText( tFormat );
                        clockLabel.setToolTipText("Die Zeit:" +tFormat );
                    });
                }
            } 
            catch (Exception e) {
                // An exception is printed and the loop goes on as long as running stays true.
                e.printStackTrace();
            }
        }
        // Cleared on exit so that a later start() creates a new thread rather than reusing the
        // finished one.
        timer = null;
    }
}
