// Stand-in for the .NET type System.Runtime.Remoting.Messaging.IMessageCtrl.
package system.Runtime.Remoting.Messaging;

public interface IMessageCtrl
{
}
