/*
 * Tests three instrumentation helpers on their own. Res looks up exception strings and falls back
 * to the id when there is no entry. TraceSwitch reads its level from the system property each time
 * it is queried. QueryPerfCounter reports a duration in nanoseconds divided by an iteration count.
 */
package Siteview.Instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PartsTest
	{
		@Test
		public void ExceptionStringIsTheEntryOfDefaultResxOrTheIdItself()
		{
			assertEquals("Exception message", Res.GetExceptionString("ExceptionMessage"));
			// An id with no entry comes back unchanged instead of throwing.
			assertEquals("NoSuchEntry", Res.GetExceptionString("NoSuchEntry"));
		}

		@Test
		public void TraceSwitchLevelComesFromTheSystemProperty()
		{
			TraceSwitch traceSwitch = new TraceSwitch("SiteviewServerAPI", "Entire Application");
			System.clearProperty("SiteviewServerAPI");
			assertFalse(traceSwitch.get_TraceError());
			System.setProperty("SiteviewServerAPI", "3");
			assertTrue(traceSwitch.get_TraceError() && traceSwitch.get_TraceWarning() && traceSwitch.get_TraceInfo());
			assertFalse(traceSwitch.get_TraceVerbose());
			System.setProperty("SiteviewServerAPI", "Verbose");
			// A name such as "Verbose" is not read as a level: even Error is off.
			assertFalse(traceSwitch.get_TraceError());
			System.clearProperty("SiteviewServerAPI");
		}

		@Test
		public void TimerGivesNanosecondsPerIteration() throws InterruptedException
		{
			QueryPerfCounter timer = new QueryPerfCounter();
			timer.Start();
			Thread.sleep(20);
			timer.Stop();
			double nanoseconds = timer.Duration(1);
			assertTrue(nanoseconds >= 20000000.0 && nanoseconds < 2000000000.0);
			// Four iterations give a quarter of the one-iteration figure, within one nanosecond.
			assertEquals(nanoseconds / 4, timer.Duration(4), 1.0);
		}
	}
