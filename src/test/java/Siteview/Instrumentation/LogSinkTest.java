package Siteview.Instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Siteview.Server.IOrders;
import Siteview.Server.Orders;
import system.Activator;
import system.Type;

/**
 * Calls the example service as the server program makes it, at the trace level each test sets.
 */
public class LogSinkTest
	{
		private static final Logger EventLog = Logger.getLogger("Siteview.EventLogUtils");
		private final List<String> eventLogEntries = new ArrayList<String>();
		private final Handler eventLogHandler = new Handler()
		{
			public void publish(LogRecord record)
			{
				eventLogEntries.add(record.getLevel() + " " + record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};

		@Before
		public void AttachEventLog()
		{
			EventLog.addHandler(eventLogHandler);
		}

		@After
		public void DetachEventLog()
		{
			EventLog.removeHandler(eventLogHandler);
			System.clearProperty("SiteviewServerAPI");
		}

		static IOrders CreateOrders(int level)
		{
			System.setProperty("SiteviewServerAPI", Integer.toString(level));
			return (IOrders)Activator.CreateInstance(new Type(Orders.class));
		}

		@Test
		public void ServiceMadeByActivatorAnswersThroughItsSink()
		{
			IOrders orders = CreateOrders(0);
			assertEquals(1, orders.Save("pen", 3));
			assertEquals(2, orders.Save("ink", 1));
		}

		@Test
		public void OffForwardsTheExceptionToTheCallerAndTheEventLog()
		{
			IOrders orders = CreateOrders(0);
			try
			{
				orders.Cancel(7);
				fail("Cancel must throw");
			}
			catch (system.Exception e)
			{
				assertEquals("Order 7 cannot be cancelled", e.getMessage());
			}
			assertEquals(1, eventLogEntries.size());
			assertTrue(eventLogEntries.get(0).startsWith("SEVERE system.Exception: Order 7 cannot be cancelled"));
		}
	}
