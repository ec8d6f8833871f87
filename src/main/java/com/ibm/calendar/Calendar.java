/*
 * Draws a month as a grid of six weeks by seven days, with month and year combo boxes above it,
 * and lets the user pick a day by pressing it and confirm it with a double click. The shared
 * java.util.Calendar in aCalendar holds the month shown and the day picked. Each paint first
 * settles the first day of the week, then initDate derives the grid counts from aCalendar, and
 * only then are the background, the day numbers and the day circle drawn. The mouse handlers map a
 * pixel to a cell with those same counts, so they rely on a paint having run. A daemon thread
 * checks the date once a second and, when the day changes, moves the initial date on the event
 * thread; plugins are opened from a right-click popup menu.
 */
package com.ibm.calendar;

import com.ibm.calendar.events.DateSelectedEvent;
import com.ibm.calendar.events.DateSelectedEventListener;
import com.ibm.calendar.events.PluginInitializationError;
import com.ibm.calendar.events.PluginInitializationErrorListener;
import com.ibm.clock.IClock;
import com.ibm.clock.Time;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Calendar bean that shows a month grid and lets the user pick a date.
 */
public class Calendar extends JComponent implements ActionListener, ComponentListener, ItemListener, MouseListener, MouseMotionListener, Serializable, Runnable {
 
/**
 * Working first day of the week for the current paint, as a java.util.Calendar constant (1 is
 * SUNDAY, 7 is SATURDAY); paint copies it from fieldFirstDayOfWeek or from the locale, and
 * initDate, drawDefaultCalendar and isWeekend read it.
 */
private int firstDayOfWeek;
private int weightX;
private int weightY;
/**
 * Number of leading grid cells, from 0 to 6, that belong to the previous month; set by initDate.
 */
private int noOfDaysBefore;
/**
 * Number of trailing cells that fill the 42-cell grid after the last day of the month; set by
 * initDate.
 */
private int noOfDaysAfter;
private int currentMonthDaysNum;
private int previousMonthDaysNum;
private String pluginName;
/**
 * Plugin picked from the popup menu; activatePlugin hands it the date.
 */
private Plugin activePlugin; 
/**
 * Month shown and day picked; initDate, the combo handlers, the mouse handlers, setSelectedDate,
 * setInitialDate and the clock thread all change it, and the grid is always derived from it.
 */
private java.util.Calendar aCalendar;
//Date to return.......
private Date fieldSelectedDate = null;
//This one is for when initializing Calendar.
private Date fieldInitialDate = new Date();
/**
 * Plugins registered through setInputPlugin, kept in order and found later by class name.
 */
private Vector plugins = new Vector();
private Theme fieldInputTheme = null;
private String fieldAboutThisBean = new String();
private String fieldResultSelectedDateAsString = new String();
private JComboBox ivjMonthsList = null;
private JComboBox ivjYearsList = null;
private JMenuItem ivjDayPlugin = null;
private JMenuItem ivjNotePlugin = null;
private JMenuItem ivjToDoPlugin = null;
private JPopupMenu ivjPlugins = null;
protected transient VetoableChangeSupport vetoPropertyChange;
protected transient PropertyChangeSupport propertyChange;
protected transient Vector aPluginInitializationErrorListener = null;
private Plugin fieldInputPlugin = null;
/**
 * -1 means no first day of the week has been set, and paint then takes the locale's default.
 */
private int fieldFirstDayOfWeek = -1;
private DayCircle dayCircle;
/**
 * Holiday objects parsed from fieldHolidays by setHolidays; isHoliday scans them.
 */
private Vector holidays = new Vector();
private String fieldHolidays = new String();
protected transient Vector aDateSelectedEventListener = null;
private BevelBorder bb;
private Border grayBorder;
/**
 * The layout fields below are pixel sizes set by the constructors; the drawing code and the mouse
 * hit tests must agree on them.
 */
int offset;
int dayButtonWidth;
int dayButtonHeight;
int width;
int height;
int doffwx;
int doffwy;
Font plainDialog;
Font boldDialog;
int xoffset;
int yoffset;
//Used for clock
private boolean running;
private Thread timer;
/**
 * Day of month last reported through the changeCurrentMonthDay property, used as the old value of
 * the next report.
 */
private int lastMonthDay;
/**
 * Which days may be picked: 0 any day, 1 only days that are neither weekend nor holiday, 2 only
 * weekend days or holidays; other values let no day be picked.
 */
private int fieldSelectType;
private IClock clock;
private Time time;

public Calendar() {
	this.grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.gray, Color.lightGray);
	this.offset= 10;
	this.dayButtonWidth= 20;
	this.dayButtonHeight= 20;
	// With 20-pixel cells this gives a component of 160 by 176 pixels.
	this.width = dayButtonWidth*8;
	this.height = dayButtonHeight*8 + 16;
	// doffwx is 13 and doffwy is 24: text offsets that put a character near the middle of a cell.
	this.doffwx= dayButtonWidth/2 + 3;
	this.doffwy= dayButtonHeight/2 + offset + 4;
	this.plainDialog = new Font("dialog", Font.PLAIN, 10);
	this.boldDialog = new Font("dialog", Font.BOLD, 10);
	this.xoffset= 7;
	// yoffset is 29, the top of the weekday header row; the day rows start one cell lower, at 49.
	this.yoffset= 23 + offset -4;
	this.running = false;
	this.lastMonthDay = 1;
	this.fieldSelectType = 0;
	this.clock = new IClock();
	
	// The combo boxes and listeners are built before aCalendar exists, so aCalendar is still null
	// until the calendar is created below; setInitialDate checks for that.
	initialize();	
    addMouseListener(this);
    aCalendar = java.util.Calendar.getInstance();
	dayCircle = new DayCircle(Color.red);
	// One pixel smaller than a cell, so the 19 by 19 circle fits inside the cell it marks.
	dayCircle.setBounds( 0, 0, dayButtonWidth-1, dayButtonHeight-1 );
	add(dayCircle);
	// Launches the clock thread that keeps the initial date on today.
	start();

}

/**
 * Builds the same component as the no-argument constructor, with the same sizes, combo boxes, day
 * circle and clock thread.
 */
public Calendar(LayoutManager layout) {
	this.grayBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.gray, Color.lightGray);
	this.offset= 10;
	this.dayButtonWidth= 20;
	this.dayButtonHeight= 20;
	this.width = dayButtonWidth*8;
	this.height = dayButtonHeight*8 + 16;
	this.doffwx= dayButtonWidth/2 + 3;
	this.doffwy= dayButtonHeight/2 + offset + 4;
	this.plainDialog = new Font("dialog", Font.PLAIN, 10);
	this.boldDialog = new Font("dialog", Font.BOLD, 10);
	this.xoffset= 7;
	this.yoffset= 23 + offset -4;
	this.running = false;
	this.lastMonthDay = 1;
	this.fieldSelectType = 0;
	this.clock = new IClock();
	
	initialize();	
    addMouseListener(this);
    aCalendar = java.util.Calendar.getInstance();
	dayCircle = new DayCircle(Color.red);
	dayCircle.setBounds( 0, 0, dayButtonWidth-1, dayButtonHeight-1 );
	add(dayCircle);
	start();
}
/**
 * Dispatches the plugin menu actions.
 */
