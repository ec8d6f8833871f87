/*
 * Draws the current local time as an analog dial with hour ticks and three hands, or as centred
 * HH:MM:SS text, choosing by displayMode at each paint. A Swing Timer ticks once a second to
 * repaint. It is created when the component is first added to a displayed hierarchy and stopped
 * when it is removed. Each paint reads a fresh Time from the system calendar. Setters store the
 * value and repaint; setDisplayMode also revalidates, because the default preferred size depends
 * on the mode.
 */
package com.ibm.clock;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * A clock showing the machine's local time, as an analog dial (display mode 4) or as
 * digital HH:MM:SS text (display mode 5). It repaints once a second while it is shown.
 */
public class IClock extends JComponent {
	public static final int ANALOG = 4;
	public static final int DIGITAL = 5;

	private int displayMode = ANALOG;
	private boolean twelveHourMode = true;
	private Color secondHandColor = Color.red;
	private Color minuteHandColor = Color.blue;
	private Color hourHandColor = Color.blue;
	private Color borderColor = Color.gray;
	private Color tickColor = Color.black;
	/**
	 * Transient, so it is null after deserialization; addNotify creates it again when it is
	 * needed.
	 */
	private transient Timer ticker;

	public IClock() {
		setFont(new Font("dialog", Font.BOLD, 14));
	}

	public void setDisplayMode(int mode) {
		displayMode = mode;
		// Revalidate so that layouts pick up the mode's different default size.
		revalidate();
		repaint();
	}

	public void setDigitalTwelveHourMode(boolean twelveHour) {
		twelveHourMode = twelveHour;
		repaint();
	}

	public void setAnalogSecondHandColor(Color c) { secondHandColor = c; repaint(); }

	public void setAnalogMinuteHandColor(Color c) { minuteHandColor = c; repaint(); }

	public void setAnalogHourHandColor(Color c) { hourHandColor = c; repaint(); }

	public void setAnalogBorderColor(Color c) { borderColor = c; repaint(); }

	public void setAnalogTickColor(Color c) { tickColor = c; repaint(); }

	/** Returns the current local time. */
	public Time getTime() {
		return new Time(java.util.Calendar.getInstance());
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) return super.getPreferredSize();
		return displayMode == DIGITAL ? new Dimension(100, 30) : new Dimension(100, 100);
	}

	public void addNotify() {
		super.addNotify();
		// The timer is created once and reused; removeNotify only stops it, so adding the clock
		// again restarts the same timer.
		if (ticker == null) ticker = new Timer(1000, e -> repaint());
		ticker.start();
	}

	public void removeNotify() {
		if (ticker != null) ticker.stop();
		super.removeNotify();
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Time t = getTime();
		// Any mode other than DIGITAL draws the dial, not only ANALOG.
		if (displayMode == DIGITAL) paintDigital(g2, t);
		else paintAnalog(g2, t);
	}

	private void paintDigital(Graphics2D g, Time t) {
		int hour = t.getHour();
		// Maps 0 and 12 to 12 and 13-23 to 1-11; for example, 15 becomes 3.
		if (twelveHourMode) hour = hour % 12 == 0 ? 12 : hour % 12;
		String text = String.format("%02d:%02d:%02d", hour, t.getMinute(), t.getSecond());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		g.setColor(getForeground());
		// A baseline at (height + ascent - descent) / 2 centres the text vertically.
		g.drawString(text, (getWidth() - fm.stringWidth(text)) / 2,
				(getHeight() + fm.getAscent() - fm.getDescent()) / 2);
	}

	private void paintAnalog(Graphics2D g, Time t) {
		// Four pixels less than the smaller side leave room for the 2-pixel dial outline.
		int size = Math.min(getWidth(), getHeight()) - 4;
		int cx = getWidth() / 2, cy = getHeight() / 2, r = size / 2;
		g.setColor(borderColor);
		g.setStroke(new BasicStroke(2));
		g.drawOval(cx - r, cy - r, size, size);
		g.setColor(tickColor);
		g.setStroke(new BasicStroke(1));
		for (int i = 0; i < 12; i++) {
			double a = Math.PI * i / 6;
			// Ticks at 12, 3, 6 and 9 start 8 pixels in and the rest 5, all ending 2 pixels inside
			// the rim.
			int inner = i % 3 == 0 ? r - 8 : r - 5;
			g.drawLine(cx + (int) (inner * Math.sin(a)), cy - (int) (inner * Math.cos(a)),
					cx + (int) ((r - 2) * Math.sin(a)), cy - (int) ((r - 2) * Math.cos(a)));
		}
		double seconds = t.getSecond();
		double minutes = t.getMinute() + seconds / 60;
		// Fractional parts move the hands smoothly: at 15:30:00, hours is 3.5 and the hour hand
		// turns 3.5/12 of a circle.
		double hours = t.getHour() % 12 + minutes / 60;
		hand(g, cx, cy, r * 0.5, hours / 12, hourHandColor, 3);
		hand(g, cx, cy, r * 0.75, minutes / 60, minuteHandColor, 2);
		hand(g, cx, cy, r * 0.85, seconds / 60, secondHandColor, 1);
	}

	private void hand(Graphics2D g, int cx, int cy, double length, double turn, Color c, int width) {
		// Using sin for x and minus cos for y puts turn 0 at twelve o'clock and runs clockwise,
		// since screen y grows downward.
		double a = 2 * Math.PI * turn;
		g.setColor(c);
		g.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.drawLine(cx, cy, cx + (int) (length * Math.sin(a)), cy - (int) (length * Math.cos(a)));
	}
}
