/*
 * Counter kind markers passed to CounterCreationData when describing a category's counters.
 */
package Siteview.Instrumentation;

public class PerformanceCounterType
	{
		public static Object NumberOfItems32;

		public static Object RateOfCountsPerSecond32;
	}
