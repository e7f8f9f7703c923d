// Stand-in for the .NET type System.Runtime.Remoting.Messaging.IMessage.
package system.Runtime.Remoting.Messaging;

public interface IMessage
{
}
