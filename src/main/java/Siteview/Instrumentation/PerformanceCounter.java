package Siteview.Instrumentation;

/**
 * Counter whose methods all do nothing.
 */
public class PerformanceCounter
	{
		public PerformanceCounter(String categoryName, String counterName, String instanceName, boolean readOnly)
		{
		}

		public void set_InstanceName(String value)
		{
		}
		public void set_RawValue(long value)
		{
		}
		public void RemoveInstance()
		{
		}
		public void Decrement()
		{
		}

		public void Increment()
		{
		}
	}
