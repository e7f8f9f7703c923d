/*
 * Groups counter descriptions so they can be handed to PerformanceCounterCategory.Create as one
 * argument.
 */
package Siteview.Instrumentation;

public class CounterCreationDataCollection
	{
		public CounterCreationDataCollection(CounterCreationData[] dataArray)
		{
		}


	}
