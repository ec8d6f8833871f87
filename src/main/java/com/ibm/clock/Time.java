package com.ibm.clock;

/**
 * A moment of the day, as read off a clock.
 */
public class Time implements java.io.Serializable {
	private final java.util.Calendar moment;

	public Time(java.util.Calendar moment) {
		// Cloned, so later changes to the caller's Calendar do not move this Time.
		this.moment = (java.util.Calendar) moment.clone();
	}

	/** Hour of the day, 0-23. */
	public int getHour() {
		return moment.get(java.util.Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return moment.get(java.util.Calendar.MINUTE);
	}

	public int getSecond() {
		return moment.get(java.util.Calendar.SECOND);
	}
}
