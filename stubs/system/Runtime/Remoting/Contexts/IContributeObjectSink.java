// Stand-in for the .NET type System.Runtime.Remoting.Contexts.IContributeObjectSink.
package system.Runtime.Remoting.Contexts;

import system.MarshalByRefObject;
import system.Runtime.Remoting.Messaging.IMessageSink;

public interface IContributeObjectSink
{
	IMessageSink GetObjectSink(MarshalByRefObject obj, IMessageSink nextSink);
}