public void actionPerformed(ActionEvent e) {
    // The getters create each menu item only once, so the sources are compared by identity with
    // the same items that initConnections wired.
    if (e.getSource() == getNotePlugin())
	connEtoC5(e);
    if (e.getSource() == getToDoPlugin())
	connEtoC7(e);;
    if (e.getSource() == getDayPlugin())
	connEtoC8(e);;
}
/**
 * Hands the current date to the active plugin and hides the calendar.
 */
private void activatePlugin() {

	// The day, month and year are kept, but the time of day is taken from now: setTime(now) and
	// then set(year, month, day) leaves the hour, minute and second of the current moment in
	// place.
	Date CurrentTime = new Date();
	int aDay	= aCalendar.get(java.util.Calendar.DATE);
	int aMonth	= aCalendar.get(java.util.Calendar.MONTH);
	int aYear	= aCalendar.get(java.util.Calendar.YEAR);

	aCalendar.setTime(CurrentTime);
	aCalendar.set(aYear, aMonth, aDay);
	try{
	    // With a theme, the plugin also gets the theme's image stored under the plugin's name.
	    if(fieldInputTheme == null)
		activePlugin.setInfo(aCalendar, null, getLocation().x, getLocation().y);
	    else
		activePlugin.setInfo(aCalendar, fieldInputTheme.getImage(pluginName), getLocation().x, getLocation().y);
	    // The calendar is hidden only when both setInfo and initPlugin return normally; any
	    // exception leaves it visible and is reported to the error listeners instead.
	    activePlugin.initPlugin();
	    setVisible(false);
	}
	catch (Exception e){
	    fireOnPluginInitializationError(new PluginInitializationError(this));
	}	    
}
/** 
 * 
 * @param newListener
 */
public void addDateSelectedEventListener(DateSelectedEventListener newListener) {
	// The list is created on first use; nothing stops the same listener being added twice, and it
	// would then be called twice.
	if (aDateSelectedEventListener == null) {
		aDateSelectedEventListener = new Vector();
	}
	aDateSelectedEventListener.addElement(newListener);
}
/**
 * 
 * @param newListener
 */
public void addPluginInitializationErrorListener(PluginInitializationErrorListener newListener) {
	if (aPluginInitializationErrorListener == null) {
		aPluginInitializationErrorListener = new Vector();
	}
	aPluginInitializationErrorListener.addElement(newListener);
}
/**
 * 
 * @param listener
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
}
/**
 * 
 * @param listener
 */
public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
	getVetoPropertyChange().addVetoableChangeListener(listener);
}

private void calendar_ComponentEvents() {
}

private void calendar_ComponentResized(ComponentEvent componentEvent) {
}
/**
 * Moves the calendar to the month chosen in the months list.
 */
public void choice1_ItemEvent() {
	// Painting sets the list to the calendar's own month; that leaves the calendar alone.
	if (ivjMonthsList.getSelectedIndex() == aCalendar.get(java.util.Calendar.MONTH)) return;
	// The day of month is kept when the month changes, but never past the new month's last day
	// (31 Jan to Feb gives 28 Feb), so the month chosen is the month shown.
	int day = aCalendar.get(java.util.Calendar.DATE);
	// The day is set to 1 first so that the lenient calendar cannot roll a day such as 31 over
	// into the following month before the clamp to getActualMaximum on the next line.
	aCalendar.set( Integer.parseInt((String)ivjYearsList.getSelectedItem()), ivjMonthsList.getSelectedIndex(), 1);
	aCalendar.set(java.util.Calendar.DATE, Math.min(day, aCalendar.getActualMaximum(java.util.Calendar.DATE)));
	// The selection is cleared, so on the next paint selectDate hides the circle.
	fieldSelectedDate = null;
	repaint();
}
/**
 * Moves the calendar to the year chosen in the years list.
 */
public void choice2_ItemEvent() {
	// The same guard as for the month: repaint writes the calendar's own year into the list, and
	// that must not reset the day or the selection.
	if (Integer.parseInt((String)ivjYearsList.getSelectedItem()) == aCalendar.get(java.util.Calendar.YEAR)) return;
	// As for the month: 29 Feb goes to 28 Feb in a year that is not a leap year.
	int day = aCalendar.get(java.util.Calendar.DATE);
	aCalendar.set( Integer.parseInt((String)ivjYearsList.getSelectedItem()), ivjMonthsList.getSelectedIndex(), 1);
	aCalendar.set(java.util.Calendar.DATE, Math.min(day, aCalendar.getActualMaximum(java.util.Calendar.DATE)));
	fieldSelectedDate = null;
	repaint();
}

public void componentHidden(ComponentEvent e) {
    if (e.getSource() == this)
	    connEtoC4();;
}

public void componentMoved(ComponentEvent e) {
    if (e.getSource() == this)
	connEtoC4();;
}

public void componentResized(ComponentEvent e) {
    if (e.getSource() == this)
	connEtoC3(e);
    if (e.getSource() == this)
	connEtoC4();;
}

public void componentShown(ComponentEvent e) {
    if (e.getSource() == this)
	connEtoC4();
}
/**
 * connEtoC1:  (MonthsList.item.itemStateChanged(java.awt.event.ItemEvent) --> Calendar.choice1_ItemEvent()V)
 */
