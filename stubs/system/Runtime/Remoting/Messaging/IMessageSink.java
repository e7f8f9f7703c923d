// Stand-in for the .NET type System.Runtime.Remoting.Messaging.IMessageSink.
package system.Runtime.Remoting.Messaging;

public interface IMessageSink
{
	IMessage SyncProcessMessage(IMessage msg);

	IMessageCtrl AsyncProcessMessage(IMessage msg, IMessageSink replySink);

	IMessageSink get_NextSink();
}
