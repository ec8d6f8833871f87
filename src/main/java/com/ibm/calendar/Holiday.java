package com.ibm.calendar;

import java.io.Serializable;

/**
 * The <B>Holiday</B> class describes a holiday date given as a string of the
 * form <code>[year]/month/day[/week]</code>. The month is 1-based. If the year
 * is omitted (or zero) the holiday falls every year. Without a week field the
 * day is the day of the month; with a week field the day is the day of the
 * week (Sunday is 0) and the week is its occurrence in the month, where a
 * negative value counts from the end of the month.
 * <p>
 * <B>Holiday</B> also provides simple methods to convert the holiday to and
 * from this form, and a method to check if the holiday matches a supplied
 * date.
 * <pre>
 *   Holiday holi = new Holiday("/12/25");
 * </pre>
 * The equals method takes a Calendar object as an argument and returns true
 * if the day is the same day as this Holiday, and false otherwise.
 */
public class Holiday implements Serializable {
	private int year = 0;
	private int month = 0;
	private int day = 0;
	private int week;
	public String[] monthnames;
	private String[] daynames;
	private String[] ordinals;
/**
 * Constructor: instantiates all variables
 *
 */
public Holiday() { 
    initialize();
}
/**
 * Constructor: sets date specified
 *
 * @param  date  this holiday.
 */
public Holiday(String date) { 
    initialize();
    parse(date);
}
/**
* The user has picked a date to possibly be a holiday.  If it is a
* holiday, he wants to know. This date is assumed to be an exact day, not
* a repeated one.
* 
* @param  d  the proposed date
* @return			true if d is a holiday, otherwise false.
* @see	java.util.Calendar
*/
public boolean equals(java.util.Calendar d) {
  // A zero year matches any year; otherwise the calendar's year must equal it exactly.
  if (getYear() != 0 && getYear() != d.get(d.YEAR))
    return false;		 // different year
  if (getWeek() == 0)		// exact date
    return ((getMonth() - 1) == d.get(d.MONTH))
      && (getDay() == d.get(d.DATE));
  else {
    // The clone is moved to the holiday's weekday and week within d's month, then compared with d.
    // Calendar.equals also compares time fields and time zone, so d's time of day is kept by
    // working on a copy.
    java.util.Calendar other = (java.util.Calendar)d.clone();
    if (getYear() != 0)
      other.set(d.YEAR, getYear());
    other.set(d.MONTH, getMonth() - 1); // holiday month is 1-based
    // Calendar.SUNDAY is 1, so holiday day 0 (Sunday) becomes 1 and 6 (Saturday) becomes 7.
    other.set(d.DAY_OF_WEEK, getDay() + 1); // holiday day of week is 0-based
    // The week is the weekday's occurrence in the month; a negative one counts from the end.
    other.set(d.DAY_OF_WEEK_IN_MONTH, getWeek());
    return other.equals(d);
  }
}
/**
 * Access method for the day property.
 * 
 */
public int getDay() {
	return day;
}
/**
 * Access method for the month property.
 * 
 */
public int getMonth() {
	return month;
}
/**
* Produce text of this holiday in English.  Useful when instead of a date
* the user must be asked for a holiday.
* 
* @return		this holiday phrased in English, basically
* roundtrip of parse().
* @see 	java.lang.String
*/
public String getText() {
  // Day indexes ordinals for exact dates but daynames for weekday holidays, so day must be 1..31
  // in the first case and 0..6 in the second.
  String result = new String();
  if (week == 0)		// Exact date
    result = ordinals[day] + " of " +  monthnames[month];
  else {
    // For week -1 this reads e.g. "Thursday on 1st week from the end of November".
    result = daynames[day] + " on " + ordinals[Math.abs(week)] 
      + " week from the ";
    if (week < 0)		// Counting from the end
      result += "end of ";
    else
      result += "beginning of ";
    result += monthnames[month];
  }
  if (year == 0)
    result += " every year";
  else
    result += " in " + year;
  return result;
}
/**
 * Access method for the week property.
 * 
 */
public int getWeek() {
	return week;
}
/**
 * Access method for the year property.
 * 
 */
public int getYear() {
	return year;
}
private void initDayNames() {
  daynames[0] = "Sunday";
  daynames[1] = "Monday";
  daynames[2] = "Tuesday";
  daynames[3] = "Wednesday";
  daynames[4] = "Thursday";
  daynames[5] = "Friday";
  daynames[6] = "Saturday";
}
/**
 * initialize all initial variables
 *
 */

public void initialize() {
    // index 0 is unused so month names and ordinals are 1-based
    monthnames = new String[13];
    daynames = new String[7];
    ordinals = new String[32];
    initMonthNames();
    initOrdinals();
    initDayNames();
}
private void initMonthNames() {
  monthnames[1] = "January";
  monthnames[2] = "February";
  monthnames[3] = "March";
  monthnames[4] = "April";
  monthnames[5] = "May";
  monthnames[6] = "June";
  monthnames[7] = "July";
  monthnames[8] = "August";
  monthnames[9] = "September";
  monthnames[10] = "October";
  monthnames[11] = "November";
  monthnames[12] = "December";
}
/**
* This can parse either format, so if day, month, and possibly year are
* given, the date is exact, and if week, month, and day, plus possibly
* year are given, then it's in the form Thanksgiving is on the
* last Thursday of November, etc.
* 
* @param  date string date in either format
* @see 	java.lang.String
*/
public void parse(String date) { 
  // A leading slash gives pos 0, so the year stays as it was, zero on a new object. For
  // "2024/11/4/-1" the fields become 2024, 11, 4 and -1.
  int pos = date.indexOf('/');
  if (pos > 0)			// year given
    year = Integer.parseInt(date.substring(0, pos));
  pos++;
  // Without a second slash nextslash is -1 and substring throws, so a month must always be
  // followed by "/day".
  int nextslash = date.indexOf('/', pos);
  month = Integer.parseInt(date.substring(pos, nextslash));
  pos = nextslash + 1;
  nextslash = date.indexOf('/', pos);
  week = 0;			// an exact date unless a week field follows
  if (nextslash == -1)		// no week field
    day = Integer.parseInt(date.substring(pos));
  else {
    day = Integer.parseInt(date.substring(pos, nextslash));
    pos = nextslash + 1;
    // A trailing slash with nothing after it leaves week at zero.
    if (pos < date.length()) 	// a real week number field
      week = Integer.parseInt(date.substring(pos));
  }
}
/**
 * Access method for the day property.
 * 
 */
public void setDay(int newDay) {
	day = newDay;
}
/**
 * Access method for the month property.
 * 
 */
public void setMonth(int newMonth) {
	month = newMonth;
}
/**
 * Access method for the week property.
 * 
 */
public void setWeek(int newWeek) {
	week = newWeek;
}
/**
 * Access method for the year property.
 * 
 */
public void setYear(int newYear) {
	year = newYear;
}
/**
* Once parsed and read into memory, this produces the internal format again.
* 
* @return		Holiday as a java.lang.String Useful when creating a new
* Holiday or editing one.
* @see 	java.lang.String
*/
public String toString() {
  // Yearly holidays print with a leading slash, e.g. "/12/25", which parse reads back as year
  // zero.
  String result = new String("");
  if (year != 0)
    result += year;
  result += ("/" + month + "/" + day);
  if (week != 0)
    result += ("/" + week);
  return result;
}
private void initOrdinals() {
  ordinals[1] = "1st";
  ordinals[2] = "2nd";
  ordinals[3] = "3rd";
  // Indexes 11 to 13 fall in this loop and so get "th", e.g. "11th" and "12th".
  for (int i = 4; i < 21; i++)
    ordinals[i] = i + "th";
  ordinals[21] = "21st";
  ordinals[22] = "22nd";
  ordinals[23] = "23rd";
  for (int i = 24; i < 31; i++)
    ordinals[i] = i + "th";
  ordinals[31] = "31st";
}
}
