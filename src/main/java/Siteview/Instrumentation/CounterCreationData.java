/*
 * Describes one counter, by name, help text and kind, for category creation.
 */
package Siteview.Instrumentation;

public class CounterCreationData
{
	public CounterCreationData(String name, String help, Object numberOfItems32)
	{
	}
}