private void connEtoC1() {
	// Any Throwable from the handler is printed and swallowed, so a bad list value never escapes
	// into the event dispatch.
	try {
		this.choice1_ItemEvent();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (YearsList.item.itemStateChanged(java.awt.event.ItemEvent) --> Calendar.choice2_ItemEvent()V)
 */
private void connEtoC2() {
	try {
		this.choice2_ItemEvent();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (Calendar.component.componentResized(java.awt.event.ComponentEvent) --> Calendar.calendar_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
 * @param arg1 java.awt.event.ComponentEvent
 */
private void connEtoC3(java.awt.event.ComponentEvent arg1) {
	try {
		this.calendar_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (Calendar.component.componentHidden(java.awt.event.ComponentEvent) --> Calendar.calendar_ComponentEvents()V)
 */
private void connEtoC4() {
	try {
		this.calendar_ComponentEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (NotePlugin.action.actionPerformed(java.awt.event.ActionEvent) --> Calendar.notePlugin_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		this.notePlugin_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (ToDoPlugin.action.actionPerformed(java.awt.event.ActionEvent) --> Calendar.toDoPlugin_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC7(java.awt.event.ActionEvent arg1) {
	try {
		this.toDoPlugin_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC8:  (DayPlugin.action.actionPerformed(java.awt.event.ActionEvent) --> Calendar.dayPlugin_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC8(java.awt.event.ActionEvent arg1) {
	try {
		this.dayPlugin_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Activates the registered plugin named DayPlugin.
 */
public void dayPlugin_ActionPerformed(ActionEvent actionEvent) {
    // pluginName is also the key for the theme image in activatePlugin.
    pluginName = "DayPlugin";
    for(int i=0; i < plugins.size(); i++)
    {
	// Drops the first 17 characters of the fully qualified class name and compares the rest with
	// pluginName, ignoring case.
	String vpluginName = ((Plugin) plugins.elementAt(i)).getClass().getName().substring(17);

	if(vpluginName.equalsIgnoreCase(pluginName))
	{
		    activePlugin = ((Plugin) plugins.elementAt(i));
		    activatePlugin();
		    // Only the first matching plugin is activated.
		    break;
	}
    }
	
}

private void drawCalendar(Graphics g) {

	// Without a theme the white background and the drawn grid are used; with a theme the theme's
	// image replaces the grid.
	if(fieldInputTheme==null){
		setBackground(Color.white);
		drawDefaultCalendar(g);
	}
	else{
		// paint has already taken the working firstDayOfWeek for this pass, so Sunday first
		// applies from the next paint on.
		fieldFirstDayOfWeek = java.util.Calendar.SUNDAY;
		drawThemeCalendar(g);
	}

	// Numbers are drawn after the background so they lie on top of it; selectDate then places the
	// circle.
	drawDaysNumber(g);
	selectDate(g);

}

private void drawCalendarBound(Graphics g) {

		// Saves the current colour and restores it at the end, so that later drawing is
		// unaffected.
		Color c = g.getColor();
		
		g.setColor(Color.white);
		g.fillRect(0,0,162,185);
		g.setColor(Color.lightGray);
		g.draw3DRect(0,0,153,170,true);
		
		g.setColor(c);


}
/**
 * Draws the day numbers of the previous, current and next month into the grid.
 */
private void drawDaysNumber(Graphics g) {

	int day=	0;
	int lastMonthDayShown =	1;
	int currentMonthDay =	1;
	int nextMonthDayShown =	1;
	int daysOfWeek = 6;// from sunday = 0 to saturday = 6
	int weeksOfMonth =	5;
	java.util.Calendar InitialCal = java.util.Calendar.getInstance();
	InitialCal.setTime(getInitialDate());
	
	Color c =	Color.lightGray;
	// Keeps the lists in step with aCalendar; the year index is year minus 1900 because the list
	// starts at 1900, and the guards in the item handlers make these calls change nothing else.
	ivjMonthsList.setSelectedIndex(aCalendar.get(java.util.Calendar.MONTH));
	ivjYearsList.setSelectedIndex(aCalendar.get(java.util.Calendar.YEAR)-1900);
	
	// For March 2023 with Sunday first, noOfDaysBefore is 3 and February has 28 days, so the grid
	// starts with 26, 27 and 28 in grey.
	lastMonthDayShown = previousMonthDaysNum - noOfDaysBefore + 1;

	g.setFont(boldDialog);
	
	// 6 rows by 7 columns is 42 cells, filled in order: days of the previous month until they run
	// out, then the month's own days, then days of the next month.
	for(int j=0; j<= weeksOfMonth; j++){
	    for(int i=0; i<=daysOfWeek; i++){
	    
	    	// A copy is made so the holiday test can set a day without moving the shown calendar.
	    	java.util.Calendar hCal = (java.util.Calendar)aCalendar.clone();
	    	hCal.set(java.util.Calendar.DATE, currentMonthDay);

		boolean todayIsHoliday = isHoliday(hCal);

		if(lastMonthDayShown <= previousMonthDaysNum){
		    weightX = doffwx - 3;
		    g.setColor(Color.lightGray);
		    // The text baseline is 63 pixels down for row 0 (20 * 5 / 2 + 10 + 3) and 20 pixels
		    // lower for each later row.
		    g.drawString(""+lastMonthDayShown,weightX + i*dayButtonWidth, dayButtonHeight*5/2 + offset +3 + j*dayButtonHeight);
		    lastMonthDayShown++;
		}
		else if(	currentMonthDay <= currentMonthDaysNum ){
		    // One-digit numbers sit 3 pixels further right than two-digit numbers, so both look
		    // centred in the cell.
		    if(currentMonthDay <= 9)
			weightX =	doffwx;
		    else
			weightX =	doffwx - 3;
			day = currentMonthDay + noOfDaysBefore;
			if(day > noOfDaysBefore && day <= noOfDaysBefore + currentMonthDaysNum){

			    // Colour order: a holiday comes before a weekend, which comes before a plain day;
			    // within each, the initial date (today) gets its own darker shade or black.
			    if(todayIsHoliday){
				if( aCalendar.get( java.util.Calendar.MONTH ) == InitialCal.get( java.util.Calendar.MONTH ) &&
				aCalendar.get( java.util.Calendar.YEAR )  == InitialCal.get( java.util.Calendar.YEAR )  &&
				currentMonthDay == InitialCal.get(java.util.Calendar.DATE))		    
					g.setColor(Color.red.darker());
				else
				    g.setColor(Color.red);

			    }
			    else if (isWeekend(j*7+(i+1))) {
				if( aCalendar.get( java.util.Calendar.MONTH ) == InitialCal.get( java.util.Calendar.MONTH ) &&
				    aCalendar.get( java.util.Calendar.YEAR )  == InitialCal.get( java.util.Calendar.YEAR )  &&
				    currentMonthDay == InitialCal.get(java.util.Calendar.DATE))		    
				    g.setColor( new Color(88, 0, 0) );
				else
					g.setColor( new Color(188, 85, 0));
			    }
			    else{
				if( aCalendar.get( java.util.Calendar.MONTH ) == InitialCal.get( java.util.Calendar.MONTH ) &&
				    aCalendar.get( java.util.Calendar.YEAR )  == InitialCal.get( java.util.Calendar.YEAR )  &&
				    currentMonthDay == InitialCal.get(java.util.Calendar.DATE)	){  

					g.setColor(Color.black);
					// PropertyChangeSupport does not fire when the old and new values are equal
					// and non-null, so repainting the same today reports it only once.
					firePropertyChange("changeCurrentMonthDay",new Integer(lastMonthDay), new Integer(currentMonthDay));
					lastMonthDay = currentMonthDay;
				}
				else
					g.setColor(new Color(122,150,223));
			             
			    }

			    g.drawString(""+currentMonthDay, weightX + i*dayButtonWidth, dayButtonHeight*5/2 + offset +3 + j*dayButtonHeight);
			    // Black is restored so the next cell starts from a known colour.
			    g.setColor(Color.black);
			}
		    currentMonthDay++;
		}
		else if( nextMonthDayShown <= noOfDaysAfter){
		    if(nextMonthDayShown <=	9)
			weightX =	doffwx;
		    else
			weightX = doffwx - 3;
		    g.setColor(Color.lightGray);
		    g.drawString(""+nextMonthDayShown, weightX + i*dayButtonWidth, dayButtonHeight*5/2 + offset +3 + j*dayButtonHeight);
		    nextMonthDayShown++;
		}
	    }
	}
	g.setFont(plainDialog);
}
/**
 * Draws the grid and the weekday header when no theme is set.
 */
private void drawDefaultCalendar(Graphics g) {


	int i = 0;
	int j = 0;
	int k = 0;
	int day = 0;
	
	String daysOfWeek[] = {"S","M","T","W", "T","F","S"};

	int weekLength = daysOfWeek.length;
	
	Dimension d = new Dimension();
	// The months list is 68 pixels wide at x 7, and the years list starts right after it at x 78.
	ivjMonthsList.setLocation( 7, 5 );
	ivjMonthsList.setSize( 68, ivjMonthsList.getSize().height);
	ivjYearsList.setLocation( ivjMonthsList.getSize().width+10, 5 );
	ivjYearsList.setSize( 69, ivjYearsList.getSize().height);

	// The header row of seven blue cells; j is still 0 here, so all of them are drawn at y =
	// yoffset.
	for(i=0; i <weekLength; i++){
	    g.setColor(new Color(122,150,223));
	    g.fillRect(xoffset + dayButtonWidth*i,yoffset + dayButtonHeight*j,dayButtonWidth,dayButtonHeight);
	    g.setColor(Color.black);
	}
	// Day rows start one cell below the header, at y 49 with the default sizes.
	for(j=0; j <6; j++){
	    for(i=0; i <weekLength; i++){
	       day = j*weekLength + (i+1);
			// The first else belongs to the weekend test and the second to the range test, so
			// every cell of the shown month gets the light blue fill and only cells of other
			// months get the light grey fill.
			if(day > noOfDaysBefore && day <= noOfDaysBefore + currentMonthDaysNum)
				if(isWeekend(day) ){
		    		g.setColor(new Color(197,213,252).brighter());
				    g.fillRect(xoffset + dayButtonWidth*i,yoffset+dayButtonHeight + dayButtonHeight*j,dayButtonWidth,dayButtonHeight);
				    g.setColor(Color.black);
				}
		else {
		    g.setColor(new Color(197,213,252).brighter());
		    g.fillRect(xoffset+ dayButtonWidth*i,yoffset+dayButtonHeight + dayButtonHeight*j,dayButtonWidth,dayButtonHeight);
		    g.setColor(Color.black);
		}
		else{
		    g.setColor(new Color(234,234,234));
		    g.fillRect(xoffset + dayButtonWidth*i,yoffset+dayButtonHeight + dayButtonHeight*j,dayButtonWidth,dayButtonHeight);
		    g.setColor(Color.black);
		}
	    }
	}
	for(i=0; i <8; i++) {}
	for(i=0; i <8; i++) {}


	g.setFont(boldDialog);

	// The header starts at the letter for firstDayOfWeek and wraps round: with Monday (2) first it
	// reads M T W T F S S; this needs a value from 1 to 7, which paint ensures.
	j = firstDayOfWeek - 1;
	g.setColor(Color.white);
	for(i=0; i <weekLength; i++) {
		// The baseline is 44 pixels down, inside the header cells that run from 29 to 49.
		g.drawString(daysOfWeek[j],doffwx + dayButtonWidth*i,doffwy + dayButtonHeight);
		if(++j == weekLength) j=0;
	}
	g.setColor(Color.black);

	g.setFont(plainDialog);

}
/**
 * Draws the theme's calendar image as background.
 */
private void drawThemeCalendar(Graphics g) {


	Image img = fieldInputTheme.getImage("Calendar");
	
	// Blocks until the image has fully loaded, so it is drawn whole in this pass; an interrupt is
	// ignored and whatever has loaded is drawn.
	MediaTracker mt = new MediaTracker(this);
	mt.addImage(img,0);
	try{ mt.waitForAll(); } catch (InterruptedException ie) {};

	// The image is scaled to the component's 160 by 176 pixels.
	g.drawImage(img, 0, 0, width, height, this);
	// The lists are moved lower and resized to fit the theme's image.
	ivjMonthsList.setLocation( 7, 10 );
	ivjMonthsList.setSize( 80, ivjMonthsList.getSize().height);
	ivjYearsList.setLocation( ivjMonthsList.getSize().width+10, 10 );
	ivjYearsList.setSize( 58, ivjYearsList.getSize().height);

}

protected void fireOnDateSelectedEvent(DateSelectedEvent e) {
	if (aDateSelectedEventListener == null) {
		return;
	}
	// The size is read once before the loop; null entries are skipped.
	int currentSize = aDateSelectedEventListener.size();
	DateSelectedEventListener tempListener = null;
	for (int index = 0; index < currentSize; index++) {
		tempListener = (DateSelectedEventListener) aDateSelectedEventListener.elementAt(index);
		if (tempListener != null) {
			tempListener.onDateSelectedEvent(e);
		}
	}
}

protected void fireOnPluginInitializationError(PluginInitializationError e) {
	if (aPluginInitializationErrorListener == null) {
		return;
	}
	int currentSize = aPluginInitializationErrorListener.size();
	PluginInitializationErrorListener tempListener = null;
	for (int index = 0; index < currentSize; index++) {
		tempListener = (PluginInitializationErrorListener) aPluginInitializationErrorListener.elementAt(index);
		if (tempListener != null) {
			tempListener.onPluginInitializationError(e);
		}
	}
}
/**
 * 
 * @param propertyName
 * @param oldValue
 * @param newValue
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Goes through this class's own PropertyChangeSupport, the same one the add and remove methods
	// use.
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * 
 * @param propertyName
 * @param oldValue
 * @param newValue
 * @exception java.beans.PropertyVetoException The exception description.
 */
public void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws java.beans.PropertyVetoException {
	getVetoPropertyChange().fireVetoableChange(propertyName, oldValue, newValue);
}

public String getAboutThisBean() {
	// Built afresh on each call from the class name and fixed parts, separated by '^'.
	return	getClass().getName()+"^"+
		"Calendar"+"^"+"2.0"+"^"+
		"CalendarAbout.gif"+"^"+"CalendarFeatures.gif"+"^"+"CalendarWiring.gif"+"^"+"/calendar/docs/index.html";
}
/**
 * Return the DayPlugin property value.
 * @return JMenuItem
 */
private JMenuItem getDayPlugin() {
    // Created once and disabled until setInputPlugin registers a matching plugin.
    if (ivjDayPlugin == null) {
	try {
	    ivjDayPlugin = new JMenuItem();
	    ivjDayPlugin.setEnabled(false);
	    ivjDayPlugin.setText("DayPlugin");
	}
	catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjDayPlugin;
}

public int getFirstDayOfWeek() {
	return fieldFirstDayOfWeek;
}

public String getHolidays() {
	return fieldHolidays;
}

public Date getInitialDate() {
	return fieldInitialDate;
}

public Theme getInputTheme() {
	return fieldInputTheme;
}
/**
 * Return the MonthsList property value.
 * @return JComboBox
 */
private JComboBox getMonthsList() {
    // Item index 0 is January, matching the zero-based java.util.Calendar.MONTH, so the selected
    // index is used directly as the month.
    if (ivjMonthsList == null) {
	try {
	    ivjMonthsList = new JComboBox();
	    ivjMonthsList.setName("MonthsList");
	    ivjMonthsList.setBounds(7,6, 56, 23);
	    ivjMonthsList.addItem("Jan");
	    ivjMonthsList.addItem("Feb");
	    ivjMonthsList.addItem("Mar");
	    ivjMonthsList.addItem("Apr");
	    ivjMonthsList.addItem("May");
	    ivjMonthsList.addItem("Jun");
	    ivjMonthsList.addItem("Jul");
	    ivjMonthsList.addItem("Aug");
	    ivjMonthsList.addItem("Sep");
	    ivjMonthsList.addItem("Oct");
	    ivjMonthsList.addItem("Nov");
	    ivjMonthsList.addItem("Dec");
	    ivjMonthsList.addItemListener(this);
	}
	catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjMonthsList;
}
/**
 * Return the NotePlugin property value.
 * @return JMenuItem
 */
private JMenuItem getNotePlugin() {
    if (ivjNotePlugin == null) {
	try {
	    ivjNotePlugin = new JMenuItem();
	    ivjNotePlugin.setEnabled(false);
	    ivjNotePlugin.setText("NotePlugin");
	}
	catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjNotePlugin;
}
/**
 * Return the Plugins property value.
 * @return JPopupMenu
 */
private JPopupMenu getPlugins() {
    if (ivjPlugins == null) {
	try {
	    ivjPlugins = new JPopupMenu();
	    ivjPlugins.setLabel("Plugins");
	    ivjPlugins.add(getNotePlugin());
	    ivjPlugins.add(getToDoPlugin());
	    ivjPlugins.add(getDayPlugin());
	}
	catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjPlugins;
}

protected PropertyChangeSupport getPropertyChange() {
	// Created on first use because the field is transient and is not restored after
	// deserialisation.
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
	};
	return propertyChange;
}

public String getResultSelectedDateAsString() {
	return fieldResultSelectedDateAsString;
}

public Date getSelectedDate() {
	return fieldSelectedDate;
}

public int getSelectType() {
	return fieldSelectType;
}
/**
 * Return the ToDoPlugin property value.
 * @return JMenuItem
 */
private JMenuItem getToDoPlugin() {
    if (ivjToDoPlugin == null) {
	try {
	    ivjToDoPlugin = new JMenuItem();
	    ivjToDoPlugin.setEnabled(false);
	    ivjToDoPlugin.setText("ToDoPlugin");
	}
	catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjToDoPlugin;
}

protected VetoableChangeSupport getVetoPropertyChange() {
	if (vetoPropertyChange == null) {
		vetoPropertyChange = new VetoableChangeSupport(this);
	};
	return vetoPropertyChange;
}
/**
 * Return the YearsList property value.
 * @return JComboBox
 */
private JComboBox getYearsList() {
	if (ivjYearsList == null) {
		try {
			ivjYearsList = new JComboBox();
			ivjYearsList.setName("YearsList");
			ivjYearsList.setBounds(60,6,58, 23);
    		// 141 entries, from 1900 to 2040, at index year minus 1900; the mouse handlers keep
    		// moves inside this range.
    		for (int i=1900; i<2041; i++) {
			    ivjYearsList.insertItemAt(Integer.toString(i),i-1900);
			}
			ivjYearsList.addItemListener(this);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYearsList;
}

private void handleException(Throwable exception) {
	// Prints the trace to standard output and lets the caller carry on.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

private void initConnections() throws Exception {
	getMonthsList().addItemListener(this);
	getYearsList().addItemListener(this);
	addComponentListener(this);
	getNotePlugin().addActionListener(this);
	getToDoPlugin().addActionListener(this);
	getDayPlugin().addActionListener(this);
}
/**
 * Computes the month layout and the ddMMyyyy result string.
 */
private void initDate() {
	
		// Days per month, index 0 being January; the leap and non-leap tables differ only in
		// February.
		int[] MonthLeap = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int[] MonthNotLeap = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

		boolean leap = false;;
		int aDay	= aCalendar.get(java.util.Calendar.DATE);
		int aMonth	= aCalendar.get(java.util.Calendar.MONTH);
		int aYear	= aCalendar.get(java.util.Calendar.YEAR);

	   // clear also wipes the time of day, so from here aCalendar stands at midnight; the first of
	   // the month is set to read its weekday.
	   aCalendar.clear();
       aCalendar.set(aYear, aMonth, 1);


		// With Monday (2) first, 1 March 2023 is a Wednesday (4): (4 - 2 + 7) % 7 = 2 leading
		// cells; adding 7 keeps the value positive when the first falls before firstDayOfWeek, as
		// Sunday (1) with Monday first gives 6.
		noOfDaysBefore = ( aCalendar.get(java.util.Calendar.DAY_OF_WEEK) - firstDayOfWeek +7) %7;

	   // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
	   if( ((aYear%4) == 0) && ((aYear%100) != 0) )
	   		leap = true;
	   else if ((aYear%400) == 0 )
	   		leap = true;
	   else
	   		leap = false;
	
	   if(leap == false){
		  currentMonthDaysNum = MonthNotLeap[aMonth];
		  // For January the previous month is December, which has 31 days.
		  if(aMonth-1 < 0 )
			previousMonthDaysNum = 31;
		  else 
			previousMonthDaysNum = MonthNotLeap[aMonth-1];		  
	   }else{
		  currentMonthDaysNum = MonthLeap[aMonth];
		  if(aMonth-1 < 0 ) 
			previousMonthDaysNum = 31;
		  else 
			previousMonthDaysNum = MonthLeap[aMonth-1];         
	   }

	   // 42 is the 6 by 7 grid; February 2015 with Sunday first has 0 leading cells and 28 days,
	   // leaving 14 cells, two full rows, for March.
	   noOfDaysAfter = 42 - (noOfDaysBefore + currentMonthDaysNum );

	   // The day is put back; it comes from the same month, so it always fits.
	   aCalendar.set(aYear, aMonth, aDay);
	   // Builds ddMMyyyy with zero padding, so 5 March 2023 gives 05032023.
	   if(aCalendar.get(java.util.Calendar.DATE) < 10)
			fieldResultSelectedDateAsString = "0" + aCalendar.get( java.util.Calendar.DATE);
	   else
			fieldResultSelectedDateAsString = ""+ aCalendar.get( java.util.Calendar.DATE);
	   
	   if(aCalendar.get(java.util.Calendar.MONTH) + 1 < 10)
			fieldResultSelectedDateAsString += "0"+""+(aCalendar.get( java.util.Calendar.MONTH)+1);
	   else
			fieldResultSelectedDateAsString += ""+(aCalendar.get( java.util.Calendar.MONTH)+1);

	   fieldResultSelectedDateAsString += ""+aCalendar.get( java.util.Calendar.YEAR);
       // The old value is given as "", so every non-empty result fires, on every paint.
       firePropertyChange("resultSelectedDateAsString", "", fieldResultSelectedDateAsString);

}

private void initialize() {
	try {
	    setName("Calendar");
	    // With no layout manager the lists and the day circle keep the positions set for them with
	    // setLocation and setBounds.
	    setLayout(null);
	    // Goes through the override below, which records 160 by 176 as the minimum, preferred and
	    // maximum size instead of setting bounds.
	    setSize(width, height);
	    add(getMonthsList(), getMonthsList().getName());
	    add(getYearsList(), getYearsList().getName());

	    initConnections();
	} catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
}
/**
 * Fixes minimum, preferred and maximum size to the given size.
 */
public void setSize(int width, int height) {
    // Does not call the superclass, so the size is given to the parent's layout as a fixed size.
    setMinimumSize(new Dimension(width, height));
    setPreferredSize(new Dimension(width, height));
    setMaximumSize(new Dimension(width, height));
}

private void initLists() {
    ivjMonthsList.addItem("Jan");
    ivjMonthsList.addItem("Feb");
    ivjMonthsList.addItem("Mar");
    ivjMonthsList.addItem("Apr");
    ivjMonthsList.addItem("May");
    ivjMonthsList.addItem("Jun");
    ivjMonthsList.addItem("Jul");
    ivjMonthsList.addItem("Aug");
    ivjMonthsList.addItem("Sep");
    ivjMonthsList.addItem("Oct");
    ivjMonthsList.addItem("Nov");
    ivjMonthsList.addItem("Dec");
    // Years go in at index year minus 1900, the same scheme getYearsList uses.
    for (int i=1900; i<2041; i++) {
	ivjYearsList.insertItemAt(Integer.toString(i),i-1900);
    }
}

boolean isHoliday(java.util.Calendar cal) {
	// Linear scan; whether a day matches is decided by Holiday.equals with the given calendar.
	for(int i=0; i<holidays.size(); i++) {
		if(((Holiday)holidays.elementAt(i)).equals(cal) ) return true;
	}
	return false;
}
/**
 * Tells whether the given grid cell (1-based) falls on Saturday or Sunday.
 */
public boolean isWeekend(int day) {
	// Sun would be day 1
	int k;
	// k is the column from 1 to 7 within the row, and a remainder of 0 stands for the seventh
	// column.
	if( (k=(day)%7) == 0) k = 7;

	// Column k shows weekday firstDayOfWeek + k - 1, so k + firstDayOfWeek == 8 is Saturday;
	// Sunday is column 1 when Sunday comes first, and otherwise the column where the weekday wraps
	// to 8: with Monday first, Saturday is column 6 and Sunday column 7.
	if ( (k+firstDayOfWeek == 8) || ( firstDayOfWeek == 1 && k == 1) || (firstDayOfWeek != 1 && k+firstDayOfWeek == 9 ) )
		return true;
	return false;
}
/**
 * Tells whether the given grid cell (1-based) falls on Saturday.
 */
public boolean isSaturday(int day) {
	// Sun would be day 1
	int k;
	if( (k=(day)%7) == 0) k = 7;

	// The same column rule as isWeekend, only its Saturday part.
	if ( (k+firstDayOfWeek == 8)  )
		return true;
	return false;
}

public void itemStateChanged(ItemEvent e) {
	// A combo box can fire more than one item event for a single change; the equality guards in
	// the handlers make the repeats return early.
	if (e.getSource() == getMonthsList())
		connEtoC1();;
    if (e.getSource() == getYearsList())
		connEtoC2();;

}
/**
 * Fires a date selected event on a double click on a selectable day.
 */
public void mouseClicked( MouseEvent e ) {
	// The year and month come from the lists, which paint keeps equal to aCalendar.
	int year = Integer.parseInt((String)ivjYearsList.getSelectedItem());
    int month = ivjMonthsList.getSelectedIndex();
	int x=e.getX();
    int y=e.getY();
	int selectFlag = getSelectType();

  // Only double clicks act here; each press of the double click has already gone through
  // mousePressed and picked the day.
  if( e.getClickCount() == 2 ){

    // The grid with the default sizes runs from x 7 to 147 and from y 49 to 169; the header and
    // the lists lie outside it.
    if( 	x > xoffset && x < dayButtonWidth*7+xoffset &&
			y > dayButtonHeight+yoffset && y < dayButtonHeight+yoffset+dayButtonHeight*6 ) {
		y-= (dayButtonHeight+yoffset);
		x-=xoffset;
		// Cells are square at 20 pixels, so dividing by height or width gives the same result; a
		// click at (50, 80) gives x 43 and y 31, so column 2, row 1, and cell 1 * 7 + 3 = 10.
		int col=x/dayButtonHeight;
		int row=y/dayButtonWidth;
  		int cdate = (row*7+(col+1));
  		// The copy is used only for the holiday test of the clicked cell.
  		java.util.Calendar hCal = (java.util.Calendar)aCalendar.clone();

		int cd = cdate;
		int tyear = year;
		int tmonth = month;
		if( cd > noOfDaysBefore && cd <= noOfDaysBefore + currentMonthDaysNum){
			cd -= noOfDaysBefore;
			int day = cd;
			hCal.set(tyear, tmonth, day);
		}
		else if ( cd <= noOfDaysBefore ){
			// With March 2023, Sunday first, cell 2 gives 28 - 3 + 2 = 27, which is 27 February.
			int day = previousMonthDaysNum - noOfDaysBefore + cd;
			if(tmonth==0) {
				tmonth = 11;
				tyear--;
			}else { tmonth--; }
			// Outside the years list, hCal stays a copy of aCalendar.
			if(tyear >= 1900) hCal.set(tyear, tmonth, day);
		}
		else if(cd > noOfDaysBefore + currentMonthDaysNum){
			int day = cd - (currentMonthDaysNum + noOfDaysBefore);
			if(tmonth==11) {
				tmonth = 0;
				tyear++;
			}
			else tmonth++;
			if(tyear <= 2040) hCal.set(tyear, tmonth, day);
		}

		// The event carries only this component as its source; listeners read the date from
		// getSelectedDate or getResultSelectedDateAsString.
		if( (selectFlag == 0)
		 || (selectFlag == 1 && (! isWeekend(cdate) && ! isHoliday(hCal))) 
		 || (selectFlag == 2 && (isWeekend(cdate) || isHoliday(hCal))) )
			fireOnDateSelectedEvent(new DateSelectedEvent(this));

	}else	return;
  } else 
    return;
}

public void mouseDragged(MouseEvent e) {
    // Dragging is handled like moving, and the event is consumed.
    mouseMoved(e);
    e.consume();
}

public void mouseEntered( MouseEvent e ) {
}

public void mouseExited( MouseEvent e ) {
}

public void mouseMoved(MouseEvent e) {
}
/**
 * Selects the pressed day; days of the neighbouring months switch the shown month.
 */
public void mousePressed(MouseEvent e) {
	int year = Integer.parseInt((String)ivjYearsList.getSelectedItem());
    int month = ivjMonthsList.getSelectedIndex();
	int x=e.getX();
	int y=e.getY();
    int selectFlag = getSelectType();

	// A right (meta) press inside the grid opens the plugin menu.
	if( e.isMetaDown() || javax.swing.SwingUtilities.isRightMouseButton(e) ){// if mouse R is pressed
		// The menu opens only for presses inside the grid, and no day is picked.
		if( x>xoffset && 	x < dayButtonWidth*7+xoffset && 
			y>dayButtonHeight+yoffset && y<dayButtonHeight+yoffset+dayButtonHeight*6){
			getPlugins().show(this, x, y);
		}
	}
	else if( x > xoffset && x < dayButtonWidth*7+xoffset &&
			 y > dayButtonHeight+yoffset && y < dayButtonHeight+yoffset+dayButtonHeight*6){

			y-= (dayButtonHeight+yoffset);

			x-=xoffset;

			int col=x/dayButtonHeight;
			int row=y/dayButtonWidth;
  			int cdate = (row*7+(col+1));
  			java.util.Calendar hCal = (java.util.Calendar)aCalendar.clone();
 			
		int cd = cdate;
		int tyear = year;
		int tmonth = month;
		if( cd > noOfDaysBefore && cd <= noOfDaysBefore + currentMonthDaysNum){
			cd -= noOfDaysBefore;
			int day = cd;
			hCal.set(tyear, tmonth, day);
		}
		else if ( cd <= noOfDaysBefore ){
			int day = previousMonthDaysNum - noOfDaysBefore + cd;
			if(tmonth==0) {
				tmonth = 11;
				tyear--;
			}else { tmonth--; }
			if(tyear >= 1900) hCal.set(tyear, tmonth, day);
		}
		else if(cd > noOfDaysBefore + currentMonthDaysNum){
			int day = cd - (currentMonthDaysNum + noOfDaysBefore);
			if(tmonth==11) {
				tmonth = 0;
				tyear++;
			}
			else tmonth++;
			if(tyear <= 2040) hCal.set(tyear, tmonth, day);
		}
	
            // The same selectType filter as mouseClicked; a day that is filtered out is neither
            // picked nor navigated to.
            if( (selectFlag == 0) || 
				(selectFlag == 1 && (! isWeekend(cdate) && ! isHoliday(hCal)) ) ||
				(selectFlag == 2 && (isWeekend(cdate) || isHoliday(hCal)) ) )
			{

				if(cdate > noOfDaysBefore && cdate <= noOfDaysBefore + currentMonthDaysNum){
					cdate -= noOfDaysBefore;
					int day = cdate;
	       		    aCalendar.set(year, month, day);
	        		// The circle is hidden here and shown again at the new cell by selectDate
	        		// below.
	        		dayCircle.setVisible( false );
        		}
        		else if ( cdate <= noOfDaysBefore ){
        		    int day = previousMonthDaysNum - noOfDaysBefore + cdate;
        		    if(month==0) {
						month = 11;
						year--;
					}
					else month--;

					// aCalendar is set before the lists, so the item events they raise find month
					// and year already equal and return without resetting the day or clearing the
					// selection.
					if(year >= 1900) {
	        			aCalendar.set(year, month, day);
	        			ivjMonthsList.setSelectedIndex(month);
	        			ivjYearsList.setSelectedIndex(year-1900);

	        			repaint();
					}
				}
        		else if(cdate > noOfDaysBefore + currentMonthDaysNum){
        		    int day = cdate-(currentMonthDaysNum+noOfDaysBefore);
        		    if(month==11) {
						month = 0;
						year++;
        		    }
					else month++;

					// 2040 is the last year in the list; beyond it aCalendar stays as it was.
					if(year <= 2040) {
	        			aCalendar.set(year, month,day );
	         			ivjMonthsList.setSelectedIndex(month);
	         			ivjYearsList.setSelectedIndex(year-1900);
						repaint();
        			}
        		}
				// Records the pick and fires selectedDate; when the year limits block a move, the
				// day aCalendar already holds is picked.
				setSelectedDate(aCalendar.getTime());
				Graphics g = getGraphics();
				selectDate(g);
				// getGraphics can return null when the component is not displayable; the Graphics
				// it returns belongs to this method and is disposed of here.
				if (g != null) g.dispose();
				// The full repaint recomputes the layout for the month now in aCalendar and draws
				// the circle again.
				repaint();
			}
	}
	// Consumed so the press is not handled again by other listeners of this event.
	e.consume();
}

public void mouseReleased( MouseEvent e ) {
}
/**
 * Activates the registered plugin named NotePlugin.
 */
public void notePlugin_ActionPerformed(ActionEvent actionEvent) {
	pluginName = "NotePlugin";

	for(int i=0; i < plugins.size(); i++)
	{
	    String vpluginName = ((Plugin) plugins.elementAt(i)).getClass().getName().substring(17);

	    if(vpluginName.equalsIgnoreCase(pluginName))
	    {
		activePlugin = ((Plugin) plugins.elementAt(i));
		activatePlugin();
		break;
	    }
	}
	
}

public void paint(Graphics g) {

	// This local calendar hides the field and is read only for the locale's first day of the week.
	java.util.Calendar aCalendar = java.util.Calendar.getInstance();
	// Assigns and tests in one step: -1 means no first day of week has been set, so the locale's
	// default is used. paint must run before initDate, because noOfDaysBefore depends on
	// firstDayOfWeek.
	if( (firstDayOfWeek = getFirstDayOfWeek() ) == -1)
		firstDayOfWeek = aCalendar.getFirstDayOfWeek();

	// Recomputes the grid counts and the result string from aCalendar on every paint.
	initDate();

	drawCalendar(g);

	// Paints the child components, the two lists and the day circle, over the drawn grid.
	paintComponents(g);
}
/**
 * 
 * @param newListener
 */
public void removeDateSelectedEventListener(DateSelectedEventListener newListener) {
	if (aDateSelectedEventListener != null) {
		// Removes only the first matching entry if the listener was added more than once.
		aDateSelectedEventListener.removeElement(newListener);
	}
}

public void removePluginInitializationErrorListener(PluginInitializationErrorListener newListener) {
	if (aPluginInitializationErrorListener != null) {
		aPluginInitializationErrorListener.removeElement(newListener);
	}
}
/**
 * 
 * @param listener
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
}
/**
 * 
 * @param listener
 */
public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
	getVetoPropertyChange().removeVetoableChangeListener(listener);
}
/**
 * Places the day circle on the selected day and updates the ddMMyyyy result string.
 */
private void selectDate(Graphics g) {

	int daysOfWeek = 6;// from sunday = 0 to saturday = 6
	int weeksOfMonth =	5;

	// With nothing picked, the circle is hidden and the result string is left as it was.
	if ( getSelectedDate() == null){
		dayCircle.setVisible(false);
		return;
	}
	else{
		// index is the 1-based cell of the picked day: with 3 leading cells, day 18 gives 21,
		// which is row 2, column 6; day 5 gives 8, which is row 1, column 0.
		int i, j, index= noOfDaysBefore + aCalendar.get(java.util.Calendar.DATE);


		if( index % 7 == 0 ){
			j = (index /7)-1;
	    	i = 6;
		}
		else {
			j = index /7;
	    	i = (index % 7)-1;
		}

    	// Inset by one pixel to place the 19-pixel circle inside its 20-pixel cell.
    	dayCircle.setLocation (xoffset+dayButtonWidth*i+1, yoffset+dayButtonHeight+dayButtonHeight*j+1 );
    	dayCircle.setVisible (true);
	}
	// Builds the same ddMMyyyy string as initDate, now for the picked day.
	if(aCalendar.get(java.util.Calendar.DATE) < 10)
			fieldResultSelectedDateAsString = "0" + aCalendar.get( java.util.Calendar.DATE);
	else
			fieldResultSelectedDateAsString = ""+ aCalendar.get( java.util.Calendar.DATE);

	   if(aCalendar.get(java.util.Calendar.MONTH) + 1 < 10)
			fieldResultSelectedDateAsString += "0"+""+(aCalendar.get( java.util.Calendar.MONTH)+1);
	   else
			fieldResultSelectedDateAsString += ""+(aCalendar.get( java.util.Calendar.MONTH)+1);

	   fieldResultSelectedDateAsString += ""+aCalendar.get( java.util.Calendar.YEAR);
       firePropertyChange("resultSelectedDateAsString", "", fieldResultSelectedDateAsString);
}

public void setAboutThisBean(String aboutThisBean) {
	fieldAboutThisBean = aboutThisBean;
}

public void setFirstDayOfWeek(int firstDayOfWeek) {
	int oldValue = fieldFirstDayOfWeek;
	// Expects a java.util.Calendar weekday constant, or -1 for the locale's default; it takes
	// effect on the next paint, since nothing is repainted here.
	fieldFirstDayOfWeek = firstDayOfWeek;
	firePropertyChange("firstDayOfWeek", new Integer(oldValue), new Integer(firstDayOfWeek));
}
/**
 * Parses a comma separated list of holidays.
 */
public void setHolidays(String h) {
	String oldValue = fieldHolidays;
	fieldHolidays = h;
	// The old list is dropped first, so a null string leaves no holidays.
	holidays.removeAllElements();
	if(h!=null){
		// For "a,b" the first pass finds the comma at 1 and takes "a"; the next starts at 2, finds
		// no comma, uses the length 3 and takes "b". A trailing comma adds nothing, while a
		// leading or doubled comma passes "" to Holiday.
		for(int i2=0, i1=0; i2 < h.length(); i2=i1+1)	{
			i1= h.indexOf(',', i2);
			if(i1 < 0 ) i1 = h.length();
				String hsub = h.substring(i2, i1);
				Holiday hd = new Holiday(hsub);
				holidays.addElement(hd);
		}
	}
	// Nothing is repainted here; the new holidays show on the next paint.
	firePropertyChange("holidays", oldValue, h);
}

public void setInitialDate(Date initialDate) {	
	fieldInitialDate = initialDate;
	// Until the calendar exists only the field is stored; after that the shown month also moves to
	// the given date.
	if(aCalendar==null) return;
	aCalendar.setTime(initialDate);
}
/**
 * Registers a plugin once and enables its menu item.
 */
public void setInputPlugin(Plugin inputPlugin) 
{
	Plugin oldAddPlugin = fieldInputPlugin;
	fieldInputPlugin = inputPlugin;
	// A null plugin, or one already registered, is ignored and the previous input plugin is
	// restored.
	if(fieldInputPlugin != null && !plugins.contains(fieldInputPlugin))
	{
		plugins.addElement(fieldInputPlugin);
		// After the first 17 characters the rest is stripped of its last six, so a name ending in
		// DayPlugin leaves Day, which enables the matching menu item.
		String pluginName = fieldInputPlugin.getClass().getName().substring(17);
		pluginName = pluginName.substring(0, pluginName.length()-6);
		// The menu items were made during initialize, so they exist once construction is done.
		if(pluginName.equalsIgnoreCase("Note") ) 	ivjNotePlugin.setEnabled(true);
		else if(pluginName.equalsIgnoreCase("ToDo") ) 	ivjToDoPlugin.setEnabled(true);
		else if(pluginName.equalsIgnoreCase("Day") ) 	ivjDayPlugin.setEnabled(true);	
		if(fieldInputPlugin != null){
			// The plugin gets aCalendar and no image at position 0, 0 when it is registered;
			// activatePlugin sends it the real date, image and location later.
			fieldInputPlugin.setInfo(aCalendar, null, 0 , 0);
		};
	}
	else
	{
		// The plugin that was in place before is put back.
		fieldInputPlugin = oldAddPlugin;
	}
}

public void setInputTheme(Theme inputTheme) {
	fieldInputTheme = inputTheme;
}

public void setSelectedDate(Date selectedDate) {
	Date oldValue = fieldSelectedDate;
	fieldSelectedDate = selectedDate;
	
  	// aCalendar follows the picked date, so the grid shows its month on the next paint.
  	aCalendar.setTime( selectedDate );
    aCalendar.set( aCalendar.get(aCalendar.YEAR), aCalendar.get(aCalendar.MONTH), aCalendar.get(aCalendar.DATE) );

	// Fired after aCalendar is updated, so listeners that read the component see the new date.
	firePropertyChange("selectedDate", oldValue, selectedDate);
}

public void setSelectType(int selectType) {
	int oldValue = fieldSelectType;
	fieldSelectType = selectType;
	// Applies to the next press or click; no repaint is needed because the drawing does not depend
	// on it.
	firePropertyChange("selectType", new Integer(oldValue), new Integer(selectType));
}
/**
 * Activates the registered plugin named ToDoPlugin.
 */
public void toDoPlugin_ActionPerformed( ActionEvent actionEvent) {


	pluginName = "ToDoPlugin";
	
	for(int i=0; i < plugins.size(); i++)
	{
	    String vpluginName = ((Plugin) plugins.elementAt(i)).getClass().getName().substring(17);

	    if(vpluginName.equalsIgnoreCase(pluginName))
	    {
		activePlugin = ((Plugin) plugins.elementAt(i));
		activatePlugin();
		break;
	    }
	}
	
}
public void start() {

		// running is set before the thread starts, so its loop does not end at once.
		running = true;
		// A Thread can be started only once, so only a new timer is started. It is a daemon, so a
		// calendar that is never stopped does not keep the program alive.
		if ( timer == null ) {
			timer = new Thread(this);
			timer.setDaemon(true);
			timer.start();
		}
    	
}
public void stop() {
		// The loop sees running as false after its current sleep, within about a second, and then
		// ends.
		timer = null;
		running = false;
} 
/**
 * Resets the initial date to today at midnight.
 */
public void run() {

		
		// Polls the clock once a second. When the day has changed since the last poll the initial
		// date becomes the new day, which moves the "today" highlight; that is done on the event
		// thread, which paints and handles the mouse with the same calendar.
		int today = java.util.Calendar.getInstance().get(java.util.Calendar.DATE);
		// today starts as the day of month at start-up; consecutive days always differ, so a
		// change from 31 to 1 is caught too.
		while(running) {

		try{

			// The clock's reading is kept in the time field; the day change itself is read from
			// java.util.Calendar.
			time = clock.getTime();
			int day = java.util.Calendar.getInstance().get(java.util.Calendar.DATE);
			if(day != today){
				today = day;
				javax.swing.SwingUtilities.invokeLater(() -> {
					// new Date() is the present moment, and setInitialDate also moves aCalendar to
					// it, so the shown month jumps to today.
					setInitialDate(new Date());
					repaint();
				});
			}
		        
			// An interrupt during the sleep is printed and the loop carries on while running is
			// true.
			Thread.sleep(1000);
	    }
	    catch(Exception e) { e.printStackTrace(); }
	}

	
		// Clears the thread so that a later start creates a new one.
		timer = null;
} 

/**
 * Sounds the platform's system beep through the default Toolkit.
 */
public void beep(){Toolkit.getDefaultToolkit().beep();}

}
