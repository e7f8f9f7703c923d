// Stand-in for the .NET type System.Runtime.Remoting.Messaging.IMethodReturnMessage.
package system.Runtime.Remoting.Messaging;

public interface IMethodReturnMessage extends IMethodMessage
{
	system.Exception get_Exception();

	Object get_ReturnValue();
}
