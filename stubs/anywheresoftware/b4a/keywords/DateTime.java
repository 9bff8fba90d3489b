// Stand-in for the B4A runtime's DateTime keyword (not served by any registry): the members the project calls.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static final long TicksPerSecond = 1000, TicksPerMinute = 60 * TicksPerSecond, TicksPerHour = 60 * TicksPerMinute;
}
