/*
 * Intercepts each call made into an instrumented object: it forwards the message to the next sink
 * and, around that call, records what the shared trace switch asks for. At the Off level only
 * failures go to the event log; from Error on, failed synchronous calls are traced with their
 * exception chain; Warning adds per-method counts in the SiteviewPerformanceCounter singleton;
 * Info adds a timed line per call; Verbose adds arguments and return value. The synchronous and
 * asynchronous entries both go through ProcessMessage, and only the synchronous one counts and
 * traces exceptions.
 */
package Siteview.Instrumentation;

import Siteview.EventLogUtils;

import system.Console;
import system.DateTime;
import system.Diagnostics.StackFrame;
import system.Diagnostics.StackTrace;
import system.Diagnostics.Trace;
import system.Reflection.MethodBase;
import system.Reflection.ParameterInfo;
import system.Runtime.Remoting.Messaging.IMessage;
import system.Runtime.Remoting.Messaging.IMessageCtrl;
import system.Runtime.Remoting.Messaging.IMessageSink;
import system.Runtime.Remoting.Messaging.IMethodCallMessage;
import system.Runtime.Remoting.Messaging.IMethodMessage;
import system.Runtime.Remoting.Messaging.IMethodReturnMessage;
import system.Type;

public class LogSink
	implements IMessageSink
	{
		/**
		 * Span count passed to Duration; 1 reports the whole call as one span.
		 */
		private int Iterations = 1;
		private SiteviewPerformanceCounter m_SiteviewPerformanceCounter;
		private IMessageSink m_NextSink;
		/**
		 * Static, so every sink shares one switch; its level is read again on each check, so a
		 * changed property takes effect on the next call.
		 */
		private static TraceSwitch mySwitch = new TraceSwitch("SiteviewServerAPI", "Entire Application");

		private QueryPerfCounter myTimer;
		/**
		 * Converts Duration's nanoseconds to milliseconds: 2,500,000 ns / 1,000,000 = 2.5 ms.
		 */
		private int ToMilliseconds = 1000000;
		public LogSink(IMessageSink nextSink)
		{
			this.m_NextSink = nextSink;
			// The counter singleton is fetched only when the level is Warning or above at
			// construction time.
			if (this.mySwitch.get_TraceWarning() == true)
			{
				this.m_SiteviewPerformanceCounter = SiteviewPerformanceCounter.getSiteviewPerformanceCounter();
				this.InitQueryPerfCounter();
			}
		}

		@Override
		public IMessageCtrl AsyncProcessMessage(IMessage msg, IMessageSink replySink)
		{
			// The asynchronous path runs the call synchronously through ProcessMessage with
			// exceptions not logged, then hands its reply to the reply sink, if any.
			IMethodReturnMessage reply = this.ProcessMessage(msg, false);
			if (replySink != null)
			{
				replySink.SyncProcessMessage(reply);
			}
			// No message control is returned; the reply has already been passed on by this point.
			return null;
		}

		/**
		 * Formats the call's arguments as "(type value,...)\n", writing "null" for null entries,
		 * and returns null when there are none; for example, arguments 5 and null give "(<type of
		 * 5> 5,null)\n".
		 */
		private String GetInArgs(IMethodMessage methodMessage)
		{
			Object[] inArgs = methodMessage.get_Args();

			int i = 0;
			int j = inArgs.length;
			if (j == 0)
			{
				return null;
			}
			system.Text.StringBuilder sb = new system.Text.StringBuilder();
			sb.Append("(");
			for (i = 0; i < j; i = i + 1)
			{
				if (inArgs[i] == null)
				{
					sb.Append("null");
				}
				else
				{
					sb.AppendFormat("{0} {1}", Type.GetType(inArgs[i].getClass().getName()).toString(), inArgs[i].toString());
				}
				if (i < j - 1)
				{
					sb.Append(",");
				}
			}
			sb.Append(")\n");

			return sb.toString();
		}

		/**
		 * Gives a display name: null stays null, ".ctor" becomes "Constructor", FieldGetter and
		 * FieldSetter calls are named by the field they access, and any other name is returned as
		 * it is.
		 */
		private String GetMethodName(IMethodMessage methodMessage)
		{
			String methodName =  methodMessage.get_MethodName();

			if (methodName == null)
			{
				return methodName;
			}
			if (!".ctor".equals(methodName))
			{
				// Field accessors carry the field name as their second argument.
				if ("FieldGetter".equals(methodName) || "FieldSetter".equals(methodName))
				{
					IMethodCallMessage methodCallMsg = (IMethodCallMessage)methodMessage;
					return (String)methodCallMsg.get_InArgs()[1];
				}
			}
			else
			{
				return "Constructor";
			}
			return methodName;
		}

		/**
		 * Same format and null-on-empty rule as GetInArgs, applied to the arguments carried by the
		 * reply.
		 */
		private String GetOutArgs(IMethodReturnMessage returnedMessage)
		{
			Object[] outArgs = returnedMessage.get_Args();

			system.Text.StringBuilder sb = new system.Text.StringBuilder();

			int i;
			int j = outArgs.length;

			if (j == 0)
			{
				// Returns null for no out values.
				return null;
			}

			sb.Append("(");

			for (i = 0; i < j; i = i + 1)
			{
				if (outArgs[i] == null)
				{
					sb.Append("null");
				}
				else
				{
					sb.AppendFormat("{0} {1}", Type.GetType(outArgs[i].getClass().getName()).toString(), outArgs[i].toString());
				}

				if (i < j - 1)
				{
					sb.Append(",");
				}
			}

			sb.Append(")\n");

			return sb.toString();
		}

		/**
		 * Returns null for a null return value, otherwise "type value".
		 */
		private String GetRetValue(IMethodReturnMessage returnedMessage)
		{
			system.Text.StringBuilder sb = new system.Text.StringBuilder();
			Type retType = null;

			if (returnedMessage.get_ReturnValue() == null)
			{
				return null;
			}
			try
			{
				retType = Type.GetType(returnedMessage.get_ReturnValue().getClass().getName());
			}
			catch (system.Exception ex)
			{
				Console.WriteLine(ex.toString());
			}
			// If the type lookup threw, retType is still null and is written as an empty string.
			sb.AppendFormat("{0} {1}", retType, returnedMessage.get_ReturnValue().toString());

			return sb.toString();
		}

		/**
		 * Builds one line per stack frame, with file information included: "file - line N,
		 * method(type name,...)", or "method()" when the method has no parameters.
		 */
		private String GetStackTraceWithMethods()
		{
			system.Text.StringBuilder sb = new system.Text.StringBuilder();

			StackTrace stackTrace = new StackTrace(true);

			String fileName;
			int lineNumber;
			String methodName;
			ParameterInfo[] methodParams;

			int frames = stackTrace.get_FrameCount();
			for (int i = 0; i < frames; i = i + 1)
			{
				StackFrame frame = stackTrace.GetFrame(i);
				lineNumber = frame.GetFileLineNumber();
				fileName = frame.GetFileName();
				MethodBase method = frame.GetMethod();
				methodName = method.get_Name();

				methodParams = method.GetParameters();

				sb.AppendFormat("{0} - line {1}, {2}", fileName, lineNumber, methodName);

				if (methodParams.length == 0)
				{
					sb.Append("()\n");
				}
				else
				{
					sb.Append("(");

					int k;
					int l = methodParams.length;

					for (k = 0; k < l; k = k + 1)
					{
						sb.AppendFormat("{0} {1}", methodParams[k].get_ParameterType().toString(), methodParams[k].get_Name());

						if (k < l - 1)
						{
							sb.Append(",");
						}

					}

					sb.Append(")\n");
				}
			}

			return sb.toString();
		}

		/**
		 * Keeps the text before the first comma of the type name, so "Ns.Orders, Server" gives
		 * "Ns.Orders"; a name without a comma is returned whole.
		 */
		private String GetTypeName(IMethodMessage methodMessage)
		{
			String[] s;
			s = methodMessage.get_TypeName().split(",");
			return s[0];
		}

		private void InitQueryPerfCounter()
		{
			this.myTimer = new QueryPerfCounter();

			// One start/stop pair at construction checks the counter before the first call; each
			// call is timed with a timer of its own.
			myTimer.Start();
			myTimer.Stop();
		}

		/**
		 * Walks the exception and each inner exception, writing name, message and stack trace
		 * under resource-string labels, with "Inner " before every inner block, then writes
		 * everything after the timestamp to the trace as one entry.
		 */
		private void LogExceptionToTrace(system.Exception ex, String timeStamp)
		{
			String exceptionName = null;
			system.Exception currentException = ex;
			system.Text.StringBuilder sb = new system.Text.StringBuilder(timeStamp);

			while (currentException != null)
			{
				exceptionName = Type.GetType(currentException.getClass().getName()).toString();

				sb.AppendFormat("{0}: {1}\n{2}: {3}\n{4}: {5}\n", new Object[] { Res.get_Default().GetString("ExceptionName"), exceptionName, Res.get_Default().GetString("ExceptionMessage"), currentException.getMessage(), Res.get_Default().GetString("StackTrace"), currentException.get_StackTrace() });
				currentException = currentException.get_InnerException();
				if (currentException != null)
				{
					sb.Append("Inner ");
				}
			}

			Trace.WriteLine(sb.toString());
		}

		/**
		 * MethodInvocationSync is true only when called from SyncProcessMessage; it decides
		 * whether a failed call is counted and traced.
		 */
		private IMethodReturnMessage ProcessMessage(IMessage msg, boolean MethodInvocationSync)
		{
			String typeName = null;
			String methodName = null;
			double duration = 0.0;
			String inArgs = null;
			String outArgs = null;
			String retValue = null;
			String timeStamp = null;

			IMethodReturnMessage returnedMessage = null;

			// Off level: the call is forwarded with no name lookup, counting or timing, but an
			// exception in the reply still goes to the event log, whichever entry path was used.
			if (this.mySwitch.get_TraceError() == false)
			{
				returnedMessage = (IMethodReturnMessage)this.m_NextSink.SyncProcessMessage(msg);
				if (returnedMessage.get_Exception() != null)
				{
					EventLogUtils.SafeWriteError(returnedMessage.get_Exception().toString());
				}
				return returnedMessage;
			}
			else
			{
				IMethodMessage methodMessage = (IMethodMessage)msg;

				typeName = this.GetTypeName(methodMessage);
				methodName = this.GetMethodName(methodMessage);
				// The counter key uses the reflected type's short name and the raw method name,
				// such as ".ctor", not the display names logged below.
				String counterTypeName = methodMessage.get_MethodBase().get_ReflectedType().get_Name();

				if (this.mySwitch.get_TraceWarning() == true)
				{
					// The counters are keyed by the reflected type's short name and the method
					// name; the decrement and the exception count below use the same key.
					this.m_SiteviewPerformanceCounter.IncrementCalls(counterTypeName, methodMessage.get_MethodName());
				}
				if (this.mySwitch.get_TraceVerbose() == true)
				{
					inArgs = this.GetInArgs(methodMessage);
				}

				// Each call has its own timer, so concurrent calls on the same object keep their own
				// start and stop.
				QueryPerfCounter callTimer = new QueryPerfCounter();
				// Start and stop both check Info, so duration stays 0.0 when Info is off.
				if(this.mySwitch.get_TraceInfo())
				{
					callTimer.Start();
				}

				returnedMessage = (IMethodReturnMessage)this.m_NextSink.SyncProcessMessage(msg);

				if(this.mySwitch.get_TraceInfo())
				{
					callTimer.Stop();
					// Example: a 2,500,000 ns call gives Duration(1) = 2,500,000, then 2.5 ms,
					// printed below as "2.50".
					duration = callTimer.Duration(this.Iterations) / this.ToMilliseconds;
				}

				if (this.mySwitch.get_TraceWarning() == true)
				{
					this.m_SiteviewPerformanceCounter.DecrementActiveCalls(counterTypeName, methodMessage.get_MethodName());
				}
				// Tab-terminated short date and long time prefix shared by the exception and
				// timing lines.
				timeStamp = DateTime.get_Now().ToShortDateString() + " " + DateTime.get_Now().ToLongTimeString() + "\t";

				if ((MethodInvocationSync == true) && (returnedMessage.get_Exception() != null))
				{
					if (this.mySwitch.get_TraceWarning() == true)
					{
						this.m_SiteviewPerformanceCounter.IncrementExceptions(counterTypeName, methodMessage.get_MethodName());
					}
					this.LogExceptionToTrace(returnedMessage.get_Exception(), timeStamp);
					EventLogUtils.SafeWriteError(returnedMessage.get_Exception().toString());
				}


				if(this.mySwitch.get_TraceInfo() == true)
				{
					// Info line: timestamp, "Type.method", two tabs and the duration to two
					// decimals.
					Trace.WriteLine( timeStamp + typeName + "." + methodName + "\t\t" + String.format("%.2f", duration));
				}

				if( this.mySwitch.get_TraceVerbose() == true)
				{
					outArgs = this.GetOutArgs(returnedMessage);
					retValue = this.GetRetValue(returnedMessage);
					// inArgs was captured before the call and stays null if Verbose came on
					// mid-call or there were no arguments; null parts print as "null".
					Trace.WriteLine(Res.get_Default().GetString("InputParameters") + ": " + inArgs + " " + Res.get_Default().GetString("OutputParameters") + ": " + outArgs + " " + Res.get_Default().GetString("ReturnValue") + ": " + retValue); 
				}

				return returnedMessage;
			}
		}

		@Override
		public IMessage SyncProcessMessage(IMessage msg)
		{
			return this.ProcessMessage(msg, true);
		}

		public IMessageSink get_NextSink()
		{
			return m_NextSink;
		}

	}
