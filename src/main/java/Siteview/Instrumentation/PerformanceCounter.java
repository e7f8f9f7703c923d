/*
 * Reads and writes one named counter in the static category store, at whichever instance its
 * current instance name points to; because that name can change between writes, one object can
 * serve many instances.
 */
package Siteview.Instrumentation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counter of a category in the in-process store; its values act on its current instance, which is
 * made on its first write.
 */
public class PerformanceCounter
	{
		private String m_CategoryName;
		private String m_CounterName;
		private String m_InstanceName;

		public PerformanceCounter(String categoryName, String counterName, String instanceName, boolean readOnly)
		{
			this.m_CategoryName = categoryName;
			this.m_CounterName = counterName;
			this.m_InstanceName = instanceName;
		}

		/**
		 * Throws system.Exception while the category is not registered, so a category must be
		 * created before any read or write.
		 */
		private Map<String, Map<String, Long>> get_Instances()
		{
			PerformanceCounterCategory category = PerformanceCounterCategory.Categories.get(this.m_CategoryName);
			if (category == null)
			{
				throw new system.Exception("Category '" + this.m_CategoryName + "' does not exist.");
			}
			return category.Instances;
		}

		private Map<String, Long> get_Values()
		{
			return this.get_Instances().computeIfAbsent(this.m_InstanceName, name -> new ConcurrentHashMap<String, Long>());
		}

		public void set_InstanceName(String value)
		{
			this.m_InstanceName = value;
		}
		public long get_RawValue()
		{
			// Reads without creating anything: a missing instance or counter yields 0.
			return this.get_Instances().getOrDefault(this.m_InstanceName, Map.of()).getOrDefault(this.m_CounterName, 0L);
		}
		public void set_RawValue(long value)
		{
			this.get_Values().put(this.m_CounterName, value);
		}
		public void RemoveInstance()
		{
			// Values are stored per instance for all counters of the category together, so this
			// drops the instance's values for every counter, not only this one.
			this.get_Instances().remove(this.m_InstanceName);
		}
		public void Decrement()
		{
			this.get_Values().merge(this.m_CounterName, -1L, Long::sum);
		}

		public void Increment()
		{
			this.get_Values().merge(this.m_CounterName, 1L, Long::sum);
		}
	}
