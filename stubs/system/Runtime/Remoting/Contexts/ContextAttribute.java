// Stand-in for the .NET type System.Runtime.Remoting.Contexts.ContextAttribute.
package system.Runtime.Remoting.Contexts;

import system.Runtime.Remoting.Activation.IConstructionCallMessage;

public abstract class ContextAttribute
{
	protected String AttributeName;

	public ContextAttribute(String name)
	{
		this.AttributeName = name;
	}

	/**
	 * Abstract here, whereas .NET's ContextAttribute implements these methods.
	 */
	public abstract void GetPropertiesForNewContext(IConstructionCallMessage ctorMsg);

	public abstract boolean IsContextOK(Context ctx, IConstructionCallMessage ctorMsg);
}
