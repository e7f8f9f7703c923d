// Stand-in for the .NET type System.Runtime.Remoting.Messaging.IMethodCallMessage.
package system.Runtime.Remoting.Messaging;

public interface IMethodCallMessage extends IMethodMessage
{
	Object[] get_InArgs();
}
