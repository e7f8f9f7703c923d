package Siteview;

import java.util.logging.Logger;

/**
 * Writes entries to the event log; on the JVM the log is java.util.logging.
 */
public class EventLogUtils
	{
		/**
		 * Tests reach this logger by the class name to read its entries.
		 */
		private static final Logger m_EventLog = Logger.getLogger(EventLogUtils.class.getName());

		/**
		 * Writes the message as an error entry and never throws.
		 */
		public static void SafeWriteError(String message)
		{
			// Swallowing the failure keeps an error path from raising a second exception.
			try
			{
				m_EventLog.severe(message);
			}
			catch (RuntimeException e)
			{
			}
		}
	}
