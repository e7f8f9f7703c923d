package Siteview.Instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Runs in a JVM of its own (surefire reuseForks false): the counters are gone after it.
 */
public class CounterCleanUpTest
	{
		/**
		 * The singleton's first use creates the counters. After finalize the category is gone, so
		 * no later test in the same JVM could read it.
		 */
		@Test
		public void FinalizeRemovesTheInstancesAndDeletesTheCategory()
		{
			SiteviewPerformanceCounter counter = SiteviewPerformanceCounter.getSiteviewPerformanceCounter();
			PerformanceCounterCategory category = PerformanceCounterCategory.Categories.get("SiteviewAPI");
			assertTrue(category.GetInstanceNames().length > 0);
			// finalize is called directly instead of waiting for the collector.
			counter.finalize();
			assertEquals(0, category.GetInstanceNames().length);
			assertFalse(PerformanceCounterCategory.Exists("SiteviewAPI"));
		}
	}
