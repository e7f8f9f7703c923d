/*
 * Static registry of categories by name; each category maps an instance name to a map from counter
 * name to value, which PerformanceCounter reads and updates.
 */
package Siteview.Instrumentation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Category of the in-process counter store; it holds the values of its instances by counter name.
 */
public class PerformanceCounterCategory
	{
		/**
		 * Shared by every caller in the process; the concurrent maps let counters update it from
		 * several threads.
		 */
		static final Map<String, PerformanceCounterCategory> Categories = new ConcurrentHashMap<String, PerformanceCounterCategory>();
		final Map<String, Map<String, Long>> Instances = new ConcurrentHashMap<String, Map<String, Long>>();
		private String m_CategoryName;

		private PerformanceCounterCategory(String categoryName)
		{
			this.m_CategoryName = categoryName;
		}

		public static boolean Exists(String categoryName)
		{
			return Categories.containsKey(categoryName);
		}
		public static void Delete(String categoryName)
		{
			Categories.remove(categoryName);
		}

		/**
		 * Registers a new empty category, replacing any earlier one of the same name along with
		 * its values; the help text and counter descriptions are not stored.
		 */
		public static void Create(String categoryName, String categoryHelp, CounterCreationDataCollection counterData)
		{
			Categories.put(categoryName, new PerformanceCounterCategory(categoryName));
		}

		public String get_CategoryName()
		{
			return this.m_CategoryName;
		}
		public static PerformanceCounterCategory[] GetCategories()
		{
			return Categories.values().toArray(new PerformanceCounterCategory[0]);
		}

		public String[] GetInstanceNames()
		{
			return this.Instances.keySet().toArray(new String[0]);
		}
	}
