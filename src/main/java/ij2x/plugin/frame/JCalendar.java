package ij2x.plugin.frame;

import com.ibm.calendar.Calendar;
import com.ibm.clock.IClock;

import ij.IJ;
import ij.ImageJ;
import ij.WindowManager;
import ij2x.gui.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/** 
 * This plugin implements the JCalendar Frame, showing a calendar next to
 * an analog and a digital clock.
*/


public class JCalendar extends PlugInFrame implements WindowListener 
{
	private Calendar calendar;
	private IClock analogClock;
	private IClock digitalClock;
	private BevelBorder bb;
	private Border grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.gray,
			Color.lightGray);

	private ImageJ imageJ;
	
	/**
	 * Constructor extends to the super constructor
	 * @see ij.plugin.frame.PlugInFrame
	 */
	public JCalendar() { super("JCalendar"); }

	public static void main(String[] args) {}

	/**
	 * Initializes the PlugIn to use the Calendar
	 * @param arg Arguments for the PlugIn
	 */
	public void run(String arg) {
		// Setup failures are only printed, so the frame may never be shown.
		try {
			jbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Method to initialize the JCalendar
	 */ 
	private void jbInit() throws Exception {
		
		JWindow palette = new JWindow(this);
		Container wcontainer = palette.getContentPane();
		wcontainer.setLayout(new GridBagLayout());
		GridBagConstraints cal_const = new GridBagConstraints();

		
		analogClock = new IClock();
		 
		calendar = new Calendar();
		JPanel cpanel = new CalendarPanel();
		cpanel.setLayout(new BorderLayout());
		cpanel.setBackground(Color.white);
		cpanel.add(calendar,BorderLayout.CENTER);
		cpanel.setBorder(grayBorder);

		digitalClock = new IClock();
		digitalClock.setDisplayMode(IClock.DIGITAL);
		// The digital clock shows 24-hour time.
		digitalClock.setDigitalTwelveHourMode(false);
		
		analogClock.setDisplayMode(IClock.ANALOG);
		analogClock.setAnalogSecondHandColor(new Color(222, 150,253));
		analogClock.setAnalogMinuteHandColor(new Color(122, 150,213));
		analogClock.setAnalogHourHandColor(new Color(122, 150,243));
		analogClock.setAnalogBorderColor(Color.lightGray);
		analogClock.setAnalogTickColor(new Color(0, 128, 0));
		 
		CalendarClock cac = new CalendarClock();
		ClockClock cc = new ClockClock();
		cc.add(analogClock);  
		cc.add(digitalClock);
		cac.add(cpanel);
		cac.add(cc);
		
		// Closing is handled in windowClosing, so the calendar is stopped and the window
		// unregistered before it is disposed.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		container.add(cac);
		addWindowListener(this);
		setResizable(false);
		setIcon();
		WindowManager.addWindow(this);
		imageJ = IJ.getInstance();
		// Places the frame to the right of the ImageJ window.
		GUI.relRight(imageJ, this);
		// Packs before showing so the window opens at its preferred size.
		pack();
		setVisible(true);
	}

	/**
	 * Method to set the IconImage
	 */
	void setIcon() {
		String dir = "/images/";
		String name = "clock1.png";
		String path = dir+name;

		// If the resource is missing, the method returns quietly. Load or set failures are
		// ignored, leaving the default icon.
		URL url = getClass().getResource(path);
		if (url==null) return;
		Image img = null;
		try {img = createImage((ImageProducer)url.getContent());} 
		catch (Exception e) {}
		if (img!=null) 
			try {setIconImage(img);} 
		catch (Exception e) {}
	}


	/**
	 * Class to set ClockClock container
	 */ 
	public class ClockClock extends JComponent {
		/**
		 * Constructor to init box
		 */
		public ClockClock() {
			super();
			this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		}
		 
		/**
		 * Gets the insets for the clock
		 */
		public Insets getInsets() {
			// Offsets of 0 return the same values as super, in a new Insets object.
			Insets insets = super.getInsets();
			int offsetTop    = 0;
			int offsetBottom  = 0;
			int offsetLeft   = 0;
			int offsetRight  = 0;
			insets = new Insets(insets.top+offsetTop, insets.left+offsetLeft,
					insets.bottom+offsetBottom,insets.right+offsetRight);
			return insets;
		}
		/**
		 * Method paints the ClockClock
		 */
		public void paint(Graphics g) {
			super.paint(g);
		}
	}
	 
	
	
	/**
	 * Class to set Clock Calendar container
	 */
	public class CalendarClock extends JComponent {
		/**
		 * Constructor to init box
		 */
		public CalendarClock() {
			super();
			this.setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
		}
		
		/**
		 * Gets the insets for Calendar
		 */
		public Insets getInsets() {
			Insets insets = super.getInsets();
			// Adds 5 pixels on every side to the inherited insets.
			int offsetTop    = 5;
			int offsetBottom  = 5;
			int offsetLeft   = 5;
			int offsetRight  = 5;
			insets = new Insets(insets.top+offsetTop, insets.left+offsetLeft,
					insets.bottom+offsetBottom,insets.right+offsetRight);
			return insets;
		}
		
		/**
		 * Method paints the Calendar
		 */ 
		public void paint(Graphics g) {
			super.paint(g);
		}
	}
	


	/**
	 * Class to set Calendar panel and gets insets
	 */
    public class CalendarPanel extends JPanel {
	
		/**
		 * Method to gets the insets for cal panel
		 */
		public Insets getInsets() {
			Insets insets = super.getInsets();
			// Adds 5 pixels at the top and left only.
			int offsetTop    = 5;
			int offsetBottom  = 0;
			int offsetLeft   = 5;
			int offsetRight  = 0;
			insets = new Insets(insets.top+offsetTop, insets.left+offsetLeft,
					insets.bottom+offsetBottom,insets.right+offsetRight);
			return insets;
		}

		/**
		 * Method to update the Panel
		 */
		public void update(Graphics g) {
			// Paints directly without the default background clear.
			paint(g);
		}
		 
		/**
		 * Method to paint the Calendar Panel
		 */
		public void paint(Graphics g) {
			super.paint(g);
		}
	}

	/**
	 * Called when frame is closing
	 * @param e WindowEvent of Frame
	 */
	public void windowClosing(WindowEvent e) {
		// Hides the window first, then stops the calendar and releases the window before removing
		// it from the window list.
		setVisible(false);
		calendar.stop();
		dispose();
		WindowManager.removeWindow(this);
		GUI.cwl--;
	}
	
	/** 
	 * This method is called when a frame is made active
	 * @param e the window event
	 */
	public void windowActivated(WindowEvent e) {
		// Makes this frame ImageJ's current window whenever it is activated.
		WindowManager.setWindow(this);
	}
	
	public void windowClosed(WindowEvent e) {}
	
	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}
	
}
