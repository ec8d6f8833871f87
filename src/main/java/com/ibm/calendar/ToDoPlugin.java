package com.ibm.calendar;

import com.ibm.calendar.events.ActionCanceledEvent;
import com.ibm.calendar.events.ActionCanceledEventListener;
import com.ibm.calendar.events.ActionDiscardEvent;
import com.ibm.calendar.events.ActionDiscardEventListener;
import com.ibm.calendar.events.ActionPerformedEvent;
import com.ibm.calendar.events.ActionPerformedEventListener;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Each to-do record is one String whose first 18 characters are the key "dd/mm/yyyy" + "hh:mm:" +
 * "AM" or "PM" (10 + 6 + 2 characters). The note text follows from index 18. Every stored record
 * must be at least 18 characters long, or the substring(0,18) lookups throw.
 */
public class ToDoPlugin extends Panel
     implements Plugin, ActionListener, FocusListener, ItemListener, Serializable {
	private String fieldAboutThisBean = new String();                         
	private String fieldText =new String();                              // property: text
	private String fieldSelectedDate = new Date().toString();       // property: selectedDate
	private String NoteRecord = null;
	private Choice ivjChoice1 = null;
	private Choice ivjChoice2 = null;
	private Choice ivjChoice3 = null;
	private Button ivjDiscardButton = null;
	private Button ivjNewToDoButton = null;
	private java.util.Calendar aCalendar = null;
	private Vector fieldAllNoteItems = new Vector();
	private Image inputImage = null;
	private TextArea ivjNoteText = null;
	private int firstLog = 0;
	private int noteIndex = -1;
	private Button ivjCancelButton = null;
	private Button ivjUpdateButton = null;
	private Vector fieldAllToDoItems = new Vector();     // property: allToDoItems

	/**
	 * The listener lists and the PropertyChangeSupport are transient, so they are not serialized.
	 * They are created lazily on the first add or get, and the fire methods treat null as "no
	 * listeners".
	 */
	protected transient Vector aActionCanceledEventListener = null;
	protected transient Vector aActionPerformedEventListener = null;
	protected transient PropertyChangeSupport propertyChange;
	protected transient Vector aActionDiscardEventListener = null;
	
	/**
	 * Only this constructor builds the components. Every handler reads the ivj fields directly, so
	 * a panel made with the LayoutManager constructor has none of them set.
	 */
	public ToDoPlugin() {
		super();
	initialize();

	}

	

	/**
 	 * @param layout java.awt.LayoutManager 
	 */
	public ToDoPlugin(LayoutManager layout) {
		// initialize() is not called here, so the child components and time choices are never
		// created.
		super(layout);
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == getCancelButton())
			connEtoC1();
		if (e.getSource() == getUpdateButton())
			connEtoC2(e);
		if (e.getSource() == getDiscardButton())
			connEtoC4(e);
		if (e.getSource() == getNewToDoButton())
			connEtoC5(e);
	}

	/**
 	 * The methods in this interface are notified when an ActionCanceledEvent
 	 * occurs.
 	 * @param newListener ActionCanceledEventListener 
 	 */
	public void addActionCanceledEventListener(ActionCanceledEventListener newListener) {

		if (aActionCanceledEventListener == null) {
			aActionCanceledEventListener = new java.util.Vector();
		}
		aActionCanceledEventListener.addElement(newListener);
	}

	/**
 	 * The methods in this interface are notified when an ActionDiscardEvent
 	 * occurs.
 	 * @param newListener com.ibm.calendar.events.ActionDiscardEventListener 
 	 */
	public void addActionDiscardEventListener(ActionDiscardEventListener newListener) {

		if (aActionDiscardEventListener == null) {
			aActionDiscardEventListener = new java.util.Vector();
		}
		aActionDiscardEventListener.addElement(newListener);
	}

	/**
 	 * The methods in this interface are notified when an ActionPerformedEvent
 	 * occurs.
 	 * @param newListener ActionPerformedEventListener 
 	 */
	public void addActionPerformedEventListener(ActionPerformedEventListener newListener) {

		if (aActionPerformedEventListener == null) {
			aActionPerformedEventListener = new java.util.Vector();
		}
		aActionPerformedEventListener.addElement(newListener);
	}

	/**
 	 * Add a PropertyChangeListener to the listener list. The listener is
 	 * registered for all properties.
 	 * @param listener The PropertyChangeListener to be added
 	 * @see java.beans.PropertyChangeListener
 	 * @see java.beans.PropertyChangeSupport#addPropertyChangeListener
 	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {

		getPropertyChange().addPropertyChangeListener(listener);
	}

	/**
	 * The following button handlers have empty bodies.
	 */
	private void button1_ActionPerformed(java.awt.event.ActionEvent actionEvent) {}

	private void button2_ComponentEvents() {}

	private void button3_ActionPerformed(java.awt.event.ActionEvent actionEvent) {}

	public void cancelButton_ActionEvents() {

			// Hides the panel and clears the visible note before listeners are told. Stored
			// records and the text property are left unchanged.
			setVisible(false);
			ivjNoteText.setText("");
			fireOnActionCanceledEvent(new ActionCanceledEvent(this));
		return;
	}

	public void changeTimeButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
			ivjChoice1.setEnabled(true);
			ivjChoice2.setEnabled(true);
			ivjChoice3.setEnabled(true);
		return;
	}

	public void choice1_ItemEvent() {

			retData();
		return;
	}

	public void choice2_ItemEvent() {

			retData();
		return;
	}

	private void choice3_ItemEvent() {
			retData();
	}

	/**
	 * connEtoC1:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> ToDoPlugin.cancelButton_ActionEvents()V)
	 */
	 
	private void connEtoC1() {

		// handleException prints any Throwable from the handler. The same holds for every connEto
		// wrapper below.
		try {
			this.cancelButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC10:  (NoteText.focus.focusGained(java.awt.event.FocusEvent) --> ToDoPlugin.noteText_FocusGained(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	 
	private void connEtoC10(java.awt.event.FocusEvent arg1) {

		try {
			this.noteText_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (UpdateButton.action.actionPerformed(java.awt.event.ActionEvent) --> ToDoPlugin.updateButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	 
	private void connEtoC2(java.awt.event.ActionEvent arg1) {

		try {
			this.updateButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (Choice2.item.itemStateChanged(java.awt.event.ItemEvent) --> ToDoPlugin.choice2_ItemEvent()V)
	 */
	 
	private void connEtoC3() {

		try {
			this.choice2_ItemEvent();
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (DiscardButton.action.actionPerformed(java.awt.event.ActionEvent) --> ToDoPlugin.discardButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	 
	private void connEtoC4(java.awt.event.ActionEvent arg1) {

		try {
			this.discardButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (NewToDoButton.action.actionPerformed(java.awt.event.ActionEvent) --> ToDoPlugin.newToDoButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	 
	private void connEtoC5(java.awt.event.ActionEvent arg1) {

		try {
			this.newToDoButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7:  (Choice3.item.itemStateChanged(java.awt.event.ItemEvent) --> ToDoPlugin.choice3_ItemEvent()V)
	 */
	
	private void connEtoC7() {

		try {
			this.choice3_ItemEvent();
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8:  (Choice1.item.itemStateChanged(java.awt.event.ItemEvent) --> ToDoPlugin.choice1_ItemEvent()V)
	 */
	 
	private void connEtoC8() {

		try {
			this.choice1_ItemEvent();
		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}

	public void discardButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		
		boolean found = false;
		int NoteSize = fieldAllToDoItems.size();

		// The key is built the same way as in doOperation, retData and initPlugin. Changing the
		// format in one place breaks matching in the others.
		String Target = fieldSelectedDate +
				ivjChoice1.getSelectedItem() + ":" + 
				ivjChoice2.getSelectedItem() +	":" +
				ivjChoice3.getSelectedItem();
		setText(ivjNoteText.getText());
		NoteRecord = Target + ivjNoteText.getText();

		// A linear scan that stops at the first record whose 18-character key matches. Only one
		// record per key is removed.
		int i = 0;
		while(i<NoteSize){
			// Assumes every element is a String of length 18 or more. Otherwise a
			// ClassCastException or StringIndexOutOfBoundsException reaches connEtoC4, which
			// prints it.
			if (Target.compareTo(((String)fieldAllToDoItems.elementAt(i)).substring(0,18)) ==0){
				found = true;
				break;
			}
			i++;
		}
		if (found){
			// The record is removed from a copy, so old and new values differ and an
			// "allToDoItems" event reaches listeners.
			Vector items = new Vector(fieldAllToDoItems);
			items.removeElementAt(i);
			setAllToDoItems(items);			
			ivjNoteText.setText("");
		}
		fireOnActionDiscardEvent(new ActionDiscardEvent(this));
		return;
	}

	/**
 	 * Stores the note text for the selected date and time, replacing any existing record.
 	 */
	private void doOperation(){

		boolean found = false;
		int NoteSize = fieldAllToDoItems.size();

		String Target = fieldSelectedDate +
				ivjChoice1.getSelectedItem() + ":" + 
				ivjChoice2.getSelectedItem() +	":" +
				ivjChoice3.getSelectedItem();
		// This fires a "text" property change with the raw TextArea contents, before the record is
		// stored.
		setText(ivjNoteText.getText());
		NoteRecord = Target + ivjNoteText.getText();

		int i = 0;
		while(i<NoteSize){
			if (Target.compareTo(((String)fieldAllToDoItems.elementAt(i)).substring(0,18)) ==0){
				found = true;
				break;
			}
			i++;
		}
		// The existing record is removed and the new one appended, so an updated note moves to the
		// end of the Vector. The key stays unique as long as every insert goes through here.
		// As with discard, the change is made on a copy, so an "allToDoItems" event reaches
		// listeners.
		Vector items = new Vector(fieldAllToDoItems);
		if (found){
			items.removeElementAt(i);
			items.addElement(NoteRecord);
			setAllToDoItems(items);				
		}
		else{
			items.addElement(NoteRecord);
			setAllToDoItems(items);	
		}
	}

	/**
 	 * Fires an ActionCanceledEvent.
 	 * @param e ActionCanceledEvent The event that will be fired.
 	 */
	protected void fireOnActionCanceledEvent(ActionCanceledEvent e) {
		if (aActionCanceledEventListener == null) {
			return;
		}
		// The size is read once, before the loop. A listener removed during dispatch shifts the
		// indexes, and elementAt can then throw. Null entries are skipped. The same pattern is
		// used in the two fire methods below.
		int currentSize = aActionCanceledEventListener.size();
		ActionCanceledEventListener tempListener = null;
		for (int index = 0; index < currentSize; index++) {
			tempListener = (ActionCanceledEventListener) aActionCanceledEventListener.elementAt(index);
			if (tempListener != null) {
				tempListener.onActionCanceledEvent(e);
			}
		}
	}

	/**
 	 * Fires an ActionDiscardEvent.
 	 * @param e com.ibm.calendar.events.ActionDiscardEvent The event that will be fired.
 	 */
	protected void fireOnActionDiscardEvent(ActionDiscardEvent e) {
		if (aActionDiscardEventListener == null) {
			return;
		}
		int currentSize = aActionDiscardEventListener.size();
		ActionDiscardEventListener tempListener = null;
		for (int index = 0; index < currentSize; index++) {
			tempListener = (ActionDiscardEventListener) aActionDiscardEventListener.elementAt(index);
			if (tempListener != null) {
				tempListener.onActionDiscardEvent(e);
			}
		}
	}

	/**
 	 * Fires an ActionPerformedEvent.
 	 * @param e ActionPerformedEvent The event that will be fired.
 	 */
	protected void fireOnActionPerformedEvent(ActionPerformedEvent e) {
		if (aActionPerformedEventListener == null) {
			return;
		}
		int currentSize = aActionPerformedEventListener.size();
		ActionPerformedEventListener tempListener = null;
		for (int index = 0; index < currentSize; index++) {
			tempListener = (ActionPerformedEventListener) aActionPerformedEventListener.elementAt(index);
			if (tempListener != null) {
				tempListener.onActionPerformedEvent(e);
			}
		}
	}

	/**
 	 * @param propertyName java.lang.String 
 	 * @param oldValue java.lang.Object 
 	 * @param newValue java.lang.Object 
 	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

	public void focusGained(FocusEvent e) {

		if (e.getSource() == getNoteText())
			connEtoC10(e);
	}

	public void focusLost(FocusEvent e) {}

	/**
 	 * Gets the aboutThisBean property (java.lang.String) value.
 	 * @return The aboutThisBean property value.
 	 * @see #setAboutThisBean
 	 */
	public String getAboutThisBean() {
		
		// This ignores fieldAboutThisBean, so setAboutThisBean has no effect on what is returned.
		return this.getClass().getName() + "^ToDoPlugin^2.0^docs/index.html";
	}

	/**
 	 * Gets the allToDoItems property (java.util.Vector) value.
 	 * @return The allToDoItems property value.
 	 * @see #setAllToDoItems
 	 */
	public Vector getAllToDoItems() {return fieldAllToDoItems;}

	/**
 	 * Return the CancelButton property value.
 	 * @return java.awt.Button 
 	 */
	private Button getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new java.awt.Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setBounds(114, 172, 58, 18);
				ivjCancelButton.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	/**
 	 * Return the Choice1 property value.
 	 * @return java.awt.Choice 
 	 */
	private Choice getChoice1() {
		if (ivjChoice1 == null) {
			try {
				ivjChoice1 = new java.awt.Choice();
				ivjChoice1.setName("Choice1");
				ivjChoice1.setBounds(45, 27, 43, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoice1;
	}

	/**
 	 * Return the Choice2 property value.
 	 * @return java.awt.Choice 
 	 */
	private Choice getChoice2() {
		if (ivjChoice2 == null) {
			try {
				ivjChoice2 = new java.awt.Choice();
				ivjChoice2.setName("Choice2");
				ivjChoice2.setBounds(87, 27, 43, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoice2;
	}

	/**
 	 * Return the Choice3 property value.
 	 * @return java.awt.Choice 
 	 */
	private Choice getChoice3() {
		if (ivjChoice3 == null) {
			try {
				ivjChoice3 = new java.awt.Choice();
				ivjChoice3.setName("Choice3");
				ivjChoice3.setBounds(127, 27, 43, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoice3;
	}

	/**
 	 * Return the DiscardButton property value.
 	 * @return java.awt.Button 
 	 */
	private Button getDiscardButton() {
		if (ivjDiscardButton == null) {
			try {
				ivjDiscardButton = new java.awt.Button();
				ivjDiscardButton.setName("DiscardButton");
				ivjDiscardButton.setBounds(62, 172, 49, 18);
				ivjDiscardButton.setLabel("Discard");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDiscardButton;
	}

	/**
 	 * Return the NewToDoButton property value.
 	 * @return java.awt.Button 
 	 */
	private Button getNewToDoButton() {
		if (ivjNewToDoButton == null) {
			try {
				ivjNewToDoButton = new java.awt.Button();
				ivjNewToDoButton.setName("NewToDoButton");
				ivjNewToDoButton.setBounds(9, 27, 35, 21);
				ivjNewToDoButton.setLabel("New ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewToDoButton;
	}

	/**
 	 * Return the NoteText property value.
 	 * @return java.awt.TextArea 
 	 */
	private TextArea getNoteText() {
		if (ivjNoteText == null) {
			try {
				ivjNoteText = new java.awt.TextArea();
				ivjNoteText.setName("NoteText");
				ivjNoteText.setBounds(11, 52, 160, 117);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNoteText;
	}

	/**
 	 * Gets the propertyChange property (java.beans.PropertyChangeSupport) value.
 	 * @return The propertyChange property value.
 	 */
	protected PropertyChangeSupport getPropertyChange() {

		if (propertyChange == null) {
			propertyChange = new PropertyChangeSupport(this);
		}
		return propertyChange;
	}

	/**
 	 * Gets the selectedDate property (java.lang.String) value.
 	 * @return The selectedDate property value.
 	 * @see #setSelectedDate
 	 */
	public String getSelectedDate() {return fieldSelectedDate;}

	/**
 	 * Gets the text property (java.lang.String) value.
 	 * @return The text property value.
 	 * @see #setText
 	 */
	public String getText() {return fieldText;}

	/**
 	 * Return the UpdateButton property value.
 	 * @return java.awt.Button 
 	 */
	private Button getUpdateButton() {
		if (ivjUpdateButton == null) {
			try {
				ivjUpdateButton = new java.awt.Button();
				ivjUpdateButton.setName("UpdateButton");
				ivjUpdateButton.setBounds(12, 172, 48, 18);
				ivjUpdateButton.setLabel("Update");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUpdateButton;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable 
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
 	 * Initializes connections
 	 */
	private void initConnections() {
		getCancelButton().addActionListener(this);
		getUpdateButton().addActionListener(this);
		getChoice2().addItemListener(this);
		getDiscardButton().addActionListener(this);
		getChoice3().addItemListener(this);
		getChoice1().addItemListener(this);
		getNewToDoButton().addActionListener(this);
		getNoteText().addFocusListener(this);
	}

	/**
 	 * Lays out the components and fills the time choices.
 	 */
	private void initialize() {
			setName("ToDoPlugin");
			// A null layout means the setBounds values in the getters are the final positions,
			// inside the 182 x 198 panel.
			setLayout(null);
			setSize(182, 198);
			add(getNoteText(), getNoteText().getName());
			add(getUpdateButton(), getUpdateButton().getName());
			add(getCancelButton(), getCancelButton().getName());
			add(getChoice1(), getChoice1().getName());
			add(getChoice2(), getChoice2().getName());
			add(getChoice3(), getChoice3().getName());
			add(getNewToDoButton(), getNewToDoButton().getName());
			add(getDiscardButton(), getDiscardButton().getName());
			// Listeners are attached only after every component has been created by its getter.
			initConnections();

	// This must run after the getters, because initTime writes to the ivjChoice fields directly.
	initTime();
	}

	/**
	 * Shows the panel for the current calendar date and time and loads a matching note.
	 */
	 
	public void initPlugin() {
		
		boolean found = false;
		int NoteSize = fieldAllToDoItems.size();

		// MONTH is zero-based, so day 7 of month index 2 gives "07/03/". aCalendar must have been
		// set by a second setInfo call first.
		if (aCalendar.get(java.util.Calendar.DATE) < 10)
			fieldSelectedDate = "0" + aCalendar.get(java.util.Calendar.DATE) + "/";
		else
			fieldSelectedDate = "" + aCalendar.get(java.util.Calendar.DATE) + "/";
		if (aCalendar.get(java.util.Calendar.MONTH) + 1 < 10)
			fieldSelectedDate = fieldSelectedDate + "0" + "" + (aCalendar.get(java.util.Calendar.MONTH) + 1) + "/";
		else
			fieldSelectedDate = fieldSelectedDate + "" + (aCalendar.get(java.util.Calendar.MONTH) + 1) + "/";
		fieldSelectedDate = fieldSelectedDate + "" + aCalendar.get(java.util.Calendar.YEAR);
		setSelectedDate(fieldSelectedDate);
		// Choices are selected by index, not by label. A MINUTE of 5 selects index 5, which is
		// "05". AM_PM 0 or 1 selects "AM" or "PM". HOUR lies in 0..11 with 0 for twelve, while the
		// labels at indexes 0..11 are "01".."12", so hour h is at index (h+11)%12.
		ivjChoice1.select((aCalendar.get(java.util.Calendar.HOUR) + 11) % 12);
		ivjChoice2.select(aCalendar.get(java.util.Calendar.MINUTE));
		ivjChoice3.select(aCalendar.get(java.util.Calendar.AM_PM));

		// each record starts with an 18-character "dd/mm/yyyyhh:mm:AM" key
        String Target = fieldSelectedDate +
			  ivjChoice1.getSelectedItem() + ":" + 
			  ivjChoice2.getSelectedItem() +	":" +
			  ivjChoice3.getSelectedItem();
				
		int i = 0;
		while(i<NoteSize){
			if (Target.compareTo(((String)fieldAllToDoItems.elementAt(i)).substring(0,18)) ==0){
				found = true;
				break;
				}
			i++;
			}

		// If no record matches, the TextArea and the text property are cleared and there is
		// nothing to discard.
		if (found){
			ivjNoteText.setText(((String)fieldAllToDoItems.elementAt(i)).substring(18));
			setAllToDoItems(fieldAllToDoItems);
			setText(((String)fieldAllToDoItems.elementAt(i)).substring(18));
			ivjDiscardButton.setEnabled(true);
			}
		else {
			ivjNoteText.setText("");
			setText("");
			ivjDiscardButton.setEnabled(false);
			}
		
		this.setVisible(true);
		
		// The time is locked after loading. The New button and changeTimeButton_ActionPerformed
		// unlock it.
		ivjChoice1.setEnabled(false);
		ivjChoice2.setEnabled(false);
		ivjChoice3.setEnabled(false);
	}

	/**
 	 * Fills the hour, minute and AM/PM choices.
 	 */
	private void initTime() {
		int i;
		
		// Labels are zero-padded to two digits, so each hh and mm part of the key is exactly 2
		// characters. For example, 5 becomes "05". The 18-character key length depends on this.
		for (i = 1; i <= 12; i++)
			if ((i >= 1) && (i <= 9))
				ivjChoice1.add("0" + i);
			else
				ivjChoice1.add("" + i);

		for (i = 0; i <= 59; i++)
			if ((i >= 0) && (i <= 9))
				ivjChoice2.add("0" + i);
			else
				ivjChoice2.add("" + i);

		ivjChoice3.add("AM");
		ivjChoice3.add("PM");
	}

	public void itemStateChanged(ItemEvent e) {
		
		if (e.getSource() == getChoice2())
			connEtoC3();
		if (e.getSource() == getChoice3())
			connEtoC7();
		if (e.getSource() == getChoice1())
			connEtoC8();
	}

	public void newToDoButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
			ivjNoteText.setText("");
			ivjUpdateButton.setEnabled(true);
			ivjDiscardButton.setEnabled(false);
			ivjChoice1.setEnabled(true);
			ivjChoice2.setEnabled(true);
			ivjChoice3.setEnabled(true);
		return;
	}

	public void noteText_FocusGained(java.awt.event.FocusEvent focusEvent) {
	
				ivjChoice1.setEnabled(false);
				ivjChoice2.setEnabled(false);
				ivjChoice3.setEnabled(false);
				// The choices are disabled before the lookup, so the time cannot change while the
				// note is being edited.
				retData();

		return;
	}

	public void paint(Graphics g) {
		
		if (inputImage == null) {
			g.drawRect(0, 0, 181, 197);
			g.setColor(Color.black);
			g.drawString(fieldSelectedDate,  30, 20);
			}
		else {
			// The date is drawn in black and then in white one pixel to the right, so it stays
			// readable over the image.
			g.drawImage(inputImage, 0, 0, 182, 198, this);
			g.setColor(Color.black);
			g.drawString(fieldSelectedDate,  30, 20);
			g.setColor(Color.white);
			g.drawString(fieldSelectedDate,  31, 20);
			 g.setColor(Color.black);
			}
		}
		
	

	/**
 	 * The methods in this interface are notified when an ActionCanceledEvent
 	 * occurs.
 	 * @param newListener ActionCanceledEventListener 
 	 */
	public void removeActionCanceledEventListener(ActionCanceledEventListener newListener) {

		if (aActionCanceledEventListener != null) {
			aActionCanceledEventListener.removeElement(newListener);
		}
	}

	/**
 	 * The methods in this interface are notified when an ActionDiscardEvent
 	 * occurs.
 	 * @param newListener com.ibm.calendar.events.ActionDiscardEventListener 
 	 */
	public void removeActionDiscardEventListener(ActionDiscardEventListener newListener) {

		if (aActionDiscardEventListener != null) {
			aActionDiscardEventListener.removeElement(newListener);
		}
	}

	/**
 	 * The methods in this interface are notified when an ActionPerformedEvent
 	 * occurs.
 	 * @param newListener ActionPerformedEventListener 
 	 */
	public void removeActionPerformedEventListener(ActionPerformedEventListener newListener) {

		if (aActionPerformedEventListener != null) {
			aActionPerformedEventListener.removeElement(newListener);
		}
	}

	/**
 	 * Remove a PropertyChangeListener from the listener list.
 	 * @param listener The PropertyChangeListener to be removed
 	 * @see java.beans.PropertyChangeListener
 	 * @see java.beans.PropertyChangeSupport#removePropertyChangeListener
 	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {

		getPropertyChange().removePropertyChangeListener(listener);
	}

	/**
 	 * Loads the note stored for the current date and the selected time, if any.
 	 */
	private void retData() {

			boolean found = false;
			int NoteSize = fieldAllToDoItems.size();

			// This rebuilds fieldSelectedDate from aCalendar, overwriting any value given through
			// setSelectedDate.
			if (aCalendar.get(java.util.Calendar.DATE) < 10)
				fieldSelectedDate = "0" + aCalendar.get(java.util.Calendar.DATE) + "/";
			else
				fieldSelectedDate = "" + aCalendar.get(java.util.Calendar.DATE) + "/";
			if (aCalendar.get(java.util.Calendar.MONTH) + 1 < 10)
				fieldSelectedDate = fieldSelectedDate + "0" + "" + (aCalendar.get(java.util.Calendar.MONTH) + 1) + "/";
			else
				fieldSelectedDate = fieldSelectedDate + "" + (aCalendar.get(java.util.Calendar.MONTH) + 1) + "/";
			fieldSelectedDate = fieldSelectedDate + "" + aCalendar.get(java.util.Calendar.YEAR);
			setSelectedDate(fieldSelectedDate);

	String Target = fieldSelectedDate +
			  ivjChoice1.getSelectedItem() + ":" + 
			  ivjChoice2.getSelectedItem() +	":" +
			  ivjChoice3.getSelectedItem();
				
	int i = 0;
	while (i < NoteSize) {
			if (Target.compareTo(((String) fieldAllToDoItems.elementAt(i)).substring(0, 18)) ==
				0) {
				found = true;
				break;
				}
			i++;
			}

	if (found) {
			ivjNoteText.setText(((String) fieldAllToDoItems.elementAt(i)).substring(18));
										
			// The same Vector is passed as old and new value, so no "allToDoItems" event results.
			// The "text" change below does fire when the text differs.
			setAllToDoItems(fieldAllToDoItems);
			setText(((String)fieldAllToDoItems.elementAt(i)).substring(18));
			ivjDiscardButton.setEnabled(true);
			}
	// A time with no to-do does not show the to-do last loaded or stored, so Update cannot save it
	// under the new time; text typed since then is kept.
	else if (ivjNoteText.getText().equals(getText())) {
			ivjNoteText.setText("");
			setText("");
			}

		return;
	}

	/**
 	 * Sets the aboutThisBean property (java.lang.String) value.
 	 * @param aboutThisBean The new value for the property.
 	 * @see #getAboutThisBean
 	 */
	public void setAboutThisBean(String aboutThisBean) {
		fieldAboutThisBean = aboutThisBean;
	}

	/**
 	 * Sets the allToDoItems property (java.util.Vector) value.
 	 * @param allToDoItems The new value for the property.
 	 * @see #getAllToDoItems
 	 */
	public void setAllToDoItems(Vector allToDoItems) {
		Vector oldValue = fieldAllToDoItems;
		fieldAllToDoItems = allToDoItems;
		firePropertyChange("allToDoItems", oldValue, allToDoItems);
	}

	/**
 	 * @param calendar java.util.Calendar 
 	 * @param image java.awt.Image 
 	 * @param xLabel int 
 	 * @param yLabel int 
 	 */
	public void setInfo(java.util.Calendar calendar, Image image, int xLabel, int yLabel) {

		// The first call stores nothing. It only hides the panel and sets firstLog. The calendar,
		// image and location take effect from the second call onward, and initPlugin and retData
		// need that calendar.
		if (firstLog != 0) {
			aCalendar = calendar;
			inputImage = image;			
			this.setLocation(xLabel, yLabel);
			}
	
		else {
			this.setVisible(false);
			firstLog = 1;
		}
		return;
	}

	/**
 	 * Sets the selectedDate property (java.lang.String) value.
 	 * @param selectedDate The new value for the property.
 	 * @see #getSelectedDate
 	 */
	public void setSelectedDate(String selectedDate) {
		fieldSelectedDate = selectedDate;
	}

	/**
 	 * Sets the text property (java.lang.String) value.
 	 * @param text The new value for the property.
 	 * @see #getText
 	 */
	public void setText(String text) {
		String oldValue = fieldText;
		fieldText = text;
		firePropertyChange("text", oldValue, text);
	}

	public void updateButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

	// A failed store is printed, and performed listeners are not told.
	try {
			doOperation();	
			ivjDiscardButton.setEnabled(true);
		}
	catch (Exception e) {System.out.println(e); return; }
		fireOnActionPerformedEvent(new ActionPerformedEvent(this));
		return;
	}
}
