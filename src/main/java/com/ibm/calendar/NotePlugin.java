package com.ibm.calendar;

import com.ibm.calendar.events.ActionCanceledEvent;
import com.ibm.calendar.events.ActionCanceledEventListener;
import com.ibm.calendar.events.ActionPerformedEvent;
import com.ibm.calendar.events.ActionPerformedEventListener;

import java.util.Date;
import java.util.Vector;

/**
 * The NotePlugin class is used together with a calendar bean.
 * The purpose of this plugin is to allow a user to enter a note, from a text area, and
 * associate it with a particular day on the calendar. Each note is stored as the
 * selected date (dd/mm/yyyy) followed by the note text.
 */

public class  NotePlugin extends java.awt.Panel implements Plugin,java.awt.event.ActionListener,java.io.Serializable {
	private String fieldText = new String();
	private String fieldSelectedDate = new Date().toString();
	private String NoteRecord = null;
	private String fieldAboutThisBean = new String();
	private java.awt.Button ivjCancelButton = null;
	private java.awt.Button ivjUpdateButton = null;
	private java.util.Calendar aCalendar = null;
	private java.awt.Image inputImage = null;
	private boolean fieldEditable = true;
	private int firstLog = 0;
	private int noteIndex = -1;
	private java.util.Vector fieldAllNoteItems = new Vector();
	private java.awt.TextArea ivjNoteText = null;

	protected transient java.util.Vector aActionCanceledEventListener = null;
	protected transient java.util.Vector aActionPerformedEventListener = null;

