// Stand-in for the .NET remoting host's StackBuilderSink: the last sink, which calls the method on the server object.
package system.Runtime.Remoting.Messaging;

public class StackBuilderSink implements IMessageSink
{
	private final Object m_Server;

	public StackBuilderSink(Object server)
	{
		this.m_Server = server;
	}

	public IMessage SyncProcessMessage(IMessage msg)
	{
		IMethodCallMessage call = (IMethodCallMessage)msg;
		try
		{
			return new ReturnMessage(call.get_MethodBase().Invoke(this.m_Server, call.get_Args()), null, call);
		}
		catch (system.Exception e)
		{
			return new ReturnMessage(null, e, call);
		}
	}

	public IMessageCtrl AsyncProcessMessage(IMessage msg, IMessageSink replySink)
	{
		IMessage reply = this.SyncProcessMessage(msg);
		if (replySink != null)
		{
			replySink.SyncProcessMessage(reply);
		}
		return null;
	}

	public IMessageSink get_NextSink()
	{
		return null;
	}
}
