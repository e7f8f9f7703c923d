/*
 * Runs the Orders service under each trace level and checks what reaches the caller, the event log
 * and the trace. A handler on the logger that EventLogUtils writes to collects event-log entries,
 * and System.out is pointed at a buffer because both Trace and Console print there. Each test sets
 * its level through CreateOrders, which stores it in the "SiteviewServerAPI" system property and
 * builds the service as Program does. After each test, the handler is detached, standard output is
 * restored and the property is cleared. CountersTest reuses CreateOrders and CancelMustThrow.
 */
package Siteview.Instrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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
import system.Runtime.Remoting.Messaging.IMessage;
import system.Runtime.Remoting.Messaging.IMessageCtrl;
import system.Runtime.Remoting.Messaging.IMessageSink;
import system.Runtime.Remoting.Messaging.IMethodReturnMessage;
import system.Runtime.Remoting.Messaging.MethodCall;
import system.Runtime.Remoting.Messaging.StackBuilderSink;
import system.Type;

/**
 * Calls the example service as the server program makes it, at the trace level each test sets.
 */
public class LogSinkTest
	{
		/**
		 * EventLogUtils names its logger by its class name, and getLogger returns the same logger
		 * for the same name, so this handler sees each SafeWriteError entry.
		 */
		private static final Logger EventLog = Logger.getLogger("Siteview.EventLogUtils");
		private final List<String> eventLogEntries = new ArrayList<String>();
		private final Handler eventLogHandler = new Handler()
		{
			public void publish(LogRecord record)
			{
				// Stored as level plus message, for example "SEVERE system.Exception: Order 7
				// cannot be cancelled".
				eventLogEntries.add(record.getLevel() + " " + record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};

		private final ByteArrayOutputStream trace = new ByteArrayOutputStream();
		private final PrintStream console = System.out;

		@Before
		public void AttachEventLogAndTrace()
		{
			EventLog.addHandler(eventLogHandler);
			// With autoflush on, each println reaches the buffer at once.
			System.setOut(new PrintStream(trace, true));
		}

		@After
		public void DetachEventLogAndTrace()
		{
			EventLog.removeHandler(eventLogHandler);
			System.setOut(console);
			System.clearProperty("SiteviewServerAPI");
		}

		/**
		 * The message check shows the caller gets the outer exception, not its inner one.
		 */
		static void CancelMustThrow(IOrders orders)
		{
			try
			{
				orders.Cancel(7);
				fail("Cancel must throw");
			}
			catch (system.Exception e)
			{
				assertEquals("Order 7 cannot be cancelled", e.getMessage());
			}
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
			// The sink passes each call through to the new object, whose order count starts at 1.
			assertEquals(1, orders.Save("pen", 3));
			assertEquals(2, orders.Save("ink", 1));
		}

		@Test
		public void OffForwardsTheExceptionToTheCallerAndTheEventLog()
		{
			// At level 0 nothing is traced, yet the exception still reaches the caller and is
			// written to the event log exactly once.
			CancelMustThrow(CreateOrders(0));
			assertEquals(1, eventLogEntries.size());
			assertTrue(eventLogEntries.get(0).startsWith("SEVERE system.Exception: Order 7 cannot be cancelled"));
		}

		@Test
		public void ErrorTracesTheExceptionAndEachInnerOne()
		{
			CancelMustThrow(CreateOrders(1));
			// Expects the date and time, a tab, then the outer exception's name, message and stack
			// starting at Orders.Cancel, followed by the inner exception's name and message.
			assertTrue(trace.toString().matches("(?s)\\S+ .+\tException name: system.Exception\nException message: Order 7 cannot be cancelled\n"
				+ "Stack trace:    at Siteview.Server.Orders.Cancel.*\nInner Exception name: system.Exception\nException message: Order 7 has shipped\n.*"));
			// Tracing the exception adds no second event-log entry.
			assertEquals(1, eventLogEntries.size());
		}

		@Test
		public void InfoTracesEachCallWithItsDuration()
		{
			CreateOrders(3).Find("pen");
			// One line: date and time, a tab, the full method name, two tabs, then a duration with
			// two decimals, using a dot or a comma depending on the locale.
			assertTrue(trace.toString().matches("\\S+ [^\t]+\tSiteview\\.Server\\.Orders\\.Find\t\t\\d+[.,]\\d\\d\n"));
		}

		@Test
		public void VerboseTracesParametersAndReturnValueNullIncluded()
		{
			assertEquals(1, CreateOrders(4).Save(null, 3));
			// A null argument prints as null and other values print as type and value; the output
			// parameters repeat the call's arguments.
			assertTrue(trace.toString().endsWith("\nInput parameters: (null,java.lang.Integer 3)\n Output parameters: (null,java.lang.Integer 3)\n Return value: java.lang.Integer 1\n"));
		}

		@Test
		public void AsyncCallIsTracedRunsOnceAndRepliesToTheReplySink() throws Exception
		{
			// Set directly because the object below is made with new, not through Activator, so
			// the test builds the sink chain by hand.
			System.setProperty("SiteviewServerAPI", "3");
			Orders orders = new Orders();
			List<IMessage> replies = new ArrayList<IMessage>();
			IMessageSink replySink = new IMessageSink()
			{
				public IMessage SyncProcessMessage(IMessage msg)
				{
					replies.add(msg);
					return null;
				}

				public IMessageCtrl AsyncProcessMessage(IMessage msg, IMessageSink sink)
				{
					return null;
				}

				public IMessageSink get_NextSink()
				{
					return null;
				}
			};
			MethodCall call = new MethodCall(orders, IOrders.class.getMethod("Save", String.class, int.class), new Object[] { "pen", 3 });
			// The asynchronous path returns null and delivers its reply only to replySink.
			assertNull(new LogSink(new StackBuilderSink(orders)).AsyncProcessMessage(call, replySink));
			assertEquals(1, ((IMethodReturnMessage)replies.get(0)).get_ReturnValue());
			assertEquals(1, replies.size());
			// A count of 2 here shows that the asynchronous call ran Save exactly once.
			assertEquals(2, orders.Save("ink", 1));
			assertTrue(trace.toString().contains("\tSiteview.Server.Orders.Save\t\t"));
		}
	}
