/*
 * Context attribute that gives each construction of a marked class a fresh context carrying a
 * LogContextProperty, so calls into the object pass through LogSink; the Type constructor also
 * records the type whose public methods SiteviewPerformanceCounter registers for counting.
 */
package Siteview.Instrumentation;

import system.Collections.ArrayList;
import system.Runtime.Remoting.Activation.IConstructionCallMessage;
import system.Runtime.Remoting.Contexts.Context;
import system.Runtime.Remoting.Contexts.ContextAttribute;
import system.Runtime.Remoting.Contexts.IContextProperty;
import system.Type;

public class LogbookAttribute extends ContextAttribute
	{
		private Type m_instrumentedType;
		private String m_LogAttributeName;

		public LogbookAttribute(String logAttributeName)
		{
			super("LogbookAttribute");
			this.m_LogAttributeName = logAttributeName;
		}

		public LogbookAttribute(Type instrumentedType)
		{
			this("MethodCalls");
			this.m_instrumentedType = instrumentedType;
		}

		public void GetPropertiesForNewContext(IConstructionCallMessage ctor)
		{
			IContextProperty prop1 = new LogContextProperty(this.m_LogAttributeName);
			ArrayList props = ctor.get_ContextProperties();
			props.Add(prop1);
		}

		public boolean IsContextOK(Context ctx, IConstructionCallMessage ctor)
		{
			// Always false, so the runtime builds a new context and calls
			// GetPropertiesForNewContext on every construction.
			return false;
		}

		public Type get_InstrumentedType()
		{
			return this.m_instrumentedType;
		}

	}
