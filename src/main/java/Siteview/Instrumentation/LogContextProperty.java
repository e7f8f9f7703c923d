/*
 * Context property under the fixed name "Logbook" that puts a LogSink in front of the next sink
 * for each object created in its context; it accepts every new context and does nothing on freeze.
 */
package Siteview.Instrumentation;

import system.MarshalByRefObject;
import system.Runtime.Remoting.Contexts.Context;
import system.Runtime.Remoting.Contexts.IContextProperty;
import system.Runtime.Remoting.Contexts.IContributeObjectSink;
import system.Runtime.Remoting.Messaging.IMessageSink;

public class LogContextProperty
implements IContextProperty, IContributeObjectSink
	{
		/**
		 * Log name given at construction and exposed through get_Log and set_Log; get_Name does
		 * not use it.
		 */
		protected String m_LogAttributeName;

		public LogContextProperty(String logAttributeName)
		{
			this.set_Log(logAttributeName);
		}

		public void Freeze(Context ctx)
		{
		}

		public IMessageSink GetObjectSink(MarshalByRefObject obj, IMessageSink nextSink)
		{
			return new LogSink(nextSink);
		}

		public boolean IsNewContextOK(Context newCtx)
		{
			return true;
		}

		public String get_Log()
		{
			return this.m_LogAttributeName;
		}

		public void set_Log(String value)
		{
			this.m_LogAttributeName = value;
		}

		public String get_Name()
		{
			return "Logbook";
		}

	}
