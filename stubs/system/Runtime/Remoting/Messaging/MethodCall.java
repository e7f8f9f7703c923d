// Stand-in for the .NET remoting host's System.Runtime.Remoting.Messaging.MethodCall: a call to a method of the server object.
package system.Runtime.Remoting.Messaging;

import java.lang.reflect.Method;
import system.Reflection.MethodBase;
import system.Reflection.MethodInfo;
import system.Type;

public class MethodCall implements IMethodCallMessage
{
	private final MethodInfo m_MethodBase;
	private final Class<?> m_ServerType;
	private final Object[] m_Args;

	public MethodCall(Object server, Method method, Object[] args)
	{
		this.m_ServerType = server.getClass();
		try
		{
			this.m_MethodBase = new MethodInfo(this.m_ServerType.getMethod(method.getName(), method.getParameterTypes()), new Type(this.m_ServerType));
		}
		catch (NoSuchMethodException e)
		{
			throw new system.Exception(e.toString());
		}
		this.m_Args = args;
	}

	public Object[] get_Args()
	{
		return this.m_Args;
	}

	public Object[] get_InArgs()
	{
		return this.m_Args;
	}

	public String get_MethodName()
	{
		return this.m_MethodBase.get_Name();
	}

	public String get_TypeName()
	{
		// The part after the comma is the package name, where .NET gives the assembly's name.
		return this.m_ServerType.getName() + ", " + this.m_ServerType.getPackageName();
	}

	public MethodBase get_MethodBase()
	{
		return this.m_MethodBase;
	}
}
