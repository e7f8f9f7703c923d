// Stand-in for the .NET remoting host's System.Runtime.Remoting.Messaging.ReturnMessage: the reply to a method call.
package system.Runtime.Remoting.Messaging;

import system.Reflection.MethodBase;

public class ReturnMessage implements IMethodReturnMessage
{
	private final Object m_ReturnValue;
	private final system.Exception m_Exception;
	private final IMethodCallMessage m_Call;

	/**
	 * .NET instead has separate constructors, one for a returned value and one for an exception.
	 */
	public ReturnMessage(Object returnValue, system.Exception exception, IMethodCallMessage call)
	{
		this.m_ReturnValue = returnValue;
		this.m_Exception = exception;
		this.m_Call = call;
	}

	public Object get_ReturnValue()
	{
		return this.m_ReturnValue;
	}

	public system.Exception get_Exception()
	{
		return this.m_Exception;
	}

	public Object[] get_Args()
	{
		return this.m_Call.get_Args();
	}

	public String get_MethodName()
	{
		return this.m_Call.get_MethodName();
	}

	public String get_TypeName()
	{
		return this.m_Call.get_TypeName();
	}

	public MethodBase get_MethodBase()
	{
		return this.m_Call.get_MethodBase();
	}
}
