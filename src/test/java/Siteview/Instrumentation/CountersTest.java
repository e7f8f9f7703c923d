/*
 * Checks the "SiteviewAPI" counters fed by the Orders sink chain, with each service made through
 * LogSinkTest.CreateOrders at level 2 (Warning). Counts carry over from other tests in the same
 * JVM, so each test reads raw values before its calls and compares differences afterward. Instance
 * names join a class or interface name and a method name, and _Total moves along with them.
 */
package Siteview.Instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import Siteview.Server.IOrders;

public class CountersTest
	{
		private static long Count(String counterName, String instanceName)
		{
			return new PerformanceCounter("SiteviewAPI", counterName, instanceName, true).get_RawValue();
		}

		private static List<String> InstanceNames()
		{
			return Arrays.asList(PerformanceCounterCategory.Categories.get("SiteviewAPI").GetInstanceNames());
		}

		@After
		public void ClearLevel()
		{
			// The level is a JVM-wide system property, so it is cleared here to keep it from
			// reaching later tests.
			System.clearProperty("SiteviewServerAPI");
		}

		@Test
		public void WarningCountsEachRegisteredMethodAndTheTotal()
		{
			IOrders orders = LogSinkTest.CreateOrders(2);
			long calls = Count("Methods Called", "Orders.Save");
			long total = Count("Methods Called", "_Total");
			long perSecond = Count("Calls per Second", "Orders.Save");
			orders.Save("pen", 1);
			orders.Save("ink", 2);
			assertEquals(calls + 2, Count("Methods Called", "Orders.Save"));
			assertEquals(total + 2, Count("Methods Called", "_Total"));
			// Calls per Second is read as a raw value, so here it grows by one per call, like a
			// count.
			assertEquals(perSecond + 2, Count("Calls per Second", "Orders.Save"));
			// The registered instances include methods this test never calls and
			// interface-qualified names such as IOrders.Cancel.
			assertTrue(InstanceNames().containsAll(Arrays.asList("Orders.Find", "IOrders.Cancel")));
		}

		@Test
		public void ActiveCallsReturnToZeroAndExceptionsAreCounted()
		{
			IOrders orders = LogSinkTest.CreateOrders(2);
			long exceptions = Count("Exceptions", "Orders.Cancel");
			long total = Count("Exceptions", "_Total");
			orders.Find("pen");
			LogSinkTest.CancelMustThrow(orders);
			// Active calls must be back at zero both after a normal return and after a thrown
			// exception.
			assertEquals(0, Count("Active calls", "Orders.Find"));
			assertEquals(0, Count("Active calls", "Orders.Cancel"));
			assertEquals(0, Count("Active calls", "_Total"));
			assertEquals(exceptions + 1, Count("Exceptions", "Orders.Cancel"));
			assertEquals(total + 1, Count("Exceptions", "_Total"));
		}

		@Test
		public void MethodThatIsNotRegisteredIsNotCounted()
		{
			SiteviewPerformanceCounter counter = SiteviewPerformanceCounter.getSiteviewPerformanceCounter();
			long total = Count("Methods Called", "_Total");
			// Refund is not a method of Orders, so this call changes no counter and adds no
			// instance.
			counter.IncrementCalls("Orders", "Refund");
			assertEquals(total, Count("Methods Called", "_Total"));
			assertFalse(InstanceNames().contains("Orders.Refund"));
		}
	}
