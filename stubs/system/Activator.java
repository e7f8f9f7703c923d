// Stand-in for the .NET remoting host's System.Activator: makes a context-bound object in a new context behind its sink chain.
package system;

import java.lang.reflect.Proxy;
import system.Collections.ArrayList;
import system.Runtime.Remoting.Activation.IConstructionCallMessage;
import system.Runtime.Remoting.Contexts.Context;
import system.Runtime.Remoting.Contexts.ContextAttribute;
import system.Runtime.Remoting.Contexts.IContextProperty;
import system.Runtime.Remoting.Contexts.IContributeObjectSink;
import system.Runtime.Remoting.Messaging.IMessageSink;
import system.Runtime.Remoting.Messaging.IMethodReturnMessage;
import system.Runtime.Remoting.Messaging.MethodCall;
import system.Runtime.Remoting.Messaging.StackBuilderSink;

public class Activator
{
	private static final Context DefaultContext = new Context();

	public static Object CreateInstance(Type type)
	{
		Object server;
		try
		{
			server = type.m_Class.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new Exception(e.toString());
		}
		if (!(server instanceof ContextBoundObject))
		{
			return server;
		}
		ArrayList properties = new ArrayList();
		IConstructionCallMessage ctorMsg = () -> properties;
		for (Object attribute : type.GetCustomAttributes(new Type(ContextAttribute.class), true))
		{
			// IsContextOK is asked about one fixed default context, not about the caller's context
			// as in .NET.
			if (!((ContextAttribute)attribute).IsContextOK(DefaultContext, ctorMsg))
			{
				((ContextAttribute)attribute).GetPropertiesForNewContext(ctorMsg);
			}
		}
		if (properties.isEmpty())
		{
			return server;
		}
		Context context = new Context();
		for (Object property : properties)
		{
			((IContextProperty)property).Freeze(context);
			if (!((IContextProperty)property).IsNewContextOK(context))
			{
				throw new Exception("Context property '" + ((IContextProperty)property).get_Name() + "' refused the new context.");
			}
		}
		IMessageSink sink = new StackBuilderSink(server);
		for (int i = properties.size() - 1; i >= 0; i = i - 1)
		{
			if (properties.get(i) instanceof IContributeObjectSink)
			{
				sink = ((IContributeObjectSink)properties.get(i)).GetObjectSink((MarshalByRefObject)server, sink);
			}
		}
		IMessageSink chain = sink;
		// The proxy implements only the interfaces the class itself declares, so, unlike a .NET
		// transparent proxy, it cannot be cast to the class.
		return Proxy.newProxyInstance(type.m_Class.getClassLoader(), type.m_Class.getInterfaces(), (proxy, method, args) ->
		{
			IMethodReturnMessage reply = (IMethodReturnMessage)chain.SyncProcessMessage(new MethodCall(server, method, args == null ? new Object[0] : args));
			if (reply.get_Exception() != null)
			{
				throw reply.get_Exception();
			}
			return reply.get_ReturnValue();
		});
	}
}
