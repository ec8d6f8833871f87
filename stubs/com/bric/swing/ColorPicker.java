// Stand-in: the picker that JColorPicker imports under this name, handing the work on to
// com.bric.colorpicker.ColorPicker from io.github.dheid:colorpicker.
package com.bric.swing;

import com.bric.colorpicker.ColorPickerMode;
import com.bric.colorpicker.listeners.ColorListener;
import com.bric.colorpicker.parts.OpacitySlider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

/**
 * A colour picker panel. Modes: 0 hue, 1 brightness, 2 saturation, 3 red, 4 green, 5 blue;
 * a change of mode is fired as the property {@link #MODE_PROPERTY}, and keeps the colour.
 */
public class ColorPicker extends JPanel {
	public static final String MODE_PROPERTY = "mode";

	private final com.bric.colorpicker.ColorPicker picker;
	/** The colour square. */
	public final JPanel colorPanel;
	/** The opacity slider. */
	public JSlider opacitySlider;
	private int mode;
	/** The colour last chosen, kept across a change of mode. */
	private Color color;

	public ColorPicker(boolean showExpertControls, boolean includeOpacity) {
		super(new BorderLayout());
		picker = new com.bric.colorpicker.ColorPicker(showExpertControls, includeOpacity);
		add(picker);
		colorPanel = picker.getColorPanel();
		mode = getMode();
		color = getColor();
		// On a change of mode the served picker reads the old mode's slider value into the new
		// mode's part of the colour. Changes heard while its mode differs from the one recorded
		// are that passing colour; modeChanged puts the chosen colour back.
		addColorListener(m -> color = getColor());
		join(picker);
	}

	/** Finds the opacity slider, and hears the mode buttons, among the picker's parts. */
	private void join(Container parent) {
		for (Component c : parent.getComponents()) {
			if (c instanceof OpacitySlider) opacitySlider = (JSlider) c;
			if (c instanceof JRadioButton)
				((JRadioButton) c).addActionListener(e -> SwingUtilities.invokeLater(this::modeChanged));
			if (c instanceof Container) join((Container) c);
		}
	}

	private void modeChanged() {
		int old = mode;
		mode = getMode();
		picker.setColor(color);
		firePropertyChange(MODE_PROPERTY, old, mode);
	}

	/** Hears each change of the colour, from the square, the sliders or the fields. */
	public void addColorListener(ColorListener listener) {
		picker.addColorListener(m -> {
			if (getMode() == mode) listener.colorChanged(m);
		});
	}

	public int getMode() {
		return picker.getMode().ordinal();
	}

	public void setMode(int mode) {
		picker.setMode(ColorPickerMode.values()[mode]);
		modeChanged();
	}

	public Color getColor() {
		return picker.getColor();
	}

	public void setColor(Color color) {
		picker.setColor(color);
	}

	public JPanel getExpertControls() {
		return picker.getExpertControls();
	}

	public void setOpacityVisible(boolean b) {
		picker.setOpacityVisible(b);
	}

	public void setHSBControlsVisible(boolean b) {
		picker.setHSBControlsVisible(b);
	}

	public void setRGBControlsVisible(boolean b) {
		picker.setRGBControlsVisible(b);
	}

	public void setModeControlsVisible(boolean b) {
		picker.setModeControlsVisible(b);
	}

	public void setHexControlsVisible(boolean b) {
		picker.setHexControlsVisible(b);
	}

	public void setPreviewSwatchVisible(boolean b) {
		picker.setPreviewSwatchVisible(b);
	}

	/** Turns the colour panel's border on or off. */
	public void setBorder(boolean on) {
		colorPanel.setBorder(on ? BorderFactory.createLineBorder(Color.gray) : null);
	}
}
