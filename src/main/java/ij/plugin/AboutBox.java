/*
 * Shows an undecorated about window that draws a background image, an icon near its top right
 * corner and a column of centred text lines, and closes when the right part of that icon is
 * clicked. The constructor loads both images synchronously, sizes the window to the background
 * image, registers this component and a WindowsListener for mouse events, computes the close and
 * icon areas and only then makes the window visible. run calls advance, which requests a repaint
 * and blocks in wait until paintComponent calls notify after drawing. The mouse handlers share the
 * pressed and hit flags to choose the cursor and decide when to close.
 */
package ij.plugin;

import ij.IJ;
import ij.ImageJ;
import ij2x.gui.GUI;

import ij2x.plugin.event.WindowsListener;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JWindow;

/** This plugin implements the Help/About ImageJ command. */
public class AboutBox extends JComponent
	implements PlugIn, ActionListener, MouseListener, MouseMotionListener {

	/**
	 * Reassigned on every paint to the metrics of the font in use; the text loop centres each
	 * string with it.
	 */
	private FontMetrics fm;
    /**
     * Set by any press and checked in mouseClicked, so a click closes the window only after a
     * press has been seen; it is cleared only when the window is closed.
     */
    private boolean pressed = false;
    /**
     * True while the last mouseMoved position was inside closeRect; because mouseMoved does not
     * fire during a drag, it keeps the value from just before the press.
     */
    private boolean hit = false;
    private WindowsListener listener;
    /**
     * Holds the listeners passed to the overridden add and remove methods below.
     */
    private PropertyChangeSupport pcs;
    /**
     * Hit area in this component's coordinates, tested through getBounds in mouseClicked and
     * mouseMoved.
     */
    private Shape closeRect; // 矩形
    private Shape iconRect;// 矩形
    private JWindow win; // 窗口
    private Container container;
    private Image image;
    private Image imageIcon;
    /**
     * Incremented once per advance call.
     */
    private int progress;
    private final static int PROGRESS_HEIGHT = 20;

    private Font currentFont;
    private Font font_11;
    private Font font_12;
    private Font font_14;
    private Font font_15;
    private Font font_46;

    /**
     * Added to the width before halving, so every line's centre sits offsetX/2 = 10 pixels right
     * of the component's middle.
     */
    private int offsetX = 20;
    /**
     * Pushes every baseline down by 50 pixels; the last line gets it twice.
     */
    private int offsetY = 50;
    private ImageJ ij;
    private String productName = "ImageJ2x";
    /**
     * One entry per drawn row, top to bottom; empty strings leave a blank row. Being a static
     * initializer, the memory and system values are captured once when the class is initialised,
     * not on each opening.
     */
    private static String [] text = {
		"ImageJ2x 2.1.4.5 O",
		"",
		"Jan Novak",
		"National Institutes of Health, USA",
		"",
		"autor: sample.example",
		"http://www.sample.example/ij2x/Download.html",
		"",
		"java version: " + System.getProperty("java.version") + (IJ.is64Bit() ? " (64-bit)" : " (32-bit)"),
		"freememory: " + IJ.freeMemory(),
		"os name: " + System.getProperty("os.name"),
		"ImageJ2x is in the public domain"};

    /** 将窗口显示为非透明, 前提是平台支持. */
	public static void makeWindowNonOpaque(Window window) {
		// Alpha 0 makes the background fully transparent; on macOS this is the only step taken,
		// elsewhere the reflective call follows.
		window.setBackground(new Color(0,0,0,0)); // 设置为透明
		if (!IJ.isMacOSX()) {
			quietlyTryToMakeWindowNonOpaque(window);
		}
	}

	/** 通过反射调用 AWTUtilities.setWindowOpaque, 失败时忽略. */
	private static void quietlyTryToMakeWindowNonOpaque(Window window) {
		// The utility class is looked up at run time; if it or the method is absent, or the call
		// fails, the exception is swallowed and the window keeps its current opacity.
		try {
			Class clazz = Class.forName("com.sun.awt.AWTUtilities");
			Method method = clazz.getMethod("setWindowOpaque", Window.class, boolean.class);
			// setWindowOpaque is static, so the first invoke argument is ignored.
			method.invoke(clazz, window, false);
		}
		catch(Exception ignored) { }
	}

	public AboutBox() {
		setBackground(Color.white);
		pcs = new PropertyChangeSupport(this);

		font_11 = new Font("Dialog", Font.BOLD, 11);
		font_12 = new Font("Dialog", Font.BOLD, 12);
		font_14 = new Font("Dialog", Font.PLAIN, 14);
		font_15 = new Font("Dialog", Font.BOLD, 15);
		font_46 = new Font("Dialog", Font.BOLD | Font.ITALIC, 46);

		// 背景图片.
		image = this.getToolkit().getImage(this.getClass().getResource("/images/rs-splash-01.png"));

		// 工具的的图标.
		imageIcon = this.getToolkit().getImage(this.getClass().getResource("/images/opqaue/apple_04.png"));

		// getWidth and getHeight return -1 until an image's size is known, so both images are
		// waited for before any size or hit area is computed; an interrupted wait is ignored.
		MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        tracker.addImage(imageIcon, 1);
        try { tracker.waitForAll(); }
        catch (Exception ex) { }

		ij = IJ.getInstance();
		win = new JWindow();
		container = win.getContentPane();
		makeWindowNonOpaque(win);
		Dimension screen = this.getToolkit().getScreenSize();

		// The window matches the background image exactly, so the image fills it with nothing
		// around it.
		Dimension size = new Dimension(image.getWidth(this), image.getHeight(this));
        // 自定义窗口大小.
        win.setSize(size);

		// These are character counts, not pixel widths, and both loops stop before the last line:
		// with 12 lines, max covers indexes 0 to 10.
		int lines = text.length;
		int [] widths = new int[lines];

		widths[0] = text[0].length();
        for (int i=1; i<lines-1; i++)
        	widths[i] = text[i].length();

		int max = 0;
		for (int i=0; i<(lines-1); i++)
			if (widths[i] > max) max = widths[i];

		// The same mouse events reach both this component and the WindowsListener.
		listener = new WindowsListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
        addMouseListener(listener);    // 窗口移动的监听事件
		addMouseMotionListener(listener);
        addComponentListener(listener); // 移动窗口

		// The content pane uses BorderLayout, so the component fills the whole window.
		container.add("Center", this);

        // 窗口关闭按钮
        closeRect = new Rectangle(image.getWidth(null)-imageIcon.getWidth(null) + 34 - 5,
        		imageIcon.getHeight(null) + 7, imageIcon.getWidth(null)-34, imageIcon.getHeight(null));
        // iconRect covers the whole drawn icon, while closeRect is its right part, inset by 34 pixels;
        // only closeRect closes the window, and drags starting in iconRect do not show the move
        // cursor.
        iconRect = new Rectangle(image.getWidth(null)-imageIcon.getWidth(null)-5, imageIcon.getHeight(null) + 7,
        		imageIcon.getWidth(null), imageIcon.getHeight(null));

		// center window
		win.setLocation((screen.width-size.width)/2, (screen.height-size.height)/2);
		win.validate();

		GUI.relCenter(ij, win);
		GUI.cw = 0;
		// Visibility is set last, so closeRect and iconRect already exist when the first mouse
		// event or paint arrives.
		win.setVisible(true);
	}

    /**
     * The argument is ignored; the call returns only after one paint has finished.
     */
    public void run(String arg) {
    	advance();
    }

    public void dispose() { // 窗口释放
        win.dispose();
    } 

    /**
     * Synchronized like paintComponent: wait releases the monitor so the paint can run, and the
     * notify at its end wakes this thread; an interrupt also ends the wait silently.
     */
    public synchronized void advance() {
    	progress++;
    	this.repaint();
    	try {wait();}
    	catch(InterruptedException ie) {}
    }

    // 画内容
    @Override
    public synchronized void paintComponent(Graphics g) {
        // The icon is drawn at the same origin as iconRect, image width minus icon width minus 5
        // across and icon height plus 7 down, so the hit areas line up with it.
        Graphics2D g2D = (Graphics2D)g;

        Dimension d = getSize();

        // 画背景图.
        g2D.drawImage(image, 0, 0, this);  // 位置可调试

        // 画ImageIcon图片
        g2D.drawImage(imageIcon, image.getWidth(null)-imageIcon.getWidth(null)-5, imageIcon.getHeight(null) + 7, this);  // 位置可调试

        // 画版本信息.
        currentFont = font_14;
		fm = this.getFontMetrics(currentFont);
        g2D.setFont(currentFont);
        // The identity transform means the strings below are placed by their raw coordinates.
        g2D.setTransform(new AffineTransform());
        g2D.setColor(new Color(6, 21, 105));

        // Line height and centring come from the metrics of font_14, the font the text is drawn
        // in.
        int y = (fm.getAscent() + fm.getDescent());
        // All three branches use the same font and centring x = (d.width + 20 - stringWidth) / 2,
        // e.g. width 400 and string 200 gives 110; they differ only in baseline. With y = 17, row
        // 0 is at 67, row 1 at 84, and the last row (i = 11) at 12*17 + 100 = 304.
        for (int i=0; i<text.length; i++) {
            if (i==0) {
                g2D.setFont(font_14);
                g2D.drawString(text[i], (d.width+offsetX-fm.stringWidth(text[i])) /2, y + offsetY);
            } else if (i<(text.length - 1)) {
                g2D.setFont(font_14);
                g2D.drawString(text[i], (d.width+offsetX-fm.stringWidth(text[i])) /2 , (i+1)*y + offsetY);
            } else {
                g2D.setFont(font_14);
                g2D.drawString(text[i], (d.width+offsetX-fm.stringWidth(text[i])) /2 , (i+1)*y + offsetY + offsetY);
            }
		}

        // 工具名称的字体和颜色.
        String softwareName = "Sample Works";
        currentFont = font_11;
        fm = this.getFontMetrics(currentFont);
        g2D.setFont(currentFont);
        g2D.setColor(new Color(248, 1, 5));
        // Runs at the end of every paint, including ones advance did not request; with no waiting
        // thread it has no effect.
        notify();
    }


    public void mousePressed(MouseEvent e) {
        pressed = true;
    }

    /**
     * Restores the default cursor that mouseDragged may have switched to the move cursor.
     */
    public void mouseReleased(MouseEvent e) {
        win.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseExited(MouseEvent e) { }

    /**
     * A click count of 1 is required, so the second event of a double click, which has count 2,
     * never closes the window.
     */
    public void mouseClicked(MouseEvent e) {
        if (pressed && (e.getClickCount() == 1)) {
            if (closeRect.getBounds().contains(e.getPoint())) {
                win.dispose();
                pressed = false;
            }
        }
    }

    public void mouseEntered(MouseEvent e) { }

    public void mouseMoved(MouseEvent e) {
        if (closeRect.getBounds().contains(e.getPoint())) {
            win.setCursor(new Cursor(Cursor.HAND_CURSOR));
            hit = true;
        } else {
            win.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            hit = false;
        }
    }
    
    /**
     * The move cursor is not shown while the pointer is inside iconRect or when the drag began
     * over the close area.
     */
    public void mouseDragged(MouseEvent e) {
        if(hit || iconRect.getBounds().contains(e.getPoint()))
        	return;
        // 拖动窗口
        win.setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }

    /**
     * Any action event delivered here closes the window, as dispose does.
     */
    public void actionPerformed(ActionEvent e) {
        win.dispose();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener p) {
        pcs.addPropertyChangeListener(p);
    }
    
    @Override
    public void removePropertyChangeListener(PropertyChangeListener p) {
        pcs.removePropertyChangeListener(p);
    }

}
