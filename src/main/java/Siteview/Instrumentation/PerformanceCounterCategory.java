package Siteview.Instrumentation;

/**
 * Category where Exists is always false and the lookups return null.
 */
public class PerformanceCounterCategory
	{

		public static boolean Exists(String categoryName)
		{
			return false;
		}
		public static void Delete(String categoryName)
		{
		}

		public static void Create(String categoryName, String categoryHelp, CounterCreationDataCollection counterData)
		{
		}

		public String get_CategoryName()
		{
			return null;
		}
		public static PerformanceCounterCategory[] GetCategories()
		{
			// Returns null, so callers that loop over the result fail.
			return null;
		}

		public String[] GetInstanceNames()
		{
			return null;
		}
	}
