// Stand-in for the .NET type System.Runtime.Remoting.Activation.IConstructionCallMessage.
package system.Runtime.Remoting.Activation;

import system.Collections.ArrayList;

public interface IConstructionCallMessage
{
	ArrayList get_ContextProperties();
}
