/*
 * Shows an undecorated about window that draws a background image, a platform dependent icon, a
 * product name rotated to run up the left edge, centred text rows and a caption near the top, and
 * closes when the right part of the icon is clicked. The constructor fills the shared static text
 * and width arrays, loads three images synchronously, picks the icon, sizes the window to the
 * background, registers this component and a WindowsListener for mouse events, computes the close
 * and icon areas and shows the window. run calls advance, which repaints and then waits until
 * paintComponent calls notify after drawing. Mouse handlers use the pressed and hit flags for
 * cursor changes and closing.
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
import java.awt.RenderingHints;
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
public class AboutBox1 extends JComponent
	implements PlugIn, ActionListener, MouseListener, MouseMotionListener {

	/**
	 * Holds font_12 metrics from the constructor on, and is reset to them at the start of each
	 * paint before being replaced with font_11 metrics.
	 */
	private FontMetrics fm;
    /**
     * Set by any press and checked in mouseClicked; it is cleared only when a click closes the
     * window.
     */
    private boolean pressed = false;
    /**
     * True while the last mouseMoved position was inside closeRect; mouseMoved does not fire
     * during drags, so it keeps the value from before the press.
     */
    private boolean hit = false;
    private WindowsListener listener;
    /**
     * Holds the listeners passed to the overridden add and remove methods below.
     */
    private PropertyChangeSupport pcs;
    private Shape closeRect; // 矩形
    private Shape iconRect;// 矩形
    private JWindow win; // 窗口
    private Container container;
    private Image image;
    private Image imageIcon;
    private Image macIcon;
    /**
     * Either macIcon or imageIcon; both drawing and the two hit areas are based on its size.
     */
    private Image parentIcon;
    private int progress;
    private final static int PROGRESS_HEIGHT = 20;

    private Font currentFont;
    private Font font_11;
    private Font font_12;
    private Font font_14;
    private Font font_15;
    private Font font_46;

    private int offsetX = 20;
    /**
     * Pushes every row but the last down by 60 pixels.
     */
    private int offsetY = 60;
    private ImageJ ij;
    private String productName = "ImageJ2x";
    /**
     * Static but rewritten by each constructor call, so the memory and system values are taken
     * when an instance is created.
     */
    private static String [] text = new String[10];
    /**
     * Pixel widths of text under font_12 metrics, measured once in the constructor and used for
     * centring in every paint, which also draws with font_12.
     */
    private static int[] textwidth = new int[10];

    /** 将窗口显示为非透明, 前提是平台支持. */
	public static void makeWindowNonOpaque(Window window) {
		// Alpha 0 makes the background fully transparent; on macOS this is the only step taken.
		window.setBackground(new Color(0,0,0,0)); // 设置为透明
		if (!IJ.isMacOSX()) {
			quietlyTryToMakeWindowNonOpaque(window);
		}
	}

	/** 通过反射调用 AWTUtilities.setWindowOpaque, 失败时忽略. */
	private static void quietlyTryToMakeWindowNonOpaque(Window window) {
		// If the class or method cannot be found, or the call fails, the exception is swallowed
		// and the window is left as it is.
		try {
			Class clazz = Class.forName("com.sun.awt.AWTUtilities");
			Method method = clazz.getMethod("setWindowOpaque", Window.class, boolean.class);
			// The method is static, so the invoke target is ignored.
			method.invoke(clazz, window, false);
		}
		catch(Exception ignored) { }
	}

	public AboutBox1() {
		setBackground(Color.white);
		pcs = new PropertyChangeSupport(this);

		font_11 = new Font("Dialog", Font.BOLD, 11);
		font_12 = new Font("Dialog", Font.BOLD, 12);
		font_14 = new Font("Dialog", Font.ITALIC, 14);
		font_15 = new Font("Dialog", Font.BOLD, 15);
		font_46 = new Font("Dialog", Font.BOLD, 46);

		// 初始项目
		currentFont = font_12;
		// These metrics must exist before textwidth is filled below.
		fm = this.getFontMetrics(currentFont);

		text[0] = "ImageJ2x 2.1.4.5 O";
		text[1] = "Jan Novak";
		text[2] = "National Institutes of Health, USA";
		text[3] = " ";
		text[4] = "autor: sample.example";
		text[5] = "http://www.sample.example/ij2x/Download.html";
		text[6] = "java version: " + System.getProperty("java.version") + (IJ.is64Bit() ? " (64-bit)" : " (32-bit)");
		text[7] = "freememory: " + IJ.freeMemory();
		text[8] = "os name: " + System.getProperty("os.name");
		text[9] = "ImageJ2x is in the public domain";

		textwidth[0] = fm.stringWidth(text[0]);
		textwidth[1] = fm.stringWidth(text[1]);
		textwidth[2] = fm.stringWidth(text[2]);
		textwidth[3] = fm.stringWidth(text[3]);
		textwidth[4] = fm.stringWidth(text[4]);
		textwidth[5] = fm.stringWidth(text[5]);
		textwidth[6] = fm.stringWidth(text[6]);
		textwidth[7] = fm.stringWidth(text[7]);
		textwidth[8] = fm.stringWidth(text[8]);
		textwidth[9] = fm.stringWidth(text[9]);

		// 背景图片.
		image = this.getToolkit().getImage(this.getClass().getResource("/images/splash/splash_blue_07.png"));

		// 工具的的图标.
		imageIcon = this.getToolkit().getImage(this.getClass().getResource("/images/opqaue/nonmac.png"));
		macIcon = this.getToolkit().getImage(this.getClass().getResource("/images/opqaue/apple_04.png"));

		// Sizes are -1 until loaded, so all three images are awaited before the window size and
		// hit areas are computed.
		MediaTracker tracker = new MediaTracker(this);
        tracker.addImage(image, 0);
        tracker.addImage(imageIcon, 1);
        tracker.addImage(macIcon, 2);
        try { tracker.waitForAll();

        // 是否为mac 系统使用不同的图标
        parentIcon = IJ.isMacintosh()? macIcon : imageIcon;
        }
        catch (Exception ex) { }

		// Only passed to GUI.relCenter below.
		ij = IJ.getInstance();
		win = new JWindow();
		container = win.getContentPane();
		makeWindowNonOpaque(win);
		Dimension screen = this.getToolkit().getScreenSize();

		// The window is exactly the size of the background image.
		Dimension size = new Dimension(image.getWidth(this), image.getHeight(this));
        // 自定义窗口大小.
        win.setSize(size);

		int lines = text.length;
		int [] widths = new int[lines];

		widths[0] = text[0].length();
        listener = new WindowsListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseListener(listener); /** 窗口移动的监听事件 */
        addMouseMotionListener(listener);
        addComponentListener(listener); // 移动窗口

		// The content pane uses BorderLayout, so the component fills the window.
		container.add("Center", this);

		// 窗口关闭按钮
        closeRect = new Rectangle(image.getWidth(null)-parentIcon.getWidth(null) + 34 - 5,
                parentIcon.getHeight(null) / 2 - 5, parentIcon.getWidth(null)-34, parentIcon.getHeight(null));
        // iconRect covers the whole icon; closeRect is its right part inset by 34 pixels and is the
        // only area that closes the window.
        iconRect = new Rectangle(image.getWidth(null)-parentIcon.getWidth(null)-5, parentIcon.getHeight(null) / 2 - 5,
                parentIcon.getWidth(null), parentIcon.getHeight(null));

		// center window
		win.setLocation((screen.width-size.width)/2, (screen.height-size.height)/2);
		win.validate();

		GUI.relCenter(ij, win);
		GUI.cw = 0;
		// Made visible last, so the hit areas exist before any mouse event or paint.
		win.setVisible(true);
	}

    /**
     * The argument is ignored; returns only after a paint has called notify.
     */
    public void run(String arg) {
    	advance();
    }

    public void dispose() { // 窗口释放
        win.dispose();
    } 

    /**
     * Synchronized with paintComponent: wait releases the monitor so the paint can run and wakes
     * on its notify; an interrupt ends the wait silently.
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
        Graphics2D g2D = (Graphics2D)g;

		// Margin from the bottom left corner used to place the rotated product name.
		final int fill = 8;
        Dimension d = getSize();

    	g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The constructor sets parentIcon only after waitForAll succeeds, so the choice is
        // repeated here when that step was skipped.
        if(parentIcon == null) {
            /** 是否为mac 系统使用不同的图标 */
            parentIcon = IJ.isMacintosh()? macIcon : imageIcon;
        }

        // 画背景图.
        g2D.drawImage(image, 0, 0, this);  // 位置可调试

        // 画ImageIcon图片
        g2D.drawImage(parentIcon, image.getWidth(null)-parentIcon.getWidth(null)-5, parentIcon.getHeight(null) / 2 - 5, this);  // 位置可调试

        // 竖排的产品名称
        g2D.setColor(new Color(248, 1, 5));
        g2D.setFont(font_46);
        // setToRotation(0) yields the identity; rotate then turns by -90 degrees about (67, height
        // - 10), so the name reads from bottom to top along the left edge.
        AffineTransform trans = new AffineTransform();
        trans.setToRotation(0);
        trans.rotate(-Math.PI/2, fill + 59, image.getHeight(this) - fill -2);
        g2D.transform(trans);
        g2D.drawString(productName, fill + 59, image.getHeight(this) - fill - 10);

        // The second copy is drawn in the same rotated frame at a slightly shifted point, so the
        // darker red shows beside the first copy.
        g2D.setColor(new Color(164, 4, 4));
        g2D.drawString(productName, fill + 57, image.getHeight(this) - fill -5);

        // 画版本信息.
        currentFont = font_12;
        fm = this.getFontMetrics(currentFont);
        g2D.setFont(currentFont);
        // The identity transform undoes the rotation before the text rows are drawn.
        g2D.setTransform(new AffineTransform());
        g2D.setColor(new Color(67, 217, 5));

        // Line height comes from fm, set to font_12 above on every paint (it is replaced with
        // font_11 below).
        int y = (fm.getAscent() + fm.getDescent());
        // Rows are centred at (d.width + 20 - textwidth) / 2. With y = 16, row 0 sits at 76 and
        // row i at (i+1)*16 + 60, so row 8 is at 204; the last row ignores this and sits 5 pixels
        // above the bottom edge, in red.
        for (int i=0; i<text.length; i++) {
            if (i==0) {
                g2D.drawString(text[i], (d.width+offsetX-textwidth[i]) /2, y + offsetY);
            } else if ( i<(text.length - 1)) {
                g2D.drawString(text[i], (d.width+offsetX-textwidth[i]) /2, (i+1)*y + offsetY);
            } else {
                g2D.setColor(new Color(248, 1, 5));
                g2D.drawString(text[i], (d.width+offsetX-textwidth[i]) /2, d.height - 5);
            }
        }

        // 画工具名称. 
        String softwareName = "Sample Works";
        currentFont = font_11;
        fm = this.getFontMetrics(currentFont);
        g2D.setFont(currentFont);
        g2D.setColor(new Color(248, 1, 5));
        // Drawn in the red left by the last text row; with y = 16 the baseline is 24 - 8 = 16.
        g2D.drawString(softwareName, d.width / 2 + 10, 24 - y / 2);
        // Runs after every paint; with no thread waiting in advance it has no effect.
        notify();
    }


    public void mousePressed(MouseEvent e) {
        pressed = true;
    }

    public void mouseReleased(MouseEvent e) {
        // Restores the default cursor after a drag may have set the move cursor.
        win.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseExited(MouseEvent e) { }

    public void mouseClicked(MouseEvent e) {
        // Only a single click inside closeRect, after a press, closes the window.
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
    
    public void mouseDragged(MouseEvent e) {
        // The move cursor is not shown inside iconRect or when the drag began over the close area.
        if(hit || iconRect.getBounds().contains(e.getPoint()))
        	return;
        // 拖动窗口
        win.setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }

    /**
     * Any action event delivered here closes the window.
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
