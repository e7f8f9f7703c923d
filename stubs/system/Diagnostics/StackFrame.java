// Stand-in for the .NET type System.Diagnostics.StackFrame.
package system.Diagnostics;

import system.Reflection.MethodBase;
import system.Type;

public class StackFrame
{
	private final StackWalker.StackFrame m_Frame;

	StackFrame(StackWalker.StackFrame frame)
	{
		this.m_Frame = frame;
	}

	public int GetFileLineNumber()
	{
		return this.m_Frame.getLineNumber();
	}

	public String GetFileName()
	{
		return this.m_Frame.getFileName();
	}

	public MethodBase GetMethod()
	{
		Class<?> type = this.m_Frame.getDeclaringClass();
		Class<?>[] parameters = this.m_Frame.getMethodType().parameterArray();
		try
		{
			// A static initializer frame throws here, where .NET returns the type initializer.
			return new MethodBase("<init>".equals(this.m_Frame.getMethodName()) ? type.getDeclaredConstructor(parameters) : type.getDeclaredMethod(this.m_Frame.getMethodName(), parameters), new Type(type));
		}
		catch (NoSuchMethodException e)
		{
			throw new system.Exception(e.toString());
		}
	}
}
