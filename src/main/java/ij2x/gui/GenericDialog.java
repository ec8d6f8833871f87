package ij2x.gui;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * ImageJ's GenericDialog with Swing rows: panels, JCheckBox groups and sliders joined to spinners.
 * The JCheckBoxes stand in ImageJ's checkbox list beside its AWT preview box, and
 * getNextBoolean reads both kinds in the order they were added.
 */
public class GenericDialog extends ij.gui.GenericDialog {
	/**
	 * Position in the inherited checkbox list for the next getNextBoolean; resetCounters sets it
	 * back to 0.
	 */
	private int booleanIndex;
	/**
	 * These are kept in the order the sliders were added.
	 */
	private Vector sliders = new Vector(), spinners = new Vector(), spinnerFields = new Vector();

	public GenericDialog(String title) {
		super(title);
	}

	public GenericDialog(String title, Frame parent) {
		super(title, parent);
	}

	/** Adds the Swing panel on a row of its own. */
	public void addPanel(JPanel panel, int anchor, Insets insets) {
		// The inherited addPanel takes an AWT Panel, so the Swing panel is wrapped in one.
		Panel holder = new Panel(new BorderLayout());
		holder.add(panel);
		addPanel(holder, anchor, insets);
	}

	/** Returns a rows x cols grid of check boxes, filled row by row, for the caller to place. */
	public JPanel addCheckboxGroupPanel(int rows, int cols, String[] labels, boolean[] defaults) {
		// defaults needs at least labels.length entries. The boxes join the checkbox list at once,
		// even though the caller places the panel.
		JPanel panel = new JPanel(new GridLayout(rows, cols));
		for (int i = 0; i < labels.length; i++)
			panel.add(newCheckBox(labels[i], defaults[i]));
		return panel;
	}

	public void addCheckbox(String label, boolean defaultValue) {
		Panel row = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		row.add(newCheckBox(label, defaultValue));
		addPanel(row, GridBagConstraints.WEST, new Insets(0, 20, 0, 0));
	}

	private JCheckBox newCheckBox(String label, boolean defaultValue) {
		JCheckBox box = new JCheckBox(label, defaultValue);
		// Item changes reach the dialog, as they do for ImageJ's own check boxes.
		box.addItemListener(this);
		// The list may still be null when the first box is a Swing one. Creating it here keeps
		// Swing and AWT boxes in one add order.
		if (checkbox == null) checkbox = new Vector(4);
		checkbox.addElement(box);
		return box;
	}

	public boolean getNextBoolean() {
		// With no boxes at all this gives false. Reading past the last box makes elementAt throw.
		if (checkbox == null) return false;
		Object box = checkbox.elementAt(booleanIndex++);
		return box instanceof JCheckBox ? ((JCheckBox) box).isSelected() : ((Checkbox) box).getState();
	}

	public void resetCounters() {
		super.resetCounters();
		// The inherited counters are reset too, so all kinds of reads restart together.
		booleanIndex = 0;
	}

	public void addJSlider(String label, int min, int max, int value, int majorTick, int minorTick,
			boolean paintTicks, boolean paintLabels, int width, int height) {
		addJSlider(label, min, max, value, majorTick, minorTick, paintTicks, paintLabels, width, height, 1);
	}

	/** Adds a label, a slider of the given size and a spinner, each following the other. */
	public void addJSlider(String label, int min, int max, int value, int majorTick, int minorTick,
			boolean paintTicks, boolean paintLabels, int width, int height, int step) {
		JSlider slider = new JSlider(min, max, value);
		slider.setMajorTickSpacing(majorTick);
		slider.setMinorTickSpacing(minorTick);
		slider.setPaintTicks(paintTicks);
		slider.setPaintLabels(paintLabels);
		slider.setPreferredSize(new Dimension(width, height));
		// SpinnerNumberModel throws IllegalArgumentException if value is outside min..max.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, min, max, step));
		// The two listeners keep slider and spinner equal. Neither model fires when set to its
		// current value, so they do not call each other forever.
		slider.addChangeListener(e -> spinner.setValue(slider.getValue()));
		spinner.addChangeListener(e -> slider.setValue((Integer) spinner.getValue()));
		Panel row = new Panel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		row.add(new JLabel(label));
		row.add(slider);
		row.add(spinner);
		addPanel(row, GridBagConstraints.WEST, new Insets(5, 0, 0, 0));
		sliders.addElement(slider);
		spinners.addElement(spinner);
		// A spinner with a number model has a DefaultEditor subclass, so this cast holds for
		// spinners built here.
		spinnerFields.addElement(((JSpinner.DefaultEditor) spinner.getEditor()).getTextField());
	}

	/** Returns the JSliders, in the order added. */
	public Vector getSliders() {
		return sliders;
	}

	public Vector getSpinners() {
		return spinners;
	}

	public Vector getSpinnerFields() {
		return spinnerFields;
	}
}
