// Stand-in for the .NET type System.Reflection.MethodBase, over a Java method or constructor.
package system.Reflection;

import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import system.Type;

public class MethodBase
{
	protected final Executable m_Method;
	private final Type m_ReflectedType;

	public MethodBase(Executable method, Type reflectedType)
	{
		this.m_Method = method;
		this.m_ReflectedType = reflectedType;
	}

	public String get_Name()
	{
		return this.m_Method instanceof Method ? this.m_Method.getName() : ".ctor";
	}

	public ParameterInfo[] GetParameters()
	{
		return Arrays.stream(this.m_Method.getParameters()).map(ParameterInfo::new).toArray(ParameterInfo[]::new);
	}

	public Type get_ReflectedType()
	{
		return this.m_ReflectedType;
	}

	public Object Invoke(Object obj, Object[] parameters)
	{
		try
		{
			return ((Method)this.m_Method).invoke(obj, parameters);
		}
		catch (InvocationTargetException e)
		{
			// Runtime exceptions are rethrown as they are, whereas .NET wraps any exception from
			// the method in TargetInvocationException.
			if (e.getCause() instanceof RuntimeException)
			{
				throw (RuntimeException)e.getCause();
			}
			throw new system.Exception(e.getCause().toString());
		}
		catch (IllegalAccessException e)
		{
			throw new system.Exception(e.toString());
		}
	}
}