	// implement propertyChangedEvents
	protected transient java.beans.PropertyChangeSupport propertyChange;
	

/**
 * NotePlugin constructor; builds the user interface.
 */
public NotePlugin() {
	super();
	initialize();
}
/**
 * NotePlugin constructor.
 * @param arg1 java.awt.LayoutManager
 */
public NotePlugin(java.awt.LayoutManager arg1) {
    // Unlike the no-argument constructor this one skips initialize, so the components are not
    // built, and the button and note-text handlers fail until they are.
    super(arg1);
}
/**
 * Dispatches button actions.
 * @param e java.awt.event.ActionEvent
 */

public void actionPerformed(java.awt.event.ActionEvent e) {
	if (e.getSource() == getCancelButton()) 
		connEtoC1();
	if (e.getSource() == getUpdateButton()) 
		connEtoC2(e);
}
/**
 * Adds a listener for the actionCanceled event.
 */
public void addActionCanceledEventListener(ActionCanceledEventListener newListener) {
	if (aActionCanceledEventListener == null) {
		aActionCanceledEventListener = new java.util.Vector();
	};
	aActionCanceledEventListener.addElement(newListener);
}
/**
 * Adds a listener for the actionPerformed event.
 */
public void addActionPerformedEventListener(ActionPerformedEventListener newListener) {
	if (aActionPerformedEventListener == null) {
		aActionPerformedEventListener = new java.util.Vector();
	};
	aActionPerformedEventListener.addElement(newListener);
}
/**
 * Method to support listener events.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
}
/**
 * Hides the plugin, clears the text and notifies cancel listeners.
 */
public void cancelButton_ActionEvents() {
	setVisible(false);
	ivjNoteText.setText("");
	fireOnActionCanceledEvent(new ActionCanceledEvent(this));
	return;
}
/**
 * Connection to handle cancelButton's action for the 'this' <-> cancelButton(ActionEvents)
 */
private void connEtoC1() {
	try {
		this.cancelButton_ActionEvents();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Connection to handle updateButton's action for the 'this' <-> updateButton(ActionEvents)
 */
private void connEtoC2(java.awt.event.ActionEvent event) {
	try {
		this.updateButton_ActionPerformed(event);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Stores the note for the selected date, replacing any existing note for that date.
 */
private void doOperation() {

    boolean found = false;
    int NoteSize = fieldAllNoteItems.size();
    setText(ivjNoteText.getText());  
	// Record layout is date then text with no separator, e.g. "05/03/2024Buy milk".
	NoteRecord = fieldSelectedDate + ivjNoteText.getText();
	int i;
    for(i=0;i<NoteSize;i++) {
    	// Each record starts with the 10-character dd/mm/yyyy date, so its first ten characters
    	// are the key. A record shorter than ten characters makes substring throw, and the
    	// exception reaches updateButton_ActionPerformed.
    	if(fieldSelectedDate.compareTo((((String)fieldAllNoteItems.elementAt(i)).substring(0,10))) == 0) {
			found = true;
			break;
    	}
    }               
	// The change is made on a copy, so the old and new values differ and listeners are told.
	java.util.Vector items = new Vector(fieldAllNoteItems);
	if(found)
		items.removeElementAt(i);
	items.addElement(NoteRecord);    
	setAllNoteItems(items);
	return;
}
/**
 * Notifies the actionCanceled listeners.
 */
protected void fireOnActionCanceledEvent(ActionCanceledEvent e) {
	if (aActionCanceledEventListener == null) {
		return;
	};
	// The size is read once before looping, so listeners added during dispatch are not notified in
	// this round.
	int currentSize = aActionCanceledEventListener.size();
	ActionCanceledEventListener tempListener = null;
	for (int index = 0;index < currentSize;index++) {
		tempListener = (ActionCanceledEventListener)aActionCanceledEventListener.elementAt(index);
		if (tempListener != null) {
			tempListener.onActionCanceledEvent(e);
		};
	};
}
/**
 * Notifies the actionPerformed listeners.
 */
protected void fireOnActionPerformedEvent(ActionPerformedEvent e) {
	if (aActionPerformedEventListener == null) {
		return;
	};
	int currentSize = aActionPerformedEventListener.size();
	ActionPerformedEventListener tempListener = null;
	for (int index = 0;index < currentSize;index++) {
		tempListener = (ActionPerformedEventListener)aActionPerformedEventListener.elementAt(index);
		if (tempListener != null) {
			tempListener.onActionPerformedEvent(e);
		};
	};
}
/**
 * Method to support listener events.
 * @param propertyName java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Getter method.
 */
public String getAboutThisBean() {
	// The returned value is always computed from the class name; fieldAboutThisBean is never read
	// here.
	return	this.getClass().getName() + "^NotePlugin^2.0^docs/index.html";
}
/**
 * Get method to access the allNoteItems property.
 */
public java.util.Vector getAllNoteItems() {
	return fieldAllNoteItems;
}
/**
 * Return the CancelButton property value.
 */
private java.awt.Button getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new java.awt.Button();
			ivjCancelButton.setName("CancelButton");
			ivjCancelButton.setBounds(92, 165, 56, 23);
			ivjCancelButton.setLabel("Cancel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * Getter method.
 */
public boolean getEditable() {
	return fieldEditable;
}
/**
 * Return the NoteText property value.
 */
private java.awt.TextArea getNoteText() {
	if (ivjNoteText == null) {
		try {
			ivjNoteText = new java.awt.TextArea();
			ivjNoteText.setName("NoteText");
			ivjNoteText.setBounds(14, 37, 152, 117);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNoteText;
}
/**
 * Getter method.
 */
protected java.beans.PropertyChangeSupport getPropertyChange() {
	if (propertyChange == null)
		propertyChange = new java.beans.PropertyChangeSupport(this);
	return propertyChange;
}
/**
 * Getter method.
 */
public String getSelectedDate() {
	return fieldSelectedDate;
}
/**
 * Getter method.
 */
public String getText() {
	return fieldText;
}
/**
 * Return the UpdateButton property value.
 */
private java.awt.Button getUpdateButton() {
	if (ivjUpdateButton == null) {
		try {
			ivjUpdateButton = new java.awt.Button();
			ivjUpdateButton.setName("UpdateButton");
			ivjUpdateButton.setBounds(27, 165, 56, 23);
			ivjUpdateButton.setLabel("Update");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUpdateButton;
}
/**
 * Exceptions from the user interface are printed.
 */
private void handleException(Throwable exception) {
	// Every Throwable caught in the connection and component builder methods ends here.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Registers this plugin as listener of its buttons.
 */
private void initConnections() {
	getCancelButton().addActionListener(this);
	getUpdateButton().addActionListener(this);
}
/**
 * Builds the user interface.
 */
private void initialize() {
	setName("NotePlugin");
	setLayout(null);
	setSize(182, 198);
	add(getNoteText(), getNoteText().getName());
	add(getUpdateButton(), getUpdateButton().getName());
	add(getCancelButton(), getCancelButton().getName());
	initConnections();
	return;
}
/**
 * Formats the calendar's date as dd/mm/yyyy, shows any note stored for it and makes the plugin visible.
 */
public void initPlugin() {

    // aCalendar must have been set by a second call to setInfo; otherwise it is null and this
    // method throws.
    boolean found = false;
    int NoteSize = fieldAllNoteItems.size();
    	
	// Day and month are zero-padded to two digits so the key is always exactly ten characters for
	// four-digit years, matching the substring(0,10) lookups.
	if(aCalendar.get(java.util.Calendar.DATE) < 10) 	
		fieldSelectedDate = "0" + aCalendar.get(java.util.Calendar.DATE)+"/";
	else
		fieldSelectedDate = "" + aCalendar.get(java.util.Calendar.DATE) + "/";
	if((aCalendar.get(java.util.Calendar.MONTH) + 1) < 10)
		fieldSelectedDate += "0" + "" + (aCalendar.get(java.util.Calendar.MONTH) + 1) + "/";
	else
		fieldSelectedDate += "" + (aCalendar.get(java.util.Calendar.MONTH) + 1) + "/";
	fieldSelectedDate += ("" + (aCalendar.get(java.util.Calendar.YEAR)));
	setSelectedDate(fieldSelectedDate);	
	int i;
    for(i=0;i<NoteSize;i++) {
    	if(fieldSelectedDate.compareTo((((String)fieldAllNoteItems.elementAt(i)).substring(0,10))) == 0) {
    		found = true;
			break;
    	}
    }            
    if(found) {
	    // Characters after the ten-character date are the note text.
	    ivjNoteText.setText(((String)fieldAllNoteItems.elementAt(i)).substring(10));
	    setAllNoteItems(fieldAllNoteItems);
	    setText(((String)fieldAllNoteItems.elementAt(i)).substring(10));
    }
	setVisible(true);
	return;
}
/**
 * Paints the background image, if any, and the selected date.
 * @param g java.awt.Graphics
 */
public void paint(java.awt.Graphics g) {
	if(inputImage == null) {
		// Both the rectangle and the image size are tied to the 182 by 198 size set in initialize.
		g.drawRect(0,0,181,197);
		g.setColor(java.awt.Color.black);
		g.drawString(fieldSelectedDate,50,24);
	}
	else {
		g.drawImage(inputImage,0,0,182,198,this);
		g.setColor(java.awt.Color.black);
		g.drawString(fieldSelectedDate,50,24);
		// The white text drawn one pixel up and left of the black copy gives a shadow so the date
		// stays legible over the image.
		g.setColor(java.awt.Color.white);
		g.drawString(fieldSelectedDate,49,23);
		g.setColor(java.awt.Color.black);
	}
}
/**
 * Removes a listener for the actionCanceled event.
 */
public void removeActionCanceledEventListener(ActionCanceledEventListener newListener) {
	if (aActionCanceledEventListener != null) {
		aActionCanceledEventListener.removeElement(newListener);
	};
}
/**
 * Removes a listener for the actionPerformed event.
 */
public void removeActionPerformedEventListener(ActionPerformedEventListener newListener) {
	if (aActionPerformedEventListener != null) {
		aActionPerformedEventListener.removeElement(newListener);
	};
}
/**
 * Method to support listener events.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
}
/**
 * Setter method.
 */
public void setAboutThisBean(String aboutThisBean) {
	fieldAboutThisBean = aboutThisBean;
}
/**
 * Set method to set the allNoteItems property.
 */
public void setAllNoteItems(java.util.Vector allNoteItems) {
	java.util.Vector oldValue = fieldAllNoteItems;
	fieldAllNoteItems = allNoteItems;
	firePropertyChange("allNoteItems", oldValue, allNoteItems);
}
/**
 * Setter method.
 */
public void setEditable(boolean editable) {
	fieldEditable = editable;
}
/**
 * Sets the calendar, background image and location; the first call only hides the plugin.
 */
public void setInfo(java.util.Calendar inCal,java.awt.Image inImage,int inX,int inY) {
    // The first call only hides the panel and ignores its arguments; calendar, image and location
    // are stored from the second call on.
    if(firstLog != 0) {
    	aCalendar = inCal;
    	inputImage = inImage;
		setLocation(inX,inY);
    }
    else {
    	setVisible(false);
    	firstLog = 1;
    }
	return;
}
/**
 * Setter method.
 */
public void setSelectedDate(String t) {
	fieldSelectedDate = t;
}
/**
 * Set method to set the text property.
 */
public void setText(String text) {
	String oldValue = fieldText;
	fieldText = text;
	firePropertyChange("text", oldValue, text);
}
/**
 * Stores the note, hides the plugin, clears the text and notifies performed listeners.
 */
public void updateButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    // A failed store is printed and the panel stays open with its text, and performed listeners
    // are not told.
    try {
	    doOperation();
    }
    catch (Exception e) {
    	System.out.println(e);
    	return;
    }	
	setVisible(false);
	ivjNoteText.setText("");
	fireOnActionPerformedEvent(new ActionPerformedEvent(this));
	return;
}
}
