// Stand-in for the .NET type System.Reflection.MethodInfo.
package system.Reflection;

import java.lang.reflect.Method;
import system.Type;

public class MethodInfo extends MethodBase
{
	public MethodInfo(Method method, Type reflectedType)
	{
		super(method, reflectedType);
	}

	public Type get_DeclaringType()
	{
		return new Type(this.m_Method.getDeclaringClass());
	}
}
