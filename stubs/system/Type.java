// Stand-in for the .NET type System.Type, over a Java class. A custom attribute is a public static field of the class holding the attribute object.
package system;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import system.Reflection.MethodInfo;

/**
 * Wraps a Java class; GetCustomAttributes reads static fields of the attribute type, climbing
 * superclasses only when inherit is set.
 */
public class Type
{
	final Class<?> m_Class;

	public Type(Class<?> type)
	{
		this.m_Class = type;
	}

	public static Type GetType(String typeName)
	{
		try
		{
			return new Type(Class.forName(typeName));
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	public String get_Name()
	{
		return this.m_Class.getSimpleName();
	}

	public MethodInfo[] GetMethods(int bindingAttr)
	{
		// NonPublic is ignored and only public methods return, unlike .NET, which honours it.
		boolean publicOnes = (bindingAttr & 16) != 0;
		return Arrays.stream(this.m_Class.getMethods())
			.filter(method -> publicOnes && (bindingAttr & (Modifier.isStatic(method.getModifiers()) ? 8 : 4)) != 0)
			.map(method -> new MethodInfo(method, this)).toArray(MethodInfo[]::new);
	}

	public Type[] GetInterfaces()
	{
		Set<Class<?>> interfaces = new LinkedHashSet<>();
		AddInterfaces(this.m_Class, interfaces);
		return interfaces.stream().map(Type::new).toArray(Type[]::new);
	}

	private static void AddInterfaces(Class<?> type, Set<Class<?>> interfaces)
	{
		for (Class<?> implemented : type.getInterfaces())
		{
			if (interfaces.add(implemented))
			{
				AddInterfaces(implemented, interfaces);
			}
		}
		if (type.getSuperclass() != null)
		{
			AddInterfaces(type.getSuperclass(), interfaces);
		}
	}

	public Object[] GetCustomAttributes(Type attributeType, boolean inherit)
	{
		java.util.List<Object> attributes = new java.util.ArrayList<>();
		for (Class<?> type = this.m_Class; type != null; type = inherit ? type.getSuperclass() : null)
		{
			for (Field field : type.getDeclaredFields())
			{
				if (Modifier.isStatic(field.getModifiers()) && attributeType.m_Class.isAssignableFrom(field.getType()))
				{
					try
					{
						attributes.add(field.get(null));
					}
					catch (IllegalAccessException e)
					{
						throw new Exception(e.toString());
					}
				}
			}
		}
		return attributes.toArray();
	}

	@Override
	public String toString()
	{
		return this.m_Class.getName();
	}
}
