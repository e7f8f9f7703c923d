// Stand-in for the .NET type System.Runtime.Remoting.Messaging.IMethodMessage.
package system.Runtime.Remoting.Messaging;

import system.Reflection.MethodBase;

public interface IMethodMessage extends IMessage
{
	Object[] get_Args();

	String get_MethodName();

	String get_TypeName();

	MethodBase get_MethodBase();
}
